package com.torbedor.we.x2c;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.TypedValue;

public final class X2CUtils {

   public static int a(Context context, int attrResId) {
        final TypedValue value = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(attrResId, value, true);
        TypedArray ta = theme.obtainStyledAttributes(value.resourceId, new int[]{attrResId});
        try {
            return ta.getResourceId(0, 0);
        } catch (Exception e) {
            return 0;
        } finally {
            ta.recycle();
        }
    }
}
