/*
 * Stores the player's progress in a SQLite table, users, whose game and score columns hold numbers
 * as text. select() reads every row, keeps the last one's values as integers and writes a default
 * row on a first run. insert, update and delete each open and close their own database handle.
 */
package com.zenderex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

//user's table
//id 			-----INTEGER 			[primary key autoincrement]  
//game       	-----text
//score         -----text
public class rmsUser extends SQLiteOpenHelper{
	public rmsUser(Context context) {  
		// Raising the version number from 1 makes the helper call onUpgrade on existing installs.
		super(context, "zombiedatabase", null, 1);
	} 
	@Override  
	public void onCreate(SQLiteDatabase db) {  
		String sql = "create table users (id INTEGER primary key autoincrement,game text,score text)";      
		db.execSQL(sql);     
	} 
	@Override  
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {  
		// Upgrading drops the table with its stored progress and recreates it empty.
		String sql = "DROP TABLE IF EXISTS users";      
		db.execSQL(sql);      
		onCreate(db);   
	} 
	 
	public void insert(String score,String game){//写入游戏数据
		SQLiteDatabase db = getWritableDatabase();    
		ContentValues cv = new ContentValues();    
		cv.put("game", game);    				  
		cv.put("score",score);     			 
		db.insert("users",null,cv);
		db.close();
		cv.clear();
	}
	public int[] select(){//查询用户数据，目前只有1个
		// re[0] is the score and re[1] the game; these defaults come back unchanged when the table
		// is empty.
		int re[]={0,1};						  
		SQLiteDatabase db = getReadableDatabase();    
		Cursor cursor=db.query("users",null,null,null,null,null,null);
		while(cursor.moveToNext()){      				  
			String score=cursor.getString(cursor.getColumnIndex("score")).trim();    				  
			String game=cursor.getString(cursor.getColumnIndex("game")).trim();
			// parseInt throws NumberFormatException for text that is not a whole number after
			// trimming.
			re[0]=Integer.parseInt(score);
			re[1]=Integer.parseInt(game);		      				 
		}
		if(re[1]==1&&re[0]==0){
			insert("0", "1");//如果第一次进入则插入用户数据
		}
		db.close();
		cursor.close();
		return re;
	}
	public void delete(){//删除用户数据
		SQLiteDatabase db = getWritableDatabase();    
		String whereClause="id=?";    
		// Removes the user row, the one that select() writes first with id 1.
		String[] whereArgs={Integer.toString(1)};    
		db.delete("users",whereClause,whereArgs);
		db.close();
	}
	public void update(String score,String game){//更新用户数据
		SQLiteDatabase db = getWritableDatabase();    
		String whereClause="'1'=?";    				  
		String[] whereArgs={Integer.toString(1)};
		ContentValues cv = new ContentValues();    
		cv.put("game", game);    				  
		cv.put("score",score);     				 
		db.update("users",cv,whereClause,whereArgs);
		db.close();
		cv.clear();
	}	
}
