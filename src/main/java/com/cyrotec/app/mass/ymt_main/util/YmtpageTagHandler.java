package com.cyrotec.app.mass.ymt_main.util;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.cyrotec.app.mass.manager.NativePageJumpManager;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.xml.sax.XMLReader;

/**
 * Turns <yp href="..."> text </yp> in Html.fromHtml input into a clickable span that opens the
 * href through NativePageJumpManager.
 */
public class YmtpageTagHandler implements Html.TagHandler {
    public static final String YP_TAG = "yp";
    public static final String EXTRA_JUMPS_FROM_CHATTING = "jumpsFromChatting";
    private Context context;

    public YmtpageTagHandler(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void handleTag(final boolean opening, final String tag, Editable output, final XMLReader xmlReader) {
        // Attributes are read only when a yp tag opens, and the map is cleared first, so a yp
        // tag without href gets no href from another tag.
        if (tag.toLowerCase().equals(YP_TAG)) {

            // set the start tag
            if (opening) {
                attributes.clear();
                captureTagAttributes(xmlReader);
                recordSpanStart(tag, output, xmlReader);
            }
            // set the end tag
            else {
                applyLinkSpan(tag, output, xmlReader);
            }

        }
    }

    /**
     * Only one start offset is kept. A nested yp opening overwrites the outer start before the
     * outer tag closes.
     */
    private int spanStart = 0;

    public void recordSpanStart(String tag, Editable output, XMLReader xmlReader) {
        spanStart = output.length();

    }

    public void applyLinkSpan(String tag, Editable output, XMLReader xmlReader) {
        int stop = output.length();
        String url = attributes.get("href");
        output.setSpan(new YMTTextSpan(url), spanStart, stop,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    }

    final HashMap<String, String> attributes = new HashMap<String, String>();

    /**
     * Reads the current element's attributes through the parser's private fields theNewElement,
     * theAtts, data and length. If any lookup fails, the exception is logged and no attribute is
     * added.
     */
    private void captureTagAttributes(XMLReader xmlReader) {
        try {
            Field elementField = xmlReader.getClass().getDeclaredField(
                    "theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Object atts = attsField.get(element);
            Field dataField = atts.getClass().getDeclaredField("data");
            dataField.setAccessible(true);
            String[] data = (String[]) dataField.get(atts);
            Field lengthField = atts.getClass().getDeclaredField("length");
            lengthField.setAccessible(true);
            int len = (Integer) lengthField.get(atts);
            for (int i = 0; i < len; i++) {
                // Each attribute occupies 5 entries in the data array: the name at +1, the value at +4
                attributes.put(data[(i * 5) + 1], data[(i * 5) + 4]);
            }

        } catch (Exception e) {
            LocalLog.log(e);
            Log.d(YP_TAG, "Exception: " + e);
        }
    }

    private class YMTTextSpan extends ClickableSpan implements View.OnClickListener {
        private String url;

        public YMTTextSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View v) {
            LocalLog.log(v);
            try {
                Intent intent = NativePageJumpManager.getInstance().createIntent(context, url);
                // The opened page receives jumpsFromChatting=true.
                intent.putExtra(EXTRA_JUMPS_FROM_CHATTING, true);
                context.startActivity(intent);
            } catch (NativePageJumpManager.NullReturnException e) {
                LocalLog.log(e);
                e.printStackTrace();
            }
        }

    }

}
