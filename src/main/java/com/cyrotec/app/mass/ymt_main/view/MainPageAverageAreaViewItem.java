/*
 * Builds one block of the two-column floor from an AverageAreaEntity and wires up its taps.
 * setUpView hides the block unless the entity carries at least two images, then inflates one of
 * two layouts chosen by entity.type. Type 2 shows the first image's titles, colors, tag and
 * picture plus a second picture. Any other type shows a titled picture for each of the two images.
 * Each tappable view gets its own listener that holds the entity, reports the tap to the stat
 * service with the image's main_title and opens the image's target_url.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.AverageAreaEntity;
import com.cyrotec.app.plugin.common.entity.ImageInfoEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.CommonRoundImageView;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class MainPageAverageAreaViewItem extends RelativeLayout {
    /**
     * Kept for inflating the layout and reading dimensions inside setUpView.
     */
    private Context context;

    public MainPageAverageAreaViewItem(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * The same key the click listeners pass as a literal to StatServiceUtil.trackEvent.
     */
    public static final String SECTION_STAT_KEY = "main_page_operation_section";

    public MainPageAverageAreaViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Empty, so the three constructors differ only in the super constructor they call and in
     * whether setUpView runs.
     */
    private void init() {
    }

    /**
     * The constructor MainPageAverageAreaView uses; it builds the content straight away from the
     * entity.
     */
    public MainPageAverageAreaViewItem(Context context, AverageAreaEntity entity) {
        super(context);
        this.context = context;
        init();
        setUpView(entity);
    }

    public void setUpView(final AverageAreaEntity entity) {
        if (entity == null) {
            setVisibility(GONE);
            return;
        }
        // At least two images are required, so every later get(0) and get(1) in setUpView stays in
        // bounds. A list of one image hides the block.
        if (entity.img == null || (entity.img != null && entity.img.size() < 2)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Only type 2 selects the combined layout; every other value, including 0, falls through
        // to the split layout.
        if (entity.type == 2) {
            // The layout is inflated into this view, so the findViewById calls below find its
            // children.
            LayoutInflater.from(context).inflate(R.layout.item_main_page_average_area, this);
            TextView tvTitle1 = (TextView) findViewById(R.id.tv_title_1);
            TextView tvHint1 = (TextView) findViewById(R.id.tv_hint_1);

            // Both images are CommonRoundImageView in this layout, and the casts below round all
            // four corners by px_8.
            ImageView img1 = (ImageView) findViewById(R.id.img_1);
            ImageView img2 = (ImageView) findViewById(R.id.img_2);
            TagTextView tag = (TagTextView) findViewById(R.id.tag);
            // rlHot is only a click target; nothing in it is filled from the entity.
            View rlHot = findViewById(R.id.rl_hot);

            ((CommonRoundImageView) img1).setRoundCircle(context.getResources().getDimensionPixelSize(R.dimen.px_8), context.getResources().getDimensionPixelSize(R.dimen.px_8), CommonRoundImageView.Type.TYPE_ALL);
            ((CommonRoundImageView) img2).setRoundCircle(context.getResources().getDimensionPixelSize(R.dimen.px_8), context.getResources().getDimensionPixelSize(R.dimen.px_8), CommonRoundImageView.Type.TYPE_ALL);

            // The first image drives every text field. A null title keeps the layout's text and an
            // empty color keeps its default, while a non-empty color goes to Color.parseColor,
            // which throws IllegalArgumentException on a string it cannot parse.
            if (entity.img != null && entity.img.get(0) != null) {
                ImageInfoEntity infoEntity = entity.img.get(0);
                if (infoEntity.main_title != null)
                    tvTitle1.setText(infoEntity.main_title);
                if (infoEntity.sub_title != null)
                    tvHint1.setText(infoEntity.sub_title);
                if (!TextUtils.isEmpty(infoEntity.main_text_color))
                    tvTitle1.setTextColor(Color.parseColor(infoEntity.main_text_color));
                if (!TextUtils.isEmpty(infoEntity.sub_text_color))
                    tvHint1.setTextColor(Color.parseColor(infoEntity.sub_text_color));
                // The picture is requested at px_136 by px_136 through PicUtil.PicUrlParse before
                // it is loaded into img1.
                if (infoEntity.img_url != null)
                    ImageLoadManager.loadImage(getContext(), PicUtil.PicUrlParse(infoEntity.img_url, getResources().getDimensionPixelSize(R.dimen.px_136), getResources().getDimensionPixelSize(R.dimen.px_136)), img1);
            }
            // Only the second image's picture is used here; its titles and colors are ignored in
            // this layout.
            if (entity.img != null && entity.img.get(1) != null) {
                ImageInfoEntity infoEntity = entity.img.get(1);
                if (infoEntity.img_url != null)
                    ImageLoadManager.loadImage(getContext(), PicUtil.PicUrlParse(infoEntity.img_url, getResources().getDimensionPixelSize(R.dimen.px_136), getResources().getDimensionPixelSize(R.dimen.px_136)), img2);
            }

            // The tag is also built from the first image.
            if (entity.img != null && entity.img.get(0) != null) {
                ImageInfoEntity infoEntity = entity.img.get(0);
                tag.initTag(infoEntity);
            }

            // The hot area and img1 both act on the first image, and img2 acts on the second.
            rlHot.setOnClickListener(new HotAreaClickListener(this, entity));

            img2.setOnClickListener(new SecondImageClickListener(this, entity));

            img1.setOnClickListener(new FirstImageClickListener(this, entity));
        } else {
            // In the split layout each image gets its own title and hint view.
            LayoutInflater.from(context).inflate(R.layout.item_main_page_average_area_split, this);
            TextView tvTitle1 = (TextView) findViewById(R.id.tv_title_1);
            TextView tvTitle2 = (TextView) findViewById(R.id.tv_title_2);
            TextView tvHint1 = (TextView) findViewById(R.id.tv_hint_1);
            TextView tvHint2 = (TextView) findViewById(R.id.tv_hint_2);

            ImageView img1 = (ImageView) findViewById(R.id.img_1);
            ImageView img2 = (ImageView) findViewById(R.id.img_2);

            // The first image fills the left title and hint, and its text color is applied further
            // down.
            if (entity.img != null && entity.img.get(0) != null) {
                ImageInfoEntity infoEntity = entity.img.get(0);
                if (infoEntity.main_title != null)
                    tvTitle1.setText(infoEntity.main_title);

                if (infoEntity.sub_title != null)
                    tvHint1.setText(infoEntity.sub_title);
            }
            // The hint is hidden whatever sub_title holds, so its text is set but never shown;
            // tvHint2 is handled the same way below.
            tvHint1.setVisibility(GONE);
            if (entity.img != null && entity.img.size() > 1 && entity.img.get(1) != null) {
                ImageInfoEntity infoEntity = entity.img.get(1);
                if (infoEntity.main_title != null)
                    tvTitle2.setText(infoEntity.main_title);

                if (infoEntity.sub_title != null)
                    tvHint2.setText(infoEntity.sub_title);
            }
            tvHint2.setVisibility(GONE);
            // Only the title color is taken here, because sub_text_color is not read in the split
            // layout.
            if (entity.img != null && entity.img.size() > 0 && entity.img.get(0) != null) {
                ImageInfoEntity infoEntity = entity.img.get(0);
                if (infoEntity.main_text_color != null && !TextUtils.isEmpty(infoEntity.main_text_color))
                    tvTitle1.setTextColor(Color.parseColor(infoEntity.main_text_color));
                // Split pictures are requested at px_136 by px_180, unlike the square px_136 size
                // of the combined layout.
                if (infoEntity.img_url != null)
                    ImageLoadManager.loadImage(getContext(), PicUtil.PicUrlParse(infoEntity.img_url, getResources().getDimensionPixelSize(R.dimen.px_136), getResources().getDimensionPixelSize(R.dimen.px_180)), img1);
            }
            if (entity.img != null && entity.img.size() > 1 && entity.img.get(1) != null) {
                ImageInfoEntity infoEntity = entity.img.get(1);
                if (infoEntity.main_text_color != null && !TextUtils.isEmpty(infoEntity.main_text_color))
                    tvTitle2.setTextColor(Color.parseColor(infoEntity.main_text_color));
                if (infoEntity.img_url != null)
                    ImageLoadManager.loadImage(getContext(), PicUtil.PicUrlParse(infoEntity.img_url, getResources().getDimensionPixelSize(R.dimen.px_136), getResources().getDimensionPixelSize(R.dimen.px_180)), img2);
            }

            // Each picture opens its own image: img1 the first and img2 the second.
            img2.setOnClickListener(new SplitSecondImageClickListener(this, entity));

            img1.setOnClickListener(new SplitFirstImageClickListener(this, entity));
        }
    }

    /**
     * Tap handler for the combined layout's hot area; it acts on the first image of the entity
     * captured when setUpView ran.
     */
    static class HotAreaClickListener implements android.view.View.OnClickListener {
        final MainPageAverageAreaViewItem owner;

        /**
         * This is a reference to the entity, so onClick reads the image list as it stands at tap
         * time.
         */
        final AverageAreaEntity entity;

        HotAreaClickListener(
                MainPageAverageAreaViewItem item, AverageAreaEntity areaEntity) {
            this.owner = item;
            this.entity = areaEntity;
        }

        public void onClick(View view) {
            // Every path out of onClick calls onClickEventExit after this enter call, including
            // the early return for a repeated tap.
            NBSActionInstrumentation.onClickEventEnter(view, this);
            // XClickUtil.isFastDoubleClick is keyed by this listener's hashCode. When it reports a
            // repeated tap, nothing is logged, tracked or opened.
            if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/view/MainPageAverageAreaViewItem$HotAreaClickListener");
            // The tap is logged locally and through SensorsDataAutoTrackHelper before any
            // navigation.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            {
                if (entity.img != null && entity.img.get(0) != null) {
                    ImageInfoEntity infoEntity = entity.img.get(0);
                    // A null main_title skips the stat event but does not stop the jump, and a
                    // null target_url skips the jump while the event is still sent.
                    if (infoEntity.main_title != null)
                        StatServiceUtil.trackEvent("main_page_operation_section", "function",
                                infoEntity.main_title);
                    if (infoEntity.target_url != null)
                        PluginWorkHelper.jump(infoEntity.target_url);
                }
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
        }
    }

    /**
     * Same flow as HotAreaClickListener, but for the second image; attached to img2 in the
     * combined layout.
     */
    static class SecondImageClickListener implements android.view.View.OnClickListener {
        final MainPageAverageAreaViewItem owner;

        final AverageAreaEntity entity;

        SecondImageClickListener(
                MainPageAverageAreaViewItem item, AverageAreaEntity areaEntity) {
            this.owner = item;
            this.entity = areaEntity;
        }

        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/view/MainPageAverageAreaViewItem$SecondImageClickListener");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            {
                // Index 1 is in bounds because setUpView attaches this listener only after
                // checking for at least two images.
                if (entity.img != null && entity.img.get(1) != null) {
                    ImageInfoEntity infoEntity = entity.img.get(1);
                    if (infoEntity.main_title != null)
                        StatServiceUtil.trackEvent("main_page_operation_section", "function",
                                infoEntity.main_title);
                    if (infoEntity.target_url != null)
                        PluginWorkHelper.jump(infoEntity.target_url);
                }
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
        }
    }

    /**
     * Same flow for img1 in the combined layout. It reads the first image, so a tap on img1 and a
     * tap on the hot area send the same stat event and open the same target.
     */
    static class FirstImageClickListener implements android.view.View.OnClickListener {
        final MainPageAverageAreaViewItem owner;

        final AverageAreaEntity entity;

        FirstImageClickListener(
                MainPageAverageAreaViewItem item, AverageAreaEntity areaEntity) {
            this.owner = item;
            this.entity = areaEntity;
        }

        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/view/MainPageAverageAreaViewItem$FirstImageClickListener");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            {
                if (entity.img != null && entity.img.get(0) != null) {
                    ImageInfoEntity infoEntity = entity.img.get(0);
                    if (infoEntity.main_title != null)
                        StatServiceUtil.trackEvent("main_page_operation_section", "function",
                                infoEntity.main_title);
                    if (infoEntity.target_url != null)
                        PluginWorkHelper.jump(infoEntity.target_url);
                }
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
        }
    }

    /**
     * Second-image tap handler for the split layout. It behaves like SecondImageClickListener and
     * differs only in the class path it passes to LocalLog.
     */
    static class SplitSecondImageClickListener implements android.view.View.OnClickListener {
        final MainPageAverageAreaViewItem owner;

        final AverageAreaEntity entity;

        SplitSecondImageClickListener(
                MainPageAverageAreaViewItem item, AverageAreaEntity areaEntity) {
            this.owner = item;
            this.entity = areaEntity;
        }

        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/view/MainPageAverageAreaViewItem$SplitSecondImageClickListener");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            {
                if (entity.img != null && entity.img.get(1) != null) {
                    ImageInfoEntity infoEntity = entity.img.get(1);
                    if (infoEntity.main_title != null)
                        StatServiceUtil.trackEvent("main_page_operation_section", "function",
                                infoEntity.main_title);
                    if (infoEntity.target_url != null)
                        PluginWorkHelper.jump(infoEntity.target_url);
                }
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
        }
    }

    /**
     * First-image tap handler for the split layout. It behaves like FirstImageClickListener apart
     * from the class path it logs.
     */
    static class SplitFirstImageClickListener implements android.view.View.OnClickListener {
        final MainPageAverageAreaViewItem owner;

        final AverageAreaEntity entity;

        SplitFirstImageClickListener(
                MainPageAverageAreaViewItem item, AverageAreaEntity areaEntity) {
            this.owner = item;
            this.entity = areaEntity;
        }

        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/view/MainPageAverageAreaViewItem$SplitFirstImageClickListener");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            {
                // With two images whose first has main_title "A" and a set target_url, a tap sends
                // one event ("main_page_operation_section", "function", "A") and then jumps to
                // that url.
                if (entity.img != null && entity.img.get(0) != null) {
                    ImageInfoEntity infoEntity = entity.img.get(0);
                    if (infoEntity.main_title != null)
                        StatServiceUtil.trackEvent("main_page_operation_section", "function",
                                infoEntity.main_title);
                    if (infoEntity.target_url != null)
                        PluginWorkHelper.jump(infoEntity.target_url);
                }
                // Exit is reached whether or not the first image was null.
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
        }
    }
}
