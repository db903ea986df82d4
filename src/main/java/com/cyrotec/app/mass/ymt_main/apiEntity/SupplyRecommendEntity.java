/*
 * Holds one recommended supply entry. equals and hashCode rest on supply_id alone, and small
 * helpers turn the sale_type and price_type codes into flags or a label.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

import java.io.Serializable;

public class SupplyRecommendEntity implements Serializable {
    public long supply_id;
    public String product_name;
    public String breed_name;
    public int promotion;//信誉保障
    public String price;
    public int price_type;
    public int price_unit;
    public long customer_id;
    public String time_str;
    public String properties_str;
    public int sale_type;
    public String supply_location;
    public String product_img;
    public String supply_img_tag;
    public int supply_img_type;
    public boolean has_multi_img;

    public String seller_name;//卖家名称
    public String seller_tags;//头衔
    public String seller_type;//标记：商家，外贸

    public String date;//纯日期形式

    public int order_count;//出售次数
    public int posInList;//列表位置

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SupplyRecommendEntity that = (SupplyRecommendEntity) o;

        return supply_id == that.supply_id;

    }

    /**
     * Folds the high and low 32 bits of supply_id together, as Long.hashCode does, so equal ids
     * always give equal hashes.
     */
    @Override
    public int hashCode() {
        return (int) (supply_id ^ (supply_id >>> 32));
    }

    public boolean isPreSell() {
        return sale_type == 2;
    }

    /**
     * A price_type of 1 gives 地头价; any other value, including the default 0, gives 上车价.
     */
    public String getPriceTypeStr(){
        return isFieldPrice() ? "地头价" : "上车价";
    }

    public boolean isFieldPrice(){
        return price_type == 1;
    }
}
