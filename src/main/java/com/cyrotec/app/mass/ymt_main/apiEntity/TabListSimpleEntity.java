/*
 * Code/value string pair with one extra string.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

public class TabListSimpleEntity{
    public String code;
    public String value;
    public String extra1;
}
