/*
 * Builds a horizontal search bar in code: a back label, a single-line input that takes all spare
 * width, and a search label. Both clicks call listeners that are looked up at click time, so they
 * can be set or replaced after construction, and a null listener is simply skipped. init applies
 * the look, while setText, setMaxLength and getInput let callers work on the input directly.
 */
package com.cyrotec.app.plugin.common.ui.bar;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Search bar: back, the input and a "搜索" button that hands the input's text to the search
 * listener. Back tells the back listener and closes the page.
 */
public class SearchBar extends LinearLayout {

    public enum SearchBarStyle {
        /** Grey rounded input on a white bar. */
        A
    }

    public interface OnSearchListener {
        void onSearch(String text);
    }

    public interface IOnBackListener {
        void onBack();
    }

    private final EditText input;
    private OnSearchListener searchListener;
    private IOnBackListener backListener;

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12dp in pixels, used as padding on both labels; at density 3.0 this is 36px.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);

        TextView back = new TextView(context);
        back.setText("<");
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        back.setPadding(pad, pad, pad, pad);
        // The back listener runs before finish, so it can still act on the page. finish happens
        // only when the bar's context is itself an Activity; a wrapping context skips it.
        back.setOnClickListener(v -> {
            if (backListener != null) {
                backListener.onBack();
            }
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        addView(back);

        input = new EditText(context);
        input.setSingleLine();
        input.setHint("搜索");
        input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Zero width with weight 1 gives the input all the space left after the two labels.
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        TextView search = new TextView(context);
        search.setText("搜索");
        search.setPadding(pad, pad, pad, pad);
        search.setOnClickListener(v -> {
            if (searchListener != null) {
                // Passes the raw text, untrimmed and possibly empty.
                searchListener.onSearch(input.getText().toString());
            }
        });
        addView(search);
    }

    /**
     * Gives the same look for any style value: a white bar and a grey input with 16dp corners.
     */
    public void init(SearchBarStyle style) {
        setBackgroundColor(0xffffffff);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xfff2f2f2);
        background.setCornerRadius(16 * getResources().getDisplayMetrics().density);
        input.setBackground(background);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        // Side padding is twice the vertical padding; at density 2 this is 32px left and right and
        // 16px top and bottom.
        input.setPadding(pad * 2, pad, pad * 2, pad);
    }

    /** This bar offers no voice input, so there is nothing to show or hide. */
    public void setShowTalkInputNew(boolean show) {
    }

    public void setMaxLength(int maxLength) {
        // Replaces every filter on the input with this single length limit, so a filter added
        // earlier through getInput is dropped.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setText(String text) {
        input.setText(text);
        // Moves the cursor to the end of the new text.
        input.setSelection(input.getText().length());
    }

    public EditText getInput() {
        return input;
    }

    public void setSearchListener(OnSearchListener listener) {
        this.searchListener = listener;
    }

    public void setOnBackListener(IOnBackListener listener) {
        this.backListener = listener;
    }
}
