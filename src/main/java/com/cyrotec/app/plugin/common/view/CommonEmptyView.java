/*
 * Builds an empty or error panel in code as a vertical, horizontally centred stack of a picture,
 * grey text and a button that starts hidden. Every setter returns the view so calls can be
 * chained. The Builder creates the panel with a default info icon and a title. setButton sets the
 * text and also decides whether the button shows, and setStyle replaces the button's rounded
 * background. The constructor applies the outline style, so a button shown later already has that
 * look.
 */
package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Empty or error state: a picture, a line of text and an optional button (login, retry ...).
 */
public class CommonEmptyView extends LinearLayout {

    /**
     * A platform drawable, so the default picture needs no resource from this module.
     */
    public static final int EMPTY_IMAGE_DEFAULT = android.R.drawable.ic_menu_info_details;

    private final ImageView imageView;
    private final TextView descView;
    private final Button button;

    public CommonEmptyView(Context context) {
        this(context, null);
    }

    public CommonEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // 12dp at the current density, used as the padding above and below the text.
        int gap = (int) (12 * getResources().getDisplayMetrics().density);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        descView = new TextView(context);
        descView.setGravity(Gravity.CENTER);
        descView.setTextColor(0xff999999);
        descView.setPadding(0, gap, 0, gap);
        addView(descView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        button = new Button(context);
        button.setVisibility(GONE);
        addView(button, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Style 1 takes the outline branch of setStyle and gives the default look.
        setStyle(1);
    }

    public CommonEmptyView setImage(int resId) {
        imageView.setImageResource(resId);
        // Resource id 0 hides the image so it takes no space in the column.
        imageView.setVisibility(resId == 0 ? GONE : VISIBLE);
        return this;
    }

    public CommonEmptyView setDesc(String desc) {
        descView.setText(desc);
        return this;
    }

    /** Shows the button with this text; an empty text hides it. */
    public CommonEmptyView setButton(String text) {
        button.setText(text);
        // Both null and "" count as empty and hide the button.
        button.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        return this;
    }

    /** Button look: 2 is a filled green button, anything else a green outline. */
    public CommonEmptyView setStyle(int style) {
        // Each call builds a fresh drawable, so nothing from an earlier style stays on the button.
        GradientDrawable background = new GradientDrawable();
        // The corners are 4dp at the current density.
        background.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        if (style == 2) {
            background.setColor(0xff00ac8b);
            button.setTextColor(0xffffffff);
        } else {
            // Transparent fill with a 2px outline; the outline width is in pixels and is not
            // scaled by density.
            background.setColor(0);
            background.setStroke(2, 0xff00ac8b);
            button.setTextColor(0xff00ac8b);
        }
        button.setBackground(background);
        return this;
    }

    public CommonEmptyView setOnButtonClickListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
        return this;
    }

    public static class Builder {
        private final Context context;
        private int image = EMPTY_IMAGE_DEFAULT;
        private String title;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder image(int resId) {
            this.image = resId;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public CommonEmptyView build() {
            // The default icon is applied even if image() was never called, and image(0) hides the
            // picture. The builder never sets button text, so its views have no button.
            return new CommonEmptyView(context).setImage(image).setDesc(title);
        }
    }
}
