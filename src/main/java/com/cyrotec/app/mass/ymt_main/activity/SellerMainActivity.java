/*
 * Builds the seller main screen in code: a full-size container for the feed fragment, with the
 * comment input bar laid over its bottom edge. Callers reach the bar and the feed list through the
 * getters, and push row changes through updateItem. setInputViewHeight schedules a delayed scroll
 * that keeps a given card above the opening bar.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserFollowCardEntity;
import com.cyrotec.app.mass.ymt_main.fragment.SellerCommunityMomentsFragment;
import com.cyrotec.app.mass.ymt_main.view.FollowCommentInputView;
import com.cyrotec.app.plugin.common.view.LoadMoreRecyclerView;
import com.cyrotec.app.stat.annotation.PageInfo;

/**
 * Main page of the seller role: the sellers' community feed with the comment bar its cards
 * open.
 */
@PageInfo(business = "jishi", owner = "张三", pageName = "首页-卖家首页", pageSubtitle = "")
public class SellerMainActivity extends BaseMainActivity {
    private SellerCommunityMomentsFragment feedFragment;
    private FollowCommentInputView bottomInputView;
    /**
     * Screen y of the card whose comment bar is opening; -1 when none is pending.
     */
    private int pendingInputHeight = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        FrameLayout container = new FrameLayout(this);
        // The container needs a fixed id so the fragment manager can place the feed in it and find
        // it again after the activity is recreated.
        container.setId(R.id.fl_container);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bottomInputView = new FollowCommentInputView(this);
        bottomInputView.setSource("seller_main");
        // Added after the container, so it draws above the feed, pinned to the bottom with its own
        // wrapped height.
        root.addView(bottomInputView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
        // After recreation the fragment manager has already restored the feed into this container;
        // reusing it avoids stacking a second feed fragment.
        feedFragment = (SellerCommunityMomentsFragment) getSupportFragmentManager().findFragmentById(container.getId());
        if (feedFragment == null) {
            feedFragment = SellerCommunityMomentsFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(container.getId(), feedFragment).commitAllowingStateLoss();
        }
    }

    public FollowCommentInputView getBottomInputView() {
        return bottomInputView;
    }

    public LoadMoreRecyclerView getRecyclerView() {
        // Delegates to the fragment, so it relies on onCreate having set feedFragment.
        return feedFragment.getRecyclerView();
    }

    /**
     * When the keyboard opens, the feed scrolls so this card stays above the comment bar.
     */
    public void setInputViewHeight(int pendingInputHeight) {
        // Kept in the field rather than captured, so if several calls land within 300 ms, the
        // first runnable to run uses the latest value and resets it, and the later ones see -1 and
        // do nothing.
        this.pendingInputHeight = pendingInputHeight;
        final View decorView = getWindow().getDecorView();
        decorView.postDelayed(new Runnable() {
            @Override
            public void run() {
                android.graphics.Rect visible = new android.graphics.Rect();
                // Measured 300 ms after the call, so the visible frame reflects the window at that
                // later moment.
                decorView.getWindowVisibleDisplayFrame(visible);
                int pending = SellerMainActivity.this.pendingInputHeight;
                // Scrolls only when the card's y lies within 200 of the visible bottom or below
                // it: with bottom 1600 and pending 1500, 1500 > 1400 scrolls by 100; pending 1300
                // scrolls nothing.
                if (pending >= 0 && pending > visible.bottom - 200) {
                    feedFragment.scrollBy(pending - visible.bottom + 200);
                }
                // Reset whether or not a scroll happened, so a stale value is never reused.
                SellerMainActivity.this.pendingInputHeight = -1;
            }
        }, 300);
    }

    public void updateItem(int position, UserFollowCardEntity entity) {
        feedFragment.updateItem(position, entity);
    }
}
