/*
 * Shows a vertical stack of special-topic rows under a section that starts hidden. The row views
 * are built by MainPageManager from the topic list, and setupView adds them with a thin divider
 * between neighbours. dispatchDraw catches drawing errors.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.SpecialTopicEntity;
import com.cyrotec.app.mass.ymt_main.manager.MainPageManager;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;

import java.util.List;

/**
 * 首页专题
 */
public class MainPageSpecialTopicsV5View extends LinearLayout {
    private Context context;
    private LinearLayout topicContainer, sectionView;
    private final int topicColumns = 2;

    public MainPageSpecialTopicsV5View(Context context) {
        super(context);
        initView(context);
    }

    public MainPageSpecialTopicsV5View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_special_topics_v5, this);
        sectionView = (LinearLayout) findViewById(R.id.ll_special_topics_section);
        // Hidden until setupView receives a non-empty list.
        sectionView.setVisibility(LinearLayout.GONE);
        topicContainer = (LinearLayout) findViewById(R.id.ll_topic_container);
        topicContainer.setOrientation(VERTICAL);
    }

    /**
     * Each call with data replaces every earlier row. A null or empty list returns early, leaving
     * the section and any old rows as they were.
     */
    public void setupView(List<SpecialTopicEntity> topicList) {
        if (topicList == null || topicList.size() <= 0 || topicContainer == null || sectionView == null) {
            return;
        }
        topicContainer.removeAllViews();
        sectionView.setVisibility(LinearLayout.VISIBLE);
        List<LinearLayout> tmp =
                MainPageManager.getInstance().buildSpecialTopicViews(context, topicList);
        int len = tmp.size();
        for (int i = 0; i < len; i++) {
            LinearLayout topicView = tmp.get(i);
            topicContainer.addView(topicView);
            // Dividers go only between rows: 3 topic views give five children, topic, line, topic,
            // line, topic.
            if (i != len - 1) {
                View viewLine = LayoutInflater.from(context).inflate(R.layout.view_space_line, null); //获取分割线
                if (viewLine != null) {
                    // Inflating with a null parent yields no layout params, so full width and a
                    // 1dp height converted to pixels are set here.
                    viewLine.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(1.0F)));
                    topicContainer.addView(viewLine);
                }
            }
        }
    }

    /**
     * A RuntimeException from drawing the rows is logged and reported through Trace instead of
     * propagating.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageSpecialTopicsV5View");
            Trace.errorAt("dispatchDraw error" + getClass().getName(), e.getMessage(),"com/cyrotec/app/mass/ymt_main/view/MainPageSpecialTopicsV5View");
            e.printStackTrace();
        }
    }


}
