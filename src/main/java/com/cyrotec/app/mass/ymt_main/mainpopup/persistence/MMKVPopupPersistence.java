/*
 * Keeps main-page popup state in the default multi-process MMKV store through one process-wide
 * instance. Gson turns each popup entry into JSON, and all the JSON strings are kept as one string
 * set under a single key. Reading therefore deserializes every entry, and removal matches on
 * identical JSON text. removeExpiredPopups reads the entries, filters them by creation day and
 * writes the rest back through savePopups. The enabled flag is held only in memory and is never
 * written to MMKV.
 */
package com.cyrotec.app.mass.ymt_main.mainpopup.persistence;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.cyrotec.app.mass.ymt_main.apiEntity.PopupEntry;
import com.cyrotec.app.mass.ymt_main.mainpopup.utils.Utils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public class MMKVPopupPersistence implements IPopupPersistence {

    private static final String FIRST_POPUP_SHOW_TIME_KEY = "main_page_first_popup_show_time";
    private static final String POPUPS_KEY = "main_popups";
    private static final String VIEW_CREATE_KEY = "view_create";

    private static final MMKVPopupPersistence INSTANCE = new MMKVPopupPersistence();
    private boolean enabled = true;
    private final MMKV mmkv;
    private final Gson gson;

    private MMKVPopupPersistence() {
        // Multi-process mode lets other processes of the app read and write the same store.
        mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
        gson = new Gson();
    }

    public static MMKVPopupPersistence getInstance() {
        return INSTANCE;
    }

    @Override
    public void setFirstPopupShowTime(long time) {
        mmkv.putLong(FIRST_POPUP_SHOW_TIME_KEY, time);
    }

    @Override
    public long getFirstPopupShowTime() {
        // Returns 0 when no time has been stored yet.
        return mmkv.getLong(FIRST_POPUP_SHOW_TIME_KEY, 0);
    }

    @Override
    public void savePopups(HashSet<PopupEntry> popups) {
        // A null or empty set returns without writing, so this method cannot clear stored popups;
        // removeExpiredPopups writes the empty set itself for that case.
        if (popups == null || popups.isEmpty()) return;

        HashSet<String> strings = new HashSet<>();
        for (PopupEntry popup : popups) {
            if (popup == null) continue;
            strings.add(gson.toJson(popup));
        }

        // Replaces the whole stored set; it does not merge with what was stored before.
        mmkv.putStringSet(POPUPS_KEY, strings);
    }

    @Override
    public HashSet<PopupEntry> getPopups() {
        Set<String> strings = mmkv.getStringSet(POPUPS_KEY, null);
        // null means nothing was ever stored, which differs from the empty set that
        // removeExpiredPopups may write.
        if (strings == null) return null;

        HashSet<PopupEntry> popups = new HashSet<>();
        for (String s : strings) {
            popups.add(gson.fromJson(s, PopupEntry.class));
        }

        return popups;
    }

    @Override
    public void removePopup(PopupEntry popup) {
        Set<String> strings = mmkv.getStringSet(POPUPS_KEY, null);
        if (strings == null || popup == null) return;

        // Matching needs Gson to give the same JSON for this entry as when it was saved, so a
        // field changed since saving leaves the stored string in place.
        String json = gson.toJson(popup);
        for (Iterator<String> iterator = strings.iterator(); iterator.hasNext(); ) {
            String s = iterator.next();
            if (!Objects.equals(json, s)) continue;

            iterator.remove();
            break;
        }

        // The set is written back even when no string matched.
        mmkv.putStringSet(POPUPS_KEY, strings);
    }

    @Override
    public void removeExpiredPopups() {
        HashSet<PopupEntry> entries = getPopups();
        if (entries == null || entries.isEmpty())
            return;

        for (Iterator<PopupEntry> iterator = entries.iterator(); iterator.hasNext(); ) {
            PopupEntry entry = iterator.next();
            // Entries created on an earlier day are dropped; Utils.isSameDay decides what counts
            // as the same day.
            if (Utils.isSameDay(entry.createAt)) continue;

            iterator.remove();
        }

        if (entries.isEmpty()) {
            // Written directly because savePopups ignores an empty set and would leave the expired
            // entries stored.
            mmkv.putStringSet(POPUPS_KEY, new HashSet<String>());
            return;
        }

        savePopups(entries);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Held in memory only, so it is true again each time the process starts.
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
