/*
 * Shows a horizontally paging ad banner inside a FrameLayout. Its ad list comes either from
 * AdvertDataManager by an id or from the child nodes of a Node. Every path ends in showMaterials,
 * which builds the dot row, installs a SellerMainBannerAdapter and starts auto-scroll on a
 * one-thread scheduled executor. That executor's ScrollTask swipes the pager on the UI thread
 * every switchTime milliseconds. Touch, focus, visibility and detach callbacks stop or rebuild the
 * executor and bind or unbind the RxEvents subscription. bannerHeight and bannerWidthPx must be
 * set before showMaterials runs so that setupAdapter can forward them.
 */
package com.cyrotec.app.mass.ymt_main.view.sellerMain;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.adapter.SellerMainBannerAdapter;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.Node;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.SellerMainBannerDisplay;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.SellerMainBannerV2Display;
import com.cyrotec.app.mass.ymt_main.view.GestureTouchUtils;
import com.cyrotec.app.plugin.common.entity.AdMateriel;
import com.cyrotec.app.plugin.common.entity.DisplayDescEntity;
import com.cyrotec.app.plugin.common.entity.MainPageStructEntity;
import com.cyrotec.app.plugin.common.manager.AdvertDataManager;
import com.cyrotec.app.plugin.common.manager.ClientConfigManager;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.view.FixAutoDragViewPager;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.YmtThreadFactory;
import com.cyrotec.app.util.DisplayUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class Banner extends FrameLayout {

    FixAutoDragViewPager viewPager;
    LinearLayout bannerLayout;
    /**
     * Read from ClientConfigManager in each showMaterials call and used as both the first delay
     * and the period of the scroll schedule.
     */
    private int switchTime; //自动轮播间隔
    private List<AdMateriel> materials;
    /**
     * One entry per material, filled by setupDots and handed to the adapter, so setupDots must run
     * before setupAdapter.
     */
    private ImageView[] dotViews;            // 底部的指示点
    /**
     * Written by onPageSelected and set to 1 after a new adapter is installed.
     */
    private int currentPage;
    private View rootView;
    /**
     * Replaced by a new executor on each startAutoScroll; set to null when visibility is lost, but
     * left set (and shut down) on focus loss.
     */
    private ScheduledThreadPoolExecutor scrollExecutor;
    private ScrollTask scrollTask;
    private ScheduledFuture<?> scrollFuture;
    private SellerMainBannerAdapter adapter;
    private Context context;
    private String bannerText;
    UnBinder unbinder;
    /**
     * Zero means the layout's own height is kept and no size is passed to the adapter; show(int,
     * int) and showNotId set it from a px_ dimen.
     */
    private int bannerHeight = 0;
    private int bannerWidthPx = 0;
    public Banner(Context context) {
        super(context);

        this.context = context;
        initView(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        initView(context);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        initView(context);
    }

    /**
     * The display description must be a SellerMainBannerDisplay, or the cast throws
     * ClassCastException. An st_id of zero or less does nothing, so the banner keeps whatever it
     * showed before (initially hidden).
     */
    public void show(Node node) {
        int st_id = ((SellerMainBannerDisplay) node.getDisplayDesc()).getSt_id();
        if (st_id > 0) {
            // On failure bannerLayout is hidden by both doOnError and the error subscriber; on
            // success the list goes to showMaterials, which also hides the banner when the list is
            // null or empty.
            AdvertDataManager.getOperationAds(st_id).doOnError(new Action1() {
                @Override
                public void call(Object o) {
                    bannerLayout.setVisibility(GONE);
                }
            }).subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    showMaterials((List<AdMateriel>) o);
                }
            }, new Action1() {
                @Override
                public void call(Object o) {
                    bannerLayout.setVisibility(GONE);
                }
            });
        }
    }

    private String bannerFromPage = "";

    /**
     * A null or empty value keeps the previous origin, which starts as "".
     */
    public void setBannerFormPage(String bannerFromPage) {
        if (bannerFromPage != null && !TextUtils.isEmpty(bannerFromPage)) {
            this.bannerFromPage = bannerFromPage;
        }
    }

    /**
     * Same request as show(Node), with the id given directly.
     */
    public void show(int st_id) {
        if (st_id > 0) {
            AdvertDataManager.getOperationAds(st_id).doOnError(new Action1() {
                @Override
                public void call(Object o) {
                    bannerLayout.setVisibility(GONE);
                }
            }).subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    showMaterials((List<AdMateriel>) o);
                }
            }, new Action1() {
                @Override
                public void call(Object o) {
                    bannerLayout.setVisibility(GONE);
                }
            });
        }
    }

    public void show(int st_id, int pxValue) {

        // pxValue picks a px_ dimen by name, e.g. 200 reads px_200.
        bannerHeight = getContext().getResources().getDimensionPixelSize(getResource("px_" + pxValue));
        bannerWidthPx = ViewGroup.LayoutParams.MATCH_PARENT;
        // Only a positive height changes the pager: it gets that height and px_24 side margins,
        // while the width is always MATCH_PARENT on this path.
        if(bannerHeight > 0){
            LayoutParams layoutParams = (LayoutParams)viewPager.getLayoutParams();
            layoutParams.height = bannerHeight;
            layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.px_24);
            layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.px_24);
            viewPager.setLayoutParams(layoutParams);
        }
        // Runs after the sizing above so that setupAdapter sees the new bannerHeight when the ads
        // arrive.
        show(st_id);
    }

    public void setPaddingBottom(){
        if(bannerLayout != null)
            bannerLayout.setPadding(0,0,0,getResources().getDimensionPixelSize(R.dimen.px_16));
    }

    /**
     * 显示顶部的广告 banner
     *
     * @param node
     */
    public void showNotId(Node node) {

        // Sizing is done only for a SellerMainBannerV2Display; for other types bannerHeight and
        // bannerWidthPx keep the values from earlier calls.
        if (viewPager != null && node != null) {
            if(node.getDisplayDesc() instanceof SellerMainBannerV2Display){

                int heightId = getResource("px_" + ((SellerMainBannerV2Display) node.getDisplayDesc()).height);
                // getResource returns 0 for a missing px_ field, so an unknown height leaves
                // bannerHeight at 0 and the pager height is not changed.
                bannerHeight = heightId != 0 ? getContext().getResources().getDimensionPixelSize(heightId) : 0;
                // Design widths of 750 or more, or with no px_ dimen, fill the parent. Narrower ones
                // use the matching px_ dimen, e.g. 690 reads px_690.
                if(((SellerMainBannerV2Display) node.getDisplayDesc()).width >= 750
                        || getResource("px_" + ((SellerMainBannerV2Display) node.getDisplayDesc()).width) == 0){
                    bannerWidthPx = ViewGroup.LayoutParams.MATCH_PARENT;
                }else {
                    bannerWidthPx = getContext().getResources().getDimensionPixelSize(getResource("px_" + ((SellerMainBannerV2Display) node.getDisplayDesc()).width));
                }

                if(bannerHeight > 0){
                    LayoutParams layoutParams = (LayoutParams)viewPager.getLayoutParams();
                    layoutParams.height = bannerHeight;
                    viewPager.setLayoutParams(layoutParams);
                }
            }
        }

        // Each child node becomes an AdMateriel carrying its image, link and title. A null node or
        // one with no children gives an empty list, which makes showMaterials hide the banner.
        List<AdMateriel> list = new ArrayList<AdMateriel>();
        if (node != null && !ListUtil.isEmpty(node.getNodes())) {
            for (Node node1 : node.getNodes()) {

                AdMateriel adMateriel = new AdMateriel();
                adMateriel.img_url = node1.getDisplayDesc().getImg();
                adMateriel.url = node1.getDisplayDesc().getUrl();
                adMateriel.ad_title = node1.getDisplayDesc().getTitle();
                list.add(adMateriel);
            }
        }

        showMaterials(list);
    }

    public void initView(Context context) {
        // Inflating with this as root attaches the layout to the Banner and returns the Banner
        // itself, so rootView is this view.
        rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_seller_main_page_banner, this);
        viewPager = (FixAutoDragViewPager) rootView.findViewById(R.id.vp_nav_topic);
        bannerLayout = (LinearLayout) rootView.findViewById(R.id.ll_banner);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        // Returns false so the ViewPager still receives every event. A move stops the scroller
        // outright and an up or cancel builds a fresh one. A tap with no move leaves the current
        // schedule running.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        userTouching = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        userTouching = true;
                        if (null != scrollExecutor) {
                            if (null != scrollExecutor.getQueue())
                                scrollExecutor.getQueue().clear();
                            scrollExecutor.shutdownNow();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        userTouching = false;
                        startAutoScroll();
                        break;
                }
                return false;
            }
        });

        // Stays hidden until showMaterials receives a non-empty list.
        rootView.setVisibility(GONE);
        // Bound at construction; the focus and visibility callbacks unbind it on loss and rebind
        // it when it is null again.
        unbinder = RxEvents.getInstance().binding(this);
    }

    /**
     * True from a move until up or cancel; ScrollTask skips its swipe while it is set.
     */
    boolean userTouching;

    /**
     * 显示广告
     *
     * @param materials
     */
    final void showMaterials(List<AdMateriel> materials) {
        // An empty result hides only bannerLayout; rootView keeps its current visibility.
        if (materials == null || materials.size() == 0) {
            bannerLayout.setVisibility(GONE);
            return;
        }
        bannerLayout.setVisibility(VISIBLE);
        this.materials = materials;
        switchTime = ClientConfigManager.getBannerSwitchTime();
        if (this.materials != null) {
            rootView.setVisibility(VISIBLE);
            setupDots();
            setupAdapter(this.materials);
        } else {
            rootView.setVisibility(GONE);
        }
        // Has an effect only when there are at least two materials.
        startAutoScroll();
    }

    public void removePadding(){
        bannerLayout.setPadding(0,0,0,0);
    }

    final void startAutoScroll() {
        // With one material or none nothing happens, and any executor already running is left as
        // it is.
        if (null != materials && materials.size() > 1) {
            // The old executor is shut down before a new one is made, so repeated calls from
            // touch, focus and visibility never leave two schedules swiping.
            if (scrollExecutor != null) {
                if (null != scrollExecutor.getQueue())
                    scrollExecutor.getQueue().clear();
                scrollExecutor.shutdownNow();
                scrollExecutor = null;
            }
            scrollExecutor = new ScheduledThreadPoolExecutor(1, new YmtThreadFactory("com/cyrotec/app/mass/ymt_main/view/sellerMain/Banner"));
            scheduleScroll();
        }
    }

    /**
     * The first swipe comes after switchTime and then every switchTime, e.g. 3000 gives swipes at
     * 3 s, 6 s and 9 s. scheduleAtFixedRate rejects a period of zero or less with
     * IllegalArgumentException.
     */
    private void scheduleScroll() {
        if (scrollTask != null)
            scrollTask = null;
        scrollTask = new ScrollTask(this);
        if (scrollExecutor != null)
            scrollFuture = scrollExecutor.scheduleAtFixedRate(scrollTask, switchTime, switchTime, TimeUnit.MILLISECONDS);
    }

    /**
     * Static and holding only a weak reference, so a pending schedule does not keep the view
     * alive; it returns quietly once the Banner is collected.
     */
    static class ScrollTask implements Runnable {

        private WeakReference<Banner> bannerRef;

        public ScrollTask(Banner bannerView) {
            bannerRef = new WeakReference<Banner>(bannerView);
        }

        @Override
        public void run() {
            final Banner banner = bannerRef.get();
            if (banner == null) return;
            @SuppressWarnings("unchecked")
            List<AdMateriel> materials = banner.materials;
            final Context context = banner.context;

            // Runs on the executor thread. The context must be an Activity, because the swipe is
            // posted through runOnUiThread after a cast.
            if (null != materials && materials.size() > 0 && !banner.userTouching && context != null) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != banner) {
                            // The page is advanced by a synthetic swipe passed to the view pager
                            // rather than by setCurrentItem, and it runs on the UI thread because
                            // it touches the view.
                            GestureTouchUtils.swipe(banner.viewPager, DisplayUtil.getScreenWidth(), 0, 0, 0, 200L, GestureTouchUtils.logInterval);
                        }
                    }
                });
            }
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Records the selected page.
            currentPage = position;
        }
    }

    // 底部小点的图片
    private void setupDots() {
        if (materials == null)
            return;

        // One dot is made per material. The first dot is drawn wide (px_38) with guide_long, and
        // the others are px_12 squares with guide_black.
        dotViews = new ImageView[materials.size()];

        // 取得用来显示''点点"的View
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.ll_dots);
        // Cleared first so that a repeated showMaterials does not append a second row of dots.
        layout.removeAllViews();
        // 循环取得小点图片
        for (int i = 0; i < materials.size(); i++) {
            ImageView dotView = new ImageView(context);
            int width = getResources().getDimensionPixelSize(R.dimen.px_12);
            int height = getResources().getDimensionPixelSize(R.dimen.px_12);
            int widthSelected = getResources().getDimensionPixelSize(R.dimen.px_38);
            int margin = getResources().getDimensionPixelSize(R.dimen.px_7);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
            // Only a left margin is set, so the dots are spaced by px_7 each.
            lp.setMargins(margin, 0, 0, 0);

            dotViews[i] = dotView;

            if (i == 0) {
                lp.width = widthSelected;
                dotViews[i].setBackgroundResource(R.drawable.guide_long);
            } else
                dotViews[i].setBackgroundResource(R.drawable.guide_black);
            dotView.setLayoutParams(lp);
            layout.addView(dotViews[i]);
        }
        // A single banner shows no dots.
        if (materials.size() <= 1)
            layout.setVisibility(GONE);
        else
            layout.setVisibility(VISIBLE);

    }

    /**
     * 设置轮播适配器
     */
    private void setupAdapter(List<AdMateriel> materials) {
        // setupDots must have run; without dots no adapter is installed.
        if (dotViews == null) return;
        adapter = new SellerMainBannerAdapter(dotViews, materials, viewPager);
        // Width and height reach the adapter only together, and only when a positive height was
        // resolved.
        if(bannerHeight > 0){
            adapter.setBannerHeight(bannerHeight);
            adapter.setBannerWidth(bannerWidthPx);
        }
        adapter.setFromPage(bannerFromPage);
        viewPager.setAdapter(adapter);
        // The pager opens on item 1 without animation, and currentPage is set to match directly.
        viewPager.setCurrentItem(1, false);

        currentPage = 1;
    }

    /**
     * Gaining focus rebinds if needed and restarts scrolling. Losing focus unbinds and stops the
     * executor, but does not null the field; a later startAutoScroll replaces it.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            if (unbinder == null) {
                unbinder = RxEvents.getInstance().binding(this);
            }
            startAutoScroll();
        } else {
            if (scrollExecutor != null) {
                if (unbinder != null && !unbinder.isUnbind()) {
                    unbinder.unbind();
                    unbinder = null;
                }
                // Any exception from cancelling or shutting down is logged so that the focus
                // change still completes.
                try {
                    if (scrollFuture != null)
                        scrollFuture.cancel(true);
                    if (null != scrollExecutor.getQueue())
                        scrollExecutor.getQueue().clear();
                    scrollExecutor.shutdown();
                    scrollExecutor.shutdownNow();
                } catch (Exception e) {
                    com.cyrotec.app.tools.classmodifier.LocalLog.log(e,"com/cyrotec/app/mass/ymt_main/view/sellerMain/Banner");
                }
            } else {
                if (unbinder != null && !unbinder.isUnbind()) {
                    unbinder.unbind();
                    unbinder = null;
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Sends detach through the GONE branch of onVisibilityChanged, so the executor is stopped
        // and the RxEvents binding released.
        onVisibilityChanged(this, GONE);
    }

    @Override
    protected void onVisibilityChanged(final View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Android also calls this when an ancestor's visibility changes, so hiding a parent stops
        // the scroll. Any state other than VISIBLE cancels the future, shuts down the executor and
        // clears both executor and task.
        if (visibility != View.VISIBLE && scrollExecutor != null) {
            try {
                if (scrollFuture != null)
                    scrollFuture.cancel(true);
                if (scrollExecutor != null) {
                    if (null != scrollExecutor.getQueue())
                        scrollExecutor.getQueue().clear();
                    scrollExecutor.shutdown();
                    scrollExecutor.shutdownNow();
                    scrollExecutor = null;
                }
                if (scrollTask != null)
                    scrollTask = null;
            } catch (Exception e) {
                com.cyrotec.app.tools.classmodifier.LocalLog.log(e,"com/cyrotec/app/mass/ymt_main/view/sellerMain/Banner");
            }

        } else if (visibility == View.VISIBLE) {
            // Visibility restored rebuilds the executor through startAutoScroll, which again needs
            // two or more materials.
            startAutoScroll();
        }
        // The RxEvents binding follows visibility: bound when visible, unbound otherwise.
        if (visibility == View.VISIBLE) {
            if (unbinder == null) {
                unbinder = RxEvents.getInstance().binding(this);
            }
        } else {
            if (unbinder != null && !unbinder.isUnbind()) {
                unbinder.unbind();
                unbinder = null;
            }
        }
    }


    // 加载背景图片或背景色
    public void setTotalBackground(MainPageStructEntity entity) {
        // A null entity leaves the background unchanged. Otherwise bgImage wins and is loaded
        // asynchronously; else bgColor is parsed, e.g. "#FFFFFF"; else the default color_f2f2f2 is
        // used. A color string that cannot be parsed throws inside the try and is logged, leaving
        // the background as it was.
        if (entity != null) {
            try {
                DisplayDescEntity displayDescEntity = entity.displayDesc;
                if (displayDescEntity != null && displayDescEntity.bgImage != null && !TextUtils.isEmpty(displayDescEntity.bgImage)) {
                    ImageLoadManager.loadDrawable(context, displayDescEntity.bgImage, new Action1() {
                        @Override
                        public void call(Object s) {
                            setBackground((Drawable) s);
                        }
                    });
                } else if (displayDescEntity != null && displayDescEntity.bgColor != null && !TextUtils.isEmpty(displayDescEntity.bgColor)) {
                    setBackgroundColor(Color.parseColor(displayDescEntity.bgColor));
                } else {
                    setBackgroundColor(getResources().getColor(R.color.color_f2f2f2));
                }
            } catch (Exception e) {
                com.cyrotec.app.tools.classmodifier.LocalLog.log(e,"com/cyrotec/app/mass/ymt_main/view/sellerMain/Banner");
                e.printStackTrace();
            }
        }
    }

    /**
     * 按名称反射获取 dimen 资源 id，找不到时返回 0
     */
    public int getResource(String param){
        Class cls = R.dimen.class;
        int resValue = 0;
        try {
            // Reads the static int field of R.dimen with that name, e.g. "px_24" gives the id
            // R.dimen.px_24; the argument to getInt is ignored for a static field. A missing name
            // is logged and yields 0.
            resValue = cls.getField(param).getInt(param);
        } catch (NoSuchFieldException e) {
            LocalLog.log(e,"com/cyrotec/app/mass/ymt_main/view/sellerMain/Banner");
        } catch (IllegalAccessException e) {
            LocalLog.log(e,"com/cyrotec/app/mass/ymt_main/view/sellerMain/Banner");
        }

        return resValue;
    }

}
