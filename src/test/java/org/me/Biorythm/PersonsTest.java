/*
 * Tests the persons list: adding people through the details screen, their order by name, opening a
 * person's chart, editing and deleting through the long-press dialog, filtering by typed text and
 * refusing a person without a name. The persons, add, row and longPress helpers are reused by the
 * score tests, which create Ann this way.
 */
package org.me.Biorythm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonsTest {

    /**
     * Reaches the persons list through the main screen's menu, as a user would.
     */
    static Persons persons() {
        Activity main = Screens.launch();
        Screens.choose(main, R.id.person);
        return (Persons) Screens.follow(main);
    }

    /** Adds a person through the persons screen's add item and the details screen. */
    static void add(Persons persons, String name, int year, int month, int day) {
        Screens.choose(persons, R.id.addPerson);
        // The add item only requests the details screen; follow starts it.
        Activity details = Screens.follow(persons);
        ((EditText) details.findViewById(R.id.etName)).setText(name);
        MainScreenTest.pick(details, R.id.btnPickBirthday, year, month, day);
        details.findViewById(R.id.btnSave).performClick();
        // A successful save finishes the details screen.
        assertTrue(details.isFinishing());
        // Pauses and resumes the list as the details screen closing above it would; the rows read
        // afterwards depend on this.
        Screens.back(persons);
    }

    static String row(Persons persons, int position) {
        // Rows are read through the item's toString, which gives the name and then the date after
        // a comma.
        return persons.getListView().getAdapter().getItem(position).toString();
    }

    static void longPress(Persons persons, int position, int choice) {
        ListView list = persons.getListView();
        // The listener is called directly with a null view and id 0, so it has to find the person
        // from the position alone.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
        // In these tests, dialog choice 0 edits the person and choice 1 deletes them.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
        Screens.idle();
    }

    @Test
    public void addedPersonsAreListedByNameAndOpenTheChart() {
        Persons persons = persons();
        // With no persons stored, the list's empty view is shown.
        assertEquals(View.VISIBLE, persons.findViewById(android.R.id.empty).getVisibility());
        add(persons, "Bob", 1990, 5, 1);
        assertEquals("Bob " + persons.getString(R.string.txtSaved), ShadowToast.getTextOfLatestToast());
        add(persons, "Ann", 1985, 0, 4);
        // Ann was added after Bob but comes first, so the rows are ordered by name.
        assertEquals("Ann, " + MainScreenTest.date(1985, 0, 4), row(persons, 0));
        assertEquals("Bob, " + MainScreenTest.date(1990, 5, 1), row(persons, 1));

        ListView list = persons.getListView();
        list.performItemClick(null, 0, 0);
        BioCanvas chart = (BioCanvas) Screens.follow(persons);
        assertEquals("Biorhythm of Ann", chart.getTitle().toString());
        assertEquals(1985, chart.getIntent().getIntExtra("mYearBirthday", 0));
        ChartTest.draw(chart);
        // Only once the chart is drawn does its title gain a part in brackets after the name.
        assertTrue(chart.getTitle().toString().startsWith("Biorhythm of Ann ("));
    }

    @Test
    public void longPressEditsAndDeletesAPerson() {
        Persons persons = persons();
        add(persons, "Ann", 1985, 0, 4);

        longPress(persons, 0, 0);
        Activity details = Screens.follow(persons);
        EditText name = details.findViewById(R.id.etName);
        assertEquals("Ann", name.getText().toString());
        // The details screen opens filled with the stored name and birthday.
        assertEquals(MainScreenTest.date(1985, 0, 4), MainScreenTest.text(details, R.id.tvBirthdayDisplay));
        name.setText("Anna");
        details.findViewById(R.id.btnSave).performClick();
        assertEquals("Anna " + details.getString(R.string.txtUpdated), ShadowToast.getTextOfLatestToast());
        Screens.back(persons);
        assertEquals("Anna, " + MainScreenTest.date(1985, 0, 4), row(persons, 0));

        longPress(persons, 0, 1);
        assertEquals("Anna " + persons.getString(R.string.txtdeletesuccess), ShadowToast.getTextOfLatestToast());
        // Deleting the only person leaves the adapter empty.
        assertEquals(0, persons.getListView().getAdapter().getCount());
    }

    @Test
    public void aFilteredListOpensAndDeletesThePersonShown() throws Exception {
        Persons persons = persons();
        add(persons, "Ann", 1985, 0, 4);
        add(persons, "Bob", 1990, 5, 1);
        // Waits up to about five seconds for the filter to change the adapter's data.
        Screens.type(persons.getListView(), "Bob");
        assertEquals("Bob, " + MainScreenTest.date(1990, 5, 1), row(persons, 0));

        // Position 0 of the filtered list is Bob, not Ann, so opening and deleting must go by the
        // filtered row.
        persons.getListView().performItemClick(null, 0, 0);
        assertEquals("Biorhythm of Bob", Screens.follow(persons).getTitle().toString());
        longPress(persons, 0, 1);
        assertEquals("Bob " + persons.getString(R.string.txtdeletesuccess), ShadowToast.getTextOfLatestToast());
        assertEquals("Ann, " + MainScreenTest.date(1985, 0, 4), row(persons, 0));
    }

    @Test
    public void aPersonWithoutNameIsNotSaved() {
        Persons persons = persons();
        Screens.choose(persons, R.id.addPerson);
        Activity details = Screens.follow(persons);
        details.findViewById(R.id.btnSave).performClick();
        assertEquals(details.getString(R.string.txtNoName), ShadowToast.getTextOfLatestToast());
        // Without a name the toast is shown and the details screen stays open.
        assertFalse(details.isFinishing());
        Screens.back(persons);
        assertEquals(0, persons.getListView().getAdapter().getCount());
    }
}
