package com.cyrotec.app.mass.ymt_main.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;

/**
 * Icon, name and unread badge. Type "1" shows only a dot, any other type shows the count.
 */
public class MessageEntryView extends RelativeLayout {
    private int iconResId;
    private String name;

    public static final String TYPE_ONE = "1";
    public static final String TYPE_TWO = "2";
    private String type = TYPE_TWO;

    private TextView categoryName;
    private ImageView iconView;
    private TextView unreadNumber;
    private TextView unreadSpot;

    /**
     * This constructor skips applyAttributes, so type stays TYPE_TWO and the icon and name stay
     * empty until the setters are called.
     */
    public MessageEntryView(Context context) {
        super(context);
        initViews();
    }

    public MessageEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        applyAttributes(attrs);
    }

    public MessageEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        applyAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MessageEntryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
        applyAttributes(attrs);
    }

    /**
     * Indices follow the MessageEntryView styleable: 0 name, 1 icon, 2 type. A missing type
     * attribute gives null, which setUnread treats like TYPE_TWO.
     */
    private void applyAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MessageEntryView);

        iconResId = typedArray.getResourceId(1, 0);
        name = typedArray.getString(0);
        type = typedArray.getString(2);

        setName(name);
        setIcon(iconResId);
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_message_entry_view, this);

        unreadSpot = (TextView) findViewById(R.id.tv_unread_spot);
        categoryName = (TextView) findViewById(R.id.tv_category_name);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        unreadNumber = (TextView) findViewById(R.id.tv_unread_number);
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setName(String name) {
        categoryName.setText(name);
    }

    public void setUnread(int unread) {
        // Zero or negative counts hide both badges.
        if (unread <= 0) {
            unreadSpot.setVisibility(GONE);
            unreadNumber.setVisibility(GONE);
        } else {
            if (TYPE_ONE.equals(type)) {
                unreadSpot.setVisibility(VISIBLE);
                unreadNumber.setVisibility(GONE);
            } else {
                unreadNumber.setVisibility(VISIBLE);
                unreadSpot.setVisibility(GONE);
                // Passed as a String so setText does not treat the number as a resource id.
                unreadNumber.setText(unread + "");
            }
        }

    }

}
