package com.cyrotec.app.sdk.chat.main.ymtinternal.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrotec.app.plugin.common.ui.indicator.RedDot;
import com.cyrotec.app.plugin.common.ui.indicator.RedDotStyle;
import com.cyrotec.app.sdk.chat.main.R;

/**
 * showType =="1" 显示小红点，
 * showType==“2” 显示数字
 */
public class MessageEntryView extends RelativeLayout {

    public static final String SHOW_TYPE_SPOT = "1";
    public static final String SHOW_TYPE_NUMBER = "2";
    private TextView nameView;

    private ImageView iconView;
    private RedDot numberDot;
    private String showType = SHOW_TYPE_NUMBER;
    private RedDot spotDot;

    public MessageEntryView(Context context) {
        super(context);
        initViews();
    }

    public MessageEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        readAttributes(attrs);
    }

    public MessageEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        readAttributes(attrs);
    }


    public MessageEntryView(Context context, AttributeSet attrs, int defStyleAttr,
                            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MessageEntryView);
        int iconRes = typedArray.getResourceId(R.styleable.MessageEntryView_icon, 0);
        String name = typedArray.getString(R.styleable.MessageEntryView_name);
        showType = typedArray.getString(R.styleable.MessageEntryView_showType);
        typedArray.recycle();

        setName(name);
        setIcon(iconRes);

    }

    private void initViews() {
        inflate(getContext(), R.layout.view_message_entry_view, this);
        spotDot = findViewById(R.id.tv_unread_spot);
        spotDot.init(RedDotStyle.UNREAD);
        nameView = findViewById(R.id.tv_category_name);
        iconView = findViewById(R.id.iv_icon);
        numberDot = findViewById(R.id.tv_unread_number);
        numberDot.init(RedDotStyle.NUMBER);
    }


    public void setIcon(int iconRes) {
        iconView.setImageResource(iconRes);
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setUnread(int unreadCount) {
        if (unreadCount <= 0) {
            spotDot.setVisibility(GONE);
            numberDot.setVisibility(GONE);
        } else {
            if (SHOW_TYPE_SPOT.equals(showType)) {
                spotDot.setVisibility(VISIBLE);
                numberDot.setVisibility(GONE);
            } else {
                numberDot.setVisibility(VISIBLE);
                spotDot.setVisibility(GONE);
                numberDot.setNumber(unreadCount);
            }
        }
    }
}
