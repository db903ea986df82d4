package com.cyrotec.app.sdk.chat.main.ymtinternal.utils;

import android.os.AsyncTask;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrotec.app.sdk.chat.main.R;
import com.cyrotec.app.sdk.chat.main.fragment.MessageDialogsFragment;
import com.cyrotec.app.sdk.chat.main.ymtinternal.adapter.MessageDialogsAdapter;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

/**
 * 异步任务
 */
public class MessageDialogsAsyncTask extends AsyncTask<Integer, Integer, Integer> {

    /**
     * Holds only a weak reference to the fragment, so a pending task does not keep a closed
     * fragment in memory.
     */
    private final int startPosition;
    private final int pageIndex;
    private final int pageCount;
    private final WeakReference<MessageDialogsFragment> fragmentRef;

    public static void execute(MessageDialogsFragment fragment, int startPosition, int pageIndex, int pageCount) {
        new MessageDialogsAsyncTask(fragment, startPosition, pageIndex, pageCount).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private MessageDialogsAsyncTask(MessageDialogsFragment fragment, int startPosition, int pageIndex, int mPageCount) {
        this.fragmentRef = new WeakReference<>(fragment);
        this.startPosition = startPosition;
        this.pageIndex = pageIndex;
        this.pageCount = mPageCount;
    }

    @Override
    protected Integer doInBackground(Integer... integers) {
        ThreadMonitor.preRunAction("com/ymt360/app/sdk/chat/main/ymtinternal/utils/MessageDialogsAsyncTask", "AsyncTask");
        // pageIndex counts from 0. For example, pageIndex 4 with pageCount 5 is the last page.
        boolean isLastPage = pageIndex >= pageCount - 1;
        MessageDialogsFragment fragment = fragmentRef.get();
        if (fragment != null) {
            MessageDialogsAdapter adapter = fragment.getAdapter();
            if (adapter != null) {
                return adapter.findUnreadPosition(startPosition, isLastPage);
            }
        }
        // Returns null when the fragment or adapter is gone. scrollToResult then does nothing.
        return null;
    }

    @Override
    protected void onPostExecute(Integer result) {
        scrollToResult(result);
    }

    protected void scrollToResult(final Integer position) {
        final MessageDialogsFragment fragment = fragmentRef.get();
        if (fragment != null) {
            MessageDialogsAdapter adapter = fragment.getAdapter();
            final PullToRefreshListView lv = fragment.getListView();
            // A null or negative position means no unread item was found, so there is no scroll.
            if (adapter != null && position != null && lv != null && position >= 0) {
                // The fragment is read again inside the delayed runnable. The adapter position is
                // shifted by the header count because ListView positions include headers. For
                // example, adapter position 3 with 1 header scrolls to 4, stopping px_96 from the
                // top.
                lv.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        lv.getRefreshableView()
                                .smoothScrollToPositionFromTop(
                                        position + lv.getRefreshableView().getHeaderViewsCount()
                                        , fragment.getResources().getDimensionPixelSize(R.dimen.px_96));
                    }
                }, 150);
            }
        }
    }
}
