/*
 * Title, description and image of one guide entry, all strings.
 */
package com.cyrotec.app.plugin.common.entity;

public class BottowWheelGuideEntity {

    public String title;
    public String desc;
    public String image;
}
