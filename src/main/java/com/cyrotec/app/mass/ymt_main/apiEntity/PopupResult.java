package com.cyrotec.app.mass.ymt_main.apiEntity;

import com.cyrotec.app.mass.ymt_main.entity.FocusDialogEntity;
import com.cyrotec.app.mass.ymt_main.entity.OrderNotifyInfo;
import com.cyrotec.app.plugin.common.entity.AdMateriel;
import com.cyrotec.app.plugin.common.entity.AdvertEntity;
import com.cyrotec.app.plugin.common.entity.CommonPopupEntity;
import com.cyrotec.app.plugin.common.ui.popup.PopupCoverWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Collects the fields that any popup template may carry, so one parsed object can back several
 * popup kinds: an ad block, the template one and template two fields, a custom focus list, and a
 * show type with its payload. The two static factories build a CommonPopupEntity or an
 * AdvertEntity from the values passed in.
 */
public class PopupResult {
    //新的弹窗结构
    public HashMap<String, AdMateriel> ad_materials;
    public HashSet<Integer> avai_ads;

    public PopupCoverWindow.CoverBuild coverBuild;

    //弹窗模板一
    public long expire_time;
    public String title;
    public String button_text;
    public String button_img_url;
    public long identity_test;
    public long identity_time_duration;

    //弹窗模板二
    public String subtitle;
    public List<OrderNotifyInfo> list;
    public long next_show_time;
    public String toast_text;
    public int red_packet_amt;
    public String red_packet_code;

    //订制
    public ArrayList<FocusDialogEntity> result;

    //专删
    public List<Integer> show_ad_ids;
    public int show_type;
    public CommonPopupEntity.PopPayloadEntity pop_payload;

    public static CommonPopupEntity createCommonPopupEntity(int show_type, CommonPopupEntity.PopPayloadEntity pop_payload) {
        // Sets only show_type and pop_payload on a new CommonPopupEntity; its other fields keep
        // whatever defaults that class gives them.
        CommonPopupEntity commonPopupEntity = new CommonPopupEntity();
        commonPopupEntity.show_type = show_type;
        commonPopupEntity.pop_payload = pop_payload;
        return commonPopupEntity;
    }

    public static AdvertEntity createAdvertEntity(HashMap<String, AdMateriel> ad_materials, HashSet<Integer> avai_ads, List<Integer> show_ad_ids){
        AdvertEntity advertEntity = new AdvertEntity();
        // Stores the given map, set and list by reference, so later changes to them show through
        // the returned entity.
        advertEntity.ad_materials = ad_materials;
        advertEntity.avai_ads = avai_ads;
        advertEntity.show_ad_ids = show_ad_ids;
        return advertEntity;
    }
}
