package com.torbedor.we.x2c;

import android.content.Context;
import android.view.View;

import com.torbedor.we.x2c.layouts.X2C45_Grid_Item_Vs_Matrix_No_Line;

public class X2C45_grid_item_vs_matrix_no_line implements IViewCreator {
	@Override
	public View createView(Context ctx) {
		return new X2C45_Grid_Item_Vs_Matrix_No_Line().createView(ctx);
	}
}
