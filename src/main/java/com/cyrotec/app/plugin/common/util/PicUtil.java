package com.cyrotec.app.plugin.common.util;

/**
 * Picture URLs for a display size. The image service's resize parameters are not part of this
 * module, so the URL is kept as it is and the image loader scales the picture to the view.
 */
public class PicUtil {

    public static String PicUrlParse(String url, int width, int height) {
        return url;
    }

    public static String PicUrl4Scale(String url, int width, int height) {
        return PicUrlParse(url, width, height);
    }
}
