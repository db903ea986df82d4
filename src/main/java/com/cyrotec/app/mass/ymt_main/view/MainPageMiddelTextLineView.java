package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

/**
 * A one-line text advert (the first entry's title); a tap opens the entry.
 */
public class MainPageMiddelTextLineView extends TextView {

    public MainPageMiddelTextLineView(Context context) {
        super(context);
        int padding = getResources().getDimensionPixelSize(R.dimen.px_24);
        setPadding(padding, padding / 2, padding, padding / 2);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setTextColor(getResources().getColor(R.color.color_999999));
    }

    public void setData(MainPageDataPageStructEntity entity) {
        if (entity == null || entity.list_data == null || entity.list_data.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        final MainPageListDataEntity item = entity.list_data.get(0);
        setText(item.title);
        setOnClickListener(v -> {
            if (!XClickUtil.isFastDoubleClick(hashCode(), v) && !TextUtils.isEmpty(item.target_url)) {
                PluginWorkHelper.jump(item.target_url);
            }
        });
    }
}
