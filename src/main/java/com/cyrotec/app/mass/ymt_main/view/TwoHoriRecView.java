/*
 * Shows a row of two recommendation images fed from banner data, either fetched by category or
 * bound directly. getData checks the network, then API.fetch requests the category page with
 * CategoryDataCallback, whose handleResponse passes the first banner node to bindBanner.
 * bindBanner fills the left and right images and gives each a click listener that tracks the node
 * id and jumps to its actionTarget. Every return path in these methods calls AppMethodBeat.o with
 * the same id it passed to AppMethodBeat.i.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.api.MainApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.BannerListEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.util.YMTToastUtil;
import com.cyrotec.app.plugin.common.view.RoundCornerImageView;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.NetUtil;

import org.apache.http.Header;

/**
 * Kept as a LinearLayout so the inflated layout is attached straight under it, and the image views
 * stay in fields so each bind can reset them.
 */
public class TwoHoriRecView extends LinearLayout {
    private LinearLayout rootView;
    private ImageView leftImage;
    private ImageView rightImage;
    /**
     * The constructor's context is kept for image loading, the network check and the toast in
     * getData.
     */
    private Context context;


    public TwoHoriRecView(Context context) {
        super(context);
        AppMethodBeat.i(78159);
        init(context);
        AppMethodBeat.o(78159);
    }

    public TwoHoriRecView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(78160);
        init(context);
        AppMethodBeat.o(78160);
    }

    private void init(Context context) {
        AppMethodBeat.i(78161);
        this.context = context;
        // The two-argument inflate with this as root attaches the layout's views to this view,
        // which lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_two_hori_rec,this);
        rootView = findViewById(R.id.rl_root_view);
        // Both casts require the layout to define these ids as RoundCornerImageView, or init
        // throws ClassCastException.
        rightImage = (RoundCornerImageView) findViewById(R.id.image_rec_right);
        leftImage = (RoundCornerImageView) findViewById(R.id.image_rec_left);
        AppMethodBeat.o(78161);
    }

    /**
     * 绑定数据
     * @param mData
     */
    void bindBanner(final BannerListEntity.BannerEntity mData) {
        // A null banner or one without nodes hides the root and returns. Otherwise mData.nodes is
        // read at index 0 for the left image and index 1 for the right; a missing second entry
        // leaves the right slot empty, as a null one does.
        AppMethodBeat.i(78162);
        if (null == mData || null == mData.nodes || mData.nodes.isEmpty()) {
            hideView();
            AppMethodBeat.o(78162);
            return;
        }
        // The root is shown again here because an earlier bind with empty data may have hidden it.
        showView();
        // The empty check above means index 0 always exists here.
        final BannerListEntity.BannerSimpleEntity entityLeft = mData.nodes.get(0);
        if (null == entityLeft) {
            // INVISIBLE rather than GONE keeps the slot's space in the layout.
            leftImage.setVisibility(INVISIBLE);
        } else {
            leftImage.setVisibility(VISIBLE);
            if (null != entityLeft.displayDesc && !TextUtils.isEmpty(entityLeft.displayDesc.img)) {
                // The default drawable serves as the placeholder while the remote image loads.
                ImageLoadManager.loadImage(context, entityLeft.displayDesc.img, leftImage, R.drawable.image_default);
            } else {
                leftImage.setImageResource(R.drawable.image_default);
            }
            if (!TextUtils.isEmpty(entityLeft.actionTarget)) {
                leftImage.setOnClickListener(new LeftImageClickListener(this, entityLeft));
            } else {
                // The view can be bound more than once, so a listener left from an earlier node is
                // cleared when this node has no target.
                leftImage.setOnClickListener(null);
            }
        }

        // For example, a nodes list of size 1 gives null here and hides the right image, and any
        // entries past index 1 are ignored.
        final BannerListEntity.BannerSimpleEntity entityRight = mData.nodes.size() > 1 ? mData.nodes.get(1) : null;
        if (null == entityRight) {
            rightImage.setVisibility(INVISIBLE);
        }else {
            rightImage.setVisibility(VISIBLE);
            if (null != entityRight.displayDesc && !TextUtils.isEmpty(entityRight.displayDesc.img)) {
                ImageLoadManager.loadImage(context, entityRight.displayDesc.img, rightImage, R.drawable.image_default);
            } else {
                rightImage.setImageResource(R.drawable.image_default);
            }
            if (!TextUtils.isEmpty(entityRight.actionTarget)) {
                rightImage.setOnClickListener(new RightImageClickListener(this, entityRight));
            } else {
                rightImage.setOnClickListener(null);
            }
        }
        AppMethodBeat.o(78162);
    }

    public void getData(int homeId){
        AppMethodBeat.i(78163);
        // A network type of 0 shows a toast and sends no request, so the view keeps whatever it
        // showed before.
        if(NetUtil.getNetworkType(context) == 0){
            YMTToastUtil.showToast(context, "当前无网络链接请检查");
            AppMethodBeat.o(78163);
            return;
        }

        // For example, homeId = 5 requests "/crm-service/api/page/guide/category/5". CategoryDataCallback
        // binds the reply.
        API.fetch(new MainApi.CategoryDataRequest(),"/crm-service/api/page/guide/category/"+homeId, new CategoryDataCallback(this),"");
        AppMethodBeat.o(78163);
    }

    /**
     * 隐藏view
     */
    public void hideView() {
        AppMethodBeat.i(78164);
        if (rootView != null) {
            rootView.setVisibility(GONE);
        }
        AppMethodBeat.o(78164);
    }

    /**
     * 显示view
     */
    public void showView() {
        AppMethodBeat.i(78165);
        if (rootView != null) {
            rootView.setVisibility(VISIBLE);
        }
        AppMethodBeat.o(78165);
    }

    @NBSInstrumented
    static class LeftImageClickListener implements View.OnClickListener {
        final TwoHoriRecView recView;
        final BannerListEntity.BannerSimpleEntity entityLeft;

        LeftImageClickListener(final TwoHoriRecView recView, final BannerListEntity.BannerSimpleEntity entityLeft) {
            this.recView = recView;
            this.entityLeft = entityLeft;
        }

        @Override
        public void onClick(View v) {
            AppMethodBeat.i(78158);
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // The listener passes its own hashCode and the view; when the check reports a fast
            // double click, the click ends without tracking or jumping, still closing the NBS
            // enter/exit pair.
            if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                NBSActionInstrumentation.onClickEventExit();
                AppMethodBeat.o(78158);
                return;
            }
            LocalLog.log(v);
            // The event records the node id, built into a string by concatenation.
            StatServiceUtil.trackEvent("main_two_view", "supply_id", "" + this.entityLeft.id);
            // actionTarget is non-empty here because bindBanner only attaches this listener in
            // that case.
            PluginWorkHelper.jump(this.entityLeft.actionTarget);
            NBSActionInstrumentation.onClickEventExit();
            AppMethodBeat.o(78158);
        }
    }

    @NBSInstrumented
    static class RightImageClickListener implements View.OnClickListener {
        final TwoHoriRecView recView;
        final BannerListEntity.BannerSimpleEntity entityRight;

        RightImageClickListener(final TwoHoriRecView recView, final BannerListEntity.BannerSimpleEntity entityRight) {
            this.recView = recView;
            this.entityRight = entityRight;
        }

        @Override
        public void onClick(View v) {
            AppMethodBeat.i(78172);
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                NBSActionInstrumentation.onClickEventExit();
                AppMethodBeat.o(78172);
                return;
            }
            LocalLog.log(v);
            StatServiceUtil.trackEvent("main_two_view", "supply_id", "" + this.entityRight.id);
            PluginWorkHelper.jump(this.entityRight.actionTarget);
            NBSActionInstrumentation.onClickEventExit();
            AppMethodBeat.o(78172);
        }
    }

    /**
     * Links a category fetch back to the view that started it, so the reply is bound there.
     */
    static class CategoryDataCallback extends APICallback<MainApi.CategoryDataResponse> {
        final TwoHoriRecView recView;

        CategoryDataCallback(final TwoHoriRecView recView) {
            this.recView = recView;
        }

        public void completedResponse(final IAPIRequest request, final IAPIResponse response) {
            AppMethodBeat.i(78153);
            // The cast assumes the framework hands back the CategoryDataResponse type this
            // callback is declared for.
            this.handleResponse(request, (MainApi.CategoryDataResponse)response);
            AppMethodBeat.o(78153);
        }

        public void handleResponse(final IAPIRequest request, final MainApi.CategoryDataResponse response) {
            AppMethodBeat.i(78151);
            // An empty or missing reply returns without hiding, so the view keeps its current
            // state.
            if (response == null || response.data == null || response.data.nodes == null || response.data.nodes.isEmpty()) {
                AppMethodBeat.o(78151);
                return;
            }
            // Only the first banner node is used. For example, nodes = [null, b] hides the view
            // rather than binding b.
            final BannerListEntity.BannerEntity entityType = response.data.nodes.get(0);
            if (null == entityType) {
                this.recView.hideView();
                AppMethodBeat.o(78151);
                return;
            }
            this.recView.bindBanner(entityType);
            AppMethodBeat.o(78151);
        }

        @Override
        public void failedResponse(final int code, final String msg, final Header[] header) {
            AppMethodBeat.i(78152);
            super.failedResponse(code, msg, header);
            AppMethodBeat.o(78152);
        }
    }
}
