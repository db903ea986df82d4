/*
 * Fills a title line from an entity's title_info: the left text, an optional hint with a divider,
 * and a right link that jumps to target_url when tapped. The layout is inflated in the
 * inflateAndInitView override, and setUpView runs the base class setup before filling the texts.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

public class MainPageHighTitleLineView extends MainPageBaseView {
    private TextView leftTextView;
    private TextView hintView;
    private View dividerView;
    private TextView rightView;

    public MainPageHighTitleLineView(Context context) {
        super(context);
    }

    @Override
    protected void inflateAndInitView() {
        LayoutInflater.from(context).inflate(R.layout.view_main_page_high_title_line, this);
        leftTextView = (TextView) findViewById(R.id.tv_title_line_left);
        hintView = (TextView) findViewById(R.id.tv_title_line_hint);
        dividerView = findViewById(R.id.iv_hint_divider);
        rightView = (TextView) findViewById(R.id.tv_title_right);
    }

    @Override
    public void setUpView(MainPageDataPageStructEntity pageStructEntity) {
        super.setUpView(pageStructEntity);
        // A missing title_info returns early and leaves texts from any earlier call in place;
        // pageStructEntity itself must not be null.
        if (pageStructEntity.title_info == null)
            return;
        final MainPageListDataEntity title_info = pageStructEntity.title_info;
        // An empty left_text keeps whatever text was shown before instead of clearing it.
        if (!TextUtils.isEmpty(title_info.left_text))
            leftTextView.setText(title_info.left_text);
        if (!TextUtils.isEmpty(title_info.hint)) {
            hintView.setText(title_info.hint);
            dividerView.setVisibility(VISIBLE);
        } else {
            hintView.setText("");
            dividerView.setVisibility(GONE);
        }
        // The link needs both right_text and target_url. The click passes target_url to jump as it
        // is, with no trimming or prefix check.
        if (!TextUtils.isEmpty(title_info.right_text) && !TextUtils.isEmpty(title_info.target_url)) {
            rightView.setVisibility(VISIBLE);
            rightView.setText(title_info.right_text);
            rightView.setOnClickListener(v -> {
                //跳转链接
                PluginWorkHelper.jump(title_info.target_url);
            });
        } else
            rightView.setVisibility(GONE);
    }
}
