/*
 * Turns home page layout entries into views. getViewType maps an entry's style string to an int
 * code. createView builds the view for that code, with full width and wrap-content height.
 * bindView computes the code again from the entity and casts the view, so the view it receives
 * must be one that createView made for the same entity style. An empty or unknown style gives 0,
 * which createView turns into a plain View and bindView ignores.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.cyrotec.app.mass.ymt_main.view.AtmosphereView;
import com.cyrotec.app.mass.ymt_main.view.MainPageAreaViewV2;
import com.cyrotec.app.mass.ymt_main.view.MainPageCategoryAreaView;
import com.cyrotec.app.mass.ymt_main.view.MainPageDiamondAreaViewV2;
import com.cyrotec.app.mass.ymt_main.view.MainPageTopLineViewV2;
import com.cyrotec.app.mass.ymt_main.view.sellerMain.Banner;
import com.cyrotec.app.plugin.common.entity.MainPageStructEntity;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * 首页view工厂
 */

public class MainPageViewHelperV2 {
    private static final int TYPE_HOME_AD = 0x1001;
    private static final int TYPE_HOME_SEARCH = 0x1002;
    private static final int TYPE_ATMOSPHERE = 0x0103; //atmosphere background
    private static final int TYPE_TOPLINE = -4096; //topline
    private static final int TYPE_DIAMOND = 0x1004;
    private static final int TYPE_CATEGORY = 0x1005;
    private static final int TYPE_TILE = 0x1006;

    /**
     * Returns 0 for an empty, null or unlisted style; otherwise the matching type constant.
     */
    public static int getViewType(MainPageStructEntity layoutEntity) {
        // TextUtils.isEmpty is also true for null, so past this check style is never null.
        if (TextUtils.isEmpty(layoutEntity.style)) {
            return 0;
        }
        if (layoutEntity.style != null) {
            switch (layoutEntity.style) {
                case "homePageAd":
                    return TYPE_HOME_AD;
                case "homePageSearch":
                    return TYPE_HOME_SEARCH;
                case "homePagePxImage":
                    return TYPE_ATMOSPHERE;
                case "homePageIcon1":
                    return TYPE_DIAMOND;
                case "homePageCategory":
                    return TYPE_CATEGORY;
                case "homePageTile":
                    return TYPE_TILE;
                case "topline":
                    return TYPE_TOPLINE;
            }
        }
        return 0;
    }

    /**
     * TYPE_HOME_SEARCH, 0 and any unlisted code fall through to a plain empty View, used as a
     * placeholder.
     */
    public static View createView(int viewType, Context context) {
        View view;
        switch (viewType) {
            case TYPE_HOME_AD:
                view = new Banner(context);
                break;
            case TYPE_ATMOSPHERE:
                view = new AtmosphereView(context);
                break;
            case TYPE_TILE:
                view = new MainPageAreaViewV2(context);
                break;
            case TYPE_HOME_SEARCH:
            default:
                view = new View(context);
                break;
            case TYPE_DIAMOND:
                view = new MainPageDiamondAreaViewV2(context);
                break;
            case TYPE_CATEGORY:
                view = new MainPageCategoryAreaView(context);
                break;
            case TYPE_TOPLINE:
                view = new MainPageTopLineViewV2(context);
                break;
        }
        // Every created view gets MATCH_PARENT width and WRAP_CONTENT height, whatever its type.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * The casts below throw ClassCastException if the view was not made by createView for the same
     * style.
     */
    public static void bindView(MainPageStructEntity entity, View view, FragmentManager fragmentManager) {

        int viewType = getViewType(entity);

        switch (viewType) {
            case TYPE_HOME_AD:
                if (entity.displayDesc != null) {
                    String adBlockId = entity.displayDesc.adBlockId;
                    // The ad block id is parsed as an int; a non-numeric value such as "12a"
                    // throws NumberFormatException, which is logged and shows no ad, while the
                    // background is still set.
                    if (adBlockId != null && !TextUtils.isEmpty(adBlockId)) {//广告位id
                        try {
                            int blockid = Integer.parseInt(adBlockId);
                            ((Banner) view).show(blockid);
                        } catch (Exception e) {
                            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/fragment/MainPageViewHelperV2");
                        }
                    }
                    ((Banner) view).setTotalBackground(entity);//背景图
                }
                break;
            case TYPE_ATMOSPHERE:
                ((AtmosphereView) view).setTotalBackground(entity);//背景图
                break;
            case TYPE_TILE:
                ((MainPageAreaViewV2) view).setUpView(entity);
                break;
            case TYPE_HOME_SEARCH:
                break;
            case TYPE_DIAMOND:
                ((MainPageDiamondAreaViewV2) view).initSubFunctions(entity);
                break;
            case TYPE_CATEGORY:
                ((MainPageCategoryAreaView) view).setUpView(entity);
                break;
            case TYPE_TOPLINE:
                // The topline view needs a FragmentManager; with null, the view is left unbound.
                if (fragmentManager != null) {
                    ((MainPageTopLineViewV2) view).setupView(fragmentManager);
                }
                break;
        }
    }
}
