/*
 * Shows a horizontal row of tag chips for a list of tag ids. setInfo looks each id up in the
 * shared tag configuration and builds one bordered TextView per tag through createTagView. Each
 * chip's text and border use the tag's color, falling back to green. The whole view turns
 * INVISIBLE, keeping its space, when the list is empty, a lookup fails or throws, or no chip was
 * added. Drawing errors are logged instead of being thrown.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.YmtTagEntity;
import com.cyrotec.app.plugin.common.manager.YmtTagsConfigManager;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.ArrayList;

/**
 * 动态标签
 */
public class DynamicTagView extends LinearLayout {
    /**
     * Kept to create chips and read dimensions in setInfo and createTagView.
     */
    private Context context;
    private LinearLayout tagContainer;

    public DynamicTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public DynamicTagView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_dynamic_tag, this);
        tagContainer = (LinearLayout) findViewById(R.id.ll_dynamic_tag);
    }

    /**
     * tagIds must be non-null. The view is made visible first and later set back to INVISIBLE by
     * any failure below.
     */
    public void setInfo(ArrayList<Integer> tagIds) {
        if (tagIds.size() > 0) {
            setVisibility(View.VISIBLE);
            // Old chips are removed so that binding again replaces the previous tags instead of
            // appending to them.
            tagContainer.removeAllViews();
            tagContainer.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < tagIds.size(); i++) {
                try {
                    int id = tagIds.get(i);
                    YmtTagEntity ymtTag = YmtTagsConfigManager.getInstance().getYmtTagById(7, id);
                    // An unknown id ends the loop; chips already added stay in the container but
                    // the whole view is hidden. For ids [a, b, c] with b unknown, only a is added
                    // and nothing is shown.
                    if (ymtTag == null) {
                        setVisibility(View.INVISIBLE);
                        break;
                    }
                    TextView textView = createTagView(ymtTag);
                    if (textView != null) {
                        // Every chip except the last gets a right margin, so there is spacing only
                        // between chips; 12 is used when resources are unavailable.
                        if (i != tagIds.size() - 1) {
                            LayoutParams params = (LayoutParams) textView.getLayoutParams();
                            int px_6 = context.getResources() != null ? context.getResources().getDimensionPixelSize(R.dimen.px_6) : 12;
                            params.rightMargin = px_6;
                            textView.setLayoutParams(params);
                        }
                        tagContainer.addView(textView);
                    } else {
                        setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/DynamicTagView");
                    setVisibility(View.INVISIBLE);
                    e.printStackTrace();
                }
            }
            // Ensures an empty row never shows, even when every failure path above was skipped.
            if (tagContainer.getChildCount() == 0) {
                setVisibility(View.INVISIBLE);
            }
        } else {
            setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Chip height comes from the px_30 dimension and text size from px_22, both in pixels. An
     * empty or unparseable color string leaves green, since parseColor throws on bad input and
     * that exception is only logged here.
     */
    private TextView createTagView(YmtTagEntity ymtTag) {
        TextView textView = new TextView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.px_30));
        textView.setLayoutParams(layoutParams);
        textView.setText(ymtTag.getNameFull());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.px_22));
        int color = Color.GREEN;
        try {
            if (!TextUtils.isEmpty(ymtTag.color)) {
                color = Color.parseColor(ymtTag.color);
            }
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/DynamicTagView");
        }
        textView.setTextColor(color);
        textView.setBackgroundResource(R.drawable.bg_dynamic_tag_solid_with_corners);
        textView.setGravity(Gravity.CENTER);
        // mutate gives this chip its own drawable state, so setting its stroke does not recolor
        // other views that share the same background resource; the cast requires that resource to
        // be a shape drawable.
        GradientDrawable tagDrawable = (GradientDrawable) textView.getBackground().mutate();
        tagDrawable.setStroke(getResources().getDimensionPixelSize(R.dimen.px_1), color);
        return textView;
    }

    /**
     * Same guard as in the feed item view: a RuntimeException thrown while drawing children is
     * logged and printed instead of crashing the view.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/DynamicTagView");
            Trace.d("dispatchDraw error" + this.getClass().getName(), e.getMessage(), "com/cyrotec/app/mass/ymt_main/feedView/DynamicTagView");
            e.printStackTrace();
        }
    }
}
