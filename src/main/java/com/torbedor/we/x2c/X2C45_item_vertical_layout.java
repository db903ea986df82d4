package com.torbedor.we.x2c;

import android.content.Context;
import android.view.View;

import com.torbedor.we.x2c.layouts.X2C45_Item_Vertical_Layout;

public class X2C45_item_vertical_layout implements IViewCreator {
	@Override
	public View createView(Context ctx) {
		return new X2C45_Item_Vertical_Layout().createView(ctx);
	}
}
