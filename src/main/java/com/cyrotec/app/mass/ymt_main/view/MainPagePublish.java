/*
 * Shows one publish shortcut tile: an icon and a name inflated from a fixed layout. Setters load
 * the icon by URL, set the title and size the tile to one column of the screen width, and they
 * ignore null input, leaving whatever the tile showed before.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.util.DisplayUtil;

public class MainPagePublish extends LinearLayout {

    public static final String categorySection = "main_page_category_section";

    private LinearLayout publishItemLayout;
    private ImageView pushIcon;
    private TextView pushNameText;
    public MainPagePublish(Context context) {
        super(context);
        initView(context);
    }

    public MainPagePublish(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_main_page_publish_item, this);

        publishItemLayout = (LinearLayout) findViewById(R.id.ll_publish_item);
        pushIcon = (ImageView) findViewById(R.id.iv_icon_push);
        pushNameText = (TextView) findViewById(R.id.tv_push_name);
    }

    public void setMarginLeft(int size, int column) {
        // Tile width is the screen width minus six px_16 gaps, split across column tiles with
        // integer division. For example, a 1080 px screen with px_16 = 16 px and 4 columns gives
        // (1080 − 96) / 4 = 246 px. Height is fixed at px_198, size becomes the left margin, and
        // column must be non-zero.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((DisplayUtil.getScreenWidth() - getContext().getResources().getDimensionPixelSize(R.dimen.px_16) * 6) / column, getContext().getResources().getDimensionPixelSize(R.dimen.px_198));
        params.setMargins(size, 0, 0, 0);
        publishItemLayout.setLayoutParams(params);
    }

    public void setTitle(String title) {
        if (pushNameText!=null && title!=null){
            pushNameText.setText(title);
        }
    }

    public void loadImagUrl(String url) {
        if (pushIcon!=null && url!=null){
            ImageLoadManager.loadImage(getContext(),url,pushIcon);
        }
    }
}
