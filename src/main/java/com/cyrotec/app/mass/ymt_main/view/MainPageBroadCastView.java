/*
 * Shows a rotating line of HTML broadcast titles with an optional logo, and opens a broadcast's
 * target when the text is tapped. setUpContentView stores the list and either shows a single entry
 * directly or starts a Timer. Every six seconds, on the Timer's own thread, the task posts the
 * next index to handler. handleMessage then parses and caches the title and sets it on the text
 * view, with the entity as its tag. The click listener reads that tag, so it matches the text
 * shown. Losing window focus or visibility cancels the timer, and regaining focus starts it again.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyrotec.app.mass.apiEntity.MainPageBroadcastInfoEntity;
import com.cyrotec.app.mass.apiEntity.MainPageFunctionEntity;
import com.cyrotec.app.mass.manager.MainPageManager;
import com.cyrotec.app.mass.manager.NativePageJumpManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.util.StatServiceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 广播Item
 */
public class MainPageBroadCastView extends LinearLayout {

    Context context;

    private ImageView logoView;

    MainPageBroadCastTextView contentView;

    /**
     * Parsed titles, indexed like broadcastList; cleared whenever a new list is set, so indexes
     * never point into an old list.
     */
    List<Spanned> spannedCache = new ArrayList<>();

    private Timer timer;

    /**
     * Created with the constructing thread's looper, so timer messages are handled there instead
     * of on the Timer thread.
     */
    Handler handler;

    ArrayList<MainPageBroadcastInfoEntity> broadcastList;

    /**
     * Index of the next entry to post; advanced by the timer task and wrapped back to 0 past the
     * end.
     */
    int currentIndex;

    private LinearLayout broadcastContainer;

    private View divider;

    public MainPageBroadCastView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public MainPageBroadCastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_main_page_broadcast, this);
        logoView = (ImageView) findViewById(R.id.iv_broadcast_logo);
        contentView = (MainPageBroadCastTextView) findViewById(R.id.tv_broadcast_content);
        divider = findViewById(R.id.iv_broadcast_line);
        broadcastContainer = (LinearLayout) findViewById(R.id.ll_broadcast);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Indexes beyond the current list are dropped, which covers messages computed for
                // a longer list.
                if (msg.what < broadcastList.size()) {
                    contentView.next();
                    Spanned spanned;
                    // Rotation starts at 0 and steps by one; an entry is cached only when add puts
                    // it at index msg.what.
                    if (spannedCache.size() <= msg.what) {
                        spanned = Html.fromHtml(broadcastList.get(msg.what).getTitle());
                        if (spannedCache.size() == msg.what) {
                            spannedCache.add(spanned);
                        }
                    } else {
                        spanned = spannedCache.get(msg.what);
                    }
                    contentView.setText(spanned);
                    contentView.setTag(broadcastList.get(msg.what));
                }
            }
        };
    }

    public void setUpLogoView(MainPageFunctionEntity functionEntity) {
        // Without a non-empty icon URL, the logo and divider keep their inflated visibility.
        if (functionEntity != null && !"".equals(functionEntity.getIcon_url())) {
            logoView.setVisibility(VISIBLE);
            divider.setVisibility(VISIBLE);
            ImageLoader.getInstance().displayImage(functionEntity.getIcon_url(), logoView);
        }
    }

    public void setUpContentView(final ArrayList<MainPageBroadcastInfoEntity> list, final int roleType) {
        if (list != null && list.size() > 0) {
            // The old timer and pending messages are dropped before the list is swapped, so no
            // stale index is shown.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            handler.removeCallbacksAndMessages(null);
            broadcastContainer.setVisibility(VISIBLE);
            contentView.setVisibility(VISIBLE);
            broadcastList = list;
            spannedCache.clear();
            // A single entry is shown once without a timer; rotation needs at least two.
            if (broadcastList.size() == 1) {
                currentIndex = 0;
                contentView.setText(Html.fromHtml(broadcastList.get(0).getTitle()));
                contentView.setTag(broadcastList.get(0));
            } else {
                MainPageManager.getInstance().setBroadcastList(broadcastList);
                currentIndex = 0;
                // The task is scheduled with no delay, so the first title appears at once.
                startTimer();
            }
            contentView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        MainPageBroadcastInfoEntity infoEntity = ((MainPageBroadcastInfoEntity) contentView.getTag());
                        if (!TextUtils.isEmpty(infoEntity.getTarget_url())) {
                            // roleType 2 logs under the buyer page event; any other value logs
                            // under the seller page event.
                            if (roleType == 2)
                                StatServiceUtil.trackEvent("buyer_main_page", "broadcast", infoEntity.getTitle(), "", infoEntity.getTarget_url());
                            else
                                StatServiceUtil.trackEvent("seller_home", "broadcast", infoEntity.getTitle(), "", infoEntity.getTarget_url());
                            String url = (infoEntity.getTarget_url()).trim();
                            if (url.startsWith("ymtpage://")) {
                                Intent intent = NativePageJumpManager.getInstance().getTargetIntent(context, url);
                                context.startActivity(intent);
                            } else if (url.startsWith("http")) {
                                PluginWorkHelper.jumpWebPage(url);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // A null or empty list stops rotation and hides the whole broadcast row.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            handler.removeCallbacksAndMessages(null);
            broadcastContainer.setVisibility(GONE);
            contentView.setVisibility(GONE);
        }
    }

    private void startTimer() {
        // A cancelled Timer cannot take new tasks, so a fresh one is created each time.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // 每6秒轮播下一条广播
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Focus can start the timer before any list was set; such ticks send nothing.
                if (broadcastList != null) {
                    Message message = new Message();
                    // With 3 entries the task posts 0, 1, 2, then wraps back to 0.
                    if (currentIndex >= broadcastList.size()) {
                        currentIndex = 0;
                    }
                    message.what = currentIndex;
                    handler.sendMessage(message);
                    currentIndex++;
                }
            }
        }, 0, 6000);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            // Rotation resumes from currentIndex rather than from the start.
            startTimer();
        } else {
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any visibility other than VISIBLE (value 0) cancels the timer; becoming visible again
        // does not restart it here.
        if (visibility != 0 && timer != null) {
            timer.cancel();
        }
    }
}
