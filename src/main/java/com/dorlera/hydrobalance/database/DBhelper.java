/*
 * Stores water-intake entries and alarm settings in a SQLite database, and answers the history and
 * statistics queries built on them. WaterMasterTable holds one row per drink entry: its date,
 * time, unit amount, icon and that day's goal. MyNotificationSettingTable holds alarms identified
 * by an AlarmId. Each public method opens the database through the SQLiteOpenHelper and runs its
 * statements, and most close it again in a finally block. Query methods reuse the instance fields
 * id, goal, unit, icon, date and time as scratch variables, so after a call those fields hold
 * values from the last row read.
 */
package com.dorlera.hydrobalance.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dorlera.hydrobalance.adapter.DWData;

import java.util.ArrayList;

public class DBhelper extends SQLiteOpenHelper {

	/**
	 * Flag values for selectnoentry: NOENTRY asks for the row count and LITRES for the sum of
	 * unit. They are static but not final, so assigning new values changes what selectnoentry
	 * compares against.
	 */
	public static int NOENTRY=0;
	public static int  LITRES=1;
	/**
	 * Scratch fields written by the query methods while they walk cursors; between calls they only
	 * hold what the last query left. intake is written only by getdailydata.
	 */
	int id;
	int goal=0;
	int intake=0;
	int unit=0;
	Integer icon = null;
	String date = null;
	String time = null;

	/**
	 * Uses the fixed file Water.db at schema version 1; onCreate runs when that file does not
	 * exist yet.
	 */
	public DBhelper(Context context) {
		super(context, "Water.db", null, 1);
	}
	/**
	 * Lets the caller pick the file name, cursor factory and version; a version above the stored
	 * one triggers onUpgrade.
	 */
	public DBhelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Under SQLite affinity rules, the declared types Date and Time give NUMERIC affinity, so
		// date and time strings that do not look like numbers are stored and compared as text by
		// the queries below.
		String sql = "create table WaterMasterTable (id integer primary key autoincrement,date Date, goal integer,time Time,unit integer,icon integer); ";
		db.execSQL(sql);
		// AlarmId is supplied by the caller (see SelectLastId) and is separate from the
		// autoincrement Id; Enable holds the on/off state as an integer.
		String Noti = "CREATE TABLE MyNotificationSettingTable (Id INTEGER PRIMARY KEY autoincrement, AlarmId INTEGER, OnTime VARCHAR, AlarmPattern VARCHAR,Enable INTEGER)";
		db.execSQL(Noti); 
		
		
	}

	/**
	 * Empty body, so opening with a higher version leaves both tables and their rows as they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

	/**
	 * Inserts one entry row, even when an identical row already exists. date and time must be
	 * non-null because toString is called on them. Entries for the same day share the date string,
	 * and later queries group or sum by it.
	 */
	public void AddMasterData(String date, int goal, String time,int unit, int icon) {
	    SQLiteDatabase db = this.getWritableDatabase();
	    try {
	        ContentValues values = new ContentValues();
	        values.put("date", date.toString());
	        values.put("goal", goal);
	        values.put("time", time.toString());
	        values.put("unit",unit);
	        values.put("icon", icon);
	        
	        db.insert("WaterMasterTable", "", values);
	        Log.d("insert Quesry", "" + db);
	        Log.d("Insert", "" + values);
	    } finally {
	        if (db != null)
	            db.close();
	    }
	}

    public void UpdateData()
    {
    	
    }
	/**
	 * The id is pasted in as a quoted literal; SQLite applies the integer column's affinity to it,
	 * so the text '5' still matches the row with id 5.
	 */
	public void DeleteData(int id)
	{
		
		SQLiteDatabase db=this.getWritableDatabase();
		
		String qry="Delete from WaterMasterTable where id='"+id+"'";
		db.execSQL(qry);
		
	}
	/**
	 * Builds one summary per distinct date, ordered by the date text. GROUP BY returns one row per
	 * date, whose id, goal and time fill the summary. A second query then sums unit over every row
	 * with that date. Example: three rows on one date with units 250, 300 and 200 give one DWData
	 * whose unit and intake are both 750.
	 */
	public ArrayList<DWData> SelectDataHist() {

	     SQLiteDatabase db = this.getWritableDatabase();

	    try {

	        ArrayList<DWData> results = new ArrayList<DWData>();

	        // The ordering compares stored text, so it follows calendar order only when dates are
	        // written year first.
	        Cursor c = db.rawQuery("select * from WaterMasterTable group by date order by date asc",null);

	        if (c.getCount() > 0)
	        {
	        	
	            c.moveToFirst();
	            do {
	            	date = c.getString(c.getColumnIndex("date"));
	            	Log.i("date",""+date);
	            	goal = c.getInt(c.getColumnIndex("goal"));
	            	id = c.getInt(c.getColumnIndex("id"));
	            	time = c.getString(c.getColumnIndex("time"));
	               
	            	// The date is placed between quotes in the SQL, so only rows whose date text
	            	// equals it exactly are summed.
	            	Cursor d = db.rawQuery("select unit from WaterMasterTable where date='"+date+"'",null);
	             	// Reset before each date so the sum does not carry over from the previous
	             	// date.
	             	unit=0;
	            	DWData pd= new DWData();
	              	if(d.getCount()>0)
	            	{	
	            		d.moveToFirst();
	            		Log.i("cursor d",""+d.getCount());
	            		
		            	 do {
		            		 unit+=d.getInt(d.getColumnIndex("unit"));
		            		 Log.i("unit",""+ d.getInt(d.getColumnIndex("unit")));
		            		 Log.i("unit sum",""+ unit);
		            	 }while(d.moveToNext());
	            	
		            	 pd.setIntake(unit);
	            	}
	              	d.close();
	           	pd.setId(id);
	            pd.setDate(date);
	            pd.setGoal(goal);
	            pd.setTime(time);
	            pd.setUnit(unit);
		            results.add(pd);
	               	              
	              Log.i("Cursor",""+c.getCount());
	      } while (c.moveToNext());}
	        c.close();
	       
	        return results;
	    } finally {
	        if (db != null)
	            db.close();
	    }
	}
	
	
	/**
	 * Lists every entry on one date with id, time, icon and unit filled, and leaves goal and date
	 * unset. The CharSequence is turned into a String and bound as a parameter. A date with no
	 * entries gives an empty list.
	 */
	public ArrayList<DWData> SelectDataHistDetail(CharSequence text)
	{

		DWData dt;
		  SQLiteDatabase db = this.getWritableDatabase();
	       
	       
		  try {
	       	  ArrayList<DWData> results = new ArrayList<DWData>();
	         
	         Cursor c = db.rawQuery("select id,time,icon,unit from WaterMasterTable where date=?",new String[]{String.valueOf(text)});
	         if (c.getCount() > 0){
	         	 c.moveToFirst(); 

	              do {
	              	
	              		id=c.getInt(c.getColumnIndex("id"));
	            		time=c.getString(c.getColumnIndex("time"));
	            		icon= c.getInt(c.getColumnIndex("icon"));
	            		unit= c.getInt(c.getColumnIndex("unit"));
	            		dt = new DWData();
	            		  dt.setId(id);
	            		  dt.setIcon(icon);
	            		  dt.setTime(time);
	            		  dt.setUnit(unit);
	            		
	            		  results.add(dt);
	            } while (c.moveToNext());}

	              return results;

	          } finally {
	              if (db != null)
	                  db.close();
	          }

	}

	
	/**
	 * Removes every entry stored under this exact date string, which clears the whole day.
	 */
	public void deletedatabydate(String date)
	{
		
		SQLiteDatabase db=this.getWritableDatabase();
		
		String qry="Delete from WaterMasterTable where date=?";
		db.execSQL(qry, new Object[]{String.valueOf(date)});
		
	}
	
	/**
	 * Deletes only the entries matching date, time and goal together. goal arrives as a string;
	 * the integer affinity of the goal column converts numeric text such as "2000" before
	 * comparing.
	 */
	public void deletedatabydatehd(CharSequence date, CharSequence time,String goal)
	{
		
		SQLiteDatabase db=this.getWritableDatabase();
		
		String qry="Delete from WaterMasterTable where date=? and time=? and goal=?";
		db.execSQL(qry, new Object[]{String.valueOf(date), String.valueOf(time), goal});
		
	}
	
	/**
	 * Returns the same fields as SelectDataHistDetail for one date, but opens the database through
	 * getReadableDatabase.
	 */
	public ArrayList<DWData> selectListData(String currentDate)
	{
		DWData dt;
		  SQLiteDatabase db = this.getReadableDatabase();
	       
	       
		  try {
	       	  ArrayList<DWData> results = new ArrayList<DWData>();
	         
	         Cursor c = db.rawQuery("select id,time,icon,unit from WaterMasterTable where date=?",new String[]{String.valueOf(currentDate)});
	         Log.e("date: ", ""+ currentDate);
	         if (c.getCount() > 0){
	         	 c.moveToFirst(); 

	              do {
	              	
	              		id=c.getInt(c.getColumnIndex("id"));
	            		time=c.getString(c.getColumnIndex("time"));
	            		icon= c.getInt(c.getColumnIndex("icon"));
	            		unit= c.getInt(c.getColumnIndex("unit"));
	            		dt = new DWData();
	            		  dt.setId(id);
	            		  dt.setIcon(icon);
	            		  dt.setTime(time);
	            		  dt.setUnit(unit);
	            		
	            		  results.add(dt);
	            } while (c.moveToNext());}

	              return results;

	          } finally {
	              if (db != null)
	                  db.close();
	          }

	}
	//Select only last date from watemaster table

	public ArrayList<DWData> selectLastDate()
	{
		DWData dt;
		  SQLiteDatabase db = this.getWritableDatabase();
	       
	       
		  try {
			  
	       	  ArrayList<DWData> results = new ArrayList<DWData>();
	         // DESC on the stored text picks the greatest date string, so the list holds at most
	         // one element and is empty when the table is empty.
	         Cursor c = db.rawQuery("select date from WaterMasterTable order by date desc limit 1 "
	         ,null);
	         
	         	if (c.getCount() > 0){
	         		
	            c.moveToFirst(); 

	              do{
	            	date= c.getString(c.getColumnIndex("date"));
	            	dt = new DWData();
	            	dt.setDate(date);
	            	results.add(dt);
	              }while (c.moveToNext());}


			
	              return results;

	          } finally {
	              if (db != null)
	                  db.close();
	    		}
	 }
	//Inserting data into MyNotificationSettingTable
	public void AddAlarmData(String OnTime, int Alarmid, String Pattern, int Enable) 
	{
		
		SQLiteDatabase db = this.getWritableDatabase();
		try 
		{
			ContentValues values = new ContentValues();
			values.put("AlarmId", Alarmid);
			values.put("OnTime", OnTime);
			values.put("AlarmPattern", Pattern);
			values.put("Enable", Enable);
						
			// Adds a row even if the same AlarmId already exists; the autoincrement Id records
			// insertion order, which SelectLastId relies on.
			db.insert("MyNotificationSettingTable", "", values);
			Log.d("insert Quesry", "" + db);
			Log.d("Insert", "" + values);
		}
		finally {
			if (db != null)
				db.close();
		}
	}

	// Next alarm id: AlarmId of the last row in MyNotificationSettingTable plus one

	public int SelectLastId() 
	{

	  SQLiteDatabase db = this.getReadableDatabase();

		try 
		{
		  int result=1;
		  // Selects the most recently inserted row by Id, not the row with the largest AlarmId.
		  // Example: rows (Id 1, AlarmId 7) and (Id 2, AlarmId 3) return 4. An empty table leaves
		  // result at 1.
		  Cursor c = db.rawQuery("select * from MyNotificationSettingTable Where Id = (SELECT MAX(Id)  FROM MyNotificationSettingTable)",null);
			if (c.getCount() > 0)
			{
				c.moveToFirst();
				do {
					int id=c.getInt(c.getColumnIndex("AlarmId"));
					result = id + 1;
				} while (c.moveToNext());
			}
			  Log.e("result return", "" + result);
			  return result;
		} finally {
			if (db != null)
				db.close();
		}
	}

	//Deleting Data from alarms table

	public void deletalarm(int i) {

		SQLiteDatabase db = this.getWritableDatabase();
		Log.i("in delete","delete");
		// Matches the autoincrement Id column, whereas updatealarm matches AlarmId.
		String qry = "Delete from MyNotificationSettingTable where Id=" + i + "";
		db.execSQL(qry);

	}
	//Updating Data in alarms table
	public void updatealarm(int alarmId, int enable)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			ContentValues cv = new ContentValues();
			cv.put("Enable", enable);
			Log.i("alarm id", "" + alarmId);
			Log.i("enable", "" + enable);
			// Matches on AlarmId, so every row sharing that AlarmId gets the new Enable value.
			db.update("MyNotificationSettingTable", cv, "AlarmId="
					+ alarmId , null);
		} finally {
			if (db != null)
				db.close();
		}
		
		
	}
	
	//getting goal amount for each day
	public  double[] selectGoal()
	{
		 SQLiteDatabase db = this.getWritableDatabase();

		    try 
		    {
		    	
		    	// An empty table returns the one-element array {0} instead of an empty array.
		    	double[] results={0};
		    	 int i=0;
			
		       // DISTINCT applies to the (date, goal) pair. A date whose rows carry different
		       // goals therefore contributes one value per goal, and the array length is the
		       // number of such pairs.
		       Cursor c = db.rawQuery("select distinct date,goal from WaterMasterTable",null);
		         if (c.getCount() > 0)
		         {
		         	 c.moveToFirst();
		         	 results= new double[c.getCount()];
		         	 Log.i("goal count",""+c.getCount());
		         	 
		             do {

		                 	goal = c.getInt(c.getColumnIndex("goal"));
		                 	results[i]=goal;
		                 	i++;
	
			     } while (c.moveToNext());


		    }
		          return results;
		    } finally 
		     {
		      if (db != null)
		         db.close();
		    }
	}
	//getting intake amount for each day
	public  double[] selectIntake()
	{
		SQLiteDatabase db = this.getWritableDatabase();

		try 
		{

			double [] results = {0};
			int i=0;

			// One output slot per distinct date, in the order SQLite returns the dates; each slot
			// receives that date's unit sum from a second query.
			Cursor c = db.rawQuery("select distinct date from WaterMasterTable",null);
			if (c.getCount() > 0)
			{
				c.moveToFirst();
				Log.i("cursor ",""+c.getCount());

				results= new double[c.getCount()];
				do {
					date = c.getString(c.getColumnIndex("date"));
					Log.i("date",""+date);
					Cursor d = db.rawQuery("select unit from WaterMasterTable where date='"+date+"'",null);
					unit=0;
					
					// i advances only when the per-date query returns rows, so each filled slot
					// lines up with a date that matched.
					if(d.getCount()>0)
					{
						d.moveToFirst();
						Log.i("cursor d",""+d.getCount());

						do {
							unit+=d.getInt(d.getColumnIndex("unit"));
							Log.i("unit",""+ d.getInt(d.getColumnIndex("unit")));
							Log.i("unit sum",""+ unit);
						}while(d.moveToNext());
						results[i]=unit;
						i++;
						Log.i("Cursor",""+c.getCount());
					}
					d.close();

				} while (c.moveToNext());

			}
			c.close();
			return results;
		} 
		finally
		{
			if (db != null)
				db.close();
		}

	}
	//first select date then get day from that date
	public  int[] getDate()
	{
		SQLiteDatabase db = this.getWritableDatabase();

		try 
		{
			// Each result is the integer formed by the first two characters of a distinct date,
			// which is the day of month for dd-MM-yyyy text. Example: a date string starting "07"
			// gives 7. A null date throws NullPointerException, and non-digit characters make
			// parseInt throw NumberFormatException.
			int[] results={0};
			
			int i=0;

			Cursor c = db.rawQuery("select distinct date from WaterMasterTable",null);

			if (c.getCount() > 0)
			{
				c.moveToFirst();
				results= new int[c.getCount()];
				Log.i("goal count",""+c.getCount());
				do {
					date = c.getString(c.getColumnIndex("date"));
					results[i]=Integer.parseInt(date.substring(0,2));
					 i++;


				} while (c.moveToNext());}

			return results;
		} 
		finally
		{
			if (db != null)
				db.close();
		}

	}

	/*unit sum for each distinct month*/
	public  int[][] selectIntakebymonth()
	{
		SQLiteDatabase db = this.getWritableDatabase();
		int [][] results;

		try 
		{
			// Placeholder that is returned through the final return statement when either cursor
			// is empty.
			results = new int[][]{{0}};

			// SUBSTR is 1-based, so positions 4-5 hold the month when dates are written as
			// dd-MM-yyyy.
			Cursor c= db.rawQuery("select distinct SUBSTR(date,4,2) as month from WaterMasterTable ",null);
			Cursor e = db.rawQuery("select unit,SUBSTR(date,4,2) as month from WaterMasterTable",null);
			// For each distinct month in c, the loop rescans every row of e, adds the units whose
			// month text matches, stores {month, sum} and rewinds e. The cost is the number of
			// months times the number of rows. Example: months 03, 03, 04 with units 250, 500, 300
			// give {{3,750},{4,300}}.
			if (c.getCount() > 0 && e.getCount() >0)
			{
				
				int u=0;
				c.moveToFirst();
				e.moveToFirst();
				
				results= new int [c.getCount()][2];
				Log.i("month count",""+c.getCount());
				Log.i("unit count",""+e.getCount());
				for(int k=0;k<c.getCount();k++)
				{
					
				for (int m=0;m<e.getCount();m++)
				{
					
					Log.i("k=",""+k);
					Log.i("m=",""+m);
				// The months are compared as strings, so "03" and "3" would not be treated as
				// equal.
				if (c.getString(c.getColumnIndex("month")).equals(e.getString(e.getColumnIndex("month"))))
					{
						
						u+=e.getInt(e.getColumnIndex("unit"));
					}
				e.moveToNext();
				}
				// getInt relies on SQLite converting the text "03" to the integer 3.
				results [k][0]=c.getInt(c.getColumnIndex("month"));
				results [k][1]=u;
				
				u=0;
				
				Log.i("month:",""+results [k][0]);
				Log.i("unit sum",""+results [k][1]);
				
				c.moveToNext();
				// Rewinds e so the next month scans all rows again from the start.
				e.moveToFirst();
				
				}
				Log.i("rec count",""+e.getCount());
				
				return results;
                  
			}
		}
		finally
		{
			if (db != null)
				db.close();
		}
		return results;
		
	}
	/**
	 * Both aggregate queries return exactly one row, so the count check passes. A flag equal to
	 * neither NOENTRY nor LITRES leaves c null, and getCount then throws NullPointerException.
	 */
	public int  selectnoentry(int flag)
	{
		
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor c= null;
		try 
		{
			int n=0;
			if(flag==NOENTRY)
			{
				//number of entries for all dates
				c = db.rawQuery("select count(*) as total from WaterMasterTable",null);
			}
			else if(flag==LITRES)
			{
				//total units of all entries
				c = db.rawQuery("select sum(unit) as total from WaterMasterTable",null);
			}
				if (c.getCount() > 0)
			{
				c.moveToFirst();
					n=c.getInt(c.getColumnIndex("total"));
				Log.i("value of n",""+n);

			}
			
				return n;
		}
		finally
		{
			if (db != null)
				db.close();
		}
		
	}

	/**
	 * Fills a four-slot array. Slot 0 holds the unit sum over rows whose date text is at or above
	 * date('now','-i days'), which SQLite writes as yyyy-MM-dd in UTC. Slot 2 holds the number of
	 * distinct dates below a fixed literal, and slot 3 holds the number of distinct dates. Slot 1
	 * stays 0.
	 */
	public int[] selectavgdata(int i)
	{
		
		
		SQLiteDatabase db = this.getWritableDatabase();

		Log.i("value of i",""+i);
		try 

		{
			int [] results = new int[4];


			// i is concatenated into the modifier, so i = 7 builds '-7 days'. The resulting date
			// is read from the first row only to log it, and on an empty table dat stays null.
			Cursor a = db.rawQuery("select date('now','-"+i+" days') as modifydate,date from WaterMasterTable",null);
			String dat = a.moveToFirst() ? a.getString(a.getColumnIndex("modifydate")) : null;
			Log.i("modifydate",""+dat);

			Cursor c = db.rawQuery("select count(*) as datecount,sum(unit) as unitsum from WaterMasterTable where date >=date('now','-"+i+" days') ",null);
			
			Cursor d  = db.rawQuery("select distinct date from WaterMasterTable",null);
			Cursor s  = db.rawQuery("select distinct date from WaterMasterTable where date < '19-03-2014 00:00:00'",null);

			c.moveToFirst();
			results [0]=c.getInt(c.getColumnIndex("unitsum"));
			results [2]=s.getCount();
			results [3]=d.getCount();

			if(s.getCount()>0)
			{
				Log.i("scount",""+s.getCount());
				s.moveToFirst();
				do{
					Log.i("sdate",""+s.getString(s.getColumnIndex("date")));
				}while(s.moveToNext());
			}
			a.close();
			c.close();
			d.close();
			s.close();

			return results;

		}
		finally
		{
			if (db != null)
				db.close();

		}

	}

	/**
	 * Expects dat as yyyy-MM-dd and each date in d as dd-MM-yyyy, which it rearranges into
	 * yyyy-MM-dd before splitting. Year, month and day are each tested separately with >= against
	 * the reference. For every row that passes, it adds the unit sum of all rows whose date text
	 * is >= b, so one call can add several overlapping sums.
	 */
	private int getUnitSum(String dat,Cursor d) {
		
		int c=0;
		int day = Integer.parseInt(dat.substring(8,10));
		int month =Integer.parseInt(dat.substring(5,7));
		int year =Integer.parseInt(dat.substring(0,4));

		if(d.getCount()>0)
		{
			d.moveToFirst();
			String f,b;
			do{
				f =  d.getString(d.getColumnIndex("date"));


				String cdate = f.substring(6,10)+"-"+f.substring(3,5)+"-"+f.substring(0,2);
				int cday = Integer.parseInt(cdate.substring(8,10));
				int cmonth =Integer.parseInt(cdate.substring(5,7));
				int cyear =Integer.parseInt(cdate.substring(0,4));

				if(cyear>=year &&  cmonth>=month && cday>=day)
				{
					// b joins the parsed integers, so leading zeros disappear: day 5, month 3
					// gives "5-3-" followed by the year.
					b=cday+"-"+cmonth+"-"+cyear;
					SQLiteDatabase db = this.getWritableDatabase();

				Cursor e = db.rawQuery("select count(*) as datecount,sum(unit) as unitsum from WaterMasterTable where date >='"+b+"'",null);
				e.moveToFirst();

				c +=e.getInt(e.getColumnIndex("unitsum"));
					Log.i("b date",""+b);
					Log.i("c unitsum",""+c);

				}



			} while(d.moveToNext());
		}

		return  c;


	}

	/**
	 * Counts the rows of d that pass the same field-by-field test as getUnitSum. dat is
	 * yyyy-MM-dd, while d's dates are dd-MM-yyyy. Example: with reference day 10 and month 4 in
	 * the same year, a row with day 12 and month 5 counts, but a row with day 3 and month 5 does
	 * not, since 3 < 10. An empty cursor returns 0.
	 */
	private int comparedate(String dat,Cursor d) {
		int c=0;
		int day = Integer.parseInt(dat.substring(8,10));
		int month =Integer.parseInt(dat.substring(5,7));
		int year =Integer.parseInt(dat.substring(0,4));

		if(d.getCount()>0)
		{
			d.moveToFirst();
			String f;
			do{
				Log.i("d cursor date",""+d.getString(d.getColumnIndex("date")));
				f =  d.getString(d.getColumnIndex("date"));
				String cdate = f.substring(6,10)+"-"+f.substring(3,5)+"-"+f.substring(0,2);
				Log.i("value of cdate",""+cdate);
				int cday = Integer.parseInt(cdate.substring(8,10));
				int cmonth =Integer.parseInt(cdate.substring(5,7));
				int cyear =Integer.parseInt(cdate.substring(0,4));

				if(cyear>=year &&  cmonth>=month && cday>=day)
				{

					c++;

				}



			} while(d.moveToNext());
			Log.i("c date count",""+c);
		}

		return  c;

	}
	/**
	 * Same slot layout as selectavgdata, in floats, but the window is computed with julianday: a
	 * row counts when today minus its date is at most i days, which also includes future dates.
	 * julianday returns NULL for text it cannot parse as a date, and such rows drop out of both
	 * the sum and the count.
	 */
	public float[] asselectavgdata(int i) {
		
		SQLiteDatabase db = this.getWritableDatabase();

		Log.i("value of i",""+i);


		try 

		{
			float [] results = {0};


			Cursor c = db.rawQuery("select sum(unit) as unitsum FROM WaterMasterTable where julianday(date('now'))-julianday(date)<="+i,null);

			Cursor d  = db.rawQuery("select distinct date from WaterMasterTable",null);
			Cursor s  = db.rawQuery("select distinct date from WaterMasterTable where julianday(date('now'))-julianday(date)<="+i,null);

			// Replaces the {0} placeholder with four slots before any of them is written.
			results= new float[4]; 
			//unitsum
			if(c.getCount()>0)
			{
			c.moveToFirst();
			results [0]=c.getInt(c.getColumnIndex("unitsum"));
			}
			else
				{
				 results [0]=0;
				}
			
			results [2]=s.getCount();
			results [3]=d.getCount();

			Log.i("c count",""+c.getCount());
			Log.i("d count",""+d.getCount());

			if(s.getCount()>0)
			{
				Log.i("s count",""+s.getCount());
				s.moveToFirst();
				do{
					Log.i("sdate",""+s.getString(s.getColumnIndex("date")));
				}while(s.moveToNext());
			}


			return results;

		}
		finally
		{
			if (db != null)
				db.close();

		}

	}
	
	
	/**
	 * Returns {day, unit sum, goal} for each distinct date in one year and month. The LIKE
	 * pattern, where each _ matches one character, selects yyyy-MM-dd text. month must be in its
	 * stored two-character form, such as "03", which builds the pattern year-03-__. goal comes
	 * from one of that date's rows.
	 */
	public double[][] getdailydata(int year,String month)
	{
		SQLiteDatabase db = this.getWritableDatabase();

		try 
		{
			int i=0;
			
			double [][] results={{0}};
			     
			Cursor c = db.rawQuery("SELECT substr(date,9,2) as day,sum(unit) as unitsum,goal FROM WaterMasterTable where date like ? group by date;",new String[]{year+"-"+month+"-__"});
			
			if (c.getCount() > 0)
			{
				c.moveToFirst();
				
				results= new double[c.getCount()][3];
				Log.i("goal count",""+c.getCount());
				do {
					
						String day = c.getString(c.getColumnIndex("day"));
						intake = c.getInt(c.getColumnIndex("unitsum"));
						goal = c.getInt(c.getColumnIndex("goal"));
						// substr(date,9,2) is the two-digit day of a yyyy-MM-dd date, parsed here
						// as a double.
						results[i][0] = Double.parseDouble(day);
						results[i][1] = intake;
						results[i][2] = goal;
						Log.i("value of i",""+i);
						Log.i(" day",""+day);
						Log.i("intake",""+intake);
						Log.i("goal",""+goal);
						i++;
						
				} while (c.moveToNext());}

			return results;
		} 
		finally
		{
			if (db != null)
				db.close();

		}
	}

	/**
	 * Returns each distinct year as a double, or {0} when the table is empty.
	 */
	public double[] getyears()
	{
		SQLiteDatabase db = this.getWritableDatabase();

		try 
		{
			int i=0;
			double[] results={0};

			// In SQLite, substr with start 0 begins one position before the first character, so a
			// length of 5 returns only the first four characters, the year of a yyyy-MM-dd date.
			Cursor c = db.rawQuery("select distinct substr(date,0,5) as year from WaterMasterTable;",null);

			if (c.getCount() > 0)
			{
				c.moveToFirst();
               results= new double[c.getCount()];
				Log.i("year count",""+c.getCount());
				do {
					int year = c.getInt(c.getColumnIndex("year"));
					results[i] = year;	       
			        i++;
				} while (c.moveToNext());}

			return results;
		} 
		finally
		{
			if (db != null)
				db.close();

		}
	}
	
	/**
	 * Returns the distinct months (positions 6-7) of dates whose text begins with the year's
	 * digits, or {""} when none match. The double is truncated to an int before the LIKE prefix is
	 * built.
	 */
	public String[] getMonths(double y)
	{
		SQLiteDatabase db = this.getWritableDatabase();

		try 
		{
			String[] results={""};
			int i=0;
			int year = (int)y;

			Cursor c = db.rawQuery("select distinct substr(date,6,2) as month from WaterMasterTable where date like '"+year+"%'",null);

			Log.i("seema","seema");
			Log.i("seema count",""+c.getCount());
			if (c.getCount() > 0)
			{
				c.moveToFirst();
				results= new String[c.getCount()];
				Log.i("month count",""+c.getCount());
				do {
					String month = c.getString(c.getColumnIndex("month"));
					Log.i("month",""+c.getString(c.getColumnIndex("month")));
					results[i]=month;		       
			        i++;
				} while (c.moveToNext());}
			return results;
		}
		finally
		{
			if (db != null)
				db.close();
		}
	}
	
	/**
	 * Sums unit over that month in every year by matching yyyy-MM-dd text against ____-month-__;
	 * month must be in its stored two-character form.
	 */
	public double getMonthsintake(String month)
	{
		SQLiteDatabase db = this.getWritableDatabase();

		try 
		{
			double results=0;
			
			Cursor c = db.rawQuery("SELECT sum(unit) as unitsum FROM WaterMasterTable where date like ?",new String[]{"____-"+month+"-__"});

			if (c.getCount() > 0)
			{
				c.moveToFirst();
				Log.i("month count",""+c.getCount());
				do {
					results=c.getInt(c.getColumnIndex("unitsum"));
				} while (c.moveToNext());}
			return results;
		}
		finally
		{
			if (db != null)
				db.close();
		}
	}
	
	/**
	 * Returns {month, unit sum} rows for one year, with each month's sum coming from its own LIKE
	 * query.
	 */
	public double[][] getMonthlydata(int year)
	{
		SQLiteDatabase db = this.getWritableDatabase();

		try 
		{
			double[][] results={{0}};
			int i=0;
			Cursor d = db.rawQuery("select distinct substr(date,6,2) as month from WaterMasterTable where date like '"+year+"-__-__';",null);
			if (d.getCount() > 0)
			{	
				d.moveToFirst();
				results= new double[d.getCount()][2];
				Log.i("month count",""+d.getCount());
				do {
					String month = d.getString(d.getColumnIndex("month"));
					results[i][0]=Double.parseDouble(month);
					Log.i("month ",""+month);
					
					Cursor c = db.rawQuery("SELECT sum(unit) as unitsum FROM WaterMasterTable where date like '"+year+"-"+month+"-__'",null);

					if (c.getCount() > 0)
					{
						c.moveToFirst();
						Log.i("cursor c count",""+c.getCount());
						do {
							double unitsum = c.getInt(c.getColumnIndex("unitsum"));
							Log.i("sum ",""+unitsum);
							results[i][1]=unitsum;
						} while (c.moveToNext());

						// An aggregate query without GROUP BY always returns one row, so i
						// advances once per month.
						i++;
					}
				} while (d.moveToNext());}
			
			
			return results;
		}
		finally
		{
			if (db != null)
				db.close();
		}
	}
	
	
	
	
	/**
	 * The date is used as a LIKE pattern, so _ and % inside it act as wildcards; a plain date
	 * string sums that day's units.
	 */
	public int getDayIntake(String date)
	{
		SQLiteDatabase db = this.getWritableDatabase();

		try 
		{
			int results=0;
			
			Cursor c = db.rawQuery("SELECT sum(unit) as unitsum FROM WaterMasterTable where date like ?",new String[]{String.valueOf(date)});

			if (c.getCount() > 0)
			{
				c.moveToFirst();
				do
				{
					results=c.getInt(c.getColumnIndex("unitsum"));
				} while (c.moveToNext());}
			return results;
		}
		finally
		{
			if (db != null)
				db.close();
		}
	}
	
	
	/**
	 * Returns the whole number of days from the matching date to today (UTC), truncated by getInt.
	 * With several matching rows, the last row read wins; the result is 0 when nothing matches or
	 * the date is today.
	 */
	public int getFirstDayEntry(String date)
	{
		SQLiteDatabase db = this.getWritableDatabase();

		try 
		{
			int day = 0;
			
			Cursor c = db.rawQuery("SELECT julianday(date('now'))-julianday(date) as day FROM WaterMasterTable where date like ?",new String[]{String.valueOf(date)});

			if (c.getCount() > 0)
			{
				c.moveToFirst();
				do
				{
					day = c.getInt(c.getColumnIndex("day"));
				} while (c.moveToNext());}
			return day;
		}
		finally
		{
			if (db != null)
				db.close();
		}
	}
	
	
	/**
	 * Sets goal on every row whose date matches currentDate as a LIKE pattern, so all of that
	 * day's entries share the new goal. A non-numeric goal makes parseInt throw before anything is
	 * written.
	 */
	public void updateGoal(String currentDate, String goal)
	{
		SQLiteDatabase db = this.getWritableDatabase();

		try 
		{

			ContentValues cv = new ContentValues();
			cv.put("goal", Integer.parseInt(goal));
			Log.i(" date ",currentDate);
			Log.i("update",""+goal);
			db.update("WaterMasterTable", cv, "date like ?", new String[]{currentDate});
			
			
			
		}
		finally
		{
			if (db != null)
				db.close();
		}


	}
	/**
	 * Changes the time and unit of one entry, found by primary key. u is stored from a String, and
	 * the integer affinity of the unit column converts numeric text such as "250" to an integer.
	 */
	public void editdata(int id2, String u,String t) {

		SQLiteDatabase db = this.getWritableDatabase();

		try 
		{

			ContentValues cv = new ContentValues();

			cv.put("time", t);
			cv.put("unit", u);

			db.update("WaterMasterTable", cv, "id=" + id2, null);
			Log.i("after updating", "data updated");
			Log.i("id", ""+id2);
			Log.i("unit", ""+u);
			Log.i("time", ""+t);
		}
		finally
		{
			if (db != null)
				db.close();
		}
	}


	/**
	 * Overload that matches on unit instead of goal; unit is concatenated as an int literal, while
	 * date and time are bound as parameters.
	 */
	public void deletedatabydatehd(String date, CharSequence time2, int unit) {
		SQLiteDatabase sdb=this.getWritableDatabase();
		
		String qry="Delete from WaterMasterTable where date=? and time=? and unit="+unit+"";
		sdb.execSQL(qry, new Object[]{String.valueOf(date), String.valueOf(time2)});
	}
	/**
	 * Returns the number of entries whose date matches currentDate as a LIKE pattern; 0 means that
	 * date has no entries yet.
	 */
	public int  checkdate(String currentDate)
	{
		SQLiteDatabase db = this.getWritableDatabase();
				int a=0;
				try 
				{
					
					Cursor c = db.rawQuery("SELECT date FROM WaterMasterTable where date like ?",new String[]{String.valueOf(currentDate)});

					if (c.getCount() > 0)
					{
						a = c.getCount();
						
					}
					Log.i("a :",""+a);
					return a;
				}
				finally
				{
					if (db != null)
						db.close();
				}
	
	}
		/**
		 * Same insert as AddMasterData, with the fields taken from a DWData; getDate() and
		 * getTime() must return non-null values because toString is called on them.
		 */
		public void insertData(DWData l){
		   SQLiteDatabase db = this.getWritableDatabase();
		        try {
		            ContentValues values = new ContentValues();
		            values.put("date", l.getDate().toString());
		            values.put("goal", l.getGoal());
		            values.put("time", l.getTime().toString());
		            values.put("unit",l.getUnit());
		            values.put("icon", l.getIcon());
		            
		            db.insert("WaterMasterTable", "", values);
		            Log.d("insert Quesry", "" + db);
		            Log.d("Insert", "" + values);
		        } finally {
		            if (db != null)
		                db.close();
		        }
	}
}
