/*
 * Keeps one app-wide priority queue of home page popup entries and shows them one at a time, only
 * while the manager is marked visible and a home page fragment is the topmost visible fragment.
 * Entries arrive through enqueuePopups, addPopup and addCoverPopup. tryShowNext polls the head
 * when nothing is showing, and dispatchPopup picks a strategy from the master and sub types. The
 * showing flag stays set until a false reaches onPopupStateChanged through the event binder, and
 * that call starts the next entry. The pending flag lets show() retry entries that arrived while
 * the page was hidden.
 */
package com.cyrotec.app.mass.ymt_main.mainpopup;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;

import com.tencent.mars.xlog.Log;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.mass.ymt_main.activity.MainActivity;
import com.cyrotec.app.mass.ymt_main.apiEntity.PopupEntry;
import com.cyrotec.app.mass.ymt_main.apiEntity.PopupResult;
import com.cyrotec.app.mass.ymt_main.fragment.NewMainPageFragmentV3;
import com.cyrotec.app.mass.ymt_main.fragment.RecyclerViewFragment;
import com.cyrotec.app.mass.ymt_main.mainpopup.persistence.IPopupPersistence;
import com.cyrotec.app.mass.ymt_main.mainpopup.persistence.MMKVPopupPersistence;
import com.cyrotec.app.mass.ymt_main.mainpopup.strategy.AdPopupStrategy;
import com.cyrotec.app.mass.ymt_main.mainpopup.strategy.CommonPopupStrategy;
import com.cyrotec.app.mass.ymt_main.mainpopup.strategy.CoverPopupStrategy;
import com.cyrotec.app.mass.ymt_main.mainpopup.strategy.IPopupStrategy;
import com.cyrotec.app.mass.ymt_main.mainpopup.strategy.business.FocusPopupStrategy;
import com.cyrotec.app.mass.ymt_main.mainpopup.strategy.business.IdentityPopupStrategy;
import com.cyrotec.app.mass.ymt_main.mainpopup.strategy.business.OrderPopupStrategy;
import com.cyrotec.app.mass.ymt_main.mainpopup.strategy.business.RedPacketPopupStrategy;
import com.cyrotec.app.plugin.common.ui.popup.PopupCoverWindow;
import com.cyrotec.app.rxbus.RxEvents;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * <p>
 * 这是一个用来管理首页弹框的类，采用堆排序来实现优先级队列
 */
public class MainPagePopupManager implements LifecycleObserver {
    /**
     * Set by show and cleared by hide, and it forms half of the canShowPopup condition.
     */
    private boolean visible;
    private boolean showing;//弹窗是否正在显示
    private boolean pending;//有数据，用户进入首页的时候在检查
    public static final String TAG = "main_popup";
    private static final MainPagePopupManager INSTANCE = new MainPagePopupManager();

    private MainPagePopupManager() {
        RxEvents.getInstance().binding(this);
        // No comparator is given, so entries are ordered by PopupEntry's own compareTo and poll
        // returns the least one.
        popupQueue = new PriorityBlockingQueue<>();
    }

    public static MainPagePopupManager getInstance() {
        return INSTANCE;
    }

    public void setVisible(boolean visible) {
        if (visible) {
            show();
        } else {
            hide();
        }
    }

    /**
     * Becoming visible retries the queue only when enqueuePopups has set pending. Entries added
     * only through addPopup or addCoverPopup wait for another trigger.
     */
    public void show() {
        this.visible = true;
        if (pending) {
            tryShowNext();
        }
    }

    /**
     * Queued entries are kept, but with pending cleared a later show() will not retry them.
     * Clearing showing lets the next tryShowNext start a popup even if the previous one never
     * reported closing.
     */
    public void hide() {
        this.visible = false;
        pending = false;
        showing = false;
    }

    /**
     * The fragment check is run again on every call rather than cached.
     */
    public boolean canShowPopup() {
        return visible && isOnMainPage();
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    /**
     * 以最上层可见的 Fragment 判断当前是否在首页
     */
    private boolean isOnMainPage() {
        Activity currentActivity = BaseYMTApp.getApp().getCurrentActivity();
        if (currentActivity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) currentActivity;
            List<Fragment> fragments = mainActivity.getSupportFragmentManager().getFragments();
            // Walks from the last fragment backward and stops at the first one that is visible,
            // resumed and user-visible, and only that fragment decides. With
            // [NewMainPageFragmentV3, X] where X is visible, the result is false even though the
            // main page fragment is in the list.
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment fragment = fragments.get(i);
                if (fragment != null && fragment.isVisible() && fragment.isResumed() && fragment.getUserVisibleHint()) {
                    return fragment instanceof NewMainPageFragmentV3 || fragment instanceof RecyclerViewFragment;
                }
            }
        }
        return false;
    }


    private final PriorityBlockingQueue<PopupEntry> popupQueue;
    /**
     * Its enabled flag gates red envelope entries in enqueuePopups, and this class only ever turns
     * it off.
     */
    private IPopupPersistence persistence = MMKVPopupPersistence.getInstance();

    /**
     * 压入堆排序队列
     */
    public synchronized void enqueuePopups(HashSet<PopupEntry> popupEntries) {
        // pending is set even for a null or empty set, so a later show() still retries whatever is
        // already queued.
        pending = true;
        if (popupEntries != null && !popupEntries.isEmpty()) {
            log("popup size:" + popupEntries.size());
            for (PopupEntry popupEntry : popupEntries) {
                // The first red envelope entry seen while the flag is enabled is queued and turns
                // the flag off. Any later one, in this set or in a later call, is dropped. With
                // two such entries in one set, only the one the HashSet iterates first survives.
                if (isRedPacketPopup(popupEntry)) {//过滤可能出现的重复红包弹窗
                    if (persistence.isEnabled()) {
                        popupQueue.offer(popupEntry);
                        persistence.setEnabled(false);
                    }
                } else {
                    popupQueue.offer(popupEntry);
                }
            }
        }
        // Runs even for an empty set, so entries queued earlier through addPopup also get a chance
        // here.
        tryShowNext();
    }


    /**
     * 判断是否是业务红包
     */
    private boolean isRedPacketPopup(PopupEntry popupEntry) {
        // equals is called on the fields, so a null popupMasterType throws NullPointerException. A
        // null popupSubType does the same when the master type is BUS_POPUP.
        return popupEntry.popupMasterType.equals("BUS_POPUP") && popupEntry.popupSubType.equals("RED_ENVELOPES_POPUP");
    }


    /**
     * 监听弹窗show与dissmiss。
     */
    public void onPopupStateChanged(Boolean value) {
        log("onPopupStateChanged: showing:" + value);
        //弹窗关闭,显示下一个弹窗。
        if (!value) {
            showing = false;
            tryShowNext();
        }
    }

    public void onUpdateDialogStateChanged(Boolean value) {
        log("onUpdateDialogStateChanged: showing:" + value);
        onPopupStateChanged(value);
    }

    public void onRedPacketStateChanged(Boolean value) {
        log("onReaPacketStateChanged: showing:" + value);
        //弹窗关闭,显示下一个弹窗。
        onUpdateDialogStateChanged(value);
    }

    /**
     * 检查是否显示第一个弹窗
     */
    public void tryShowNext() {
        if (!popupQueue.isEmpty()) {
            // showing is set before polling, so further tryShowNext calls, for example from
            // enqueuePopups, do nothing until a close event clears it.
            if (!showing && canShowPopup()) {//弹窗可以显示，且当前有弹窗未显示
                showing = true;
                showNextFromQueue();
            } else {
                log("首页有正在显示的弹窗，无需显示弹窗");
            }
        } else {
            log("首页弹窗队列为空");
        }
    }


    /**
     * 单独显示红包弹窗
     */
    private void showRedPacketFromQueue() {
        PopupEntry popupEntry = popupQueue.poll();
        if (popupEntry != null) {
            if (isRedPacketPopup(popupEntry)) {
                if (canShowPopup()) {
                    dispatchPopup(popupEntry);
                } else {
                    log("当前页面不在首页，无需显示弹窗");
                }
            } else {
                log("不是红包弹窗，返回");
                popupQueue.offer(popupEntry);
            }
        } else {
            log("首页弹窗数据格式异常");
        }
    }


    /**
     * 根据优先级队列显示弹窗
     */
    private void showNextFromQueue() {
        // poll removes the head before canShowPopup is checked again, so an entry that fails the
        // check here is neither shown nor put back.
        PopupEntry popupEntry = popupQueue.poll();
        if (popupEntry != null) {
            if (canShowPopup()) {//首页弹窗条件检测
                dispatchPopup(popupEntry);
            } else {
                log("当前页面不在首页，无需显示弹窗");
            }
        } else {
            log("首页弹窗数据格式异常");
        }
    }

    /**
     * 显示弹窗策略
     */
    private void dispatchPopup(PopupEntry popupEntry) {
        // A null master type throws from the string switch; an unknown one moves on to the next entry.
        switch (popupEntry.popupMasterType) {
            case "COVER":
                CoverPopupStrategy.create().show2(popupEntry);
                break;
            case "BUS_POPUP":
                IPopupStrategy busiStrategy = findBusinessStrategy(popupEntry);
                if (busiStrategy != null) {
                    busiStrategy.show2(popupEntry);
                } else {
                    log("不符合的业务弹窗类型");
                    // This counts as an immediate close: showing is cleared and the next entry is
                    // tried, with one more nested call for each skipped entry.
                    onPopupStateChanged(false);
                }
                break;
            case "COMMON_POPUP":
                CommonPopupStrategy.create().show2(popupEntry);
                break;
            case "AD_POPUP":
                AdPopupStrategy.create().show2(popupEntry);
                break;
            default:
                onPopupStateChanged(false);
                break;
        }
    }

    /**
     * 匹配具体的业务弹窗策略
     */
    private IPopupStrategy findBusinessStrategy(PopupEntry popupEntry) {
        // REAL_NAME_POPUP reuses the common strategy. Any other sub type returns null and the
        // caller logs and moves on to the next entry.
        switch (popupEntry.popupSubType) {
            case "ALL_MAKE_RICH_POPUP":
                return FocusPopupStrategy.create();
            case "APP_LOGIN_TEST_POPUP":
                return IdentityPopupStrategy.create();
            case "UNPAID_ORDER_POPUP":
                return OrderPopupStrategy.create();
            case "RED_ENVELOPES_POPUP":
                return RedPacketPopupStrategy.create();
            case "REAL_NAME_POPUP":
                return CommonPopupStrategy.create();
        }
        return null;
    }

    /**
     * 打印堆排序队列日志
     */
    private void log(String msg) {
        Log.i(TAG, msg);
    }

    /**
     * 添加服务器数据之外的弹窗数据
     */
    public void addCoverPopup(PopupCoverWindow.CoverBuild coverBuild) {
        // A locally built COVER entry with popSort -1 and no sub type. Its coverBuild reaches
        // CoverPopupStrategy inside the entry's popupResult.
        PopupEntry popupEntry = new PopupEntry();
        popupEntry.popSort = -1;
        popupEntry.popupMasterType = "COVER";
        PopupResult result = new PopupResult();
        result.coverBuild = coverBuild;
        popupEntry.popupResult = result;
        // Nothing is shown here. The entry waits for the next tryShowNext, which comes from
        // enqueuePopups, from show() with pending set, or from a popup closing.
        this.popupQueue.offer(popupEntry);
    }

    /**
     * 添加弹窗数据
     */
    public void addPopup(PopupEntry popupEntry) {
        // Unlike enqueuePopups, this skips the red envelope filter, leaves pending unchanged and
        // does not call tryShowNext.
        this.popupQueue.offer(popupEntry);
    }

    public void onDestroy() {
    }
}
