/*
 * Tests the main screen: its default dates, its date pickers, the extras it passes to the chart,
 * its menu, the birthday and name it keeps between starts, its help screen and its upgrade of an
 * older database. The date, text and pick helpers are reused by the other test classes to read
 * displayed dates and fill in pickers.
 */
package org.me.Biorythm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.DateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Uses the default medium date format, which is how the tests compare the dates that the
     * screens display.
     */
    static String date(int year, int month, int day) {
        return DateFormat.getDateInstance().format(new GregorianCalendar(year, month, day).getTime());
    }

    /**
     * Fails with a ClassCastException if the id belongs to a view that is not a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Chooses a date in the date picker that the button opens. */
    static void pick(Activity activity, int button, int year, int month, int day) {
        activity.findViewById(button).performClick();
        // The click must show the picker at once, since the latest dialog is taken as the one it
        // opened.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the queued callbacks so that the display shows the chosen date before anyone reads
        // it.
        Screens.idle();
    }

    @Test
    public void showsDefaultBirthdayAndTodayAndStartsTheChart() {
        Activity main = Screens.launch();
        // With nothing stored, the birthday shown is 1 January 1970.
        assertEquals(date(1970, 0, 1), text(main, R.id.birthdayDisplay));
        assertEquals(DateFormat.getDateInstance().format(new Date()), text(main, R.id.targetdateDisplay));

        pick(main, R.id.pickBirthday, 1985, 2, 4);
        pick(main, R.id.pickTargetdate, 2020, 6, 9);
        assertEquals(date(1985, 2, 4), text(main, R.id.birthdayDisplay));
        assertEquals(date(2020, 6, 9), text(main, R.id.targetdateDisplay));

        main.findViewById(R.id.Biorhythm).performClick();
        Activity chart = Screens.follow(main);
        assertTrue(chart instanceof BioCanvas);
        Bundle extras = chart.getIntent().getExtras();
        assertEquals(1985, extras.getInt("mYearBirthday"));
        assertEquals(2, extras.getInt("mMonthBirthday"));
        // The target day of 9 July 2020 arrives as day 9.
        assertEquals(9, extras.getInt("mDayTargetday"));
        // A chart started from the main screen with no person chosen carries the name Default.
        assertEquals("Default", extras.getString("name"));
    }

    @Test
    public void menuOpensPersonsAndTodayResetsTheTargetDay() {
        Activity main = Screens.launch();
        pick(main, R.id.pickTargetdate, 2001, 0, 1);
        Screens.choose(main, R.id.today);
        assertEquals(DateFormat.getDateInstance().format(new Date()), text(main, R.id.targetdateDisplay));

        Screens.choose(main, R.id.person);
        assertTrue(Screens.follow(main) instanceof Persons);
    }

    @Test
    public void birthdayAndNameAreKeptForTheNextStart() {
        // Ann's chart is taken through pause, stop and destroy before the main screen launches
        // again, so whatever it stores on leaving is in place.
        Screens.close(ScoreTest.annsChart());
        Activity main = Screens.launch();
        assertEquals("Biorhythm of Ann", main.getTitle().toString());
        Screens.close(main);

        // A second launch after the main screen itself closes must still show Ann's name and
        // birthday.
        main = Screens.launch();
        assertEquals("Biorhythm of Ann", main.getTitle().toString());
        assertEquals(date(1985, 0, 4), text(main, R.id.birthdayDisplay));
    }

    @Test
    public void helpShowsTheHelpText() {
        Activity main = Screens.launch();
        Screens.choose(main, R.id.help);
        Activity help = Screens.follow(main);
        assertEquals("Help Biorhythm", help.getTitle().toString());
        // Collects every visible TextView under the decor view, so the help text may sit in any
        // nested view.
        String shown = Screens.texts(help.getWindow().getDecorView(), new StringBuilder()).toString();
        assertTrue(shown.contains(help.getString(R.string.helptext)));
    }

    @Test
    public void startUpgradesAVersion2DatabaseOnce() {
        // Builds the older database by hand before the app opens it: a persons table whose
        // birthday column holds text.
        SQLiteDatabase old = Screens.context().openOrCreateDatabase("MyDB", 0, null);
        old.execSQL("create table persons (_id integer primary key autoincrement, "
                + "name text not null, birthday text)");
        ContentValues ann = new ContentValues();
        ann.put("name", "Ann");
        // Ann's birthday is written in the device's medium date format; Bob's text cannot be read
        // as a date.
        ann.put("birthday", android.text.format.DateFormat.getMediumDateFormat(Screens.context())
                .format(new GregorianCalendar(1985, 2, 4).getTime()));
        old.insert("persons", null, ann);
        ContentValues bob = new ContentValues();
        bob.put("name", "Bob");
        bob.put("birthday", "someday");
        old.insert("persons", null, bob);
        // Marks the database as version 2 so that the app's start finds an older database to
        // upgrade.
        old.setVersion(2);
        old.close();

        Screens.launch();
        // A second start in the same process must not convert the converted rows again.
        Screens.launch();

        DBAdapter db = new DBAdapter(Screens.context()).open();
        Cursor person = db.getPersonForName("Ann");
        // Column 3 holds the converted birthday as milliseconds at local midnight of 4 March 1985.
        assertEquals(new GregorianCalendar(1985, 2, 4).getTimeInMillis(), person.getLong(3));
        // A date that can't be read is left unconverted, not taken from the person before.
        assertTrue(db.getPersonForName("Bob").isNull(3));
        // The upgrade gives Ann no scores.
        assertEquals(0, db.getAllScoresForName("Ann").getCount());
        db.close();
    }
}
