/*
 * Writes one crash file under the second crash directory, opens the crash list page and checks
 * that its pager has three tabs. Choosing the second tab should fill that tab's RecyclerView,
 * which the test finds by a recursive search of the tab's view.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.manager.FilePersistenceManager;
import com.cyrotec.app.mass.ymt_main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The crash logs: three tabs; a tab shows the crash files of its folder when it is chosen. */
@RunWith(RobolectricTestRunner.class)
public class CrashListActivityTest {

    @Test
    public void chosenTabListsTheCrashesOfItsFolder() throws Exception {
        // The file sits in a subfolder of secondCrashDir; mkdirs creates both levels if they are
        // absent.
        File dir = new File(FilePersistenceManager.secondCrashDir, "1-2-3");
        dir.mkdirs();
        // The JSON carries crash_msg, crash_cause and a devEntity block with api, cpu_core and
        // memory.
        Files.write(new File(dir, "10-20-30.json").toPath(), ("{\"crash_msg\":\"NullPointerException\",\"crash_cause\":\"at com.cyrotec.app.X＄at java.lang.Y\","
                + "\"devEntity\":{\"api\":\"35\",\"cpu_core\":\"8\",\"memory\":1610612736}}").getBytes(StandardCharsets.UTF_8));

        CrashListActivity page = Robolectric.buildActivity(CrashListActivity.class).setup().get();
        ViewPager pager = page.findViewById(R.id.vp_client);
        assertEquals(3, pager.getAdapter().getCount());
        // Index 1 is the second tab; selecting it is what should make that tab list its folder.
        pager.setCurrentItem(1);
        assertTrue(SettingsScreens.waitFor(() -> {
            RecyclerView list = findList(pager.getChildAt(1));
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        }));
    }

    /**
     * Depth-first search that returns the first RecyclerView in the tree, or null when there is
     * none, so the poll above keeps waiting until the tab's view is built.
     */
    private static RecyclerView findList(android.view.View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
