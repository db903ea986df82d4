/*
 * Types a topic into et_topic and taps finish. Text with a space and "!" is refused with a toast
 * and the page stays open. Chinese characters and digits close the page with result code 100 and
 * an "input_topic" extra holding JSON whose name is the topic wrapped in "#".
 */
package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.cyrotec.app.mass.ymt_main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Adding a topic: other characters are refused; a valid one comes back as "#topic#" with result 100. */
@RunWith(RobolectricTestRunner.class)
public class MomentsAddTopicActivityTest {

    /**
     * Each call builds a new page, so the two tests share no view state.
     */
    private MomentsAddTopicActivity addTopic(String topic) {
        MomentsAddTopicActivity page = Robolectric.buildActivity(MomentsAddTopicActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.et_topic)).setText(topic);
        page.findViewById(R.id.bt_finish).performClick();
        return page;
    }

    @Test
    public void topicWithOtherCharactersIsRefused() {
        MomentsAddTopicActivity page = addTopic("苹果 行情!");
        assertEquals("只能包含汉字、数字或英文字母", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }

    @Test
    public void validTopicIsReturnedWrappedInHashes() {
        MomentsAddTopicActivity page = addTopic("苹果2024");
        assertTrue(page.isFinishing());
        assertEquals(100, shadowOf(page).getResultCode());
        // Only the name field is checked inside the returned JSON, not its whole shape.
        assertTrue(shadowOf(page).getResultIntent().getStringExtra("input_topic").contains("\"name\":\"#苹果2024#\""));
    }
}
