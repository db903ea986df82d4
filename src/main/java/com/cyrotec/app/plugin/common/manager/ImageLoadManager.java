/*
 * Wraps the universal image loader. Each view-bound load builds display options from a loading and
 * a failure placeholder, then goes through display and returns a Request that records how the load
 * went. loadBitmap and loadDrawable skip the view and pass the bitmap to code through a Request
 * instead. The Fragment overloads first resolve the fragment's context with requireContext, so
 * they throw when the fragment is not attached. The loader singleton is set up lazily, by
 * whichever call comes first.
 */
package com.cyrotec.app.plugin.common.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.cyrotec.app.mass.baseStyle.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Loads images through the universal image loader, with a placeholder while loading and when a
 * URL can't be fetched. The loader is set up with its default configuration on first use.
 */
public class ImageLoadManager {

    /**
     * Every load goes through here, so the first call from any caller sets up the global loader,
     * using the application context rather than the caller's context.
     */
    private static ImageLoader loader(Context context) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        return loader;
    }

    /**
     * An empty URL and a failed fetch both show failRes. Results are cached in memory and on disk
     * unless a caller switches one off on the returned builder.
     */
    private static DisplayImageOptions.Builder options(int loadingRes, int failRes) {
        return new DisplayImageOptions.Builder().showImageOnLoading(loadingRes).showImageForEmptyUri(failRes)
                .showImageOnFail(failRes).cacheInMemory(true).cacheOnDisk(true);
    }

    /**
     * The Request is passed in as the loader's listener, so the object returned here fills in as
     * the load goes on. The trailing null means no progress listener, and a null size leaves the
     * target size to the loader.
     */
    private static Request display(Context context, String url, ImageView view, DisplayImageOptions options, ImageSize size) {
        Request request = new Request();
        loader(context).displayImage(url, new ImageViewAware(view), options, size, request, null);
        return request;
    }

    public static Request loadImage(Context context, String url, ImageView view) {
        return loadImage(context, url, view, R.drawable.default_img_loading, R.drawable.default_img_load_failed);
    }

    public static Request loadImage(Fragment fragment, String url, ImageView view) {
        return loadImage(fragment.requireContext(), url, view);
    }

    /**
     * One resource serves as both the loading image and the failure image.
     */
    public static Request loadImage(Context context, String url, ImageView view, int placeholderRes) {
        return loadImage(context, url, view, placeholderRes, placeholderRes);
    }

    public static Request loadImage(Context context, String url, ImageView view, int loadingRes, int failRes) {
        return display(context, url, view, options(loadingRes, failRes).build(), null);
    }

    public static Request loadImage(Fragment fragment, String url, ImageView view, int loadingRes, int failRes) {
        return loadImage(fragment.requireContext(), url, view, loadingRes, failRes);
    }

    /** Loads at the given size without keeping the bitmap in the memory cache. */
    public static Request loadImageSkipMemory(Context context, String url, ImageView view, int loadingRes, int failRes, int width, int height) {
        DisplayImageOptions options = options(loadingRes, failRes).cacheInMemory(false).build();
        // A size is passed only when both sides are positive. For example, 0×300 falls back to
        // null, and the loader picks the size itself.
        return display(context, url, view, options, width > 0 && height > 0 ? new ImageSize(width, height) : null);
    }

    public static Request loadCornerImage(Context context, String url, ImageView view, int radius) {
        return loadCornerImage(context, url, view, radius, 0);
    }

    public static Request loadCornerImage(Context context, String url, ImageView view, int radius, int placeholderRes) {
        // RoundedBitmapDisplayer rounds the corners by radius when the bitmap is drawn. The same
        // placeholder covers loading, an empty URL and failure.
        DisplayImageOptions options = options(placeholderRes, placeholderRes).displayer(new RoundedBitmapDisplayer(radius)).build();
        return display(context, url, view, options, null);
    }

    /** An avatar: the default avatar until the picture is loaded, and when it can't be. */
    public static Request loadAvatar(Context context, String url, ImageView view) {
        // The loading image doubles as the failure image, so a failed avatar keeps showing the
        // placeholder.
        return loadImage(context, url, view, R.drawable.default_img_loading, R.drawable.default_img_loading);
    }

    public static Request loadAvatar(Fragment fragment, String url, ImageView view) {
        return loadAvatar(fragment.requireContext(), url, view);
    }

    /** Emits the loaded bitmap, or an error when the URL can't be fetched. */
    public static Observable<Bitmap> loadBitmap(Context context, String url) {
        // Each subscription starts its own load. A failed load, a cancelled load and a null bitmap
        // all reach the subscriber as onError, because Request routes all three through
        // onLoadingFailed.
        return Observable.create(subscriber -> {
            Request request = new Request();
            request.onCompleted(bitmap -> {
                subscriber.onNext(bitmap);
                subscriber.onCompleted();
            }).onError(subscriber::onError);
            loader(context).loadImage(url, request);
        });
    }

    /** Hands the loaded picture to the action as a drawable; nothing is called when it fails. */
    public static void loadDrawable(Context context, String url, Action1<Drawable> action) {
        Request request = new Request();
        // Only onCompleted is wired, so failures and cancellations end quietly. The context's
        // resources give the drawable the screen's density.
        request.onCompleted(bitmap -> action.call(new BitmapDrawable(context.getResources(), bitmap)));
        loader(context).loadImage(url, request);
    }

    /**
     * The progress of one load. Callbacks can be added after the load started: one added late is
     * called at once with what already happened.
     */
    public static class Request implements ImageLoadingListener {
        /**
         * started, bitmap and error record what has already happened, so a callback registered
         * late can replay it. Each setter keeps only the latest action of its kind.
         */
        private boolean started;
        private Bitmap bitmap;
        private Throwable error;
        private Action0 startAction;
        private Action1<Bitmap> completedAction;
        private Action1<Throwable> errorAction;

        /**
         * Registering replaces any earlier start action. If loading has already begun, the new
         * action runs at once, on the caller's thread.
         */
        public Request onStart(Action0 action) {
            startAction = action;
            if (started) {
                action.call();
            }
            return this;
        }

        public Request onCompleted(Action1<Bitmap> action) {
            completedAction = action;
            // A finished load leaves bitmap set, and that bitmap is replayed here. Otherwise the
            // action waits for onLoadingComplete.
            if (bitmap != null) {
                action.call(bitmap);
            }
            return this;
        }

        public Request onError(Action1<Throwable> action) {
            errorAction = action;
            if (error != null) {
                action.call(error);
            }
            return this;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            started = true;
            if (startAction != null) {
                startAction.call();
            }
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            // A null FailReason (sent here for a null bitmap or a cancel) and a FailReason with no
            // cause both turn into an IllegalStateException naming the URI. So error is never null
            // after this line.
            Throwable cause = failReason == null ? null : failReason.getCause();
            error = cause != null ? cause : new IllegalStateException("image not loaded: " + imageUri);
            if (errorAction != null) {
                errorAction.call(error);
            }
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loaded) {
            // A completion without a bitmap is treated as a failure, so completedAction never
            // receives null.
            if (loaded == null) {
                onLoadingFailed(imageUri, view, null);
                return;
            }
            bitmap = loaded;
            if (completedAction != null) {
                completedAction.call(loaded);
            }
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            // A cancellation reaches errorAction the same way as a failure that has no cause.
            onLoadingFailed(imageUri, view, null);
        }
    }
}
