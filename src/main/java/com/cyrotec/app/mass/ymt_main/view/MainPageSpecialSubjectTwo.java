package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.apiEntity.MainPageFunctionEntity;
import com.cyrotec.app.mass.manager.MainPageManager;
import com.cyrotec.app.mass.manager.NativePageJumpManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.util.StatServiceUtil;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Shows up to two images side by side. Tapping an image opens the target of the list entry at the
 * same index.
 */
public class MainPageSpecialSubjectTwo extends LinearLayout {

    private ImageView leftImage, rightImage;

    private Context context;

    /**
     * Only the list-data click handlers read this, passing it to jumpToSubject as the position. It
     * stays 0 unless the third constructor sets it.
     */
    int subjectType ;

    public MainPageSpecialSubjectTwo(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public MainPageSpecialSubjectTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public MainPageSpecialSubjectTwo(Context context, int subjectType) {
        super(context);
        this.context = context;
        this.subjectType = subjectType;
        initViews();
    }

    /**
     * Every constructor calls this before setUpView can run, because both setUpView overloads use
     * leftImage and rightImage without a null check.
     */
    private void initViews() {
        LayoutInflater.from(context).inflate(
                R.layout.view_main_page_special_subject_two, this);
        leftImage = (ImageView) findViewById(R.id.iv_special_subject_two_1);
        rightImage = (ImageView) findViewById(R.id.iv_special_subject_two_2);
    }

    /**
     * A null or empty list leaves the view unchanged. Otherwise both images are hidden first, so a
     * slot whose entry is null or missing stays GONE instead of keeping an earlier binding. For
     * example, a one-entry list shows only the left image.
     */
    public void setUpView(final ArrayList<MainPageFunctionEntity> items, final int position) {
        if (items != null && items.size() > 0) {
            MainPageManager.getInstance().updateFunctionList(items);
            leftImage.setVisibility(GONE);
            rightImage.setVisibility(GONE);

            if (items.get(0) != null) {
                ImageLoader.getInstance().displayImage(items.get(0).getIcon_url(),
                        leftImage);
                leftImage.setVisibility(VISIBLE);
                leftImage.setOnClickListener(new MainPageSpecialSubjectTwo$1(this, items, position));
            }

            if (items.size() > 1 && items.get(1) != null) {
                ImageLoader.getInstance().displayImage(items.get(1).getIcon_url(),
                        rightImage);
                rightImage.setVisibility(VISIBLE);
                rightImage.setOnClickListener(new MainPageSpecialSubjectTwo$2(this, items, position));
            }
        }
    }

    /**
     * Works like the other overload but does not update MainPageManager. Its click handlers pass
     * subjectType as the position.
     */
    public void setUpView(final ArrayList<MainPageListDataEntity> items) {
        if (items != null && items.size() > 0) {
            leftImage.setVisibility(GONE);
            rightImage.setVisibility(GONE);

            if (items.get(0) != null) {
                ImageLoader.getInstance().displayImage(items.get(0).icon_url,
                        leftImage);
                leftImage.setVisibility(VISIBLE);
                leftImage.setOnClickListener(new MainPageSpecialSubjectTwo$3(this, items));
            }

            if (items.size() > 1 && items.get(1) != null) {
                ImageLoader.getInstance().displayImage(items.get(1).icon_url,
                        rightImage);
                rightImage.setVisibility(VISIBLE);
                rightImage.setOnClickListener(new MainPageSpecialSubjectTwo$4(this, items));
            }
        }
    }

    private static JoinPoint.StaticPart exceptionPoint = null;

    static {
        initExceptionPoint();
    }

    /**
     * Runs once from the static block, so exceptionPoint is set before any catch block in
     * jumpToSubject uses it.
     */
    private static void initExceptionPoint() {
        Factory factory = new Factory("MainPageSpecialSubjectTwo.java", MainPageSpecialSubjectTwo.class);
        exceptionPoint = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.ymt_main.view.MainPageSpecialSubjectTwo", "java.lang.Exception", "e"), 138);
    }

    /**
     * 处理跳转专题页
     *
     * @param targetUrl
     */
    final void jumpToSubject(final String targetUrl,
                                    final String title, int position) {
        // A null or empty targetUrl does nothing, not even tracking. Position 1 logs under
        // seller_home and any other value under main_page. The untrimmed url is what gets tracked.
        try {
            if (!TextUtils.isEmpty(targetUrl)) {
                if(position==1 ){
                    StatServiceUtil.trackEvent("seller_home", "special_subject", title, "", targetUrl);
                } else {
                    StatServiceUtil.trackEvent("main_page", "special_subject", title, "", targetUrl);
                }

                String url = targetUrl.trim();
                if (url.startsWith("ymtpage://")) {
                    Intent intent = NativePageJumpManager.getInstance().getTargetIntent(
                            context, url);
                    context.startActivity(intent);
                } else if (url.startsWith("http")) {
                    PluginWorkHelper.jumpWebPage(url);
                }
            }
        } catch (Exception e) {
            // The exception is reported to EventHandler and printed but never rethrown, so a
            // failed jump does not escape the click.
            JoinPoint joinPoint=Factory.makeJP(exceptionPoint, this, null, e);

            EventHandler.aspectOf().onExceptionCaught(joinPoint);

            e.printStackTrace();
        }
    }
}
