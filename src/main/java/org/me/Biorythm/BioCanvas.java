package org.me.Biorythm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Plots the physical, emotional and intellectual cycles around a target day. Each cycle is a table
 * indexed by age in days modulo its period, and a day's score picks the background color.
 */
public class BioCanvas extends Activity {
	private AdView adView;
	DrawView drawView;
	public long ageInDays;
	private long longBirtday, longTargetDay;
	private int iMid;
	private SharedPreferences prefs;
	public static final String PREFS_NAME = "MyPrefsFile";
	private int mYearBirthday, mMonthBirthday, mDayBirthday;
	private int mYearTargetday, mMonthTargetday, mDayTargetday;
	private String name, strBirthday, strTargetday;
	private int screenWidth, screenHeight;
	private int AdHeight = 50;
	private int AdHeightCorr = 0;
	Date dtTargetday;
	RelativeLayout.LayoutParams params;
	private final long msecInDay = 24 * 60 * 60 * 1000;
	View v;
	Calendar cal = Calendar.getInstance();
	private Calendar cTargetday;
	DisplayMetrics metrics = new DisplayMetrics();
	RelativeLayout rLayout;
	private float currentXPosition, currentYPosition, XPosition = -1;
	private String strTitle = "";
	/**
	 * Cycle values at the pivot day, filled by buildPoints and passed to the score screen.
	 */
	private double dFysicalMid = 0, dEmotionalMid = 0, dIntellectualMid = 0;
	private int iScoreCalculated = 7;
	private int colorIndex;
	private int[] color = new int[] { Color.rgb(255, 163, 209), // 0: Much below average
			Color.rgb(255, 179, 179), // 1: Below average
			Color.rgb(255, 198, 189), // 2: Average
			Color.rgb(255, 208, 189), // 3: Average
			Color.rgb(255, 211, 163), // 4: Average
			Color.rgb(255, 231, 163), // 5: Above average
			Color.rgb(247, 254, 152), // 6: Above average
			Color.rgb(226, 255, 153), // 7: Above average
			Color.rgb(198, 255, 175), // 8: Above average
			Color.rgb(183, 255, 192), // 9: Above average
			Color.rgb(153, 255, 187) }; // 10: Top

	/**************************************************************************************************
	 * life cycle methods
	 *************************************************************************************************
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(R.string.biorhythm);
		setContentView(R.layout.biocanvas);

		// Look up the AdView as a resource and load a request.
		adView = (AdView) this.findViewById(R.id.adView);

		Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		rLayout = (RelativeLayout) findViewById(R.id.biocanvasView);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			mDayBirthday = extras.getInt("mDayBirthday");
			mMonthBirthday = extras.getInt("mMonthBirthday");
			mYearBirthday = extras.getInt("mYearBirthday");
			mDayTargetday = extras.getInt("mDayTargetday");
			mMonthTargetday = extras.getInt("mMonthTargetday");
			mYearTargetday = extras.getInt("mYearTargetday");
			name = extras.getString("name");
		}

		// Calculate verbose birthday and current day:
		GregorianCalendar cBirthday = new GregorianCalendar(mYearBirthday, mMonthBirthday, mDayBirthday);
		Date dtBirthday = cBirthday.getTime();
		strBirthday = DateFormat.getDateInstance(DateFormat.FULL).format(dtBirthday);
		cTargetday = new GregorianCalendar(mYearTargetday, mMonthTargetday, mDayTargetday);
		dtTargetday = cTargetday.getTime();
		strTargetday = DateFormat.getDateInstance(DateFormat.FULL).format(dtTargetday);
		strTitle = getString(R.string.biorhythm);
		// "Default" stands for no named person, so the title keeps the plain text.
		if (!("Default".equals(name))) {
			strTitle = getString(R.string.biorhythm) + " " + getString(R.string.txtvan) + " " + name;
			setTitle(strTitle);
		}
		// Calculate the age and build canvas.
		ageInDays = calcAgeInDays(mDayBirthday, mMonthBirthday, mYearBirthday, mDayTargetday, mMonthTargetday, mYearTargetday);
		drawView = new DrawView(this);
		drawView.buildPoints();
		// colorIndex is only set by buildPoints, so that call must come first.
		drawView.setBackgroundColor(color[colorIndex]);
		rLayout.removeAllViews();
		rLayout.addView(drawView);
		// The ad view is added after the chart so it is drawn on top of it.
		rLayout.addView(adView);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Check motion
		int gestureThreshold = getGestureThreshold(metrics);
		int action = event.getAction();
		currentXPosition = event.getX();
		switch (action) {
		case (MotionEvent.ACTION_DOWN):
			XPosition = currentXPosition;
			break;
		case (MotionEvent.ACTION_MOVE):
			// XPosition is reset after each step, so one long drag advances one day per 16 dp of
			// travel. Moving the finger left goes forward in time and moving it right goes back.
			if (Math.abs(XPosition - currentXPosition) >= gestureThreshold) {
				if (XPosition > currentXPosition) {
					ageInDays = ageInDays + 1;
					longTargetDay = longTargetDay + msecInDay;
				} else {
					ageInDays = ageInDays - 1;
					longTargetDay = longTargetDay - msecInDay;
				}
				// The view is rebuilt and re-added rather than invalidated, so that colorIndex,
				// which buildPoints sets, is known before the background color is applied.
				drawView = new DrawView(this);
				drawView.buildPoints();
				drawView.setBackgroundColor(color[colorIndex]);
				rLayout.removeAllViews();
				rLayout.addView(drawView);
				rLayout.addView(adView);
				XPosition = currentXPosition;
			}
			break;
		case (MotionEvent.ACTION_UP):
			XPosition = -1;
			break;
		}
		return true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Save user preferences. We need an Editor object to
		// make changes.
		prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Clearing first leaves only these seven keys in the file. apply writes them
		// asynchronously.
		editor.clear();
		editor.putInt("DayBirthday", this.mDayBirthday);
		editor.putInt("MonthBirthday", this.mMonthBirthday);
		editor.putInt("YearBirthday", this.mYearBirthday);
		editor.putInt("DayTargetday", this.mDayTargetday);
		editor.putInt("MonthTargetday", this.mMonthTargetday);
		editor.putInt("YearTargetday", this.mYearTargetday);
		editor.putString("name", name);
		// Commit the edits!
		editor.apply();
	}

	@Override
	public void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	/**************************************************************************************************
	 * Local methods
	 *************************************************************************************************
	 */

	public long calcAgeInDays(int inDay, int inMonth, int inYear, int outDay, int outMonth, int outYear) {
		// Calculate the age in days
		cal.set(outYear, outMonth, outDay);
		longTargetDay = cal.getTimeInMillis();
		cal.set(inYear, inMonth, inDay);
		longBirtday = cal.getTimeInMillis();

		// Rounding counts whole days, also across a daylight-saving change of an hour.
		long ageInDays = Math.round((double) (longTargetDay - longBirtday) / msecInDay);
		if (ageInDays < 1) {
			Toast.makeText(this, getString(R.string.txterrordate), Toast.LENGTH_LONG).show();
			finish();
			return 0;
		}

		return ageInDays + 1; // plus one to count both the first and the last day
	}

	private void UpdatePrefs() {
		// Save user preferences. We need an Editor object to
		// make changes.
		prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();

		editor.putInt("DayBirthday", mDayBirthday);
		editor.putInt("MonthBirthday", mMonthBirthday);
		editor.putInt("YearBirthday", mYearBirthday);
		editor.putInt("DayTargetday", mDayTargetday);
		editor.putInt("MonthTargetday", mMonthTargetday);
		editor.putInt("YearTargetday", mYearTargetday);
		editor.putString("name", name);
		// Commit the edits!
		editor.commit();
	}

	/**************************************************************************************************
	 * Menu related section
	 *************************************************************************************************
	 */
	// Create and inflate option menu:
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.canvasmenu, menu);
		return true;
	}

	// User selections:
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		Intent intent;
		Bundle bundle;
		switch (item.getItemId()) {
		// Show score screen
		case R.id.score:
			intent = new Intent(getString(R.string.intScore));
			bundle = new Bundle();
			// Add parameters to Bundle:
			bundle.putDouble("Fysical", dFysicalMid);
			bundle.putDouble("Emotional", dEmotionalMid);
			bundle.putDouble("Intellectual", dIntellectualMid);
			bundle.putLong("Targetdaylong", dtTargetday.getTime());
			bundle.putString("name", name);
			bundle.putInt("CalculatedScore", iScoreCalculated);
			intent.putExtras(bundle);
			// Call Scores screen
			startActivity(intent);
			return true;
		// Show scores overview screen
		case R.id.scoreoverview:
			intent = new Intent(getString(R.string.intListscoresG));
			bundle = new Bundle();
			// Add parameters to Bundle:
			bundle.putString("eName", name);
			intent.putExtras(bundle);
			startActivity(intent);
			return true;
		// Show help screen
		case R.id.help:
			intent = new Intent(getString(R.string.intHelp));
			startActivity(intent);
			return true;
		case R.id.person:
			intent = new Intent(getString(R.string.intPersons));
			bundle = new Bundle();
			// Add parameters to Bundle:
			bundle.putInt("mDayBirthday", this.mDayBirthday);
			bundle.putInt("mMonthBirthday", this.mMonthBirthday);
			bundle.putInt("mYearBirthday", this.mYearBirthday);
			bundle.putInt("mDayTargetday", this.mDayTargetday);
			bundle.putInt("mMonthTargetday", this.mMonthTargetday);
			bundle.putInt("mYearTargetday", this.mYearTargetday);
			bundle.putString("name", name);
			intent.putExtras(bundle);
			startActivity(intent);
			// The persons screen receives the current dates and replaces this activity.
			finish();
			return true;
		case R.id.today:
			// Calculate todays date:
			findToday();
			// findToday has just set the target fields to today, and the age is recomputed from
			// them.
			ageInDays = calcAgeInDays(mDayBirthday, mMonthBirthday, mYearBirthday, mDayTargetday, mMonthTargetday, mYearTargetday);
			drawView = new DrawView(this);
			drawView.buildPoints();
			drawView.setBackgroundColor(color[colorIndex]);
			rLayout.removeAllViews();
			rLayout.addView(drawView);
			rLayout.addView(adView);
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	private void findToday() {
		// Initialize calendar:
		cTargetday = new GregorianCalendar();
		dtTargetday = new Date();
		cTargetday.setTime(dtTargetday);
		mYearTargetday = cTargetday.get(Calendar.YEAR);
		mMonthTargetday = cTargetday.get(Calendar.MONTH);
		mDayTargetday = cTargetday.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Takes a zero-based month, matching the stored fields. A birthday of month 5, day 10 against
	 * a target of month 5, day 9 gives the year difference minus one.
	 */
	public int getAge(int inYear, int inMonth, int inDay) {
		// Get calendar for the target date
		GregorianCalendar dob = new GregorianCalendar();
		dob.set(mYearTargetday, mMonthTargetday, mDayTargetday);
		int todayYear = dob.get(Calendar.YEAR);
		int todayMonth = dob.get(Calendar.MONTH);
		int todayDay = dob.get(Calendar.DAY_OF_MONTH);

		// Set calendar to birth date
		dob.set(inYear, inMonth, inDay);

		// Determine difference in years
		int age = todayYear - dob.get(Calendar.YEAR);

		// Adjust age if the target date hasn't reached birth date yet, this year
		if ((todayMonth < dob.get(Calendar.MONTH)) || ((todayMonth == dob.get(Calendar.MONTH)) && (todayDay < dob.get(Calendar.DAY_OF_MONTH)))) {
			age--;
		}

		if (age < 0) {
			throw new IllegalArgumentException("Age < 0");
		}

		return age;
	}

	// The following extra calculation is needed to make sure that the
	// touch sensitivity of the device in pixels, is constant for every
	// resolution.
	public int getGestureThreshold(DisplayMetrics metrics) {
		// 16 dp rounded to pixels. Density 1.5 gives 24.5, truncated to 24, and density 2 gives
		// 32.
		return (int) ((16 * metrics.density) + 0.5f);
	}

	/**************************************************************************************************
	 * Calculate the biosystem score based on three arrays
	 *************************************************************************************************
	 */
	// Scoring model:
	// if abs (fysical) < 0.15 --> 5, otherwise 7
	// if mental is zero --> minus 2
	// if abs (intellectual) < 0.11 --> minus 2
	// plus the rounded sum of the three values
	public int CalculateScore(double fysical, double mental, double intellectual) {
		int total;
		if (Math.abs(fysical) < 0.15)
			total = 5;
		else
			total = 7;
		if (Math.abs(mental) == 0)
			total = total - 2;
		if (Math.abs(intellectual) < 0.11)
			total = total - 2;
		// Add the rounded sum of all types:
		total = total + (int) Math.round(fysical + mental + intellectual);
		return total;

	}

	/**
	 * The day count must be non-negative and fit in an int, or the modulo gives a negative index.
	 * The cycles repeat every 23, 28 and 33 days.
	 */
	public int getSystemScore(long ageInDays) {
		// Get values of all cycles and score them
		int days = (int) ageInDays;
		int iFysical = days % fysicalData.length;
		int iMental = days % mentalData.length;
		int iIntellectual = days % intellectualData.length;
		return CalculateScore(fysicalData[iFysical], mentalData[iMental], intellectualData[iIntellectual]);
	}

	// 1: Fysical (23 days)
	double[] fysicalData = new double[] {
			0,
			0.27, // 1
			0.52, // 2
			0.73, // 3
			0.89, // 4
			0.98, // 5
			1, // 6
			0.94, // 7
			0.84, // 8
			0.63, // 9
			0.4, // 10
			0.14, // 11
			-0.14, // 12
			-0.4, // 13
			-0.63, // 14
			-0.82, // 15
			-0.94, // 16
			-1.0, // 17
			-0.98, // 18
			-0.89, // 19
			-0.73, // 20
			-0.52, // 21
			-0.27 // 22
	};

	// 2: Emotional (28 days)
	double[] mentalData = new double[] {
			0,
			0.22, // 1
			0.43, // 2
			0.62, // 3
			0.78, // 4
			0.9, // 5
			0.97, // 6
			1, // 7
			0.97, // 8
			0.9, // 9
			0.78, // 10
			0.62, // 11
			0.43, // 12
			0.22, // 13
			0, // 14
			-0.22, // 15
			-0.43, // 16
			-0.62, // 17
			-0.78, // 18
			-0.9, // 19
			-0.97, // 20
			-1.0, // 21
			-0.97, // 22
			-0.9, // 23
			-0.78, // 24
			-0.62, // 25
			-0.43, // 26
			-0.22 // 27
	};
	// 3: Intellectual (33 days)
	double[] intellectualData = new double[] {
			0,
			0.19, // 1
			0.37, // 2
			0.54, // 3
			0.69, // 4
			0.81, // 5
			0.91, // 6
			0.97, // 7
			1, // 8
			0.99, // 9
			0.95, // 10
			0.87, // 11
			0.76, // 12
			0.62, // 13
			0.46, // 14
			0.28, // 15
			0.1, // 16
			-0.1, // 17
			-0.28, // 18
			-0.46, // 19
			-0.62, // 20
			-0.76, // 21
			-0.87, // 22
			-0.95, // 23
			-0.99, // 24
			-1.0, // 25
			-0.97, // 26
			-0.91, // 27
			-0.81, // 28
			-0.69, // 29
			-0.54, // 30
			-0.37, // 31
			-0.19 // 32
	};

	String[] month = new String[] { DateUtils.getMonthString(Calendar.JANUARY, DateUtils.LENGTH_MEDIUM),
			DateUtils.getMonthString(Calendar.FEBRUARY, DateUtils.LENGTH_MEDIUM), DateUtils.getMonthString(Calendar.MARCH, DateUtils.LENGTH_MEDIUM),
			DateUtils.getMonthString(Calendar.APRIL, DateUtils.LENGTH_MEDIUM), DateUtils.getMonthString(Calendar.MAY, DateUtils.LENGTH_MEDIUM),
			DateUtils.getMonthString(Calendar.JUNE, DateUtils.LENGTH_MEDIUM), DateUtils.getMonthString(Calendar.JULY, DateUtils.LENGTH_MEDIUM),
			DateUtils.getMonthString(Calendar.AUGUST, DateUtils.LENGTH_MEDIUM), DateUtils.getMonthString(Calendar.SEPTEMBER, DateUtils.LENGTH_MEDIUM),
			DateUtils.getMonthString(Calendar.OCTOBER, DateUtils.LENGTH_MEDIUM), DateUtils.getMonthString(Calendar.NOVEMBER, DateUtils.LENGTH_MEDIUM),
			DateUtils.getMonthString(Calendar.DECEMBER, DateUtils.LENGTH_MEDIUM) };

	class DrawView extends View {
		private final int brown = Color.rgb(149, 55, 53);
		private int shift, VertAmp, HoriAmp;
		float density;
		private int smallTick, bigTick, AdCorr, VertOffs;
		private int nPoints;
		private static final int X = 0;
		private static final int Y = 1;
		private float[] fysicalPts;
		private float[] mentalPts;
		private float[] intellectualPts;
		Paint paint = new Paint();

		public DrawView(Context context) {
			super(context);
			// Set adjustable parameters:
			shift = (int) (66.67 * metrics.density); // initial starting point value which moves to left
			// This fills the shared metrics object. onTouchEvent reads its density for the gesture
			// threshold, so a DrawView must have been built first.
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			density = metrics.density;
			VertAmp = (int) (43.33 * density); // height
			HoriAmp = (int) (6.67 * density); // width per cycle
			smallTick = (int) (3.33 * density); // size of tick, small one
			bigTick = (int) (6.67 * density); // size of tick, larger one, used every five days
			AdCorr = (int) (6.67 * density);
			screenWidth = metrics.widthPixels;
			// The 50 dp ad banner is removed from the usable height. All vertical positions below
			// are measured against this reduced height.
			screenHeight = metrics.heightPixels - (int) (AdHeight * metrics.density);
			VertOffs = ((screenHeight / 2) - VertAmp) + AdCorr; // Set Y to the center of the screen plus AdCorrection
			if (screenWidth > screenHeight)
				AdHeightCorr = 0;
			else
				AdHeightCorr = 20;
		}

		// Build points per day:
		private void buildPoints() {
			// Calculate number of days
			nPoints = screenWidth / HoriAmp;
			// Calculate length:
			int llenMental = 2 * (nPoints + 1); // to two times number of points, because two values are combined in
												// x,y pairs (start and
												// stop).
			int llenIntelectual = 2 * (nPoints + 1);
			int llenFysical = 2 * (nPoints + 1);
			int fysicalLen = fysicalData.length; // Period
			int mentalLen = mentalData.length; // Period
			int intellectualLen = intellectualData.length; // Period

			// Build X,Y pairs for the x values (the current age in days) and y the corresponding values. The
			// combined x,y represent one(!)
			// line.
			// Y value should not exceed the sine value of 1
			fysicalPts = new float[2 * llenFysical];
			mentalPts = new float[2 * llenMental];
			intellectualPts = new float[2 * llenIntelectual];
			// Centre values on center of screen align line start points with the
			// offset!
			// Find starting point:
			shift = (int) ageInDays;
			// The segment ending at the pivot is i == iMid, and its end point is day shift + iMid
			// + 1. With nPoints 54 that is shift = ageInDays - 27 and iMid = 26, so the end point
			// is day ageInDays. The mid values and the score below therefore belong to the target
			// day, under the vertical marker at HoriAmp * (nPoints / 2).
			iMid = (nPoints / 2) - 1; // The pivot in the middle of the line
			shift = shift - (nPoints / 2); // reset shift to leftpoint value
			// When the target day is closer to the birthday than half the screen, the left edge is
			// pinned to day 0. The target day moves forward by the missing days instead, and
			// ageInDays is recomputed from the millisecond difference without the +1 used in
			// calcAgeInDays.
			if (shift < 0) {
				longTargetDay = longTargetDay + msecInDay * (shift * -1);
				shift = 0;
				// And change current age as well:
				ageInDays = Math.round((double) (longTargetDay - longBirtday) / msecInDay);
			}

			for (int i = 0; i <= nPoints; i++) {
				int x = shift + i;
				// use x value twice:
				fysicalPts[(X + 4 * i)] = i * HoriAmp;
				mentalPts[(X + 4 * i)] = i * HoriAmp;
				intellectualPts[(X + 4 * i)] = i * HoriAmp;
				// x is never negative after the clamp above, so every modulo stays a valid index
				// into its table.
				int iFysical = x % fysicalLen;
				int iMental = x % mentalLen;
				int iIntellectual = x % intellectualLen;
				// Draw line from x to next point
				if (iFysical >= 0) {
					// Values are negated because canvas y grows downward. A value of 1 lands
					// VertAmp pixels above the center line VertOffs.
					fysicalPts[Y + 4 * i] = (float) -fysicalData[iFysical] * VertAmp + VertOffs;
					mentalPts[Y + 4 * i] = (float) -mentalData[iMental] * VertAmp + VertOffs;
					intellectualPts[Y + 4 * i] = (float) -intellectualData[iIntellectual] * VertAmp + VertOffs;
					// use x value twice:
					fysicalPts[(X + 4 * i + 2)] = (i + 1) * HoriAmp;
					mentalPts[(X + 4 * i + 2)] = (i + 1) * HoriAmp;
					intellectualPts[(X + 4 * i + 2)] = (i + 1) * HoriAmp;
					iFysical = (x + 1) % fysicalLen;
					iMental = (x + 1) % mentalLen;
					iIntellectual = (x + 1) % intellectualLen;

					fysicalPts[Y + 4 * i + 2] = (float) -fysicalData[iFysical] * VertAmp + VertOffs;
					mentalPts[Y + 4 * i + 2] = (float) -mentalData[iMental] * VertAmp + VertOffs;
					intellectualPts[Y + 4 * i + 2] = (float) -intellectualData[iIntellectual] * VertAmp + VertOffs;

					if (i == iMid) {
						dFysicalMid = fysicalData[iFysical];
						dEmotionalMid = mentalData[iMental];
						dIntellectualMid = intellectualData[iIntellectual];
					}

				}

			}
			// With the table values the score stays between 1 and 10, so it always falls inside
			// the 11-entry color table. The minimum is 5 - 2 - 2 + round(-0.24) = 1 and the
			// maximum is 7 + round(1 + 1 + 1) = 10.
			iScoreCalculated = CalculateScore(dFysicalMid, dEmotionalMid, dIntellectualMid);
			colorIndex = iScoreCalculated;

		}

		@Override
		public void onDraw(Canvas canvas) {
			int labelBottomOffset;
			super.onDraw(canvas);

			// Call build array function additional the onDraw call as the
			// screen width only
			// becomes availabale in run time.
			buildPoints();

			paint.setStrokeWidth((int) ((3.33 * metrics.density) + 0.5f));
			paint.setColor(Color.BLUE);
			canvas.drawLines(fysicalPts, paint);
			paint.setColor(Color.RED);
			canvas.drawLines(mentalPts, paint);
			paint.setColor(brown);
			canvas.drawLines(intellectualPts, paint);
			// Draw a horizontal line the center of the screen:
			paint.setStrokeWidth(0);
			paint.setColor(Color.BLACK);
			// The zero-width stroke gives a hairline center line and ticks.
			paint.setTextSize((int) ((13.33 * metrics.density) + 0.5f));
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawLine(0, VertOffs, screenWidth, VertOffs, paint);
			// Put vertical marker on the pivot Point
			canvas.drawLine(HoriAmp * (nPoints / 2), VertOffs + (int) ((46.67 + 9) * density + 0.5f), HoriAmp * (nPoints / 2), screenHeight - (int) ((126.67 + 9) * density + 0.5f) - 19, paint);
			// Draw vertical ticks, small one and larger every five days:
			int mDay = -1; // day of the previous labelled tick
			int tickSize;

			// The following loop draws small ticks per cycle and larger one every 5 days.
			for (int p = 0; p <= nPoints; p++) {
				// Draw larger graphic ticks:
				if (p % 5 == 0) {
					tickSize = bigTick;
					// The pivot point nPoints / 2 shows longTargetDay itself. Each point to the
					// left is one day earlier and each point to the right one day later.
					long days = longTargetDay - ((nPoints / 2) - p) * msecInDay;
					cal.setTimeInMillis(days);
					int day = cal.get(Calendar.DATE);
					String sDay = String.valueOf(day);
					canvas.drawText(sDay, p * HoriAmp, VertOffs + (int) ((13.33 * density) + 0.5f), paint);
					// Draw month name where a new month starts
					if (day < mDay) {
						int mMonth = cal.get(Calendar.MONTH);
						canvas.drawText(month[mMonth], p * HoriAmp, VertOffs + (int) ((26.67 * density) + 0.5f),
								paint);
					}

					// Draw small ticks
				} else {
					tickSize = smallTick;
				}
				canvas.drawLine(p * HoriAmp, VertOffs, p * HoriAmp, VertOffs - tickSize, paint);
				mDay = cal.get(Calendar.DATE);

			}

			// Show birthday:
			String tempString = strBirthday;
			paint.setTextSize((int) ((16.67 * metrics.density) + 0.5f));
			canvas.drawText(tempString, screenWidth / 2, (int) (40 * density + 0.5), paint);
			// Show current targetday:
			cal.setTimeInMillis(longTargetDay);
			mDayTargetday = cal.get(Calendar.DAY_OF_MONTH);
			mMonthTargetday = cal.get(Calendar.MONTH);
			mYearTargetday = cal.get(Calendar.YEAR);
			UpdatePrefs();
			Calendar cTargetday = new GregorianCalendar(mYearTargetday, mMonthTargetday, mDayTargetday);
			dtTargetday = cTargetday.getTime();
			strTargetday = DateFormat.getDateInstance(DateFormat.FULL).format(dtTargetday);
			tempString = strTargetday;
			paint.setTextSize((int) ((16.67 * metrics.density) + 0.5f));
			canvas.drawText(tempString, screenWidth / 2, screenHeight - AdHeightCorr - (int) ((106.67 + 9) * density + 0.5f), paint);
			tempString = getString(R.string.txtSystemScore) + ": " + String.valueOf(iScoreCalculated);
			canvas.drawText(tempString, screenWidth / 2, screenHeight - AdHeightCorr - (int) ((86.67 + 9) * density + 0.5f), paint);

			// Show Legenda
			labelBottomOffset = (int) ((19 + 56.67) * density + 0.5f) + AdHeightCorr;
			paint.setStrokeWidth(0);
			paint.setTextSize((int) ((16.67 * metrics.density) + 0.5f));
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setColor(Color.BLUE);
			paint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(getString(R.string.txtfysical), (int) (6.67 * density + 0.5), screenHeight - labelBottomOffset, paint);
			paint.setColor(Color.RED);
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(getString(R.string.txtemotional), screenWidth / 2, screenHeight - labelBottomOffset, paint);
			paint.setColor(brown);
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(getString(R.string.txtintellectual), screenWidth - (int) (6.67 * density + 0.5), screenHeight - labelBottomOffset, paint);

			if (!("Default".equals(name))) {
				// getAge throws IllegalArgumentException when the birthday lies after the target
				// day.
				setTitle(strTitle + " (" + getAge(mYearBirthday, mMonthBirthday, mDayBirthday) + ")");
			}

			paint.setColor(Color.BLACK);
			paint.setTextAlign(Paint.Align.CENTER);
			tempString = getString(R.string.txttitle1) + " " + String.valueOf(ageInDays) + " " + getString(R.string.txttitle2);
			canvas.drawText(tempString, screenWidth / 2, (int) (20 * density + 0.5), paint);
		}
	}
}
