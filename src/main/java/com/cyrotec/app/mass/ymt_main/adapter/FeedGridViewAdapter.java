/*
 * Fills a grid of picture and video previews for one feed entry, showing at most maxCount cells
 * and marking the last visible cell with the full item count when the list is longer. getView
 * sizes each cell from the screen width, shows a play badge for items with a video URL and loads
 * the preview image at that cell size. setBusinessCircle stores the entry and copies its stag
 * through setStag, and getView reads the stored entry while commentNum is still zero.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.adapter.YmtBaseAdapter;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.entity.VideoPicPreviewEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.ViewHolderUtil;
import com.cyrotec.app.util.DisplayUtil;

import java.util.List;

public class FeedGridViewAdapter extends YmtBaseAdapter<VideoPicPreviewEntity> {

    private int maxCount;
    private String stag;
    private UserBusinessCircleEntity businessCircle;
    private int commentNum;

    public FeedGridViewAdapter(List<VideoPicPreviewEntity> list, Context context, int maxCount) {
        super(list, context);
        this.maxCount = maxCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Three cells share the screen width left after subtracting the px_84 dimension, and each
        // is three quarters as tall as it is wide: a 1080-pixel screen with an 84-pixel dimension
        // gives 332 by 249, with integer division dropping fractions.
        int pricWidth = (DisplayUtil.getScreenWidth() - getContext().getResources().getDimensionPixelSize(R.dimen.px_84)) / 3;
        int priceHeight = pricWidth * 3 / 4;

        if (convertView == null) {

            convertView = View.inflate(getContext(), R.layout.item_dynamic_gridview_layout, null);

        }
        ImageView dynamicPic = (ImageView) ViewHolderUtil.get(convertView, R.id.iv_pic_dynamic_gridview);
        ImageView dynamicPlay = (ImageView) ViewHolderUtil.get(convertView, R.id.iv_play_dynamic_gridview);
        View clickView = ViewHolderUtil.get(convertView, R.id.view_click);
        TextView tv_count = (TextView) ViewHolderUtil.get(convertView, R.id.tv_count);

        // Hidden on every call because a recycled view may still show the count from an earlier
        // last cell.
        tv_count.setVisibility(View.GONE);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dynamicPic.getLayoutParams();

        layoutParams.width = pricWidth;
        layoutParams.height = priceHeight;

        dynamicPic.setLayoutParams(layoutParams);
        // The same params object is given to the click overlay, so it always matches the picture's
        // size.
        clickView.setLayoutParams(layoutParams);

        VideoPicPreviewEntity entity = getList().get(position);

        if (TextUtils.isEmpty(entity.getV_url())) {

            dynamicPlay.setVisibility(View.GONE);

        } else {

            dynamicPlay.setVisibility(View.VISIBLE);
        }

        // The placeholder is set before loading so a recycled view never shows the previous item's
        // picture, whether the new one is still loading or has no preview URL.
        dynamicPic.setImageResource(R.drawable.bg_default_search_result);

        if (!TextUtils.isEmpty(entity.getPre_url())) {

            // The preview URL is requested at the cell's pixel size.
            String imgUrl = PicUtil.PicUrlParse(entity.getPre_url(), pricWidth, priceHeight);

             ImageLoadManager.loadImage(getContext(),
                    imgUrl,
                    dynamicPic,
                    R.drawable.bg_default_search_result,
                    R.drawable.bg_default_search_result);

        }

        // Only when items are cut off: with maxCount 9 and 12 items, getCount gives 9 and position
        // 8 shows "12图".
        if (getList().size() > maxCount) {

            if (position == getCount() - 1) {

                tv_count.setVisibility(View.VISIBLE);
                tv_count.setText(getList().size() + "图");

            }

        }

        if (commentNum == 0) {

            commentNum = businessCircle.comment_num;

        }

        return convertView;
    }

    @Override
    public int getCount() {
        if (getList().size() > maxCount) {
            return maxCount;
        } else {
            return super.getCount();
        }
    }

    public void setStag(String stag) {

        this.stag = stag;

    }

    public void setBusinessCircle(UserBusinessCircleEntity businessCircle) {

        this.businessCircle = businessCircle;

        setStag(businessCircle.getStag());
    }
}
