package com.cyrotec.app.plugin.common.util;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

public class TextViewLinesUtil {

    /** How many lines the TextView's text takes when laid out in the given width (pixels). */
    public static int getTextViewLines(TextView textView, int width) {
        CharSequence text = textView.getText();
        int contentWidth = Math.max(1, width - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight());
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), textView.getPaint(), contentWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                .setIncludePad(textView.getIncludeFontPadding())
                .build();
        return layout.getLineCount();
    }
}
