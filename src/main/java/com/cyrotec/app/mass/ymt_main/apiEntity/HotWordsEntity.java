/*
 * Plain data holder of a hot word's name and its string id.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

public class HotWordsEntity {
    public String name;
    public String id;
}
