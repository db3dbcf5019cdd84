/*
 * Launches the app's entry activity from the package manager's launcher intent. It then prints the
 * app's own visible views, walking the content view depth-first.
 */
package com.belrora.stkidszoo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a phone's launcher does and prints what it shows: mvn test -Dtest=StartApp */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.belrora.stkidszoo");
        // The class comes from the launcher intent, so whatever the manifest names as its entry
        // point is what gets built; the cast is unchecked.
        Activity shown = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
        System.out.println("Showing " + shown.getClass().getName());
        print(shown.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    private static void print(View v) {
        // Prints a view only if it is shown and has an id whose top byte is 0x7f, the app's own
        // resource package. Framework ids and unset ids are skipped, but their children are still
        // walked.
        if (v.getId() > 0 && v.getId() >>> 24 == 0x7f && v.isShown())
            System.out.println("  " + v.getResources().getResourceEntryName(v.getId()) + " (" + v.getClass().getSimpleName() + ")");
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
    }
}
