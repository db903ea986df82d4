package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The message-record page opens with its title and nothing else to do. */
@RunWith(RobolectricTestRunner.class)
public class InfoRecordActivityTest {

    @Test
    public void opensWithItsTitle() {
        InfoRecordActivity page = Robolectric.buildActivity(InfoRecordActivity.class).setup().get();
        assertTrue(PageTestSupport.shows(page.getWindow().getDecorView(), "消息记录"));
    }
}
