/*
 * Plain Serializable data read by the views; nothing here is checked or derived, so an unset
 * string stays null and an unset int stays 0.
 */
package com.cyrotec.app.plugin.common.entity;

import java.io.Serializable;

/**
 * How a node of the page structure shows: texts, colours, images and the block it loads.
 */
public class DisplayDescEntity implements Serializable {

    public String code;
    public String layout;
    public int layoutType;
    public String tab;
    public int count;
    public int hide;
    public String title;
    public String titleFontColor;
    public String subtitle;
    public String subtitleFontColor;
    public String fontColor;
    public String bgColor;
    public String bgImage;
    public String bgImg;
    public String img;
    public String button;
    public String link;
    public String coverImage;
    public String coverImage2;
    public String imageLink;
    public String imageLink2;
    public String recommendBlock;
    public String adBlockId;
    public String showPrice;
    public String showPriceUnit;
    public String themeName;
    public String themeImg;
    public String themeContent;
    public String topRightTitle;
    /**
     * Badges for the top left and top right corners, as TagViewEntity.
     */
    public TagViewEntity topLeftImageBadgeIcon;
    public TagViewEntity topRightImageBadgeIcon;
    public PopupLocationEntity location;
    public Object dictData; //服务端的字典数据，按 Map 读
}
