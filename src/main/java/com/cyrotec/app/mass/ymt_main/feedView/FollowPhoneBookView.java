/*
 * Binds a UserFollowCardEntity into a card: it stacks avatar images or one-letter badges, shows
 * the title and content as HTML, and picks between a single check button and a look/one-key button
 * pair. When agreements are present, the single button starts a contact upload through PhoneUtil
 * only if the protocol checkbox is ticked. Starting the upload runs updateUI, which animates a
 * syncing label and arms a 10-second timeout. Success and timeout both end in updateSucceed plus
 * the jump callback, while an exception only cancels the animation and calls the callback. Focus
 * loss or hiding stops both the timer and the pending timeout.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserFollowCardEntity;
import com.cyrotec.app.plugin.common.entity.ButtonEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.PhoneUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.CircleImageView;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;
import com.cyrotec.app.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 关注卡片：展示用户头像、协议勾选及通讯录同步入口
 */

public class FollowPhoneBookView extends LinearLayout {
    private TextView titleView;
    private TextView contentView;
    /**
     * Used only in single-button mode; while a contact sync runs, the label is overwritten by the
     * animation frames.
     */
    TextView checkButton;
    private LinearLayout buttonLayout;
    private Button lookButton;
    private TextView onekeyButton;
    private LinearLayout bottomLayout;
    private RelativeLayout usersLayout;

    public FollowPhoneBookView(Context context) {
        super(context);
        initViews();
    }

    public FollowPhoneBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Inflates the layout with this view as the root, so every findViewById below resolves a
     * child; until this runs all view fields are null, so both constructors must call it before
     * setUpView is used.
     */
    private void initViews() {
        inflate(getContext(), R.layout.view_follow_phonebook_layout, this);
        titleView = (TextView) findViewById(R.id.tv_phonebook_title);
        contentView = (TextView) findViewById(R.id.tv_phonebook_content);
        checkButton = (TextView) findViewById(R.id.btn_phonebook_check);
        buttonLayout = (LinearLayout) findViewById(R.id.ll_btn_phonebook);
        lookButton = (Button) findViewById(R.id.btn_phonebook_look);
        onekeyButton = (TextView) findViewById(R.id.btn_phonebook_onkey);
        checkBoxLayout = (LinearLayout) findViewById(R.id.ll_check_box);
        userAgreementView = (TextView) findViewById(R.id.tv_protocol_user);
        privacyAgreementView = (TextView) findViewById(R.id.tv_protocol_privacy);
        protocolCheckBox = (CheckBox) findViewById(R.id.cb_protocol);
        usersLayout = (RelativeLayout) findViewById(R.id.ll_users);
    }

    private LinearLayout checkBoxLayout;
    private TextView userAgreementView;
    private TextView privacyAgreementView;
    /**
     * Read at click time rather than captured, so the upload gate always sees the current tick
     * state.
     */
    CheckBox protocolCheckBox;
    /**
     * Kept in a field because the timeout Runnable built in updateUI has no access to setUpView's
     * callback parameter.
     */
    PhoneUtil.JumpCallback jumpCallback;

    /**
     * A null entity leaves the card untouched, including listeners and visibilities set by an
     * earlier call; otherwise each section is rebuilt from the entity's fields.
     */
    public void setUpView(UserFollowCardEntity entity, final PhoneUtil.JumpCallback callback) {
        jumpCallback = callback;
        if (entity != null) {
            if (entity.img == null || ListUtil.isEmpty(entity.img)) {
                // An empty avatar list clears any avatars left from a previous bind.
                usersLayout.removeAllViews();
            } else {
                // Each avatar is a square of px_68, with a px_4 border and a horizontal step of
                // px_36 between neighbours.
                int size = getContext().getResources().getDimensionPixelOffset(R.dimen.px_68);
                int width = getContext().getResources().getDimensionPixelOffset(R.dimen.px_4);
                int margin = getContext().getResources().getDimensionPixelOffset(R.dimen.px_36);
                // Cleared before adding, so rebinding replaces the avatars instead of appending to
                // them.
                usersLayout.removeAllViews();
                for (int i = 0; i < entity.img.size(); i++) {
                    String url = entity.img.get(i);
                    if (url == null || TextUtils.isEmpty(url)) {
                        // Skipped entries still count in img.size(), so they leave an empty slot
                        // in the margin sequence.
                        continue;
                    }
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    // The left margin counts down with the index: for three images and a 36 px
                    // step, items 0, 1 and 2 get 72, 36 and 0 px. The first image therefore sits
                    // rightmost, and since later RelativeLayout children draw on top, the leftmost
                    // avatar overlaps the others.
                    params.setMargins(margin * (entity.img.size() - i - 1), 0, 0, 0);

                    // A one-character entry is shown as a text badge in a white circle instead of
                    // being loaded as an image URL.
                    if (url.length() == 1) {
                        TextView textView = new TextView(getContext());
                        textView.setBackgroundResource(R.drawable.bg_circle_white_solid_px4);
                        textView.setTextColor(getContext().getResources().getColor(R.color.color_ffffff));
                        textView.setTextSize(DisplayUtil.getDimenValue(R.dimen.px_24));
                        textView.setGravity(Gravity.CENTER);
                        textView.setLayoutParams(params);
                        textView.setText(url);
                        usersLayout.addView(textView);
                    } else {
                        CircleImageView circleImageView = new CircleImageView(getContext());
                        circleImageView.setId(circleImageView.hashCode() + i);
                        circleImageView.setLayoutParams(params);
                        circleImageView.setBorderWidth(width);
                        circleImageView.setBorderColor(getContext().getResources().getColor(R.color.color_ffffff));
                        // The default avatar shows until ImageLoadManager replaces it with the
                        // loaded image.
                        circleImageView.setImageResource(R.drawable.default_avatar_96);
                        ImageLoadManager.loadImage(getContext(), url, circleImageView);
                        usersLayout.addView(circleImageView);
                    }
                }
            }
            // Html.fromHtml lets the title carry markup; a null title clears the text.
            titleView.setText(entity.title != null ? Html.fromHtml(entity.title) : "");
            if (entity.content == null || TextUtils.isEmpty(entity.content)) {
                contentView.setVisibility(View.GONE);
            } else {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(entity.content != null ? Html.fromHtml(entity.content) : "");
            }
            // Single-button mode is chosen when either the button or the more text is missing,
            // unless finish_follow is 1. For example, button "A", more null and finish_follow 0
            // picks single mode, while finish_follow 1 always gives the pair layout.
            if ((entity.button == null || entity.more == null || TextUtils.isEmpty(entity.button) || TextUtils.isEmpty(entity.more)) && entity.finish_follow != 1) {
                // With no button text, nothing in this branch changes, so visibilities from the
                // previous bind remain.
                if (entity.button != null) {
                    buttonLayout.setVisibility(GONE);
                    checkButton.setVisibility(View.VISIBLE);
                    checkButton.setText(entity.button);
                    // Stored in a field because updateSucceed, reached from both the upload
                    // callback and the timeout, jumps to it.
                    buttonUrl = entity.button_url != null ? entity.button_url : "";
                    checkButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                                return;
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            // With no agreements at all, the button is a plain link. Otherwise the
                            // checkbox gates the upload, and an unticked box only shows a toast.
                            if (entity.privacy_agreement == null && entity.user_agreement == null) {
                                if (buttonUrl != null) {
                                    PluginWorkHelper.jump(buttonUrl);
                                }
                            } else {
                                if (protocolCheckBox.isChecked()) {

                                    // The expected order is uploadStart, then either
                                    // uploadAllSucceed or uploadException. uploadStart runs
                                    // updateUI, which starts the animation and the timeout;
                                    // whichever ending arrives first performs the jump.
                                    PhoneUtil.getInstance().updateContactTask(new PhoneUtil.Callback() {
                                        @Override
                                        public void uploadStart() {
                                            updateUI();
                                        }

                                        @Override
                                        public void uploadFirstSucceed() {

                                        }

                                        @Override
                                        public void uploadAllSucceed() {
                                            updateSucceed();
                                            // Removing the pending timeout prevents a second
                                            // updateSucceed and jump ten seconds later.
                                            handler.removeCallbacks(timeoutTask);
                                            if (callback != null) {
                                                callback.jump();
                                            }
                                        }

                                        @Override
                                        public void uploadException() {
                                            // The failure path stops the animation but skips
                                            // updateSucceed, so it calls the callback without
                                            // jumping to buttonUrl.
                                            handler.removeCallbacks(timeoutTask);
                                            if (timer != null) {
                                                timer.cancel();
                                                timer = null;
                                            }
                                            if (callback != null) {
                                                callback.jump();
                                            }
                                        }
                                    });
                                } else {
                                    ToastUtil.showToast("请勾选相关协议");
                                }
                            }

                            // Logged on every non-duplicate click, including when the checkbox
                            // blocks the upload.
                            StatServiceUtil.trackEvent("new_main_page_follow", "function",
                                    entity.button);
                        }
                    });
                }
            } else {
                buttonLayout.setVisibility(VISIBLE);
                checkButton.setVisibility(View.GONE);
                // The look button is shown only with non-empty button text and finish_follow
                // exactly 0.
                if (entity.button != null && !TextUtils.isEmpty(entity.button) && entity.finish_follow == 0) {
                    lookButton.setVisibility(VISIBLE);
                    lookButton.setText(entity.button);
                    lookButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                                return;
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            // A null button_url is passed to the jump as an empty string.
                            PluginWorkHelper.jump(entity.button_url != null ? entity.button_url : "");
                            if (callback != null) {
                                callback.jump();
                            }
                            StatServiceUtil.trackEvent("new_main_page_follow", "function", entity.button);
                        }
                    });
                } else {
                    lookButton.setVisibility(GONE);
                }

                // With more null, the one-key button keeps whatever text and listener an earlier
                // bind gave it.
                if (entity.more != null) {
                    onekeyButton.setText(entity.more);
                    onekeyButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                                return;
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            PluginWorkHelper.jump(entity.more_target_url != null ? entity.more_target_url : "");
                            if (callback != null) {
                                callback.jump();
                            }
                            StatServiceUtil.trackEvent("new_main_page_follow", "function", entity.more);
                        }
                    });

                }
            }

            {
                // The row is hidden first and shown again only if at least one agreement exists,
                // so a rebind without agreements hides a previously shown row.
                checkBoxLayout.setVisibility(View.GONE);
                if (entity.user_agreement != null) {
                    checkBoxLayout.setVisibility(View.VISIBLE);
                    ButtonEntity buttonEntity = entity.user_agreement;
                    final String title = buttonEntity.title;
                    userAgreementView.setText(title == null ? "" : title);
                    final String target = buttonEntity.target_url;
                    if (target != null) {
                        userAgreementView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                                    return;
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                PluginWorkHelper.jump(target);
                                StatServiceUtil.trackEvent("new_main_page_follow", "function",
                                        title == null ? "" : title);
                            }
                        });
                    }
                }

                if (entity.privacy_agreement != null) {
                    checkBoxLayout.setVisibility(View.VISIBLE);
                    ButtonEntity buttonEntity = entity.privacy_agreement;
                    final String title = buttonEntity.title;
                    privacyAgreementView.setText(title == null ? "" : title);
                    final String target = buttonEntity.target_url;
                    if (target != null) {
                        privacyAgreementView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                                    return;
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                PluginWorkHelper.jump(target);
                                StatServiceUtil.trackEvent("new_main_page_follow", "function",
                                        title == null ? "" : title);
                            }
                        });
                    }
                }

                // -1 means the user has not toggled the box yet, so the server default
                // agreement_switch applies. Once the user toggles it, their choice survives later
                // rebinds.
                if (checkedState != -1) {
                    protocolCheckBox.setChecked(checkedState == 1);
                } else {
                    protocolCheckBox.setChecked(entity.agreement_switch == 1);
                }
                // On the first bind this listener is attached after setChecked, so the server
                // default is not recorded as a user choice.
                protocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton checkBox, boolean b) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(checkBox);
                        checkedState = b ? 1 : 0;
                    }
                });

                // Tapping anywhere on the row flips the checkbox, which fires the listener above
                // and updates checkedState.
                checkBoxLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                            return;
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        boolean checked = protocolCheckBox.isChecked();
                        protocolCheckBox.setChecked(!checked);
                        StatServiceUtil.trackEvent("new_main_page_follow", "function",
                                "协议勾选");
                    }
                });
            }
        }
    }

    /**
     * Cycles 0, 1, 2 across animation ticks; updateUI does not reset it, so a restarted animation
     * resumes from the last frame.
     */
    int dotIndex = 0;
    String buttonUrl = "";
    /**
     * -1 means unset; 0 or 1 records the user's last checkbox state.
     */
    int checkedState = -1;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view. Timer ticks
     * run on the Timer's own thread and reach the views by posting through it.
     */
    Handler handler = new Handler();

    Timer timer;

    /**
     * Cancels any running timer so only one animation ticks at a time, then schedules a tick
     * immediately and every 1000 ms. Frames go ".", "..", "...", then back to ".". Any earlier
     * timeout is removed before a new 10000 ms one is posted, so repeated starts never stack
     * timeouts.
     */
    public void updateUI() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(() -> {
                    if (dotIndex == 0) {
                        checkButton.setText("联系人正在同步.");
                        dotIndex++;
                    } else if (dotIndex == 1) {
                        checkButton.setText("联系人正在同步..");
                        dotIndex++;
                    } else if (dotIndex == 2) {
                        checkButton.setText("联系人正在同步...");
                        dotIndex = 0;
                    }
                });
            }
        }, 0, 1000);

        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
        // On timeout, this acts as if the upload had succeeded: it stops the animation, jumps to
        // buttonUrl and calls the stored callback.
        timeoutTask = () -> {
            updateSucceed();
            if (jumpCallback != null) {
                jumpCallback.jump();
            }
        };
        handler.postDelayed(timeoutTask, 10000);
    }

    /**
     * Stops the animation, leaving the label on its last frame, and jumps to the URL stored by the
     * single-button bind.
     */
    public void updateSucceed() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (buttonUrl != null) {
            PluginWorkHelper.jump(buttonUrl);
        }
    }

    /**
     * Null when no timeout is pending; updateUI and stopTimersIfUnfocused keep it that way after
     * removal.
     */
    private Runnable timeoutTask;

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        stopTimersIfUnfocused(hasWindowFocus);
    }

    /**
     * Acts only on losing focus; regaining focus restarts nothing. After this runs, the timeout
     * jump can come only from a new updateUI, though uploadAllSucceed can still jump.
     */
    private void stopTimersIfUnfocused(boolean hasWindowFocus) {
        if (!hasWindowFocus) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }

            if (timeoutTask != null) {
                handler.removeCallbacks(timeoutTask);
                timeoutTask = null;
            }
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any non-VISIBLE state, INVISIBLE or GONE, counts as unfocused. changedView may be an
        // ancestor of this view rather than the view itself.
        boolean hasWindowFocus = visibility == View.VISIBLE;
        stopTimersIfUnfocused(hasWindowFocus);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, TAG);
            Trace.d("dispatchDraw error" + this.getClass().getName(), e.getMessage(), TAG);
            e.printStackTrace();
        }
    }

    /**
     * Log tag shared by the LocalLog and Trace calls in dispatchDraw.
     */
    private static final String TAG = "com/cyrotec/app/mass/ymt_main/feedView/FollowPhoneBookView";
}
