package com.cyrotec.app.plugin.common.entity;

import android.view.View;

/**
 * A cover laid over a page: either a ready view or the url of an image; tag tells covers apart.
 */
public class CoverEntity {

    /** Built on the device; never read from or written to JSON. */
    public transient View view;
    public String img;
    public String type;
    public String tag;

    public CoverEntity(View view) {
        this.view = view;
    }

    public CoverEntity(String img) {
        this.img = img;
    }

    public void setType(String type) {
        this.type = type;
    }
}
