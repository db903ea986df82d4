// Stand-in for felipecsl's GifImageView (not served): an ImageView that shows the first frame of
// the GIF bytes it is given; it does not animate.
package com.felipecsl.gifimageview.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBytes(byte[] bytes) {
        Bitmap firstFrame = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (firstFrame != null) {
            setImageBitmap(firstFrame);
        }
    }

    public void startAnimation() {
    }
}
