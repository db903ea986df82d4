/*
 * One image with its urls, three texts with their colours and a target url; it is Serializable, so
 * it can sit inside Serializable parents.
 */
package com.cyrotec.app.plugin.common.entity;

import java.io.Serializable;

public class ImageInfoEntity implements Serializable {

    public String img;
    public String img_url;
    public String main_title;
    public String main_text_color;
    public String sub_title;
    public String sub_text_color;
    public String tag_title;
    public String tag_text_color;
    public String tag_tag_color;
    public String target_url;
}
