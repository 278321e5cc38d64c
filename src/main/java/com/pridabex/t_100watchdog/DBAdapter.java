/*
 * Keeps account rows in one SQLite table, whose schema the nested helper creates the first time
 * the database is opened. Call open before insertRow or getRow, because both use the db field that
 * only open sets; close releases the helper's connection.
 */
package com.pridabex.t_100watchdog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// Stores the accounts that Register creates: the id, then insertRow's fields in its order.
public class DBAdapter {
	
	private static final String DATABASE_NAME = "T100WD";
	private static final String DATABASE_TABLE = "accounts";
	
	private final DatabaseHelper myDBHelper;
	/**
	 * Null until open is called.
	 */
	private SQLiteDatabase db;
	
	public DBAdapter(Context ctx)
	{
		myDBHelper = new DatabaseHelper(ctx);
	}
	
	public void open()
	{
		db = myDBHelper.getWritableDatabase();
	}
	
	public void close()
	{
		myDBHelper.close();
	}
	
	public long insertRow(String username, String password, String firstname, String lastname,
			String cellphone, String cellprovider, String email)
	{
		ContentValues row = new ContentValues();
		row.put("username", username);
		row.put("password", password);
		row.put("firstname", firstname);
		row.put("lastname", lastname);
		row.put("cellphone", cellphone);
		row.put("cellprovider", cellprovider);
		row.put("email", email);
		// Returns the new _id, or -1 if SQLite rejects the row. With AUTOINCREMENT on an empty
		// table the first id is 1, then 2, and so on.
		return db.insert(DATABASE_TABLE, null, row);
	}
	
	public Cursor getRow(long rowId)
	{
		// The id is bound as a parameter. The cursor is empty when no row matches, and it stays
		// open until the caller closes it.
		return db.rawQuery("SELECT * FROM " + DATABASE_TABLE + " WHERE _id = ?",
				new String[] {String.valueOf(rowId)});
	}
	
	private static class DatabaseHelper extends SQLiteOpenHelper
	{
		DatabaseHelper(Context context)
		{
			super(context, DATABASE_NAME, null, 1);
		}
		
		@Override
		public void onCreate(SQLiteDatabase _db)
		{
			// Column order fixes the cursor indexes: _id is 0, username 1, password 2, and so on
			// to cellprovider 6 and email 7.
			_db.execSQL("CREATE TABLE " + DATABASE_TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "username TEXT, password TEXT, firstname TEXT, lastname TEXT, "
					+ "cellphone TEXT, cellprovider TEXT, email TEXT)");
		}
		
		@Override
		public void onUpgrade(SQLiteDatabase _db, int oldVersion, int newVersion)
		{
			// version 1 is the only schema
		}
	}
}
