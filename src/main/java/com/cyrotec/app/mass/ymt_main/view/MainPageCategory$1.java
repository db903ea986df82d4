package com.cyrotec.app.mass.ymt_main.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;

class MainPageCategory$1 implements RadioGroup.OnCheckedChangeListener {
    final MainPageCategory category;

    MainPageCategory$1(MainPageCategory category) {
        this.category = category;
    }

    /**
     * Restyles every RadioButton so only the checked one uses the selected style. Then it passes
     * the checked tab's category id on.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int id = 0;
        String title = "";
        // switch fragment for category
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof RadioButton) {
                if (view.getId() == checkedId) {
                    ((RadioButton) view).setTextAppearance(category.getContext(), R.style.style_main_category_tab_selector);
                    // Centers the checked tab. For example, left 900, screen 1080 and width 200
                    // give 900 - 540 + 100 = 460.
                    category.categoryScrollView.scrollTo(view.getLeft() - DisplayUtil.getScreenWidth() / 2 + view.getWidth() / 2, 0);
                    try {
                        // A non-numeric tag leaves id at 0. The same happens when no child matches
                        // checkedId. Either way the main page is selected.
                        id = Integer.valueOf(view.getTag().toString().trim());
                    } catch (NumberFormatException e) {
                        LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageCategory$1");
                        e.printStackTrace();
                    }
                    title = ((RadioButton) view).getText().toString();
                } else {
                    ((RadioButton) view).setTextAppearance(category.getContext(), R.style.style_main_category_tab);
                }
            }
        }
        // Only real categories with a title are tracked. The main-page tab is not.
        if (!TextUtils.isEmpty(title) && id != 0) {
            StatServiceUtil.trackEvent(MainPageCategory.categorySection, "function", title);
        }
        // Always dispatched, including id 0, which hides the category container.
        MainPageCategory.dispatchCategorySelected(category, id);
    }
}
