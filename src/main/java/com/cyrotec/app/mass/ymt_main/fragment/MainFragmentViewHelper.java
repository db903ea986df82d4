/*
 * Maps a main-page data entry to a view kind, then builds and fills that view. getViewType turns
 * the entry's model_type string into a type number, createView builds the matching view for that
 * number, and bindView pushes the entry's data into it. bindView works out the type again from the
 * data, so the view passed in must come from createView with the type of the same entry. An
 * unknown or empty model_type yields 0, which createView turns into a plain empty View and
 * bindView leaves alone.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.mass.ymt_main.apiEntity.MainDataEntity;
import com.cyrotec.app.mass.ymt_main.view.HorizontalListView;
import com.cyrotec.app.mass.ymt_main.view.MainPageBannerView;
import com.cyrotec.app.mass.ymt_main.view.SubMainView;
import com.cyrotec.app.mass.ymt_main.view.TempMainView;

public class MainFragmentViewHelper {

    private static final int VIEW_TYPE_BANNER = 1;
    private static final int VIEW_TYPE_HORIZONTAL_ITEM = 2;
    private static final int VIEW_TYPE_MAIN_LIST_TAB = 3;
    /**
     * No model_type string in getViewType yields this value; createView treats it like any unknown
     * type.
     */
    private static final int VIEW_TYPE_RESERVED = 4;
    public static final int VIEW_TYPE_TEMP_MAIN = 5;

    public static View createView(int viewType, Context context) {
        AppMethodBeat.i(32947);
        Log.d("gtygty", "gtygty getView: viewType == " + viewType);
        View view;
        switch (viewType) {
            case VIEW_TYPE_BANNER:
                view = new MainPageBannerView(context);
                break;
            case VIEW_TYPE_HORIZONTAL_ITEM:
                view = new HorizontalListView(context);
                break;
            case VIEW_TYPE_MAIN_LIST_TAB:
                view = new SubMainView(context);
                break;
            case VIEW_TYPE_TEMP_MAIN:
                view = new TempMainView(context);
                break;
            case VIEW_TYPE_RESERVED:
            default:
                view = new View(context);
                break;
        }

        // Every view, including the plain fallback, gets full width and content height so the
        // parent can lay it out.
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        AppMethodBeat.o(32947);
        return view;
    }

    public static int getViewType(MainDataEntity data) {
        AppMethodBeat.i(32948);
        // An empty or null model_type returns 0, but data itself must be non-null, which bindView
        // checks before calling here. Each return closes the trace with the same number the method
        // opened it with.
        if (TextUtils.isEmpty(data.model_type)) {
            AppMethodBeat.o(32948);
            return 0;
        }
        switch (data.model_type) {
            case "banner":
                AppMethodBeat.o(32948);
                return VIEW_TYPE_BANNER;
            case "horizontal_item":
                AppMethodBeat.o(32948);
                return VIEW_TYPE_HORIZONTAL_ITEM;
            case "main_list_tab":
                AppMethodBeat.o(32948);
                return VIEW_TYPE_MAIN_LIST_TAB;
            case "temp_main":
                AppMethodBeat.o(32948);
                return VIEW_TYPE_TEMP_MAIN;
            default:
                AppMethodBeat.o(32948);
                return 0;
        }
    }

    public static void bindView(MainDataEntity data, View view, FragmentManager fragmentManager) {
        AppMethodBeat.i(86567);
        if (data == null) {
            AppMethodBeat.o(86567);
            return;
        }
        // Only banner and main list tab entries get data here; horizontal item and temp main views
        // are created but not filled by this method. The casts throw ClassCastException if the
        // view was built for another type.
        switch (getViewType(data)) {
            case VIEW_TYPE_BANNER:
                MainPageBannerView mainPageBannerView = (MainPageBannerView) view;
                mainPageBannerView.setupView(data.banner_list);
                break;
            case VIEW_TYPE_MAIN_LIST_TAB:
                SubMainView subMainView = (SubMainView) view;
                subMainView.setupView(data.subList, fragmentManager);
                break;
        }
        AppMethodBeat.o(86567);
    }
}
