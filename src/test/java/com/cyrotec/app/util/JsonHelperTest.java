/*
 * Round-trips an Item through JsonHelper, both as an object and as an array read back into a List
 * with toList, and checks that malformed JSON gives null.
 */
package com.cyrotec.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JsonHelperTest {

    /**
     * The fields have no accessors, so the round trip relies on JsonHelper mapping fields
     * directly.
     */
    static class Item {
        String name;
        int count;
    }

    @Test
    public void roundTrip() {
        Item item = new Item();
        item.name = "苹果";
        item.count = 3;

        Item back = JsonHelper.fromJson(JsonHelper.toJson(item), Item.class);
        assertEquals("苹果", back.name);
        assertEquals(3, back.count);

        List<Item> list = JsonHelper.toList(JsonHelper.toJson(new Item[]{item, item}), Item[].class);
        assertEquals(2, list.size());
        assertEquals("苹果", list.get(1).name);

        // Malformed input yields null instead of an exception.
        assertNull(JsonHelper.fromJson("{not json", Item.class));
    }
}
