/*
 * Serializable leaf entry with a dictCode and dictValue, a description, three extra strings and a
 * structured description; it has no child list.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

import java.io.Serializable;

public class FindNodeEntity implements Serializable {
    public String dictCode;
    public String dictValue;
    public String extra1;
    public String extra2;
    public String description;
    public String extra3;
    public StructuredDesc structuredDesc;


}
