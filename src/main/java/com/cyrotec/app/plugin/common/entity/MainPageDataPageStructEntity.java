package com.cyrotec.app.plugin.common.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A block of a main page tab: model_type picks its view, list_data holds its items and title_info
 * its heading. The dynamic data (banners, ads) is merged into it after the static page loads.
 */
public class MainPageDataPageStructEntity implements Serializable {

    public int model_id;
    public String model_type;
    public int model_sync;//0: 不随动态数据更新
    public String topics_format;
    public int column;
    public int divider;
    public int ad_pos_id;
    public String default_banner;
    public List<String> banner_search_text;
    public MainPageListDataEntity title_info;
    public List<MainPageListTitleEntity> top_line;
    public ArrayList<MainPageListDataEntity> list_data;

    /**
     * Turns the ads to show into banner items of list_data, in the order of show_ad_ids. An id
     * without materiel, or no longer in avai_ads, is left out.
     */
    public void parseFromMateriel(AdvertEntity advert) {
        if (advert == null || advert.show_ad_ids == null || advert.ad_materials == null) {
            return;
        }
        if (list_data == null) {
            list_data = new ArrayList<>();
        }
        for (Integer adId : advert.show_ad_ids) {
            if (adId == null || (advert.avai_ads != null && !advert.avai_ads.contains(adId))) {
                continue;
            }
            AdMateriel materiel = advert.ad_materials.get(String.valueOf(adId));
            if (materiel == null) {
                continue;
            }
            MainPageListDataEntity item = new MainPageListDataEntity();
            item.id = adId;
            item.img = materiel.img_url;
            item.target_url = materiel.url;
            item.title = materiel.ad_title;
            item.attr = materiel.attr;
            item.is_show_icon = materiel.is_show_icon;
            item.track = 2;
            list_data.add(item);
        }
    }

    /**
     * The block came into sight: its items count as seen for the exposure report.
     */
    public void setListDataVisible() {
        setListDataInEyeArea(true);
    }

    public void setListDataInVisible() {
        setListDataInEyeArea(false);
    }

    private void setListDataInEyeArea(boolean inEyeArea) {
        if (list_data == null) {
            return;
        }
        for (MainPageListDataEntity item : list_data) {
            item.is_inEyeArea = inEyeArea;
        }
    }
}
