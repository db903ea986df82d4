package com.cyrotec.app.plugin.common.util;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;

import com.cyrotec.app.plugin.common.entity.SearchSuggestEntity;

import java.util.List;

/** Rolls a TextSwitcher through search suggestions, one every 3 s, sliding up. */
public class TextSwitcherAnimation {

    public interface NextCallBack {
        void nextCallback(SearchSuggestEntity entity);
    }

    private static final long INTERVAL_MS = 3000;
    private static final long SLIDE_MS = 300;

    private final TextSwitcher switcher;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<SearchSuggestEntity> texts;
    private NextCallBack nextCallBack;
    private int index;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (texts == null || texts.isEmpty()) {
                return;
            }
            index = (index + 1) % texts.size();
            show();
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public TextSwitcherAnimation(TextSwitcher switcher, List<SearchSuggestEntity> texts) {
        this.switcher = switcher;
        this.texts = texts;
    }

    /** Sets the slide animations and starts rolling. */
    public void create() {
        switcher.setInAnimation(slide(1f, 0f));
        switcher.setOutAnimation(slide(0f, -1f));
        start();
    }

    /** Starts again from the first text. */
    public void start() {
        stop();
        index = 0;
        if (texts == null || texts.isEmpty()) {
            return;
        }
        show();
        if (texts.size() > 1) {
            handler.postDelayed(next, INTERVAL_MS);
        }
    }

    public void stop() {
        handler.removeCallbacks(next);
    }

    public void setTexts(List<SearchSuggestEntity> texts) {
        this.texts = texts;
    }

    /** Told of each suggestion as it is shown. */
    public void setNextCallBack(NextCallBack nextCallBack) {
        this.nextCallBack = nextCallBack;
    }

    private void show() {
        SearchSuggestEntity entity = texts.get(index);
        switcher.setText(entity == null ? "" : entity.word);
        if (nextCallBack != null) {
            nextCallBack.nextCallback(entity);
        }
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(SLIDE_MS);
        return animation;
    }
}
