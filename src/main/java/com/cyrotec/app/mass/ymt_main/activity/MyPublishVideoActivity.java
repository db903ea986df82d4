/*
 * Shows the user's own published videos in a full-screen vertical pager, with one VideoFragment
 * per item that has a playable url. On create it uses the list cached in MyPublishVideoInfoUtil if
 * that list is non-empty, and otherwise requests a page using pageNum and ptId from the intent.
 * When the user reaches the last two pages it requests further pages until an empty page arrives.
 * A gesture detector fed from dispatchTouchEvent turns single taps into play/pause on the current
 * fragment. Back returns currentIndex and pageNum to the caller.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.cyrotec.app.lib.view.JCVideoPlayer;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainActivity;
import com.cyrotec.app.mass.ymt_main.adapter.MyFragmentStatePagerAdapter;
import com.cyrotec.app.mass.ymt_main.fragment.VideoFragment;
import com.cyrotec.app.mass.ymt_main.view.VerticalViewPager;
import com.cyrotec.app.plugin.common.entity.MyVideoListEntity;
import com.cyrotec.app.plugin.common.util.MyPublishVideoInfoUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.util.YMTToastUtil;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageName;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.NetUtil;

import java.util.ArrayList;
import java.util.List;

@PageName("我的发布页|视频播放")
@PageID("page_video_my_publish")
public class MyPublishVideoActivity extends YmtMainActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private Context context;
    /**
     * Holds only items with a non-empty url, so its indexes can differ from those of videoItems.
     */
    List<VideoFragment> fragments = new ArrayList<>();
    /**
     * Visible page position: taken from the intent, updated in onPageSelected and clamped to the
     * fragment count in addVideos.
     */
    int currentIndex = 0;
    private boolean firstResume = true;
    private VerticalViewPager viewPager;
    private MyFragmentStatePagerAdapter pagerAdapter;
    private GestureDetector gestureDetector;
    int pageNum = 1; // 当前加载页码，起始页为1
    /**
     * Paging cursor passed to requestVideos; it moves to the pt_id of the last item of each
     * non-empty page.
     */
    String ptId = "0";
    boolean hasMore = true; // 是否有更多的视频
    boolean isLoading = false; // 是否有请求正在进行
    /**
     * Every item received, including those skipped for having no url.
     */
    private List<MyVideoListEntity.VideoItem> videoItems = new ArrayList<>();

    /**
     * Returns from this listener are ignored, because dispatchTouchEvent discards the detector's
     * result and the touch still reaches the pager.
     */
    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            try {
                // get can throw when currentIndex is past the end of the list; the catch below
                // logs that case and the tap is dropped.
                if (fragments != null && fragments.size() > 0 && fragments.get(currentIndex) != null && fragments.get(currentIndex) instanceof VideoFragment) {
                    fragments.get(currentIndex).clickPlay();
                }
            } catch (Exception e1) {
                LocalLog.log(e1);
                e1.printStackTrace();
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return true;
        }
    };

    @Override
    public void onClick(View v) {
        // Clicks that XClickUtil reports as a fast repeat for this activity are ignored.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            return;
        }
        LocalLog.log(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        context = this;
        // Extras must be read before any loading, so the first request and the clamp in addVideos
        // use the caller's index, page and cursor.
        readIntentExtras();
        initViews();
        // A non-empty cached list is shown without a network request.
        List<MyVideoListEntity.VideoItem> myVideoList = MyPublishVideoInfoUtil.getInstance().getMyVideoList();
        if (myVideoList == null || myVideoList.isEmpty()) {
            loadVideos();
        } else {
            addVideos(myVideoList);
        }

    }

    /**
     * Each extra arrives as a String and has its own try block, so one malformed value resets only
     * itself; for example, "abc" for current_index gives 0 while page_num still parses.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        try {
            if (getIntent().hasExtra("current_index")) {
                currentIndex = Integer.parseInt(getIntent().getStringExtra("current_index"));
            }
        } catch (Exception e) {
            LocalLog.log(e);
            currentIndex = 0;
            e.printStackTrace();
        }
        try {
            if (getIntent().hasExtra("pt_id")) {
                ptId = getIntent().getStringExtra("pt_id");
                // An empty pt_id falls back to "0", the same cursor used when the extra is absent.
                if (TextUtils.isEmpty(ptId)) {
                    ptId = "0";
                }
            }
        } catch (Exception e) {
            LocalLog.log(e);
            ptId = "0";
            e.printStackTrace();
        }
        try {
            if (getIntent().hasExtra("page_num")) {
                pageNum = Integer.parseInt(getIntent().getStringExtra("page_num"));
            }
        } catch (Exception e) {
            LocalLog.log(e);
            pageNum = 1;
            e.printStackTrace();
        }
    }

    /**
     * Returns without requesting when offline or when a request is already in flight.
     */
    private void loadVideos() {
        if (NetUtil.getNetworkType(this) == 0) {
            YMTToastUtil.showToast(this, "当前无网络链接请检查");
            return;
        }
        if (isLoading) {
            return;
        }
        isLoading = true;
        // The progress dialog appears only when no page is shown yet; later loads happen silently
        // behind the current video.
        if (fragments == null || fragments.isEmpty()) {
            showProgressDialog();
        }
        MyPublishVideoInfoUtil.getInstance().requestVideos(pageNum, ptId, new MyPublishVideoInfoUtil.CallBack() {
            @Override
            public void requestSucceed() {

            }

            @Override
            public void requestResponse(List<MyVideoListEntity.VideoItem> videologs) {
                isLoading = false;
                // onDestroy nulls viewPager, so a response that arrives after the screen is gone
                // is dropped; isLoading is cleared first anyway.
                if (viewPager == null) {
                    return;
                }
                // An empty page marks the end, and hasMore false stops onPageSelected from
                // requesting again.
                if (videologs == null || videologs.isEmpty()) {
                    hasMore = false;
                    dismissProgressDialog();
                    return;
                }
                addVideos(videologs);
                // pageNum and ptId advance only after a non-empty page. For example, a page ending
                // with pt_id "57" makes the next request use pageNum 2 and ptId "57".
                if (videologs.get(videologs.size() - 1) != null && !TextUtils.isEmpty(videologs.get(videologs.size() - 1).pt_id)) {
                    ptId = videologs.get(videologs.size() - 1).pt_id;
                }
                pageNum++;
            }

            @Override
            public void requestFailed() {
                // pageNum and ptId are left unchanged, so the next load asks for the same page
                // again.
                isLoading = false;
                dismissProgressDialog();
            }
        });
    }

    private void initViews() {
        viewPager = (VerticalViewPager) findViewById(R.id.video_view_pager);
        // Keeps one neighbouring page on each side alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setOnPageChangeListener(this);
        gestureDetector = new GestureDetector(this, gestureListener);
    }

    /**
     * Must run after initViews because it uses viewPager; it is called from onCreate and from
     * request responses.
     */
    final void addVideos(List<MyVideoListEntity.VideoItem> VideoItems) {
        if (VideoItems == null || VideoItems.isEmpty()) {
            return;
        }
        int size = VideoItems.size();
        for (int i = 0; i < size; i++) {
            MyVideoListEntity.VideoItem videoItem = VideoItems.get(i);
            if (videoItem != null) {
                if (!TextUtils.isEmpty(videoItem.url)) {
                    VideoFragment videoFragment = new VideoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("video_title", videoItem.desc);
                    bundle.putString("p_url", videoItem.pre_url);
                    bundle.putString("v_url", videoItem.url);
                    bundle.putString("video_desc", videoItem.address);//视频描述用地址字段
                    bundle.putString("pt_id", videoItem.pt_id);//产品id
                    bundle.putString("product_name", videoItem.kind);//产品名称
                    bundle.putBoolean("hide_agent", true);
                    bundle.putBoolean("show_delete", true);//显示删除按钮
                    videoFragment.setArguments(bundle);
                    if (fragments != null) {
                        fragments.add(videoFragment);
                    }
                }

            }
        }
        if (videoItems != null) {
            videoItems.addAll(VideoItems);
        }
        if (fragments != null) {
            if (pagerAdapter == null) {
                // The adapter is created once, over the fragments list; later batches only call
                // notifyDataSetChanged.
                pagerAdapter = new MyFragmentStatePagerAdapter(getSupportFragmentManager(), (List) fragments);
                viewPager.setAdapter(pagerAdapter);
            } else {
                pagerAdapter.notifyDataSetChanged();
            }
            // Clamps an index that came from the intent; for example, index 12 with 10 fragments
            // becomes 9, and with no fragments it becomes 0.
            if (currentIndex >= fragments.size()) {
                currentIndex = Math.max(fragments.size() - 1, 0);
            }
            viewPager.setCurrentItem(currentIndex);
            // Needed when no fragment exists, since index 0 is then not less than size 0.
            if (currentIndex < fragments.size() && fragments.get(currentIndex) != null) {
                fragments.get(currentIndex).setUserVisibleHint(true);
            }
        }
        // Also closes the dialog opened by loadVideos when the batch added no fragment.
        dismissProgressDialog();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        if (pagerAdapter == null || pagerAdapter.getCount() == 0) {
            return;
        }
        // Prefetches near the end; with 10 pages, selecting index 8 or 9 triggers loadVideos
        // because both are at least 10 - 2.
        if (position >= pagerAdapter.getCount() - 2 && hasMore) {
            loadVideos();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onBackPressed() {
        // When the player reports that it handled back, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        setResultForWeex(false);
    }

    /**
     * 返回当前位置与页码并关闭页面
     */
    public void setResultForWeex(boolean isRefresh) {
        // Both values are put as ints, while readIntentExtras parses the incoming values from
        // strings.
        Intent intent = new Intent();
        intent.putExtra("current_index", currentIndex);
        intent.putExtra("page_num", pageNum);
        intent.putExtra("refresh", isRefresh);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The first resume is skipped because addVideos marks the first visible fragment; later
        // resumes restore the hint that onPause cleared.
        if (firstResume) {
            firstResume = false;
        } else {
            try {
                if (fragments != null && fragments.size() > 0 && fragments.get(currentIndex) != null) {
                    fragments.get(currentIndex).setUserVisibleHint(true);
                }
            } catch (Exception e) {
                LocalLog.log(e);
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        // Hides the current fragment and releases all players before super.onPause; exceptions are
        // only logged so the pause still completes.
        try {
            if (fragments != null && fragments.size() > 0) {
                fragments.get(currentIndex).setUserVisibleHint(false);
            }
            JCVideoPlayer.releaseAllVideos();
        } catch (Exception e) {
            LocalLog.log(e);
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // requestResponse checks this null to ignore late results.
        viewPager = null;
    }
}
