package com.cyrotec.app.plugin.common.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The dynamic part of a main page block; model_id names the static block it updates.
 */
public class MainPageDynamicDataEntity {

    public int model_id;
    public int ad_pos_id;
    public String default_banner;
    public List<String> banner_search_text;
    public ArrayList<MainPageListDataEntity> data;
}
