/*
 * Pairs a banner identifier string with an integer home identifier.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

public class MainConfigEntity {

    public String banner_id;
    public int home_id;

}
