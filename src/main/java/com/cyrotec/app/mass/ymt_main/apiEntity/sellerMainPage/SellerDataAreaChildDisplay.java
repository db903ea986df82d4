/*
 * Display entry for one figure in the seller data area: a value with its unit, a source caption,
 * an icon URL and a new-this-week flag, each with a getter and setter.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage;

public class SellerDataAreaChildDisplay extends BaseDisplay {

    /**
     * The value is kept as a String defaulting to "0", so no number parsing happens here.
     */
    private String data_area_num = "0";//数据
    private String data_area_unit = "";//单位
    private String data_contrast_title = "";//数据来源
    private String icon = "";//icon 图标 url
    /**
     * Boxed Boolean: setIs_new_add accepts null and getIs_new_add returns it unchanged, so
     * unboxing that result would throw.
     */
    private Boolean is_new_add = false;//是否是本周相对于上周新增，可以用一个灰字，带一个小三角


    public String getData_area_num() {
        return data_area_num;
    }

    public void setData_area_num(String data_area_num) {
        this.data_area_num = data_area_num;
    }

    public String getData_area_unit() {
        return data_area_unit;
    }

    public void setData_area_unit(String data_area_unit) {
        this.data_area_unit = data_area_unit;
    }

    public String getData_contrast_title() {
        return data_contrast_title;
    }

    public void setData_contrast_title(String data_contrast_title) {
        this.data_contrast_title = data_contrast_title;
    }



    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public void setIs_new_add(Boolean is_new_add) {
        this.is_new_add = is_new_add;
    }

    public Boolean getIs_new_add (){
        return is_new_add;
    }
}
