package com.torbedor.we.x2c;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Transform xml to code
 *
 */

public final class X2C {

    private final static SparseArray<IViewCreator> a = new SparseArray<>();

    public static void a(Activity activity, int layoutId) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity must not be null");
        }

        final View view = a((Context) activity, layoutId);
        if (view != null) {
            activity.setContentView(view);
        } else {
            activity.setContentView(layoutId);
        }
    }

    public static View inflate(Context context, int layoutId, ViewGroup parent) {
        return inflate(context, layoutId, parent, parent != null);
    }

    public static View inflate(Context context, int layoutId, ViewGroup parent, boolean attachToRoot) {
        return inflate(LayoutInflater.from(context), layoutId, parent, attachToRoot);
    }

    public static View inflate(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        return inflate(inflater, layoutId, parent, parent != null);
    }

    public static View inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToRoot) {
        final Context context = inflater.getContext();
        final View view = a(context, layoutId);
        if (view != null) {
            if (parent != null && attachToRoot) {
                parent.addView(view);
            }
            return view;
        }
        return inflater.inflate(layoutId, parent, attachToRoot);
    }

    public static View a(Context context, int layoutId) {
        IViewCreator creator = a.get(layoutId);
        if (creator == null) {
            try {
                int packageId = a(layoutId);
                String layoutName = context.getResources().getResourceName(layoutId);
                layoutName = layoutName.substring(layoutName.lastIndexOf("/") + 1);
                String className = "com.torbedor.we.x2c.X2C" + packageId + "_" + layoutName;
                Class targetClass = context.getClassLoader().loadClass(className);
                creator = (IViewCreator) targetClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (creator == null) {
                creator = new DefaultCreator();
            }
            a.put(layoutId, creator);
        }
        return creator.createView(context);
    }

    /**
     * Package id of a resource: the top byte of its id.
     */
    private static int a(int layoutId) {
        return layoutId >> 24;
    }

    private static class DefaultCreator implements IViewCreator {

        @Override
        public View createView(Context ctx) {
            return null;
        }
    }
}
