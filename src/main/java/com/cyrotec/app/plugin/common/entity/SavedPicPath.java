package com.cyrotec.app.plugin.common.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pictures picked for the moment being written, kept while the publish page is open; the
 * draft is dropped once it is published or given up.
 */
public class SavedPicPath {

    private static final SavedPicPath INSTANCE = new SavedPicPath();

    private final List<String> picList = new ArrayList<>();
    private final Map<String, String> picMap = new HashMap<>();
    private String picPath;

    public static SavedPicPath getInstance() {
        return INSTANCE;
    }

    public static void clearDraft() {
        INSTANCE.removeList();
        INSTANCE.removeMap();
        INSTANCE.clearPicPath();
    }

    public void removeList() {
        picList.clear();
    }

    public void removeMap() {
        picMap.clear();
    }

    public void clearPicPath() {
        picPath = null;
    }
}
