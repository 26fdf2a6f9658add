/*
 * Stores favourite Channel rows in a local SQLite table and reads them back. insertRow adds a row
 * to any named table, getFavorites maps every row into a Channel, isFavorite tests for an id and
 * removeFavorite deletes by id; the read and delete methods close the database they opened.
 */
package com.meltaza.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meltaza.models.Channel;

import java.util.ArrayList;

public class FavoritesDbHelper extends SQLiteOpenHelper {
    private final static int DATABASE_VERSION = 1;
    private final static String DATABASE_NAME = "wofwof.db";
    private final static String TABLE_NAME = "favcow";


    public FavoritesDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public long insertRow(String tableName, ContentValues content, String nullColumnHack) {
        SQLiteDatabase database = this.getWritableDatabase();
        // Returns the new row id, or -1 if SQLite rejects the insert; the database is left open.
        return database.insert(tableName, nullColumnHack, content);
    }


    public ArrayList<Channel> getFavorites(){

        ArrayList<Channel> movies = new ArrayList<>();

        SQLiteDatabase database = getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT * "+" FROM " + TABLE_NAME,null);

        // moveToFirst is false for an empty table, so an empty list is returned.
        if(cursor.moveToFirst()){

            do {
                Channel movie = new Channel();
                movie.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                movie.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));

                movie.setRating(cursor.getString(cursor.getColumnIndexOrThrow("rating")));
                // The view count is stored in the "liat" column.
                movie.setViewCount(cursor.getString(cursor.getColumnIndexOrThrow("liat")));
                movie.setImage(cursor.getString(cursor.getColumnIndexOrThrow("image")));

                movies.add(movie);
            } while (cursor.moveToNext());
        }

        cursor.close();
        database.close();
        return movies;
    }

    public boolean isFavorite(String id){

        SQLiteDatabase database = this.getWritableDatabase();

        // SQLite binds the named :id parameter from the single entry of the argument array.
        String condition = " id = :id ";

        Cursor cursor = database.rawQuery("SELECT " + "id" + " FROM " + TABLE_NAME +" WHERE "+ condition ,new String[]{id});

        // True when at least one row matches; several rows with the same id still give just true.
        boolean isAFavoriteMovie = cursor.moveToFirst();

        cursor.close();
        database.close();

        return isAFavoriteMovie;

    }

    public void removeFavorite(String id){

        SQLiteDatabase database = getWritableDatabase();
        String DELETE_ROW = "DELETE FROM " + TABLE_NAME + " WHERE id = ?";
        // The table has no key, so this removes every row sharing the id.
        database.execSQL(DELETE_ROW, new Object[]{id});
        database.close();
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(id INTEGER," +
                "title TEXT," +
                "rating TEXT," +
                "liat TEXT," +
                "image TEXT)";
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // An upgrade drops all stored favourites before recreating the table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
}
