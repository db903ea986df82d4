/*
 * Horizontal strip that rebuilds its one inner row on each initSubFunctions call, with one
 * vertical cell per node of the given item. Each cell holds a square picture, loaded through
 * ImageLoadManager from the node's cover image. When showTitle is set, the cell also gets a
 * single-line title under the picture. Tapping a cell opens the node's action target through
 * PluginWorkHelper.
 */
package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.plugin.common.entity.SearchCategoryEntity;
import com.cyrotec.app.plugin.common.entity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

/**
 * Horizontal row of the seckill block: one cell (picture, and the title when showTitle) per node
 * of the item; a tap opens the node's target.
 */
public class SeckillHorizonScrollView extends HorizontalScrollView {

    private final LinearLayout row;

    public SeckillHorizonScrollView(Context context) {
        this(context, null);
    }

    public SeckillHorizonScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeckillHorizonScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        addView(row);
    }

    public void initSubFunctions(SupplyItemInSupplyListEntity item, boolean showTitle) {
        // Old cells are removed before the null checks, so a null item or node list leaves the
        // strip empty instead of showing the previous item.
        row.removeAllViews();
        if (item == null || item.nodes == null) {
            return;
        }
        // The picture side is 90dp in pixels, e.g. 270 at density 3. The padding on each side of a
        // cell is a twelfth of that, which is 22px there after integer division.
        int size = (int) (90 * getResources().getDisplayMetrics().density);
        for (final SearchCategoryEntity node : item.nodes) {
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(size / 12, 0, size / 12, 0);
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new LinearLayout.LayoutParams(size, size));
            // A node without displayDesc still gets an empty picture cell and a click handler.
            if (node.displayDesc != null) {
                if (!TextUtils.isEmpty(node.displayDesc.coverImage)) {
                    ImageLoadManager.loadImage(getContext(), node.displayDesc.coverImage, image);
                }
                if (showTitle && !TextUtils.isEmpty(node.displayDesc.title)) {
                    TextView title = new TextView(getContext());
                    title.setText(node.displayDesc.title);
                    title.setSingleLine();
                    cell.addView(title);
                }
            }
            cell.setOnClickListener(v -> {
                // A cell whose node has no action target stays clickable, but a tap does nothing.
                if (!TextUtils.isEmpty(node.actionTarget)) {
                    PluginWorkHelper.jump(node.actionTarget);
                }
            });
            row.addView(cell);
        }
    }
}
