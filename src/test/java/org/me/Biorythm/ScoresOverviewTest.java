/*
 * Tests the scores overview grid for one person: its newest-first rows, opening or deleting one
 * score, deleting every score, reaching it from the score screen, and writing the scores to a text
 * file and reading them back. The data is put in directly through DBAdapter, and each check reads
 * the grid's adapter cells or the database.
 */
package org.me.Biorythm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScoresOverviewTest {

    /** Ann's chart with two stored scores: 8 and 9 February 2020. */
    static BioCanvas chartWithScores() {
        BioCanvas chart = ScoreTest.annsChart();
        DBAdapter db = new DBAdapter(chart).open();
        // The user scores 4 and 7 differ from the system scores, so the grid shows which column is
        // which.
        db.insertScore("Ann", ScoreTest.day(2020, 1, 8), 0.84, -0.9, 0.28, 6, 4, "tired");
        db.insertScore("Ann", ScoreTest.day(2020, 1, 9), 0.63, -0.78, 0.1, 5, 7, "");
        db.close();
        return chart;
    }

    static ListScoresg overview(BioCanvas chart) {
        Screens.choose(chart, R.id.scoreoverview);
        return (ListScoresg) Screens.follow(chart);
    }

    /**
     * The grid holds three cells per row, date, system and user, with headers first; a newline
     * ends every third cell.
     */
    static String cells(ListScoresg overview) {
        GridView grid = overview.findViewById(R.id.gridview);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh view for each cell.
            out.append(((TextView) grid.getAdapter().getView(i, null, grid)).getText()).append(i % 3 == 2 ? "\n" : " ");
        }
        return out.toString();
    }

    static int scores(Activity activity) {
        DBAdapter db = new DBAdapter(activity).open();
        int count = db.getAllScoresForName("Ann").getCount();
        db.close();
        return count;
    }

    @Test
    public void listsTheScoresNewestFirstAndOpensOrDeletesOne() {
        ListScoresg overview = overview(chartWithScores());
        assertEquals("Scores Ann", overview.getTitle().toString());
        assertEquals("Date System User\n" + MainScreenTest.date(2020, 1, 9) + " 5 7\n"
                + MainScreenTest.date(2020, 1, 8) + " 6 4\n", cells(overview));

        GridView grid = overview.findViewById(R.id.gridview);
        // Cell 7 sits in row 2, the 8 February row, since cells 0 to 2 are headers and 3 to 5 hold
        // 9 February; clicking it opens that row's score.
        grid.performItemClick(null, 7, 0);
        ScoreTest.assertValues(Screens.follow(overview), MainScreenTest.date(2020, 1, 8), "0.84", "-0.9", "0.28", "6");

        // Cell 3 is the date of the 9 February row; dialog choice 0 deletes that score.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 3, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(MainScreenTest.date(2020, 1, 9) + " score deleted", ShadowToast.getTextOfLatestToast());
        assertEquals("Date System User\n" + MainScreenTest.date(2020, 1, 8) + " 6 4\n", cells(overview));
    }

    @Test
    public void deleteScoresRemovesAllOfThePersonsScores() {
        ListScoresg overview = overview(chartWithScores());
        Screens.choose(overview, R.id.deletescores);
        assertEquals("2 scores deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(0, scores(overview));
        // The overview finishes once every score is deleted.
        assertTrue(overview.isFinishing());
    }

    @Test
    public void scoreScreenMenuOpensTheOverview() {
        Score score = ScoreTest.score(chartWithScores());
        Screens.choose(score, R.id.listscore);
        assertEquals("Scores Ann", Screens.follow(score).getTitle().toString());
    }

    @Test
    public void exportWritesTheScoresAndImportReadsThemBack() throws Exception {
        ListScoresg overview = overview(chartWithScores());
        Screens.choose(overview, R.id.export2csv);
        // Before the storage state is set to mounted, export refuses with this message.
        assertEquals("No external storage available", ShadowToast.getTextOfLatestToast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Screens.choose(overview, R.id.export2csv);
        assertEquals("2 scores exported to Ann.txt", ShadowToast.getTextOfLatestToast());
        // The file is named after the person and written in the app's external files directory.
        List<String> lines = Files.readAllLines(new File(overview.getExternalFilesDir(""), "Ann.txt").toPath());
        // One header line and one line for each of the two scores.
        assertEquals(3, lines.size());
        assertEquals("\"ID\",\"Name\",\"Date\",\"Physical\",\"Emotional\",\"Intellectual\",\"System\",\"User\",\"Remark\"",
                lines.get(0));
        // Every field is quoted, the date uses the default medium format, and id 1 is the first
        // score inserted.
        assertEquals("\"1\",\"Ann\",\"" + MainScreenTest.date(2020, 1, 8) + "\",\"0.84\",\"-0.9\",\"0.28\",\"6\",\"4\",\"tired\"",
                lines.get(1));

        // The first score is changed and the second one deleted: import updates the one and
        // inserts the other.
        DBAdapter db = new DBAdapter(overview).open();
        db.updateScore(1, "Ann", ScoreTest.day(2020, 1, 8), 0.84, -0.9, 0.28, 6, 1, "changed");
        db.deleteScore(2);
        db.close();
        Screens.choose(overview, R.id.importfromcsv);
        // Both lines are counted, and the grid shows the file's values again: user score 4 for 8
        // February and the restored 9 February row.
        assertEquals("2 scores imported from Ann.txt", ShadowToast.getTextOfLatestToast());
        assertEquals("Date System User\n" + MainScreenTest.date(2020, 1, 9) + " 5 7\n"
                + MainScreenTest.date(2020, 1, 8) + " 6 4\n", cells(overview));
    }

    @Test
    public void importOfAMissingFileFails() {
        Activity main = Screens.launch();
        // Opens the overview directly by its intent action for Bob, who has no exported file.
        Activity overview = Screens.open(new Intent(main.getString(R.string.intListscoresG)).putExtra("eName", "Bob"));
        Screens.choose(overview, R.id.importfromcsv);
        // The not-found toast is followed by the failure toast, so it is looked for among all
        // toasts shown.
        assertTrue(ShadowToast.showedToast("Bob.txt\nnot found"));
        assertEquals("Import failed", ShadowToast.getTextOfLatestToast());
    }
}
