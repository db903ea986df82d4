/*
 * Draws one image from a list inside a vertical strip. The float progress set by setPercent picks
 * both the image and its height. setImages fills the list and a bitmap cache keyed by each entry.
 * Integer resource ids are decoded at once. String URLs are loaded asynchronously through
 * Universal Image Loader, whose listener adds each result to the cache. Once the cache holds as
 * many bitmaps as the list has entries, the view redraws. A placeholder decoded in the constructor
 * stands in for any image not yet cached, and for every position while the list is empty.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 弹力轮播图
 */
public class BounceWheelView extends View {
    /**
     * Entries are either String URLs or Integer drawable ids, and each entry is also its own key
     * in bitmapCache.
     */
    private List<Object> images = new ArrayList<Object>();
    private Map<Object, Bitmap> bitmapCache = new HashMap<Object, Bitmap>();
    private float percent;//滚动进度，整数部分为当前项
    private Paint paint;
    private int placeholderResId;//默认显示的图片
    private RectF drawRect;
    private Rect srcRect;
    private int itemHeight = 20;
    private int itemWidth = 20;
    private int itemSpacing = 20;
    /**
     * Only stored and logged here. It does not affect which item is drawn.
     */
    private int index;
    /**
     * Recomputed from percent on every draw.
     */
    private int baseIndex;
    private Bitmap placeholderBitmap;

    public BounceWheelView(Context context) {
        this(context, null);
    }

    public BounceWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BounceWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The attributes are read by index 0 to 3, so their order must match the styleable
        // declaration. The defaults are the loading drawable, 160px, 160px and 20px, and they
        // replace the field initialisers above.
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.BounceWheelView);
        //解析参数
        placeholderResId = arr.getResourceId(0, R.drawable.default_img_loading);
        itemHeight = arr.getDimensionPixelOffset(1, 160);
        itemWidth = arr.getDimensionPixelOffset(2, 160);
        itemSpacing = arr.getDimensionPixelOffset(3, 20);
        paint = new Paint();
        placeholderBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), placeholderResId);
        drawRect = new RectF(0, 0, itemWidth, itemHeight);
        srcRect = new Rect(0, 0, itemWidth, itemHeight);
        arr.recycle();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 绘制过程
     */
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        LogUtil.log("ondraw>>" + percent);
        canvas.save();
        // Example: with percent 2.4, baseIndex is 2 and the fraction is 0.4. With a view height of
        // 500 and itemHeight 160, the top is 500*0.4 - 160/2 = 120. The integer part is used
        // directly as the list position passed to getBitmapAt.
        baseIndex = (int) percent;
        LogUtil.log("ondraw_" + index + "= " + baseIndex);
        float item_index_scrollToPercent = percent - baseIndex;
        // The horizontal position centres the item; integer division truncates odd widths.
        drawItem(canvas, getHeight() * item_index_scrollToPercent - itemHeight / 2, getWidth() / 2 - itemWidth / 2, baseIndex);
        canvas.restore();
    }

    /**
     * 向下渲染
     *
     * @param canvas 画板
     * @param top    目标图形的纵坐标
     * @param x      目标图形的横坐标
     * @param time   顶部图形的位置
     */
    private void drawItemsDown(Canvas canvas, float top, float x, int time) {
        // Recursion stops once the next item would start below the view.
        if (top > getHeight()) {
            return;
        }
        float y = top;
        // Each recursive call advances one slot by itemHeight + itemSpacing. The modulo wraps the
        // list position so the list repeats downward.
        int bitmapPos = time % images.size();
        drawItem(canvas, y, x, bitmapPos);
        drawItemsDown(canvas, y + itemHeight + itemSpacing, x, bitmapPos + 1);
    }

    /**
     * 向上渲染
     *
     * @param canvas
     * @param top
     * @param x
     * @param time
     */
    private void drawItemsUp(Canvas canvas, float top, float x, int time) {
        float y = top;
        if (y + itemHeight < 0) {
            return;
        }
        // A negative position is shifted by the list size before the modulo. With 3 images, -1
        // becomes 2, so drawing upward wraps to the last image.
        time = time < 0 ? images.size() + time : time;
        int bitmapPos = time % images.size();
        drawItem(canvas, y, x, bitmapPos);
        drawItemsUp(canvas, y - itemHeight - itemSpacing, x, bitmapPos - 1);
    }

    /**
     * 渲染单个图片
     *
     * @param canvas
     * @param top
     * @param x
     * @param time
     */
    private void drawItem(Canvas canvas, float top, float x, int time) {
        // An item lying wholly above or below the view is skipped without touching drawRect.
        if (top > getHeight() || top + itemHeight < 0) {
            return;
        }
        drawRect.left = x;
        drawRect.right = x + itemWidth;
        drawRect.top = top;
        drawRect.bottom = top + itemHeight;
        if (getBitmapAt(time) != null) {
            // A null source rect scales the whole bitmap into drawRect, so any bitmap size is
            // stretched to itemWidth by itemHeight.
            canvas.drawBitmap(getBitmapAt(time), null, drawRect, paint);
        }
    }

    /**
     * Returns the placeholder when the list is empty or the entry's bitmap has not been cached
     * yet, so drawing never waits on a load.
     */
    private Bitmap getBitmapAt(int position) {
        if (ListUtil.isEmpty(images)) {
            return placeholderBitmap;
        } else {
            if (bitmapCache.get(images.get(position)) == null) {
                return placeholderBitmap;
            } else {
                return bitmapCache.get(images.get(position));
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setImages(List<Object> images) {
        if (this.images != null) {
            // The list is copied rather than kept, so later changes to the caller's list do not
            // affect this view.
            this.images.clear();
            this.images.addAll(images);
        }
        if (bitmapCache != null) {
            bitmapCache.clear();
        }
        // Duplicate entries share one cache key, so the cache size can match the list size only
        // when every entry is distinct.
        for (int i = 0; i < images.size(); i++) {
            Object item = images.get(i);
            if (item instanceof String) {
                // The flag is true for every entry except the last.
                ImageLoader.getInstance().loadImage((String) item, new MyImageLoadListner(i == images.size() - 1 ? false : true));
            } else if (item instanceof Integer) {
                bitmapCache.put(item, NBSBitmapFactoryInstrumentation.decodeResource(getResources(), (Integer) item));
                // Resource decodes finish in this loop, so a list holding only resource ids
                // redraws as soon as its last id is decoded.
                if (bitmapCache.size() == images.size()) {
                    invalidate();
                }
            }
        }
    }

    private class MyImageLoadListner implements ImageLoadingListener {
        boolean notLastItem = false;

        public MyImageLoadListner(boolean isRegister) {
            this.notLastItem = isRegister;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            LogUtil.log("onLoadingStarted");
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            LogUtil.log("onLoadingFailed");
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            LogUtil.log("onLoadingCancelled");
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A failed or cancelled load adds nothing to the cache, so the count-based redraw
            // below does not happen for that list.
            if (loadedImage != null) {
                // The result is keyed by the URI the loader reports, which matches the String
                // entry used in the list.
                bitmapCache.put(imageUri, loadedImage);
                LogUtil.log("imageloadfinish ＝ " + imageUri + index);
                if (bitmapCache.size() == images.size())
                // 确保所有的图片都已经缓存了
                {
                    LogUtil.log("imageloadfinish");
                    invalidate();
                }
            }

        }
    }

    /**
     * Setting the progress only requests a redraw; onDraw reads the value later.
     */
    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }

    /**
     * 得到灰度图片
     *
     * @param sourceimg
     * @return
     */
    public static Bitmap toGrayBitmap(Bitmap sourceimg) {
        int height = sourceimg.getHeight();
        // The output is a new ARGB_8888 bitmap of the same size; the source is not changed.
        Bitmap grayImg = Bitmap.createBitmap(sourceimg.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(grayImg);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 turns every drawn pixel to its grey level while keeping alpha.
        cm.setSaturation(0.0F);
        ColorMatrixColorFilter cmcf = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(cmcf);
        // The canvas is cleared to transparent first, so any area the source does not cover stays
        // transparent.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        if (sourceimg != null) {
            canvas.drawBitmap(sourceimg, 0, 0, paint);
        }
        return grayImg;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A RuntimeException thrown during child drawing is logged and swallowed, so that frame is
        // drawn without it instead of the exception escaping.
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/BounceWheelView");
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage(),
                    "com/cyrotec/app/mass/ymt_main/view/BounceWheelView");
            e.printStackTrace();
        }
    }
}
