/*
 * Keeps product search history in the SearchProductRecord table of the database opened through
 * MySQLiteHelper, keyed by customer id and a Menu number. The constructor opens one writable
 * handle, and every method reuses it until closeDB. An insert runs inside a transaction, deletes
 * and clear run as direct SQL, and query returns the SearchValue strings for one customer and
 * menu.
 */
package com.lanbevio.hezhong.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lanbevio.hezhong.entity.ProductSearchRecordBean;
import com.lanbevio.hezhong.utili.MySQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class DBManager {
    private final static String TAG = "DBManager";
    private MySQLiteHelper helper;
    private SQLiteDatabase db;

    public DBManager(Context context) {
        helper = new MySQLiteHelper(context);
        // Opened once here and shared by all methods, so the handle must not be used after
        // closeDB.
        db = helper.getWritableDatabase();
    }

    public void add(ProductSearchRecordBean productSearchRecordBean) {
        Log.d(TAG, "DBManager --> add");
        // setTransactionSuccessful is reached only if insert does not throw. If it throws,
        // endTransaction in the finally block rolls the transaction back.
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("CustomerId", productSearchRecordBean.CustomerId);
            values.put("SearchValue", productSearchRecordBean.SearchValue);
            values.put("Menu", productSearchRecordBean.Menu);
            db.insert("SearchProductRecord", null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void delete(int customerId, int menu) {
        Log.d(TAG, "DBManager --> delete:customerId" + customerId + ",menu:" + menu);
        // The ints are concatenated straight into the SQL. This removes every search value of that
        // customer under that menu.
        String sql = "delete from SearchProductRecord where CustomerId = " + customerId + " and Menu = " + menu;
        db.execSQL(sql);
    }

    public void delete(String searchValue, int menu) {
        Log.d(TAG, "DBManager --> delete:searchValue" + searchValue + ",menu:" + menu);
        // Bound arguments. The match ignores CustomerId, so a value such as "tea" in menu 2 is
        // removed for every customer.
        String sql = "delete from SearchProductRecord where SearchValue = ? and Menu = ?";
        db.execSQL(sql, new Object[]{searchValue, menu});
    }


    public List<String> query(int customerId, int menu) {
        Log.d(TAG, "DBManager --> query:customerId = " + customerId + ",menu:" + menu);
        List<String> records = new ArrayList<String>();
        // selectionArgs must be strings, so the ints are converted; for example customerId 5 and
        // menu 1 become "5" and "1".
        String[] selectionArgs={customerId+"",menu+""};
        Cursor cursor = db.query("SearchProductRecord", null,  "CustomerId = ? and Menu = ?" , selectionArgs,  null,null,null,null);
        while (cursor.moveToNext()) {
            // Rows are collected in the order the cursor returns them, since no orderBy is passed.
            records.add(cursor.getString(cursor.getColumnIndex("SearchValue")));
        }
        // Closed after reading; the list keeps only the copied strings.
        cursor.close();
        return records;
    }

    public void clear() {
        Log.d(TAG, "DBManager --> clear");
        // Removes rows for all customers and all menus at once.
        db.execSQL("delete from SearchProductRecord");
    }

    public void closeDB() {
        Log.d(TAG, "DBManager --> closeDB");
        db.close();
    }
}
