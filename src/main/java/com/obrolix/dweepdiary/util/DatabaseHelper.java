/*
 * SQLite cache of fetched news posts, each stored as raw JSON together with the server's id and a
 * type. Each method opens the database, runs one statement and closes it again, so nothing is held
 * open between calls. Reads return at most the ten highest remote ids as news rows. The latest-id
 * and existence lookups let callers see what is already cached.
 */
package com.obrolix.dweepdiary.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.obrolix.dweepdiary.model.News;
import com.obrolix.dweepdiary.model.Row;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        // Raising this version number runs onUpgrade, which discards every cached post.
        super(context, "dweepdiary.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // remote_id has no unique constraint, so inserting the same post twice stores two rows;
        // hasRemoteId lets a caller check first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `posts` ( `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,remote_id INTEGER,type INTEGER,json TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS `posts`");
        onCreate(db);
    }

    public void insertPost(int remoteId, int type, String json) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("remote_id", remoteId);
        contentValues.put("type", type);
        contentValues.put("json", json);
        db.insert("posts", null, contentValues);
        db.close();
    }

    public List<Row> getPosts() {
        return queryPosts(null, null);
    }

    public List<Row> queryPosts(String selection, String[] selectionArgs) {
        List<Row> rows = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Gson gson = new Gson();
        // Rows come newest first by remote_id and are capped at 10; type is not read, so every row
        // becomes a news row.
        Cursor cur = db.query("posts", new String[]{"json"}, selection, selectionArgs, null, null, "remote_id DESC", "10");
        while (cur.moveToNext()) {
            String json = cur.getString(cur.getColumnIndex("json"));
            // Each stored string is decoded as a single News object, so json must hold one news
            // item.
            Row row = new Row("news",gson.fromJson(json, News.class));
            rows.add(row);
        }
        cur.close();
        db.close();
        if (rows.size() > 0) {
            System.out.println(rows.get(rows.size() - 1).news.title);
        }
        return rows;
    }

    public int getLatestRemoteId() {
        return queryLatestRemoteId(null, null);
    }

    public int queryLatestRemoteId(String selection, String[] selectionArgs) {
        int remoteId;
        SQLiteDatabase db = getReadableDatabase();
        // The limit is written into the ORDER BY text rather than the limit argument, and SQLite
        // accepts either form.
        Cursor cur = db.query("posts", new String[]{"remote_id"}, selection, selectionArgs, null, null, "remote_id DESC LIMIT 1");
        if (cur.moveToFirst()) {
            remoteId = cur.getInt(cur.getColumnIndex("remote_id"));
        } else {
            // An empty table, or a selection that matches nothing, yields 0.
            remoteId = 0;
        }
        cur.close();
        db.close();
        return remoteId;
    }


    public boolean hasRemoteId(int remoteId) {
        // The id is bound as text, but SQLite applies remote_id's integer affinity to the
        // comparison, so it still matches the stored integer.
        return existsWhere("posts", "remote_id", String.valueOf(remoteId));
    }

    public boolean existsWhere(String table, String where, String value) {
        SQLiteDatabase db = getReadableDatabase();
        // Only the value is a bound parameter; the table and column names are pasted into the SQL
        // text.
        String query = "SELECT * FROM " + table + " WHERE " + where + " =?";
        String[] args = {value};
        Cursor cur = db.rawQuery(query, args);
        // moveToFirst is true when at least one row matched.
        boolean exists = cur.moveToFirst();
        cur.close();
        db.close();
        return exists;
    }
}
