package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.api.MainApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.BannerListEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.util.YMTToastUtil;
import com.cyrotec.app.plugin.common.view.RoundCornerImageView;
import com.cyrotec.app.util.NetUtil;

/**
 * Two side-by-side images bound from one banner entity. The root layout is shown or hidden as a
 * whole.
 */
public class TwoHoriRecView extends LinearLayout {
    private LinearLayout rootView;
    private ImageView leftImage;
    private ImageView rightImage;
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

    /**
     * Inflates into this view itself. Both image ids must resolve to RoundCornerImageView, or the
     * casts throw.
     */
    private void init(Context context) {
        AppMethodBeat.i(78161);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_two_hori_rec,this);
        rootView = findViewById(R.id.rl_root_view);
        rightImage = (RoundCornerImageView) findViewById(R.id.image_rec_right);
        leftImage = (RoundCornerImageView) findViewById(R.id.image_rec_left);
        AppMethodBeat.o(78161);
    }

    /**
     * 绑定数据
     * @param mData
     */
    void bindBanner(final BannerListEntity.BannerEntity mData) {
        // A null banner hides the root and returns. Otherwise mData.nodes is read at index 0 for
        // the left image and index 1 for the right, so it must hold at least two entries.
        AppMethodBeat.i(78162);
        if (null == mData) {
            hideView();
            AppMethodBeat.o(78162);
            return;
        }
        showView();
        final BannerListEntity.BannerSimpleEntity entityLeft = mData.nodes.get(0);
        if (null == entityLeft) {
            // INVISIBLE, not GONE, keeps this slot's space in the layout while the other image
            // stays visible.
            leftImage.setVisibility(INVISIBLE);
        } else {
            leftImage.setVisibility(VISIBLE);
            // Without an image URL the default drawable is shown instead.
            if (null != entityLeft.displayDesc && !TextUtils.isEmpty(entityLeft.displayDesc.img)) {
                ImageLoadManager.loadImage(context, entityLeft.displayDesc.img, leftImage, R.drawable.image_default);
            } else {
                leftImage.setImageResource(R.drawable.image_default);
            }
            // A click handler is attached only when there is a jump target.
            if (!TextUtils.isEmpty(entityLeft.actionTarget)) {
                leftImage.setOnClickListener(new TwoHoriRecView$1(this, entityLeft));
            } else {
                leftImage.setOnClickListener(null);
            }
        }

        final BannerListEntity.BannerSimpleEntity entityRight = mData.nodes.get(1);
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
                rightImage.setOnClickListener(new TwoHoriRecView$2(this, entityRight));
            } else {
                rightImage.setOnClickListener(null);
            }
        }
        AppMethodBeat.o(78162);
    }

    public void getData(int i){
        AppMethodBeat.i(78163);
        // A network type of 0 shows a toast and sends no request. The matching AppMethodBeat.o is
        // called before returning so enter and exit stay paired.
        if(NetUtil.getNetworkType(context) == 0){
            YMTToastUtil.showToast(context, "当前无网络链接请检查");
            AppMethodBeat.o(78163);
            return;
        }

        // For example, i = 5 requests "/crm-service/api/page/guide/category/5". TwoHoriRecView$3
        // binds the reply.
        API.fetch(new MainApi.CategoryDataRequest(),"/crm-service/api/page/guide/category/"+i, new TwoHoriRecView$3(this),"");
        AppMethodBeat.o(78163);
    }

    /**
     * 隐藏view
     */
    public void hideView() {
        AppMethodBeat.i(78164);
        // rootView is null only if the layout lacks rl_root_view, and then hiding does nothing.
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
}
