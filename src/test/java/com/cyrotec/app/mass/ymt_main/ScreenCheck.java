package com.cyrotec.app.mass.ymt_main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * What a user of the phone can't use on a laid-out window: a control (a clickable view) or a text that is 0 px, off the
 * screen, or that a touch at its centre doesn't reach (another view takes it, or covers the text); a text in its
 * background's colour; a control with no word, picture or colour. What lies in a list, pager or scroll view beyond its
 * end, or under a view that floats over it, is reached by scrolling and left out.
 */
public final class ScreenCheck {

    private ScreenCheck() {
    }

    public static List<String> faults(View root) {
        List<String> out = new ArrayList<>();
        check(root, root, out);
        return out;
    }

    private static void check(View root, View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        boolean control = v.isClickable() || v.isLongClickable();
        boolean text = v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0;
        if (control || text) {
            Rect shown = new Rect();
            View scroller = scroller(v);
            boolean inScroller = scroller != null;
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                out.add(name(v) + " is 0 px (" + v.getWidth() + "x" + v.getHeight() + ")");
            } else if (!v.getGlobalVisibleRect(shown) || shown.width() * shown.height() * 2 < v.getWidth() * v.getHeight()) {
                if (!inScroller) out.add(name(v) + " is off the screen or cut off (shown " + shown.toShortString() + ")");
            } else {
                View top = control ? handler(root, v, shown.centerX(), shown.centerY()) : painter(root, shown.centerX(), shown.centerY());
                // what floats over a list or pager (a bar, a tip) is scrolled from under; within it, it covers
                boolean floating = inScroller && top != null && !within(top, scroller);
                if (top != null && top != v && !within(top, v) && !(text && !control && within(v, top)) && !floating) {
                    out.add(name(v) + (control ? " is not reached by a touch: " : " is covered by ") + name(top));
                } else if (text && cut((TextView) v)) {
                    out.add(name(v) + " shows its text cut off");
                } else if (text && contrast(((TextView) v).getCurrentTextColor(), background(root, v)) < 1.5) {
                    out.add(name(v) + " is in its background's colour");
                } else if (control && !(v instanceof android.widget.AdapterView) && !paints(v)) {
                    out.add(name(v) + " shows no word, picture or colour");
                }
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) check(root, g.getChildAt(i), out);
        }
    }

    /** The view that takes a touch at (x, y), as ViewGroup dispatches it: the topmost child first, then the group. */
    private static View handler(View v, View target, int x, int y) {
        if (v.getVisibility() != View.VISIBLE || !contains(v, x, y)) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View h = handler(g.getChildAt(i), target, x, y);
                if (h != null) return h;
            }
        }
        // the action bar takes every touch on it, clickable or not
        boolean takes = v.isClickable() || v.isLongClickable() || v instanceof androidx.appcompat.widget.ActionBarContainer;
        return takes || v == target ? v : null;
    }

    /** The topmost view drawn at (x, y): one with a background, a picture or a text. */
    private static View painter(View v, int x, int y) {
        if (v.getVisibility() != View.VISIBLE || !contains(v, x, y)) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View p = painter(g.getChildAt(i), x, y);
                if (p != null) return p;
            }
        }
        boolean drawn = v.getBackground() != null && v.getAlpha() > 0
                || v instanceof ImageView && ((ImageView) v).getDrawable() != null
                || v instanceof TextView && ((TextView) v).getText().length() > 0;
        return drawn ? v : null;
    }

    /** A word, a hint, a picture or a colour; else a pixel it draws itself (native graphics draw as a phone does). */
    private static boolean paints(View v) {
        if (v.getBackground() != null || v instanceof ImageView && ((ImageView) v).getDrawable() != null
                || v instanceof TextView && (((TextView) v).getText().toString().trim().length() > 0
                || ((TextView) v).getHint() != null && ((TextView) v).getHint().length() > 0)) return true;
        if (v instanceof TextView) {
            for (Drawable d : ((TextView) v).getCompoundDrawables()) if (d != null) return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (g.getChildAt(i).getVisibility() == View.VISIBLE && paints(g.getChildAt(i))) return true;
            }
            return false;
        }
        if (v.getWidth() == 0 || v.getHeight() == 0) return false;
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        int[] pixels = new int[v.getWidth() * v.getHeight()];
        b.getPixels(pixels, 0, v.getWidth(), 0, 0, v.getWidth(), v.getHeight());
        for (int p : pixels) {
            if (Color.alpha(p) > 0) return true;
        }
        return false;
    }

    private static boolean contains(View v, int x, int y) {
        Rect r = new Rect();
        return v.getGlobalVisibleRect(r) && r.contains(x, y);
    }

    /** Whether v is inner, or inner itself. */
    private static boolean within(View v, View outer) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == outer) return true;
        }
        return false;
    }

    private static View scroller(View v) {
        for (View p = v.getParent() instanceof View ? (View) v.getParent() : null; p != null;
                p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.canScrollVertically(1) || p.canScrollVertically(-1) || p.canScrollHorizontally(1) || p.canScrollHorizontally(-1)
                    || p.getScrollY() != 0 || p.getScrollX() != 0
                    || p instanceof android.widget.AdapterView || p instanceof androidx.viewpager.widget.ViewPager
                    || p instanceof androidx.recyclerview.widget.RecyclerView) return p;
        }
        return null;
    }

    /** Lines of text that don't fit in the view's height. */
    private static boolean cut(TextView t) {
        return t.getLayout() != null && t.getLayout().getLineBottom(Math.min(t.getLineCount(), Math.max(1, t.getMaxLines())) - 1)
                > t.getHeight() - t.getCompoundPaddingTop() - t.getCompoundPaddingBottom() + 2;
    }

    /** The colour behind the text: of the last plain background drawn before it under its centre; null over a picture. */
    private static Integer background(View root, View v) {
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        Integer[] last = {Color.WHITE};
        behind(root, v, r.centerX(), r.centerY(), last, new boolean[1]);
        return last[0];
    }

    private static void behind(View p, View v, int x, int y, Integer[] last, boolean[] reached) {
        if (reached[0] || p.getVisibility() != View.VISIBLE || p.getAlpha() == 0 || !contains(p, x, y)) return;
        Drawable d = p.getBackground();
        Integer color = d instanceof ColorDrawable ? Integer.valueOf(((ColorDrawable) d).getColor())
                : d instanceof GradientDrawable && ((GradientDrawable) d).getColor() != null
                ? Integer.valueOf(((GradientDrawable) d).getColor().getDefaultColor()) : null;
        if (color != null && Color.alpha(color) > 200) last[0] = color;
        else if (d != null && color == null || p instanceof ImageView && ((ImageView) p).getDrawable() != null) last[0] = null;
        if (p == v) {
            reached[0] = true;
        } else if (p instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) p;
            for (int i = 0; i < g.getChildCount(); i++) behind(g.getChildAt(i), v, x, y, last, reached);
        }
    }

    /** No contrast fault where the background is unknown (null): the highest ratio. */
    private static double contrast(int a, Integer b) {
        if (b == null) return Double.MAX_VALUE;
        double la = Color.luminance(a) + 0.05;
        double lb = Color.luminance(b) + 0.05;
        return Math.max(la, lb) / Math.min(la, lb);
    }

    private static String name(View v) {
        String id = "";
        try {
            if (v.getId() != View.NO_ID) id = " id=" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            id = " id=0x" + Integer.toHexString(v.getId());
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return v.getClass().getSimpleName() + id + text + " @" + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight();
    }
}
