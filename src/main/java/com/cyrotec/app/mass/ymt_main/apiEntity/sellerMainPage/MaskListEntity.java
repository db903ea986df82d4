/*
 * Public-field holder for a mask image URL, title and placement.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage;

public class MaskListEntity {
    public String mask_url;
    public String pic_title;
    public String location = "top";   //top or bottom

}
