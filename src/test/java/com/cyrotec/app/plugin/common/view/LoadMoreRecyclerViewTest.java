/*
 * Checks that LoadMoreRecyclerView calls its load-more listener when scrolled at the end of its
 * items. It asks once while a load is running, asks again after loadMoreComplete, and stays quiet
 * after loadMoreEnd or when the items run past the screen. listOf builds every list the same way:
 * a fixed number of 40-px rows in a 200 by 200 px view, already laid out. Each test then calls
 * onScrolled directly and reads the loadMoreCalls counter.
 */
package com.cyrotec.app.plugin.common.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadMoreRecyclerViewTest {

    /**
     * Counts onLoadMore calls. JUnit makes a new instance of the class for each test method, so
     * the count starts at zero in every test.
     */
    private int loadMoreCalls;

    /**
     * Builds the list with its layout manager, adapter and listener, then measures and lays it out
     * at 200 by 200 px. This places the rows before any scroll is simulated; without it no row
     * would be on screen for the list to judge where its end is.
     */
    private LoadMoreRecyclerView listOf(final int items) {
        LoadMoreRecyclerView list = new LoadMoreRecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                // Each row is 40 px high. Three rows take 120 px and all fit in the 200-px view;
                // fifty rows take 2000 px and only the first five fit.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return items;
            }
        });
        // Only onLoadMore matters here; the two scroll callbacks are left empty.
        list.initLoadMore(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreCalls++;
            }

            @Override
            public void onScroll(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int newState) {
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 200, 200);
        return list;
    }

    @Test
    public void asksOnceAtItsEndAndAgainAfterTheLoadCompletes() {
        LoadMoreRecyclerView list = listOf(3);

        // RecyclerView's onScrolled hook is called directly with dx 0 and dy 10, in place of a
        // real drag. The second call comes while the first load is still open, so it must not ask
        // again.
        list.onScrolled(0, 10);
        list.onScrolled(0, 10);
        assertEquals(1, loadMoreCalls);

        // Closing the load lets the next scroll at the end ask a second time.
        list.loadMoreComplete();
        list.onScrolled(0, 10);
        assertEquals(2, loadMoreCalls);

        // After loadMoreEnd the list stays quiet at its end, so the count stays at 2.
        list.loadMoreEnd();
        list.onScrolled(0, 10);
        assertEquals(2, loadMoreCalls);
    }

    @Test
    public void doesNotAskBeforeItsEnd() {
        // With 50 rows only rows 0 to 4 are on screen, so the scroll is not at the end.
        LoadMoreRecyclerView list = listOf(50);

        list.onScrolled(0, 10);
        assertEquals(0, loadMoreCalls);
    }
}
