/*
 * Shows one person's scores newest first as a three-column grid of date, system score and user
 * score under a header row. onResume reloads the scores through DBAdapter into parallel arrays and
 * a flat items array, and MyListAdapter reads that array by grid position. A tap opens the score's
 * detail screen through an intent action, and a long press offers to delete that score. The
 * options menu deletes all scores, imports them from a CSV file or exports them to one. A grid
 * position p of 3 or more maps to score index (p - 3) / 3, so any cell in a row selects that row's
 * score.
 */
package org.me.Biorythm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DateFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ListScoresg extends Activity {
    /**
     * Built with the activity as context; each use opens and closes the database around its own
     * work.
     */
    DBAdapter db = new DBAdapter(this);
    private GridView gridview;
    /**
     * Drives MyListAdapter.getCount, so it must be updated together with items whenever scores are
     * reloaded.
     */
    private int nScores;
    private int[] systemScores;
    private int[] userScores;
    private long[] IDs;
    private long[] lngDates;
    private String name;
    /**
     * Flat grid contents: indexes 0 to 2 are the header labels, and score i fills indexes 3 + 3i
     * to 5 + 3i.
     */
    private String[] items;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listscoreg);
        Bundle bl = getIntent().getExtras();
        if (bl != null) {
            // Without extras the name stays null, and the queries then match no scores.
            name = bl.getString("eName");
        }
        setTitle(getString(R.string.txtScores) + " " + name);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume makes the grid show changes made on other screens, such as a
        // score saved from the detail screen.
        nScores = getScores();
        gridview = (GridView) findViewById(R.id.gridview);
        gridview.setAdapter(new MyListAdapter(this));

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                showScore(position);

            }
        });
        gridview.setLongClickable(true);
        gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            public boolean onItemLongClick(AdapterView<?> parent, View v,
                                           int pos, long id) {
                Pop(pos);
                return true; //long click consumed
            }

            private void Pop(int pos) {
                // Positions 0 to 2 are header cells, so long presses there open no dialog.
                if (pos > 2) {
                    PopUp(pos);
                }
            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater mnuinflater = getMenuInflater();
        mnuinflater.inflate(R.menu.listscoremenu, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Toast toast;

        switch (item.getItemId()) {
            case R.id.deletescores: {
                //delete scores
                CSV csv = new CSV();
                // Returns the number of rows removed, which the toast shows before the screen
                // closes.
                int count = csv.deleteScores(db, name);
                toast = Toast.makeText(this, count + getString(R.string.txtDeleteDone), Toast.LENGTH_LONG);
                toast.show();
                finish();
                break;
            }
            case R.id.importfromcsv: {
                //import
                CSV csv = new CSV();
                // -1 marks failure; it stays -1 if importCSV throws, which selects the failure
                // toast below.
                int count = -1;
                try {
                    count = csv.importCSV(name, db, this);
                } catch (FileNotFoundException ex) {
                    Logger.getLogger(ListScoresg.class.getName()).log(Level.SEVERE, null, ex);
                    toast = Toast.makeText(this, name + ".txt" + "\n" + getString(R.string.txtNotFound), Toast.LENGTH_LONG);
                    toast.show();
                } catch (IOException ex) {
                    Logger.getLogger(ListScoresg.class.getName()).log(Level.SEVERE, null, ex);
                }
                if (count > -1) {
                    toast = Toast.makeText(this, count + getString(R.string.txtImportDone) + name + ".txt", Toast.LENGTH_LONG);
                    toast.show();
                } else {
                    toast = Toast.makeText(this, getString(R.string.txtImportFailed), Toast.LENGTH_LONG);
                    toast.show();
                }
                // Calls onResume directly to reload the arrays and rebuild the grid adapter so
                // imported scores appear at once.
                onResume();
                break;
            }


            case R.id.export2csv:
                //export
                if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    toast = Toast.makeText(this, getString(R.string.txtnoSD), Toast.LENGTH_LONG);
                    toast.show();
                } else {

                    CSV csv = new CSV();
                    int count = -1;
                    try {
                        count = csv.exportCSV(name, db, getString(R.string.txtName), getString(R.string.txtDate),
                                getString(R.string.txtfysical), getString(R.string.txtemotional),
                                getString(R.string.txtintellectual), getString(R.string.txtSystem),
                                getString(R.string.txtUser), getString(R.string.txtEnterRemark));
                    } catch (IOException ex) {
                        Logger.getLogger(ListScoresg.class.getName()).log(Level.SEVERE, null, ex);
                        toast = Toast.makeText(this, getString(R.string.txtExportFailed), Toast.LENGTH_LONG);
                        toast.show();
                    }
                    if (count > -1) {
                        toast = Toast.makeText(this, count + getString(R.string.txtExportDone) + name + ".txt", Toast.LENGTH_LONG);
                        toast.show();
                    } else {
                        toast = Toast.makeText(this, getString(R.string.txtExportFailed), Toast.LENGTH_LONG);
                        toast.show();
                    }
                }
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void PopUp(final int pos) {
        CharSequence[] items = null;
        int i = 0;
        items = new CharSequence[1];
        items[i] = getString(R.string.txtdelete);//delete
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Example: a long press on position 7, the second cell of the second data row, gives (7 -
        // 3) / 3 = 1, the second newest score.
        i = (pos - 3) / 3;
        builder.setTitle(DateFormat.getDateInstance().format(lngDates[i]) + " score");
        // The click listener runs later, so the computed index is copied into a final local that
        // the anonymous class can capture.
        final int index = i;
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                CharSequence text = "";
                Context context = getApplicationContext();
                if (item == 0) {
                    //delete a score
                    db.open();
                    // IDs and lngDates are parallel to the grid rows, so index picks the same
                    // score whose date is in the title.
                    if (db.deleteScore(IDs[index])) {
                        int duration = Toast.LENGTH_SHORT;
                        text = DateFormat.getDateInstance().format(lngDates[index]) + " score " + getString(R.string.txtdeletesuccess);

                        Toast toast = Toast.makeText(context, text, duration);
                        toast.show();
                        // Reloads the arrays and nScores first, so the redraw uses the shortened
                        // list and no cell reads past the new items array.
                        nScores = getScores();
                        gridview.invalidateViews();
                    } else {
                        toast_display("delete", context);
                    }
                    db.close();

                }

            }

            void toast_display(String operation, Context context) {
                int duration = Toast.LENGTH_SHORT;
                CharSequence text = getString(R.string.txtdeletefail);
                Toast toast = Toast.makeText(context, text, duration);
                toast.show();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void showScore(int position) {
        // Header cells (positions 0 to 2) do nothing when tapped.
        if (position - 3 >= 0) {

            db.open();
            Cursor c = db.getScore(IDs[(position - 3) / 3]);//positions 0 to 2 are the header row, not scores
            c.moveToFirst();
            Intent intent = new Intent(getString(R.string.intScore));
            Bundle b = new Bundle();
            // Indexes follow the column order of DBAdapter.getScore: 2 fysical, 3 emotional, 4
            // intellectual, 5 systemscore, 6 datelong.
            b.putDouble("Fysical", c.getDouble(2));
            b.putDouble("Emotional", c.getDouble(3));
            b.putDouble("Intellectual", c.getDouble(4));
            b.putLong("Targetdaylong", c.getLong(6));
            b.putString("name", name);
            b.putInt("CalculatedScore", c.getInt(5));
            db.close();
            c.close();
            intent.putExtras(b);
            startActivity(intent);
        }
    }

    private int getScores() {
        db.open();
        Cursor c = db.getAllScoresForName(name);
        int count = c.getCount();
        lngDates = new long[count];
        IDs = new long[count];
        systemScores = new int[count];
        userScores = new int[count];
        // One extra row for the header; with 2 scores the array has (2 + 1) * 3 = 9 entries.
        items = new String[(count + 1) * 3];
        items[0] = getString(R.string.txtDate);
        items[1] = getString(R.string.txtSystem);
        items[2] = getString(R.string.txtUser);
        int i = 0;
        int j = 3;
        // With no scores moveToFirst is false, the loop is skipped and only the header row
        // remains.
        if (c.moveToFirst()) {
            do {
                addScoreToList(c, i, j);
                i++;
                j += 3;
            } while (c.moveToNext());
        }
        db.close();
        c.close();
        return count;
    }

    public void addScoreToList(Cursor ci, int i, int j) {
        // Indexes follow DBAdapter.getAllScoresForName: 0 systemscore, 1 userscore, 2 _id, 3
        // datelong.
        systemScores[i] = ci.getInt(0);
        userScores[i] = ci.getInt(1);
        IDs[i] = ci.getLong(2);
        lngDates[i] = ci.getLong(3);
        // Formats the epoch milliseconds with the default locale's date style.
        items[j] = DateFormat.getDateInstance().format(lngDates[i]);
        items[j + 1] = "" + ci.getInt(0);
        items[j + 2] = "" + ci.getInt(1);
    }

    //---shows the header row and the scores in a grid of three columns---
    public class MyListAdapter extends BaseAdapter {
        private Context mContext;

        private MyListAdapter(ListScoresg c) {
            mContext = c;
        }

        public int getCount() {
            // One header row plus three cells per score, matching the length of items.
            return nScores * 3 + 3;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv;
            // Grid views reuse cells that have scrolled off, so a new TextView is only built when
            // there is none to recycle.
            if (convertView == null) {
                tv = new TextView(mContext);
                tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                tv = (TextView) convertView;
            }
            tv.setText(items[position]);
            return tv;
        }

        public Object getItem(int position) {
            // Clicks are handled by position in onResume's listeners, so no item object or id is
            // needed.
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }
    }


}
