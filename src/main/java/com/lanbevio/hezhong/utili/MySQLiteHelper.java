/*
 * Opens the hezhong.db database and creates the SearchProductRecord table for saved search
 * entries.
 */
package com.lanbevio.hezhong.utili;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 搜索记录数据库
 */
public class MySQLiteHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "hezhong.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs instead of onCreate.
     */
    private static final int VERSION = 1;

    public MySQLiteHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created; if not exists also keeps a repeated
        // run harmless.
        db.execSQL("create table if not exists SearchProductRecord(Id integer primary key autoincrement, "
                + "CustomerId INTEGER, SearchValue TEXT, Menu INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
