/*
 * Builds the new-task center card: a header, a list of always-shown child tasks and a foldable
 * area of extra tasks behind a toggle. initData picks one of two header styles by task type. It
 * then either builds one NewTaskChildViewItem per child node through initChilds or shows a plain
 * subtitle, and finally re-applies the fold state through setHide. The isHiden field is the fold
 * state shared by setHide, showOrHide, onClick and dispatchVisibilityChanged. showOrHide animates
 * the foldable area's height by replacing its layout params.
 */
package com.cyrotec.app.mass.ymt_main.viewItem;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.BaseDisplay;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.NewTaskCenterTask;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.Node;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.TaskChildTask;
import com.cyrotec.app.mass.ymt_main.util.HeightEvaluator;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

import java.util.List;

/**
 * 新手任务中心主页，包括top任务栏+子任务item
 */
public class NewTaskCenterViewItem extends LinearLayout implements View.OnClickListener {
    private LinearLayout ll_old_title;
    private ImageView iv_title_bar;
    private TextView tv_more;
    private LinearLayout ll_new_task;
    private ImageView iv_title_icon;
    private ImageView iv_title_icon_help;
    private TextView tv_subtitle;
    private LinearLayout ll_content;
    private LinearLayout ll_open;
    private LinearLayout ll_hide_content;
    private ImageView iv_open;
    //点击更多跳转链接
    private String moreLink;
    //是否已经隐藏
    private boolean isHiden = false;
    //动画时间
    private static final long ANIMATION_TIME = 200;

    public NewTaskCenterViewItem(Context context) {
        super(context);
        initView(context);
    }

    public NewTaskCenterViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * ll_open is wired to this view's onClick here. ll_old_title only gets the same listener in
     * initData's branch for the older header.
     */
    public void initView(Context context) {
        inflate(getContext(), R.layout.view_new_seller_task_center, this);
        ll_old_title = (LinearLayout) findViewById(R.id.ll_old_title);
        iv_title_bar = (ImageView) findViewById(R.id.iv_title_bar);
        tv_more = (TextView) findViewById(R.id.tv_more);
        ll_new_task = (LinearLayout) findViewById(R.id.ll_new_task);
        tv_subtitle = (TextView) findViewById(R.id.tv_subtitle);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        ll_open = (LinearLayout) findViewById(R.id.ll_open);
        ll_hide_content = (LinearLayout) findViewById(R.id.ll_hide_content);
        iv_open = (ImageView) findViewById(R.id.iv_open);
        iv_title_icon = (ImageView) findViewById(R.id.iv_title_icon);
        iv_title_icon_help = (ImageView) findViewById(R.id.iv_title_icon_help);

        ll_open.setOnClickListener(this);
    }

    public void initData(Node node) {
        if (node != null) {
            // Precondition: the display description is null or a NewTaskCenterTask. The cast is
            // not checked first.
            final NewTaskCenterTask displayDesc = (NewTaskCenterTask) node.getDisplayDesc();
            if (displayDesc != null) {
                /**
                 * ===========1、初始化标题部分===========
                 */
                if (displayDesc.getTaskType() == 3) {//新手任务类型
                    // Task type 3 uses the newer header. The title string is loaded as an image
                    // into iv_title_icon, and an optional guide icon shows the guide content as a
                    // toast when tapped.
                    ll_old_title.setVisibility(GONE);
                    ll_new_task.setVisibility(VISIBLE);
                    if (displayDesc.getTitle() != null && !TextUtils.isEmpty(displayDesc.getTitle())) {
                        iv_title_icon.setVisibility(VISIBLE);
                        ImageLoadManager.loadImage(getContext(), displayDesc.getTitle(), iv_title_icon);
                    } else {
                        iv_title_icon.setVisibility(GONE);
                    }
                    if (displayDesc.getGuideIcon() != null && !TextUtils.isEmpty(displayDesc.getGuideIcon())) {
                        iv_title_icon_help.setVisibility(VISIBLE);
                        ImageLoadManager.loadImage(getContext(), displayDesc.getGuideIcon(), iv_title_icon_help);
                        // A new listener is set on each bind. displayDesc is final here, so the
                        // toast shows the guide content of the task bound in this call.
                        iv_title_icon_help.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                                    NBSActionInstrumentation.onClickEventExit();
                                    return;
                                }
                                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/viewItem/NewTaskCenterViewItem$1");
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                ToastUtil.show(displayDesc.getGuideContent());
                                StatServiceUtil.trackEvent("new_task_center", "function", "help");
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });

                    } else {
                        iv_title_icon_help.setVisibility(GONE);
                    }
                } else {
                    // Any other task type uses the older header. The title is loaded as an image
                    // into the bar, the "more" text is parsed as HTML, and tapping the header goes
                    // through onClick to moreLink.
                    ll_old_title.setVisibility(VISIBLE);
                    ll_new_task.setVisibility(GONE);
                    if (displayDesc.getTitle() != null && !TextUtils.isEmpty(displayDesc.getTitle())) {
                        iv_title_bar.setVisibility(VISIBLE);
                        ImageLoadManager.loadImage(getContext(), displayDesc.getTitle(), iv_title_bar);
                    } else {
                        iv_title_bar.setVisibility(GONE);
                    }
                    if (displayDesc.getMore() != null && !TextUtils.isEmpty(displayDesc.getMore())) {
                        tv_more.setVisibility(VISIBLE);
                        tv_more.setText(Html.fromHtml(displayDesc.getMore()));
                    } else {
                        tv_more.setVisibility(GONE);
                    }
                    ll_old_title.setOnClickListener(this);
                    // moreLink is reset to empty when it is absent, so a link from an earlier bind
                    // is not reused. onClick skips empty links.
                    if (displayDesc.getMoreLink() != null && !TextUtils.isEmpty(displayDesc.getMoreLink())) {
                        moreLink = displayDesc.getMoreLink();
                    } else {
                        moreLink = "";
                    }
                }
                /**
                 * ===========2、初始化副标题和子内容===========
                 */
                List<Node> nodes = node.getNodes();
                // Child nodes take the place of the subtitle. With children, only the task list
                // shows; without them, only the subtitle shows, which keeps its previous text if
                // the new subtitle is null.
                if (nodes != null && !ListUtil.isEmpty(nodes)) {
                    tv_subtitle.setVisibility(GONE);
                    ll_content.setVisibility(VISIBLE);
                    initChilds(nodes);
                } else {
                    tv_subtitle.setVisibility(VISIBLE);
                    ll_content.setVisibility(GONE);
                    if (displayDesc.getSubtitle() != null) {
                        tv_subtitle.setText(displayDesc.getSubtitle());
                    }
                }
                /**
                 * ===========3、初始化显示和隐藏部分===========
                 */
                setHide(isHiden, 0);
            }
        }

    }

    /**
     * Applies a fold state. When ll_hide_content has no children, it hides the toggle and the area
     * and leaves the flag unchanged. With time 0 it sets the arrow and jumps straight to the
     * target height. With a positive time it swaps the arrow only on a real change and always
     * animates over ANIMATION_TIME, whatever positive time was passed. For example, initData
     * passes the field itself with time 0, so the flag stays as it is and the current state is
     * simply re-applied after children are rebuilt.
     */
    public void setHide(boolean isHiden, long time) {
        // Relies on initChilds having already filled or emptied ll_hide_content for the current
        // data.
        if (ll_hide_content.getChildCount() > 0) {
            ll_open.setVisibility(VISIBLE);
            ll_hide_content.setVisibility(VISIBLE);
            if (this.isHiden != isHiden) {
                this.isHiden = isHiden;
                if (time > 0) {
                    rotateOpen(this.isHiden, time);
                }
            }
            // After the block above, the field and the parameter always hold the same value, so
            // either could be used from here on.
            if (time == 0) {
                iv_open.setImageResource(this.isHiden ? R.drawable.icon_open_up : R.drawable.icon_open_down);
                //直接显示
                showOrHide(this.isHiden, 0);
            } else {
                showOrHide(isHiden, ANIMATION_TIME);
            }

        } else {
            ll_open.setVisibility(GONE);
            ll_hide_content.setVisibility(GONE);
        }
    }

    @Override
    protected void dispatchVisibilityChanged(View changedView, int visibility) {
        super.dispatchVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            if (isHiden) {
                setHide(false, 0);
            }
        }
    }

    /**
     * Sets the arrow to icon_open_up when the flag is true and to icon_open_down otherwise. No
     * animation runs here.
     */
    private void rotateOpen(boolean isHiden, long time) {
        iv_open.setImageResource(isHiden ? R.drawable.icon_open_up : R.drawable.icon_open_down);
    }

    /**
     * Rebuilds both child containers. Each TaskChildTask node becomes a NewTaskChildViewItem that
     * is given its list index, so the node at index 0 gets the fixed button style. Null nodes and
     * nodes of other types are skipped. A null field leaves that part of the row at its layout
     * default.
     */
    private void initChilds(List<Node> nodes) {
        if (nodes != null && !ListUtil.isEmpty(nodes) && ll_content != null/*防止未加载前调用*/) {
            //清空原有子数据，防止重用复用显示
            if (ll_content.getChildCount() > 0) {
                ll_content.removeAllViews();
            }
            if (ll_hide_content.getChildCount() > 0) {
                ll_hide_content.removeAllViews();
            }

            for (int i = 0; i < nodes.size(); i++) {
                Node node = nodes.get(i);
                if (node != null) {
                    BaseDisplay displayDesc = node.getDisplayDesc();
                    if (displayDesc != null && displayDesc instanceof TaskChildTask) {
                        TaskChildTask taskChildTask = (TaskChildTask) displayDesc;
                        NewTaskChildViewItem childViewItem = new NewTaskChildViewItem(getContext(), i);
                        if (taskChildTask.getTitle() != null) {
                            childViewItem.setContentTitle(taskChildTask.getTitle());
                        }
                        // The button is marked enabled when the task is not finished. That flag
                        // also controls whether the row's button link can be followed.
                        childViewItem.setBtnColor(!taskChildTask.isHasFinished());
                        if (taskChildTask.getSubtitleUrl() != null) {
                            childViewItem.setTotalJump(taskChildTask.getSubtitleUrl());
                        }
                        if (taskChildTask.getSubtitle() != null) {
                            childViewItem.setContentSubtitle(taskChildTask.getSubtitle());
                        }
                        if (taskChildTask.getChildButtonTitle() != null) {
                            childViewItem.setBtnContent(taskChildTask.getChildButtonTitle());
                        }
                        if (taskChildTask.getIcon() != null) {
                            childViewItem.setIcon(taskChildTask.getIcon());
                        }
                        if (taskChildTask.getUrl() != null) {
                            childViewItem.setBtnJump(taskChildTask.getUrl());
                        }
                        // The divider is dropped only for the row built from the last list index,
                        // whichever container that row goes into.
                        if (i == nodes.size() - 1) {
                            childViewItem.setLineBottomVisible(false);
                        } else {
                            childViewItem.setLineBottomVisible(true);
                        }

                        // Tasks flagged as hidden go into the foldable area whose height
                        // showOrHide animates; all other tasks stay in the always-shown list.
                        if (taskChildTask.isIsHidden()) {
                            ll_hide_content.addView(childViewItem);
                        } else {
                            ll_content.addView(childViewItem);
                        }
                    }
                }
            }
        }
    }


    /**
     * Animates ll_hide_content's height between 0 and the child count times the px_112 dimension,
     * which assumes every hidden row is that tall. A true flag animates from 0 to full height, and
     * false animates from full height to 0. For example, with 3 hidden children and px_112
     * resolving to P pixels, expanding runs from 0 to 3P. The ObjectAnimator calls setLayoutParams
     * on each frame with values from HeightEvaluator, and a duration of 0 ends on the final value
     * at once.
     */
    private void showOrHide(boolean isHiden, long time) {
        HeightEvaluator heightEvaluator = new HeightEvaluator(ll_hide_content);
        ViewGroup.LayoutParams oldRect = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, isHiden ? 0 : ll_hide_content.getChildCount() * getResources().getDimensionPixelSize(R.dimen.px_112));
        ViewGroup.LayoutParams mewRect = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, isHiden ? ll_hide_content.getChildCount() * getResources().getDimensionPixelSize(R.dimen.px_112) : 0);

        // 通过反射调用setLayoutParams，实现隐藏区域的高度动画
        ObjectAnimator anim = ObjectAnimator.ofObject(ll_hide_content, "layoutParams", heightEvaluator, oldRect, mewRect);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(anim);
        animatorSet.setDuration(time);
        animatorSet.start();
    }

    /**
     * Serves both the older header and the fold toggle. Quick repeated taps are ignored before
     * either branch runs.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/viewItem/NewTaskCenterViewItem");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        int id = v.getId();
        if (id == R.id.ll_old_title) {
            if (moreLink != null && !TextUtils.isEmpty(moreLink)) {
                PluginWorkHelper.jump(moreLink);
                StatServiceUtil.trackEvent("new_task_center", "function", "查看更多");
            }
        } else if (id == R.id.ll_open) {
            // Flips the fold state with animation; setHide swaps the arrow through rotateOpen.
            setHide(!isHiden, ANIMATION_TIME);
            StatServiceUtil.trackEvent("new_task_center", "function", "unfold");
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
