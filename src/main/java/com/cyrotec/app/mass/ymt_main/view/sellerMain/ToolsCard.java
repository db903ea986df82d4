/*
 * Builds a card body that shows a node list as a fixed four-column grid of tool entries, each with
 * an icon and a title. getChildrenView creates the grid and hands the nodes to ToolAdapter, which
 * binds each node's display image and title into a recycled item view through ToolHolder. Tapping
 * an item passes that node's href_url to Helper.shellRouter.
 */
package com.cyrotec.app.mass.ymt_main.view.sellerMain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.BaseDisplay;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.Node;
import com.cyrotec.app.plugin.common.adapter.YmtBaseAdapter;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.util.SizeUtil;
import com.cyrotec.app.plugin.common.view.ExpandableHeightGridView;

import java.util.List;

public class ToolsCard extends BaseCard {

    public ToolsCard(Context context) {
        super(context);
    }

    @Override
    public View getChildrenView(List<Node> datas) {
        GridView gridView = new ExpandableHeightGridView(getContext());
        gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        gridView.setHorizontalSpacing(SizeUtil.px(R.dimen.px_16));

        ToolAdapter adapter = new ToolAdapter(datas, getContext());

        gridView.setAdapter(adapter);
        // The column count is fixed, so for example six nodes fill one row of four and a second
        // row of two.
        gridView.setNumColumns(4);
        return gridView;
    }

    class ToolAdapter extends YmtBaseAdapter<Node> {

        public ToolAdapter(List<Node> datas, Context context) {
            super(datas, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ToolHolder holder;
            // A view is inflated and its holder stored in the tag only when no recycled view is
            // supplied; otherwise the stored holder is reused, so the child lookups run once per
            // item view.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.view_seller_main_tool, null);
                holder = new ToolHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ToolHolder) convertView.getTag();
            }

            Node node = getItem(position);
            // Each node needs a non-null display description, because its image, title and URL are
            // read without a check.
            BaseDisplay display = node.getDisplayDesc();
            ImageLoadManager.loadImage(ToolsCard.this.getContext(), display.getImg(), holder.iconView);
            holder.titleView.setText(display.getTitle());
            // The listener is set again on every bind so a recycled view routes to this position's
            // URL, not an earlier one.
            convertView.setOnClickListener(view -> Helper.shellRouter(display.getHref_url()));
            return convertView;
        }
    }

    class ToolHolder {

        View itemView;
        ImageView iconView;
        TextView titleView;

        public ToolHolder(View convertView) {
            this.itemView = convertView;
            titleView = (TextView) convertView.findViewById(R.id.tv_seller_tool);
            iconView = (ImageView) convertView.findViewById(R.id.iv_seller_tool);
        }
    }
}
