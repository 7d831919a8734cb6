/*
 * Robolectric tests that drive the app widget through a shadow widget host. providerInfo reads the
 * provider XML from the update receiver's meta-data. configure creates a widget from that XML's
 * initialLayout and opens the declared configure activity with the new id. place then picks the
 * first listed person and checks the result that the host receives. annAndHost must run first so
 * that a stored person exists; each test then reads the host's view for the widget id.
 */
package org.me.Biorythm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    /**
     * Namespace URI that the attribute lookups on the provider XML need, since its attributes are
     * android-prefixed.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    /** The widget provider's info, read as a host reads it: from the receiver's meta-data. */
    static XmlResourceParser providerInfo() throws Exception {
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setPackage(Screens.context().getPackageName());
        // Takes the first receiver that answers the update action in this package, and the next
        // line asserts that it is the widget provider.
        ActivityInfo receiver = Screens.context().getPackageManager()
                .queryBroadcastReceivers(update, PackageManager.GET_META_DATA).get(0).activityInfo;
        assertEquals(AppWidget.class.getName(), receiver.name);
        XmlResourceParser info = Screens.context().getResources()
                .getXml(receiver.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
        // Moves the parser onto the root element's start tag, because attribute reads only work
        // while positioned on a tag.
        while (info.next() != XmlPullParser.START_TAG) {
        }
        return info;
    }

    /** Places a widget and opens its configure screen. */
    static AppWidgetConfigure configure(ShadowAppWidgetManager host) throws Exception {
        XmlResourceParser info = providerInfo();
        // The host inflates the initialLayout resource for the new widget; 0 is returned if the
        // attribute is absent.
        int id = host.createWidget(AppWidget.class, info.getAttributeResourceValue(ANDROID, "initialLayout", 0));
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setComponent(new ComponentName(Screens.context(), info.getAttributeValue(ANDROID, "configure")))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        // The cast holds only while the XML's configure attribute names AppWidgetConfigure.
        return (AppWidgetConfigure) Screens.open(configure);
    }

    /** Places a widget and chooses the first stored person in its configure screen. */
    static int place(ShadowAppWidgetManager host) throws Exception {
        AppWidgetConfigure screen = configure(host);
        int id = screen.mAppWidgetId;
        assertEquals("Ann, " + MainScreenTest.date(1985, 0, 4), screen.getListView().getAdapter().getItem(0));
        screen.getListView().performItemClick(null, 0, 0);
        // The host keeps the widget only when the configure screen returns RESULT_OK carrying the
        // same widget id, so both are checked before the id is handed back.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(id, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertTrue(screen.isFinishing());
        return id;
    }

    static ShadowAppWidgetManager annAndHost() {
        PersonsTest.add(PersonsTest.persons(), "Ann", 1985, 0, 4);
        return shadowOf(AppWidgetManager.getInstance(Screens.context()));
    }

    @Test
    public void configuredWidgetShowsTodaysScoreOfThePerson() throws Exception {
        ShadowAppWidgetManager host = annAndHost();
        View widget = host.getViewFor(place(host));

        // The score is 1-based, and the same value picks both outputs: a score of 3 expects
        // score_descriptions[2] and the drawable named "icon3".
        int score = new BioCanvas().getSystemScore(ChartTest.ageToday(1985, 0, 4));
        Context context = Screens.context();
        assertEquals("Ann", ((TextView) widget.findViewById(R.id.tvWidgetName)).getText().toString());
        assertEquals(context.getResources().getStringArray(R.array.score_descriptions)[score - 1],
                ((TextView) widget.findViewById(R.id.tvWidgetText)).getText().toString());
        ImageView icon = widget.findViewById(R.id.BioState);
        assertEquals(context.getResources().getIdentifier("icon" + score, "drawable", context.getPackageName()),
                shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void updateBroadcastRedrawsAndAClickOpensTheChart() throws Exception {
        ShadowAppWidgetManager host = annAndHost();
        int id = place(host);
        View widget = host.getViewFor(id);
        TextView name = widget.findViewById(R.id.tvWidgetName);
        // Blanking the name means that seeing "Ann" again later proves the update redrew the
        // widget.
        name.setText("");

        Screens.context().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setPackage(Screens.context().getPackageName())
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
        Screens.idle();
        // The update broadcast only starts a service. The test resolves it by name and runs
        // onHandleIntent itself, because Robolectric does not run started services.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AppWidget.AppService.class.getName(),
                Screens.context().getPackageManager().resolveService(service, 0).serviceInfo.name);
        Robolectric.buildIntentService(AppWidget.AppService.class, service).create().get().onHandleIntent(service);
        assertEquals("Ann", name.getText().toString());

        // Clicking the state icon fires the widget's pending intent, so the next started activity
        // should be the chart for Ann.
        widget.findViewById(R.id.BioState).performClick();
        Screens.idle();
        Activity chart = Screens.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("Biorhythm of Ann", chart.getTitle().toString());
    }

    @Test
    public void thePersonTappedInTheFilteredListIsShown() throws Exception {
        ShadowAppWidgetManager host = annAndHost();
        PersonsTest.add(PersonsTest.persons(), "Bob", 1990, 5, 1);
        AppWidgetConfigure screen = configure(host);
        // After filtering for "Bob", position 0 is Bob rather than Ann, so the widget's name shows
        // that the click maps through the filtered list.
        Screens.type(screen.getListView(), "Bob");
        screen.getListView().performItemClick(null, 0, 0);
        View widget = host.getViewFor(screen.mAppWidgetId);
        assertEquals("Bob", ((TextView) widget.findViewById(R.id.tvWidgetName)).getText().toString());
    }

    @Test
    public void configureWithoutAWidgetIdCloses() {
        // With no widget id extra, the configure screen finishes as soon as it is set up.
        assertTrue(Robolectric.buildActivity(AppWidgetConfigure.class).setup().get().isFinishing());
    }
}
