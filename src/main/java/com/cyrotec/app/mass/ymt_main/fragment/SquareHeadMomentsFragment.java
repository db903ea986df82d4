/*
 * Shows the square's "top ten today" moments in a RecyclerView, with a floating publish button
 * whose image and target URL come from the server. onCreateView inflates the layout once and
 * reuses it on later calls, then asks MainFollowListPresenter for data. onSquareHeadLoaded, the
 * presenter's view callback, refills the shared moments list and hands it to MainFollowAdapter.
 * The event-bus binding is renewed on each view creation and released in onDestroy. onResume
 * fetches again when the phone-number state has changed, and deleting a moment calls the delete
 * API and then drops the matching entry from the list.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.activity.SquareActivity;
import com.cyrotec.app.mass.ymt_main.adapter.MainFollowAdapter;
import com.cyrotec.app.mass.ymt_main.api.MainPageApi;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserFollowCardEntity;
import com.cyrotec.app.mass.ymt_main.feedView.FollowCommentPraiseView;
import com.cyrotec.app.mass.ymt_main.listener.KeyboardChangeListener;
import com.cyrotec.app.mass.ymt_main.presenter.MainFollowListPresenter;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.adapter.DividerItemDecoration;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.ReflectUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.stat.annotation.PageName;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

import java.util.ArrayList;

/**
 * 广场“今日十大”动态列表页
 */
@PageInfo(business = "jishi",
        owner = "张三",
        pageName = "广场-今日十大",
        pageSubtitle = "")
@PageID("square_head_moments")
@PageName("广场-今日十大")
public class SquareHeadMomentsFragment extends YmtPluginFragment implements FollowCommentPraiseView.IShowPraiseList, FollowCommentPraiseView.onClickDelMoment, KeyboardChangeListener.KeyBoardListener, MainFollowListPresenter.ISquareHeadView {
    public NBSTraceUnit traceUnit;

    private View rootView;

    RecyclerView recyclerView;
    MainFollowAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * One list instance is kept for the fragment's lifetime; loads clear and refill it and
     * deletions remove from it, rather than replacing it.
     */
    ArrayList<UserFollowCardEntity> moments = new ArrayList<>();
    private MainFollowListPresenter presenter;
    private UnBinder unBinder;
    private ImageView publishImageView;
    /**
     * Stays null until a response carries a non-empty publish URL, and keeps its old value when a
     * later response has none.
     */
    String publishUrl;
    private String publishImageUrl;

    /**
     * Snapshot of whether a phone number is bound, taken in onCreateView and compared in onResume.
     */
    private boolean phoneNumberState;

    public static SquareHeadMomentsFragment newInstance() {
        return new SquareHeadMomentsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.SquareHeadMomentsFragment", container);
        // The view is inflated and initialised only once per fragment instance. On later calls the
        // cached view is detached from its old parent first, because Android throws
        // IllegalStateException when a view that already has a parent is added again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_square_head_moment, container, false);
            initView(rootView);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        // Runs on every view creation; on the first call the presenter was just built in initView,
        // so a fetch is always issued.
        refresh();

        // Drops the previous subscription before binding again, so repeated view creation does not
        // stack duplicate handlers that would each fire per event.
        if (unBinder != null) {
            unBinder.unbind();
        }
        unBinder = RxEvents.getInstance().binding(SquareHeadMomentsFragment.this);
        // Taken after the fetch starts, so onResume only refetches on a later change.
        phoneNumberState = PhoneNumberManager.getInstance().hasPhoneNumber();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.SquareHeadMomentsFragment");
        return rootView;
    }

    public void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.rv_follow_list);
        presenter = new MainFollowListPresenter(this);

        publishImageView = rootView.findViewById(R.id.iv_publish_moment);
        publishImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Early exit still calls onClickEventExit so the enter/exit instrumentation calls
                // stay paired.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/fragment/SquareHeadMomentsFragment$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                StatServiceUtil.trackEvent("square_2.0", "function", "今日十大-发动态");
                // publishUrl is null if no response with a publish URL has arrived yet.
                PluginWorkHelper.jump(publishUrl);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        initRecyclerView();

        try {
            // Sets RecyclerView's private fling cap (pixels per second) to 6000 through
            // reflection; if the field cannot be found or written, the exception is logged and the
            // default cap stays.
            ReflectUtil.setField(recyclerView, "mMaxFlingVelocity", 6000);
        } catch (Exception e) {
            LocalLog.log(e,"com/cyrotec/app/mass/ymt_main/fragment/SquareHeadMomentsFragment");
            e.printStackTrace();
        }
    }

    /**
     * Both null checks make this a no-op before initView has run, so outside callers can invoke it
     * at any time.
     */
    public void refresh() {
        if (presenter != null)
            presenter.fetchSquareHead();
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.SquareHeadMomentsFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.SquareHeadMomentsFragment");
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.SquareHeadMomentsFragment");
        super.onResume();
        // 回到页面时关闭点赞列表
        if (praiseListDialog != null) {
            praiseListDialog.dismiss();
        }

        // Example: the snapshot is false, the user binds a phone elsewhere and comes back,
        // currentState is true, so the list is fetched again and the snapshot becomes true.
        boolean currentState = PhoneNumberManager.getInstance().hasPhoneNumber();
        if (phoneNumberState != currentState) {
            refresh();
            phoneNumberState = currentState;
        }
        NBSFragmentSession.fragmentSessionResumeEnd("com.cyrotec.app.mass.ymt_main.fragment.SquareHeadMomentsFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onSquareHeadLoaded(MainPageApi.SquareHeadResponse response) {
        // Clearing first makes each response replace the list instead of appending to it.
        if (moments != null && !moments.isEmpty()) {
            moments.clear();
        }

        // The button is shown only once a non-empty image URL arrives; a response without one
        // leaves the previous image and visibility untouched.
        if (response.getPublish_img() != null && !TextUtils.isEmpty(response.getPublish_img())) {
            publishImageUrl = response.getPublish_img();
            ImageLoadManager.loadImage(getContext(), publishImageUrl, publishImageView);
            publishImageView.setVisibility(View.VISIBLE);
        }
        if (response.getPublish_url() != null && !TextUtils.isEmpty(response.getPublish_url())) {
            publishUrl = response.getPublish_url();
        }

        // Avatar data is forwarded only when the host is SquareActivity; other hosts skip it.
        if (getActivity() instanceof SquareActivity) {
            ((SquareActivity) getActivity()).showAvatar(response.getAvatar_url());
            ((SquareActivity) getActivity()).showAvatarShoot(response.getShoot_icon());
        }

        // A null result leaves moments empty, so the adapter is handed an empty list.
        if (response.getResult() != null) {
            moments.addAll(response.getResult());
        }

        // 给每条动态设置stag
        for (UserFollowCardEntity entity : moments) {
            // Every entity in this response gets the same stag value.
            entity.stag = response.getStag();
        }

        // The adapter is null if there was no activity when initRecyclerView ran; the data is then
        // kept but not shown.
        if (adapter != null) {
            adapter.updateData(moments);
        }
    }

    private void initRecyclerView() {
        // Needs recyclerView already found, so it is only called from initView after findViewById.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        if (layoutManager != null) {
            // The adapter is built once; if it already exists, only the new layout manager is
            // passed to it.
            if (adapter == null) {
                if (getActivity() != null && layoutManager != null) {
                    adapter = new MainFollowAdapter(getActivity(), layoutManager, 2, this, this);
                }
            } else {
                adapter.setLayoutManager(layoutManager);
            }
            recyclerView.setLayoutManager(layoutManager);
            //增加分割线
            recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        }
        // Attaches the adapter only if the view has none yet, so an existing adapter is never
        // swapped out.
        if (recyclerView != null && recyclerView.getAdapter() == null) {
            if (adapter != null) {
                recyclerView.setAdapter(adapter);
            }
        }
        // 滑动列表时关闭弹出框
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires on every scroll step, posting true on "hide_pop_layout" so that
                // subscribers close their popups.
                RxEvents.getInstance().post("hide_pop_layout", true);
            }
        });
    }

    /**
     * Returns null until onCreateView has run for the first time.
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unbinding happens here rather than when the view is destroyed, so events keep reaching
        // the fragment while its view is gone.
        if (unBinder != null) {
            unBinder.unbind();
        }
    }

    /**
     * Scrolls vertically only, by dy pixels; does nothing before the view exists.
     */
    public void scrollBy(int dy) {
        if (recyclerView != null) {
            recyclerView.scrollBy(0, dy);
        }
    }

    /**
     * Does nothing without an adapter; position checks are left to replaceItem.
     */
    public void updateMoment(int position, UserFollowCardEntity entity) {
        if (adapter == null) {
            return;
        }
        adapter.replaceItem(position, entity);
    }

    //删除动态
    @Override
    public void onDelMoment(UserFollowCardEntity entity) {
        try {
            // Long.parseLong throws NumberFormatException for a null or non-numeric id; the catch
            // below logs it and no request is sent.
            api.fetch(new UserInfoApi.delMomentRequest(Long.parseLong(entity.id), 0), new
                    APICallback<UserInfoApi.delMomentResponse>() {
                        @Override
                        public void completedResponse(IAPIRequest request, IAPIResponse rsp) {
                            UserInfoApi.delMomentResponse response = (UserInfoApi.delMomentResponse) rsp;
                            handleDelMomentResponse(request, response);
                        }

                        public void handleDelMomentResponse(IAPIRequest request, UserInfoApi.delMomentResponse response) {
                            // The list is changed only on a successful status, and only while the
                            // view and ids are still present; matching is by id string.
                            if (!response.isStatusError() && recyclerView != null && entity.id != null && moments != null) {
                                for (int i = 0; i < moments.size(); i++) {
                                    if (moments.get(i) != null && moments.get(i).id != null) {
                                        if (entity.id.equals(moments.get(i).id)) {
                                            moments.remove(i);
                                            if (adapter != null) {
                                                // 刷新列表
                                                adapter.updateData(moments);
                                                adapter.notifyItemRemoved(i);
                                                adapter.notifyDataSetChanged();
                                            }
                                            // A toast is shown for each removed entry.
                                            ToastUtil.show("删除成功");
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void failedResponse(int errorno, String error, Header[] headers) {
                            // On failure the base callback handles it and the list is left
                            // unchanged.
                            super.failedResponse(errorno, error, headers);
                        }
                    });
        } catch (Exception e) {
            LocalLog.log(e,"com/cyrotec/app/mass/ymt_main/fragment/SquareHeadMomentsFragment");
        }
    }

    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        // While the keyboard is shown the publish button is hidden; if no image URL has ever
        // arrived, it stays hidden after the keyboard closes.
        if (isShow) {
            publishImageView.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(publishImageUrl)) {
            // Fades back in over 200 ms when the keyboard closes, once an image has been received.
            AlphaAnimation show = new AlphaAnimation(0f, 1f);
            show.setDuration(200);
            publishImageView.setAnimation(show);
            publishImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by the event binder for each "notify_moments_refresh" event; the body is empty, so
     * the event changes nothing here.
     */
    public void onMomentsRefresh(String name) {
    }

    @Override
    public void onSquareHeadError() {
    }

    ////////////////////////////////////////////////////////////////
    /////////////     点赞列表相关
    ////////////////////////////////////////////////////////////////
    private PraiseListDialogFragment praiseListDialog;

    @Override
    public void showPraiseList(UserFollowCardEntity entity) {
        // A new dialog is made for each request; the field holds only the latest one, which
        // onResume dismisses.
        praiseListDialog = new PraiseListDialogFragment(entity.praise_list);
        praiseListDialog.show(getFragmentManager(), "PraiseListDialog");
    }
}
