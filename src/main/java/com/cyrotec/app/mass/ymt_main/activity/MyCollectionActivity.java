/*
 * Shows the user's saved collection list with page-by-page loading and an edit mode for removing
 * selected entries. Each page is requested through loadCollections using a page/lastId cursor, and
 * the results are handed to CollectionAdapter. The first onResume loads page one and attaches the
 * scroll listener, which fetches later pages when the list stops at its bottom. Every later
 * onResume, and every successful removal, goes through refreshData, which resets the cursor and
 * replaces the list. The right title button toggles edit mode, which shows the cancel bar,
 * select-all and the per-item select buttons.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainActivity;
import com.cyrotec.app.mass.ymt_main.adapter.CollectionAdapter;
import com.cyrotec.app.mass.ymt_main.api.MainApi;
import com.cyrotec.app.mass.ymt_main.util.StatusBarUtil;
import com.cyrotec.app.mass.ymt_main.util.StatusbarColorUtils;
import com.cyrotec.app.plugin.common.util.DoubleCLick;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.util.YMTToastUtil;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageName;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.NetUtil;

import org.apache.http.Header;

import java.util.ArrayList;

@PageName("我的收藏页")
@PageID("page_my_collection")
public class MyCollectionActivity extends YmtMainActivity implements View.OnClickListener {

    Context context;
    RecyclerView collectList;
    LinearLayoutManager layoutManager;
    CollectionAdapter adapter;
    /**
     * Index of the last visible row, updated on every scroll and compared with the item count to
     * detect the bottom of the list.
     */
    int lastVisiblePosition;

    /**
     * Paging cursor: page advances only after a full page, and lastId holds that page's last f_id;
     * refreshData resets them to 1 and "0".
     */
    int page = 1;
    int pageSize = 10;
    String lastId = "0";
    boolean allSelected = false;
    boolean editMode = false;//是否进入编辑状态
    /**
     * The loading and noMoreData flags stop the scroll listener from starting a second request
     * while one is in flight or after a short page.
     */
    boolean loading = false;
    boolean noMoreData = false;
    /**
     * Lets onResume tell the first show, which loads and attaches the scroll listener once, from
     * later returns, which reload from page one.
     */
    private boolean firstResume = true;

    private RelativeLayout cancelCollectLayout;
    private ImageView selectAllIcon;

    @Override
    public void onClick(View view) {
        // Ignores rapid repeat taps on the same view; only the cancel-collect button is routed to
        // this listener.
        if (XClickUtil.isFastDoubleClick(this.hashCode(), view))
            return;
        LocalLog.log(view);
        switch (view.getId()) {
            case R.id.tv_cancel_collect:
                cancelSelectedCollections();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        setContentView(R.layout.activity_my_collection);
        setTitleText("我的收藏");
        ((TextView) findViewById(R.id.tv_title_bar_back)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_back_gray, 0, 0, 0);
        if (getRightBtn() != null) {
            getRightBtn().setText("管理");
            getRightBtn().setOnClickListener(new View.OnClickListener() {
                @DoubleCLick
                @Override
                public void onClick(View v) {
                    LocalLog.log(v);
                    // Edit mode cannot be entered on an empty list. Entering clears any old
                    // selection before showing select buttons, so stale picks are not carried
                    // over.
                    if (adapter.getDataSize() <= 0) {
                        YMTToastUtil.showToast(context, "请先收藏货源");
                        return;
                    }
                    editMode = !editMode;
                    setEditMode(editMode);
                    if (adapter != null) {
                        if (editMode) {
                            adapter.clearSelection();
                            adapter.showSelectButtons();
                        } else {
                            adapter.hideSelectButtons();
                        }
                    }
                }
            });
        }

        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);

        StatusBarUtil.setLightMode(this, true);
        StatusbarColorUtils.setStatusBarDarkIcon(this, true);
        initViews();
    }

    /**
     * Changes only views and the button text, not the editMode field, so callers set that field
     * themselves. It does nothing before initViews has found the cancel bar.
     */
    private void setEditMode(boolean editMode) {
        if (cancelCollectLayout == null) return;
        if (editMode) {
            getRightBtn().setText("完成");
            cancelCollectLayout.setVisibility(View.VISIBLE);
            // Entering edit mode always starts with select-all off, so the icon matches the
            // cleared selection.
            allSelected = false;
            updateSelectAllIcon();
        } else {
            getRightBtn().setText("管理");
            cancelCollectLayout.setVisibility(View.GONE);
        }
    }

    private void initViews() {

        cancelCollectLayout = (RelativeLayout) findViewById(R.id.ll_cancel_collect);
        cancelCollectLayout.setVisibility(View.GONE);
        selectAllIcon = (ImageView) findViewById(R.id.icon_all);
        findViewById(R.id.tv_cancel_collect).setOnClickListener(this);
        findViewById(R.id.ll_select_all).setOnClickListener(new View.OnClickListener() {
            @Override
            @DoubleCLick
            public void onClick(View v) {
                LocalLog.log(v);
                // Toggles select-all only when there is data. The 20-item message appears when the
                // adapter's item count is above 20.
                if (adapter != null && adapter.getDataSize() > 0) {
                    allSelected = !allSelected;
                    updateSelectAllIcon();
                    if (adapter != null && collectList != null) {
                        if (allSelected) {
                            adapter.selectDefaultItems();
                            if (adapter.getItemCount() > 20) {
                                YMTToastUtil.showToast(context, "最多只能选中20个");
                            }
                        } else {
                            adapter.clearSelection();
                        }
                    }
                } else {
                    YMTToastUtil.showToast(context, "请先收藏货源");
                }
            }
        });
        collectList = (RecyclerView) findViewById(R.id.collect_list);
        layoutManager = new LinearLayoutManager(this);
        collectList.setLayoutManager(layoutManager);
        adapter = new CollectionAdapter(getActivity(), layoutManager);
        // The empty view is given to the adapter, so an empty list still shows one item; the
        // scroll check relies on this.
        adapter.setEmptyView(createEmptyView());
        collectList.setAdapter(adapter);
    }

    private View createEmptyView() {
        View resultView = LayoutInflater.from(context).inflate(R.layout.view_collect_empty, null);
        resultView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return resultView;
    }

    /**
     * Joins the selected ids with commas, for example ids 12 and 34 give "12,34", and sends them
     * in one request. With no data it just hides the edit bar.
     */
    private void cancelSelectedCollections() {
        if (adapter != null && adapter.getDataSize() > 0) {
            ArrayList<String> ids = adapter.getSelectedIds();
            if (ids != null && !ids.isEmpty()) {
                StringBuilder idLinks = new StringBuilder();
                for (int i = 0; i < ids.size(); i++) {
                    if (i > 0)
                        idLinks.append(',');
                    idLinks.append(ids.get(i));
                }
                sendCancelRequest(idLinks.toString());
            } else {
                YMTToastUtil.showToast(context, "请先选中货源");
            }
            return;
        }
        setEditMode(false);
    }

    final void loadCollections(final boolean isReload) {
        // With no network, the method also clears the dialog and the loading flag, so a later
        // scroll can try again.
        if (context != null && NetUtil.getNetworkType(context) == 0) {
            YMTToastUtil.showToast(context, "当前无网络链接请检查");
            dismissProgressDialog();
            loading = false;
            return;
        }

        api.fetch(new MainApi.MyCollectionRequest(page, pageSize, lastId), new APICallback<MainApi.MyCollectionResponse>() {
            @Override
            public void completedResponse(IAPIRequest apiRequest, MainApi.MyCollectionResponse response) {
                dismissProgressDialog();
                if (response.data != null && response.data.page_items != null) {

                    // A full page means more may follow. With pageSize 10, ten items move page
                    // from 1 to 2 and set lastId to the tenth f_id; seven items, or none, set
                    // noMoreData instead.
                    if (!response.data.page_items.isEmpty() && response.data.page_items.size() >= pageSize) {
                        page++;
                        lastId = response.data.page_items.get(response.data.page_items.size() - 1).f_id;
                    } else {
                        noMoreData = true;
                    }

                    // Items arriving during edit mode get their select button shown, so an
                    // appended page matches the rows already showing buttons. Null entries are
                    // skipped.
                    if (editMode) {
                        for (int i = 0; i < response.data.page_items.size(); i++) {
                            if (response.data.page_items.get(i) == null) {
                                continue;
                            }
                            response.data.page_items.get(i).m_show_select_button = true;
                        }
                    }
                    if (adapter != null) {
                        // A reload clears the old rows first; otherwise the new page is appended
                        // after the existing ones.
                        if(isReload)
                            adapter.clearItems();
                        adapter.updateData(response.data.page_items);
                    }
                }
                // Reached whether or not data was present, so a response without page_items still
                // allows the next load.
                loading = false;
            }

            @Override
            public void failedResponse(int code, String message, Header[] headers) {
                dismissProgressDialog();
                // Dismisses the dialog and clears loading before handing the error to the default
                // handler, so scrolling can retry.
                loading = false;
                super.failedResponse(code, message, headers);
            }
        });
    }

    private void sendCancelRequest(String idsLink) {
        api.fetch(new MainApi.CancelCollectionRequest(idsLink), new APICallback<YmtResponse>() {
            @Override
            public void completedResponse(IAPIRequest apiRequest, YmtResponse response) {
                dismissProgressDialog();
                // Only status 0 counts as success. It leaves edit mode and reloads from page one
                // so removed entries disappear.
                if (response.getStatus() == 0) {
                    YMTToastUtil.showToast(context, "取消收藏成功");
                    //退出编辑模式
                    editMode = false;
                    setEditMode(false);
                    refreshData();
                }
            }

            @Override
            public void failedResponse(int code, String message, Header[] headers) {
                dismissProgressDialog();
                super.failedResponse(code, message, headers);
            }
        });
    }

    /**
     * Clears both guards and rewinds the cursor before loading with isReload true, so the first
     * page replaces the current rows rather than appending.
     */
    final void refreshData() {
        loading = false;
        noMoreData = false;
        page = 1;
        lastId = "0";
        showProgressDialog();
        loadCollections(true);
    }

    private void addScrollListener() {
        collectList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Remembers whether the latest scroll moved down, so stopping at the bottom after
            // scrolling up does not trigger a load.
            boolean scrolledDown = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (loading || noMoreData) {
                    return;
                }
                //停止滑动且到达底部时,加载数据
                if (newState == 0 //0是停止滚动
                        && adapter != null && adapter.getItemCount() > 1//因为有空界面，只有一个item
                        && lastVisiblePosition + 1 == adapter.getItemCount()//索引从0开始、item可能一屏装不完，所以要加一
                        && scrolledDown) {
                    if (adapter != null) {
                        adapter.setFooterViewEnabled(true);
                    }
                    // Set before the request starts so further idle events are ignored until a
                    // callback clears it.
                    loading = true;
                    loadCollections(false);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition(); // 时刻保存滑动的位置
                scrolledDown = dy > 0;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firstResume) {
            // The first show loads without clearing and attaches the scroll listener once; later
            // resumes refresh fully, so changes made elsewhere appear.
            loadCollections(false);
            addScrollListener();
            firstResume = false;
        } else {
            refreshData();
        }
    }

    /**
     * Reflects allSelected in the select-all icon; called whenever that flag changes.
     */
    final void updateSelectAllIcon() {
        if (allSelected) {
            selectAllIcon.setImageResource(R.drawable.icon_collection_selected);
        } else {
            selectAllIcon.setImageResource(R.drawable.bg_round_gray);
        }
    }
}
