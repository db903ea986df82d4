/*
 * Builds the seller business-management page, but only for users with a phone number; otherwise it
 * requests one and closes. One request returns two item lists, each turned into item views in its
 * own container, plus an ad place id. A positive id triggers a second request whose ads are stored
 * through AdvertDataManager and read back, in show_ad_ids order, into adMaterials. That list feeds
 * a cover-flow banner whose adapter and click handler map positions onto the list by modulo, so
 * more than one material scrolls endlessly.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.SellerManageCenterEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.SellerManageCenterItem;
import com.cyrotec.app.mass.ymt_main.view.SellerManageCenterItemView;
import com.cyrotec.app.mass.ymt_main.view.fancycoverflow.FancyCoverFlow;
import com.cyrotec.app.mass.ymt_main.view.fancycoverflow.FancyCoverFlowAdapter;
import com.cyrotec.app.plugin.common.OcrFlowBaseActivity;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.api.MainPageApi;
import com.cyrotec.app.plugin.common.entity.AdMateriel;
import com.cyrotec.app.plugin.common.entity.AdvertEntity;
import com.cyrotec.app.plugin.common.manager.AdvertDataManager;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.RxAPIFactory;
import com.cyrotec.app.plugin.common.util.SizeUtil;

import java.util.ArrayList;
import java.util.List;

@PageID(value = "seller_manage_center")
@PageName(value = "卖家管理页")
public class SellerManageCenterActivity extends OcrFlowBaseActivity {
    FancyCoverFlow bannerFlow;
    /**
     * The same list object is shared by handleAdvertResponse, the BannerAdapter and the banner
     * click listener, so replacing it after initBanner would leave the adapter on the old list; it
     * stays null while the ad place id is zero or less.
     */
    List<AdMateriel> adMaterials;
    LinearLayout containerOne;
    LinearLayout containerTwo;
    private BannerAdapter bannerAdapter;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a phone number no layout is set, so the page only requests the number and
        // finishes.
        if (!PhoneNumberManager.getInstance().hasPhoneNumber()) {
            PhoneNumberManager.getInstance().requestPhoneNumber("", this);
            finish();
        } else {
            setContentView(R.layout.activity_seller_manage_center);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleText("生意管理");
        bannerFlow = (FancyCoverFlow) findViewById(R.id.fcf_banner);
        containerOne = (LinearLayout) findViewById(R.id.ll_manage_container_one);
        containerTwo = (LinearLayout) findViewById(R.id.ll_manage_container_two);
        // The filter drops null and error responses, so the subscriber runs only on success;
        // errors go to the empty handler and leave the page without items or banner.
        RxAPIFactory.getRxAPI(this)
                .fetch(new UserInfoApi.SellerManageCenterRequest())
                .filter(r -> r != null && !r.isStatusError())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    SellerManageCenterEntity data = r.result;
                    if (data == null) return;
                    // A place id above zero loads the banner's ads; zero or less hides the banner.
                    if (data.ad_post_id > 0)
                        resetAndFetchAd(data.ad_post_id);
                    else
                        bannerFlow.setVisibility(View.GONE);
                    // Items are added in list order, one SellerManageCenterItemView per entry; a
                    // list that ListUtil.isEmpty reports as empty leaves its container untouched.
                    if (!ListUtil.isEmpty(data.list_one)) {
                        for (SellerManageCenterItem item : data.list_one) {
                            SellerManageCenterItemView view = new SellerManageCenterItemView(this, item);
                            containerOne.addView(view);
                        }
                    }
                    if (!ListUtil.isEmpty(data.list_two)) {
                        for (SellerManageCenterItem item : data.list_two) {
                            SellerManageCenterItemView view = new SellerManageCenterItemView(this, item);
                            containerTwo.addView(view);
                        }
                    }

                }, throwable -> { });

    }

    /**
     * A fresh list is needed before the fetch because handleAdvertResponse appends to adMaterials
     * and would fail on null.
     */
    private void resetAndFetchAd(int placeId) {
        adMaterials = new ArrayList<>();
        getOperationAd(placeId);
    }

    private void initBanner() {
        bannerAdapter = new BannerAdapter(this, adMaterials);
        bannerFlow.setAdapter(bannerAdapter);
        // Auto-scroll runs every 3000 ms only when there are at least two materials; one banner
        // stays still.
        if (adMaterials.size() > 1) {
            bannerFlow.setmAutoScrollTime(3000L);
        }
        bannerFlow.setSpacing(getResources().getDimensionPixelSize(R.dimen.px_16));//边距
        bannerFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // The index can exceed the list size because getCount may return
                // Integer.MAX_VALUE; with 3 materials, index 7 gives 7 % 3 = 1, the second
                // material. Empty urls are ignored.
                String url = adMaterials.get(index % adMaterials.size()).url;
                if (!TextUtils.isEmpty(url)) {
                    PluginWorkHelper.jump(url);
                }
            }
        });

    }
    /**
     * 获取运营位 广告
     */
    public void getOperationAd(final int placeId) {
        RxAPIFactory.getRxAPI(this).fetch(new MainPageApi.AdvertFetchRequest(placeId))
                .filter(response -> response != null && !response.isStatusError())
                .filter(response -> placeId > 0)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    handleAdvertResponse(response, placeId);
                }, throwable -> { });
    }

    /**
     * 广告接口返回实体处理
     */
    final void handleAdvertResponse(MainPageApi.AdvertFetchResponse response, int placeId) {
        if (response == null) return;
        AdvertEntity advertEntity = response.data;
        // The response's available ads and materials are stored for placeId first, because the
        // loop below reads materials back by id from that local store.
        AdvertDataManager.updateLocalData(placeId, advertEntity.avai_ads, advertEntity.ad_materials);
        AdvertDataManager.clearAdData();
        // Without show_ad_ids the banner is never set up.
        if (advertEntity.show_ad_ids == null) return;
        // Each id in show_ad_ids is looked up and appended, so the banner order follows the
        // server's list.
        for (Integer id : (List<Integer>) (List) advertEntity.show_ad_ids) {
            AdMateriel material = AdvertDataManager.getLocalAdDataById(placeId, id);
            adMaterials.add(material);
        }
        // The adapter is built only after the list is filled, so its first count already reflects
        // all materials.
        initBanner();
    }


    public interface PositionListener {
        void onPosition(int position);
    }



    /**
     * Renders each ad material as a rounded, fixed-size image for the cover-flow banner.
     */
    class BannerAdapter extends FancyCoverFlowAdapter {
        List<AdMateriel> materials;
        Context context;
        int itemWidth;
        int itemHeight;

        public BannerAdapter(Context context, List<AdMateriel> materials) {
            this.context = context;
            this.materials = materials;
            this.itemWidth = context.getResources().getDimensionPixelSize(R.dimen.px_646);
            this.itemHeight = context.getResources().getDimensionPixelSize(R.dimen.px_234);

        }

        @Override
        public View getItemView(final int position, View reuseableView, ViewGroup viewGroup) {
            ImageView m_view = (ImageView) reuseableView;

            // A recycled view is reused, and a new ImageView is created only when none is passed
            // in.
            if (m_view == null) {
                m_view = new ImageView(context);
            }

            m_view.setLayoutParams(new Gallery.LayoutParams(itemWidth, itemHeight));
            // Positions map onto the list by modulo, e.g. with 2 materials, position 5 gives 5 % 2
            // = 1.
            String url = materials.get(position % materials.size()).img_url;

            m_view.setMinimumWidth(itemWidth);
            m_view.setMinimumHeight(itemHeight);
            m_view.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoadManager.loadCornerImage(m_view.getContext(), url, m_view, SizeUtil.px(R.dimen.px_4));
            return m_view;
        }


        @Override
        public int getCount() {
            // More than one material gives Integer.MAX_VALUE items for endless scrolling; with
            // zero or one material the real size is returned, so a lone banner does not repeat.
            return materials.size() > 1 ? Integer.MAX_VALUE : materials.size();
        }

        @Override
        public Object getItem(int position) {
            return materials.get(position % materials.size());
        }

        @Override
        public long getItemId(int position) {
            // The id is the raw, unwrapped position, not the material index.
            return position;
        }
    }
}
