package com.cyrotec.app.mass.ymt_main;

import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.stat.annotation.PageInfo;

/**
 * 首页 Activity 壳
 */
@PageInfo(business = "jishi", owner = "张三", pageName = "首页-首页基础页面", pageSubtitle = "")
public class YmtMainActivity extends YmtPluginActivity {
}
