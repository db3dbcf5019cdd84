package com.belrora.stkidszoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Arrays;
import java.util.Locale;

/** Plays the phone's part in the tests: taps, flings, the started activities, speech and sound. */
final class Phone {
    /**
     * Holds only static helpers and is never instantiated.
     */
    private Phone() {
    }

    /** Taps the control on the screen and starts the activity that it asked for. */
    static <T extends Activity> ActivityController<T> tap(Activity screen, int control, Class<T> next) {
        screen.findViewById(control).performClick();
        return follow(screen, next);
    }

    static <T extends Activity> ActivityController<T> follow(Activity screen, Class<T> next) {
        // getNextStartedActivity takes the intent off the queue, so each started activity can be
        // followed only once; if nothing was started it returns null and the next line fails with
        // a NullPointerException.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(next.getName(), started.getComponent().getClassName());
        // setup() takes the new activity through create, start and resume, so it is on screen.
        return Robolectric.buildActivity(next, started).setup();
    }

    /** Taps a list on the home screen. */
    static SrtGridView grid(int homeControl) {
        // Each call builds a fresh home screen.
        SrtMainScreen home = Robolectric.buildActivity(SrtMainScreen.class).setup().get();
        return tap(home, homeControl, SrtGridView.class).get();
    }

    /** Taps a list on the home screen, then its cell, which opens the display and closes the list. */
    static <T extends Activity> ActivityController<T> open(int homeControl, int cell, Class<T> display) {
        SrtGridView grid = grid(homeControl);
        ((GridView) grid.findViewById(R.id.gv_main)).performItemClick(null, cell, cell);
        assertTrue(grid.isFinishing());
        ActivityController<T> opened = follow(grid, display);
        // -1 as the default makes a missing position extra fail rather than read as cell 0.
        assertEquals(cell, opened.getIntent().getIntExtra("position", -1));
        return opened;
    }

    static void shows(View screen, int nameView, String name, int pictureView, int picture) {
        assertEquals(name, ((TextView) screen.findViewById(nameView)).getText().toString());
        ImageView image = screen.findViewById(pictureView);
        assertEquals(picture, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    static void showsCell(GridView cells, int position, String name, int picture) {
        // A null convertView makes the adapter build a fresh cell.
        shows(cells.getAdapter().getView(position, null, cells), R.id.tv_single_names, name, R.id.iv_single_animals, picture);
    }

    static void shows(Activity display, String name, int picture) {
        shows(display.getWindow().getDecorView(), R.id.tv_full_display, name, R.id.iv_full_display, picture);
    }

    static void said(TextToSpeech tts, String... names) {
        // The whole spoken list must match, in order; with no names this asserts that nothing was
        // spoken.
        assertEquals(Arrays.asList(names), shadowOf(tts).getSpokenTextList());
    }

    /** The speech engine starts and can speak US English; every sound file is playable. */
    static void speaks(TextToSpeech tts) {
        // Both settings come before onInit, so whatever runs at init already sees US English and
        // playable sounds.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        // Every source reports a length of 500 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    /** A quick horizontal swipe of the finger across the view. */
    static void swipe(View view, float fromX, float toX) {
        // Down, a midpoint move and up, 10 ms apart at y = 100: for example, a horizontal move of
        // 300 px in 20 ms.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    static MotionEvent at(float x) {
        // y is always 100 and the time 0, so two of these make a purely horizontal fling whose
        // speed comes only from the values passed to onFling.
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 100, 0);
    }
}
