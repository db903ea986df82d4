package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.stub.ApiServerStandIn;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Work years: empty, not a number and out of range are refused; a valid number is sent and returned. */
@RunWith(RobolectricTestRunner.class)
public class OneLineInputActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Stays null in the refusal test. stopServer accepts null and still clears the api.host
     * property.
     */
    private ApiServerStandIn server;

    @After
    public void stop() {
        PageTestSupport.stopServer(server);
    }

    private void submit(OneLineInputActivity page, String years) {
        ((EditText) page.findViewById(R.id.edit_input)).setText(years);
        // One simulated second lets tasks queued by the text change run before submit reads the
        // input.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.submit).performClick();
    }

    @Test
    public void badInputIsRefused() {
        OneLineInputActivity page = Robolectric.buildActivity(OneLineInputActivity.class).setup().get();
        submit(page, "");
        assertEquals("请输入从业年限", ShadowToast.getTextOfLatestToast());
        submit(page, "abc");
        assertEquals("请正确输入从业年限", ShadowToast.getTextOfLatestToast());
        // 101 and 0 get the same message as text that is not a number, so both lie outside the
        // accepted range.
        submit(page, "101");
        assertEquals("请正确输入从业年限", ShadowToast.getTextOfLatestToast());
        submit(page, "0");
        assertEquals("请正确输入从业年限", ShadowToast.getTextOfLatestToast());
        // After four refusals the page is still open.
        assertFalse(page.isFinishing());
    }

    @Test
    public void validYearsAreSentAndReturned() throws Exception {
        server = PageTestSupport.startServer(folder.getRoot());
        PageTestSupport.answer(folder.getRoot(), "feige-main/user/edit", "{\"status\":0}");
        OneLineInputActivity page = Robolectric.buildActivity(OneLineInputActivity.class).setup().get();
        // The surrounding spaces are dropped: " 12 " is sent as the string "12" in agent_year and
        // returned as the int 12 under work_years.
        submit(page, " 12 ");
        assertTrue(PageTestSupport.waitFor(page::isFinishing));
        assertTrue(PageTestSupport.request(server, "/feige-main/user/edit").body.contains("\"agent_year\":\"12\""));
        assertEquals(12, shadowOf(page).getResultIntent().getIntExtra("work_years", 0));
    }
}
