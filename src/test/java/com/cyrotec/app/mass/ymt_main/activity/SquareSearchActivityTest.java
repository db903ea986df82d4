/*
 * Drives the square search page under Robolectric through its search bar's editor action, then
 * reads the activity shadow's start queue to see where each outcome leads. A whitespace-only query
 * must leave the queue empty and raise a toast. A padded query must start the results page with
 * the trimmed text, keeping the incoming source extra. A page built from a router intent with the
 * direct-moments flag must send its back control to the square page.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cyrotec.app.mass.manager.NativePageJumpManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.ui.bar.SearchBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Square search: blank input is refused with a toast; a query opens the results page with it; opened by a
 * direct-moments route, back goes to the square.
 */
@RunWith(RobolectricTestRunner.class)
public class SquareSearchActivityTest {

    /**
     * Types text into the bar's input and fires IME_ACTION_SEARCH on it, the same path a keyboard
     * search key takes, so the page's editor-action handling runs before this returns.
     */
    private EditText search(SquareSearchActivity page, String text) {
        EditText input = ((SearchBar) page.findViewById(R.id.common_search_bar)).getInput();
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return input;
    }

    @Test
    public void blankInputShowsTheToastAndOpensNothing() {
        SquareSearchActivity page = Robolectric.buildActivity(SquareSearchActivity.class).setup().get();
        // Three spaces only: whitespace must count as empty, so no activity is queued to start.
        search(page, "   ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void queryOpensTheResultsPageWithIt() {
        Intent start = new Intent().putExtra("source", "square");
        SquareSearchActivity page = Robolectric.buildActivity(SquareSearchActivity.class, start).setup().get();
        // Spaces on both sides: the results intent must carry the query trimmed, and the "square"
        // source from the start intent must pass through unchanged.
        search(page, " 苹果 ");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SquareSearchListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("苹果", next.getStringExtra("search_text"));
        assertEquals("square", next.getStringExtra("source"));
    }

    @Test
    public void backFromADirectMomentsRouteOpensTheSquare() throws Exception {
        // The start intent is built by the app's router rather than by hand, so
        // direct_moments=true reaches the page the way a routed jump would.
        Intent route = NativePageJumpManager.getInstance().getTargetIntent(RuntimeEnvironment.getApplication(), "square_search?direct_moments=true");
        SquareSearchActivity page = Robolectric.buildActivity(SquareSearchActivity.class, route).setup().get();
        ((SearchBar) page.findViewById(R.id.common_search_bar)).getChildAt(0).performClick();
        assertEquals(SquareActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
