package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.mass.ymt_main.activity.PublishMomentsActivity;
import com.cyrotec.app.mass.ymt_main.activity.PublishMomentsActivityV2;
import com.cyrotec.app.mass.ymt_main.adapter.MomentsTagListAdapter;
import com.cyrotec.app.mass.ymt_main.apiEntity.TagSuggestEntity;
import com.cyrotec.app.mass.ymt_main.listener.OnTagTypeSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The topic picker of the publish pages: a list under a dimmed background whose first row opens
 * topic input and whose other rows are the suggested topics. A chosen topic goes to the page;
 * a tap on the background closes the picker.
 */
public class MomentsTagPopView extends FrameLayout {
    private final MomentsTagListAdapter adapter;

    public MomentsTagPopView(Context context) {
        this(context, null);
    }

    public MomentsTagPopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0x80000000);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setBackgroundColor(0xffffffff);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MomentsTagListAdapter(context, layoutManager);
        adapter.setListener(new OnTagTypeSelectListener() {
            @Override
            public void onSelect(TagSuggestEntity entity) {
                Context host = getContext();
                if (host instanceof PublishMomentsActivity) {
                    ((PublishMomentsActivity) host).chooseTopic(entity);
                } else if (host instanceof PublishMomentsActivityV2) {
                    ((PublishMomentsActivityV2) host).chooseTopic(entity);
                }
            }

            @Override
            public void onInput() {
                setVisibility(GONE);
            }
        });
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Row 0 is the input row, so the topics follow a placeholder.
     */
    public void setUpView(List<TagSuggestEntity> tags) {
        List<TagSuggestEntity> rows = new ArrayList<>();
        rows.add(new TagSuggestEntity());
        if (tags != null) {
            rows.addAll(tags);
        }
        adapter.updateData(rows);
    }
}
