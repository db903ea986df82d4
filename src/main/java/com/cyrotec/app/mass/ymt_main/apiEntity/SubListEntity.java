/*
 * One named tab of products; sort starts at 1 and tag at 0.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

import java.util.ArrayList;

public class SubListEntity {
    public String tabName;
    public ArrayList<ProductSimpleEntity> suppllyList;
    public int sort = 1;
    public int tag;
}
