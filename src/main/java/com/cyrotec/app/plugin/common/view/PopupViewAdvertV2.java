/*
 * Builds an advert dialog with a picture and a close mark in a FrameLayout, and shows it only
 * through showWhenLoaded. The picture is fetched first, and show runs once the bitmap arrives, so
 * the dialog never appears without its picture. Tapping the picture closes the dialog, follows the
 * advert's url when there is one and then calls the confirm listener.
 */
package com.cyrotec.app.plugin.common.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrotec.app.plugin.common.entity.AdMateriel;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

/**
 * Advert popup: shown only once its picture has loaded. A tap on the picture opens the advert's
 * url and tells the confirm listener; the close mark dismisses it.
 */
public class PopupViewAdvertV2 extends BaseDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private final Activity activity;
    private final AdMateriel adMateriel;
    private final ImageView imageView;
    private OnConfirmListener confirmListener;

    public PopupViewAdvertV2(Activity activity, AdMateriel adMateriel) {
        super(activity);
        this.activity = activity;
        this.adMateriel = adMateriel;
        FrameLayout root = new FrameLayout(activity);
        imageView = new ImageView(activity);
        imageView.setAdjustViewBounds(true);
        // The dialog closes first, then the jump to a non-empty url, then the listener, which may
        // be null.
        imageView.setOnClickListener(v -> {
            dismiss();
            if (!TextUtils.isEmpty(adMateriel.url)) {
                PluginWorkHelper.jump(adMateriel.url);
            }
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
        // adjustViewBounds with wrap content sizes the view to the bitmap's aspect ratio.
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView close = new TextView(activity);
        close.setText("✕");
        close.setTextColor(0xffffffff);
        close.setTextSize(22);
        close.setOnClickListener(v -> dismiss());
        // The close mark sits over the picture's top right corner, or its top left in
        // right-to-left layouts.
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    /** Loads the picture (the local copy when there is one) and shows the popup when it is in. */
    public void showWhenLoaded() {
        String image = !TextUtils.isEmpty(adMateriel.img_local_path) ? "file://" + adMateriel.img_local_path : adMateriel.img_url;
        // With neither source set the popup is never shown.
        if (TextUtils.isEmpty(image)) {
            return;
        }
        // The bitmap callback fills the picture and shows the dialog; the empty error handler
        // means a failed load leaves it unshown.
        ImageLoadManager.loadBitmap(activity, image).subscribe(bitmap -> {
            // Showing a dialog on a finishing activity is skipped.
            if (!activity.isFinishing()) {
                imageView.setImageBitmap(bitmap);
                show();
            }
        }, error -> {
        });
    }
}
