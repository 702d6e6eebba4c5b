/*
 * Gives the app one shared SQLite helper over a database that ships as a raw resource. Before the
 * helper is built, getInstance runs prepareDatabase, which copies the raw resource into the app's
 * database directory when no file is there yet and returns that file's full path. That path then
 * becomes the name handed to SQLiteOpenHelper. onCreate and onUpgrade are empty, so the schema and
 * data come only from the copied file.
 */
package com.calvanor.chinaminshengbanklife.Tool;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calvanor.chinaminshengbanklife.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class DatabaseHelper extends SQLiteOpenHelper {	
	/**
	 * Starts as the bare file name but is replaced by the full path from prepareDatabase before
	 * the first constructor call, since the constructor reads this static field.
	 */
	private static String dbName = "cmbc.db";
	private static DatabaseHelper instance = null;	
	
	private DatabaseHelper(Context context) {
		super(context, dbName, null, 1);
	}
	
	/**
	 * Get one instance of DatabaseHelper
	 * Method: getInstance
	 * @param context
	 * @return DatabaseHelper
	 */
	public static synchronized DatabaseHelper getInstance(Context context) {
		// Runs on every call, not only the first, so a database file removed while the process
		// lives is copied again; an exception inside prepareDatabase sets the name to the empty
		// string.
		dbName = prepareDatabase(context);
		if(instance == null) {
			instance = new DatabaseHelper(context);
		}
		return instance;
	}
	
	/**
	 * Move the database from raw source to application directory
	 * Method: prepareDatabase
	 * @param context
	 * @return String
	 */
	private static String prepareDatabase(Context context) {
        InputStream inputStream = null;
        String pureDbName = "/" + "cmbc.db";
        new FileSaver();
        // The parent of the path the system gives for this name is the app's database directory,
        // and the copy is written there so SQLiteOpenHelper finds it.
        String targetDir = context.getDatabasePath("cmbc.db").getParent();
        String dbFilePath = targetDir + pureDbName;
        boolean dbExist = false;
        
        try{
        	/* Check wether the file exists */
        	File dbFile = new File(dbFilePath);
        	if(dbFile.exists()) {
        		dbExist = true;
        	}
        		
            // An existing file is left as it is, so data written to the database survives later
            // starts.
            if(!dbExist) {
            	inputStream = context.getResources().openRawResource(R.raw.cmbc);
            	FileSaver.saveStream(targetDir, pureDbName, inputStream);
            	inputStream.close();
            }
        }
        catch(Exception e){
            e.printStackTrace();
            return "";
        }
        finally {
        	if(inputStream != null) {
        		try {
        			inputStream.close();
        		}catch(IOException e) {
        			e.printStackTrace();
        		}
        	}
        }
        
        return dbFilePath;
    }
		
	public final void onCreate(SQLiteDatabase sqLiteDatabase) {
		
	}
	
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
}
