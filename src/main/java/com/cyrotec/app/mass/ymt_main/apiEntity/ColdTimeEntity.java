/*
 * Plain data holder of one long cold_down value that defaults to 0.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

public class ColdTimeEntity {
    public long cold_down = 0;
}
