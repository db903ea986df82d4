/*
 * A search screen: the user types a keyword or taps a past search, the app opens a results page
 * through an in-app link, and the keyword is saved to a history list kept in preferences. A
 * keyword from the keyboard's search key or the bar's search listener goes through search, then
 * onSearchString to navigate, then addHistory to store it. Tapping a history chip calls
 * onSearchString and addHistory directly. Each onResume reloads the saved history on the main
 * thread, sorts it newest first, and rebuilds the chips through refreshSuggest and renderHistory.
 * All of these share the searchHistory field, which clearHistory empties after the user confirms.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainActivity;
import com.cyrotec.app.mass.ymt_main.YmtMainPrefrences;
import com.cyrotec.app.mass.ymt_main.util.StatusBarUtil;
import com.cyrotec.app.plugin.common.entity.SearchEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.PopupViewManager;
import com.cyrotec.app.plugin.common.ui.bar.SearchBar;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.FlowLayout;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;
import com.cyrotec.app.util.ToastUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@PageInfo(business = "jishi", owner = "李明",
        pageName = "生意圈搜索页", pageSubtitle = "")
public class SquareSearchActivity extends YmtMainActivity {
    public NBSTraceUnit traceUnit;
    private SearchBar searchBar;
    private EditText searchInput;
    private FlowLayout historyLayout;
    private ImageView clearHistoryView;
    private LinearLayout suggestListView;

    /**
     * Read from the intent in initView and again in onResume. When true, the back action jumps to
     * "square", and the value is passed on in the results link.
     */
    boolean directMoments;// 直发动态
    private String source;
    /**
     * The history list shared by loading, adding, clearing and rendering. It stays null until the
     * first load callback or addHistory runs, and loadHistory sets it back to null on every
     * resume.
     */
    List<SearchEntity> searchHistory;
    private String searchText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        // The fade-in transition is set before super.onCreate so that it applies to this opening
        // animation.
        overridePendingTransition(com.cyrotec.app.R.anim.activity_transition_fade_in, com.cyrotec.app.R.anim.activity_transition_empty);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, this.getResources().getColor(R.color.transparent), 0);
        StatusBarUtil.setStatusBarLightMode(this, true);
        setContentView(R.layout.activity_square_search_layout);
        // Must run after setContentView, because initView looks up its views by id in this layout.
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public void initView() {
        // 搜索条，搜索历史，清除历史按钮，搜索建议列表
        searchBar = findViewById(R.id.common_search_bar);
        historyLayout = findViewById(R.id.fl_history_wraper);
        clearHistoryView = findViewById(R.id.tv_common_search_clear_history);
        suggestListView = findViewById(R.id.ll_suggest_list);

        searchBar.setShowTalkInputNew(false);
        searchBar.init(SearchBar.SearchBarStyle.A);
        searchBar.setMaxLength(30);
        // The text passed to this callback is ignored; search() reads the input field again.
        searchBar.setSearchListener(new SearchBar.OnSearchListener() {
            @Override
            public void onSearch(String text) {
                SquareSearchActivity.this.search();
            }

        });
        searchInput = searchBar.getInput();
        // Makes the keyboard show a search key, which is the action the editor listener below
        // checks for.
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        clearHistoryView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // On a fast double tap the handler returns early, but it still calls the exit
                // hook, so every enter call gets a matching exit.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/SquareSearchActivity$$Lambda$2");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                clearHistory();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        directMoments = getIntent().getBooleanExtra("direct_moments", false);
        // This listener only adds the jump to "square". Whether the screen also closes is left to
        // SearchBar.
        searchBar.setOnBackListener(new SearchBar.IOnBackListener() {
            @Override
            public void onBack() {
                // 直发动态入口时返回跳转到生意圈
                if (directMoments) {
                    PluginWorkHelper.jump("square");
                }
            }
        });

        source = getIntent().getStringExtra("source");// 入口

        showKeyboard(searchInput);

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action. Any other action returns false, so
                // the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SquareSearchActivity.this.search();
                    return true;
                }
                return false;
            }

        });
    }

    /**
     * 根据历史记录（前10条）刷新清除按钮和建议列表的显示，并渲染历史记录
     */
    final void refreshSuggest() {
        // The clear button is made visible first. If no history has loaded yet, the method returns
        // here and the button stays visible.
        clearHistoryView.setVisibility(View.VISIBLE);
        if (searchHistory == null) {
            return;
        }
        List<SearchEntity> searchItems = null;
        searchItems = new ArrayList<>();// 历史数据显示最新10条
        // Keeps at most the first 10 entries and skips any whose searchString is null. For
        // example, 12 entries with a null at index 3 give 9 items.
        for (int i = 0; i < 10 && i < searchHistory.size(); i++) {
            if (searchHistory.get(i).searchString != null) {
                searchItems.add(searchHistory.get(i));
            }
        }

        // searchItems is never null at this point, so only the count decides visibility. Zero
        // items hides both the clear button and the suggestion area.
        clearHistoryView.setVisibility(searchItems != null && searchItems.size() > 0 ? View.VISIBLE : View.GONE);
        suggestListView.setVisibility(searchItems != null && searchItems.size() > 0 ? View.VISIBLE : View.GONE);

        // renderHistory draws every entry of searchHistory, not only the filtered items, so the
        // number of chips follows the full list size.
        renderHistory();
    }

    /**
     * 渲染历史搜索
     */
    private void renderHistory() {
        // All chips are removed first, so calling this again does not add duplicates.
        historyLayout.removeAllViews();
        List<SearchEntity> chatOrSearchList = searchHistory;
        if (chatOrSearchList != null) {
            for (final SearchEntity entity : chatOrSearchList) {
                // The view is inflated with no parent, so its layout params are built and set by
                // hand below.
                TextView view = (TextView) LayoutInflater.from(SquareSearchActivity.this).inflate(R.layout.item_search_history_textview, null);
                view.setText(entity.searchString);
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/SquareSearchActivity$3");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);

                        if (entity == null) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        // A tapped chip counts as a new search: it navigates, then addHistory
                        // refreshes that entry's timestamp, or adds the entry if the list no
                        // longer holds it.
                        onSearchString(entity.searchString);
                        //点击历史词，就当是搜索了一次，更新搜索历史
                        addHistory(entity);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Adds a px_20 right margin to each chip so the chips in the flow layout are
                // spaced apart.
                layoutParam.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.px_20), 0);
                view.setLayoutParams(layoutParam);
                historyLayout.addView(view);
            }
        }
    }

    /**
     * 输入内容搜索，如果有合法字符，记录到历史。
     */
    final void search() {
        // The emptiness check uses the untrimmed text. An input of "  " passes it, becomes ""
        // after trimming, shows a toast in onSearchString, and is not recorded, because addHistory
        // rejects empty strings.
        if (!TextUtils.isEmpty(searchInput.getText().toString())) {
            String searchString = searchInput.getText().toString().trim();
            SearchEntity entity = new SearchEntity();
            entity.searchString = searchString;
            onSearchString(searchString);
            addHistory(entity);
        }
    }

    /**
     * 搜索：跳转到生意圈搜索结果页
     *
     * @param result 搜索关键字
     */
    protected void onSearchString(String result) {
        if (TextUtils.isEmpty(result)) {
            ToastUtil.show("请输入搜索内容");
            return;
        }
        try {
            // URLEncoder.encode with one argument uses the platform default charset. source is
            // added without encoding, so a missing extra appears in the link as the text null.
            PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/square_search_list?search_text=" + URLEncoder.encode(result.trim()) + "&source=" + source + "&direct_moments=" + directMoments);
            // Runs only after the jump call, so the bar shows the term when the user comes back.
            // If the jump throws, the exception is logged and the bar keeps its text.
            searchBar.setText(result);
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/SquareSearchActivity");
            e.printStackTrace();
        }
    }

    /**
     * 加载历史记录，最近的10条
     */
    private void loadHistory() {
        // Cleared so that the callback below builds a new list, instead of appending to the one
        // from the last resume.
        searchHistory = null;
        //加载历史记录
        YmtMainPrefrences.getSharedInstance().getSearchHistory()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/activity/SquareSearchActivity$$Lambda$3", "rx");
                        List<SearchEntity> entityList = (List<SearchEntity>) o;
                        // If addHistory ran before this callback arrived, searchHistory is no
                        // longer null, and the loaded entries are appended after the entry it
                        // added.
                        if (searchHistory == null) {
                            searchHistory = new ArrayList<>();
                        }
                        if (entityList != null) {
                            // 加载10条历史数据
                            for (int i = 0; i < 10 && i < entityList.size(); i++) {
                                searchHistory.add(entityList.get(i));
                            }
                        }
                        // 按时间戳排序
                        Collections.sort(searchHistory, new Comparator() {
                            @Override
                            public int compare(Object lhs, Object rhs) {
                                return compareTimestamp((SearchEntity) lhs, (SearchEntity) rhs);
                            }

                            public int compareTimestamp(SearchEntity lhs, SearchEntity rhs) {
                                if (lhs.timestemp > rhs.timestemp) {
                                    return -1;
                                } else if (lhs.timestemp < rhs.timestemp) {
                                    return 1;
                                } else {
                                    return 0;
                                }

                            }
                        });
                        refreshSuggest();
                    }
                });
    }

    /**
     * 清空历史记录
     */
    final void clearHistory() {
        // Cancel only dismisses the dialog. The confirm button clears the list in memory, redraws,
        // and saves an empty list.
        PopupViewManager.getInstance().showConfirmDialog(getActivity(), "确认清除搜索历史", "是否删除所有的历史搜索记录？", false, "取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                dialog.dismiss();
            }
        }, "确认清除", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                if (searchHistory != null) {
                    searchHistory.clear();
                }
                // With zero entries, this hides the clear button and the suggestion area, and
                // renderHistory removes every chip.
                refreshSuggest();
                YmtMainPrefrences.getSharedInstance().setSearchHistory(new ArrayList<SearchEntity>());
                dialog.dismiss();
            }
        });
    }

    /**
     * 添加新的历史搜索：
     * <p>
     * 1.如果已存在相同内容：则更新当前搜索的时间戳
     * 2.否则集合长度超过 15 则去掉最后一条
     * 3.再添加到现有历史前
     * 4.更新记录
     *
     * @param entity 本次搜索
     */
    private void addHistory(SearchEntity entity) {
        if (TextUtils.isEmpty(entity.searchString)) {
            return;
        }
        if (searchHistory == null) {
            searchHistory = new ArrayList();
        }

        // Whether an entry is a duplicate depends on SearchEntity.equals.
        if (!searchHistory.contains(entity)) {
            // One trailing entry is dropped only when the size is above 15. For example, 16
            // entries become 15, then the new entry makes 16 again.
            if (searchHistory.size() > 15) {
                searchHistory.remove(searchHistory.size() - 1);
            }
            try {
                // The entry is added at the front of a copy, which is saved before the field is
                // replaced. If saving throws, searchHistory keeps the trimmed list without the new
                // entry.
                ArrayList<SearchEntity> tempList = new ArrayList<>(searchHistory);
                entity.timestemp = System.currentTimeMillis();
                tempList.add(0, entity);
                YmtMainPrefrences.getSharedInstance().setSearchHistory(tempList);
                // addHistory does not redraw the chips. They change the next time loadHistory runs
                // refreshSuggest.
                searchHistory = tempList;// 覆盖到原来引用上
            } catch (Throwable e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/SquareSearchActivity");
                e.printStackTrace();
            }
        } else {
            // For a duplicate, only the timestamp of the matching stored item changes, and its
            // place in the list stays the same. The new timestamp moves it to the front at the
            // next load's sort.
            entity.timestemp = System.currentTimeMillis();
            for (SearchEntity item : searchHistory) {
                if (item.equals(entity)) {
                    item.timestemp = System.currentTimeMillis();
                    break;
                }
            }
            YmtMainPrefrences.getSharedInstance().setSearchHistory(searchHistory);
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();

        // 清空搜索框，再恢复之前的搜索词
        searchBar.setText("");
        if (getIntent() != null) {
            searchText = getIntent().getStringExtra("search_text");
            searchBar.setText(searchText);
            directMoments = getIntent().getBooleanExtra("direct_moments", false);
        }

        // History is reloaded on every resume, so entries saved by addHistory during a search show
        // up when the user returns.
        loadHistory();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        overridePendingTransition(com.cyrotec.app.R.anim.activity_transition_empty, com.cyrotec.app.R.anim.activity_transition_fade_out);
        super.onNewIntent(intent);
        // setIntent must come before initView and the next onResume, because both read extras from
        // getIntent().
        this.setIntent(intent);
        // Runs the view setup again with the new intent: listeners are set again, directMoments is
        // read again, and the keyboard is requested again.
        initView();
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so the closing animation is a fade-out.
        overridePendingTransition(com.cyrotec.app.R.anim.activity_transition_empty, com.cyrotec.app.R.anim.activity_transition_fade_out);
    }

    private void showKeyboard(final View view) {
        view.requestFocus();
        // The keyboard is requested 200 ms after focus, on a Timer thread, which gives the input
        // time to take focus before the request.
        new Timer().schedule(new TimerTask() {

            @Override
            public void run() {
                final InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                // Toggles the soft input with SHOW_FORCED after the showSoftInput request above.
                inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }, 200);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each of these lifecycle overrides only wraps the super call with tracing hooks and adds
        // no screen logic.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
