/*
 * Lets the user enter a new person or edit an existing one: a name plus a birthday chosen in a
 * date picker dialog. If the launching intent carries extras, the screen edits the person with id
 * eID, starting from the name and birthday it received. Otherwise it creates a person, with the
 * start date taken from shared preferences, defaulting to 1 January 1970. updateDisplay turns the
 * year, month and day fields into dtBirthday, and Save stores dtBirthday's milliseconds through
 * DBAdapter before closing the screen.
 */
package org.me.Biorythm;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class PersonDetails extends Activity {
    public static final String PREFS_NAME = "MyPrefsFile";
    /**
     * Id passed to showDialog and matched in onCreateDialog.
     */
    static final int BIRTHDAY_DIALOG_ID = 0;
    Calendar cBirthday;
    Date dtBirthday;
    DBAdapter db = new DBAdapter(this);
    private TextView mBirthdayDisplay;
    private EditText mNameDisplay;
    private Button mPickBirthday;
    private Button mSave;
    private String strName;
    private String strBirthday;
    private int mYearBirthday;
    private int mMonthBirthday;
    private int mDayBirthday;
    private Bundle extras;
    private Long ID;
    private SharedPreferences prefs;


    /**
     * Stores the picked date and refreshes the display, which also recomputes dtBirthday used by
     * Save.
     */
    private DatePickerDialog.OnDateSetListener mBirthdaySetListener =
            new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    mYearBirthday = year;
                    mMonthBirthday = monthOfYear;
                    mDayBirthday = dayOfMonth;
                    updateDisplay();
                }


            };


    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calendar months are zero-based, so 1970, 0, 1 is 1 January 1970.
        mYearBirthday = 1970;
        mMonthBirthday = 0;
        mDayBirthday = 1;
        strName = "";
        setTitle(getString(R.string.txtpersondetails));
        setContentView(R.layout.details);
        // capture our View elements
        mNameDisplay = (EditText) findViewById(R.id.etName);
        mBirthdayDisplay = (TextView) findViewById(R.id.tvBirthdayDisplay);
        mPickBirthday = (Button) findViewById(R.id.btnPickBirthday);
        mSave = (Button) findViewById(R.id.btnSave);
        Bundle bl = getIntent().getExtras();
        // Whether extras exist decides later whether Save updates an existing person or inserts a
        // new one.
        extras = bl;
        if (bl != null) {
            mDayBirthday = bl.getInt("mDayBirthday");
            mMonthBirthday = bl.getInt("mMonthBirthday");
            mYearBirthday = bl.getInt("mYearBirthday");
            strName = bl.getString("eName");
            // The birthday arrives as epoch milliseconds under eDate and is formatted to text,
            // then parsed back below to get year, month and day.
            strBirthday = DateFormat.getDateInstance().format(bl.getLong("eDate"));
            // Bundle.getLong returns 0 when eID is absent.
            ID = bl.getLong("eID");
            mNameDisplay.setText(strName);
            DateFormat dateinstance = DateFormat.getDateInstance();
            // If parsing fails, the day, month and year read from the extras above stay in effect.
            try {
                Date dt = dateinstance.parse(strBirthday);
                Calendar c = new GregorianCalendar();
                c.setTime(dt);
                mYearBirthday = c.get(Calendar.YEAR);
                mMonthBirthday = c.get(Calendar.MONTH);
                mDayBirthday = c.get(Calendar.DAY_OF_MONTH);

            } catch (ParseException ex) {
            }

        } else {
            // Only new persons get their start date from preferences; when a key is missing the
            // defaults give 1 January 1970.
            prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            // Restore preferences
            mDayBirthday = prefs.getInt("DayBirthday", 1);
            mMonthBirthday = prefs.getInt("MonthBirthday", 0);
            mYearBirthday = prefs.getInt("YearBirthday", 1970);
        }
        // display the current date
        updateDisplay();

        // add a click listener to the save button
        mSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // An empty name is refused with a message and the screen stays open.
                if (mNameDisplay.getText().length() == 0) { //if no name entered give message
                    Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.txtNoName), Toast.LENGTH_LONG);
                    toast.show();
                } else {
                    strName = mNameDisplay.getText().toString();
                    // dtBirthday is always set here, because updateDisplay runs in onCreate before
                    // this listener can fire.
                    strBirthday = DateFormat.getDateInstance().format(dtBirthday);
                    if (extras != null) {
                        db.open();
                        // The birthday is stored as epoch milliseconds; the result tells whether a
                        // row with this id was changed.
                        if (db.updatePerson(ID, strName, dtBirthday.getTime())) {
                            Toast toast = Toast.makeText(getApplicationContext(), strName + " " + getString(R.string.txtUpdated), Toast.LENGTH_SHORT);
                            toast.show();
                        } else {
                            Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.txtNotUpdated), Toast.LENGTH_SHORT);
                            toast.show();
                        }
                        db.close();


                    } else {
                        db.open();
                        // The new row id returned by insertPerson is not used, and the saved
                        // message appears whatever the outcome.
                        db.insertPerson(strName, dtBirthday.getTime());
                        db.close();
                        Toast toast = Toast.makeText(getApplicationContext(), strName + " " + getString(R.string.txtSaved), Toast.LENGTH_SHORT);
                        toast.show();
                    }
                    finish();
                }
            }
        });

        // add a click listener to the button
        mPickBirthday.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Android creates a managed dialog once per id through onCreateDialog and reuses
                // it on later calls.
                showDialog(BIRTHDAY_DIALOG_ID);
            }
        });
    }


    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case BIRTHDAY_DIALOG_ID:
                // The initial date is the one current at the first showDialog call; afterwards the
                // reused picker keeps its own last value.
                return new DatePickerDialog(this, mBirthdaySetListener, mYearBirthday, mMonthBirthday, mDayBirthday);

        }
        return null;
    }

    private void updateDisplay() {
        // Builds the date at local midnight from the three fields, so two saves of the same day
        // store the same milliseconds.
        cBirthday = new GregorianCalendar(mYearBirthday, mMonthBirthday, mDayBirthday);
        dtBirthday = cBirthday.getTime();
        mBirthdayDisplay.setText(
                DateFormat.getDateInstance().format(dtBirthday));

    }


}
