package com.cyrotec.app.mass.util;

import android.view.View;

/**
 * A list holder that finds each child view once (see the plugin's RecyclerViewHolderUtil).
 */
public class RecyclerViewHolderUtil extends com.cyrotec.app.plugin.common.util.RecyclerViewHolderUtil {

    public RecyclerViewHolderUtil(View itemView) {
        super(itemView);
    }
}
