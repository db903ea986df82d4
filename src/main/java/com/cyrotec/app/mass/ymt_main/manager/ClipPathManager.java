/*
 * Keeps one reusable Path that updatePath rebuilds from a pluggable ClipPathCreator, plus a black
 * anti-aliased fill paint. Clipping is enabled only when a creator is set and reports itself
 * available. Callers must call updatePath with the current size before reading the path, because
 * getPath and getPathForSize both return the stored path and ignore any size argument.
 */
package com.cyrotec.app.mass.ymt_main.manager;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public class ClipPathManager implements ClipManager {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ClipPathCreator creator = null;
    protected final Path path = new Path();

    public ClipPathManager() {
        super();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1.0f);
    }

    @Override
    public Paint getPaint() {
        return paint;
    }

    @Override
    public boolean isClipEnabled() {
        return creator != null && creator.isAvailable();
    }

    protected Path createClipPath(int width, int height) {
        if (creator != null) {
            return creator.createPath(width, height);
        }
        return null;
    }

    public void setCreator(ClipPathCreator creator) {
        this.creator = creator;
    }

    @Override
    public Path getPathForSize(int width, int height) {
        return path;
    }

    @Override
    public Path getPath() {
        return path;
    }

    @Override
    public void updatePath(int width, int height) {
        // The path is reset first, so with no creator, or with a creator that returns null, it
        // ends up empty instead of keeping the previous shape.
        path.reset();
        Path p = createClipPath(width, height);
        if (p != null) {
            path.set(p);
        }
    }

    public interface ClipPathCreator {
        Path createPath(int width, int height);

        boolean isAvailable();
    }
}
