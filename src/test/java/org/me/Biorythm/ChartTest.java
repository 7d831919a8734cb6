/*
 * Drives the chart screen as a user would, through the main screen's two date pickers and its
 * chart button, and checks what the chart shows. The checks cover its layout, its age in days and
 * score, its background colour and drawn texts, swiping, its menu and a refused date. The chart
 * and draw helpers are shared with the other test classes. The daylight-saving case runs inside a
 * temporarily changed default time zone.
 */
package org.me.Biorythm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

import java.text.DateFormat;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class ChartTest {

    /** Opens the chart from the main screen for the two dates. */
    static BioCanvas chart(int year, int month, int day, int tYear, int tMonth, int tDay) {
        // Each chart starts from a fresh launcher screen, so it receives the intent and extras
        // that the main screen's button builds.
        Activity main = Screens.launch();
        // Months are zero-based as in GregorianCalendar, so 0 is January.
        MainScreenTest.pick(main, R.id.pickBirthday, year, month, day);
        MainScreenTest.pick(main, R.id.pickTargetdate, tYear, tMonth, tDay);
        // The click only records the start request; Screens.follow resolves that intent and starts
        // the chart.
        main.findViewById(R.id.Biorhythm).performClick();
        return (BioCanvas) Screens.follow(main);
    }

    @Test
    public void drawsTheCyclesAroundTheTargetDayInTheColourOfItsScore() {
        BioCanvas chart = chart(1985, 0, 4, 2020, 1, 9);
        RelativeLayout layout = chart.findViewById(R.id.biocanvasView);
        // The layout must hold exactly the drawing view first and the ad view second.
        assertEquals(2, layout.getChildCount());
        assertEquals(chart.drawView, layout.getChildAt(0));
        assertEquals(R.id.adView, layout.getChildAt(1).getId());

        // 35 years and 37 days, counting both the birthday and the target day.
        assertEquals(12820, chart.ageInDays);
        // Physical 0.63, emotional -0.78 and intellectual 0.1 give score 5.
        assertEquals(5, chart.getSystemScore(chart.ageInDays));
        // The colour is compared as exact RGB for the score of 5 asserted above.
        assertEquals(Color.rgb(255, 231, 163), ((ColorDrawable) chart.drawView.getBackground()).getColor());

        String drawn = draw(chart);
        DateFormat full = DateFormat.getDateInstance(DateFormat.FULL);
        // The trailing newline pins the end of each drawn text, so a text that only starts the
        // same way does not match.
        assertTrue(drawn, drawn.contains("Age: 12820 days\n"));
        // Dates are formatted with the default locale's FULL format, so the check holds in
        // whatever locale the tests run in.
        assertTrue(drawn, drawn.contains(full.format(new GregorianCalendar(1985, 0, 4).getTime()) + "\n"));
        assertTrue(drawn, drawn.contains(full.format(new GregorianCalendar(2020, 1, 9).getTime()) + "\n"));
        // These four texts must be drawn one right after another, in this order.
        assertTrue(drawn, drawn.contains("System score: 5\nPhysical\nEmotional\nIntellectual\n"));
        assertEquals("Biorhythm", chart.getTitle().toString());
    }

    @Test
    public void daysAreCountedWholeAcrossADaylightSavingChange() {
        // The zone is switched back even when an assertion inside fails.
        Screens.inDaylightSavingZone(() -> {
            // Summer time starts on 29 March 2020: 4 January to 4 July is 182 days, 183 counting both.
            assertEquals(183, chart(2020, 0, 4, 2020, 6, 4).ageInDays);
            // So close to the birthday the chart starts there and moves the target day on to the
            // middle of the screen: 14 April, 25 days after the birthday.
            assertEquals(25, chart(2020, 2, 20, 2020, 3, 1).ageInDays);
        });
    }

    /** Draws the chart and returns the texts that it drew, a line each. */
    static String draw(BioCanvas chart) {
        // The bitmap only gives the view somewhere to draw; Robolectric's shadow canvas records
        // each drawText call, and only those records are read.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        chart.drawView.draw(canvas);
        ShadowCanvas shadow = Shadow.extract(canvas);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
            texts.append(shadow.getDrawnTextEvent(i).text).append('\n');
        }
        return texts.toString();
    }

    @Test
    public void swipeMovesTheTargetDayOneDay() {
        BioCanvas chart = chart(1985, 0, 4, 2020, 1, 9);
        // Moving left from x 200 to x 150 steps one day later, 12820 to 12821; the two swipes to
        // the right then step back to 12819.
        swipe(chart, 200, 150);
        assertEquals(12821, chart.ageInDays);
        swipe(chart, 150, 200);
        swipe(chart, 150, 200);
        assertEquals(12819, chart.ageInDays);
        // The layout still holds exactly its two children after three swipes.
        assertEquals(2, ((RelativeLayout) chart.findViewById(R.id.biocanvasView)).getChildCount());
    }

    private static void swipe(Activity chart, float from, float to) {
        // Down, move and up come 10 ms apart at the same y of 100, so only the horizontal distance
        // differs between swipes.
        chart.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 100, 0));
        chart.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, to, 100, 0));
        chart.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, to, 100, 0));
    }

    @Test
    public void menuOpensScoreOverviewHelpAndPersons() {
        BioCanvas chart = chart(1985, 0, 4, 2020, 1, 9);
        Screens.choose(chart, R.id.score);
        Activity score = Screens.follow(chart);
        assertTrue(score instanceof Score);
        // The default of 0 makes the check fail if the extra is missing.
        assertEquals(5, score.getIntent().getIntExtra("CalculatedScore", 0));
        Screens.choose(chart, R.id.scoreoverview);
        assertTrue(Screens.follow(chart) instanceof ListScoresg);
        Screens.choose(chart, R.id.help);
        assertTrue(Screens.follow(chart) instanceof Help);
        Screens.choose(chart, R.id.person);
        assertTrue(Screens.follow(chart) instanceof Persons);
        // Checked only after the persons item: by then the chart is finishing.
        assertTrue(chart.isFinishing());
    }

    @Test
    public void todayRedrawsTheChartForToday() {
        BioCanvas chart = chart(2020, 0, 4, 2020, 1, 9);
        Screens.choose(chart, R.id.today);
        assertEquals(ageToday(2020, 0, 4), chart.ageInDays);
    }

    /** Today's age in days of a person born on the date, counting both days as the chart does. */
    static long ageToday(int year, int month, int day) {
        // Milliseconds since local midnight of the birthday, divided by the 86,400,000 ms of a day
        // and truncated, plus 1 for the birthday itself; a few hours after a birthday midnight
        // this gives 0 + 1 = 1.
        return (System.currentTimeMillis() - ScoreTest.day(year, month, day)) / (24 * 60 * 60 * 1000L) + 1;
    }

    @Test
    public void targetDayBeforeTheBirthdayIsRefused() {
        // The target day, 4 January 2019, lies a year before the birthday.
        BioCanvas chart = chart(2020, 0, 4, 2019, 0, 4);
        assertEquals(chart.getString(R.string.txterrordate), ShadowToast.getTextOfLatestToast());
        assertTrue(chart.isFinishing());
    }
}
