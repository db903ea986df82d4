package com.cyrotec.app.dynamicload.pluginConnector;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrotec.app.mass.PageID;

/**
 * Base activity of a plugin's pages.
 */
public class PluginActivity extends AppCompatActivity {

    /** The page's statistics id: its @PageID, else its class name. */
    public String getStatPageName() {
        PageID pageID = getClass().getAnnotation(PageID.class);
        if (pageID != null) {
            String id = pageID.value();
            if (!TextUtils.isEmpty(id)) {
                return id;
            }
        }
        return getClass().getSimpleName();
    }
}
