package com.cyrotec.app.plugin.common.util;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds a child view of a list row once and keeps it in the row's tag for the next bind. A row
 * whose tag is already used for something else is searched each time.
 */
public class ViewHolderUtil {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View row, int id) {
        Object tag = row.getTag();
        if (tag != null && !(tag instanceof SparseArray)) {
            return (T) row.findViewById(id);
        }
        SparseArray<View> holder = (SparseArray<View>) tag;
        if (holder == null) {
            holder = new SparseArray<>();
            row.setTag(holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = row.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
