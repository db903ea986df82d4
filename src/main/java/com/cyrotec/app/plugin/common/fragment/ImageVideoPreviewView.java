package com.cyrotec.app.plugin.common.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrotec.app.plugin.common.entity.VideoPicPreviewEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;

import java.util.List;

/**
 * Full-screen preview of a moment's pictures and videos, laid over a feed list: it shows the tapped
 * entry with the author and the text, and hides itself when tapped.
 */
public class ImageVideoPreviewView extends FrameLayout {

    private final ImageView imageView;
    private final TextView textView;

    public ImageVideoPreviewView(Context context) {
        this(context, null);
    }

    public ImageVideoPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView = new TextView(context);
        textView.setTextColor(0xFFFFFFFF);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setOnClickListener(v -> setVisibility(GONE));
    }

    /** Shows entry {@code position} of {@code entries}; the video's preview picture stands for a video. */
    public void setUpView(List<VideoPicPreviewEntity> entries, String nickName, String customerId, boolean collected,
                          String content, String location, int position, boolean showCollect) {
        if (entries == null || entries.isEmpty()) {
            return;
        }
        VideoPicPreviewEntity entry = entries.get(Math.max(0, Math.min(position, entries.size() - 1)));
        ImageLoadManager.loadImage(getContext(), entry.getPre_url(), imageView);
        StringBuilder text = new StringBuilder(TextUtils.isEmpty(nickName) ? "" : nickName);
        if (!TextUtils.isEmpty(content)) text.append('\n').append(content);
        if (!TextUtils.isEmpty(location)) text.append('\n').append(location);
        textView.setText(text);
    }
}
