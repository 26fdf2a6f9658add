/*
 * Keeps a small SQLite table of type-to-id pairs. insertRow adds rows to a named table and
 * getIdByType looks up the id stored for a type.
 */
package com.meltaza.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LayDbHelper extends SQLiteOpenHelper {
    private final static int DATABASE_VERSION = 1;
    private final static String DATABASE_NAME = "laythi.db";
    private final static String TABLE_NAME = "onelay";



    public LayDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public long insertRow(String tableName, ContentValues content, String nullColumnHack) {
        SQLiteDatabase database = this.getWritableDatabase();
        return database.insert(tableName, nullColumnHack, content);
    }
    /**
     * Walks every matching row and keeps the last IDIkeh value read, so with duplicates the last
     * row the cursor returns wins; gives an empty string when nothing matches.
     */
    public String getIdByType(String type) {
        String sqlcommand = "SELECT * FROM "+TABLE_NAME+" WHERE Tipe = ?";

        String id = "";
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(sqlcommand, new String[]{String.valueOf(type)});

        if(cursor.moveToFirst()){

            do {

                id = cursor.getString(cursor.getColumnIndexOrThrow("IDIkeh"));

            } while (cursor.moveToNext());
        }
        cursor.close();
        // The database is closed after each lookup, so the next call reopens it.
        database.close();
        return id;
    }






    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(Tipe TEXT," +
                "IDIkeh TEXT)";
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Upgrading discards all stored pairs and rebuilds an empty table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
}
