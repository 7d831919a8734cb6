/*
 * Runs the main screen, where the user picks a birth date and a target date and then opens the
 * biorhythm chart or the persons list, passing both dates as day, 0-based month and year plus a
 * person name in the intent extras. The dates live in int fields, and updateDisplay rebuilds both
 * date labels from them after every change. Preferences in "MyPrefsFile" carry the birthday and
 * name across sessions. onCreate also converts stored persons' text dates to milliseconds,
 * publishes the locale and the external files directory in static fields, and sets the target to
 * today.
 */
package org.me.Biorythm;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Biorythm extends Activity {

    /**
     * Target date parts with a 0-based month; onResume prefers saved target keys but falls back to
     * these values, and onStop clears those keys.
     */
    private int mMonthTargetday;
    private int mDayTargetday;
    private int mYearTargetday;

    static final int BIRTHDAY_DIALOG_ID = 0;
    static final int TARGETDAY_DIALOG_ID = 1;
    /**
     * Preference file shared by onResume, onStop and the "today" menu entry, separate from the
     * widgets' "WidgetPrefs".
     */
    public static final String PREFS_NAME = "MyPrefsFile";
    private SharedPreferences prefs;
    Date dtBirthday;
    Date dtTargetday;
    Calendar cBirthday;
    Calendar cTargetday;

    /**
     * Static so other classes can read them without a reference to this activity; filePath stays
     * null until this screen's onCreate has run in the process.
     */
    public static Locale locale;
    public static String filePath;

    private Button mBiorhythm, mPickBirthday, mPickTargetday;
    private TextView mBirthdayDisplay;
    private TextView mTargetdayDisplay;
    /**
     * Year 1970, month 0 and day 1 are also the fallbacks onResume uses when no birthday is saved;
     * month 0 is January in Calendar numbering.
     */
    private int mYearBirthday = 1970;
    private int mMonthBirthday = 0;
    private int mDayBirthday = 1;
    /**
     * "Default" marks a birthday not tied to a saved person; the title checks below add no name
     * for it.
     */
    private String name = "Default";
    DBAdapter db = new DBAdapter(this);

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ("Default".equals(name)) {
        } else {
            setTitle(getString(R.string.biorhythm) + " " +getString(R.string.txtvan) +" "+ name);
        }
        
        setContentView(R.layout.main);

        locale = Locale.getDefault();
        //Convert Table Persons
        ConvertTablePersons();
        
        // CSV export and import resolve their file names against this directory.
        filePath = this.getExternalFilesDir("").getPath();

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        
        // Sets the target to today before onResume reads the saved target keys, so today becomes
        // their fallback.
        findToday();

        mBirthdayDisplay = (TextView) findViewById(R.id.birthdayDisplay);
        mPickBirthday = (Button) findViewById(R.id.pickBirthday);
        mTargetdayDisplay = (TextView) findViewById(R.id.targetdateDisplay);
        mPickTargetday = (Button) findViewById(R.id.pickTargetdate);
        mBiorhythm = (Button) findViewById(R.id.Biorhythm);

        
        // add a click listener to the Biorhythm button
         mBiorhythm.setOnClickListener(new View.OnClickListener() {
             public void onClick(View v) {
                 // The chart screen gets both dates split into day, 0-based month and year plus
                 // the name, under the same keys AppWidget.onReceive uses.
                 Intent intent = new Intent(getString(R.string.intBioCanvas));
                 Bundle b = new Bundle();
                 b.putInt("mDayBirthday", mDayBirthday);
                 b.putInt("mMonthBirthday", mMonthBirthday);
                 b.putInt("mYearBirthday", mYearBirthday);
                 b.putInt("mDayTargetday", mDayTargetday);
                 b.putInt("mMonthTargetday", mMonthTargetday);
                 b.putInt("mYearTargetday", mYearTargetday);
                 b.putString("name", name);                
                 intent.putExtras(b);
                 startActivity(intent);
                 
             }
         });
         
        // add a click listener to the Birthday button
        mPickBirthday.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showDialog(BIRTHDAY_DIALOG_ID);
            }
        });

        // add a click listener to the Targetday button
        mPickTargetday.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showDialog(TARGETDAY_DIALOG_ID);
            }
        });

        

    }
    
    @Override
    public void onResume() {
        // Runs after onCreate and on every return to the screen, so saved values replace the field
        // defaults before the labels are redrawn; a name other than "Default" is added to the
        // title.
        super.onResume();
        // Restore preferences
        prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        mDayBirthday = prefs.getInt("DayBirthday", 1);
        mMonthBirthday = prefs.getInt("MonthBirthday", 0);
        mYearBirthday = prefs.getInt("YearBirthday", 1970);
        mDayTargetday=prefs.getInt("DayTargetday", mDayTargetday);
        mMonthTargetday=prefs.getInt("MonthTargetday", mMonthTargetday);
        mYearTargetday=prefs.getInt("YearTargetday", mYearTargetday);
        name = prefs.getString("name", name);
        if ("Default".equals(name)) {
        } else {
            setTitle(getString(R.string.biorhythm) + " " + getString(R.string.txtvan) +" "+ name);
        }
        updateDisplay();
    }



    /** Updates the date in the TextView */
    private void updateDisplay() {
        // GregorianCalendar takes the 0-based month the fields hold, so month 11 is December.
        cTargetday = new GregorianCalendar(mYearTargetday, mMonthTargetday, mDayTargetday);
        dtTargetday = cTargetday.getTime();
        String txtDate = DateFormat.getDateInstance().format(dtTargetday);
        mTargetdayDisplay.setText(txtDate);
        cBirthday = new GregorianCalendar(mYearBirthday, mMonthBirthday, mDayBirthday);
        dtBirthday = cBirthday.getTime();
        txtDate = DateFormat.getDateInstance().format(dtBirthday);
        mBirthdayDisplay.setText(txtDate
        );
    }

    /**
     * A hand-picked birthday no longer belongs to a saved person, so the name returns to "Default"
     * and the title loses its name; onStop then saves "Default".
     */
    private DatePickerDialog.OnDateSetListener mBirthdaySetListener =
            new DatePickerDialog.OnDateSetListener() {
               
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            mYearBirthday = year;
            mMonthBirthday = monthOfYear;
            mDayBirthday = dayOfMonth;
            name = "Default";
            setTitle(getString(R.string.biorhythm));
            updateDisplay();
        }
           
    };
     
    /**
     * Changes only the target, so the name and its title stay.
     */
    private DatePickerDialog.OnDateSetListener mTargetdaySetListener =
            new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            mYearTargetday = year;
            mMonthTargetday = monthOfYear;
            mDayTargetday = dayOfMonth;
            updateDisplay();
        }
    };

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case BIRTHDAY_DIALOG_ID:
                return new DatePickerDialog(this,
                        mBirthdaySetListener,
                        mYearBirthday, mMonthBirthday, mDayBirthday);
            case TARGETDAY_DIALOG_ID:
                return new DatePickerDialog(this,
                        mTargetdaySetListener,
                        mYearTargetday, mMonthTargetday, mDayTargetday);
        }
        return null;
    }

    @Override
    protected void onStop() {
        // We need an Editor object to make preference changes.
        super.onStop();
        // clear() drops every key in the file, including the target the "today" entry saved, so
        // only birthday and name persist; a fresh instance starts its target from findToday.
        prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.putInt("DayBirthday", mDayBirthday);
        editor.putInt("MonthBirthday", mMonthBirthday);
        editor.putInt("YearBirthday", mYearBirthday);
        editor.putString("name", name);

        // Commit the edits!
        editor.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater mi = getMenuInflater();
        mi.inflate(R.menu.bmenu, menu);
        return true;
    }
    
     @Override
     public boolean onOptionsItemSelected(MenuItem item) {
         
         Intent intent;
         // "person" hands the current dates and name to the persons screen; "today" resets the
         // target and saves it at once; other items go to the superclass.
         switch (item.getItemId()) {
             case R.id.person:
                 intent = new Intent(getString(R.string.intPersons));
                 Bundle b = new Bundle();
                 b.putInt("mDayBirthday", mDayBirthday);
                 b.putInt("mMonthBirthday", mMonthBirthday);
                 b.putInt("mYearBirthday", mYearBirthday);
                 b.putInt("mDayTargetday", mDayTargetday);
                 b.putInt("mMonthTargetday", mMonthTargetday);
                 b.putInt("mYearTargetday", mYearTargetday);
                 b.putString("name", name);                
                 intent.putExtras(b);
                 startActivity(intent);
                 return true;
            case R.id.today:
                findToday();
                updateDisplay();
                // These keys last only until the next onStop, whose clear() removes them.
                prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("DayTargetday", mDayTargetday);
                editor.putInt("MonthTargetday", mMonthTargetday);
                editor.putInt("YearTargetday", mYearTargetday);
                editor.commit();
                return true;
            case R.id.help:
                startActivity(new Intent(getString(R.string.intHelp)));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
     }
     /**
      * Runs on every creation of this screen but converts only when db.getConversion() returns
      * true; then each person row's text date in column 2 is parsed with this context and written
      * back as epoch milliseconds through updatePersonlong, keeping id and name. The database is
      * closed whether or not conversion ran.
      */
     private void ConvertTablePersons() {
        db.open();
        if (db.getConversion()) {
            Date d = null;
            Cursor c = db.getAllPersons();
            if (c.moveToFirst()) {
                do {
                    long id = c.getLong(0);
                    String pName = c.getString(1);
                    String txtDate = c.getString(2);
                    try {
                        d = db.strDate2dtDate(txtDate, this);
                        // A date that can't be read leaves the person unconverted.
                        long lngDate = d.getTime();
                        db.updatePersonlong(id, pName, lngDate);
                    } catch (ParseException ex) {
                        Logger.getLogger(Biorythm.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } while (c.moveToNext());
            }
            c.close();
        }
        db.close();
     }
     
     /**
      * Splits the current time into the target fields; Calendar.MONTH gives 0 to 11, the numbering
      * updateDisplay and DatePickerDialog both use.
      */
     private void findToday() {
        cTargetday = new GregorianCalendar();
        dtTargetday = new Date();
        cTargetday.setTime(dtTargetday);
        mYearTargetday = cTargetday.get(Calendar.YEAR);
        mMonthTargetday =cTargetday.get(Calendar.MONTH);
        mDayTargetday = cTargetday.get(Calendar.DAY_OF_MONTH);
     }
}
