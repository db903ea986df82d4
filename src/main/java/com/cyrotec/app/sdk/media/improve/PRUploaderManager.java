/*
 * Keeps each publishing job as a Gson-encoded Draft in private shared preferences, keyed by its
 * id, and runs at most one job at a time on a worker thread guarded by the publishing flag. A job
 * moves through two steps recorded in draft.step. First uploadVideo sends the file and stores the
 * returned URLs, then sendPost hands the post to the plugin's router. The draft is saved after
 * each completed step and deleted only after the post is sent, so a failed job can be read back
 * with query(id) and passed to upload(Draft) again.
 */
package com.cyrotec.app.sdk.media.improve;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.dynamicload.entity.ActionReturn;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.plugin.common.BasePluginActionRouter;
import com.cyrotec.app.sdk.media.improve.database.entry.Draft;
import com.cyrotec.app.sdk.media.improve.uploader.entry.Step;
import com.cyrotec.app.sdk.media.improve.uploader.entry.Uploader;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Publishes video posts one at a time in the background: the video is uploaded, then the post is
 * sent by the job's target action ("ymtaction://&lt;plugin&gt;/&lt;action&gt;", handled by that plugin's
 * action router, with the post in the intent's extras). Until the post is sent the job is kept
 * as a draft, which can be queried and uploaded again.
 */
public class PRUploaderManager {

    /**
     * The same file holds each saved draft as JSON under its decimal id, and the id counter under
     * next_id.
     */
    private static final String PREFS_NAME = "pr_uploader_drafts";
    private static final String KEY_NEXT_ID = "next_id";
    private static final Gson GSON = new Gson();
    /**
     * Set inside the synchronized upload(Draft) and cleared by the worker thread; volatile so
     * isPublishing and the next upload see the worker's reset.
     */
    private static volatile boolean publishing;

    public static boolean isPublishing() {
        return publishing;
    }

    private static SharedPreferences prefs() {
        return BaseYMTApp.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** @return the draft, or null when there is none with that id */
    public static Draft query(int id) {
        // The entry is removed once the post is sent, so a sent job also returns null.
        String json = prefs().getString(String.valueOf(id), null);
        return json == null ? null : GSON.fromJson(json, Draft.class);
    }

    public static void upload(Uploader uploader) {
        Draft draft = uploader.toDraft();
        // Ids start at 1 and rise by one per job: the first job gets 1 and leaves the counter at
        // 2.
        draft.id = prefs().getInt(KEY_NEXT_ID, 1);
        draft.step = Step.VIDEO_UPLOADER.getStep();
        prefs().edit().putInt(KEY_NEXT_ID, draft.id + 1).apply();
        upload(draft);
    }

    public static synchronized void upload(Draft draft) {
        // While a job runs, the new draft is only saved; it is published when upload(Draft) is
        // called with it again after the running job ends.
        if (publishing) {
            save(draft);
            return;
        }
        publishing = true;
        // Saved before the thread starts so that query(id) finds the job at once.
        save(draft);
        new Thread(() -> {
            try {
                // A step below 2 means the video is not yet on the server; if its upload fails the
                // step stays 1 and the post is not sent. A resumed draft already at step 2 skips
                // straight to sending with its stored videoUrl.
                if (draft.step < Step.BUSINESS_UPLOADER.getStep() && uploadVideo(draft)) {
                    draft.step = Step.BUSINESS_UPLOADER.getStep();
                    save(draft);
                }
                if (draft.step >= Step.BUSINESS_UPLOADER.getStep() && sendPost(draft)) {
                    // Removed only when the router reports success; otherwise the draft stays,
                    // with its step, for a retry.
                    prefs().edit().remove(String.valueOf(draft.id)).apply();
                }
            } finally {
                // Cleared in finally so that an exception in either step does not block later
                // jobs.
                publishing = false;
            }
        }, "pr-uploader").start();
    }

    private static void save(Draft draft) {
        prefs().edit().putString(String.valueOf(draft.id), GSON.toJson(draft, Draft.class)).apply();
    }

    private static boolean uploadVideo(Draft draft) {
        try {
            File video = new File(draft.videoPath);
            // The whole file is read into memory and sent as one unwrapped Base64 string.
            String content = Base64.encodeToString(Files.readAllBytes(video.toPath()), Base64.NO_WRAP);
            VideoUploadResponse response = API.fetchSync(new VideoUploadRequest(draft.business, video.getName(), content), "");
            // An empty video_url counts as failure even when the status is not an error.
            if (response == null || response.isStatusError() || TextUtils.isEmpty(response.video_url)) {
                return false;
            }
            draft.videoUrl = response.video_url;
            draft.thumbPath = response.thumb_url;
            return true;
        } catch (IOException | RuntimeException e) {
            // A null videoPath makes new File throw NullPointerException, which ends here, as does
            // a missing or unreadable file.
            Log.w("PRUploaderManager", "video not uploaded: " + draft.videoPath, e);
            return false;
        }
    }

    /** Hands the post to the router of the target action's plugin; true when it was sent. */
    private static boolean sendPost(Draft draft) {
        Uri target = Uri.parse(draft.targetAction == null ? "" : draft.targetAction);
        if (TextUtils.isEmpty(target.getHost()) || TextUtils.isEmpty(target.getLastPathSegment())) {
            return false;
        }
        Intent intent = new Intent(target.getLastPathSegment())
                .putExtra("business", draft.business)
                .putExtra("content", draft.desc)
                .putExtra("location", draft.location)
                .putExtra("lat", draft.lat)
                .putExtra("lng", draft.lng)
                .putExtra("video_url", draft.videoUrl)
                .putExtra("video_thumb", draft.thumbPath)
                .putExtra("video_from", draft.videoPath)
                .putExtra("duration", draft.duration)
                .putExtra("tagType", draft.tagType)
                .putExtra("tags", draft.tags)
                .putExtra("isShared", draft.shared);
        try {
            // A new router is made each time from "<host>.PluginActionRouter" with its no-argument
            // constructor; a class of another type ends in ClassCastException.
            BasePluginActionRouter router = (BasePluginActionRouter) Class.forName(target.getHost() + ".PluginActionRouter")
                    .getDeclaredConstructor().newInstance();
            ActionReturn result = router.handleIntent(intent);
            // Only status 0 counts as sent; a null result or any other status keeps the draft.
            return result != null && result.status == 0;
        } catch (ReflectiveOperationException | ClassCastException e) {
            Log.w("PRUploaderManager", "no router for " + draft.targetAction, e);
            return false;
        }
    }

    @Post("media/video/upload")
    public static class VideoUploadRequest extends YmtRequest<VideoUploadResponse> {
        private final String business;
        /**
         * Only the file's name, not its path, as uploadVideo passes it.
         */
        private final String file_name;
        /** The video file, Base64 encoded. */
        private final String content;

        public VideoUploadRequest(String business, String fileName, String content) {
            this.business = business;
            this.file_name = fileName;
            this.content = content;
        }
    }

    public static class VideoUploadResponse extends YmtResponse {
        /**
         * Stored in draft.videoUrl and sent as the video_url extra; thumb_url goes into
         * draft.thumbPath.
         */
        public String video_url;
        public String thumb_url;
    }
}
