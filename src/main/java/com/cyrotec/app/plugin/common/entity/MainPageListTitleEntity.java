package com.cyrotec.app.plugin.common.entity;

import java.io.Serializable;

/**
 * A tab or title entry of a main page block; isSelected is the tab the page shows.
 */
public class MainPageListTitleEntity implements Serializable {

    public String title;
    public String sub_title;
    public String text;
    public String url;
    public String list_type;
    public int tag;
    public int is_default;
    public int login;
    public boolean isSelected;
}
