package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.apiEntity.MainPageFunctionEntity;
import com.cyrotec.app.mass.manager.MainPageManager;
import com.cyrotec.app.mass.manager.NativePageJumpManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.util.StatServiceUtil;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Row of four image tiles. Clicking a tile opens the target URL of its entity. The click path and
 * the catch in openTarget are woven with AspectJ join points.
 */
public class MainPageSpecialSubjectFourView extends LinearLayout {
    private static JoinPoint.StaticPart exceptionJoinPoint = null;

    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;
    private ImageView imageView4;
    private Context context;

    static {
        initJoinPoint();
    }

    /**
     * Builds the static part for the catch block in openTarget once. Every exception caught there
     * reuses it.
     */
    private static void initJoinPoint() {
        Factory factory = new Factory("MainPageSpecialSubjectFourView.java", MainPageSpecialSubjectFourView.class);
        exceptionJoinPoint = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.cyrotec.app.mass.ymt_main.view.MainPageSpecialSubjectFourView",
                "java.lang.Exception", "e"), 124);
    }

    /**
     * The context is stored before initViews because inflation reads this.context.
     */
    public MainPageSpecialSubjectFourView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }


    /**
     * The context is stored before initViews because inflation reads this.context.
     */
    public MainPageSpecialSubjectFourView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflates with this as root and attaches, so the four image views are found among this
        // layout's own children.
        LayoutInflater.from(context).inflate(R.layout.view_main_page_special_subject_four, this);
        imageView1 = (ImageView) findViewById(R.id.iv_special_subject_four_1);
        imageView2 = (ImageView) findViewById(R.id.iv_special_subject_four_2);
        imageView3 = (ImageView) findViewById(R.id.iv_special_subject_four_3);
        imageView4 = (ImageView) findViewById(R.id.iv_special_subject_four_4);
    }

    /**
     * Needs at least three entries. With null or two or fewer it returns before touching any view.
     * It only ever shows tiles and never hides one, so a null entry leaves its tile as an earlier
     * call set it.
     */
    public void setUpView(final ArrayList<MainPageFunctionEntity> entities, final int position) {
        if (entities == null || entities.size() <= 2) {
            return;
        }
        MainPageManager.getInstance().updateFunctionList(entities);

        if (entities.get(0) != null) {
            imageView1.setVisibility(View.VISIBLE);
            // The listener keeps the list itself and reads index 0 when clicked, not now.
            imageView1.setOnClickListener(new MainPageSpecialSubjectFourView$1(this, entities, position));
            ImageLoader.getInstance().displayImage(entities.get(0).getIcon_url(), imageView1);
        }

        if (entities.get(1) != null) {
            imageView2.setVisibility(View.VISIBLE);
            imageView2.setOnClickListener(new MainPageSpecialSubjectFourView$2(this, entities, position));
            ImageLoader.getInstance().displayImage(entities.get(1).getIcon_url(), imageView2);
        }
        if (entities.size() > 2 && entities.get(2) != null) {
            imageView3.setVisibility(View.VISIBLE);
            imageView3.setOnClickListener(new MainPageSpecialSubjectFourView$3(this, entities, position));
            ImageLoader.getInstance().displayImage(entities.get(2).getIcon_url(), imageView3);
        }
        if (entities.size() > 3 && entities.get(3) != null) {
            imageView4.setVisibility(View.VISIBLE);
            imageView4.setOnClickListener(new MainPageSpecialSubjectFourView$4(this, entities, position));
            ImageLoader.getInstance().displayImage(entities.get(3).getIcon_url(), imageView4);
        }

    }

    /**
     * 打开目标url
     *
     * @param targetUrl
     */
    final void openTarget(final String targetUrl, final String title, final int position) {
        // A null or empty URL returns before any stat event is logged. Any Exception from logging
        // or navigation ends here, and the catch hands its join point to EventHandler.
        try {
            if (TextUtils.isEmpty(targetUrl)) {
                return;
            }
            // Only position 2 logs under the buyer page. Every other value, zero and negatives
            // included, logs under the seller page.
            if(position == 2) {
                StatServiceUtil.trackEvent("buyer_main_page", "special_subject", title, "", targetUrl);
            }else{
                StatServiceUtil.trackEvent("seller_home", "special_subject", title, "", targetUrl);
            }
            // Trimmed so that leading spaces don't defeat the prefix checks. The stat event above
            // still gets the untrimmed URL.
            final String masterId = targetUrl.trim();
            // Prefix checks are case-sensitive, and "http" also matches "https". A URL matching
            // neither prefix is logged but opens nothing.
            if (masterId.startsWith("ymtpage://")) {
                Intent dataIntent = NativePageJumpManager.getInstance().getTargetIntent(context, masterId);
                context.startActivity(dataIntent);
            } else if (masterId.startsWith("http")) {
                PluginWorkHelper.jumpWebPage(masterId);
            }
        } catch (Exception e) {
            JoinPoint point = Factory.makeJP(exceptionJoinPoint, this, null, e);
            EventHandler.aspectOf().a(point);
            e.printStackTrace();
        }
    }
}
