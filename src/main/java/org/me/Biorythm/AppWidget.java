/*
 * Drives a home-screen widget that shows one stored person's biorhythm score as a text and an
 * icon, and opens the chart screen when tapped. onUpdate hands each widget id to AppService, whose
 * worker thread reads the person's name and birth date from the "WidgetPrefs" preferences, turns
 * them into a score and pushes new RemoteViews; updateAppWidget does the same on the caller's
 * thread. Every path writes the shared static fields under the AppWidget class lock, and
 * getBioScore must run before the date fields are read, because it is what fills them. A tap comes
 * back to onReceive as a broadcast with no action.
 */
package org.me.Biorythm;

import android.app.IntentService;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class AppWidget extends AppWidgetProvider {

    /**
     * Read as a 1-based position: both scoreDescription[index-1] and the setImage cases rely on
     * it.
     */
    static int index;
    static String Name;
    static long BDATE;
    static String[] scoreDescription;
    private static final String PREFS_NAME = "WidgetPrefs";
    private static final String PREF_PREFIX_KEY = "prefix_";
    private static final String PREF_BDATE_KEY = "bdate_";
    /**
     * Birth and target date parts written by getBioScore from Calendar fields, so months run from
     * 0 for January to 11; onReceive copies them into the chart intent.
     */
    static int mYearBirthday;
    static int mMonthBirthday;
    static int mDayBirthday;
    static int mYearTargetday;
    static int mMonthTargetday;
    static int mDayTargetday;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A click on the widget arrives without an action: open the chart for the widget's person
        if (intent.getAction() == null) {
            Bundle bExtras = intent.getExtras();
            if (bExtras != null) {
                int id = bExtras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
                // The static fields are shared with AppService's thread, which may draw another
                // widget meanwhile.
                synchronized (AppWidget.class) {
                    Name = loadName(context, id);
                    BDATE = loadBDate(context, id);
                    // Called before the bundle is filled because getBioScore writes the birth and
                    // today date fields that the extras below copy.
                    index = new AppService().getBioScore(BDATE);
                    Intent chartIntent = new Intent(context.getString(R.string.intBioCanvas));
                    Bundle b = new Bundle();
                    b.putInt("mDayBirthday", mDayBirthday);
                    b.putInt("mMonthBirthday", mMonthBirthday);
                    b.putInt("mYearBirthday", mYearBirthday);
                    b.putInt("mDayTargetday", mDayTargetday);
                    b.putInt("mMonthTargetday", mMonthTargetday);
                    b.putInt("mYearTargetday", mYearTargetday);
                    b.putString("name", Name);                
                    chartIntent.putExtras(b);
                    // A new task is needed because startActivity is called from a receiver context.
                    chartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(chartIntent);
                }
            }
        } else {
            // Broadcasts that carry an action, such as the system's update requests, go to
            // AppWidgetProvider, which dispatches them to onUpdate and the other callbacks.
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        final int N = appWidgetIds.length;
        // Perform this loop procedure for each App Widget that belongs to this provider
        for (int i=0; i<N; i++) {
            // Each widget gets its own service request carrying its id under "id"; the
            // IntentService handles them one after another on its worker thread.
            Bundle bundle = new Bundle();
            bundle.putInt("id", appWidgetIds[i]);
            Intent serviceIntent = new Intent(context, AppService.class);
            serviceIntent.putExtras(bundle);
            context.startService(serviceIntent);
        }
    }

    /**
     * Renders one widget on the calling thread; static synchronized takes the same AppWidget.class
     * lock as buildUpdate and the block in onReceive, so another widget's update can't overwrite
     * the shared static fields mid-render.
     */
    static synchronized void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, String titlePrefix) {
        scoreDescription = context.getResources().getStringArray(R.array.score_descriptions);
        Name = loadName(context, appWidgetId);
        BDATE = loadBDate(context, appWidgetId);
        AppService service = new AppService();
        index = service.getBioScore(BDATE);
        
        // Construct the RemoteViews object
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
        // Blanks the name view only when the stored or fallback name is exactly "Default".
        if ("Default".equals(Name)) {Name = "";}
        views.setTextViewText(R.id.tvWidgetName, Name);
        // A score of 3, for example, shows the third entry of score_descriptions.
        views.setTextViewText(R.id.tvWidgetText, scoreDescription[index-1]);
        service.setImage(index, views);
        Intent intent = new Intent(context, AppWidget.class); // Build a PendingIntent for click of a widget icon.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);//add an extra containing ID
        // The widget id is the request code because the intents differ only in their extras, which
        // PendingIntent matching ignores; with one shared code the widgets would share one
        // PendingIntent and its extras.
        PendingIntent onClickPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, intent, 0);
        views.setOnClickPendingIntent(R.id.BioState, onClickPendingIntent);

        // Instruct the widget manager to update the widget        
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * Renders one widget off the main thread; onReceive and updateAppWidget also create it with
     * new just to call getBioScore and setImage, which use no service context.
     */
    public static class AppService extends IntentService {
        /**
         * Widget id of the request being handled; onHandleIntent sets it before buildUpdate reads
         * it.
         */
        int id;
        public AppService() {
            super("AppWidget$AppService");
        }
        
        @Override
        protected void onHandleIntent(Intent intent) {
            RemoteViews views;
                    
            // onUpdate always attaches the bundle holding "id", so the extras are expected here.
            id = intent.getExtras().getInt("id");
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
                    
            views = buildUpdate(this);
            // Build a broadcast intent to this widget provider that carries the widget ID
            Intent intentService = new Intent(this, AppWidget.class);
            intentService.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,id);
            PendingIntent onClickPendingIntent = PendingIntent.getBroadcast(this, id, intentService, 0);
            views.setOnClickPendingIntent(R.id.BioState, onClickPendingIntent);
                    
            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(id, views);
        }

        // Build a widget update to show the current Bioscore.
        private RemoteViews buildUpdate(Context context) {
            // Locked as updateAppWidget is: the static fields are shared with the main thread.
            synchronized (AppWidget.class) {
            	// getResources() is the service's own, the same object passed in as context.
            	scoreDescription = getResources().getStringArray(R.array.score_descriptions);
                AppWidget.Name = AppWidget.loadName(context, id);
                AppWidget.BDATE = AppWidget.loadBDate(context, id);
                AppWidget.index = getBioScore(AppWidget.BDATE);
            
                // Construct the RemoteViews object
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
            
                if ("Default".equals(Name)) {Name = "";}
            
                views.setTextViewText(R.id.tvWidgetName, Name);
                views.setTextViewText(R.id.tvWidgetText, scoreDescription[index-1]);
            
                setImage(index, views);
            
                return views;
            }
        }

        /**
         * Maps scores 1 to 10 to icon1 to icon10; any other value sets no image on BioState.
         */
        private void setImage(int index, RemoteViews views){
            switch (index) {
            case 1:
                views.setImageViewResource(R.id.BioState, R.drawable.icon1);
            break;    
            case 2:
                views.setImageViewResource(R.id.BioState, R.drawable.icon2);
            break;    
            case 3:
                views.setImageViewResource(R.id.BioState, R.drawable.icon3);
            break;    
            case 4:
                views.setImageViewResource(R.id.BioState, R.drawable.icon4);
            break;    
            case 5:
                views.setImageViewResource(R.id.BioState, R.drawable.icon5);
            break;    
            case 6:
                views.setImageViewResource(R.id.BioState, R.drawable.icon6);
            break;    
            case 7:
                views.setImageViewResource(R.id.BioState, R.drawable.icon7);
            break;    
            case 8:
                views.setImageViewResource(R.id.BioState, R.drawable.icon8);
            break;    
            case 9:
                views.setImageViewResource(R.id.BioState, R.drawable.icon9);
                break;   
            case 10:
                views.setImageViewResource(R.id.BioState, R.drawable.icon10);
                break;   
            }
        }

        
        /**
         * Splits the birth instant and the current time into year, 0-based month and day in the
         * default time zone, stores them in AppWidget's static fields, and hands them to
         * BioCanvas.calcAgeInDays, whose result getSystemScore turns into the score. A birthday in
         * March yields month 2. Every caller here holds the AppWidget class lock because these
         * fields are shared.
         */
        public int getBioScore(long bDate){
            long day;
            Date Today = new Date();
            Date Birthday = new Date(bDate);
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(Birthday);
            mYearBirthday = calendar.get(Calendar.YEAR);
            mMonthBirthday =calendar.get(Calendar.MONTH);
            mDayBirthday = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.setTime(Today);
            mYearTargetday = calendar.get(Calendar.YEAR);
            mMonthTargetday =calendar.get(Calendar.MONTH);
            mDayTargetday = calendar.get(Calendar.DAY_OF_MONTH);
            BioCanvas canvas = new BioCanvas();
            day=canvas.calcAgeInDays(mDayBirthday, mMonthBirthday, mYearBirthday,
                    mDayTargetday, mMonthTargetday, mYearTargetday);
            return canvas.getSystemScore(day);
        }
    }

    /**
     * Per-widget keys are the prefix plus the id, so widget 7 reads "prefix_7"; a missing entry
     * gives the appwidget_prefix_default string instead.
     */
    static String loadName(Context context, int appWidgetId) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String value = prefs.getString(PREF_PREFIX_KEY + appWidgetId, null);            
        if (value != null) {
            return value;
        } else {
            return context.getString(R.string.appwidget_prefix_default);
        }
    }
    
    /**
     * Reads "bdate_" plus the id as epoch milliseconds, as AppWidgetConfigure.saveTitlePref stores
     * it; an unconfigured widget gets 0, the epoch instant itself.
     */
    static long loadBDate(Context context, int appWidgetId) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getLong(PREF_BDATE_KEY + appWidgetId, 0);
    }
    
}
