/*
 * A Robolectric test that shows PraiseListDialogFragment with two likers on a
 * SquareSearchActivity, then checks the count text and the number of rows its list adapter holds.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.activity.SquareSearchActivity;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserSimpleEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The likers sheet: the count and one row per liker. */
@RunWith(RobolectricTestRunner.class)
public class PraiseListDialogFragmentTest {

    private static UserSimpleEntity liker(long id, String name) {
        // The UserSimpleEntity constructor takes the name first and then the id, the reverse of
        // this helper's parameter order.
        return new UserSimpleEntity(name, id);
    }

    @Test
    public void showsTheCountAndEveryLiker() {
        // SquareSearchActivity is used only for its support fragment manager.
        SquareSearchActivity host = Robolectric.buildActivity(SquareSearchActivity.class).setup().get();
        ArrayList<UserSimpleEntity> likers = new ArrayList<>();
        likers.add(liker(1002, "李四"));
        likers.add(liker(1003, "王五"));
        PraiseListDialogFragment sheet = new PraiseListDialogFragment(likers);
        // show() commits asynchronously, so the main looper is idled before the view is read.
        sheet.show(host.getSupportFragmentManager(), "dialog");
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(sheet.getView());
        // The count text is built from the list size: two likers give 2个朋友赞过.
        assertEquals("2个朋友赞过", ((TextView) sheet.getView().findViewById(R.id.tv_praise_num)).getText().toString());
        // One row per liker, so two entries give an item count of 2.
        assertEquals(2, ((RecyclerView) sheet.getView().findViewById(R.id.rv_praise_list)).getAdapter().getItemCount());
    }
}
