package com.torbedor.we.x2c;

import android.content.Context;
import android.view.View;

import com.torbedor.we.x2c.layouts.X2C45_View_Main_Page_Diamond_Area;

public class X2C45_view_main_page_diamond_area implements IViewCreator {
	@Override
	public View createView(Context ctx) {
		return new X2C45_View_Main_Page_Diamond_Area().createView(ctx);
	}
}
