/*
 * Stores conversations in one SQLite table of the chat database, one row per dialog id, and reads
 * them back as YmtConversation objects. Saving replaces whole rows. Queries return pages with
 * pinned rows first and newest next. The other methods change columns of stored rows without
 * touching the server. Each call opens the database from the helper passed in.
 */
package com.cyrotec.app.sdk.chat.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyrotec.app.push.entity.YmtConversation;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversations table. Type 0 asks for the conversations of every type.
 */
public class ConversionDao {

    static final String TABLE = "conversation";
    /**
     * Columns match YmtConversation field for field; dialog_id as primary key is what makes a save
     * replace a row.
     */
    static final String CREATE_TABLE = "CREATE TABLE " + TABLE + " (dialog_id TEXT PRIMARY KEY, dialog_type INTEGER,"
            + " peer_uid INTEGER, peer_type INTEGER, peer_name TEXT, peer_icon_url TEXT, remark TEXT, location TEXT,"
            + " summary TEXT, action_time INTEGER, not_read_cnt INTEGER, set_top INTEGER, is_disturb INTEGER)";

    private final YmtChatDbManager db;

    /**
     * Package-private, so instances are made from within the dao package.
     */
    ConversionDao(YmtChatDbManager db) {
        this.db = db;
    }

    /** Inserts the conversations, replacing stored ones with the same dialog id. */
    public void saveConversions(List<YmtConversation> conversations) {
        SQLiteDatabase database = db.getWritableDatabase();
        // All rows go in one transaction: if any insert throws, endTransaction runs without
        // setTransactionSuccessful and none of the rows are kept. An empty list writes nothing.
        database.beginTransaction();
        try {
            for (YmtConversation c : conversations) {
                ContentValues values = new ContentValues();
                values.put("dialog_id", c.getDialog_id());
                values.put("dialog_type", c.getDialog_type());
                values.put("peer_uid", c.getPeer_uid());
                values.put("peer_type", c.getPeer_type());
                values.put("peer_name", c.getPeer_name());
                values.put("peer_icon_url", c.getPeer_icon_url());
                values.put("remark", c.getRemark());
                values.put("location", c.getLocation());
                values.put("summary", c.getSummary());
                values.put("action_time", c.getAction_time());
                values.put("not_read_cnt", c.getNot_read_cnt());
                values.put("set_top", c.getSet_top());
                values.put("is_disturb", c.getIs_disturb());
                // Replace removes the old row first, so every column takes the new value, nulls
                // included, rather than being merged.
                database.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** A page of conversations, pinned ones first, then the latest first. */
    public ArrayList<YmtConversation> queryConversions(int limit, int offset, int type) {
        // Type 0 drops the filter and returns every type.
        String where = type == 0 ? null : "dialog_type = ?";
        String[] args = type == 0 ? null : new String[]{String.valueOf(type)};
        ArrayList<YmtConversation> list = new ArrayList<>();
        // The limit clause is SQLite's "offset,limit" form: offset 40 and limit 20 give "40,20",
        // rows 41 to 60 of the ordering.
        try (Cursor cursor = db.getReadableDatabase().query(TABLE, null, where, args, null, null,
                "set_top DESC, action_time DESC", offset + "," + limit)) {
            while (cursor.moveToNext()) {
                YmtConversation c = new YmtConversation();
                c.setDialog_id(cursor.getString(cursor.getColumnIndexOrThrow("dialog_id")));
                c.setDialog_type(cursor.getInt(cursor.getColumnIndexOrThrow("dialog_type")));
                c.setPeer_uid(cursor.getLong(cursor.getColumnIndexOrThrow("peer_uid")));
                c.setPeer_type(cursor.getInt(cursor.getColumnIndexOrThrow("peer_type")));
                c.setPeer_name(cursor.getString(cursor.getColumnIndexOrThrow("peer_name")));
                c.setPeer_icon_url(cursor.getString(cursor.getColumnIndexOrThrow("peer_icon_url")));
                c.setRemark(cursor.getString(cursor.getColumnIndexOrThrow("remark")));
                c.setLocation(cursor.getString(cursor.getColumnIndexOrThrow("location")));
                c.setSummary(cursor.getString(cursor.getColumnIndexOrThrow("summary")));
                c.setAction_time(cursor.getLong(cursor.getColumnIndexOrThrow("action_time")));
                c.setNot_read_cnt(cursor.getInt(cursor.getColumnIndexOrThrow("not_read_cnt")));
                c.setSet_top(cursor.getInt(cursor.getColumnIndexOrThrow("set_top")));
                c.setIs_disturb(cursor.getInt(cursor.getColumnIndexOrThrow("is_disturb")));
                list.add(c);
            }
        }
        return list;
    }

    /** Unread messages of the conversations not muted. */
    public int queryUnreadCount() {
        // The aggregate always yields one row, so moveToFirst is true even when no conversation
        // matches; the 0 fallback covers only a cursor without rows.
        try (Cursor cursor = db.getReadableDatabase().rawQuery(
                "SELECT SUM(not_read_cnt) FROM " + TABLE + " WHERE is_disturb = ?", new String[]{"0"})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /**
     * Removes only the stored row; deleting on the server is a separate call.
     */
    public void deleteConversion(String dialogId) {
        db.getWritableDatabase().delete(TABLE, "dialog_id = ?", new String[]{dialogId});
    }

    /**
     * Changes only set_top; nothing is written when the id is not stored.
     */
    public void updateConversionTop(String dialogId, int setTop) {
        ContentValues values = new ContentValues();
        values.put("set_top", setTop);
        db.getWritableDatabase().update(TABLE, values, "dialog_id = ?", new String[]{dialogId});
    }

    /** Updates the peer's details in every conversation with that peer. */
    public void updateConversionByCustomerId(String iconUrl, String remark, String name, String location, long peerUid) {
        // Leaves the other columns as they are, including the unread count and pin state.
        ContentValues values = new ContentValues();
        values.put("peer_icon_url", iconUrl);
        values.put("remark", remark);
        values.put("peer_name", name);
        values.put("location", location);
        db.getWritableDatabase().update(TABLE, values, "peer_uid = ?", new String[]{String.valueOf(peerUid)});
    }
}
