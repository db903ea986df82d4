/*
 * Builds a vertical list of rows in code from a module's list_data, each row a cropped picture and
 * a title of up to two lines. setUpView records the model id and builds the rows, and
 * getDynamicData rebuilds them only for an entity with that id. A null or empty list hides the
 * whole view. The RxEvents binding is held only while the view is attached and its window has
 * focus.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.StatServiceUtil;

import java.util.List;

/**
 * Picture-and-text adverts: one row per entry with its picture and title; a tap opens the entry.
 * A "dynamic_data" event with the same model id replaces the rows.
 */
public class MainPageArticalDataView extends MainPageBaseView {
    private LinearLayout rows;
    /**
     * The id is set by setUpView; entities from other modules are ignored by getDynamicData.
     */
    private int modelId;
    /**
     * This is non-null exactly while the view is bound to RxEvents.
     */
    private UnBinder binder;

    public MainPageArticalDataView(Context context) {
        super(context);
    }

    @Override
    protected void inflateAndInitView() {
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setUpView(MainPageDataPageStructEntity entity) {
        super.setUpView(entity);
        // The entity must be non-null here, because its model id is read directly.
        modelId = entity.model_id;
        bindRows(entity.list_data);
    }

    public void getDynamicData(MainPageDataPageStructEntity entity) {
        if (entity != null && entity.model_id == modelId) {
            bindRows(entity.list_data);
        }
    }

    private void bindRows(List<MainPageListDataEntity> items) {
        // Old rows are removed before the empty check, so an empty update leaves no stale rows
        // behind.
        rows.removeAllViews();
        if (items == null || items.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Rows use the full padding on the sides and half of it above and below; the picture size
        // comes from dimension resources.
        int padding = getResources().getDimensionPixelSize(R.dimen.px_24);
        int picWidth = getResources().getDimensionPixelSize(R.dimen.px_200);
        int picHeight = getResources().getDimensionPixelSize(R.dimen.px_140);
        for (final MainPageListDataEntity item : items) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            ImageView picture = new ImageView(context);
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoadManager.loadImage(context, item.img, picture);
            row.addView(picture, new LinearLayout.LayoutParams(picWidth, picHeight));
            TextView title = new TextView(context);
            title.setMaxLines(2);
            title.setPadding(padding, 0, 0, 0);
            title.setTextColor(getResources().getColor(R.color.color_333333));
            title.setText(item.title);
            // A width of zero with weight 1 gives the title all the row width left after the
            // picture.
            row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.setOnClickListener(v -> {
                // A tap on an entry without a target URL does nothing, and no stat is tracked for
                // it.
                if (XClickUtil.isFastDoubleClick(hashCode(), v) || TextUtils.isEmpty(item.target_url)) {
                    return;
                }
                StatServiceUtil.trackEvent("main_page_artical_section", "function", item.title);
                PluginWorkHelper.jump(item.target_url);
            });
            rows.addView(row);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binding needs both attachment and window focus; the null check prevents a second
        // binding.
        if (hasWindowFocus() && binder == null) {
            binder = RxEvents.getInstance().binding(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The binding is released before super, and the field is reset so a later attach can bind
        // again.
        if (binder != null) {
            binder.unbind();
            binder = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Focus gain binds and focus loss unbinds, so updates sent while another window has focus
        // are not received.
        if (hasWindowFocus) {
            if (binder == null) {
                binder = RxEvents.getInstance().binding(this);
            }
        } else if (binder != null) {
            binder.unbind();
            binder = null;
        }
    }
}
