/*
 * Declares how a clip shape is supplied: whether clipping is on, a path rebuilt for a size, and
 * the paint to draw it.
 */
package com.cyrotec.app.mass.ymt_main.manager;

import android.graphics.Paint;
import android.graphics.Path;

public interface ClipManager {

    public boolean isClipEnabled();
    public Path getPathForSize(int width, int height);
    public Path getPath();
    public void updatePath(int width, int height);
    public Paint getPaint();

}
