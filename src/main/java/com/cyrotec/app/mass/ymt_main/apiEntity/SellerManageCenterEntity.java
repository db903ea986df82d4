/*
 * Groups two lists of SellerManageCenterItem entries with an integer ad post id.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

import java.util.List;

public class SellerManageCenterEntity {
    public List<SellerManageCenterItem> list_one;//供货管理中心
    public List<SellerManageCenterItem> list_two;//助力赚钱
    public int ad_post_id;
}
