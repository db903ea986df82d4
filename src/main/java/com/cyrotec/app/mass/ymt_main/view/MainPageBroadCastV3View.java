/*
 * Shows a main-page broadcast bar with an optional logo and a text line that cycles through list
 * entries, opening an entry's target URL when it is tapped. setUpLogoView records the module id
 * and position. Content then arrives through getDynamicData from the bus or through onEvent, and
 * it is applied only when its model id matches, so setUpLogoView has to run first. With two or
 * more entries, a background Timer posts the current index to a Handler, which swaps the text on
 * the handler's thread. Window focus, attach and detach, and visibility changes start or stop both
 * the timer and the bus binding.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainApp;
import com.cyrotec.app.mass.ymt_main.fragment.MainSubPageFragment;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.interfaces.IEventCallback;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MainPageBroadCastV3View extends LinearLayout {

    private Context context;
    /**
     * Holds the string form of model_id. It stays null until setUpLogoView runs, so content that
     * arrives earlier never matches.
     */
    private String modelId;
    private ImageView logoView;
    private View broadcastLine;
    private View dividerLine;
    private View spaceView;
    private LinearLayout broadcastLayout;
    MainPageBroadCastTextView contentView;
    /**
     * Saved only when a logo is shown. In the click handler, a value of 1 selects the seller_home
     * statistics event.
     */
    private int position;
    Handler handler;
    ArrayList<MainPageListDataEntity> dataList;
    /**
     * The next list index the timer will post. It is read and written on the timer thread.
     */
    int index;
    private Timer timer;
    /**
     * Null while the view is unbound from the bus.
     */
    UnBinder rxBinder;

    public MainPageBroadCastV3View(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public MainPageBroadCastV3View(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_main_page_broadcast_v3, this);
        logoView = (ImageView) findViewById(R.id.iv_broadcast_logo);
        contentView = (MainPageBroadCastTextView) findViewById(R.id.tv_broadcast_content);
        broadcastLine = findViewById(R.id.iv_broadcast_line);
        dividerLine = findViewById(R.id.view_line);
        spaceView = findViewById(R.id.view_space);
        broadcastLayout = (LinearLayout) findViewById(R.id.ll_broadcast);

        // The handler's message what carries the list index. The bounds check drops indexes that
        // were posted for a list that has since been replaced by a shorter one.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (dataList == null || msg.what >= dataList.size()) {
                    return;
                }
                contentView.next();
                contentView.setText(dataList.get(msg.what).text);
                contentView.setTag(dataList.get(msg.what));
            }
        };

        // Binds to the bus at construction. Focus changes later unbind the view and bind it again.
        rxBinder = RxEvents.getInstance().binding(this);

    }

    public void setUpLogoView(MainPageDataPageStructEntity dataEntity, int position) {
        if (dataEntity == null) {
            return;
        }
        // String.valueOf lets this value be compared with both the intent action and incoming
        // entities' model_id.
        modelId = String.valueOf(dataEntity.model_id);
        if (dataEntity.title_info != null && !TextUtils.isEmpty(dataEntity.title_info.icon_url)) {
            logoView.setVisibility(VISIBLE);
            broadcastLine.setVisibility(VISIBLE);
            ImageLoader.getInstance().displayImage(dataEntity.title_info.icon_url, logoView);
            // The divider is updated only in the logo branch. Without a logo, the divider and
            // space views keep their previous visibility.
            updateDividerVisibility(dataEntity.divider);
            this.position = position;
        } else {
            logoView.setVisibility(GONE);
            broadcastLine.setVisibility(GONE);
        }
    }


    public void onEvent(IEventCallback<Intent, Boolean> callback) {
        Intent eventCallbackEvent = callback.getEvent();
        if(eventCallbackEvent==null){
            return;
        }
        // Only intents whose action equals this module's id are handled. For those, the callback
        // is always answered with true, even when the serialized extra is missing.
        if (eventCallbackEvent.getAction().equals(modelId)) {
            MainPageDataPageStructEntity dataEntity = (MainPageDataPageStructEntity) eventCallbackEvent.getSerializableExtra(MainSubPageFragment.dynamicDataKey);
            if (dataEntity != null) {
                setUpContentView(dataEntity.list_data, this.position);
            }
            callback.onCallback(true);
        }
    }

    public void getDynamicData(final MainPageDataPageStructEntity dataEntity) {
        if (dataEntity == null) {
            return;
        }
        // Entities for other modules are ignored, but "banner_visible" is still posted for every
        // non-null entity.
        if (String.valueOf(dataEntity.model_id).equals(modelId)) {
            this.setUpContentView(dataEntity.list_data, this.position);
        }
        RxEvents.getInstance().post("banner_visible", "");
    }


    public void setUpContentView(final ArrayList<MainPageListDataEntity> dataList, final int position) {
        // A null or empty list hides the bar and stops any rotation.
        if (dataList == null || dataList.size() <= 0) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            broadcastLayout.setVisibility(GONE);
            contentView.setVisibility(GONE);
            return;
        }

        broadcastLayout.setVisibility(VISIBLE);
        contentView.setVisibility(VISIBLE);

        // Cancelling the old timer first prevents two tasks from posting indexes at the same time.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // Stored before startTimer runs, because startTimer and the handler read this field.
        this.dataList = dataList;

        // A single entry is shown directly with no timer; startTimer would also refuse a list this
        // short.
        if (dataList.size() == 1) {
            index = 0;
            //如果只有一条数据，直接显示
            contentView.setText(dataList.get(0).text);
            contentView.setTag(this.dataList.get(0));
        } else {
            //如果2条以上数据，执行循环
            index = 0;
            startTimer();
        }

        // The listener is replaced on every call. A click reads the tag, which is the entry
        // currently shown, rather than index.
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A rapid repeat click returns early but still closes the instrumentation span.
                if (XClickUtil.isFastDoubleClick(this.hashCode(),v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageBroadCastV3View$2");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

                try {
                    MainPageListDataEntity dataEntity = (MainPageListDataEntity) contentView.getTag();
                    if (!TextUtils.isEmpty(dataEntity.target_url)) {
                        // The label embeds the session count, so with sessionCount 3 it reads
                        // channel_3_broadcast.
                        if (position == 1) {
                            StatServiceUtil.trackEvent(new String[]{"seller_home", "source", "channel_" + YmtMainApp.sessionCount + "_broadcast"
                                    , "function", dataEntity.text, "source", dataEntity.target_url});
                        } else {
                            StatServiceUtil.trackEvent(new String[]{"buyer_main_page", "source", "channel_" + YmtMainApp.sessionCount + "_broadcast"
                                    , "function", dataEntity.text, "source", dataEntity.target_url});
                        }
                        String url = dataEntity.target_url.trim();
                        if (url.startsWith("ymtpage://")) {
                            PluginWorkHelper.jump(url);
                        } else if (url.startsWith("http")) {
                            PluginWorkHelper.jumpWebPage(url);
                        }
                    }
                } catch (Exception ex) {
                    LocalLog.log(ex, "com/cyrotec/app/mass/ymt_main/view/MainPageBroadCastV3View$2");
                    ex.printStackTrace();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 开启一个timer，达到6秒循环的效果
     */
    private void startTimer() {
        // Rotation needs at least two entries and a handler.
        if (dataList == null || dataList.size() <= 1 || handler == null) {
            return;
        }

        timer = new Timer();
        // Runs with no initial delay and then every 6000 ms. With three entries, the posted
        // indexes are 0, 1, 2, 0, and so on.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Wraps at the end, so index runs 0 to size-1 before restarting.
                if (index >= dataList.size())
                    index = 0;
                // obtainMessage sets what to the index, which the handler reads.
                handler.obtainMessage(index).sendToTarget();
                index++;
            }
        }, 0, 6000);
    }

    /**
     * 设置分割线/空白view
     *
     * @param divider 0:不加线不加view  1:加分割线  2：加分割线和空白View
     */
    private void updateDividerVisibility(int divider) {
        // Values other than 0, 1 and 2 leave both views unchanged.
        if (divider == 0) {
            dividerLine.setVisibility(GONE);
            spaceView.setVisibility(GONE);
        } else if (divider == 1) {
            dividerLine.setVisibility(VISIBLE);
            spaceView.setVisibility(GONE);
        } else if (divider == 2) {
            dividerLine.setVisibility(VISIBLE);
            spaceView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Because index is not reset here, a restarted timer resumes from the entry after the last
        // one shown.
        if (hasWindowFocus) {
            if (rxBinder == null) {
                rxBinder = RxEvents.getInstance().binding(this);
            }
            if (timer == null) {
                startTimer();
            }
        } else {
            // The binder is dropped after unbinding, so the next focus gain creates a fresh
            // binding.
            if (rxBinder != null && !rxBinder.isUnbind()) {
                rxBinder.unbind();
                rxBinder = null;
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // If the window has no focus yet, the later focus callback starts the timer and binding
        // instead.
        if (hasWindowFocus()) {
            onWindowFocusChanged(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching is handled as a loss of focus, so both the timer and the bus binding are
        // released.
        onWindowFocusChanged(false);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only the timer is stopped. It restarts on the next focus gain, not when the view becomes
        // visible again.
        if (visibility != VISIBLE) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Runtime exceptions thrown while drawing children are logged and swallowed, so the frame
        // still completes.
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageBroadCastV3View");
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage(), "com/cyrotec/app/mass/ymt_main/view/MainPageBroadCastV3View");
            e.printStackTrace();
        }
    }
}
