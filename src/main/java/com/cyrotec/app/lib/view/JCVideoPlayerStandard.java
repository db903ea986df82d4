/*
 * Builds the player's controls in code over the inherited VideoView and switches them between a
 * cover state and a playing state. setUp stores the address and title and shows the cover;
 * startVideo, run by the start button or by auto play, first makes this the one playing player,
 * then hides the cover and shows the spinner until the video is prepared. Once prepared, a
 * repeating tick updates the thin bar and the time text while the video plays. Completion, errors
 * and release all go back to the cover and stop the tick.
 */
package com.cyrotec.app.lib.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Player with its controls: a cover picture and a start button until it plays, a loading spinner,
 * back and title at the top, and at the bottom a time line and a thin progress bar.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {

    public final ImageView thumbImageView;
    public final TextView startButton;
    public final ProgressBar loadingProgressBar;
    public final TextView backButton;
    public final TextView titleTextView;
    public final ProgressBar bottomProgressBar;
    private final LinearLayout layoutBottom;
    private final TextView timeView;

    private String url;
    private boolean autoPlay;
    private boolean silent;

    /**
     * Reposts itself every 500 ms only while the video plays, so it stops by itself on pause or
     * end; position 30000 of duration 120000 gives progress 25 and "00:30 / 02:00".
     */
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            int duration = videoView.getDuration();
            int position = videoView.getCurrentPosition();
            // Guards against a duration that is zero or negative, which would divide by zero or
            // give a negative percentage.
            if (duration > 0) {
                bottomProgressBar.setProgress(position * 100 / duration);
                timeView.setText(format(position) + " / " + format(duration));
            }
            if (videoView.isPlaying()) {
                postDelayed(this, 500);
            }
        }
    };

    public JCVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Twelve density-independent pixels in real pixels, e.g. 24 at density 2; the base of all
        // the paddings below.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);

        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Later children of the frame are drawn above earlier ones, so the cover hides the video
        // and every control sits above the cover.
        addView(thumbImageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        startButton = new TextView(context);
        startButton.setText("▶");
        startButton.setTextSize(40);
        startButton.setTextColor(0xffffffff);
        startButton.setOnClickListener(v -> startVideo());
        addView(startButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        loadingProgressBar = new ProgressBar(context);
        loadingProgressBar.setVisibility(GONE);
        addView(loadingProgressBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        backButton = new TextView(context);
        backButton.setText("<");
        backButton.setTextColor(0xffffffff);
        backButton.setTextSize(20);
        backButton.setPadding(pad, pad, pad, pad);
        backButton.setOnClickListener(v -> {
            // Back only works when the view's context is an Activity; otherwise the press does
            // nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        addView(backButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        titleTextView = new TextView(context);
        titleTextView.setTextColor(0xffffffff);
        // The left padding of four times pad keeps the title clear of the back button drawn at the
        // same top corner.
        titleTextView.setPadding(pad * 4, pad, pad, pad);
        addView(titleTextView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        layoutBottom = new LinearLayout(context);
        layoutBottom.setPadding(pad, 0, pad, pad);
        timeView = new TextView(context);
        timeView.setTextColor(0xffffffff);
        layoutBottom.addView(timeView);
        addView(layoutBottom, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        bottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bottomProgressBar.setMax(100);
        // The 2-dp bar is added after layoutBottom, so it is drawn over the bottom edge of the
        // time line.
        addView(bottomProgressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (2 * getResources().getDisplayMetrics().density), Gravity.BOTTOM));

        // The volume is set here because the MediaPlayer is only handed out once prepared;
        // removing the tick before posting it keeps a single tick running.
        videoView.setOnPreparedListener(mp -> {
            if (silent) {
                mp.setVolume(0f, 0f);
            }
            loadingProgressBar.setVisibility(GONE);
            removeCallbacks(progressTick);
            post(progressTick);
        });
        videoView.setOnCompletionListener(mp -> showCover());
        // Returning true marks the error handled, so VideoView shows no error dialog and does not
        // call the completion listener too.
        videoView.setOnErrorListener((mp, what, extra) -> {
            showCover();
            return true;
        });
    }

    private static String format(int ms) {
        // Truncates to whole seconds and does not cap minutes at 59: 3725000 ms gives "62:05".
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** screen is the screen mode (only the normal screen here); plays at once when auto play is on. */
    public void setUp(String url, int screen, String title) {
        this.url = url;
        titleTextView.setText(title);
        showCover();
        // autoPlay only has effect when set before setUp.
        if (autoPlay) {
            startVideo();
        }
    }

    /** As setUp(url, screen, title); the type of the source (net or local) needs no handling here. */
    public void setUp(int sourceType, String url, int screen, String title) {
        setUp(url, screen, title);
    }

    public void startVideo() {
        // With no address nothing starts and the cover stays.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Runs before playback so any other player is released first.
        becamePlaying();
        thumbImageView.setVisibility(GONE);
        startButton.setVisibility(GONE);
        loadingProgressBar.setVisibility(VISIBLE);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    /** Position of playback in milliseconds. */
    public int getPlayProgress() {
        return videoView.getCurrentPosition();
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** Plays without sound. */
    public void setSilencePattern(boolean silent) {
        this.silent = silent;
    }

    public void setShowLayoutBottom(boolean show) {
        layoutBottom.setVisibility(show ? VISIBLE : GONE);
    }

    public void setShowBottomProgressBar(boolean show) {
        bottomProgressBar.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    protected void release() {
        super.release();
        // A player stopped because another one started also returns to its cover and start button.
        showCover();
    }

    private void showCover() {
        removeCallbacks(progressTick);
        thumbImageView.setVisibility(VISIBLE);
        startButton.setVisibility(VISIBLE);
        loadingProgressBar.setVisibility(GONE);
    }
}
