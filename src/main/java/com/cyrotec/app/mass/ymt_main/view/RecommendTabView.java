/*
 * Acts as a tab button that shows a title and subtitle taken from a MainPageListTitleEntity.
 * setTitle also stores the entity's tag, which getData returns. setChecked mirrors the checked
 * flag into the selected state of both text views, so their selector resources switch together.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.MainPageListTitleEntity;

public class RecommendTabView extends LinearLayout {
    private Context context;
    private TextView titleView;
    private TextView subTitleView;
    private boolean checked = false;

    /**
     * Stays 0 until setTitle is called.
     */
    private int tag = 0;

    public RecommendTabView(Context context) {
        super(context);
        initView(context);
    }

    public RecommendTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_button_recommend, this);
        titleView = findViewById(R.id.title);
        subTitleView = findViewById(R.id.sub_title);
    }

    /**
     * The entity must not be null, because its fields are read directly.
     */
    public void setTitle(MainPageListTitleEntity title) {
        titleView.setText(title.title);
        subTitleView.setText(title.sub_title);
        this.tag = title.tag;
    }

    /**
     * Only the selected state of the two text views changes; this layout's own state is left as it
     * was.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        titleView.setSelected(this.checked);
        subTitleView.setSelected(this.checked);
    }

    public int getData() {
        return tag;
    }

    /**
     * 为true时隐藏副标题（顶部样式），否则显示副标题
     */
    public void showTopStyle(boolean show){
        subTitleView.setVisibility(show? GONE:VISIBLE);
    }
}
