/*
 * Shows product videos full screen as a vertical pager, with one VideoFragment per video item. The
 * first items come from the ProductVideoInfoUtil cache, or from a network request when the cache
 * is empty. Further pages are fetched once the user scrolls near the end. fragments and
 * videoItems2 grow together, so a pager position indexes both lists. A recommended agent is
 * fetched once and bound to whichever page is current. On back, the current index and page number
 * are returned as the activity result.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.lib.view.JCVideoPlayer;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainActivity;
import com.cyrotec.app.mass.ymt_main.adapter.MyFragmentStatePagerAdapter;
import com.cyrotec.app.mass.ymt_main.api.MainApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.RecmdAgentEntity;
import com.cyrotec.app.mass.ymt_main.fragment.VideoFragment;
import com.cyrotec.app.mass.ymt_main.view.VerticalViewPager;
import com.cyrotec.app.plugin.common.entity.VideoListEntity;
import com.cyrotec.app.plugin.common.util.ProductVideoInfoUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.util.YMTToastUtil;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageName;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.NetUtil;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

@PageID("page_video_product")
@PageName("货源列表页|视频播放")
public class VideoActivity extends YmtMainActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private Context context;
    private VerticalViewPager viewPager;
    private GestureDetector gestureDetector;

    /**
     * One fragment per accepted video, in pager order; the adapter is built over this same list,
     * so appending to it and calling notifyDataSetChanged adds pages. onDestroy sets it to null,
     * which is why later code checks for null.
     */
    List<VideoFragment> fragments = new ArrayList<>();
    /**
     * Pager position: it is read from the intent, clamped in appendVideos, updated in
     * onPageSelected and returned in the result.
     */
    int currentIndex = 0;
    /**
     * Lets onResume skip the first resume, because appendVideos already marks the starting page
     * visible.
     */
    private boolean isFirstResume = true;
    private int psId = 0;//当前页面所在的 货源列表ID，用户【播放视频】数据统计
    /**
     * Next page to request; it grows only after a non-empty response, so a failed or empty request
     * leaves it unchanged.
     */
    int pageNum = 1; //请求视频列表的当前页码
    /**
     * Cleared by the first empty response, after which onPageSelected stops prefetching.
     */
    boolean hasMore = true;
    /**
     * Set before a request and cleared in both callbacks, so only one video request runs at a
     * time.
     */
    private boolean isRequesting = false; //视频列表请求进行中
    /**
     * Kept so the agent can be bound to pages that are created or selected after the response
     * arrives.
     */
    private RecmdAgentEntity recmdAgentEntity;

    private MyFragmentStatePagerAdapter pagerAdapter;

    @Override
    public void onClick(View v) {
        // Taps repeated too quickly on the same view are dropped.
        if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) return;

        LocalLog.log(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video);

        this.context = this;
        //解析传过来的参数
        parseIntentParams();
        // Must run before appendVideos, which uses viewPager and the gesture detector.
        initViews();
        // 获取缓存过来的数据
        List<VideoListEntity.VideoItem> cacheList = ProductVideoInfoUtil.getInstance().getProductVideoList();
        // With cached items, no request is made here; the pageNum from the intent is used as-is
        // for the next prefetch.
        if(cacheList != null && !cacheList.isEmpty()){
            Log.d("gtygty","--------- 初始化视频数据 ----: ps_id == " + psId + "  page_num == " + pageNum  + "  current_index == " + currentIndex+ "   cacheList.size == "+ cacheList.size());
            appendVideos(cacheList);
        }else {
            Log.d("gtygty","--------- 初始化视频数据 ----: ps_id == " + psId + "  page_num == " + pageNum  + "  current_index == " + currentIndex+ "   cacheList.size == 空的");
            requestVideos2();
        }

        // Runs alongside the video load; bindRecmdAgent and the re-binds in appendVideos and
        // onPageSelected cover either arrival order.
        requestRecmdAgent();
    }

    /**
     * 解析传过来的参数
     */
    private void parseIntentParams() {
        if (getIntent() == null) return;


        // Extras arrive as strings and are parsed one at a time; a missing or unparsable value
        // throws, and the field is reset to its default, e.g. "3" gives 3 while "abc" gives 0.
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
            if (getIntent().hasExtra("ps_id")) {
                psId = Integer.parseInt(getIntent().getStringExtra("ps_id"));
            }
        } catch (Exception e) {
            LocalLog.log(e);
            psId = 0;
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
     * 请求视频数据
     */
    private void requestVideos2() {
        // Network type 0 is treated as offline: a toast is shown and nothing is requested.
        if (NetUtil.getNetworkType(this) == 0) {//网络不可到的状况下不进行视频数据请求
            YMTToastUtil.showToast(this, "当前无网络链接请检查");
            return;
        }

        if (isRequesting) {
            return;
        }

        //当视频对应的 fragment 存在（即已经初始化过）的情况下不需要单独处理新数据到来时的显示问题
        if (fragments == null || fragments.isEmpty()) {
            // The progress dialog appears only while no page exists, so later prefetches load
            // silently.
            showProgressDialog();
        }
        isRequesting = true;

        //当前时第一次请求视频数据或者预拉取
        Log.d("gtygty","--------- 请求视频列表数据 ----: ps_id == " + psId + "page_num == " + pageNum );
        ProductVideoInfoUtil.getInstance().requestVideos(pageNum, psId, new ProductVideoInfoUtil.CallBack() {
            @Override
            public void requestSucceed() {

            }

            @Override
            public void requestResponse(List<VideoListEntity.VideoItem> videoItems) {
                isRequesting = false;
                // An empty result ends paging for the rest of the session.
                if (videoItems == null || videoItems.isEmpty()) {
                    hasMore = false;
                    dismissProgressDialog();
                    return;
                }

                appendVideos(videoItems);
                // Incremented only after appending, so the next request asks for the following
                // page.
                pageNum++;
            }

            @Override
            public void requestFailed() {
                // hasMore stays true, so the next near-end page selection retries the same page.
                isRequesting = false;
                dismissProgressDialog();
            }
        });
    }

    /**
     * 获取订单接手人
     */
    private void requestRecmdAgent() {
        api.fetch(new MainApi.RecAgentRequest(psId), new APICallback<MainApi.RecAgentResponse>() {
            @Override
            public void completedResponse(IAPIRequest req, MainApi.RecAgentResponse response) {
                // A response without data, or a failed request, leaves any stored agent unchanged.
                if (response == null || response.data == null) {
                    return;
                }

                bindRecmdAgent(response.data);
            }

            @Override
            public void failedResponse(int statusCode, String error, Header[] headers) {

            }
        });
    }

    private void bindRecmdAgent(RecmdAgentEntity data) {
        recmdAgentEntity = data;
        // 视频页面尚未创建时先保存，待数据加载后再绑定
        if (fragments == null || currentIndex < 0 || currentIndex >= fragments.size()) {
            return;
        }
        VideoFragment videoFragment = fragments.get(currentIndex);
        if (videoFragment != null) {
            videoFragment.updateAgent(data);
        }
    }

    private void initViews() {
        viewPager = findViewById(R.id.video_view_pager);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setOnPageChangeListener(this);
        gestureDetector = new GestureDetector(this, gestureListener);
    }


    /**
     * 将新到的视频数据追加到页面中
     */
    private void appendVideos(List<VideoListEntity.VideoItem> videoItems) {
        if (videoItems == null || videoItems.isEmpty()) {
            return;
        }

        int length = videoItems.size();

        for (int i = 0; i < length; i++) {
            VideoListEntity.VideoItem videoItem = videoItems.get(i);
            // Items without a video URL go into neither list, so fragments and videoItems2 stay
            // aligned by position.
            if (videoItem == null || TextUtils.isEmpty(videoItem.video_url)) {
                //weex传递回来的视频数据有误时不做处理
                continue;
            }

            VideoFragment fragment = new VideoFragment();
            Bundle data = new Bundle();
            data.putString("video_title", videoItem.title);
            data.putString("p_url", videoItem.preview_url);
            data.putString("v_url", videoItem.video_url);
            data.putString("video_desc", videoItem.desc);
            data.putString("created_date", videoItem.created_at);
            data.putInt("ps_id", psId);
            fragment.setArguments(data);
            if (fragments != null) {
                fragments.add(fragment);
            }
            //缓存后续都可能会使用到当前页面的视频数据
            if(videoItems2 != null){
                // Only items that got a page: uploadVideoPlay reads this list by pager position.
                videoItems2.add(videoItem);
            }
        }

        if (fragments != null) { //防止fragments因异常为null时对下面代码的进一步影响
            // Clamps an index past the loaded pages, e.g. an intent index of 7 with 5 items gives
            // 4, and an empty list gives 0.
            if (currentIndex >= fragments.size()) {
                currentIndex = Math.max(0, fragments.size() - 1);
            }
            // The first batch creates the adapter and reports a play for the starting page; later
            // batches only refresh the adapter.
            if (pagerAdapter == null) {
                pagerAdapter = new MyFragmentStatePagerAdapter(getSupportFragmentManager(), (List) fragments);
                viewPager.setAdapter(pagerAdapter);
                //首次进入页面时需要进行视频播放量的统计
                uploadVideoPlay(currentIndex);
            } else {
                pagerAdapter.notifyDataSetChanged();
            }

            // Re-selects the current page after each batch so that appending pages does not move
            // the view.
            viewPager.setCurrentItem(currentIndex);
            Log.d("gtygty","---------  一次数据加载结束 ---------:  current_index == "+ currentIndex);
            if (currentIndex < fragments.size() && fragments.get(currentIndex) != null) {
                fragments.get(currentIndex).setUserVisibleHint(true);
            }
        }

        //防止首次请求中接手人的信息未处理到的问题
        if (recmdAgentEntity != null) {
            bindRecmdAgent(recmdAgentEntity);
        }

        dismissProgressDialog();
    }

    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        /**
         * 用户按下触摸屏、快速移动后松开即触发这个事件
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Returning true here has no effect on scrolling, since dispatchTouchEvent ignores the
            // detector's result.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {

            try {
                // A confirmed single tap toggles playback on the current page; any exception is
                // logged and swallowed.
                if (fragments != null && fragments.size() > 0 && fragments.get(currentIndex) != null
                        && fragments.get(currentIndex) instanceof VideoFragment) {
                    VideoFragment videoFragment = fragments.get(currentIndex);
                    videoFragment.clickPlay();

                }
            } catch (Exception e) {
                LocalLog.log(e);
                e.printStackTrace();
            }
            return true;
        }

    };
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch passes through the detector first and then goes on as normal, so the pager
        // still scrolls.
        gestureDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Update the index before reporting, because uploadVideoPlay and bindRecmdAgent read it.
        currentIndex = position;

        //页面选中之后统计用户观看视频数量
        uploadVideoPlay(currentIndex);

        if(pagerAdapter == null || pagerAdapter.getCount() == 0){
            return;
        }

        //防止首次请求中接手人的信息未处理到的问题
        if (recmdAgentEntity != null) {
            bindRecmdAgent(recmdAgentEntity);
        }

        // Prefetches when the selected page is one of the last two, e.g. with 10 pages, selecting
        // position 8 or 9 triggers a request.
        if (position >= pagerAdapter.getCount() - 2) {
            if (hasMore) {
                requestVideos2();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 当页面信息发生变化是，缓存的相关数据也需要进行一下相关处理
     */
    private List<VideoListEntity.VideoItem> videoItems2 = new ArrayList<>();


    /**
     * 当用户观看视频页面时，需要上传用户观看相关数据数据
     */
    public void uploadVideoPlay(int index) {
        // videoItems2 holds the accepted items in the same order as fragments, so index is a pager
        // position; out-of-range positions are ignored.
        if(index < 0 || index >= videoItems2.size()){ // 防止数组的越界等异常情况
            return;
        }

        if(videoItems2.get(index) == null){
            return;
        }

        String pt_id = videoItems2.get(index).pt_id;
        // Items without a pt_id are not reported.
        if (TextUtils.isEmpty(pt_id)) {
            return;
        }

        // The report's result and any failure are ignored.
        api.fetch(new MainApi.PlayVideoRequest(psId + "", pt_id), new APICallback<YmtResponse>() {
            @Override
            public void completedResponse(IAPIRequest req, YmtResponse response) {

            }

            @Override
            public void failedResponse(int statusCode, String error, Header[] headers) {

            }
        });
    }


    /**
     * 监听android的返回键退出页面
     */
    @Override
    public void onBackPressed() {
        // If the player reports that it handled the back press, the page stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }

        // Does not call super; the activity finishes through setResultForWeex.
        setResultForWeex();
    }

    public void setResultForWeex() {
        Intent intent = new Intent();
        // Returned as ints, although parseIntentParams reads the incoming values as strings.
        intent.putExtra("current_index", currentIndex);
        intent.putExtra("page_num", pageNum);
        this.setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();

        //视频播放页面的全屏设置
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (isFirstResume) {
            isFirstResume = false;
            return;
        }

        try {
            // On later resumes, the current page is marked visible again after onPause hid it.
            if (fragments != null && fragments.size() > 0 && fragments.get(currentIndex) != null) {
                fragments.get(currentIndex).setUserVisibleHint(true);
            }
        } catch (Exception e) {
            LocalLog.log(e);
            e.printStackTrace();
        }
    }


    @Override
    protected void onPause() {
        try {
            if (fragments != null && fragments.size() > 0) {
                // Hides the current page and releases every player before the activity pauses.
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

        try {
            // Cleanup runs only when at least one page exists; once it runs, the null checks in
            // appendVideos and bindRecmdAgent skip late callbacks.
            if (fragments != null && fragments.size() > 0) {
                fragments.clear();
                fragments = null;

                if(videoItems2 != null){
                    videoItems2.clear();
                }
                videoItems2 = null;

                viewPager = null;
            }
        } catch (Exception e) {
            LocalLog.log(e);
            e.printStackTrace();
        }
    }
}
