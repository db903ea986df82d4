/*
 * Carries the state of a supply-list search: ids, keyword and sort settings, numeric filters where
 * -1 means unset, spec and operation lists, and UI flags. onProductChange resets the filters,
 * isNeedRefresh checks a location id and the filter defaults to decide on a reload, toString
 * summarises the distance and price filters, clone copies through JSON and see dumps the query
 * fields.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

import android.text.TextUtils;

import com.cyrotec.app.plugin.common.entity.LocationEntity;
import com.cyrotec.app.plugin.common.entity.ProductEntity;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.util.JsonHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 购买筛选选项
 */
public class SupplyOptionEntity implements Serializable {
    public long product_id = -1;
    public long breed_id = -1;
    public long location_id = -1;//定位城市
    public long category_id = -1;
    public long class_id = -1;
    public long category_id_lv2 = -1;
    public String original_options;//row string only 'default'

    /**
     * This field starts at -1, but onProductChange sets it to 0, and isNeedRefresh treats only 0
     * as unfiltered.
     */
    public long filter_location_id = -1;//分拣城市
    public int filter_location_dist = -1;
    public int filter_price_min = -1;
    public int filter_price_max = -1;
    public int filter_update = -1;

    public String keyword = "";
    public String product_name;
    public String location_name;
    public String orderby = "";
    public String direction = "";

    public List<Integer> filter_operations = new ArrayList<Integer>();
    public List<Integer> filter_operations_and = new ArrayList<Integer>();
    public List<FilterSpecsBean> filter_specs = new ArrayList<FilterSpecsBean>();

    public List<LocationEntity> location_crumbs = new ArrayList<LocationEntity>();
    public List<ProductEntity> product_crumbs = new ArrayList<ProductEntity>();
    public boolean drawview_status = false;
    public String activity_name = "";
    public int search_guide = 1;
    public boolean isAddLoctionView = false;//是否已经添加定位view
    public boolean isAddProductView = false;//是否已经添加对应产品的view
    public String selected = "default";//供应列表缓存的索引

    public String dynamic = "";//指示生产sql的动态函数名


    /**
     * Assigns new empty lists instead of clearing the old ones, so any earlier reference keeps its
     * contents. filter_operations_and, the ids, the keyword and the sort settings stay unchanged.
     */
    public void onProductChange() {
        filter_location_id = 0;//切换品类时，重置分拣城市filter_location_id=0[全国][默认值]
        filter_location_dist = -1;
        filter_price_min = -1;
        filter_price_max = -1;
        filter_update = -1;
        filter_operations = new ArrayList<Integer>();
        filter_specs = new ArrayList<FilterSpecsBean>();
    }

    /**
     * For the location check, stored 5 against 7 is true and stored -1 against 5 is true. Stored 0
     * against 0 is also true, through the second clause. Stored 5 against 5 and -1 against -1 fall
     * through to the filter check.
     */
    public boolean isNeedRefresh(long locationId) {
        if ((this.location_id >= 0 && this.location_id != locationId) ||
                (this.location_id <= 0 && locationId >= 0)) {
            return true;
        }

        // This is false only when filter_location_id is 0, distance and minimum price are -1, and
        // at least one of these holds: maximum price -1, update -1, operations empty or specs
        // empty. Right after onProductChange, it is false.
        return !(filter_location_id == 0 && filter_location_dist == -1 && filter_price_min == -1 &&
                (filter_price_max == -1 || filter_update == -1 ||
                        ListUtil.isEmpty(filter_operations) || ListUtil.isEmpty(filter_specs)));
    }

    public void setDisplayFilter(boolean open) {
        drawview_status = open;
    }

    @Override
    public String toString() {
        // A value of -1 yields an empty piece, which is skipped below. Prices are divided by 100
        // with integer division, so 1550 prints as 15.
        String strLocationDist = filter_location_dist == -1 ? "" : String.format("%d公里以内", filter_location_dist);
        String strLocationMin = filter_price_min == -1 ? "" : String.format("最低价格： %d", filter_price_min / 100);
        String strLocationMax = filter_price_max == -1 ? "" : String.format("最高价格： %d", filter_price_max / 100);

        StringBuilder sb = new StringBuilder("");
        if (!TextUtils.isEmpty(strLocationDist)) {
            // The separator goes before every piece but the first, because the builder is still
            // empty at the first piece.
            sb.append((sb.length() > 0) ? "，" : "");
            sb.append(strLocationDist);
        }
        if (!TextUtils.isEmpty(strLocationMin)) {
            sb.append((sb.length() > 0) ? "，" : "");
            sb.append(strLocationMin);
        }
        if (!TextUtils.isEmpty(strLocationMax)) {
            sb.append((sb.length() > 0) ? "，" : "");
            sb.append(strLocationMax);
        }

        // For example, distance 50, minimum -1 and maximum 3000 give "50公里以内，最高价格： 30"; all three
        // at -1 give "不限".
        return sb.length() > 0 ? sb.toString() : "不限";
    }

    @Override
    public SupplyOptionEntity clone() {
        // The class does not implement Cloneable, so Object.clone would throw; the copy is made
        // from what JsonHelper writes and reads back.
        String ser = JsonHelper.toJson(this);
        SupplyOptionEntity cloneEntity = JsonHelper.fromJson(ser, SupplyOptionEntity.class);
        return cloneEntity;
    }

    /**
     * Prints only the query fields; the crumbs, UI flags, activity_name, search_guide, selected
     * and dynamic are left out.
     */
    public String see() {
        return "SupplyOptionEntity{" +
                "product_id=" + product_id +
                ", breed_id=" + breed_id +
                ", location_id=" + location_id +
                ", category_id=" + category_id +
                ", class_id=" + class_id +
                ", category_id_lv2=" + category_id_lv2 +
                ", original_options='" + original_options + '\'' +
                ", filter_location_id=" + filter_location_id +
                ", filter_location_dist=" + filter_location_dist +
                ", filter_price_min=" + filter_price_min +
                ", filter_price_max=" + filter_price_max +
                ", filter_update=" + filter_update +
                ", keyword='" + keyword + '\'' +
                ", product_name='" + product_name + '\'' +
                ", location_name='" + location_name + '\'' +
                ", orderby='" + orderby + '\'' +
                ", direction='" + direction + '\'' +
                ", filter_operations=" + filter_operations +
                ", filter_operations_and=" + filter_operations_and +
                ", filter_specs=" + filter_specs +
                '}';
    }

    /**
     * equals and hashCode use spec_id alone, so beans that share a spec_id but differ in options
     * count as equal in contains, remove or a HashSet.
     */
    public static class FilterSpecsBean implements Serializable {
        public int spec_id;
        public List<Integer> options = new ArrayList<>();

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            FilterSpecsBean that = (FilterSpecsBean) o;

            return spec_id == that.spec_id;

        }

        @Override
        public int hashCode() {
            return spec_id;
        }
    }

}
