package org.me.Biorythm;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a launcher would and prints its first screen. Run it with the command in the
 * README; the test suite leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() {
        Activity main = Screens.launch();
        System.out.println("== " + main.getTitle());
        System.out.print(Screens.texts(main.getWindow().getDecorView(), new StringBuilder()));
    }
}
