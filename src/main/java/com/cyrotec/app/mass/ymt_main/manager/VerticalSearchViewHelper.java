/*
 * Maps vertical search page nodes to section views for a RecyclerView adapter in three steps.
 * getViewType turns a node's style string into a type constant, and createView builds the matching
 * view with row layout params. bindView then fills a view from its node, choosing by the view's
 * class. The three must stay in step: a new style needs a constant, a case in both switches and a
 * branch in bindView, or it ends up as an empty row.
 */
package com.cyrotec.app.mass.ymt_main.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.mass.ymt_main.feedView.VSCategoryView;
import com.cyrotec.app.mass.ymt_main.feedView.VSDiamondAreaView;
import com.cyrotec.app.mass.ymt_main.feedView.VSHotWordView;
import com.cyrotec.app.mass.ymt_main.feedView.VSMaterialView;
import com.cyrotec.app.mass.ymt_main.feedView.VSSupplyListView;
import com.cyrotec.app.mass.ymt_main.feedView.VSTabView;
import com.cyrotec.app.plugin.common.entity.MainPageStructEntity;

/**
 * Rows of the vertical search page: a node's style picks the section view. Styles without a view
 * (such as the title node "vsSearch") get an empty row.
 */
public class VerticalSearchViewHelper {
    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_TAB = 1;
    public static final int TYPE_ICON = 2;
    public static final int TYPE_HOT_WORD = 3;
    public static final int TYPE_MATERIAL = 4;
    public static final int TYPE_CATEGORY = 5;
    /**
     * The supply lists of the suggested tabs; MainVerticalSearchAdapter keeps this holder to reach
     * the nested list.
     */
    public static final int TYPE_LIST = 7;

    public static int getViewType(MainPageStructEntity entity) {
        // Checked first because a switch on a null String throws a NullPointerException.
        if (entity == null || entity.style == null) {
            return TYPE_EMPTY;
        }
        // Matching is exact and case-sensitive, so "VSIcon" falls to default and gets TYPE_EMPTY.
        switch (entity.style) {
            case "vsSuggestTab":
                return TYPE_TAB;
            case "vsIcon":
                return TYPE_ICON;
            case "vsHotWord":
                return TYPE_HOT_WORD;
            case "vsMaterial":
                return TYPE_MATERIAL;
            case "vsCategory":
                return TYPE_CATEGORY;
            case "vsList":
                return TYPE_LIST;
            default:
                return TYPE_EMPTY;
        }
    }

    public static View createView(int viewType, Context context) {
        View view;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        switch (viewType) {
            case TYPE_TAB:
                view = new VSTabView(context);
                break;
            case TYPE_ICON:
                view = new VSDiamondAreaView(context);
                break;
            case TYPE_HOT_WORD:
                view = new VSHotWordView(context);
                break;
            case TYPE_MATERIAL:
                view = new VSMaterialView(context);
                break;
            case TYPE_CATEGORY:
                view = new VSCategoryView(context);
                break;
            case TYPE_LIST:
                view = new VSSupplyListView(context);
                // The supply list row is as tall as the RecyclerView instead of wrapping its
                // content.
                height = ViewGroup.LayoutParams.MATCH_PARENT;
                break;
            default:
                view = new View(context);
                // Unknown types get a plain View of height 0, so an unmatched node keeps its
                // position in the list but takes no space.
                height = 0;
                break;
        }
        // Every row spans the list's width; RecyclerView.LayoutParams are used because the view
        // becomes a RecyclerView row.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    /**
     * searchKey (the page's trade type) names the page in the click statistics and is the
     * channel of the supply lists.
     */
    public static void bindView(MainPageStructEntity entity, View view, int position, String searchKey) {
        // Dispatch goes by the view's class, not by entity.style, so the view must come from
        // createView. A plain empty-row View matches no branch and is left as it is. Every section
        // except the supply list also gets setTotalBackground from the same node.
        if (view instanceof VSTabView) {
            ((VSTabView) view).setUpView(entity, searchKey);
            ((VSTabView) view).setTotalBackground(entity);
        } else if (view instanceof VSDiamondAreaView) {
            ((VSDiamondAreaView) view).initSubFunctions(entity, searchKey);
            ((VSDiamondAreaView) view).setTotalBackground(entity);
        } else if (view instanceof VSHotWordView) {
            ((VSHotWordView) view).setUpView(entity, searchKey);
            ((VSHotWordView) view).setTotalBackground(entity);
        } else if (view instanceof VSMaterialView) {
            ((VSMaterialView) view).setUpView(entity, searchKey);
            ((VSMaterialView) view).setTotalBackground(entity);
        } else if (view instanceof VSCategoryView) {
            ((VSCategoryView) view).setUpView(entity, searchKey);
            ((VSCategoryView) view).setTotalBackground(entity);
        } else if (view instanceof VSSupplyListView) {
            ((VSSupplyListView) view).setUpView(entity, searchKey);
        }
    }
}
