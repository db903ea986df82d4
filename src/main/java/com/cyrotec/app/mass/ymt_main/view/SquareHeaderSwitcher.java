/*
 * Rotates through a list of ScrollsEntity items in a two-child ViewSwitcher. Each item shows a
 * nickname, an avatar and a content line, and it can open a target route when tapped. setResources
 * binds the first item into the current child. startAnimation then arms a handler message that
 * fires every showNextDelayMillis, binds the next item into the hidden child and switches to it
 * with slide animations. Item positions come from viewIndex modulo the list size, so the sequence
 * wraps around. The handler holds the switcher weakly, and stopAnimation removes its pending
 * messages.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.ScrollsEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.FirstNameImageView;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SquareHeaderSwitcher extends ViewSwitcher implements ViewSwitcher.ViewFactory {

    public static final String TAG = "SquareHeaderSwitcher";

    private Context context;
    private MyHandler handler;
    private ArrayList<ScrollsEntity> scrolls;

    /**
     * Delay between switches in milliseconds. It is read each time a message is scheduled, so
     * setShowNextDelayed takes effect at the next scheduling.
     */
    private int showNextDelayMillis = 3000;
    /**
     * Set to true by startAnimation when there is data and to false by stopAnimation. The handler
     * does not read it.
     */
    private boolean animating = false;

    /**
     * Count of items bound so far; the item shown is viewIndex % scrolls.size(). setResources
     * resets it.
     */
    private int viewIndex = 0;


    public SquareHeaderSwitcher(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public SquareHeaderSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    /**
     * Binds the next item into the off-screen child before showNext, so the incoming view already
     * has its content. For example, with 3 items after setResources (viewIndex 1), the ticks show
     * items 1, 2, 0, 1 and so on.
     */
    private void showNextItem(){
        if (scrolls != null && !scrolls.isEmpty()){
            View nextView = getNextView();
            Log.d(TAG, "updateNextView: viewIndex == " + viewIndex + "showIndex == " + viewIndex % scrolls.size());
            bindItem(nextView, scrolls.get(viewIndex++ % scrolls.size()));
            showNext();
        }
    }


    private void bindItem(View nextView, final ScrollsEntity scrollsEntity) {
        // Returns quietly on any null input, so a null entity leaves the reused child showing its
        // earlier content when it switches in.
        if (nextView == null || scrollsEntity == null || context == null) return;

        // The casts and lookups depend on the item layout's ids. Any exception is caught and
        // logged, so a bad item does not stop the rotation.
        try {
            TextView user_name = (TextView) nextView.findViewById(R.id.user_name);
            FirstNameImageView portrait = (FirstNameImageView) nextView.findViewById(R.id.portrait);
            TextView content = (TextView) nextView.findViewById(R.id.content);

            user_name.setText(TextUtils.isEmpty(scrollsEntity.nick_name) ? "" : scrollsEntity.nick_name);
            content.setText(TextUtils.isEmpty(scrollsEntity.content) ? "" : scrollsEntity.content);
            // A click listener is set only when target_url is non-empty; otherwise the recycled
            // view's earlier listener is cleared.
            if (!TextUtils.isEmpty(scrollsEntity.target_url)){
                nextView.findViewById(R.id.item_root_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/view/SquareHeaderSwitcher$$Lambda$1");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        PluginWorkHelper.jump(scrollsEntity.target_url);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } else {
                nextView.findViewById(R.id.item_root_view).setOnClickListener(null);
            }
            // An empty avatar URL falls back to the default drawable, so the reused child does not
            // keep the previous item's portrait.
            if (TextUtils.isEmpty(scrollsEntity.avatar_url)){
                portrait.setImageResource(R.drawable.default_avatar);
            }else {
                ImageLoadManager.loadAvatar(context, scrollsEntity.avatar_url, portrait);
            }
        }catch (Exception e){
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/SquareHeaderSwitcher");
            Log.e(TAG, "setUpViewException: " + e.getMessage());
        }
    }

    private void initView(Context context) {
        handler = new MyHandler(this);
        // ViewSwitcher calls makeView to create its two children, which are then reused in turn
        // for every item.
        setFactory(this);
        setInAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom_3000));
        setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_out_top_3000));
        // The first displayed child also plays the in-animation.
        setAnimateFirstView(true);
        setPadding(getResources().getDimensionPixelSize(R.dimen.px_24), 0, getResources().getDimensionPixelSize(R.dimen.px_24), 0);
    }

    /**
     * Replaces the list, binds item 0 into the child now on screen and leaves viewIndex at 1, so
     * the first switch shows item 1. It neither starts nor stops rotation.
     */
    public void setResources(ArrayList<ScrollsEntity> scrollsEntities) {
        this.scrolls = scrollsEntities;
        viewIndex = 0;
        if (scrolls != null && !scrolls.isEmpty()){
            View currentView = getCurrentView();
            bindItem(currentView, scrolls.get(viewIndex++ % scrolls.size()));
        }
    }

    public void setShowNextDelayed(int delay) {
        this.showNextDelayMillis = delay;
    }

    @Override
    public View makeView() {
        // No parent is passed, so the root's XML layout_ attributes are not applied.
        return LayoutInflater.from(context).inflate(R.layout.item_square_switcher_header, null);
    }

    /**
     * Schedules only the first tick, and MyHandler schedules the later ones. With a null or empty
     * list nothing is scheduled and animating is left unchanged.
     */
    public void startAnimation() {
        if (scrolls != null && !scrolls.isEmpty()) {
            if (handler != null) {
                handler.sendEmptyMessageDelayed(1, showNextDelayMillis);
            }
            animating = true;
        }
    }

    /**
     * Removing all callbacks and messages ends the rotation, and the last shown item stays
     * visible.
     */
    public void stopAnimation() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        animating = false;
    }

    public boolean isAnimating() {
        return animating;
    }

    /**
     * Static, with a weak reference, so pending delayed messages do not keep the switcher and its
     * Context reachable after it is discarded.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<SquareHeaderSwitcher> switcherRef;

        public MyHandler(SquareHeaderSwitcher switcher) {
            this.switcherRef = new WeakReference<>(switcher);
        }

        @Override
        public void handleMessage(Message msg) {
            SquareHeaderSwitcher switcher = switcherRef.get();
            // Message code 1 is the only one sent. It shows the next item and then schedules
            // itself again.
            if (switcher != null && msg.what == 1) {
                switcher.showNextItem();
                if (switcher.handler != null) {
                    // Removing pending code-1 messages before posting leaves at most one scheduled
                    // tick afterwards, even if startAnimation was called again.
                    switcher.handler.removeMessages(1);
                    switcher.handler.sendEmptyMessageDelayed(1, switcher.showNextDelayMillis);
                }
            }
        }
    }



}
