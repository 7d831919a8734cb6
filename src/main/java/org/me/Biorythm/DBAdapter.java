/*
 * Stores people and their dated biorhythm scores in an SQLite database with two tables: persons,
 * with a name and a birthday in epoch milliseconds, and score, whose rows name their person by the
 * name text rather than by the person id. The inner helper creates or upgrades the schema the
 * first time open() asks for a writable database. The adapter's methods then read and change rows
 * through the db field that open() sets. Because db stays null until open() runs, every call needs
 * a prior open(), and callers close afterwards. Query methods hand back cursors that the caller
 * closes.
 */
package org.me.Biorythm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DBAdapter {
    //Define KEYs

    public static final String KEY_PERSONID = "_id";
    public static final String KEY_NAME = "name";
    public static final String KEY_BIRTHDAY = "birthday";
    public static final String KEY_BIRTHDAYLONG = "birthdaylong";
    public static final String KEY_SCOREID = "_id";
    /**
     * Score rows hold the person's name here. deleteAllScores, getAllScoresForName,
     * getAllScoresForNameA and scoreExist all select on it, so this text is the only link between
     * a score and its person.
     */
    public static final String KEY_SCORENAME = "name";
    /**
     * The score's day as epoch milliseconds. The list queries sort on it and scoreExist compares
     * it for exact equality.
     */
    public static final String KEY_SCOREDATELONG = "datelong";
    public static final String KEY_FYSICAL = "fysical";
    public static final String KEY_EMOTIONAL = "emotional";
    public static final String KEY_INTELLECTUAL = "intellectual";
    public static final String KEY_SYSTEMSCORE = "systemscore";
    public static final String KEY_USERSCORE = "userscore";
    public static final String KEY_REMARK = "remark";
    private static final String TAG = "DBAdapter";
    private static final String DATABASE_NAME = "MyDB";
    private static final String TABLE_PERSONS = "persons";
    private static final String TABLE_SCORE = "score";
    /**
     * The "if not exists" lets onCreate run again from onUpgrade without failing, so existing
     * persons rows survive an upgrade.
     */
    private static final String TABLE_PERSONS_CREATE =
            "create table if not exists persons ("
                    + "_id integer primary key autoincrement, "
                    + "name text not null, "
                    + "birthday text, "
                    + "birthdaylong numeric);";
    /**
     * This has no "if not exists", so it only succeeds when no score table is present; onUpgrade
     * drops the table before calling onCreate. The date text column is never written by
     * insertScore or updateScore.
     */
    private static final String TABEL_SCORE_CREATE = "CREATE TABLE score ("
            + "_id INTEGER PRIMARY KEY, "
            + "name TEXT, "
            + "date TEXT, "
            + "datelong NUMERIC, "
            + "fysical NUMERIC, "
            + "emotional NUMERIC, "
            + "intellectual NUMERIC, "
            + "systemscore NUMERIC, "
            + "userscore NUMERIC, "
            + "remark TEXT);";
    private static final String CREATE_nameIdx =
            "CREATE INDEX nameIdx ON score(name ASC)";
    private static final String CREATE_dateIdx =
            "CREATE INDEX dateIdx ON score(date ASC)";
    /**
     * The descending order matches the "datelong DESC" sort used by getAllScoresForName.
     */
    private static final String CREATE_datelongIdx =
            "CREATE INDEX datelongIdx ON score(datelong DESC)";
    /**
     * SQLiteOpenHelper compares this with the version stored in the database file; raising it
     * makes the next open() run onUpgrade, which drops every score.
     */
    private static int DATABASE_VERSION = 3;
    /**
     * Static, so the flag that onUpgrade sets outlives the adapter that ran it. getConversion
     * clears it.
     */
    private static boolean conversion = false;
    private final Context context;
    /**
     * Built once per adapter; the database itself is only opened by open().
     */
    private DatabaseHelper DBHelper;
    private SQLiteDatabase db;

    public DBAdapter(Context ctx) {
        this.context = ctx;
        DBHelper = new DatabaseHelper(context);
    }

    /**
     * True once after a schema upgrade ran in this process, so the persons are converted once.
     */
    public boolean getConversion() {
        // Read-and-clear: after one upgrade the first call returns true and every later call
        // returns false until another upgrade runs.
        boolean result = conversion;
        conversion = false;
        return result;
    }

    //---opens the database---
    public DBAdapter open() throws SQLException {
        // On a fresh install this runs onCreate, and when the stored version is lower than
        // DATABASE_VERSION it runs onUpgrade, before returning the database.
        db = DBHelper.getWritableDatabase();
        return this;
    }

    //---closes the database---    
    public void close() {
        // Closes the database that open() obtained; a later open() fetches it again from the
        // helper.
        DBHelper.close();
    }

    //---insert a person into the database---
    public long insertPerson(String name, long birthdayLong) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_NAME, name);
        // The birthday text column always gets "-"; the real date lives only in birthdaylong.
        initialValues.put(KEY_BIRTHDAY, "-");
        initialValues.put(KEY_BIRTHDAYLONG, birthdayLong);
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert failed.
        return db.insert(TABLE_PERSONS, null, initialValues);
    }

    //---insert a score into the database---
    public long insertScore(String name, long Date, double Fysical, double Emotional, double Intellectual, int SystemScore, int Userscore, String Remark) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_SCORENAME, name);
        initialValues.put(KEY_SCOREDATELONG, Date);
        initialValues.put(KEY_FYSICAL, Fysical);
        initialValues.put(KEY_EMOTIONAL, Emotional);
        initialValues.put(KEY_INTELLECTUAL, Intellectual);
        initialValues.put(KEY_SYSTEMSCORE, SystemScore);
        initialValues.put(KEY_USERSCORE, Userscore);
        initialValues.put(KEY_REMARK, Remark);
        // The _id column is an INTEGER PRIMARY KEY, so SQLite assigns it; the return value is that
        // id or -1.
        return db.insert(TABLE_SCORE, null, initialValues);
    }

    //---updates a score---
    public boolean updateScore(long rowId, String name, long datelong, double fysical, double emotional,
                               double intellectual, int systemscore, int userscore, String remark) {
        ContentValues args = new ContentValues();
        args.put(KEY_SCORENAME, name);
        args.put(KEY_SCOREDATELONG, datelong);
        args.put(KEY_FYSICAL, fysical);
        args.put(KEY_EMOTIONAL, emotional);
        args.put(KEY_INTELLECTUAL, intellectual);
        args.put(KEY_SYSTEMSCORE, systemscore);
        args.put(KEY_USERSCORE, userscore);
        args.put(KEY_REMARK, remark);
        // The row id is concatenated into the where clause. The result is true when at least one
        // row was changed and false when no row has that id.
        return db.update(TABLE_SCORE, args,
                KEY_SCOREID + "=" + rowId, null) > 0;
    }

    //---deletes a particular person---
    public boolean deletePerson(long rowId) {
        // Removes only the persons row; score rows that carry this person's name are left in
        // place.
        return db.delete(TABLE_PERSONS, KEY_PERSONID + "="
                + rowId, null) > 0;
    }

    //---deletes a particular score---
    public boolean deleteScore(long rowId) {
        return db.delete(TABLE_SCORE, KEY_SCOREID + "="
                + rowId, null) > 0;
    }

    //---deletes all scores for a particular name
    public int deleteAllScores(String name) {
        // Returns the number of rows removed, 0 when the name has no scores.
        return db.delete(TABLE_SCORE, KEY_SCORENAME + " = ?",
                new String[]{String.valueOf(name)});
    }

    //---retrieves all the persons---
    public Cursor getAllPersons() {
        // Sorted by name, so list screens get persons alphabetically without sorting themselves.
        return db.query(TABLE_PERSONS, new String[]{
                KEY_PERSONID,
                KEY_NAME,
                KEY_BIRTHDAY,
                KEY_BIRTHDAYLONG}, null, null, null, null,
                KEY_NAME);
    }

    //---retrieves all the scores for a name---
    public Cursor getAllScoresForName(String name) {
        // Callers read by position: 0 systemscore, 1 userscore, 2 _id, 3 datelong, 4 remark;
        // ListScoresg.addScoreToList depends on this order. Newest scores come first.
        return db.query(TABLE_SCORE, new String[]{
                KEY_SYSTEMSCORE,
                KEY_USERSCORE,
                KEY_SCOREID,
                KEY_SCOREDATELONG,
                KEY_REMARK
        }, KEY_SCORENAME + " = ?", new String[]{String.valueOf(name)}, null, null, KEY_SCOREDATELONG + " DESC");
    }

    //---retrieves all the scores for a name in ascending order---
    public Cursor getAllScoresForNameA(String name) {
        // Same first five columns as getAllScoresForName plus the three rhythm values at positions
        // 5 to 7, in oldest-first order.
        return db.query(TABLE_SCORE, new String[]{
                KEY_SYSTEMSCORE,
                KEY_USERSCORE,
                KEY_SCOREID,
                KEY_SCOREDATELONG,
                KEY_REMARK,
                KEY_FYSICAL,
                KEY_EMOTIONAL,
                KEY_INTELLECTUAL,}, KEY_SCORENAME + " = ?", new String[]{String.valueOf(name)}, null, null, KEY_SCOREDATELONG + " ASC");
    }

    //---retrieves a particular score of a person---
    public Cursor getScore(long rowId) throws SQLException {
        // Column positions are relied on by ListScoresg.showScore: 2 fysical, 3 emotional, 4
        // intellectual, 5 systemscore, 6 datelong.
        Cursor mCursor =
                db.query(true, TABLE_SCORE, new String[]{
                                KEY_USERSCORE,
                                KEY_REMARK,
                                KEY_FYSICAL,
                                KEY_EMOTIONAL,
                                KEY_INTELLECTUAL,
                                KEY_SYSTEMSCORE,
                                KEY_SCOREDATELONG}, KEY_SCOREID + "=" + rowId, null,
                        null, null, null, null);
        if (mCursor != null) {
            // The return value of moveToFirst is ignored; when no row matches, the cursor is
            // simply empty, so callers check getCount before reading.
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    //---retrieves a particular person---
    public Cursor getPerson(long rowId) throws SQLException {
        Cursor mCursor =
                db.query(true, TABLE_PERSONS, new String[]{
                                KEY_PERSONID,
                                KEY_NAME,
                                KEY_BIRTHDAY,
                                KEY_BIRTHDAYLONG}, KEY_PERSONID + "=" + rowId, null,
                        null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    //---retrieves a particular person for name---
    public Cursor getPersonForName(String sName) throws SQLException {
        Cursor mCursor =
                db.query(true, TABLE_PERSONS, new String[]{
                                KEY_PERSONID,
                                KEY_NAME,
                                KEY_BIRTHDAY,
                                KEY_BIRTHDAYLONG}, KEY_NAME + " = ?", new String[]{String.valueOf(sName)},
                        null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    //---checks if score exist for a person and date---
    public Cursor scoreExist(String sName, long lngDate) throws SQLException {
        Cursor mCursor =
                db.query(TABLE_SCORE, new String[]{
                                KEY_SCOREID,
                                KEY_SCORENAME,
                                KEY_SCOREDATELONG}, KEY_SCORENAME + "= ?"
                                + " AND " + KEY_SCOREDATELONG + "= '" + lngDate + "'", new String[]{String.valueOf(sName)},
                        null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    //---checks if a score exists for an ID---
    public Cursor scoreIDExist(long lngID) throws SQLException {
        Cursor mCursor =
                db.query(TABLE_SCORE, new String[]{
                                KEY_SCOREID}, KEY_SCOREID + "= '" + lngID + "'", null,
                        null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }


    //---updates a person---
    public boolean updatePerson(long rowId, String name, long birthdayLong) {
        ContentValues args = new ContentValues();
        args.put(KEY_NAME, name);
        args.put(KEY_BIRTHDAY, "-");
        args.put(KEY_BIRTHDAYLONG, birthdayLong);
        // Changes name and birthday together; score rows keyed on the old name are not renamed.
        return db.update(TABLE_PERSONS, args,
                KEY_PERSONID + "=" + rowId, null) > 0;
    }

    //---updates a person---
    public boolean updatePersonlong(long rowId, String name, long birthdayLong) {
        // Writes the same three columns as updatePerson.
        ContentValues args = new ContentValues();
        args.put(KEY_NAME, name);
        args.put(KEY_BIRTHDAY, "-");
        args.put(KEY_BIRTHDAYLONG, birthdayLong);
        return db.update(TABLE_PERSONS, args,
                KEY_PERSONID + "=" + rowId, null) > 0;
    }

    //---converts a string date to a Date object---
    public Date strDate2dtDate(String strDate, Context context) throws ParseException {
        // Uses the device's medium date format from its locale settings, so the string must be in
        // that format, such as one produced by the same formatter.
        DateFormat dateFormat = android.text.format.DateFormat.getMediumDateFormat(context);
        Date dtd = null;
        try {
            dtd = dateFormat.parse(strDate);
        } catch (android.net.ParseException ex) {
            Logger.getLogger(Score.class.getName()).log(Level.SEVERE, null, ex);
        }
        return dtd;
    }


    /**
     * ********* private class **********
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            // Passing DATABASE_VERSION here is what makes SQLiteOpenHelper choose between
            // onCreate, onUpgrade or neither on open.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Each statement has its own try block, so a failure in one, such as a table that
            // already exists, is logged and the rest still run.
            try {
                db.execSQL(TABLE_PERSONS_CREATE);
            } catch (SQLException ex) {
                Logger.getLogger(Score.class.getName()).log(Level.SEVERE, null, ex);
            }
            try {
                db.execSQL(TABEL_SCORE_CREATE);
            } catch (SQLException ex) {
                Logger.getLogger(Score.class.getName()).log(Level.SEVERE, null, ex);
            }
            try {
                db.execSQL(CREATE_nameIdx);
            } catch (SQLException ex) {
                Logger.getLogger(Score.class.getName()).log(Level.SEVERE, null, ex);
            }
            try {
                db.execSQL(CREATE_datelongIdx);
            } catch (SQLException ex) {
                Logger.getLogger(Score.class.getName()).log(Level.SEVERE, null, ex);
            }

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion,
                              int newVersion) {
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                    + newVersion);
            // Dropping score first lets onCreate recreate it, since its create statement has no
            // "if not exists"; all stored scores are lost here.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_SCORE);
            // This adds birthdaylong to persons rows created before the column existed. onCreate
            // then leaves persons as it is.
            db.execSQL("ALTER TABLE persons ADD COLUMN "
                    + KEY_BIRTHDAYLONG + " NUMERIC;");
            onCreate(db);
            // Set after the schema work, so getConversion reports true only once the new
            // birthdaylong column is in place.
            conversion = true;

        }
    }
}
