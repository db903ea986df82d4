/*
 * Data for one home-page module: tab and banner lists, sub-lists and tab names, where model_type
 * and name start as empty strings and the lists start null.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;

import java.util.ArrayList;

public class MainDataEntity {

    public ArrayList<TabListSimpleEntity> horizontal_list;
    public ArrayList<MainPageListDataEntity> banner_list;
    public String model_type = "";
    //模块标题
    public String name = "";

    public ArrayList<SubListEntity> subList;

    public ArrayList<String> tabNameList;

}
