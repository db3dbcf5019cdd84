/*
 * Runs the same checks as the animal tests against the bird screens: a 26-cell grid, opening a
 * bird by its cell index, stepping with buttons and flings, the sound played by repeat, and the
 * way back to the list. Speech is heard only after Phone.speaks fires a successful start with US
 * English available. From then on the spoken list records every name in order.
 */
package com.belrora.stkidszoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BirdsTest {
    /**
     * Opens the bird grid from home and taps the given zero-based cell. It returns the display
     * still under its controller, so later tests can drive its lifecycle.
     */
    private static ActivityController<SrtBirdsDisplay> open(int cell) {
        return Phone.open(R.id.iv_main_birds, cell, SrtBirdsDisplay.class);
    }

    @Test
    public void gridShowsTheBirds() {
        SrtGridView grid = Phone.grid(R.id.iv_main_birds);
        assertEquals("BIRDS", ((TextView) grid.findViewById(R.id.tvgridhome)).getText().toString());
        GridView cells = grid.findViewById(R.id.gv_main);
        assertEquals(26, cells.getAdapter().getCount());
        Phone.showsCell(cells, 0, "AMERICAN GOSHAWK", R.drawable.american_goshawk);
        Phone.showsCell(cells, 25, "ZAMBOANGA BULBUL", R.drawable.zamboanga_bulbul);
    }

    @Test
    public void openingABirdShowsAndSpeaksIt() {
        SrtBirdsDisplay display = open(8).get();
        Phone.shows(display, "INDIGO BURTING", R.drawable.indigobunting);
        Phone.speaks(display.tts);
        // Here the spoken text matches the caption exactly.
        Phone.said(display.tts, "INDIGO BURTING");
    }

    @Test
    public void nextBackAndSwipesStepThroughTheBirds() {
        SrtBirdsDisplay display = open(0).get();
        Phone.speaks(display.tts);
        display.findViewById(R.id.iv_next_image).performClick();
        Phone.shows(display, "BLACK BIRD", R.drawable.blackbird);
        // Swiping from x 400 to 100 goes forward to CROW. The reverse swipe returns to BLACK BIRD,
        // and the back button returns to the first bird, with each step adding its name to the
        // spoken list.
        Phone.swipe(display.ivFullImage, 400, 100);
        Phone.shows(display, "CROW", R.drawable.crow);
        Phone.swipe(display.ivFullImage, 100, 400);
        display.findViewById(R.id.iv_back_image).performClick();
        Phone.shows(display, "AMERICAN GOSHAWK", R.drawable.american_goshawk);
        Phone.said(display.tts, "AMERICAN GOSHAWK", "BLACK BIRD", "CROW", "BLACK BIRD", "AMERICAN GOSHAWK");
    }

    @Test
    public void stepsStopAtTheFirstAndLastBird() {
        SrtBirdsDisplay first = open(0).get();
        Phone.speaks(first.tts);
        first.findViewById(R.id.iv_back_image).performClick();
        // At the first bird a back tap and a rightward fling are ignored, so the only speech is
        // the opening name.
        first.new gestureListenr().onFling(Phone.at(100), Phone.at(400), 1000, 0);
        Phone.shows(first, "AMERICAN GOSHAWK", R.drawable.american_goshawk);
        Phone.said(first.tts, "AMERICAN GOSHAWK");
        assertEquals(0, first.position);

        SrtBirdsDisplay last = open(25).get();
        Phone.speaks(last.tts);
        last.findViewById(R.id.iv_next_image).performClick();
        // At index 25, next and a leftward fling are ignored the same way.
        last.new gestureListenr().onFling(Phone.at(400), Phone.at(100), -1000, 0);
        Phone.shows(last, "ZAMBOANGA BULBUL", R.drawable.zamboanga_bulbul);
        Phone.said(last.tts, "ZAMBOANGA BULBUL");
        assertEquals(25, last.position);
    }

    @Test
    public void flingsMustBeLongAndFastEnough() {
        SrtBirdsDisplay display = open(5).get();
        SrtBirdsDisplay.gestureListenr fling = display.new gestureListenr();
        // Exactly the minimum travel and exactly the threshold speed both leave FLAMINGO in place,
        // while one unit over the threshold moves to GOOSE and back.
        fling.onFling(Phone.at(300), Phone.at(300 - SrtBirdsDisplay.SWIPE_MIN_DISTANCE), -1000, 0);
        fling.onFling(Phone.at(300), Phone.at(179), -SrtBirdsDisplay.SWIPE_THRESHOLD_VELOCITY, 0);
        Phone.shows(display, "FLAMINGO", R.drawable.flamingo);
        fling.onFling(Phone.at(300), Phone.at(179), -SrtBirdsDisplay.SWIPE_THRESHOLD_VELOCITY - 1, 0);
        Phone.shows(display, "GOOSE", R.drawable.goose);
        fling.onFling(Phone.at(179), Phone.at(300), SrtBirdsDisplay.SWIPE_THRESHOLD_VELOCITY + 1, 0);
        Phone.shows(display, "FLAMINGO", R.drawable.flamingo);
    }

    @Test
    public void repeatPlaysEachBirdsOwnSound() {
        SrtBirdsDisplay display = open(24).get();
        Phone.speaks(display.tts);
        display.findViewById(R.id.iv_repeat).performClick();
        // Index 24 plays its own yellow warbler file, and that file is playing straight after the
        // tap.
        assertEquals(R.raw.yellow_warbler, shadowOf(display.mp).getSourceResId());
        assertTrue(display.mp.isPlaying());
        display.findViewById(R.id.iv_next_image).performClick();
        display.findViewById(R.id.iv_repeat).performClick();
        // Moving to the last bird and tapping repeat replaces display.mp with a player on that
        // bird's sound.
        assertEquals(R.raw.zamboanga_bulbul, shadowOf(display.mp).getSourceResId());
    }

    @Test
    public void backGoesToTheListAndClosingShutsTheSpeechDown() {
        ActivityController<SrtBirdsDisplay> display = open(2);
        Intent list = Phone.tap(display.get(), R.id.iv_back_display, SrtGridView.class).getIntent();
        assertEquals("birds", list.getStringExtra("type"));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, list.getFlags());
        // Only the engine shutdown is checked here, after the full pause, stop and destroy
        // sequence.
        display.pause().stop().destroy();
        assertTrue(shadowOf(display.get().tts).isShutdown());
    }
}
