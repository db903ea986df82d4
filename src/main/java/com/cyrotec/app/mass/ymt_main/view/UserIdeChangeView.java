/*
 * A clickable compound view that switches the user between buyer and seller roles, shows a number
 * badge, and plays a short animation before showing a static image. The XML constructor reads the
 * title, both image resources and the role, then posts the view itself as a Runnable to the app
 * handler 500 ms later. run swaps in the animation, and a completion callback or a 1340 ms
 * fallback swaps back, whichever comes first. Attach and detach cancel and repost a pending run,
 * and a positive badge count cancels it. onClick first reconciles the stored role with the current
 * activity, then flips the role and returns to the main screen.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.activity.BaseMainActivity;
import com.cyrotec.app.mass.ymt_main.activity.MainActivity;
import com.cyrotec.app.mass.ymt_main.activity.SellerMainActivity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.ui.indicator.RedDot;
import com.cyrotec.app.plugin.common.ui.indicator.RedDotStyle;
import com.cyrotec.app.plugin.common.util.OnSingleClickListenerUtil;
import com.cyrotec.app.plugin.common.view.GifView;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.torbedor.we.x2c.X2C;

/**
 *
 * 换身份
 */
public class UserIdeChangeView extends LinearLayout implements View.OnClickListener, Runnable {

    private Context context;

    private String title;

    /**
     * -1 means unset; run and showStaticImage only use ids greater than 0.
     */
    private int movieResourceId = -1;
    private int userResourceId = -1;
    /**
     * The role this button stands for. It picks the background, and its inverse is passed to
     * revertUserRole on click.
     */
    private boolean sellerRole = false;
    private static final int CLICK_INTERVAL = 500;

    private GifView gifView;
    private TextView titleView;

    private RedDot redDot;
    private ImageView ideImage;
    private LinearLayout totalArea;
    private RelativeLayout rightArea;
    /**
     * True while the animation the XML constructor posted has not run; a detach cancels it, and
     * the next attach posts it again.
     */
    private boolean animationPending;

    public UserIdeChangeView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Only the background updates at once; the image ids take effect on the next run or
     * showStaticImage.
     */
    public void setSellerRole(boolean sellerRole) {
        this.sellerRole = sellerRole;
        if(totalArea != null){
            totalArea.setBackgroundResource(this.sellerRole ? R.drawable.bg_ide_seller_btn : R.drawable.bg_ide_buyer_btn);
        }
    }

    public void setMovieResourceId(int movieResourceId) {
        this.movieResourceId = movieResourceId;
    }

    public void setUserResourceId(int userResourceId) {
        this.userResourceId = userResourceId;
    }

    /**
     * An empty title is stored but does not clear the label's current text.
     */
    public void setTitle(String title) {
        this.title = title;
        if (!TextUtils.isEmpty(title) && titleView != null) {
            titleView.setText(title);
        }
    }

    public UserIdeChangeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initView();
        if (attributeSet != null) {
            // Attributes are read by index: 0 is the title, 1 the animation, 2 the static image
            // and 4 the seller flag, with -1 and false as defaults. Index 3 is not read here.
            TypedArray m = context.obtainStyledAttributes(attributeSet,
                    R.styleable.UserIdeChangeView);
            title = m.getString(0);
            movieResourceId = m
                    .getResourceId(1, -1);
            userResourceId = m
                    .getResourceId(2, -1);
            sellerRole = m.getBoolean(4, false);

            if (totalArea != null) {
                totalArea.setBackgroundResource(sellerRole ? R.drawable.bg_ide_seller_btn : R.drawable.bg_ide_buyer_btn);
            }

            if (!TextUtils.isEmpty(title) && titleView != null) {
                titleView.setText(title);
            }

            m.recycle();
        }
        // The run goes to the app handler rather than the view, so it is queued even before the
        // view is attached.
        if (gifView != null) {
            animationPending = true;
            BaseYMTApp.getApp().getHandler().postDelayed(this, 500);
        }
    }

    /**
     * Inflates the layout into this view and caches its children, so it must run before any setter
     * touches them. The whole view is the click target.
     */
    private void initView() {
        X2C.inflate(LayoutInflater.from(context),
                R.layout.view_main_page_ide_change, this);

        totalArea = (LinearLayout) findViewById (R.id.ll_total_area);
        rightArea = (RelativeLayout) findViewById (R.id.rv_right);
        gifView = (GifView) findViewById(R.id.iv_gif_change);
        titleView = ((TextView) findViewById(R.id.tv_change_user_ide));
        redDot = ((RedDot) findViewById(R.id.rd_change_user_ide));
        redDot.init(RedDotStyle.NUMBER);
        ideImage = (ImageView) findViewById(R.id.iv_user_idea);

        setOnClickListener(this);
    }

    /**
     * A count of 0 or less hides the badge and removes the extra margin. A positive count shows
     * it, adds the margin and cancels any pending animation, and an exception there is only
     * logged.
     */
    public void setRedDotNumber(int number) {
        if (number > 0) {
            redDot.setVisibility(View.VISIBLE);
            redDot.setNumber(number);
            try {
                updateRightMargin (true);
                // Removes this runnable from the view's and the app handler's queues once a count is shown.
                this.removeCallbacks(this);
                BaseYMTApp.getApp().getHandler().removeCallbacks(this);
                animationPending = false;
            } catch (Exception e) {
                LocalLog.log(e,"com/cyrotec/app/mass/ymt_main/view/UserIdeChangeView");
            }
        } else {
            updateRightMargin (false);
            redDot.setVisibility(View.GONE);
        }
    }
    /**
     * Gives the right area a margin while the badge shows; setLayoutParams applies the change.
     */
    private void updateRightMargin (boolean add) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rightArea.getLayoutParams ();
        if (add) {
            params.rightMargin = getResources ().getDimensionPixelSize (R.dimen.px_16);
        } else {
            params.rightMargin = 0;
        }
        rightArea.setLayoutParams (params);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before posting keeps only one copy queued when an unplayed animation is
        // rescheduled on attach.
        if (animationPending) {
            BaseYMTApp.getApp().getHandler().removeCallbacks(this);
            BaseYMTApp.getApp().getHandler().postDelayed(this, 500);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching cancels this runnable on both queues but leaves animationPending set, so the
        // next attach reposts it. A run scheduled by start() is not reposted, because start leaves
        // the flag false.
        if (gifView != null) {
            gifView.removeCallbacks(this);
        }
        BaseYMTApp.getApp().getHandler().removeCallbacks(this);
    }

    @Override
    public void run() {
        // Clears the flag first; with no animation id the run does nothing more.
        animationPending = false;
        if (movieResourceId > 0) {
            ideImage.setVisibility(GONE);
            gifView.setVisibility(VISIBLE);
            gifView.setGifResource(movieResourceId);
            // A workaround, in case, NO callback
            gifView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showStaticImage();
                }
            }, 1340);
            gifView.setGifListener(new GifView.GifListener() {
                @Override
                public void onComplete(GifView view) {
                    showStaticImage();
                }
            });
        }
    }

    /**
     * With no static image id, the image view keeps whatever it already showed.
     */
    final void showStaticImage() {
        gifView.pause();
        gifView.setVisibility(GONE);
        ideImage.setVisibility(VISIBLE);
        if (userResourceId > 0) {
            ideImage.setImageResource(userResourceId);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/UserIdeChangeView");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // Taps within 500 ms of the previous one are ignored.
        if (!OnSingleClickListenerUtil.isQuickDoubleClickHandler(CLICK_INTERVAL)) {
            // On a true result the role is flipped and the app goes to the main screen. The
            // current activity is finished if it matches this button's role, and the event is
            // tracked with a label chosen by sellerRole.
            if (checkRoleSwitch()) {
                BaseMainActivity.revertUserRole(!sellerRole);
                PluginWorkHelper.goMain();

                // finish same tab here
                if (sellerRole) {
                    if (BaseYMTApp.getApp().getCurrentActivity() instanceof SellerMainActivity)
                        BaseYMTApp.getApp().getCurrentActivity().finish();
                } else {
                    if (BaseYMTApp.getApp().getCurrentActivity() instanceof MainActivity)
                        BaseYMTApp.getApp().getCurrentActivity().finish();
                }
                StatServiceUtil.trackEvent("useride_change", "function", sellerRole ? "我要买" : "我要卖");
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * currentRole is true when the stored role equals "seller". If the activity disagrees with the
     * stored role, the role is reapplied, the app goes to main and the activity is finished, and
     * false is returned. True comes only when stored role and sellerRole match. For example, with
     * a stored "buyer", sellerRole false and MainActivity open, it calls goMain and returns true.
     */
    private boolean checkRoleSwitch() {
        boolean currentRole = UserInfoManager.getInstance().getUserRole().equals("seller");
        if (BaseYMTApp.getApp().getCurrentActivity() instanceof SellerMainActivity && !currentRole) {
            BaseMainActivity.revertUserRole(currentRole);
            PluginWorkHelper.goMain();
            BaseYMTApp.getApp().getCurrentActivity().finish();
            StatServiceUtil.trackEvent("useride_change","function",sellerRole ? "我要买" : "我要卖");
            return false;
        }

        if (BaseYMTApp.getApp().getCurrentActivity() instanceof MainActivity && currentRole) {
            BaseMainActivity.revertUserRole(currentRole);
            PluginWorkHelper.goMain();
            BaseYMTApp.getApp().getCurrentActivity().finish();
            StatServiceUtil.trackEvent("useride_change","function",sellerRole ? "我要买" : "我要卖");
            return false;
        }
        if (currentRole && sellerRole) {// 当前为卖家，sellerRole也是卖家
            return true;
        }else
            if(!currentRole && !sellerRole){// 当前为买家
            if (BaseYMTApp.getApp().getCurrentActivity() instanceof MainActivity) {
                PluginWorkHelper.goMain();
            }
            return true;
        }

        return false;
    }

    /**
     * Schedules the animation on the gif view's queue in 500 ms, for views built without XML
     * attributes, which post nothing in their constructor.
     */
    public void start() {
        if (gifView != null)
            gifView.postDelayed(this, 500);
    }
}
