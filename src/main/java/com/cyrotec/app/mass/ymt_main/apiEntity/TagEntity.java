package com.cyrotec.app.mass.ymt_main.apiEntity;

/**
 * Field names match the sample keys above. There, a location_id of 0 goes with an empty
 * location_name.
 */
public class TagEntity {

    /**
     * template_id : 1
     * template_name : 求购模板
     * category_id : 0
     * product_name : 健康苹果
     * to_location_id : 440300
     * location_id : 0
     * to_location_name : 深圳市
     * location_name :
     * template_content : 健康苹果要雪花的
     * direct_shot_tip : 可采购xxx
     * oral : 1
     * price : 260
     * adcode : 440303
     */

    public int template_id;
    public String template_name;
    public long category_id;
    public String product_name;
    public long to_location_id;
    public long location_id;
    public String to_location_name;
    public String location_name;
    public String template_content;
    public String direct_shot_tip;
    public int oral;
    public int price;
    public int adcode;

}
