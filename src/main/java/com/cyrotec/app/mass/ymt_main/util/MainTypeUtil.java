/*
 * Builds one home page section view from a MainPageStructEntity, choosing the view class by its
 * style string. A null or unrecognized style yields an empty plain View. Every result gets
 * MATCH_PARENT width, and its height is WRAP_CONTENT unless the style sets it. The class also
 * holds a shared interval value and an int-array maximum helper.
 */
package com.cyrotec.app.mass.ymt_main.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.view.AtmosphereView;
import com.cyrotec.app.mass.ymt_main.view.MainPageAreaViewV2;
import com.cyrotec.app.mass.ymt_main.view.MainPageCategoryAreaView;
import com.cyrotec.app.mass.ymt_main.view.MainPageDiamondAreaViewV2;
import com.cyrotec.app.mass.ymt_main.view.MainPageTenBillionView;
import com.cyrotec.app.mass.ymt_main.view.MainPageTopLineViewV2;
import com.cyrotec.app.mass.ymt_main.view.MainPageVerticalAreaView;
import com.cyrotec.app.mass.ymt_main.view.PorcelainAreaView;
import com.cyrotec.app.mass.ymt_main.view.sellerMain.Banner;
import com.cyrotec.app.plugin.common.entity.MainPageStructEntity;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;

public class MainTypeUtil {

	/**
	 * The argument is multiplied by 1000 before it is stored; for example, 3 becomes 3000.
	 */
	public static void setIntervalMillis(long intervalMills) {
		MainTypeUtil.intervalMillis = intervalMills * 1000;
	}

	/**
	 * This initial value is 5 seconds, stored in milliseconds like the setter's input.
	 */
	private static long intervalMillis = 5 * 1000;

	public static long getIntervalMillis() {
		return intervalMillis;
	}

	public static View createStructView(MainPageStructEntity struct, Context context) {
		View view = new View(context);
		// Only the "homePageVs" and "tab" styles replace this default height.
		int height = ViewGroup.LayoutParams.WRAP_CONTENT;
		if (struct.style != null) {
			switch (struct.style) {
				case "homePageCategory":
					view = new MainPageCategoryAreaView(context);
					((MainPageCategoryAreaView)view).setUpView(struct);
					break;
				case "homePageVs":
					view = new MainPageVerticalAreaView(context);
					((MainPageVerticalAreaView)view).setUpView(struct);
					height = context.getResources().getDimensionPixelSize(R.dimen.px_152);
					break;
				case "homePageIcon1":
					view = new MainPageDiamondAreaViewV2(context);
					((MainPageDiamondAreaViewV2)view).initSubFunctions(struct);
					break;
				case "topline":
					// The top-line view is created without being given the struct.
					view = new MainPageTopLineViewV2(context);
					break;
				case "tab":
					view = new PorcelainAreaView(context);
					// The height scales as 148 per 750 pixels of screen width; for example, a 1080
					// px wide screen gives 1080/750·148 = 213.
					height = (int) (DisplayUtil.getScreenWidth() / 750d * 148);
					((PorcelainAreaView)view).setUpView(struct);
					break;
				case "supplyCategorySale":
					view = new MainPageTenBillionView(context);
					((MainPageTenBillionView)view).setUpView(struct);
					break;
				case "homePageTile":
					view = new MainPageAreaViewV2(context);
					((MainPageAreaViewV2)view).setUpView(struct);
					break;
				case "homePagePxImage":
					view = new AtmosphereView(context);
					((AtmosphereView)view).setTotalBackground(struct);
					break;
				case "homePageAd":
					view = new Banner(context);
					// The banner is set up only when a non-empty ad block id is present; otherwise
					// it stays unconfigured.
					if(struct.displayDesc != null){
						String adBlockId = struct.displayDesc.adBlockId;
						if(adBlockId != null && !TextUtils.isEmpty(adBlockId)){
							// A non-numeric id throws NumberFormatException at the first parse and
							// is logged; the padding, page and background calls before it have
							// already run.
							try {
								((Banner)view).setPaddingBottom();
								((Banner)view).setBannerFormPage("main_page");
								((Banner)view).setTotalBackground(struct);
								((Banner)view).setTag(Integer.parseInt(adBlockId));
								((Banner)view).show(Integer.parseInt(adBlockId), 234);
							} catch (Exception e) {
								LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/util/MainTypeUtil");
							}
						}
					}
					break;
			}
		}
		// These params replace any layout params the section view set on itself during setup.
		view.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height));
		return view;
	}

	/**
	 * 寻找最大值
	 * @param array 数组
	 * @return 最大值
	 */
	public static int findMax(int[] array) {
		// An empty array returns Integer.MIN_VALUE, and a null array throws NullPointerException
		// in the loop.
		int max = Integer.MIN_VALUE;
		for (int value : array) {
			if(value > max) {
				max = value;
			}
		}
		return max;
	}
}
