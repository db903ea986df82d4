/*
 * Tests ConversionDao on the chat database from YmtChatDbManager. It saves three conversations,
 * pins one, checks the order and the unread total, and checks that a deleted conversation is no
 * longer returned. Each conversation comes from one helper with dialog_type 1 and a given id,
 * action time and unread count.
 */
package com.cyrotec.app.sdk.chat.dao;

import static org.junit.Assert.assertEquals;

import com.cyrotec.app.push.entity.YmtConversation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConversionDaoTest {

    /**
     * Built from a new YmtChatDbManager on the Robolectric application for each test instance.
     */
    private final ConversionDao dao = new YmtChatDbManager(RuntimeEnvironment.getApplication()).getConversionDao();

    private static YmtConversation conversation(String id, long time, int unread) {
        YmtConversation c = new YmtConversation();
        c.setDialog_id(id);
        c.setDialog_type(1);
        c.setAction_time(time);
        c.setNot_read_cnt(unread);
        return c;
    }

    @Test
    public void pinnedFirstThenLatest() {
        dao.saveConversions(Arrays.asList(conversation("a", 1, 2), conversation("b", 3, 1), conversation("c", 2, 0)));
        // "a" has the oldest action time (1), yet it is expected first after updateConversionTop
        // with 1. Then come "b" (3) and "c" (2), newest first.
        dao.updateConversionTop("a", 1);

        List<YmtConversation> list = dao.queryConversions(20, 0, 0);

        assertEquals("a", list.get(0).getDialog_id());
        assertEquals("b", list.get(1).getDialog_id());
        assertEquals("c", list.get(2).getDialog_id());
        // The unread total is 2 + 1 + 0 = 3.
        assertEquals(3, dao.queryUnreadCount());
    }

    @Test
    public void deletedConversationIsGone() {
        dao.saveConversions(Arrays.asList(conversation("a", 1, 0), conversation("b", 2, 0)));

        dao.deleteConversion("a");

        // Of the two saved conversations only "b" is left, so one row comes back.
        assertEquals(1, dao.queryConversions(20, 0, 1).size());
    }
}
