package com.cyrotec.app.mass.ymt_main.viewItem;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.Node;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.SellerHeaderDisplay;
import com.cyrotec.app.plugin.common.entity.UnReadEntity;
import com.cyrotec.app.plugin.common.entity.YmtTagEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.UnreadMessageManager;
import com.cyrotec.app.plugin.common.manager.YmtTagsConfigManager;
import com.cyrotec.app.plugin.common.ui.indicator.RedDot;
import com.cyrotec.app.plugin.common.ui.indicator.RedDotStyle;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.AutofitTextView;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.util.DisplayUtil;

/**
 * 主页的header
 */
public class HeaderViewItem extends RelativeLayout implements View.OnClickListener {
    private RelativeLayout root_layout;
    private ImageView iv_user_rank_img, iv_shop_type_img;
    private AutofitTextView tv_shop_name;
    private TextView tv_user_rank_text, iv_sjbd;
    private RelativeLayout fl_sjbd;
    private RedDot tv_not_read_msg_sjbd;
    private UnReadEntity mUnReadEntity;
    private LinearLayout ll_user_rank;

    public HeaderViewItem(Context context) {
        super(context);
        initView();
    }

    public HeaderViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {
        inflate(getContext(), R.layout.view_seller_header_area, this);
        root_layout = (RelativeLayout) findViewById(R.id.root_layout);

        iv_shop_type_img = (ImageView) findViewById(R.id.iv_shop_type_img);
        tv_shop_name = (AutofitTextView) findViewById(R.id.tv_shop_name);
        iv_user_rank_img = (ImageView) findViewById(R.id.iv_user_rank_img);
        tv_user_rank_text = (TextView) findViewById(R.id.tv_user_rank_text);
        ll_user_rank = (LinearLayout) findViewById(R.id.ll_user_rank);
        fl_sjbd = (RelativeLayout) findViewById(R.id.fl_sjbd);
        iv_sjbd = (TextView) findViewById(R.id.iv_sjbd);
        tv_not_read_msg_sjbd = (RedDot) findViewById(R.id.tv_not_read_msg_sjbd);

        tv_shop_name.setMaxTextSize(DisplayUtil.getDimens(R.dimen.px_32));
        fl_sjbd.setOnClickListener(this);
        tv_not_read_msg_sjbd.init(RedDotStyle.UNREAD);
        UnreadMessageManager.getInstance().addMerchantUnreadListener(
                listener);
    }

    private UnreadMessageManager.UnreadUpdate listener = new UnreadMessageManager.UnreadUpdate() {
        @Override
        public void onUnreadUpdate(int unreadCount) {
            updateListUI();
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        UnreadMessageManager.getInstance().addMerchantUnreadListener(listener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        UnreadMessageManager.getInstance().removeMerchantUnreadListener(listener);
    }

    public void hide() {
        if (root_layout != null) {
            root_layout.setVisibility(GONE);
        }
    }

    public void show() {
        if (root_layout != null) {
            root_layout.setVisibility(VISIBLE);
        }
    }

    public void initData(Node node) {
        SellerHeaderDisplay data = (SellerHeaderDisplay) node.getDisplayDesc();
    }

    public void initData(final SellerHeaderDisplay data, boolean isNotRefresh) {
        if (TextUtils.isEmpty(data.getShop_type_img())) {
            iv_shop_type_img.setVisibility(GONE);
        } else {
            iv_shop_type_img.setVisibility(VISIBLE);
            ImageLoadManager.loadImage(getContext(), data.getShop_type_img(), iv_shop_type_img);
        }
        tv_shop_name.setText(data.getTitle().length() > 12 ? data.getTitle().substring(0, 11) + "..." : data.getTitle());
        YmtTagEntity currYmtTagEntity = YmtTagsConfigManager.getInstance()
                .getYmtTagById(data.getUser_rank_group_id(), data.getUser_rank_type_id());
        if (currYmtTagEntity != null) {
            iv_user_rank_img.setVisibility(VISIBLE);
            ImageLoadManager.loadImage(getContext(), currYmtTagEntity.big_icon, iv_user_rank_img);
        } else {
            iv_user_rank_img.setVisibility(GONE);
        }
        tv_user_rank_text.setText(data.getUser_rank_text());
        iv_shop_type_img.setOnClickListener(v-> {
            if (!TextUtils.isEmpty(data.getShop_type_targeturl())) {
                StatServiceUtil.trackEvent("seller_main_page", "function", "身份图标");
                PluginWorkHelper.jump(data.getShop_type_targeturl());
            }
        });
        tv_shop_name.setOnClickListener(v -> {

            if (!TextUtils.isEmpty(data.getUrl())) {
                StatServiceUtil.trackEvent("seller_main_page", "function", "店铺名称");
                PluginWorkHelper.jump(data.getUrl());
            }
        });
        ll_user_rank.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(data.getBusiness_grade_targeturl())) {
                StatServiceUtil.trackEvent("seller_main_page", "function", "等级身份");
                PluginWorkHelper.jump(data.getBusiness_grade_targeturl());
            }
        });

        if (PhoneNumberManager.getInstance().isLoggedIn()) {
            fl_sjbd.setVisibility(VISIBLE);
            if (!isNotRefresh) {
                UnreadMessageManager.getInstance().updateMerchantUnreadChanged();
            }
        } else {
            fl_sjbd.setVisibility(GONE);
        }

    }

    @Override
    public void onClick(View v) {
        if (XClickUtil.isFastDoubleClick(this.hashCode(),v)){
            return;
        }
        if (v.getId() == R.id.fl_sjbd) {
            StatServiceUtil.trackEvent("seller_home", "function", "商家必读");
            PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=merchant_msg_list");
        }
    }


    public void updateListUI() {
        try {
            mUnReadEntity = UnreadMessageManager.getInstance().getUnReadEntity();
            if (null != mUnReadEntity) {
                if (mUnReadEntity.unread_count > 0) {
                    tv_not_read_msg_sjbd.setVisibility(VISIBLE);
                } else {
                    tv_not_read_msg_sjbd.setVisibility(GONE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            tv_not_read_msg_sjbd.setVisibility(GONE);
            Trace.d("push_view", e.getMessage(), "com/cyrotec/app/mass/ymt_main/viewItem/HeaderViewItem");
        }

    }
}
