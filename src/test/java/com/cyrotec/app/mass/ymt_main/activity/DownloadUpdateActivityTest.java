/*
 * Drives the update page under Robolectric in three tests, each building a fresh activity through
 * setup(). One checks the disabled button and the hidden crash-log gesture when no update is
 * stored. One reads the version, channel and build labels. One stores an update record in the
 * "app_update" preferences and checks that the download button hands the stored file to an
 * installer as a content URI. Started activities are read back from the shadow of the page or of
 * the application.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The update page: it shows the version, channel and build; no update leaves the button off; quick taps on the icon open the crash logs; a downloaded package goes to the installer. */
@RunWith(RobolectricTestRunner.class)
public class DownloadUpdateActivityTest {

    @Test
    public void withoutAnUpdateTheButtonIsOffAndQuickTapsOpenTheCrashLogs() {
        DownloadUpdateActivity page = Robolectric.buildActivity(DownloadUpdateActivity.class).setup().get();
        // The button sits inside the download_update_container view, so the lookup goes through
        // that container and not the page root.
        Button update = page.findViewById(R.id.download_update_container).findViewById(R.id.btn_download);
        assertFalse(update.isEnabled());
        assertEquals(page.getString(R.string.no_update), update.getText().toString());

        View icon = page.findViewById(R.id.img_buyer_icon);
        // Six taps must open nothing and the seventh, below, starts CrashListActivity, so the
        // gesture needs exactly seven taps and the boundary is checked on both sides.
        for (int i = 0; i < 6; i++) icon.performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
        icon.performClick();
        assertEquals(CrashListActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsTheVersionChannelAndBuild() {
        DownloadUpdateActivity page = Robolectric.buildActivity(DownloadUpdateActivity.class).setup().get();
        assertEquals("当前版本 V1.1.0.V1.1.0", ((TextView) page.findViewById(R.id.tv_sellor_version)).getText().toString());
        assertEquals("版本辅助标识：official\n1286", ((TextView) page.findViewById(R.id.tv_channel)).getText().toString());
        assertEquals("Build:7.7.7", ((TextView) page.findViewById(R.id.tv_build_version)).getText().toString());
    }

    @Test
    public void aDownloadedPackageGoesToTheInstallerAsAContentAddress() throws Exception {
        File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), "update.apk");
        // Two bytes are enough, because the last assertion reads only the first byte back through
        // the content resolver.
        Files.write(apk.toPath(), new byte[] {'P', 'K'});
        // Long.MAX_VALUE exceeds any version code the app can report, so the stored entry always
        // counts as newer. commit() writes synchronously, so the activity built next already sees
        // both values.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_update", Context.MODE_PRIVATE).edit()
                .putLong("version_code", Long.MAX_VALUE).putString("apk_path", apk.getPath()).commit();
        DownloadUpdateActivity page = Robolectric.buildActivity(DownloadUpdateActivity.class).setup().get();
        page.findViewById(R.id.download_update_container).findViewById(R.id.btn_download).performClick();

        // The installer launch is read from the application's shadow, not from the page's.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A content scheme is required because the URI must be readable through the page's
        // ContentResolver. Reading 'P' below proves it points at the file written above.
        assertEquals("content", install.getData().getScheme());
        assertEquals('P', page.getContentResolver().openInputStream(install.getData()).read());
    }
}
