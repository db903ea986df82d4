/*
 * Grid of picked pictures and videos that keeps a list of Media records and redraws every cell
 * from that list after each change. Items arrive through addVideo or onActivityResult, both of
 * which go through add, and add caps the list at the builder's limit_size; a delete mark removes
 * one item. Each change rebuilds the grid, then notifies the activity if it implements
 * DataChangeListener, then passes the full entity list to the upload callback. initView should run
 * first, because it sets the options and column count and draws the first add cell.
 */
package com.cyrotec.app.plugin.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrotec.app.plugin.common.entity.VideoPicPreviewEntity;
import com.cyrotec.app.plugin.common.entity.VideoPicUploadEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures and videos picked for a post, in a grid with an "add" cell while there is room.
 * The add cell opens the host's media picker with the builder's options; its result comes back
 * through onActivityResult (extras video_url, pic_url, video_width, video_height,
 * video_duration in seconds). Each cell has a delete mark.
 */
public class UpLoadMediaView extends GridLayout {

    public interface DataChangeListener {
        void dataChange();
    }

    public interface UploadFileCallback {
        void onUpload(boolean finished, List<VideoPicUploadEntity> entities);
    }

    /** Picker options; the field names are what the picker reads. */
    public static class Builder {
        String bucket;
        String source;
        /**
         * initView clamps this column count to at least 1.
         */
        int grid_column = 4;
        boolean allow_gallery;
        boolean has_pic = true;
        int max_file_byte;
        boolean has_video;
        boolean add_bgm;
        boolean add_gif;
        int add_pic_img_id;
        String hint;
        int min_record_time;
        int max_record_time;
        /**
         * Before each pick, the add cell overwrites this with the number of free slots, so the
         * default only matters until the first tap.
         */
        int left_size = 1;
        /**
         * This caps the item count in add and also decides whether the add cell is shown. The
         * default of 1 allows a single item.
         */
        int limit_size = 1;
        int cover;
        String target_url;

        public Builder setBucket(String bucket) { this.bucket = bucket; return this; }

        public Builder setSource(String source) { this.source = source; return this; }

        public Builder setGrid_column(int column) { this.grid_column = column; return this; }

        public Builder setAllow_gallery(boolean allow) { this.allow_gallery = allow; return this; }

        public Builder setHas_pic(boolean hasPic) { this.has_pic = hasPic; return this; }

        public Builder setMax_file_byte(int maxBytes) { this.max_file_byte = maxBytes; return this; }

        public Builder setHas_video(boolean hasVideo) { this.has_video = hasVideo; return this; }

        public Builder setAdd_bgm(boolean addBgm) { this.add_bgm = addBgm; return this; }

        public Builder setAdd_gif(boolean addGif) { this.add_gif = addGif; return this; }

        /**
         * 0 means the add cell gets no image, only its grey background.
         */
        public Builder setAdd_pic_img_id(int resId) { this.add_pic_img_id = resId; return this; }

        public Builder setHint(String hint) { this.hint = hint; return this; }

        public Builder setMin_record_time(int seconds) { this.min_record_time = seconds; return this; }

        public Builder setMax_record_time(int seconds) { this.max_record_time = seconds; return this; }

        public Builder setLeft_size(int left) { this.left_size = left; return this; }

        public Builder setLimit_size(int limit) { this.limit_size = limit; return this; }

        public Builder setCover(int cover) { this.cover = cover; return this; }

        public Builder setTarget_url(String url) { this.target_url = url; return this; }
    }

    /**
     * One picked entry. video is null for a picture, and that null is what makes getUpLoadEntities
     * mark the entry as file type 0.
     */
    private static class Media {
        String cover;
        String video;
        String music;
        int width;
        int height;
        int duration;
    }

    /**
     * Insertion order is both the order of the grid and the order of the upload list.
     */
    private final List<Media> items = new ArrayList<>();
    /**
     * These defaults stay in force until initView replaces them, so limit_size is 1 until then.
     */
    private Builder options = new Builder();
    private DataChangeListener dataChangeListener;
    private UploadFileCallback uploadFileCallback;

    public UpLoadMediaView(Context context) {
        super(context);
    }

    public UpLoadMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UpLoadMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initView(Activity activity, Builder options) {
        this.options = options;
        // The listener is taken from the activity only when the activity implements
        // DataChangeListener, and a second initView replaces it.
        this.dataChangeListener = activity instanceof DataChangeListener ? (DataChangeListener) activity : null;
        // Clamped to at least 1, so a zero or negative grid_column still gives a one-column grid.
        setColumnCount(Math.max(1, options.grid_column));
        // Draws the add cell right away, before any item exists.
        rebuild();
    }

    public void setUploadFileCallback(UploadFileCallback callback) {
        this.uploadFileCallback = callback;
    }

    /** Stops handing changes to the page; call it when the page goes. */
    public void unRegisterReceiver() {
        dataChangeListener = null;
        uploadFileCallback = null;
    }

    public void addVideo(String path) {
        // A lone path serves as both cover and video, so the cell sends the video path itself to
        // the image loader.
        add(path, path, null, 0, 0, 0);
    }

    public void addVideo(String cover, String video, String music, int duration) {
        add(cover, video, music, 0, 0, duration);
    }

    public void addVideo(String cover, String video, int width, int height, int duration) {
        add(cover, video, null, width, height, duration);
    }

    private void add(String cover, String video, String music, int width, int height, int duration) {
        // Adds past limit_size are dropped silently, with no rebuild or callback. For example,
        // with a limit of 3 and three items, a fourth pick is lost.
        if (items.size() >= options.limit_size) {
            return;
        }
        Media media = new Media();
        // An empty cover falls back to the video path, so a video always has something to show.
        media.cover = TextUtils.isEmpty(cover) ? video : cover;
        media.video = video;
        media.music = music;
        media.width = width;
        media.height = height;
        media.duration = duration;
        items.add(media);
        changed();
    }

    /**
     * requestCode and resultCode are not checked, so any result intent that carries these extras
     * adds an item.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        String video = data.getStringExtra("video_url");
        String picture = data.getStringExtra("pic_url");
        // A video takes priority over a picture. With both extras, pic_url becomes the video's
        // cover; with only pic_url, a picture item is added; with neither, nothing is added.
        if (!TextUtils.isEmpty(video)) {
            // The picker gives the duration in seconds and the item keeps milliseconds, e.g. "15"
            // becomes 15000.
            addVideo(picture, video, number(data, "video_width"), number(data, "video_height"), number(data, "video_duration") * 1000);
        } else if (!TextUtils.isEmpty(picture)) {
            add(picture, null, null, 0, 0, 0);
        }
    }

    /**
     * Missing or non-numeric extras become 0. Integer.parseInt throws NumberFormatException for
     * null too, so an absent key is covered by the same catch.
     */
    private static int number(Intent data, String key) {
        try {
            return Integer.parseInt(data.getStringExtra(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Preview list carrying only each item's cover, in grid order.
     */
    public List<VideoPicPreviewEntity> getVideoPicEntities() {
        List<VideoPicPreviewEntity> list = new ArrayList<>();
        for (Media media : items) {
            VideoPicPreviewEntity entity = new VideoPicPreviewEntity();
            entity.setPre_url(media.cover);
            list.add(entity);
        }
        return list;
    }

    public List<VideoPicUploadEntity> getUpLoadEntities() {
        List<VideoPicUploadEntity> list = new ArrayList<>();
        for (Media media : items) {
            VideoPicUploadEntity entity = new VideoPicUploadEntity();
            // File type is 1 for a video and 0 for a picture, decided by whether video is null.
            entity.setFile_type(media.video == null ? 0 : 1);
            entity.setPre_url(media.cover);
            entity.setV_url(media.video);
            entity.setWidth(media.width);
            entity.setHeight(media.height);
            entity.setDuration(media.duration);
            list.add(entity);
        }
        return list;
    }

    /**
     * The grid is rebuilt first, then the page listener is called, then the upload callback, which
     * always gets finished as true and a freshly built list.
     */
    private void changed() {
        rebuild();
        if (dataChangeListener != null) {
            dataChangeListener.dataChange();
        }
        if (uploadFileCallback != null) {
            uploadFileCallback.onUpload(true, getUpLoadEntities());
        }
    }

    private void rebuild() {
        removeAllViews();
        // The cell side is 76dp in pixels and the gap is a tenth of it, e.g. 228px and 22px at
        // density 3.
        int size = (int) (76 * getResources().getDisplayMetrics().density);
        int gap = size / 10;
        for (final Media media : items) {
            FrameLayout cell = new FrameLayout(getContext());
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(size, size));
            String uri = media.cover != null && media.cover.startsWith("/") ? "file://" + media.cover : media.cover;
            ImageLoadManager.loadImage(getContext(), uri, image);
            TextView delete = new TextView(getContext());
            delete.setText("✕");
            delete.setTextColor(0xffffffff);
            delete.setBackgroundColor(0x80000000);
            delete.setOnClickListener(v -> {
                // Media does not override equals, so remove matches this exact record. Only this
                // entry goes, even if another entry has the same paths.
                items.remove(media);
                changed();
            });
            cell.addView(delete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            addCell(cell, size, gap);
        }
        // The add cell shows only while there is room. For example, with a limit of 9 and 9 items
        // it is hidden.
        if (items.size() < options.limit_size) {
            ImageView add = new ImageView(getContext());
            add.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            add.setBackgroundColor(0xfff2f2f2);
            if (options.add_pic_img_id != 0) {
                add.setImageResource(options.add_pic_img_id);
            }
            add.setOnClickListener(v -> {
                // Tells the picker how many items it may still return, e.g. a limit of 9 with 4
                // items gives 5. This changes the options object that was passed to initView.
                options.setLeft_size(options.limit_size - items.size());
                PluginWorkHelper.startMediaPick(options);
            });
            addCell(add, size, gap);
        }
    }

    private void addCell(View cell, int size, int gap) {
        // Each cell gets a fixed size with only right and bottom margins, so the last column and
        // row also get a trailing gap.
        LayoutParams params = new LayoutParams();
        params.width = size;
        params.height = size;
        params.setMargins(0, 0, gap, gap);
        addView(cell, params);
    }
}
