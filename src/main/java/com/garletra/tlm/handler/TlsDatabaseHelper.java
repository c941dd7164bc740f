/*
 * Stores and reads load records and the PDO rows tied to them in an SQLite database that
 * SQLiteAssetHelper opens from the app's assets. Each load is a row in Loads keyed by id, and each
 * PDO is a row in PDOs whose lid column holds its load's id; the per-load list and delete calls
 * find a load's PDOs through that column. Writes copy model getters into ContentValues under the
 * column constants. Reads rebuild LoadEntry and Shipment objects from cursor positions, so the
 * positions must match the projection or, for SELECT * queries, the table's column order. Each
 * read closes its cursor and the database before returning, and the status checks read one column
 * and treat zero or an empty string as false.
 */
package com.garletra.tlm.handler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garletra.tlm.model.LoadEntry;
import com.garletra.tlm.model.Shipment;
import com.garletra.tlm.settings.AppUtils;
import com.garletra.tlm.settings.Preferences;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method gets its database handle from the helper, so callers need no setup beyond
 * constructing it with a Context.
 */
public class TlsDatabaseHelper extends SQLiteAssetHelper {
	
	private static final String TABLE_LOADS = "Loads";
	/**
	 * Holds PDO rows; several methods here read them from SELECT * by position, 0 to 16, so the
	 * table's columns must stay in that order.
	 */
	private static final String TABLE_PDOS = "PDOs";
	
	private static final String KEY_ID = "id";
	/**
	 * Link from a PDO row to the id of the load row it belongs to; getPdosByLoad and
	 * deletePdosByLoad filter on it.
	 */
	private static final String KEY_LID = "lid";
	private static final String KEY_ENTRY_DATE = "entry_date";
	private static final String KEY_EMPTY_MILES = "empty_miles";
	/**
	 * Receives LoadEntry's loaded miles, so the model and column names differ for the same value.
	 */
	private static final String KEY_PAID_MILES = "paid_miles";
	/**
	 * Used in both tables; a value of 0 means not completed, and the load listing sorts on it so
	 * incomplete loads come first.
	 */
	private static final String KEY_COMPLETED = "completed";
	private static final String KEY_EMPTY_START_MILEAGE = "empty_start_mileage";
	private static final String KEY_LOADED_START_MILEAGE = "loaded_start_mileage";
	private static final String KEY_END_OFTRIP_MILEAGE = "end_oftrip_mileage";
	private static final String KEY_LOAD_NUM = "load_num";
	private static final String KEY_TRAILER_NUM = "trailer_num";
	private static final String KEY_BOL_NUM = "bol_num";
	private static final String KEY_COMMENTS = "comments";
	private static final String KEY_APPT_NUM = "appt_num";
	private static final String KEY_COMPANY = "company";
	private static final String KEY_STREET = "street";
	private static final String KEY_CITY = "city";
	private static final String KEY_STATE = "state";
	private static final String KEY_ZIP = "zip";
	private static final String KEY_PHONE = "phone";
	private static final String KEY_APPT_TIME = "appt_time";
	private static final String KEY_PARKING = "parking";
	private static final String KEY_ARRIVED = "arrived";
	private static final String KEY_DEPARTED = "departed";
	/**
	 * Filters getPdosByLoad and also picks that query's sort direction on firstfinal.
	 */
	private static final String KEY_TYPE_STATE = "type_state";
	private static final String KEY_FIRSTFINAL = "firstfinal";
	
	/**
	 * Kept only so getLoadsByDateRange can read the load sort order preference.
	 */
	private Context context;
	
	public TlsDatabaseHelper(Context context) {
		// Opens the asset database named "tls" at schema version 1.
		super(context, "tls", null, 1);
		// In SQLiteAssetHelper, a forced upgrade up to version 1 replaces the database with the
		// asset copy instead of running upgrade scripts for those versions.
		setForcedUpgrade(1);
		this.context = context;
    }
	
	/**
	 * Overwrites every load column except id with the model's values and returns the number of
	 * rows changed, so 0 means no load has that id.
	 */
	public int updateLoad(LoadEntry load, int id) {
		SQLiteDatabase db = this.getWritableDatabase();
		
		ContentValues values = new ContentValues();
		values.put(KEY_ENTRY_DATE, load.getTimestamp());
		values.put(KEY_EMPTY_MILES, load.getEmptyMiles());
		values.put(KEY_PAID_MILES, load.getLoadedMiles());
		values.put(KEY_COMPLETED, load.getCompleted());
		values.put(KEY_EMPTY_START_MILEAGE, load.getEmptyStartMileage());
		values.put(KEY_LOADED_START_MILEAGE, load.getLoadedStartMileage());
		values.put(KEY_END_OFTRIP_MILEAGE, load.getEndOfTripMileage());
		values.put(KEY_LOAD_NUM, load.getLoadNumber());
		values.put(KEY_TRAILER_NUM, load.getTrailerNumber());
		values.put(KEY_BOL_NUM, load.getBolNumber());
		values.put(KEY_COMMENTS, load.getNotes());
		
		// The id is passed as a bound argument, so it is compared as a value rather than pasted
		// into the SQL.
		return db.update(
                    TABLE_LOADS, 
                    values, 
                    KEY_ID + " = ?",
                    new String[]{String.valueOf(id)}
               );
	}
	
	/**
	 * Writes every PDO column except id and lid, so an update never moves a PDO to another load;
	 * returns the count of changed rows.
	 */
	public int updatePdo(Shipment pdo, int id) {
		SQLiteDatabase db = this.getWritableDatabase();
		
		ContentValues values = new ContentValues();
		values.put(KEY_APPT_NUM, pdo.getApptNum());
		values.put(KEY_COMPANY, pdo.getCompany());
		values.put(KEY_STREET, pdo.getStreet());
		values.put(KEY_CITY, pdo.getCity());
		values.put(KEY_STATE, pdo.getState());
		values.put(KEY_ZIP, pdo.getZip());
		values.put(KEY_PHONE, pdo.getPhone());
		values.put(KEY_APPT_TIME, pdo.getApptTime());
		values.put(KEY_PARKING, pdo.getParking());
		values.put(KEY_ARRIVED, pdo.getStartTime());
		values.put(KEY_DEPARTED, pdo.getEndTime());
		values.put(KEY_TYPE_STATE, pdo.getType());
		values.put(KEY_COMPLETED, pdo.getCompleted());
		values.put(KEY_COMMENTS, pdo.getNote());
		values.put(KEY_FIRSTFINAL, pdo.getFirstFinal());
		
		return db.update(
                    TABLE_PDOS, 
                    values, 
                    KEY_ID + " = ?",
                    new String[]{String.valueOf(id)}
               );
	}
	
	/**
	 * Returns the newest PDO for an exact company match, for example to fill a new stop from one
	 * entered before.
	 */
	public Shipment findPdoByCompany(String company) {
		SQLiteDatabase db = this.getReadableDatabase();
        // Ordering by id DESC puts the most recently inserted matching row first, and only that
        // first row is read.
        Cursor cursor = db.query(TABLE_PDOS, new String[]
        		{KEY_ID, KEY_LID, KEY_APPT_NUM, KEY_COMPANY, KEY_STREET,
    			KEY_CITY, KEY_STATE, KEY_ZIP, KEY_PHONE, KEY_APPT_TIME,
    			KEY_PARKING, KEY_ARRIVED, KEY_DEPARTED, KEY_TYPE_STATE,
    			KEY_COMPLETED, KEY_COMMENTS, KEY_FIRSTFINAL}, KEY_COMPANY + "=?",
                new String[] { company }, null, null, KEY_ID + " DESC", null);
        if (cursor != null)
            cursor.moveToFirst();
        
        Shipment pdo;
        // Any failure while reading the row lands in the catch: no match leaves the cursor before
        // the first row so getString throws, and a NULL in a parsed column makes parseInt throw.
        try {
	        pdo = new Shipment(
	    			Integer.parseInt(cursor.getString(0)),
	    			Integer.parseInt(cursor.getString(1)),
	    			cursor.getString(2),
	    			cursor.getString(3),
	    			cursor.getString(4),
	    			cursor.getString(5),
	    			cursor.getString(6),
	    			cursor.getString(7),
	    			cursor.getString(8),
	    			cursor.getString(9),
	    			Integer.parseInt(cursor.getString(10)),
	    			Long.parseLong(cursor.getString(11)),
	    			Long.parseLong(cursor.getString(12)),
	    			Integer.parseInt(cursor.getString(13)),
	    			Integer.parseInt(cursor.getString(14)),
	    			cursor.getString(15),
	    			Integer.parseInt(cursor.getString(16))
	    	);
        } catch (Exception e) {
        	// The fallback keeps the caller from getting null; callers see a Shipment from the
        	// no-argument constructor instead.
        	pdo = new Shipment();
        }
    
        cursor.close();
        db.close(); 
        return pdo;
	}
	
	/**
	 * SQL's AND binds tighter than OR, so the filter keeps every load with completed = 0 whatever
	 * its date, plus completed loads whose entry_date lies in the range, ends included. Example
	 * with startDate 100 and endDate 200: an incomplete load dated 50 and a completed load dated
	 * 150 are returned, but a completed load dated 250 is not. Rows sort with incomplete loads
	 * first, then by entry_date, ascending when the sort preference is 0 and descending otherwise.
	 */
	public List getLoadsByDateRange(long startDate, long endDate) {
    	List loadList = new ArrayList();
    	String selectQuery = "SELECT * FROM " + TABLE_LOADS 
    			+ " WHERE " + KEY_COMPLETED + " = " + 0
    			+ " OR " + KEY_ENTRY_DATE + ">=" + startDate + " AND " + KEY_ENTRY_DATE + " <= " + endDate
    			+ " ORDER BY " + KEY_COMPLETED + " ASC, " + KEY_ENTRY_DATE
    			+ " " + ((Preferences.getLoadSortOrder(context) == 0) ? "ASC" : "DESC"); 

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
 
        // moveToFirst returns false on an empty result, so the loop is skipped and an empty list
        // comes back.
        if (cursor.moveToFirst()) {
            do {
            	LoadEntry load = new LoadEntry();
                // SELECT * is read by position, so index 0 must be id and 1 to 11 must follow the
                // Loads table's column order as the setters below assume.
                load.setKey(Integer.parseInt(cursor.getString(0)));
                load.setTimestamp(Long.parseLong(cursor.getString(1)));
                load.setEmptyMiles(Integer.parseInt(cursor.getString(2)));
                load.setLoadedMiles(Integer.parseInt(cursor.getString(3)));
                load.setCompleted(Integer.parseInt(cursor.getString(4)));
                load.setEmptyStartMileage(Integer.parseInt(cursor.getString(5)));
                load.setLoadedStartMileage(Integer.parseInt(cursor.getString(6)));
                load.setEndOfTripMileage(Integer.parseInt(cursor.getString(7)));
                load.setLoadNumber(cursor.getString(8));
                load.setTrailerNumber(cursor.getString(9));
                load.setBolNumber(cursor.getString(10));
                load.setNotes(cursor.getString(11));
                
                loadList.add(load);
            } while (cursor.moveToNext());
        }
        
        cursor.close();
        db.close();
        return loadList;		
	}
	
	/**
	 * The id column is not written, so the new row takes whatever id the table assigns and the
	 * passed LoadEntry's key is ignored.
	 */
	public void insertLoad(LoadEntry load) {
		SQLiteDatabase db = this.getWritableDatabase();
		
		ContentValues values = new ContentValues();
		values.put(KEY_ENTRY_DATE, load.getTimestamp());
		values.put(KEY_EMPTY_MILES, load.getEmptyMiles());
		values.put(KEY_PAID_MILES, load.getLoadedMiles());
		values.put(KEY_COMPLETED, load.getCompleted());
		values.put(KEY_EMPTY_START_MILEAGE, load.getEmptyStartMileage());
		values.put(KEY_LOADED_START_MILEAGE, load.getLoadedStartMileage());
		values.put(KEY_END_OFTRIP_MILEAGE, load.getEndOfTripMileage());
		values.put(KEY_LOAD_NUM, load.getLoadNumber());
		values.put(KEY_TRAILER_NUM, load.getTrailerNumber());
		values.put(KEY_BOL_NUM, load.getBolNumber());
		values.put(KEY_COMMENTS, load.getNotes());
		 
		db.insert(TABLE_LOADS, null, values);
		db.close();
	}
	
	/**
	 * lid takes getLoadId(). getPdosByLoad and deletePdosByLoad find a load's PDOs through this
	 * value, so it must hold the owning load's id.
	 */
	public void insertPdo(Shipment pdo) {
		SQLiteDatabase db = this.getWritableDatabase();
		 
        ContentValues values = new ContentValues();
        values.put(KEY_LID, pdo.getLoadId());
        values.put(KEY_APPT_NUM, pdo.getApptNum());
        values.put(KEY_COMPANY, pdo.getCompany());
        values.put(KEY_STREET, pdo.getStreet());
        values.put(KEY_CITY, pdo.getCity());
        values.put(KEY_STATE, pdo.getState());
        values.put(KEY_ZIP, pdo.getZip());
        values.put(KEY_PHONE, pdo.getPhone());
        values.put(KEY_APPT_TIME, pdo.getApptTime());
        values.put(KEY_PARKING, pdo.getParking());
        values.put(KEY_ARRIVED, pdo.getStartTime());
        values.put(KEY_DEPARTED, pdo.getEndTime());
        values.put(KEY_TYPE_STATE, pdo.getType());
        values.put(KEY_COMPLETED, pdo.getCompleted());
        values.put(KEY_COMMENTS, pdo.getNote());
        values.put(KEY_FIRSTFINAL, pdo.getFirstFinal());
 
        db.insert(TABLE_PDOS, null, values);
        db.close();
	}
	
	/**
	 * Removes every load row but leaves the PDOs table untouched, and reports true without
	 * checking how many rows were removed.
	 */
	public boolean deleteAllLoads() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DELETE FROM " + TABLE_LOADS);
		return true;		
	}
	
	/**
	 * Writes status as given, so the caller chooses the value; true when at least one row has that
	 * id.
	 */
	public boolean setLoadCompleted(int loadId, int status) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues args = new ContentValues();
		args.put(KEY_COMPLETED, status);
		return (db.update(TABLE_LOADS, args, KEY_ID + "=" + loadId, null) > 0);
	}
	
	/**
	 * Changes only completed, entry_date and comments, leaving mileage and reference numbers as
	 * they are.
	 */
	public boolean updateLoadDetails(int loadId, int status, long entryTime, String notes) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues args = new ContentValues();
		args.put(KEY_COMPLETED, status);
		args.put(KEY_ENTRY_DATE, entryTime);
		args.put(KEY_COMMENTS, notes);
		return (db.update(TABLE_LOADS, args, KEY_ID + "=" + loadId, null) > 0);
	}
	
	/**
	 * Returns the PDOs of one load with the given type_state. For type 0 rows come in descending
	 * firstfinal order, for example 1 before 0; any other type sorts ascending.
	 */
	public List getPdosByLoad(int loadId, int pdosType) {
		List pdosList = new ArrayList();
    	String selectQuery = "SELECT * FROM " + TABLE_PDOS 
    			+ " WHERE " + KEY_TYPE_STATE + " = " + pdosType
    			+ " AND " + KEY_LID + " = " + loadId
    			+ " ORDER BY " + KEY_FIRSTFINAL + " " + ((pdosType == 0) ? "DESC" : "ASC"); 

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
 
        // Shares its field-by-position mapping with searchPdoCompanies, so a change to PDOs
        // columns must update both loops.
        if (cursor.moveToFirst()) {
            do {
            	Shipment pdo = new Shipment();
                pdo.setId(Integer.parseInt(cursor.getString(0)));
                pdo.setLoadId(Integer.parseInt(cursor.getString(1)));
                pdo.setApptNum(cursor.getString(2));
                pdo.setCompany(cursor.getString(3));
                pdo.setStreet(cursor.getString(4));
                pdo.setCity(cursor.getString(5));
                pdo.setState(cursor.getString(6));
                pdo.setZip(cursor.getString(7));
                pdo.setPhone(cursor.getString(8));
                pdo.setApptTime(cursor.getString(9));
                pdo.setParking(Integer.parseInt(cursor.getString(10)));
                pdo.setStartTime(Long.parseLong(cursor.getString(11)));
                pdo.setEndTime(Long.parseLong(cursor.getString(12)));
                pdo.setType(Integer.parseInt(cursor.getString(13)));
                pdo.setCompleted(Integer.parseInt(cursor.getString(14)));
                pdo.setNote(cursor.getString(15));
                pdo.setFirstFinal(Integer.parseInt(cursor.getString(16)));
                
                pdosList.add(pdo);
            } while (cursor.moveToNext());
        }
        
        cursor.close();
        db.close();
        return pdosList;
	}
	
	/**
	 * Backs a company search: returns at most five PDOs whose company contains the query text, one
	 * per distinct company, in A to Z order.
	 */
	public List searchPdoCompanies(String query) {
		List pdosList = new ArrayList();
		String selectQuery = "";
        selectQuery += "SELECT *  FROM " + TABLE_PDOS; 
        selectQuery += " WHERE " + KEY_COMPANY + " LIKE ?";
        // With GROUP BY and SELECT *, SQLite returns one row per company, and which row's other
        // columns come back is up to SQLite.
        selectQuery += " GROUP BY " + KEY_COMPANY;
        selectQuery += " ORDER BY " + KEY_COMPANY + " ASC";
        // Offset 0, limit 5: only the first five companies in sorted order.
        selectQuery += " LIMIT 0,5";

        SQLiteDatabase db = this.getWritableDatabase();
        // The query is bound and wrapped in % wildcards, so "ac" matches "Acme" and "Stack";
        // SQLite LIKE ignores ASCII case, and % or _ typed in the query still act as wildcards.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{"%" + query + "%"});
 
        if (cursor.moveToFirst()) {
            do {
            	Shipment pdo = new Shipment();
                pdo.setId(Integer.parseInt(cursor.getString(0)));
                pdo.setLoadId(Integer.parseInt(cursor.getString(1)));
                pdo.setApptNum(cursor.getString(2));
                pdo.setCompany(cursor.getString(3));
                pdo.setStreet(cursor.getString(4));
                pdo.setCity(cursor.getString(5));
                pdo.setState(cursor.getString(6));
                pdo.setZip(cursor.getString(7));
                pdo.setPhone(cursor.getString(8));
                pdo.setApptTime(cursor.getString(9));
                pdo.setParking(Integer.parseInt(cursor.getString(10)));
                pdo.setStartTime(Long.parseLong(cursor.getString(11)));
                pdo.setEndTime(Long.parseLong(cursor.getString(12)));
                pdo.setType(Integer.parseInt(cursor.getString(13)));
                pdo.setCompleted(Integer.parseInt(cursor.getString(14)));
                pdo.setNote(cursor.getString(15));
                pdo.setFirstFinal(Integer.parseInt(cursor.getString(16)));
                
                pdosList.add(pdo);
            } while (cursor.moveToNext());
        }
        
        cursor.close();
        db.close();
        return pdosList;
	}
	
	/**
	 * Clears every PDO row and always reports true, like deleteAllLoads.
	 */
	public boolean deleteAllPdos() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DELETE FROM " + TABLE_PDOS);
		return true;		
	}
	
	/**
	 * Reads only the completed column of one load; any nonzero value counts as completed.
	 */
	public boolean isLoadCompleted(int id) {
		SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT " + KEY_COMPLETED + " FROM " + TABLE_LOADS + " WHERE " + KEY_ID + " = " + id, null);
        int completed = 0;
    	if (cursor != null) {
            cursor.moveToFirst();
            completed = cursor.getInt(0);
    	}
    	cursor.close();
    	db.close(); 
    	return (completed == 0 ? false : true);
	}
	
	/**
	 * Unlike findPdoByCompany there is no catch here, so an id with no row makes getString throw
	 * to the caller. The cursor positions follow the projection below, not the table order.
	 */
	public LoadEntry getLoadById(int id) {
		SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_LOADS, new String[]
        		{KEY_ID, KEY_ENTRY_DATE, KEY_EMPTY_MILES, KEY_PAID_MILES,
    			KEY_COMPLETED, KEY_EMPTY_START_MILEAGE, KEY_LOADED_START_MILEAGE,
    			KEY_END_OFTRIP_MILEAGE, KEY_LOAD_NUM, KEY_TRAILER_NUM,
    			KEY_BOL_NUM, KEY_COMMENTS}, KEY_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();
    	LoadEntry load = new LoadEntry(
    			Integer.parseInt(cursor.getString(0)),
    			Long.parseLong(cursor.getString(1)),
    			Integer.parseInt(cursor.getString(2)),
    			Integer.parseInt(cursor.getString(3)),
    			Integer.parseInt(cursor.getString(4)),
    			Integer.parseInt(cursor.getString(5)),
    			Integer.parseInt(cursor.getString(6)),
    			Integer.parseInt(cursor.getString(7)),
    			cursor.getString(8),
    			cursor.getString(9),
    			cursor.getString(10),
    			cursor.getString(11)
    	);
        cursor.close();
        db.close(); 
        return load;
	}
	
	/**
	 * Removes only the load row; its PDOs stay until deletePdosByLoad is called with the same id.
	 * Returns the number of rows deleted.
	 */
	public int deleteLoad(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(
	            		TABLE_LOADS, 
	            		KEY_ID + " = ?",
	            		new String[]{String.valueOf(id)}
	               );		
	}
	
	/**
	 * Always writes 1, so this can mark a PDO completed but cannot clear it.
	 */
	public boolean markPdoCompleted(int pdoId) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues args = new ContentValues();
		args.put(KEY_COMPLETED, 1);
		return (db.update(TABLE_PDOS, args, KEY_ID + "=" + pdoId, null) > 0);
	}
	
	/**
	 * Stamps arrived with AppUtils.now(); isPdoArrived then reads it as arrived as long as that
	 * value is nonzero.
	 */
	public boolean setPdoArrived(int pdoId) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues args = new ContentValues();
		args.put(KEY_ARRIVED, AppUtils.now());
		return (db.update(TABLE_PDOS, args, KEY_ID + "=" + pdoId, null) > 0);
	}
	
	/**
	 * Counterpart of setPdoArrived for the departed column, read back by isPdoDeparted.
	 */
	public boolean setPdoDeparted(int pdoId) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues args = new ContentValues();
		args.put(KEY_DEPARTED, AppUtils.now());
		return (db.update(TABLE_PDOS, args, KEY_ID + "=" + pdoId, null) > 0);
	}
	
	/**
	 * Reads one PDO by id, mapping positions from the projection below. A missing id throws from
	 * getString, since there is no fallback like the one in findPdoByCompany.
	 */
	public Shipment getPdoById(int pdoId) {
		SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_PDOS, new String[]
        		{KEY_ID, KEY_LID, KEY_APPT_NUM, KEY_COMPANY, KEY_STREET,
    			KEY_CITY, KEY_STATE, KEY_ZIP, KEY_PHONE, KEY_APPT_TIME,
    			KEY_PARKING, KEY_ARRIVED, KEY_DEPARTED, KEY_TYPE_STATE,
    			KEY_COMPLETED, KEY_COMMENTS, KEY_FIRSTFINAL}, KEY_ID + "=?",
                new String[] { String.valueOf(pdoId) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();
        
        Shipment pdo = new Shipment(
    			Integer.parseInt(cursor.getString(0)),
    			Integer.parseInt(cursor.getString(1)),
    			cursor.getString(2),
    			cursor.getString(3),
    			cursor.getString(4),
    			cursor.getString(5),
    			cursor.getString(6),
    			cursor.getString(7),
    			cursor.getString(8),
    			cursor.getString(9),
    			Integer.parseInt(cursor.getString(10)),
    			Long.parseLong(cursor.getString(11)),
    			Long.parseLong(cursor.getString(12)),
    			Integer.parseInt(cursor.getString(13)),
    			Integer.parseInt(cursor.getString(14)),
    			cursor.getString(15),
    			Integer.parseInt(cursor.getString(16))
    	);
        
        cursor.close();
        db.close(); 
        return pdo;
	}
	
	/**
	 * Reads only the PDO's completed flag; nonzero means completed, as written by markPdoCompleted
	 * or updatePdo.
	 */
	public boolean isPdoCompleted(int id) {
		SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT " + KEY_COMPLETED + " FROM " + TABLE_PDOS + " WHERE " + KEY_ID + " = " + id, null);
        int completed = 0;
    	if (cursor != null) {
            cursor.moveToFirst();
            completed = cursor.getInt(0);
    	}
    	cursor.close();
    	db.close(); 
    	return (completed == 0 ? false : true);
	}
	
	/**
	 * The arrived column holds the time stamp from setPdoArrived, read here as an int; zero is
	 * taken as not yet arrived.
	 */
	public boolean isPdoArrived(int id) {
		SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT " + KEY_ARRIVED + " FROM " + TABLE_PDOS + " WHERE " + KEY_ID + " = " + id, null);
        int arrived = 0;
    	if (cursor != null) {
            cursor.moveToFirst();
            arrived = cursor.getInt(0);
    	}
    	cursor.close();
    	db.close(); 
    	return (arrived == 0 ? false : true);
	}
	
	/**
	 * Same check as isPdoArrived but on the departed column that setPdoDeparted fills.
	 */
	public boolean isPdoDeparted(int id) {
		SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT " + KEY_DEPARTED + " FROM " + TABLE_PDOS + " WHERE " + KEY_ID + " = " + id, null);
        int departed = 0;
    	if (cursor != null) {
            cursor.moveToFirst();
            departed = cursor.getInt(0);
    	}
    	cursor.close();
    	db.close(); 
    	return (departed == 0 ? false : true);
	}
	
	/**
	 * A phone string of length zero means no phone is stored; any other text, even spaces, counts
	 * as present.
	 */
	public boolean hasPdoPhone(int id) {
		SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT " + KEY_PHONE + " FROM " + TABLE_PDOS + " WHERE " + KEY_ID + " = " + id, null);
        String phoneStr = "";
    	if (cursor != null) {
            cursor.moveToFirst();
            phoneStr = cursor.getString(0);
    	}
    	cursor.close();
    	db.close(); 
    	return (phoneStr.isEmpty() ? false : true);
	}
	
	/**
	 * The address counts as present only when street, city, state and zip are all non-empty.
	 * Example: a filled city, state and zip with an empty street gives false.
	 */
	public boolean hasPdoAddress(int id) {
		SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT " + KEY_STREET + ", " + KEY_CITY + ", " + KEY_STATE + ", " + KEY_ZIP
        		+ " FROM " + TABLE_PDOS + " WHERE " + KEY_ID + " = " + id, null);
        String street = "";
        String city = "";
        String state = "";
        String zip = "";
    	if (cursor != null) {
            cursor.moveToFirst();
            street = cursor.getString(0);
            city = cursor.getString(1);
            state = cursor.getString(2);
            zip = cursor.getString(3);
    	}
    	cursor.close();
    	db.close(); 
    	return ((street.isEmpty() || city.isEmpty() || state.isEmpty() || zip.isEmpty()) ? false : true);
	}
	
	public int deletePdo(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(
	            		TABLE_PDOS, 
	            		KEY_ID + " = ?",
	            		new String[]{String.valueOf(id)}
	               );
	}
	
	/**
	 * Removes every PDO whose lid equals the load id and returns how many were deleted; pair it
	 * with deleteLoad to drop a load and its PDOs together.
	 */
	public int deletePdosByLoad(int loadId) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(
	            		TABLE_PDOS, 
	            		KEY_LID + " = ?",
	            		new String[]{String.valueOf(loadId)}
	               );
	}
	
}
