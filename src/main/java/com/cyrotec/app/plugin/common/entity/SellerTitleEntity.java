/*
 * A seller tab card's title, a top-right text with its link and int tab_top_right_red, a huiyuan
 * image, and a floating layer's image and URL.
 */
package com.cyrotec.app.plugin.common.entity;

public class SellerTitleEntity {

    public String tab_card_title;
    public String tab_top_right_text;
    public String tab_top_right_targeturl;
    public int tab_top_right_red;
    public String tab_huiyuan_img;
    public String float_layer_img;
    public String float_layer_url;
}
