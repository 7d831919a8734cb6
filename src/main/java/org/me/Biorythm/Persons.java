/*
 * Shows a filterable list of stored persons, each labelled with name and birth date, and lets the
 * user open a chart for one, edit or delete one, or add a new one. getPersons rebuilds four
 * parallel arrays from the database cursor, one row per person, and every handler indexes those
 * arrays by the same row number, so the arrays and the adapter must come from the same getPersons
 * call. Birth and target dates travel between screens as day, month and year ints in intent
 * extras. onResume overwrites them from shared preferences, and opening a chart replaces the
 * birthday with the chosen person's date.
 */
package org.me.Biorythm;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class Persons extends ListActivity{
    
    public static final String PREFS_NAME = "MyPrefsFile";
    /**
     * Opened and closed around each query or delete rather than held open across calls.
     */
    DBAdapter db = new DBAdapter(this);
    /**
     * Display labels of the form "name, date", also the items the adapter shows; indexOf on this
     * array maps a filtered position back to an array row, and a label that repeats resolves to
     * its first row.
     */
    private String[] persons;
    private String[] pNames;
    /**
     * Database ids per row, used to identify the person for editing and deletion.
     */
    private long[] IDs;
    /**
     * Birth dates per row in milliseconds since the epoch.
     */
    private long[] lngDate;
    /**
     * Month fields hold zero-based months as Calendar.MONTH gives them, for example March is 2.
     */
    private int mDayBirthday;
    private int mMonthBirthday;
    private int mYearBirthday;
    private int mDayTargetday;
    private int mMonthTargetday;
    private int mYearTargetday;
    private String name;
    private SharedPreferences prefs;

    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setTitle(getString(R.string.person));
      
      Bundle extras = getIntent().getExtras();
      if(extras !=null)
      {
          // Bundle.getInt returns 0 for a missing key, so absent extras leave these fields at
          // zero.
          mDayBirthday = extras.getInt("mDayBirthday");
          mMonthBirthday = extras.getInt("mMonthBirthday");
          mYearBirthday = extras.getInt("mYearBirthday");
          mDayTargetday = extras.getInt("mDayTargetday");
          mMonthTargetday = extras.getInt("mMonthTargetday");
          mYearTargetday = extras.getInt("mYearTargetday");
      }
      setContentView(R.layout.personlist);

      // Must run before the adapter is built, since it allocates and fills the persons array.
      getPersons();
      ListView lv = getListView();
      lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
      // Typing narrows the visible items, which is why the click handlers remap positions instead
      // of using them directly.
      lv.setTextFilterEnabled(true);

      ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
          android.R.layout.simple_list_item_1, persons);
      setListAdapter(adapter);
      
      lv.setLongClickable(true);
      lv.setOnItemLongClickListener(new OnItemLongClickListener(){

        public boolean onItemLongClick(AdapterView<?> parent, View view,
                int position, long id) {

            // The list may be filtered, so the position is mapped back to the row of the arrays.
            Pop(Arrays.asList(persons).indexOf(parent.getItemAtPosition(position)));
            // Returning true consumes the long press so it is not also handled as a normal click.
            return true;
        }

        private void Pop(int position) {
            PopUp(position);            
        }
        
    });
    }

    public void onListItemClick(ListView l, View v, int position, long id) {

        Intent intent = new Intent(getString(R.string.intBioCanvas));
        // The list may be filtered, so the position is mapped back to the row of the arrays built
        // by the same getPersons call that fed the current adapter.
        position = Arrays.asList(persons).indexOf(l.getItemAtPosition(position));
        // The calendar uses the default time zone, so the same millisecond value can fall on a
        // different day in another zone.
        Date date = new Date(lngDate[position]);
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        mYearBirthday = calendar.get(Calendar.YEAR);
        mMonthBirthday = calendar.get(Calendar.MONTH);
        mDayBirthday = calendar.get(Calendar.DAY_OF_MONTH);
        Bundle bundle = new Bundle();
        bundle.putInt("mDayBirthday", mDayBirthday);
        bundle.putInt("mMonthBirthday", mMonthBirthday);
        bundle.putInt("mYearBirthday", mYearBirthday);
        bundle.putInt("mDayTargetday", mDayTargetday);
        bundle.putInt("mMonthTargetday", mMonthTargetday);
        bundle.putInt("mYearTargetday", mYearTargetday);
        bundle.putString("name", pNames[position]);
        intent.putExtras(bundle);  
        startActivity(intent);
            
    }
    
    /**
     * Shows a two-item dialog titled with the row's label; item 0 opens the person details screen
     * with that row's name, date and id for editing, item 1 deletes the row by id and reports the
     * outcome in a toast.
     */
    private void PopUp(final int index){
        
            final CharSequence[] items={getString(R.string.txtedit),getString(R.string.txtdelete)};
            AlertDialog.Builder builder=new AlertDialog.Builder(this);
            builder.setTitle(persons[index]);
            builder.setItems(items, new DialogInterface.OnClickListener() {              
           
            public void onClick(DialogInterface dialog, int item) {
                Context context = getApplicationContext();
                               
                switch(item){
                case 0: 
                    Intent intent = new Intent(getString(R.string.intPersondetails));
                    Bundle bundle = new Bundle();
                    bundle.putString("eName", pNames[index]);
                    bundle.putLong("eDate", lngDate[index]);
                    bundle.putLong("eID", IDs[index]);
                    intent.putExtras(bundle);  
                    startActivity(intent);

                     break;
                     
                case 1:
                    int duration = Toast.LENGTH_SHORT;
                    CharSequence text = "";
                    db.open();
                    if(db.deletePerson(IDs[index])){text = pNames[index] + " " + getString(R.string.txtdeletesuccess);}
                    else{text = getString(R.string.txtdeletefail);}
                    Toast toast = Toast.makeText(context, text, duration);
                    toast.show();
                    db.close();
                    // Rebuilding the arrays and the adapter together removes the deleted row and
                    // keeps later indexes aligned with what the list shows.
                    getPersons();
                    Context mContext = getApplicationContext();
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext,
                    android.R.layout.simple_list_item_1, persons);
                    setListAdapter(adapter); 
                    break;                    
                }
                
            }
            
         }); 


    builder.create().show();
}
    
    public void onResume(){
        super.onResume();
        
        // Reloading here picks up persons added or edited on the details screen after returning to
        // this list.
        getPersons();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
        android.R.layout.simple_list_item_1, persons);
        setListAdapter(adapter);
        
        prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Without stored preferences the birthday defaults to 1 January 1970 (month 0), while the
        // target fields and name keep their current values.
        mDayBirthday = prefs.getInt("DayBirthday", 1);
        mMonthBirthday = prefs.getInt("MonthBirthday", 0);
        mYearBirthday = prefs.getInt("YearBirthday", 1970);
        mDayTargetday = prefs.getInt("DayTargetday", mDayTargetday);
        mMonthTargetday = prefs.getInt("MonthTargetday", mMonthTargetday);
        mYearTargetday = prefs.getInt("YearTargetday", mYearTargetday);
        name = prefs.getString("name", name);
    
    }
    
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.pmenu, menu);
        return true;
    }
    
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        
        // Opens the person details screen to create a new entry.
        case R.id.addPerson:
            Intent intent = new Intent(getString(R.string.intPersondetails));
            Bundle bundle = new Bundle();          
            bundle.putInt("mDayBirthday", mDayBirthday);
            bundle.putInt("mMonthBirthday", mMonthBirthday);
            bundle.putInt("mYearBirthday", mYearBirthday);
            bundle.putInt("mDayTargetday", mDayTargetday);
            bundle.putInt("mMonthTargetday", mMonthTargetday);
            bundle.putInt("mYearTargetday", mYearTargetday);
            bundle.putString("name", name);    
            startActivity(intent);
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reallocates all four arrays to the cursor's row count and fills row i from the i-th cursor
     * row, so an empty table yields empty arrays and an empty list; the returned count is ignored
     * by the callers shown.
     */
    private int getPersons() {
      db.open();
      Cursor c = db.getAllPersons();
      persons = new String[c.getCount()];
      IDs = new long[c.getCount()];
      pNames = new String[c.getCount()];
      lngDate = new long[c.getCount()];
      int i=0;
      // moveToFirst is false on an empty cursor, so the loop body never runs then.
      if (c.moveToFirst()) {
        do {
          addPersonToList(c,i++);
        } while (c.moveToNext());
      }
      db.close();
      // The count is read before the cursor is closed.
      int result = c.getCount();
      c.close();
      return result;
    }

    // cursor columns: 0 = id, 1 = name, 3 = birth date in milliseconds
    public void addPersonToList(Cursor c, int i) {
      pNames[i] = c.getString(1);
      lngDate[i] = c.getLong(3);
      // Formats with the default date style of the device locale, so labels differ between
      // locales.
      String date = DateFormat.getDateInstance().format(c.getLong(3));
      persons[i] = c.getString(1) + ", " + date;
      IDs[i] = c.getLong(0);
    }
    
}
