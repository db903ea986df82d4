/*
 * Shows a grid of daily-task shortcuts, each with an icon, a title, a red dot or count badge and
 * an optional guide bubble. Both constructors call initView, which inflates the layout and
 * attaches the inner adapter. initData must then be called to set a GridLayoutManager and push the
 * node's children into the adapter. When an entry is bound, the adapter reads click and bubble
 * timestamps through RxPrefrences under keys built by joining the entry's strings. Clicks write
 * the red-dot key. Bubble positions are published on RxEvents as "action_display_tips".
 */
package com.cyrotec.app.mass.ymt_main.viewItem;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.Node;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.SellerDailyTask;
import com.cyrotec.app.mass.ymt_main.entity.TipsLocation;
import com.cyrotec.app.plugin.common.adapter.CommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.RecyclerViewHolderUtil;
import com.cyrotec.app.plugin.common.util.RxPrefrences;
import com.cyrotec.app.plugin.common.util.TimeUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.util.DisplayUtil;

import java.net.URLEncoder;
import java.util.regex.Pattern;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class DailyTaskViewItem extends LinearLayout {

    private RecyclerView rv_daily_task;//快捷入口列表


    private DailyTaskAdapter adapter;


    public DailyTaskViewItem(Context context) {
        super(context);
        initView(context);
    }

    public DailyTaskViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    /**
     * The RecyclerView gets no layout manager here, so it lays out nothing until initData supplies
     * one.
     */
    public void initView(Context context) {
        inflate(getContext(), R.layout.view_seller_daily_task, this);
        rv_daily_task = (RecyclerView) findViewById(R.id.rv_daily_task);
        adapter = new DailyTaskAdapter(context);
        rv_daily_task.setAdapter(adapter);


    }


    /**
     * A row_size of 0 or less falls back to 5 columns; for example, 0 gives a 5-span grid.
     * setCache runs before updateData so that the rebinds triggered by the new data already see
     * the cache flag.
     */
    public void initData(Node node, int row_size, boolean isCache) {

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), row_size <= 0 ? 5 : row_size);
        rv_daily_task.setLayoutManager(gridLayoutManager);

        if (adapter != null) {
            adapter.setCache(isCache);
            // Every child of node is later cast to Node, and its display description to
            // SellerDailyTask, in getItemView.
            adapter.updateData(node.getNodes());

        }
    }


    class DailyTaskAdapter extends CommonRecyclerAdapter {
        public DailyTaskAdapter(Context context) {
            super(context);
        }

        /**
         * True while the shown data came from cache; guide bubbles are suppressed then.
         */
        private boolean isCache = false;

        public void setCache(boolean isCache) {
            this.isCache = isCache;
        }

        @Override
        protected int getLayouId() {
            return R.layout.item_daily_task;
        }

        @Override
        protected void getItemView(RecyclerViewHolderUtil holder, int position) {
            Node node = (Node) getItem(position);
            SellerDailyTask displayDesc = (SellerDailyTask) node.getDisplayDesc();

            RelativeLayout rl_item = (RelativeLayout) holder.getView(R.id.rl_item);
            ImageView iv_icon = (ImageView) holder.getView(R.id.iv_icon);
            TextView tv_red_num = (TextView) holder.getView(R.id.tv_red_num);

            ImageView iv_loop_red = (ImageView) holder.getView(R.id.iv_loop_red);

            TextView tv_desc = (TextView) holder.getView(R.id.tv_desc);

            ImageLoadManager.loadImage(DailyTaskViewItem.this.getContext(), displayDesc.getImg(), iv_icon);
            tv_desc.setText(displayDesc.getTitle());

            // For the "_type_drop" dot with a positive interval, the last click time is read under
            // red_content + url + title, the same key the click handler writes. A stored 0 means
            // the entry was never clicked, so the dot shows. Otherwise the dot shows only when
            // TimeUtil.checkNaturalSecond returns true for that time and the interval.
            if (displayDesc.getRed_content().equals("_type_drop") && displayDesc.getRed_interval() > 0) {

                RxPrefrences.create(DailyTaskViewItem.this.getContext()).getLong(displayDesc.getRed_content() + displayDesc.getUrl() + displayDesc.getTitle(), 0L)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        Long pref_time = (Long) o;
                        if (pref_time == 0L) {
                            iv_loop_red.setVisibility(View.VISIBLE);
                        } else {
                            iv_loop_red.setVisibility(TimeUtil.checkNaturalSecond(pref_time, displayDesc.getRed_interval()) ? View.VISIBLE : View.GONE);
                        }
                    }
                });

            } else if (displayDesc.getRed_content().equals("_type_drop")) {
                iv_loop_red.setVisibility(View.VISIBLE);
            } else {
                iv_loop_red.setVisibility(View.GONE);
            }


            // Text badges are clipped before display. An integer such as "12345" shows its first
            // three characters, "123". The exact strings "...", "···" and "99+" show whole. Any
            // other text keeps two characters, so "hot!" becomes "ho".
            if (TextUtils.isEmpty(displayDesc.getRed_content()) || displayDesc.getRed_content().equals("_type_drop")) {
                tv_red_num.setVisibility(View.GONE);
            } else {
                tv_red_num.setVisibility(View.VISIBLE);
                if (isInteger(displayDesc.getRed_content())) {
                    if (displayDesc.getRed_content().length() > 3) {
                        tv_red_num.setText(displayDesc.getRed_content().substring(0, 3));
                    } else {
                        tv_red_num.setText(displayDesc.getRed_content());
                    }
                } else {
                    if (displayDesc.getRed_content().equals("...") || displayDesc.getRed_content().equals("···")) {
                        tv_red_num.setText(displayDesc.getRed_content());
                    } else if (displayDesc.getRed_content().equals("99+")) {
                        tv_red_num.setText(displayDesc.getRed_content());
                    } else {
                        if (displayDesc.getRed_content().length() > 2) {
                            tv_red_num.setText(displayDesc.getRed_content().substring(0, 2));
                        } else {
                            tv_red_num.setText(displayDesc.getRed_content());
                        }

                    }
                }

            }

            rl_item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // hashCode() here is the anonymous listener's own, so the fast-click check is
                    // kept per listener instance.
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        return;
                    }

                    // When login is 1 and PhoneNumberManager.getInstance().isPhoneVerified() is false, the task url is
                    // URL-encoded and handed to sms_login as targetUrl instead of being opened
                    // directly.
                    if (displayDesc.getLogin() == 1 && !PhoneNumberManager.getInstance().isPhoneVerified()) {
                        // The title is recorded as the login way before jumping to the SMS login
                        // page.
                        PhoneNumberManagerHelp.getInstance().setLoginWay(displayDesc.getTitle());
                        PluginWorkHelper.jump("sms_login?&targetUrl=" + URLEncoder.encode(displayDesc.getUrl()));
                    } else {
                        PluginWorkHelper.jump(displayDesc.getUrl());
                    }

                    // Hiding the dot at once and saving the current time under the key read at
                    // bind time keeps a "_type_drop" dot hidden until its interval passes. Other
                    // badge types also write a key, one that includes their badge text.
                    iv_loop_red.setVisibility(View.GONE);
                    RxPrefrences.create(DailyTaskViewItem.this.getContext()).put(displayDesc.getRed_content() + displayDesc.getUrl() + displayDesc.getTitle(), System.currentTimeMillis());


                    StatServiceUtil.trackEvent("daily_task_area", "function", displayDesc.getTitle());
                }
            });

            String guide_content = displayDesc.getGuide_content();

            // Bubbles are skipped for cached data and for entries without guide text.
            if (guide_content != null && !TextUtils.isEmpty(guide_content) && !isCache) {

                // The work is posted so that it runs after layout, when the cell's position and
                // size can be measured.
                rl_item.post(new Runnable() {
                    @Override
                    public void run() {
                        RxPrefrences.create(DailyTaskViewItem.this.getContext()).getLong(displayDesc.getUrl() + displayDesc.getTitle() + displayDesc.getGuide_content(), 0L).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
                            @Override
                            public void call(Object o) {
                                Long pref_time = (Long) o;
                                // The bubble is due when it has never been recorded (0) or when
                                // checkNaturalSecond returns true for the guide interval. The same
                                // key travels to subscribers in tipsLocation.key.
                                if (TimeUtil.checkNaturalSecond(pref_time, displayDesc.getGuide_interval()) || pref_time == 0L) {
                                    TipsLocation tipsLocation = new TipsLocation();
                                    tipsLocation.tips = displayDesc.getGuide_content();
                                    int[] location_xy = new int[2];
                                    rl_item.getLocationInWindow(location_xy); //获取在当前窗口内的绝对坐标
                                    rl_item.getLocationOnScreen(location_xy);//获取在整个屏幕内的绝对坐标
                                    // If either screen coordinate is still 0, the top-left corner
                                    // of the visible rectangle is used instead.
                                    if(location_xy[0] == 0 || location_xy[1] == 0){//可能一开始view并未绘制完成获取不到真实的一个坐标值，这里做兼容处理
                                        Rect rect = new Rect();
                                        rl_item.getGlobalVisibleRect(rect);
                                        location_xy[0] = rect.left;
                                        location_xy[1] = rect.top;
                                    }

                                    // x is the cell's horizontal centre; for example, left 100 and
                                    // width 200 give 200.
                                    tipsLocation.x = location_xy[0] + (rl_item.getWidth() / 2);
                                    // Cells whose top lies in the lower half of the screen put the
                                    // bubble below that top edge, offset by px_12, with is_up
                                    // false. Other cells use the bottom edge with is_up true. For
                                    // example, on a 2000-pixel screen a top of 1200 takes the
                                    // first branch.
                                    if (location_xy[1] > DisplayUtil.getScreenHeight() / 2) {//下半区的气泡显示在icon的下方
                                        tipsLocation.y = location_xy[1] + DailyTaskViewItem.this.getContext().getResources().getDimensionPixelSize(R.dimen.px_12);
                                        tipsLocation.is_up = false;
                                    } else {
                                        tipsLocation.y = location_xy[1] + rl_item.getHeight();
                                        tipsLocation.is_up = true;
                                    }


                                    tipsLocation.key = displayDesc.getUrl() + displayDesc.getTitle() + displayDesc.getGuide_content();

                                    // Nothing is posted while the horizontal position is still 0
                                    // or less.
                                    if(tipsLocation.x > 0) {
                                        RxEvents.getInstance().post("action_display_tips", tipsLocation);
                                    }
                                }

                            }
                        });


                    }
                });

            }


        }
    }


    /**
     * Matches an optional sign followed by zero or more digits, so "42", "+7", "-" and "" all
     * match, while "99+" does not because its plus sign is last. The pattern is compiled again on
     * each call.
     */
    public boolean isInteger(String text) {
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(text).matches();
    }


}
