package com.cyrotec.app.mass.ymt_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    /** The ids that the merged R classes give are the ids of the linked resources. */
    @Test
    public void rIdsNameTheLinkedResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("com.cyrotec.app.mass.ymt_main:string/app_name", res.getResourceName(R.string.app_name));
        assertEquals("com.cyrotec.app.mass.ymt_main:style/AppTheme",
                res.getResourceName(com.cyrotec.app.mass.baseStyle.R.style.AppTheme));
    }

    /** A layout's views carry the ids of the R classes, those of package 0x32 too. */
    @Test
    public void layoutViewsCarryTheRIds() {
        View v = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.view_main_page_eight_with_one, null);
        assertNotNull(v.findViewById(R.id.tv_name));
        assertNotNull(v.findViewById(com.cyrotec.app.sdk.chat.main.R.id.tv_name));
    }
}
