package com.torbedor.we.x2c;

import android.content.Context;
import android.view.View;

import com.torbedor.we.x2c.layouts.X2C45_List_Waterfull_Item_V2;

public class X2C45_list_waterfull_item_v2 implements IViewCreator {
	@Override
	public View createView(Context ctx) {
		return new X2C45_List_Waterfull_Item_V2().createView(ctx);
	}
}
