package com.cyrotec.app.plugin.common.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the main page: its blocks (page_struct) and the titles of its sub lists.
 */
public class MainPageStaticDataEntity implements Serializable {

    public int tab_id;
    public String tab_name;
    public String tab_hint;
    public ArrayList<MainPageDataPageStructEntity> page_struct;
    public List<MainPageListTitleEntity> tab_url_suffixv2;
    public List<MainPageListTitleEntity> main_page_search_guide;
    /** The two corner buttons of the top bar (icon, title, target). */
    public TopCorners top_corner_two;

    public static class TopCorners implements Serializable {
        public MainPageListDataEntity left;
        public MainPageListDataEntity right;
    }
}
