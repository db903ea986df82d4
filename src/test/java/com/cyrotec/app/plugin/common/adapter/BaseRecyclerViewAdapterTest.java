/*
 * Checks BaseRecyclerViewAdapter through a minimal subclass that shows each data item as the text
 * of a TextView. Each test attaches the adapter to a RecyclerView with a LinearLayoutManager and
 * changes the data through updateData, addData or setEmptyView. It then lays the list out and
 * reads the child texts in order, so the assertions see the rows the list actually shows, not just
 * the adapter's data.
 */
package com.cyrotec.app.plugin.common.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseRecyclerViewAdapterTest {

    /**
     * Supplies the two hooks: initViewHolder makes a plain TextView holder for any view type, and
     * configViewHolder sets its text from dataItemList at the given position. The data items must
     * therefore be Strings.
     */
    private static class TextAdapter extends BaseRecyclerViewAdapter {
        TextAdapter(Context context, LinearLayoutManager layoutManager) {
            super(context, layoutManager);
        }

        @Override
        public RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void configViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText((String) dataItemList.get(position));
        }
    }

    /**
     * Measures and lays out at 300 by 2000 pixels, which is tall enough for every row of these
     * short lists, so the child count equals the number of shown rows.
     */
    private static List<String> shownTexts(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 2000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private static TextAdapter listWithAdapter(RecyclerView list) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(list.getContext());
        list.setLayoutManager(layoutManager);
        TextAdapter adapter = new TextAdapter(list.getContext(), layoutManager);
        list.setAdapter(adapter);
        return adapter;
    }

    @Test
    public void setAppendAndRemoveReachTheList() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        TextAdapter adapter = listWithAdapter(list);

        // The list is mutable and kept by the test, so an entry can later be removed from it and
        // the same list passed to updateData again.
        List<String> items = new ArrayList<>(Arrays.asList("a", "b"));
        adapter.updateData(items);
        assertEquals(Arrays.asList("a", "b"), shownTexts(list));

        // The 20 is passed as given; the test only checks that c and d are appended after a and b.
        adapter.addData(new ArrayList<>(Arrays.asList("c", "d")), 20);
        assertEquals(Arrays.asList("a", "b", "c", "d"), shownTexts(list));

        // Removing "b" from the caller's list and calling updateData again must drop its row,
        // leaving a, c, d.
        items.remove("b");
        adapter.updateData(items);
        assertEquals(Arrays.asList("a", "c", "d"), shownTexts(list));
    }

    @Test
    public void aFirstPageAddedToAnEmptyListReplacesTheEmptyRow() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        TextAdapter adapter = listWithAdapter(list);
        TextView empty = new TextView(list.getContext());
        empty.setText("empty");
        // With an empty view set and an empty list, the list shows that view as its only row, with
        // the text "empty".
        adapter.setEmptyView(empty);
        adapter.updateData(new ArrayList<>());
        assertEquals(Arrays.asList("empty"), shownTexts(list));

        // The first page added must replace the empty row rather than follow it, so exactly a and
        // b are shown.
        adapter.addData(new ArrayList<>(Arrays.asList("a", "b")), 20);
        assertEquals(Arrays.asList("a", "b"), shownTexts(list));
    }
}
