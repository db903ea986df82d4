/*
 * Turns main page list entries into ad materials for the seller banner adapter, copying each
 * entry's image, link and title, and sets the from page to main_page.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.cyrotec.app.plugin.common.entity.AdMateriel;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.view.FixAutoDragViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The looping main page banner: each list entry becomes a slide with its image, link and title.
 */
public class MainPageBannerViewPagerAdapter extends SellerMainBannerAdapter {

    public MainPageBannerViewPagerAdapter(Context context, List<MainPageListDataEntity> entities, ImageView[] dots, FixAutoDragViewPager viewPager) {
        // The conversion runs before the parent constructor, so the parent gets a ready list; a
        // null entries list throws here.
        super(dots, toMaterials(entities), viewPager);
        setFromPage("main_page");
    }

    private static List<AdMateriel> toMaterials(List<MainPageListDataEntity> entities) {
        List<AdMateriel> materials = new ArrayList<>();
        // One material per entry in list order, so slide i shows entry i; other material fields
        // keep their defaults, and an empty list gives no slides.
        for (MainPageListDataEntity entity : entities) {
            AdMateriel material = new AdMateriel();
            material.img_url = entity.img;
            material.url = entity.target_url;
            material.ad_title = entity.title;
            materials.add(material);
        }
        return materials;
    }
}
