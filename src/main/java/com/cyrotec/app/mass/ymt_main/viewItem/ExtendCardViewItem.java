/*
 * Card that turns a list of row nodes into a vertical stack of image rows. Each row node's
 * children become images in one horizontal line, each with weight 1, so they share the row's spare
 * width. Each image loads from its child's display, and it opens the child's URL on click only
 * when that URL is not empty. The finished container is returned for the caller to place.
 */
package com.cyrotec.app.mass.ymt_main.viewItem;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.BaseDisplay;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.Node;
import com.cyrotec.app.mass.ymt_main.view.sellerMain.BaseCard;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;

import java.util.List;

public class ExtendCardViewItem extends BaseCard {

    public ExtendCardViewItem(Context context) {
        super(context);
    }

    @Override
    public View getChildrenView(List<Node> nodeList) {
        final LinearLayout ll = new LinearLayout(getContext());
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundResource(R.drawable.bg_shape_corner_down);
        // These are FrameLayout params: full width, content height, and a top margin of the px_32
        // dimension in pixels.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, getResources().getDimensionPixelSize(R.dimen.px_32), 0, 0);
        ll.setLayoutParams(params);

        for (Node node : nodeList) {
            LinearLayout line = new LinearLayout(getContext());
            line.setOrientation(LinearLayout.HORIZONTAL);
            line.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // A row whose child list is null or empty is still added as an empty line. For
            // example, rows with 2 and 0 children give two lines, and the second holds no images.
            List<Node> colList = node.getNodes();
            if (colList != null && !ListUtil.isEmpty(colList)) {
                LinearLayout.LayoutParams colParams;
                for (Node colNode : colList) {
                    final BaseDisplay display = colNode.getDisplayDesc();
                    colParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    colParams.weight = 1;
                    ImageView colImg = new ImageView(getContext());
                    // FIT_XY stretches the picture to the view's bounds, and adjustViewBounds lets
                    // the content height follow the picture's aspect ratio.
                    colImg.setScaleType(ImageView.ScaleType.FIT_XY);
                    colImg.setAdjustViewBounds(true);
                    colImg.setLayoutParams(colParams);
                    ImageLoadManager.loadImage(getContext(), display.getImg(), colImg);
                    final String link = display.getUrl();
                    // With a null or empty link the image gets no listener. The final link is
                    // captured per column, so each image opens its own URL.
                    if (link != null && !TextUtils.isEmpty(link)) {
                        colImg.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // hashCode() here is the anonymous listener's, so each image's
                                // fast-click check is keyed separately; a click it flags does
                                // nothing.
                                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                                    return;
                                }
                                PluginWorkHelper.jump(link);
                            }
                        });
                    }
                    line.addView(colImg);
                }
            }
            ll.addView(line);
        }
        return ll;
    }

}
