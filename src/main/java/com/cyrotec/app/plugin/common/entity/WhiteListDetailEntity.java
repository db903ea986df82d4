/*
 * A title, description, image, button text with link, and a result check image and title.
 */
package com.cyrotec.app.plugin.common.entity;

public class WhiteListDetailEntity {

    public String title;
    public String desc;
    public String img_url;
    public String btn_text;
    public String target_url;
    public String result_check_img;
    public String result_check_title;
}
