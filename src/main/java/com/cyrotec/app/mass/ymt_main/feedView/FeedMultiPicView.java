/*
 * Renders a multi-image feed card: a line with nickname, comment count and time, a grid of
 * previews (videos, then image URLs), an optional pinned tag, and HTML content. initView computes
 * the grid cell size once from screen width. Each call to setUpData rebuilds the preview list and
 * adapter and picks a 2- or 3-column grid from the item count. Tapping a grid cell or the card
 * jumps to the entity's target_url when it is non-empty.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.adapter.FeedGridViewAdapter;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.entity.VideoPicPreviewEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.ExpandableHeightGridView;
import com.cyrotec.app.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 多图展示类型
 */
public class FeedMultiPicView extends LinearLayout {
    private TextView contentText;//文字
    private ExpandableHeightGridView picGrid;//多图
    private TextView browseText;
    private TextView sourceNameText;//置顶
    private FeedGridViewAdapter adapter;
    private List<VideoPicPreviewEntity> picList = new ArrayList<>();
    /**
     * Computed once in initView: one third of screen width minus px_84, with a 4:3 height; for
     * example, 900 available pixels gives a width of 300 and a height of 225.
     */
    private int itemWidth, itemHeight;
    private LinearLayout.LayoutParams gridLayoutParams;

    public FeedMultiPicView(Context context) {
        super(context);
        initView();
    }

    public FeedMultiPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private   void initView(){
        inflate(getContext(), R.layout.view_feed_multi_layout,this);
        contentText = (TextView) findViewById(R.id.tv_feed_content);
        browseText = (TextView) findViewById(R.id.tv_feed_name_browse);
        picGrid = (ExpandableHeightGridView) findViewById(R.id.gv_feed_view);
        itemWidth = (DisplayUtil.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.px_84)) / 3;
        itemHeight = (itemWidth * 3) / 4;
        gridLayoutParams = (LinearLayout.LayoutParams) picGrid.getLayoutParams();
        sourceNameText = (TextView) findViewById(R.id.tv_sourse_name);
    }


    public void setUpData(final UserBusinessCircleEntity entity){
        //昵称---评论数---发布于什么时间
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(entity.nick_name)){
            // Nicknames longer than 10 characters keep their first 10 followed by "... "; shorter
            // ones get one trailing space as a separator.
            buffer.append(entity.nick_name.length()>10?  entity.nick_name.substring(0,10)+"... ":entity.nick_name+" ");
        }
        buffer.append(entity.comment_num+"评论")
                .append(" ")
                .append(entity.time);
        browseText.setText(buffer.toString());
        // The list is reused across binds and emptied first, so items from a previous entity do
        // not carry over.
        if (picList == null){
            picList = new ArrayList<>();
        }else {
            picList.clear();
        }
        if (entity.video != null){
            picList.addAll(entity.video);
        }
        if(entity.img != null) {
            for (String url:entity.img){
                VideoPicPreviewEntity preview = new VideoPicPreviewEntity();
                preview.setPre_url(url);
                picList.add(preview);
            }
        }
        // Exactly 2 items give 2 columns at 2 × itemWidth + px_28; 3 or more keep 3 columns at 3 ×
        // itemWidth + px_42; with 1 item the column count is 3 and the width keeps its previous
        // value.
        if (!ListUtil.isEmpty(picList)){
            picGrid.setVisibility(View.VISIBLE);
            picGrid.setNumColumns(3);
            if (picList != null && picList.size() == 2){
                gridLayoutParams.width = itemWidth * 2 + getResources().getDimensionPixelSize(R.dimen.px_28);
                picGrid.setNumColumns(2);
            }else if (picList != null && picList.size() > 2){
                gridLayoutParams.width = itemWidth * 3 + getResources().getDimensionPixelSize(R.dimen.px_42);
            }
            picGrid.setLayoutParams(gridLayoutParams);
            // A new adapter is created for each bind, then given the entity and refreshed so its
            // cells render with that entity's data.
            adapter = new FeedGridViewAdapter(picList, getContext(),3);
            picGrid.setAdapter(adapter);
            adapter.setBusinessCircle(entity);
            adapter.notifyDataSetChanged();
            picGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
                    // Uses the unkeyed debounce check, then records the item click for analytics
                    // before any jump.
                    if  (XClickUtil.isFastDoubleClick()) return;
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);

                    if  (!TextUtils.isEmpty(entity.target_url))
                        PluginWorkHelper.jump(entity.target_url);

                }
            });
        }else{
            picGrid.setVisibility(View.GONE);
        }

        // Only the exact text "置顶" shows the tag, and when it does the grid is hidden even if
        // there are pictures.
        if (!TextUtils.isEmpty(entity.source_name) && "置顶".equals(entity.source_name)){
            sourceNameText.setText(entity.source_name);
            sourceNameText.setVisibility(View.VISIBLE);
            // The tag's background must be a GradientDrawable for this cast to succeed; it is
            // given a red stroke px_1 wide.
            GradientDrawable drawable = (GradientDrawable) sourceNameText.getBackground();
            drawable.setStroke(getResources().getDimensionPixelSize(R.dimen.px_1), Color.parseColor("#e65555"));
            picGrid.setVisibility(View.GONE);
        }else{
            sourceNameText.setVisibility(View.GONE);
            // Restores the grid's visibility, because an earlier pinned bind may have hidden it.
            picGrid.setVisibility(ListUtil.isEmpty(picList) ? View.GONE : View.VISIBLE);
        }

        if (!TextUtils.isEmpty(entity.content)){
            // Content is parsed as HTML, so markup in entity.content is rendered instead of shown
            // as text.
            contentText.setText(Html.fromHtml(entity.content));
            contentText.setVisibility(View.VISIBLE);
        }else{
            contentText.setVisibility(View.GONE);
        }
        // The card listener is attached on every bind; target_url is checked only at click time,
        // so an empty URL makes the tap do nothing.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if  (XClickUtil.isFastDoubleClick(hashCode(),v)) return;
                if  (!TextUtils.isEmpty(entity.target_url))
                    PluginWorkHelper.jump(entity.target_url);

            }
        });

    }

    /**
     * Catches RuntimeException thrown while drawing children and logs it, keeping the card from
     * crashing the screen.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        }catch (RuntimeException e){
            Trace.d("dispatchDraw error"+getClass().getName(),e.getMessage());
            e.printStackTrace();
        }
    }
}
