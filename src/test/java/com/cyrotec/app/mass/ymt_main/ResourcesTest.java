package com.cyrotec.app.mass.ymt_main;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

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
}
