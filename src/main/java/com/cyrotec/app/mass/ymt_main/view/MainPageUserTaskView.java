package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserGuideTaskEntity;

/**
 * Home-page task card. It stays hidden until setData gets an entity that is not hidden while the
 * card is still enabled.
 */
public class MainPageUserTaskView extends FrameLayout {
    private TextView tvTitle;
    private TextView tvDesc;
    private TextView tvButton;
    private ImageView ivClose;
    private TextView tvHint;
    /**
     * The close button clears this. Nothing in this class sets it back, so later setData calls
     * keep the card hidden.
     */
    boolean enabled = true;

    public MainPageUserTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_user_task, this);
        tvTitle = (TextView) findViewById(R.id.tv_user_task_title);
        tvDesc = (TextView) findViewById(R.id.tv_user_task_desc);
        tvButton = (TextView) findViewById(R.id.tv_user_task_button);
        ivClose = (ImageView) findViewById(R.id.iv_user_task_close);
        tvHint = (TextView) findViewById(R.id.tv_user_task_hint);
        ivClose.setAlpha(0.2f);
        // Starts hidden so an empty card never shows before data arrives.
        setVisibility(GONE);
    }

    public void setData(UserGuideTaskEntity entity) {
        // A null entity, a hidden entity or a closed card hides the view and keeps the earlier
        // texts and listeners.
        if (null == entity || entity.isHide() || !enabled) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);


        tvButton.setText(entity.button);
        tvDesc.setText(entity.desc);
        if (!TextUtils.isEmpty(entity.hint)) {
            tvHint.setText(Html.fromHtml(entity.hint));
        } else {
            tvHint.setText("");
        }
        tvTitle.setText(entity.title);

        // The views are reused on every call, so both branches set gravity and drawable to undo
        // what the previous entity set.
        if (null != entity.button && entity.button.contains("电话")) {
            tvButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_bottom_dial, 0, 0, 0);
            tvButton.setGravity(Gravity.CENTER_VERTICAL);
        } else {
            tvButton.setGravity(Gravity.CENTER);
            tvButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Listeners are replaced on each call so clicks use the current entity.
        tvButton.setOnClickListener(new MainPageUserTaskView$1(this, entity));

        ivClose.setOnClickListener(new MainPageUserTaskView$2(this));

        setOnClickListener(new MainPageUserTaskView$3(this, entity));
    }
}
