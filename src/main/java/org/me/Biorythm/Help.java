/*
 * Shows the static help screen, titled with the help label followed by the app name.
 */
package org.me.Biorythm;

import android.app.Activity;
import android.os.Bundle;

public class Help extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.help) + " " + getString(R.string.app_name));
        setContentView(R.layout.help);
    }
}
