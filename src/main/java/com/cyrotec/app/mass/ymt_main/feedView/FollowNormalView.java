/*
 * Renders one card of a follow feed: user info, an optional recommendation row with a follow
 * button, an optional rank row, a media grid and a comment/praise area. setUpView fills all of it
 * from a UserFollowCardEntity and may be called again with another entity, so it first resets the
 * follow button. The follow button jumps to the entity's add_focus target and marks the card as
 * followed. The outcome arrives later over the RxEvents bus through the generated event binder,
 * which calls doAddUserFromPhoneBook. The bus subscription is made in initView and dropped or
 * remade as window visibility changes.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.activity.BusinessCircleListActivity;
import com.cyrotec.app.mass.ymt_main.activity.SquareActivity;
import com.cyrotec.app.mass.ymt_main.activity.SquareSearchListActivity;
import com.cyrotec.app.mass.ymt_main.adapter.BusCircleNormalGridViewAdapter;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserFollowCardEntity;
import com.cyrotec.app.mass.ymt_main.listener.OnImageVideoClickListener;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.entity.VideoPicPreviewEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.BCommentInputView;
import com.cyrotec.app.plugin.common.view.ExpandableHeightGridView;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注 -- 普通界面
 */

public class FollowNormalView extends LinearLayout {

    private Context context;
    private ExpandableHeightGridView dynamicGridView;
    private LinearLayout.LayoutParams gridLayoutParams;
    private FollowUserInfoView userInfoView;
    private RelativeLayout recommendLayout;
    private TextView recommendText;
    private ImageView recommendIcon;
    private BusCircleNormalGridViewAdapter adapter;
    /**
     * Backing list passed to the grid adapter in initView; setUpView refills this same object,
     * blank padding entries included, rather than replacing it.
     */
    private List<VideoPicPreviewEntity> mediaList = new ArrayList<>();
    private FollowCommentPraiseView commentPraiseView;
    /**
     * Pixel width of one grid cell, computed once in initView and used both by the adapter and to
     * size the grid.
     */
    private int itemWidth;
    private RelativeLayout rankLayout;
    private ImageView rankImage;
    private TextView rankTitle;
    private TextView rankText;
    private BCommentInputView commentInputView;
    /**
     * Current bus subscription; null means not bound, which is how updateEventBinding decides
     * whether to bind again.
     */
    private UnBinder unBinder;

    public FollowNormalView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public FollowNormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_follow_normal_layout, this);
        dynamicGridView = (com.cyrotec.app.plugin.common.view.ExpandableHeightGridView) findViewById(R.id.gv_dynamic_view);
        gridLayoutParams = (LayoutParams) dynamicGridView.getLayoutParams();
        userInfoView = (FollowUserInfoView) findViewById(R.id.user_info);
        recommendLayout = findViewById(R.id.ll_recommend);
        recommendText = findViewById(R.id.tv_recomm_txt);
        followText = findViewById(R.id.tv_follow);
        followDefaultText = followText.getText();
        followDefaultBackground = followText.getBackground();
        recommendIcon = findViewById(R.id.iv_recomm_icon);
        //排名
        rankLayout = findViewById(R.id.rl_rank);
        rankImage = findViewById(R.id.iv_rank_img);
        rankTitle = findViewById(R.id.tv_rank_title);
        rankText = findViewById(R.id.tv_rank_txt);
        // Screen width minus a fixed dimension, split in three with integer division: a 1080 px
        // screen and a dimension resolving to 240 px give 840 / 3 = 280 px per cell.
        itemWidth = (DisplayUtil.getScreenWidth() - context.getResources().getDimensionPixelSize(R.dimen.px_248)) / 3;
        adapter = new BusCircleNormalGridViewAdapter(mediaList, context, itemWidth);
        dynamicGridView.setAdapter(adapter);
        commentPraiseView = findViewById(R.id.comment_praise_view);

        // Binding here at construction means the first VISIBLE window change finds unBinder
        // already set and does not bind a second time.
        unBinder = RxEvents.getInstance().binding(this);
    }

    /**
     * Set only when the follow button jumps to add_focus; doAddUserFromPhoneBook reacts to a bus
     * result only while this is true, so a result broadcast to every bound card changes just the
     * card whose button was pressed.
     */
    boolean followed = false;
    TextView followText;
    /**
     * The button's inflated text and background, kept so setUpView can restore them after an
     * earlier entity left the button in the disabled 已关注 state.
     */
    private CharSequence followDefaultText;
    private Drawable followDefaultBackground;
    /**
     * Pending task that hides the follow button, kept so setUpView can cancel it before showing a
     * new entity.
     */
    private Runnable hideFollowRunnable;

    public void setUpView(final UserFollowCardEntity entity, String ymt_code, String from_page, int position, int limit) {
        // Resetting follow state and cancelling any pending hide stops a card refilled with a new
        // entity from inheriting the greyed or hidden button of the previous one.
        this.followed = false;
        followText.removeCallbacks(hideFollowRunnable);
        followText.setText(followDefaultText);
        followText.setEnabled(true);
        followText.setBackground(followDefaultBackground);
        // The recommendation row appears only when both title and icon are non-empty; inside it
        // the follow button is shown only when there is an add_focus target to jump to.
        if (entity.recommend_title != null && !TextUtils.isEmpty(entity.recommend_title) && entity.recommend_icon != null && !TextUtils.isEmpty(entity.recommend_icon)) {
            recommendLayout.setVisibility(View.VISIBLE);
            recommendText.setText(entity.recommend_title);
            ImageLoadManager.loadImage(context, entity.recommend_icon, recommendIcon);
            if (entity.add_focus != null && entity.add_focus.length() > 0) {
                followText.setVisibility(View.VISIBLE);
            } else {
                followText.setVisibility(View.GONE);
            }
        } else {
            recommendLayout.setVisibility(GONE);
        }
        //设置排名
        if (entity.rank > 0) {
            // Only a positive rank shows the rank row; zero or a negative rank hides it.
            ImageLoadManager.loadImage(context, entity.rank_img, rankImage);
            rankTitle.setText(entity.title);
            rankText.setText(entity.subtitle);
            rankLayout.setVisibility(VISIBLE);
        } else {
            rankLayout.setVisibility(GONE);
        }
        userInfoView.setData(entity, from_page);
        adapter.setPageSource(from_page);
        commentPraiseView.setLimitComment(limit);
        commentPraiseView.setUpData(entity, from_page, ymt_code, position);
        setOnClickListener(null);

        // Clearing in place keeps the same list object that was passed to the adapter's
        // constructor, so the notifyDataSetChanged call below refers to the refreshed contents.
        if (mediaList == null) {
            mediaList = new ArrayList<>();
        } else {
            mediaList.clear();
        }

        // Videos are added first, and only when both preview and video URLs are present, so they
        // come before images in the grid.
        if (entity.video != null) {
            for (VideoPicPreviewEntity video : entity.video) {
                if (!TextUtils.isEmpty(video.getPre_url()) && !TextUtils.isEmpty(video.getV_url())) {//是视频
                    mediaList.add(video);
                }
            }
        }

        // Each image with a non-empty URL is wrapped as a preview entity carrying only its URL,
        // width and height.
        if (entity.img_new != null) {
            for (UserBusinessCircleEntity.ImgEntity pic : entity.img_new) {
                if (!TextUtils.isEmpty(pic.p_url)) {//是图片
                    VideoPicPreviewEntity madia = new VideoPicPreviewEntity();
                    madia.setPre_url(pic.p_url);
                    madia.setWidth(pic.width);
                    madia.setHeight(pic.height);
                    mediaList.add(madia);
                }
            }
        }
        dynamicGridView.setVisibility(VISIBLE);
        // Column count follows the item count: one item gets a single fixed-width column, two or
        // four get two columns, every other count gets three; an empty list hides the grid
        // instead.
        if (mediaList != null && mediaList.size() != 0) {
            //gridview显示以及样式调整
            if (mediaList.size() == 1) {
                dynamicGridView.setNumColumns(1);
                gridLayoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.px_400);
            } else if (mediaList.size() == 4 || mediaList.size() == 2) {
                    /*
                      -------
                      | 1 | 2 |
                      -------
                      | 3 | 4 |
                      -------
                    * */
                dynamicGridView.setNumColumns(2);
                // Two cells plus the one gap between them.
                gridLayoutParams.width = itemWidth * 2 + context.getResources().getDimensionPixelSize(R.dimen.px_10);//gridview宽度  10=间隔
            } else {//三列显示
                //5张时补一张空白图片，多于6张时补足9张
                dynamicGridView.setNumColumns(3);
                // Three cells plus the two gaps between them.
                gridLayoutParams.width = itemWidth * 3 + context.getResources().getDimensionPixelSize(R.dimen.px_20);

                // Five items are padded to six with one blank entry so the second row of three is
                // complete.
                if (mediaList.size() == 5) {
                    mediaList.add(new VideoPicPreviewEntity());
                }
                if (mediaList.size() > 6) {
                    // The bound is read once before adding: 7 items give 9 - 7 = 2 blanks and 8
                    // give 1, filling a 3 x 3 grid, while 9 or more add nothing; sizes 3 and 6
                    // already fill whole rows.
                    for (int i = 0, listSize = mediaList.size(); i < 9 - listSize; i++) {
                        mediaList.add(new VideoPicPreviewEntity());
                    }
                }
            }
            dynamicGridView.setLayoutParams(gridLayoutParams);
            if (adapter == null) {
                adapter = new BusCircleNormalGridViewAdapter(mediaList, context, itemWidth);
                dynamicGridView.setAdapter(adapter);
            }
            // The adapter is given the source_info entity when present, otherwise the card entity
            // itself.
            if (entity.source_info != null) {
                adapter.setCircleEntity(entity.source_info);
            } else {
                adapter.setCircleEntity(entity);
            }
            setAdapterCommentNum(entity.comment_num);
            adapter.notifyDataSetChanged();
        } else {
            dynamicGridView.setVisibility(GONE);
        }

        followText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Rapid repeat taps are ignored, keyed on this listener's hash code.
                if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/FollowNormalView$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Compares the logged-in customer id with the card's customer_id parsed as a long;
                // a match ends with a toast instead of following.
                if (UserInfoManager.getInstance().getCustomerId() == Long.parseLong(entity.customer_id)) {
                    ToastUtil.show("不能关注自己！");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (entity.add_focus != null) {
                    // followed is set right after the jump; the outcome comes back later through
                    // the bus to doAddUserFromPhoneBook.
                    PluginWorkHelper.jump(entity.add_focus);
                    followed = true;
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/FollowNormalView$2");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // A tap anywhere else on the card opens target_url if set, then logs a click event
                // whose page key depends on which of three activities hosts the view; any other
                // host logs nothing.
                if (!TextUtils.isEmpty(entity.target_url)) {
                    PluginWorkHelper.jump(entity.target_url);
                }
                if (getContext() instanceof BusinessCircleListActivity) {
                    StatServiceUtil.track(new String[]{"bc_list", "function", entity.id, "source", "其余部分"});

                } else if (getContext() instanceof SquareActivity) {
                    StatServiceUtil.track(new String[]{"bc_square", "function", entity.id, "source", "其余部分"});

                } else if (getContext() instanceof SquareSearchListActivity) {
                    StatServiceUtil.track(new String[]{"bc_square_search", "function", entity.id, "source", "其余部分"});
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Taps in the grid outside any image or video act like a card tap and open target_url.
        adapter.setOutsideClickListener(new BusCircleNormalGridViewAdapter.OnImageVideoOutsideClickListener() {
            @Override
            public void onOutsideClick() {
                if (!TextUtils.isEmpty(entity.target_url)) {
                    PluginWorkHelper.jump(entity.target_url);
                }
            }
        });
    }

    public void setAdapterCommentNum(int num) {
        if (adapter != null) {
            adapter.setCommentNum(num);
        }
    }

    public int getAdapterCommentNum() {
        // Returns 0 when there is no adapter.
        return adapter != null ? adapter.getCommentNum() : 0;
    }

    public void setOnImageVideoClickListener(OnImageVideoClickListener onClickListener) {
        // A null listener is ignored, leaving any earlier listener in place.
        if (onClickListener != null) {

            if (adapter != null) {
                adapter.setClickListener(onClickListener);
            }
        }
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A RuntimeException thrown while drawing children is logged and swallowed, so the frame
        // may be drawn incompletely but the exception does not propagate out of the draw pass.
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/FollowNormalView");
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage(), "com/cyrotec/app/mass/ymt_main/feedView/FollowNormalView");
            e.printStackTrace();
        }
    }

    /**
     * updates the current event binding based on the given current state. When
     * set to true, the view should be bound. When set to false, the view should
     * be unbound.
     */
    private void updateEventBinding(boolean bindEvents) {
        if (bindEvents) {
            // when we should bind events and we are not already bound, bind
            // events.
            if (unBinder == null) {
                unBinder = RxEvents.getInstance().binding(this);
            }
        } else {
            // we should not bind the events. When we have bound events, unbind
            // them
            if (unBinder != null && !unBinder.isUnbind()) {
                unBinder.unbind();
                // Clearing the reference lets a later bind request create a fresh subscription,
                // since binding happens only when unBinder is null.
                unBinder = null;
            }
        }
    }

    public void doAddUserFromPhoneBook(Boolean result) {
        // On success the button becomes a disabled grey 已关注 label and is hidden 300 ms later; on
        // failure a toast is shown. Both happen only if this card's own button started the follow.
        if (result) {   //导入成功

            if (followed) {
                followText.setText("已关注");
                followText.setEnabled(false);
                followText.setBackground(context.getResources().getDrawable(R.drawable.bg_b7b7b7_corner_px_27));
                hideFollowRunnable = new Runnable() {
                    @Override
                    public void run() {
                        followText.setVisibility(GONE);
                    }
                };
                // The hide runs 300 ms after the label changes; setUpView cancels it if the card
                // is refilled first.
                followText.postDelayed(hideFollowRunnable, 300);
            }
        } else if (followed) {
            ToastUtil.show("关注失败");
        }
    }


    /**
     * Binds events while the window is visible and unbinds them otherwise.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Both INVISIBLE and GONE count as not visible and drop the subscription, so bus events
        // sent in the meantime are not received.
        updateEventBinding(visibility == VISIBLE);
    }

    public void setOnClickDelMoment(FollowCommentPraiseView.onClickDelMoment onClickDelMoment) {
        commentPraiseView.setOnClickDelMoment(onClickDelMoment);
    }

    public void setShowPraiseList(FollowCommentPraiseView.IShowPraiseList iShowPraiseList) {
        commentPraiseView.setShowPraiseList(iShowPraiseList);
    }
}
