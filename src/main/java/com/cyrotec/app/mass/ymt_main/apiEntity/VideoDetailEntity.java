package com.cyrotec.app.mass.ymt_main.apiEntity;

public class VideoDetailEntity {
	public String title;
	public String price;
	public String video_url; // 视频地址
    /**
     * Same counter and dynamic-content fields as ProductSimpleEntity, plus new_dynamic_name.
     */
    public int dynamic_update;// ： 0 表示非可变内容， 1 表示可变内容，
	public String new_dynamic; //需求可变内容，
    public String new_dynamic_name;//最新需求文案

    public int resource_count = 0;//需求中代表“资源”

    public int potential_buy_count =  0; // 潜在买家数
    public int bid_num = 0;//竞标次数
    public int bid_time;//开始竞标的时间秒
}
