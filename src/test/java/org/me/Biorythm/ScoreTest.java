/*
 * Tests the score screen for a person's day: the cycle values and system score it shows, saving
 * and updating the user's own score and remark, stepping a day forward or back, showing stored
 * scores and the correlation line. Each score screen is opened from Ann's chart through the
 * chart's menu, and each step forward or back finishes one score screen and starts the next. The
 * annsChart helper gives the other test classes a named person with a known chart.
 */
package org.me.Biorythm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.NumberFormat;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class ScoreTest {

    /** The chart of Ann, born 4 January 1985, on 9 February 2020, opened from the persons list. */
    static BioCanvas annsChart() {
        // Ann's chart on 9 February 2020, the day the chart tests also use.
        return annsChart(2020, 1, 9);
    }

    static BioCanvas annsChart(int year, int month, int day) {
        Activity main = Screens.launch();
        // The target date is picked on the main screen before the persons list opens, so Ann's
        // chart starts on that date.
        MainScreenTest.pick(main, R.id.pickTargetdate, year, month, day);
        Screens.choose(main, R.id.person);
        Persons persons = (Persons) Screens.follow(main);
        PersonsTest.add(persons, "Ann", 1985, 0, 4);
        persons.getListView().performItemClick(null, 0, 0);
        return (BioCanvas) Screens.follow(persons);
    }

    static Score score(BioCanvas chart) {
        Screens.choose(chart, R.id.score);
        return (Score) Screens.follow(chart);
    }

    /**
     * The values are physical, emotional, intellectual and system score, in that order; fewer than
     * four throws ArrayIndexOutOfBoundsException.
     */
    static void assertValues(Activity score, String date, String... values) {
        assertEquals(date, MainScreenTest.text(score, R.id.TextView02b));
        assertEquals(values[0], MainScreenTest.text(score, R.id.TextView03b));
        assertEquals(values[1], MainScreenTest.text(score, R.id.TextView04b));
        assertEquals(values[2], MainScreenTest.text(score, R.id.TextView05b));
        assertEquals(values[3], MainScreenTest.text(score, R.id.TextView06b));
    }

    static long day(int year, int month, int day) {
        // Local midnight of the date in milliseconds, the form in which the tests store score
        // dates.
        return new GregorianCalendar(year, month, day).getTimeInMillis();
    }

    @Test
    public void savesTheUsersScoreAndUpdatesItOnTheSameDay() {
        BioCanvas chart = annsChart();
        Score score = score(chart);
        assertEquals("Score Ann", score.getTitle().toString());
        assertValues(score, MainScreenTest.date(2020, 1, 9), "0.63", "-0.78", "0.1", "5");
        assertEquals(score.getString(R.string.txtNoCorrelation), MainScreenTest.text(score, R.id.TextView07b));
        assertEquals("Save", MainScreenTest.text(score, R.id.btnScoreSave));
        Spinner spinner = score.findViewById(R.id.scorespinner);
        // The spinner starts at position 4, one below the system score of 5.
        assertEquals(4, spinner.getSelectedItemPosition());

        // Position 7 stands for a user score of 8.
        spinner.setSelection(7);
        // Lets the spinner's selection callback run before saving.
        Screens.idle();
        ((EditText) score.findViewById(R.id.textView9)).setText("fine day");
        score.findViewById(R.id.btnScoreSave).performClick();
        assertEquals("Score " + MainScreenTest.date(2020, 1, 9) + " saved", ShadowToast.getTextOfLatestToast());
        // Saving a new score finishes the screen, whereas the update below leaves it open.
        assertTrue(score.isFinishing());

        Score again = score(chart);
        assertEquals("Update", MainScreenTest.text(again, R.id.btnScoreSave));
        assertEquals("fine day", MainScreenTest.text(again, R.id.textView9));
        spinner = again.findViewById(R.id.scorespinner);
        assertEquals(7, spinner.getSelectedItemPosition());
        spinner.setSelection(2);
        Screens.idle();
        again.findViewById(R.id.btnScoreSave).performClick();
        assertEquals("Score " + MainScreenTest.date(2020, 1, 9) + " updated", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());

        DBAdapter db = new DBAdapter(again).open();
        Cursor scores = db.getAllScoresForName("Ann");
        // One row only: the update replaced the day's score instead of adding a second.
        assertEquals(1, scores.getCount());
        scores.moveToFirst();
        assertEquals(5, scores.getInt(0));
        // Column 0 keeps the system score 5; column 1 holds the user score 3, from spinner
        // position 2 plus 1.
        assertEquals(3, scores.getInt(1));
        db.close();
    }

    @Test
    public void nextAndLastShowTheChartsValuesOfTheFollowingAndPreviousDay() {
        Score score = score(annsChart());
        score.findViewById(R.id.btnScoreNext).performClick();
        assertTrue(score.isFinishing());
        // The chart counts 10 February 2020 as day 12821 of Ann's life.
        Activity next = Screens.follow(score);
        assertValues(next, MainScreenTest.date(2020, 1, 10), "0.4", "-0.62", "-0.1", "5");

        next.findViewById(R.id.btnScoreLast).performClick();
        assertValues(Screens.follow(next), MainScreenTest.date(2020, 1, 9), "0.63", "-0.78", "0.1", "5");
    }

    @Test
    public void nextAndLastStepOneDateAcrossDaylightSavingChanges() {
        Screens.inDaylightSavingZone(() -> {
            // 25 October 2020 has 25 hours, 29 March 2020 has 23.
            Score score = score(annsChart(2020, 9, 25));
            score.findViewById(R.id.btnScoreNext).performClick();
            assertEquals(MainScreenTest.date(2020, 9, 26), MainScreenTest.text(Screens.follow(score), R.id.TextView02b));
            // Likewise, 24 hours back from midnight of 30 March reaches 23:00 on 28 March, not 29
            // March.
            score = score(annsChart(2020, 2, 30));
            score.findViewById(R.id.btnScoreLast).performClick();
            assertEquals(MainScreenTest.date(2020, 2, 29), MainScreenTest.text(Screens.follow(score), R.id.TextView02b));
        });
    }

    @Test
    public void lastGoesOnBeforeTheBirthdayWithTheCyclesRunningBack() {
        // The target is 5 January 1985, a day after the birth, and each pass steps one day
        // earlier, down to 1 January.
        Activity score = score(annsChart(1985, 0, 5));
        for (int day = 4; day >= 1; day--) {
            score.findViewById(R.id.btnScoreLast).performClick();
            score = Screens.follow(score);
            assertEquals(MainScreenTest.date(1985, 0, day), MainScreenTest.text(score, R.id.TextView02b));
        }
        // The birthday counts as day 1, so 1 January is day -2: day 21 of the 23-day physical cycle.
        assertEquals(NumberFormat.getInstance().format(new BioCanvas().fysicalData[21]),
                MainScreenTest.text(score, R.id.TextView03b));
    }

    @Test
    public void lastOpensAStoredScoreWithItsStoredValues() {
        BioCanvas chart = annsChart();
        DBAdapter db = new DBAdapter(chart).open();
        // The stored values differ from what the chart would compute for 8 February, so the screen
        // must show the stored ones.
        db.insertScore("Ann", day(2020, 1, 8), 0.5, 0.25, -0.5, 9, 2, "");
        db.close();
        Score score = score(chart);
        score.findViewById(R.id.btnScoreLast).performClick();
        Activity last = Screens.follow(score);
        assertValues(last, MainScreenTest.date(2020, 1, 8), "0.5", "0.25", "-0.5", "9");
        // A day that already has a stored score offers Update instead of Save.
        assertEquals("Update", MainScreenTest.text(last, R.id.btnScoreSave));
    }

    @Test
    public void correlationNeedsMoreThanTwoScoresThatVary() {
        BioCanvas chart = annsChart();
        DBAdapter db = new DBAdapter(chart).open();
        // The arguments after the date are physical, emotional, intellectual, system score, user
        // score and remark.
        db.insertScore("Ann", day(2020, 1, 1), 0, 0, 0, 5, 5, "");
        db.insertScore("Ann", day(2020, 1, 2), 0, 0, 0, 7, 5, "");
        // Each call to score opens a new screen, so every check reads the database as it is at
        // that moment.
        assertEquals(chart.getString(R.string.txtNoCorrelation), MainScreenTest.text(score(chart), R.id.TextView07b));
        db.insertScore("Ann", day(2020, 1, 3), 0, 0, 0, 3, 5, "");
        // Three scores, but the user's do not vary.
        assertEquals(chart.getString(R.string.txtNoCorrelation), MainScreenTest.text(score(chart), R.id.TextView07b));
        // With this score the user's values vary: deviations from the means of 6 and 5.75 give 9
        // over the root of 20 times 6.75, about 0.7746, shown to three places.
        db.insertScore("Ann", day(2020, 1, 4), 0, 0, 0, 9, 8, "");
        db.close();
        // x = 5, 7, 3, 9 and y = 5, 5, 5, 8 give 0.775 (n = 4).
        assertEquals("0.775 (n = 4)", MainScreenTest.text(score(chart), R.id.TextView07b));
    }
}
