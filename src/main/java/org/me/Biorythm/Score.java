package org.me.Biorythm;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class Score extends Activity {
	
	private Button btnNext;
	private Button btnLast;
	private Button mSave;
	
	private TextView tvTargetdayDisplay;
	private TextView tvFysicalDisplay;
	private TextView tvEmotionalDisplay;
	private TextView tvIntellectualDisplay;
	private TextView tvSystemScoreDisplay;
	private TextView tvCorrelation;
	private TextView tvRemarkDisplay;
	
    Spinner spinner;
	
	private String strTargetday = "";
	private double dFysical = 0;
	private double dEmotional = 0;
	private double dIntellectual = 0;
	private int iScoreCalculated;
	private int iScoreUser;
	private double correlation = 0;
	private int nScores =0;
	private Date dtTargetday = null;
	
    DBAdapter db = new DBAdapter(this);
    public String name; 
    
    /**
     * 86,400,000 ms fits in an int, so the int multiplication does not overflow before it is
     * widened to long.
     */
    private long DayMillies = 1000*60*60*24;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getString(R.string.txtScoreTitel));
		setContentView(R.layout.score); 
		
		Bundle extras = getIntent().getExtras();
		
	    if (extras != null) {
	    	dFysical = extras.getDouble("Fysical");
	    	dEmotional = extras.getDouble("Emotional");
	    	dIntellectual = extras.getDouble("Intellectual");
	    	// Formatting to a date-only string and parsing it back at the next step drops the time
	    	// of day. Next and last step a calendar day from there, so they land on whole dates.
	    	strTargetday = DateFormat.getDateInstance().format(extras.getLong("Targetdaylong")); // get date without time
	    	name = extras.getString("name");
			iScoreCalculated = extras.getInt("CalculatedScore");
	    }
	    setTitle(getString(R.string.txtScoreTitel) + " " + name);
		
	    try {
	    	// If parsing fails, dtTargetday stays null, and every later getTime() call depends on
	    	// it.
	    	dtTargetday = db.strDate2dtDate(strTargetday , Score.this);
		} catch (ParseException e1) {}
	    
		tvTargetdayDisplay = (TextView) findViewById(R.id.TextView02b);
		tvTargetdayDisplay.setText(strTargetday);
		tvFysicalDisplay = (TextView) findViewById(R.id.TextView03b);
		tvFysicalDisplay.setText(NumberFormat.getInstance().format(dFysical));
		tvEmotionalDisplay = (TextView) findViewById(R.id.TextView04b);
		tvEmotionalDisplay.setText(NumberFormat.getInstance().format(dEmotional));
		tvIntellectualDisplay = (TextView) findViewById(R.id.TextView05b);
		tvIntellectualDisplay.setText(NumberFormat.getInstance().format(dIntellectual));
		tvSystemScoreDisplay = (TextView) findViewById(R.id.TextView06b);
		tvCorrelation = (TextView) findViewById(R.id.TextView07b);
		tvRemarkDisplay = (TextView) findViewById(R.id.textView9);

		mSave = (Button) findViewById(R.id.btnScoreSave);
		btnLast = (Button) findViewById(R.id.btnScoreLast);
		btnNext = (Button) findViewById(R.id.btnScoreNext);
		
        spinner = (Spinner) findViewById(R.id.scorespinner);

        // Application of the Array to the Spinner
        ArrayAdapter spinnerArrayAdapter = ArrayAdapter.createFromResource(this, R.array.score_array, android.R.layout.simple_spinner_item);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down view
        spinner.setAdapter(spinnerArrayAdapter);
		
		// Spinner positions are 0-based and scores are 1-based, so score n sits at position n-1.
		String SystemScore = spinner.getItemAtPosition(iScoreCalculated-1).toString();
		tvSystemScoreDisplay.setText(SystemScore);

		// look up row id of the score on target day
		long rowId = scoreExist(name, dtTargetday.getTime());
		
		// Set user score according exist in database or not
    	if (scoreExist(name, dtTargetday.getTime()) >= 0) {
    		// score exist > read score from database
			db.open();
			Cursor scoreCursor = db.getScore(rowId);
			scoreCursor.moveToFirst();
			iScoreUser = scoreCursor.getInt(0); 
			tvRemarkDisplay.setText(scoreCursor.getString(1));
			db.close();	
			scoreCursor.close();
			mSave.setText(getString(R.string.txtUpdate));
    	} else {
    		// score not exist > use system score
			iScoreUser = iScoreCalculated;
			String UserScore = spinner.getItemAtPosition(iScoreUser-1).toString();
			tvSystemScoreDisplay.setText(UserScore);
			mSave.setText(getString(R.string.txtSave));
    	}
		
        // Select the user score in the spinner
		spinner.setSelection(iScoreUser-1);
            spinner.setOnItemSelectedListener(new MyOnItemSelectedListener());
        	
        // Calculate correlation coefficient from all saved scores
		db.open();
		Cursor cursor = db.getAllScoresForName(name);
	    int nScores = cursor.getCount();
	    double[] x = new double[nScores];
	    double[] y = new double[nScores];
	    
	    int i = 0;
	    if (cursor.moveToFirst()) {
	      do {
	        x [i]= cursor.getDouble(0);
	        y [i]= cursor.getDouble(1);
	        i++;
	      }
	      while (cursor.moveToNext());
	    }
	    db.close();	
		cursor.close();
	    
	    correlation = getPMCC(x,y);
	    // getPMCC returns -10 as a "no result" marker, and a real coefficient is never below -1.
	    // This test therefore only shows actual correlations.
	    if (nScores > 2 && correlation >= -1) 
	    	{
	    	    tvCorrelation.setText(NumberFormat.getInstance().format(correlation) + " (n = "+ nScores + ")");
	    	}
	    	else 
	    	{
	    		tvCorrelation.setText(getString(R.string.txtNoCorrelation));
	    	}
	    
	    
	    // Save or update score on database
	    mSave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// The row is looked up again on click, not taken from onCreate, so an earlier save
				// on this screen turns later clicks into updates.
				long rowId = scoreExist(name, dtTargetday.getTime());

				if (rowId < 0) {
					// insert score
					db.open();
					db.insertScore(name, dtTargetday.getTime(), dFysical, dEmotional, dIntellectual, iScoreCalculated,
							iScoreUser, tvRemarkDisplay.getText().toString());
					db.close();	
					Toast.makeText(getApplicationContext(),"Score " + strTargetday + " " + getString(R.string.txtSaved), Toast.LENGTH_SHORT).show();
					// After an insert the screen closes; after an update it stays open.
					Score.this.finish();
				} else {
					// update score
					db.open();
					if (db.updateScore(rowId, name, dtTargetday.getTime(), dFysical, dEmotional, dIntellectual, iScoreCalculated, iScoreUser, tvRemarkDisplay.getText().toString())) {
						Toast.makeText(getApplicationContext(),"Score " + strTargetday + " " + getString(R.string.txtUpdated), Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getApplicationContext(),"Score " + strTargetday + " " + getString(R.string.txtNotUpdated), Toast.LENGTH_SHORT).show();
					}
					db.close();
				}
			}
	    });
	    
	    
	    // Target day one day ahead
	    btnNext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				exitToScore(targetdayPlus(1));
			}
		});
	    
	    // Target day one day back
	    btnLast.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				exitToScore(targetdayPlus(-1));
			}
		});


	} // onCreate

	/**
	 * Returns the row id of the score for this name and day, or -1 when there is none. Callers
	 * test for a negative value to choose insert or update.
	 */
	private long scoreExist(String name, long dtTargetDay) {
	      long rowId = -1;
	      db.open();
	      Cursor scoreCursor = db
	          .scoreExist(name, dtTargetDay);
	      	int aantal = scoreCursor.getCount();	
	      	if (aantal > 0) {
	      		for (int i = 0; i < aantal; i++) {
		  			rowId = scoreCursor.getLong(0);
	      		}
	      	} 
	      db.close();	
	      scoreCursor.close();
	      return rowId;
	      
    }	// scoreExist

	/**
	 * The target day moved by whole calendar days. A daylight-saving change makes a day 23 or 25
	 * hours long, so a fixed DayMillies step could land on the same date or skip one.
	 */
	private long targetdayPlus(int days) {
		Calendar day = Calendar.getInstance();
		day.setTime(dtTargetday);
		day.add(Calendar.DATE, days);
		return day.getTimeInMillis();
	}
		
	@Override
	public void onResume() {
		super.onResume();
		// The row may have been removed while the activity was paused. The label falls back to
		// "save" whenever no row exists for the day.
		if (scoreExist(name, dtTargetday.getTime()) < 0) {
    		mSave.setText(getString(R.string.txtSave));
    	}
    	spinner.requestFocus();
    	// The focus moves to the spinner and the keyboard is kept hidden, so the remark field does
    	// not open it on resume.
    	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
	
	/**
	 * <p>
	 * Calculates the Product-Moment Correlation Coefficient (or 'Pearson's
	 * Correlation) from the given pair of datasets
	 * 
	 * @param x Array containing the values of the first variable
	 * @param y Array containing the values of the second variable
	 * @return A value implying the strength of correlation between the two
	 *         passed variables of <code>x</code> and <code>y</code>, or -10
	 *         when there are too few values or no variation
	 */
	public double getPMCC(double[] x, double[] y) {
		double PMCC = 0.0;

		// length check
		nScores = x.length;
		if (nScores > 2)
		{
		    double sx = 0.0;
		    double sy = 0.0;
		    double sxx = 0.0;
		    double syy = 0.0;
		    double sxy = 0.0;
	
		    for (int i = 0; i < nScores; i++) {
		        sx += x[i];
		        sy += y[i];
		        sxx += Math.pow(x[i], 2.0);
		        syy += Math.pow(y[i], 2.0);
		        sxy += x[i] * y[i];
		    }
		    // Worked example: x={1,2,3}, y={2,4,6}, n=3 gives sx=6, sy=12, sxx=14, syy=56, sxy=28.
		    // So cov = 28 - 6*12/3 = 4.
		    double cov = sxy - sx * sy / nScores;
		    // Same example: sigma = sqrt((14 - 36/3) * (56 - 144/3)) = sqrt(2*8) = 4, so PMCC =
		    // 4/4 = 1.
		    double sigma = Math.sqrt((sxx - sx * sx / nScores) * (syy - sy * sy / nScores));
		    // If either series is constant, its variance term is 0. The -10 marker is returned
		    // instead of dividing by zero.
		    if (sigma == 0.0) {
		    	return -10;
		    }
		    PMCC = cov / sigma;
		} 
		else
			PMCC = -10;
		
		return PMCC;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.scorelistmenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		
		case R.id.listscore:
			Intent iS = new Intent(getString(R.string.intListscoresG));
			// Bundle info and send to next Activity
			Bundle bS = new Bundle();
			bS.putString("eName", name);
			iS.putExtras(bS);
			startActivity(iS);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		} // switch()

	} // onOptionsItemSelected()
	
	private void exitToScore(Long targetday) {
		double Fysical = 0;
		double Emotional = 0;
		double Intellectual = 0;
		int CalculatedScore = 0;
		Long targetdayLong;
		
		Long rowId = scoreExist(name, targetday);
		
		if ( rowId < 0) {
		// no score on this day > read values from system biorythm

			// Read target values
			BioCanvas bc = new BioCanvas();
			 db.open();
			 Cursor p = db.getPersonForName(name);	// get person info for startdtBirthday
			 Long startdtBirthday = p.getLong(3);
			 db.close();
			 p.close();
			 
			// Rounding the day count absorbs days that are not exactly 24 hours long, and one is
			// added to count both the birthday and the target day, as BioCanvas.calcAgeInDays
			// does. For example, 2.96 days between the instants counts as day 4.
			int TargetdaysFromStart = (int)Math.round((double)(targetday-startdtBirthday)/DayMillies) + 1;

			// Each data array holds one cycle, so the modulo wraps the day count onto a position
			// in that cycle. Adding the length once more keeps days before the birthday, whose
			// count is negative, inside the array.
			int Fy = (TargetdaysFromStart % bc.fysicalData.length + bc.fysicalData.length) % bc.fysicalData.length;
			int Em = (TargetdaysFromStart % bc.mentalData.length + bc.mentalData.length) % bc.mentalData.length;
			int In = (TargetdaysFromStart % bc.intellectualData.length + bc.intellectualData.length) % bc.intellectualData.length;
			Fysical = bc.fysicalData[Fy];
			Emotional = bc.mentalData[Em];
			Intellectual = bc.intellectualData[In];
			CalculatedScore =  bc.CalculateScore(Fysical, Emotional, Intellectual);
			targetdayLong = targetday;
		} else {
			// score in database > read values from database
			db.open();
			Cursor s = db.getScore(rowId);
    		targetdayLong = s.getLong(6);
    		Fysical = s.getDouble(2);
    		Emotional =  s.getDouble(3);
    		Intellectual =  s.getDouble(4);
    		CalculatedScore =  s.getInt(5);
			db.close();	
			s.close();
		}
		// Open Score
		Intent i = new Intent(getString(R.string.intScore));

		// Bundle targetday, Fysical, Emotional and Intellectual and send to next Activity
		Bundle b = new Bundle();
		b.putDouble("Fysical", Fysical);
		b.putDouble("Emotional", Emotional);
		b.putDouble("Intellectual", Intellectual);
		b.putLong("Targetdaylong", targetdayLong);
		b.putString("name", name);
		b.putInt("CalculatedScore", CalculatedScore);

		i.putExtras(b);
		// A fresh Score activity is started for the new day and this one is finished. Paging
		// through days therefore does not stack screens on the back stack.
		startActivity(i);
		// close this screen
		this.finish();
	}
	
	public class MyOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
	    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
	      // Store the user score of the selected position
	      iScoreUser = (int) parent.getItemIdAtPosition(pos) + 1;
	    }
	    
	    public void onNothingSelected(AdapterView parent) {
	      // Do nothing.
	    }
	  }


}
