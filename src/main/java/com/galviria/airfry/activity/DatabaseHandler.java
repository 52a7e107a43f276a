/*
 * Opens contacts.db through SQLiteOpenHelper, which calls onCreate only when the file is first
 * made, to create the table and seed row 1 with LOCKED_NUMBER. getContact then reads one row's
 * number on demand. RecipeListAdapterTest unlocks the recipes by writing 0 into row 1 with a
 * direct UPDATE.
 */
package com.galviria.airfry.activity;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database of contacts. Contact 1 is created locked, with a number that is not 0.
 */
public class DatabaseHandler extends SQLiteOpenHelper
{
    private static final String DATABASE_NAME = "contacts.db";
    private static final int DATABASE_VERSION = 1;
    private static final int LOCKED_NUMBER = 1;

    public DatabaseHandler(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL("CREATE TABLE contacts (id INTEGER PRIMARY KEY, phone_number INTEGER NOT NULL)");
        // The values are bound through execSQL's Object[] overload. Any number other than 0 counts
        // as locked.
        db.execSQL("INSERT INTO contacts (id, phone_number) VALUES (?, ?)", new Object[]{1, LOCKED_NUMBER});
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }

    public Contact getContact(int id)
    {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT phone_number FROM contacts WHERE id = ?", new String[]{String.valueOf(id)});
        cursor.moveToFirst();
        Contact contact = new Contact(cursor.getInt(0));
        cursor.close();
        // This closes the helper's cached database, so the next getReadableDatabase opens the file
        // anew and sees any writes made since.
        db.close();
        return contact;
    }
}
