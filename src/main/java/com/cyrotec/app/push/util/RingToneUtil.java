package com.cyrotec.app.push.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrotec.app.application.BaseYMTApp;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The chat ringtones: sound files among the app's raw resources, listed by file name
 * ("bell.mp3" is the raw resource "bell"), and the one the user chose.
 */
public class RingToneUtil {

    private static final String PREFS_NAME = "ringtone";
    private static final String KEY_CURRENT = "current";
    private static final String[] RINGTONES = {"ringtone_default.mp3", "ringtone_bell.mp3", "ringtone_chime.mp3"};
    private static final RingToneUtil instance = new RingToneUtil();

    public static RingToneUtil getInstance() {
        return instance;
    }

    private Context context() {
        return BaseYMTApp.getContext();
    }

    private SharedPreferences prefs() {
        return context().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public ArrayList<String> getRingtoneList() {
        return new ArrayList<>(Arrays.asList(RINGTONES));
    }

    /** @return the raw resource of the file, or 0 when the app has no such sound */
    public int getRingtoneResId(String fileName) {
        if (fileName == null) {
            return 0;
        }
        String name = fileName.endsWith(".mp3") ? fileName.substring(0, fileName.length() - 4) : fileName;
        return context().getResources().getIdentifier(name, "raw", context().getPackageName());
    }

    public String getCurrentRingtone() {
        return prefs().getString(KEY_CURRENT, RINGTONES[0]);
    }

    public void saveRingtone(String fileName) {
        prefs().edit().putString(KEY_CURRENT, fileName).apply();
    }
}
