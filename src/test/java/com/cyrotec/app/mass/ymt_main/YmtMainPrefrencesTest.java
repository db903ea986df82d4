/*
 * Checks that local publish-page topics, deduplicated by PublishManager.distinctByField on their
 * name field, survive a write and read through the shared YmtMainPrefrences instance. The test
 * builds entries with a helper, stores the deduplicated list, then reads it back and checks its
 * size and order.
 */
package com.cyrotec.app.mass.ymt_main;

import static org.junit.Assert.assertEquals;

import com.cyrotec.app.mass.ymt_main.apiEntity.TagSuggestEntity;
import com.cyrotec.app.mass.ymt_main.manager.PublishManager;
import com.cyrotec.app.plugin.common.YmtPluginApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The topics kept on the device for the publish page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YmtPluginApp.class)
public class YmtMainPrefrencesTest {

    /**
     * Builds a topic with only name and type set; type is the same for every entry, so name is the
     * only field that differs.
     */
    private static TagSuggestEntity topic(String name) {
        TagSuggestEntity t = new TagSuggestEntity();
        t.name = name;
        t.type = "local";
        return t;
    }

    @Test
    public void localTopicsAreKeptOncePerNameNewestFirst() {
        // The input holds pear, apple, pear; the assertions below expect two entries back, pear
        // then apple.
        List<TagSuggestEntity> topics = PublishManager.distinctByField("name",
                Arrays.asList(topic("pear"), topic("apple"), topic("pear")));
        YmtMainPrefrences.getSharedInstance().setLocaTopicLists(topics);

        List<TagSuggestEntity> read = YmtMainPrefrences.getSharedInstance().getLocaTopicLists();
        assertEquals(2, read.size());
        assertEquals("pear", read.get(0).name);
        assertEquals("apple", read.get(1).name);
    }
}
