/*
 * Checks RuntimeTypeAdapterFactory on a Display base and its Banner and Header subtypes,
 * registered under the labels "banner" and "seller_header". Each element of a mixed array must
 * parse into its registered subclass, with its own fields set and the label still in type. An
 * object labelled with an unregistered name must fail with JsonParseException.
 */
package com.cyrotec.app.plugin.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RuntimeTypeAdapterFactoryTest {

    static class Display {
        String type;
        String title;
    }

    static class Banner extends Display {
        String img;
    }

    static class Header extends Display {
        int level;
    }

    @Test
    public void typeFieldPicksTheSubtype() {
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(RuntimeTypeAdapterFactory.of(Display.class, "type", true)
                .registerSubtype(Banner.class, "banner")
                .registerSubtype(Header.class, "seller_header")).create();

        // The target is declared as Display[], so only the factory can produce the Header and
        // Banner instances asserted below.
        Display[] displays = gson.fromJson("[{\"type\":\"seller_header\",\"title\":\"t\",\"level\":2},"
                + "{\"type\":\"banner\",\"img\":\"a.png\"}]", Display[].class);

        assertTrue(displays[0] instanceof Header);
        assertEquals(2, ((Header) displays[0]).level);
        assertEquals("seller_header", displays[0].type);
        assertTrue(displays[1] instanceof Banner);
        assertEquals("a.png", ((Banner) displays[1]).img);

        try {
            gson.fromJson("{\"type\":\"unknown\"}", Display.class);
            // This line is reached only if the unknown label parsed, turning that unexpected
            // success into a failed test.
            throw new AssertionError("an unregistered type must not parse");
        } catch (JsonParseException expected) {
            // the label names no registered subtype
        }
    }
}
