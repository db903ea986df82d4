/*
 * Fills a two-column area from a struct entity. The layout string in its display description
 * picks, for each column, either one single-block item or one two-block item. Nodes are handed out
 * in order, left column first. Each setUpView call empties both columns first, so calling it again
 * rebuilds them rather than appending. A null entity or an empty node list hides the whole view.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.DisplayDescEntity;
import com.cyrotec.app.plugin.common.entity.MainPageStructEntity;
import com.cyrotec.app.plugin.common.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 两栏布局，每栏为 A（单块）或 BB（上下两块）：
 * <p>
 * 大-上下
 * 上下-上下
 */

public class MainPageAverageAreaViewV2 extends LinearLayout {
    private Context context;
    private LinearLayout leftLayout, rightLayout;

    public MainPageAverageAreaViewV2(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MainPageAverageAreaViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_main_page_average_area_v2, this);
        leftLayout = (LinearLayout) findViewById(R.id.ll_left);
        rightLayout = (LinearLayout) findViewById(R.id.ll_right);
    }

    public void setUpView(MainPageStructEntity mainPageStructEntity, boolean isMainPage) {
        if (mainPageStructEntity == null || ListUtil.isEmpty(mainPageStructEntity.nodes)) {
            Log.e("avg_area", "MainPageAverageAreaViewV2 empty");
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        leftLayout.removeAllViews();
        rightLayout.removeAllViews();

        final DisplayDescEntity displayDescEntity = mainPageStructEntity.displayDesc;
        // A missing or empty layout string returns here, leaving the view visible with both
        // columns already emptied.
        if (displayDescEntity == null || displayDescEntity.layout == null || TextUtils.isEmpty(displayDescEntity.layout)) {
            return;
        }
        // 右栏从左栏已占用的节点之后开始取
        int nodeIndex = 0;
        List<MainPageStructEntity> nodes = mainPageStructEntity.nodes;
        // Worked example: layout "ABB" puts node 0 on the left and nodes 1 and 2 on the right,
        // while "BBBB" puts nodes 0 and 1 on the left and nodes 2 and 3 on the right. If node 0 is
        // null under a left A, nodeIndex stays 0 and the right column starts from node 0.
        if (getLeftType(displayDescEntity.layout).equals("A")) {
            if (nodes != null && !ListUtil.isEmpty(nodes)) {
                MainPageStructEntity mainNode = nodes.get(0);
                if (mainNode != null) {
                    leftLayout.addView(new MainPageAViewItem(getContext(), mainNode, isMainPage));
                    nodeIndex = 1;
                }
            }
        } else {
            if (nodes != null && !ListUtil.isEmpty(nodes)) {
                // The whole list is passed, and the two-block item reads only its first two
                // entries. It hides itself if fewer than two exist, yet nodeIndex still advances
                // by two.
                leftLayout.addView(new MainPageBBViewItem(getContext(), nodes, isMainPage));
                nodeIndex = 2;
            }
        }

        if (getRightType(displayDescEntity.layout).equals("A")) {
            if (nodes != null && !ListUtil.isEmpty(nodes) && nodes.size() > nodeIndex) {
                MainPageStructEntity mainNode = nodes.get(nodeIndex);
                if (mainNode != null) {
                    rightLayout.addView(new MainPageAViewItem(getContext(), mainNode, isMainPage));
                }
            }
        } else {
            // Needs two nodes from nodeIndex onward; with only one left, the right column stays
            // empty.
            if (nodes != null && !ListUtil.isEmpty(nodes) && nodes.size() > nodeIndex + 1) {
                List<MainPageStructEntity> rightNodes = new ArrayList<>();
                rightNodes.add(nodes.get(nodeIndex));
                rightNodes.add(nodes.get(nodeIndex + 1));
                rightLayout.addView(new MainPageBBViewItem(getContext(), rightNodes, isMainPage));
            }
        }
    }

    /**
     * Anything not starting with "A" counts as "BB", so a lone "A" makes both columns single
     * blocks. A null layout would throw here, which setUpView guards against.
     */
    public String getLeftType(String layout) {
        return layout.startsWith("A") ? "A" : "BB";
    }

    public String getRightType(String layout) {
        return layout.endsWith("A") ? "A" : "BB";
    }
}
