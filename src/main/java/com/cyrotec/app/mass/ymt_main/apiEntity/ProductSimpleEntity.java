/*
 * Summary of one product or demand entry: title, user name, price with a min/max range, video
 * fields and demand counters; the counters start at 0 and isLast starts false.
 * MyCollectListEntity's items extend this class.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

import java.io.Serializable;

public class ProductSimpleEntity implements Serializable{

	public String title;
	public String preview_url; // 视频预览图
	public String user_name;

	public String price;
	public String unit;
	public String video_url; // 视频地址
	public String min_price;  // 价格区间最低价
	public String max_price; // 价格区间最高价
	public int dynamic_update;// ： 0 表示非可变内容， 1 表示可变内容，
	public String new_dynamic; //需求可变内容，
	public String ps_id;

    public int resource_count = 0;//需求中代表“资源”

    public int potential_buy_count =  0; // 潜在买家数
    public int bid_num = 0;//竞标次数
    public int bid_time;//开始竞标的时间秒

	public boolean isLast = false;//布局处理使用
}
