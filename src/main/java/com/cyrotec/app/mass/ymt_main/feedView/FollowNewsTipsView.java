/*
 * Shows a slide-in tip bar with the avatar and text of a recent interaction, and opens the
 * interaction list when tapped. Two inputs must both be present: setUpView stores the unread count
 * from the follow card, and loadNewsInteract fetches interaction data asynchronously. Whichever
 * finishes second makes showNewsTips reveal the bar, and both steps require a verified phone
 * number. The view subscribes to the event bus when created, drops the subscription while its
 * window is not visible, and resubscribes when it is. A refreshMessage event reloads the data
 * without animation.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.StagManager;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.NewsInteractEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserFollowCardEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.CircleImageView;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Tip bar showing the latest interaction with an avatar. It appears only when
 * PhoneNumberManager.getInstance().isPhoneVerified() holds, the unread count is above zero and interaction data has
 * loaded.
 */
public class FollowNewsTipsView extends LinearLayout {
    TextView messageView;
    CircleImageView avatarView;
    LinearLayout messageLayout;
    /**
     * Last unread count from setUpView. It defaults to 0, so a fetch that completes before
     * setUpView keeps the bar hidden.
     */
    int unreadNum;
    /**
     * True after initView and false once a refresh event arrives; only initView sets it back to
     * true.
     */
    private boolean shouldAnimate;
    /**
     * Event-bus subscription handle, null while the window is not visible.
     */
    private UnBinder unBinder;

    /**
     * Interaction shown in the bar. It stays null until a fetch returns at least two entries.
     */
    NewsInteractEntity newsInteract;

    public FollowNewsTipsView(Context context) {
        this(context, null);
    }

    public FollowNewsTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowNewsTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        inflate(getContext(), R.layout.view_news_tips, this);
        // Subscribes at construction so refresh events reach doAddUserFromPhoneBook;
        // onWindowVisibilityChanged later unbinds and rebinds it.
        unBinder = RxEvents.getInstance().binding(this);
        avatarView = (CircleImageView) findViewById(R.id.img_avatar);
        messageLayout = (LinearLayout) findViewById(R.id.ll_message);
        messageLayout.setVisibility(GONE);
        messageView = (TextView) findViewById(R.id.tv_message);
        messageLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/FollowNewsTipsView$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // On tap, the bar is hidden at once and any running slide animation is stopped
                // before navigating.
                if (messageLayout != null && messageLayout.getVisibility() == VISIBLE) {
                    messageLayout.clearAnimation();
                    messageLayout.setVisibility(GONE);
                }
                StatServiceUtil.trackEvent("square_2.0", "function", "互动消息点击");
                PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=business_circle_info_list");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        shouldAnimate = true;
        if (PhoneNumberManager.getInstance().isPhoneVerified()) {
            loadNewsInteract();
        }
    }

    public void doAddUserFromPhoneBook(String phoneNums) {
        // Data reloaded because of an event appears without the slide-in, while the first load
        // after initView animates.
        shouldAnimate = false;
        if (PhoneNumberManager.getInstance().isPhoneVerified()) {
            loadNewsInteract();
        }
    }

    private void loadNewsInteract() {
        // The response arrives later through the callback, so unreadNum may have changed by the
        // time it is checked.
        API.fetch(new UserInfoApi.GetNewsInteractRequest(0, 10), new APICallback() {
            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                if (request instanceof UserInfoApi.GetNewsInteractRequest) {
                    if (response != null) {
                        UserInfoApi.GetNewsInteractReponse reponse = (UserInfoApi.GetNewsInteractReponse) response;
                        if (!reponse.isStatusError()) {
                            // Uses the second entry of the list, so the response needs at least
                            // two items with a non-null one at index 1. A shorter, empty or failed
                            // response leaves newsInteract and the bar unchanged.
                            if (reponse.data != null && reponse.data.size() > 1 && reponse.data.get(1) != null) {
                                newsInteract = new NewsInteractEntity();
                                newsInteract = reponse.data.get(1);
                                // Covers the case where setUpView ran first. With unreadNum 3, the
                                // bar stayed hidden because newsInteract was still null, and it
                                // appears now.
                                if (unreadNum > 0) {
                                    showNewsTips();
                                } else {
                                    messageLayout.setVisibility(GONE);
                                }
                            }
                        }
                    }
                }
            }
        }, StagManager.getCurrentStag());
    }

    public void setUpView(UserFollowCardEntity userFollowCardEntity) {
        if (PhoneNumberManager.getInstance().isPhoneVerified()) {
            // The count is stored before the check so a later fetch response can use it. For
            // example, unread_num 0 hides the bar now and also keeps a later fetch from showing
            // it.
            unreadNum = userFollowCardEntity.unread_num;
            if (userFollowCardEntity.unread_num > 0) {
                showNewsTips();
            } else {
                messageLayout.setVisibility(GONE);
            }
        } else {
            messageLayout.setVisibility(GONE);
        }
    }

    final void showNewsTips() {
        // Without loaded data, or with an empty customers list, this returns without touching the
        // bar and leaves it in whatever state it had.
        if (newsInteract != null && newsInteract.customers != null && newsInteract.customers.size() > 0) {
            // The default avatar is set first so an earlier image does not linger when the new
            // customer has no portrait or the load is slow.
            avatarView.setImageResource(R.drawable.default_avatar_96);
            if (newsInteract.customers != null && newsInteract.customers.get(0) != null) {
                if (newsInteract.customers.get(0).display_name != null) {
                    // The text is the first customer's display name followed directly by desc,
                    // with no separator. If display_name is null, the previous text stays.
                    messageView.setText(newsInteract.customers.get(0).display_name + newsInteract.desc);
                }
                if (newsInteract.customers.get(0).portrait != null) {
                    ImageLoadManager.loadImage(getContext(), newsInteract.customers.get(0).portrait, avatarView);
                }
            }

            if (shouldAnimate) {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_left_width);
                animation.setFillAfter(true);                //动画执行完后是否停留在执行完的状态
                messageLayout.startAnimation(animation);
            }

            messageLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Passing true subscribes only if no handle is held. Passing false unbinds and clears the
     * handle, so the next true subscribes again.
     */
    private void bindEvents(boolean bind) {
        if (bind) {
            if (unBinder == null) {
                unBinder = RxEvents.getInstance().binding(this);
            }
        } else {
            if (unBinder != null && !unBinder.isUnbind()) {
                unBinder.unbind();
                unBinder = null;
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only VISIBLE counts as shown. INVISIBLE and GONE both unsubscribe, so refresh events
        // posted while hidden are not received.
        bindEvents(visibility == VISIBLE);
    }
}
