package com.cyrotec.app.sdk.chat.main.ymtinternal.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MessageContentView extends AppCompatTextView {


    public MessageContentView(Context context) {
        this(context, null);
    }

    public MessageContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initData(String tags, String msg) {
        CharSequence txt = msg;
        if (tags != null && tags.length() > 0) {
            tags = "[" + tags + "]";
            msg = tags + " " + msg;
            SpannableStringBuilder spannable = new SpannableStringBuilder(msg);
            spannable.setSpan(new ForegroundColorSpan(0xFFF6625F), 0, tags.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            txt = spannable;
        }
        this.setText(txt);

    }
}
