package org.me.Biorythm;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.DataSetObserver;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/** Reaches the app's screens the way the system does: through the manifest's intent filters. */
class Screens {

    private static final Map<Activity, ActivityController<? extends Activity>> controllers =
            new HashMap<>();

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the manifest's MAIN/LAUNCHER activity. */
    static Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context().getPackageName());
        List<ResolveInfo> found = context().getPackageManager().queryIntentActivities(main, 0);
        return start(found.get(0), main);
    }

    /** Starts the activity that the given activity asked for last, as the system would resolve it. */
    static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", next);
        return open(next);
    }

    /** Starts the activity that resolves the intent. */
    static Activity open(Intent intent) {
        ResolveInfo info = context().getPackageManager()
                .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull("nothing resolves " + intent, info);
        return start(info, intent);
    }

    @SuppressWarnings("unchecked")
    private static Activity start(ResolveInfo info, Intent intent) {
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(info.activityInfo.name);
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(type, intent).setup();
            idle();
            controllers.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Brings a started screen back to the front, as when the screen above it closes. */
    static void back(Activity activity) {
        controllers.get(activity).pause().resume();
        idle();
    }

    /** Leaves a started screen for good. */
    static void close(Activity activity) {
        controllers.get(activity).pause().stop().destroy();
    }

    /** Chooses an item of the screen's options menu, as inflated from its menu resource. */
    static void choose(Activity activity, int item) {
        RoboMenu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        MenuItem found = menu.findItem(item);
        assertNotNull("menu has no item " + item, found);
        assertTrue(activity.onOptionsItemSelected(found));
    }

    /** Runs what the main looper has queued, such as dialog clicks and menu creation. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts that the screen shows, in layout order. */
    static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
        return out;
    }

    /** Types into a list's filter, as a user does on the keyboard, and waits for the filtered rows. */
    static void type(ListView list, String text) throws InterruptedException {
        boolean[] filtered = {false};
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                filtered[0] = true;
            }
        });
        list.setFilterText(text);
        for (int wait = 0; wait < 500 && !filtered[0]; wait++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue("the list was not filtered", filtered[0]);
    }

    /** Runs the steps with the device in a time zone that changes to and from daylight-saving time. */
    static void inDaylightSavingZone(Runnable steps) {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Amsterdam"));
        try {
            steps.run();
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
