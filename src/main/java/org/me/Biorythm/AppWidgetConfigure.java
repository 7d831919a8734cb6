package org.me.Biorythm;

import android.app.ListActivity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The configuration screen for the {@link AppWidget AppWidget} AppWidget.
 */
public class AppWidgetConfigure extends ListActivity {

    /**
     * The adapter is made when the activity is constructed; it is opened only inside getPersons.
     */
    DBAdapter db = new DBAdapter(this);
    private String[] persons;
    private long[] IDs;
    private String[] pNames;
    private long[] lngDate;
    int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    /**
     * These must equal AppWidget's keys, because AppWidget reads what saveTitlePref writes.
     */
    private static final String PREFS_NAME = "WidgetPrefs";
    private static final String PREF_PREFIX_KEY = "prefix_";
    private static final String PREF_BDATE_KEY = "bdate_";

    public AppWidgetConfigure() {
        super();
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // Set the result to CANCELED.  This will cause the widget host to cancel
        // out of the widget placement if they press the back button.
        setResult(RESULT_CANCELED);

        // Set the view layout resource to use.
        setContentView(R.layout.appwidget_configure_1);
        setTitle(getString(R.string.txtconfigure_instructions));


        // Must run before the adapter is set, because it fills persons.
        getPersons();
        final ListView listView = getListView();
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setTextFilterEnabled(true);
        setListAdapter(new ArrayAdapter<String>(this,
            android.R.layout.simple_list_item_1, persons));

        // Find the widget id from the intent.
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            mAppWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // If they gave us an intent without the widget id, just bail.
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
        }

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The list may be filtered, so the position is mapped back to the row of the arrays.
        position = Arrays.asList(persons).indexOf(l.getItemAtPosition(position));
        String Name = pNames[position];
        long bDate = lngDate[position];
        
        final Context context = AppWidgetConfigure.this;

        // When a person is clicked, save it in our prefs and return that they
        // clicked OK.
        saveTitlePref(context, mAppWidgetId, Name, bDate);

        // Push widget update to surface with newly set prefix
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Draws the widget right away with the saved person.
        AppWidget.updateAppWidget(context, appWidgetManager, mAppWidgetId, Name);

        // Make sure we pass back the original appWidgetId
        Intent resultValue = new Intent();
        // The host needs the same widget id back with RESULT_OK. Without it the placement is
        // cancelled.
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        setResult(RESULT_OK, resultValue);
        finish();
        
    }

    // Write the prefix to the SharedPreferences object for this widget
    static void saveTitlePref(Context context, int appWidgetId, String text, long bDate) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
        prefs.putString(PREF_PREFIX_KEY + appWidgetId, text);
        prefs.putLong(PREF_BDATE_KEY + appWidgetId, bDate);
        // commit writes synchronously, so the values are stored before updateAppWidget reads them.
        prefs.commit();
    }

    static void deleteTitlePref(Context context, int appWidgetId) {
    }
    
    static void loadAllTitlePrefs(Context context, ArrayList<Integer> appWidgetIds,
            ArrayList<String> texts) {
    }

    /**
     * Fills four parallel arrays sized to the row count; index i refers to the same row in each.
     * An empty table gives empty arrays. Returns the row count.
     */
    private int getPersons() {
        db.open();
        Cursor c = db.getAllPersons();
        int count = c.getCount();
        persons = new String[count];
        IDs = new long[count];
        pNames = new String[count];
        lngDate = new long[count];
        
        if (c.moveToFirst()) {
            int i = 0;
            do {
                addPersonToList(c, i);
                i++;
            } while (c.moveToNext());
        }
        db.close();
        c.close();
        
        return count;
        
    }
    
    /**
     * Column 0 is the id, 1 the name, 3 the birth date in millis. The list text is the name, a
     * comma and the date in the default locale format.
     */
    public void addPersonToList(Cursor c, int i) {

        pNames[i] = c.getString(1);
        lngDate[i] = c.getLong(3);
        final String txtDate = DateFormat.getDateInstance().format(c.getLong(3));

        persons[i] = c.getString(1) + ", " + txtDate;
        IDs[i] = c.getLong(0);
    }
    
}
