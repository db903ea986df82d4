/*
 * Plain data holder of three strings: an image, a description and a title.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

public class BottomRocketEntity {
    public String image;
    public String desc;
    public String title;
}
