/*
 * Overrides setText so each text it receives is scanned for "@name：" runs, and every match gets a
 * blue, non-underlined clickable span. Tapping a span passes the matched text to whatever listener
 * is set at that moment. The LinkMovementMethod set in the constructor is what routes taps to the
 * spans. Null or empty text goes straight to the platform without scanning.
 */
package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text of a forwarded post: each "@name：" of the forward chain is a link that hands that text
 * (with its "@" and colon) to the item click listener.
 */
public class ForwardTextView extends TextView {

    public interface OnItemClickListener {
        void onClick(String text);
    }

    private static final Pattern NAME = Pattern.compile("@[^@：:]+[：:]");

    private OnItemClickListener itemClickListener;

    public ForwardTextView(Context context) {
        this(context, null);
    }

    public ForwardTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForwardTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without this movement method the spans are drawn but taps never reach them.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null || text.length() == 0) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = NAME.matcher(text);
        while (matcher.find()) {
            // Each span captures its own matched text, so every link reports only its own name.
            final String name = matcher.group();
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The listener is read at tap time, so a listener set after setText still
                    // receives clicks.
                    if (itemClickListener != null) {
                        itemClickListener.onClick(name);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(0xff3c78d8);
                    ds.setUnderlineText(false);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // BufferType.SPANNABLE replaces the caller's buffer type so the spans are kept.
        super.setText(spannable, BufferType.SPANNABLE);
    }
}
