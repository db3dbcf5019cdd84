/*
 * Checks the home screen reached through the launcher intent: its five image controls, the screens
 * and outside apps that each control starts, and the warning shown instead when there is no
 * network. Each test starts from a fresh activity built in launch(). Started intents are read back
 * from the shadow in the order they were fired.
 */
package com.belrora.stkidszoo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private SrtMainScreen home;

    /**
     * Resolves the launcher entry from the package manager, so this also proves the manifest makes
     * SrtMainScreen the launch activity.
     */
    @Before
    public void launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.belrora.stkidszoo");
        assertEquals(SrtMainScreen.class.getName(), launch.getComponent().getClassName());
        home = Robolectric.buildActivity(SrtMainScreen.class, launch).setup().get();
    }

    @Test
    public void launcherShowsTheFiveControls() {
        // Each pair holds a control id and the drawable that control must show.
        int[][] controls = {{R.id.iv_main_animals, R.drawable.maintiger}, {R.id.iv_main_birds, R.drawable.mainpeacock},
                {R.id.iv_main_feedback, R.drawable.feedback}, {R.id.iv_main_rateus, R.drawable.rate},
                {R.id.iv_main_info, R.drawable.aboutus}};
        for (int[] control : controls) {
            ImageView view = home.findViewById(control[0]);
            assertTrue(view.isShown());
            assertEquals(control[1], shadowOf(view.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void animalsAndBirdsOpenTheirGrid() {
        // Both taps go to the same grid class; only the type extra, animals or birds, tells them
        // apart.
        SrtGridView animals = Phone.tap(home, R.id.iv_main_animals, SrtGridView.class).get();
        assertEquals("animals", animals.getIntent().getStringExtra("type"));
        SrtGridView birds = Phone.tap(home, R.id.iv_main_birds, SrtGridView.class).get();
        assertEquals("birds", birds.getIntent().getStringExtra("type"));
    }

    @Test
    public void aboutShowsItsTextAndGoesHome() {
        SrtInfo about = Phone.tap(home, R.id.iv_main_info, SrtInfo.class).get();
        String text = ((TextView) about.findViewById(R.id.tv_info)).getText().toString();
        assertTrue(text.startsWith("Kids Zoo Animals Birds and Sounds is developed by Example Studio"));
        // No angle bracket remains, so any markup in the source text has been turned into plain
        // text.
        assertFalse(text.contains("<"));
        about.findViewById(R.id.backinfo).performClick();
        Intent back = shadowOf(about).getNextStartedActivity();
        assertEquals(SrtMainScreen.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
        // Going back starts the home screen with CLEAR_TOP as its only flag and also finishes the
        // about screen.
        assertTrue(about.isFinishing());
    }

    @Test
    public void feedbackComposesAMail() {
        home.findViewById(R.id.iv_main_feedback).performClick();
        Intent mail = shadowOf(home).getNextStartedActivity();
        // The intent names the mail app's compose activity directly, with one recipient and a
        // fixed subject.
        assertEquals("com.google.android.gm.ComposeActivityGmail", mail.getComponent().getClassName());
        assertArrayEquals(new String[]{"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback: Kids Zoo", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void rateUsOpensTheStorePage() {
        home.findViewById(R.id.iv_main_rateus).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.belrora.stkidszoo", store.getDataString());
        // The store link opens as a view of the app's own package page, in a new task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, store.getFlags());
    }

    @Test
    public void withoutNetworkFeedbackAndRateUsOnlyWarn() {
        // A null active network is what the screen treats as offline.
        shadowOf((ConnectivityManager) home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        for (int control : new int[]{R.id.iv_main_feedback, R.id.iv_main_rateus}) {
            home.findViewById(control).performClick();
            // While offline, neither control starts any activity.
            assertNull(shadowOf(home).getNextStartedActivity());
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals("No Network Connectivity\nPlease check connection and try again.",
                    shadowOf(dialog).getMessage().toString());
            assertEquals("Okay", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
            // Dismissing leaves no dialog on screen before the second control is tried.
            dialog.dismiss();
        }
    }
}
