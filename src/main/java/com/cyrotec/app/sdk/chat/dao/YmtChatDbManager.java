/*
 * Keeps one lazily created SQLiteOpenHelper for the on-device chat database, built on the
 * application context, and creates the table given by ConversionDao.CREATE_TABLE when the file is
 * first made. The DAO it owns is built on this same helper, so every DAO call goes through this
 * single instance.
 */
package com.cyrotec.app.sdk.chat.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyrotec.app.application.BaseYMTApp;

/**
 * The chat database on the device, which keeps the conversations of the message list.
 */
public class YmtChatDbManager extends SQLiteOpenHelper {

    private static final String DB_NAME = "ymt_chat.db";
    private static YmtChatDbManager instance;
    private final ConversionDao conversionDao = new ConversionDao(this);

    YmtChatDbManager(Context context) {
        super(context, DB_NAME, null, 1);
    }

    /**
     * Synchronized so that concurrent first calls still build only one helper.
     */
    public static synchronized YmtChatDbManager getInstance() {
        if (instance == null) {
            instance = new YmtChatDbManager(BaseYMTApp.getContext().getApplicationContext());
        }
        return instance;
    }

    public ConversionDao getConversionDao() {
        return conversionDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(ConversionDao.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
