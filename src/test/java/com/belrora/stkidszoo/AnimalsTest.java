/*
 * Drives the animal screens the way a child would, under Robolectric: from the home screen into
 * the grid of 26 animals, into the full-size display of one animal, and back out. Each display
 * test opens through Phone.open, which taps the home control and a grid cell, checks that the list
 * closes, and checks that the cell index arrives as the display's position. Speech and sound start
 * only after Phone.speaks reports a ready engine with US English. Assertions read the caption and
 * picture, the list of spoken texts, the media player's source and state, and the intents each
 * screen starts.
 */
package com.belrora.stkidszoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AnimalsTest {
    /**
     * Cell is the zero-based grid index: 0 is the first animal and 25 the last.
     */
    private static ActivityController<SrtAnimalsDisplay> open(int cell) {
        return Phone.open(R.id.iv_main_animals, cell, SrtAnimalsDisplay.class);
    }

    @Test
    public void gridShowsTheAnimalsAndGoesHome() {
        SrtGridView grid = Phone.grid(R.id.iv_main_animals);
        assertEquals("ANIMALS", ((TextView) grid.findViewById(R.id.tvgridhome)).getText().toString());
        GridView cells = grid.findViewById(R.id.gv_main);
        assertEquals(26, cells.getAdapter().getCount());
        Phone.showsCell(cells, 0, "AMERICAN ALIGATOR", R.drawable.alligator);
        Phone.showsCell(cells, 25, "ZEBRA", R.drawable.zebra);
        Intent home = Phone.tap(grid, R.id.ivgridhome, SrtMainScreen.class).getIntent();
        // assertEquals on the whole flag set means CLEAR_TOP must be the only flag the home button
        // adds.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
    }

    @Test
    public void openingAnAnimalShowsAndSpeaksIt() {
        SrtAnimalsDisplay display = open(5).get();
        Phone.shows(display, "FOX", R.drawable.foxone);
        Phone.speaks(display.tts);
        // The spoken text is its own string, not the caption: the screen shows FOX but the engine
        // receives FOAX.
        Phone.said(display.tts, "FOAX");
    }

    @Test
    public void withoutUsEnglishNothingIsSpokenAndTheScreenWorks() {
        SrtAnimalsDisplay display = open(0).get();
        // A successful start without US English made available gives nothing to speak, and the
        // ERROR call after it must not speak either.
        shadowOf(display.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(display.tts).getOnInitListener().onInit(TextToSpeech.ERROR);
        // No names means the spoken list must be empty, yet the next tap still changes the picture
        // and caption.
        Phone.said(display.tts);
        display.findViewById(R.id.iv_next_image).performClick();
        Phone.shows(display, "BEAR", R.drawable.bear);
    }

    @Test
    public void nextBackAndSwipesStepThroughTheAnimals() {
        SrtAnimalsDisplay display = open(0).get();
        Phone.speaks(display.tts);
        display.findViewById(R.id.iv_next_image).performClick();
        Phone.shows(display, "BEAR", R.drawable.bear);
        // A right-to-left swipe moves forward and a left-to-right swipe moves back, each speaking
        // the new name, so five names are heard: the opening one plus four steps.
        Phone.swipe(display.ivFullImage, 400, 100);
        Phone.shows(display, "CAMEL", R.drawable.camel);
        Phone.swipe(display.ivFullImage, 100, 400);
        display.findViewById(R.id.iv_back_image).performClick();
        Phone.shows(display, "AMERICAN ALIGATOR", R.drawable.alligator);
        Phone.said(display.tts, "AMERICAN ALIGATOR", "BEAR", "CAMEL", "BEAR", "AMERICAN ALIGATOR");
    }

    @Test
    public void stepsStopAtTheFirstAndLastAnimal() {
        SrtAnimalsDisplay first = open(0).get();
        Phone.speaks(first.tts);
        first.findViewById(R.id.iv_back_image).performClick();
        // At index 0 a back tap and a rightward fling must leave the position at 0 and speak
        // nothing beyond the opening name.
        first.new gestureListenr().onFling(Phone.at(100), Phone.at(400), 1000, 0);
        Phone.shows(first, "AMERICAN ALIGATOR", R.drawable.alligator);
        Phone.said(first.tts, "AMERICAN ALIGATOR");
        assertEquals(0, first.position);

        SrtAnimalsDisplay last = open(25).get();
        Phone.speaks(last.tts);
        last.findViewById(R.id.iv_next_image).performClick();
        last.new gestureListenr().onFling(Phone.at(400), Phone.at(100), -1000, 0);
        Phone.shows(last, "ZEBRA", R.drawable.zebra);
        Phone.said(last.tts, "ZEBRA");
        assertEquals(25, last.position);
    }

    @Test
    public void flingsMustBeLongAndFastEnough() {
        SrtAnimalsDisplay display = open(5).get();
        SrtAnimalsDisplay.gestureListenr fling = display.new gestureListenr();
        // Travel of exactly SWIPE_MIN_DISTANCE is not enough, even at high speed.
        fling.onFling(Phone.at(300), Phone.at(300 - SrtAnimalsDisplay.SWIPE_MIN_DISTANCE), -1000, 0);
        // From 300 to 179 is 121 pixels, used here as long enough; a speed equal to
        // SWIPE_THRESHOLD_VELOCITY still does nothing, so only a faster fling moves, forward to
        // index 6 and then back again.
        fling.onFling(Phone.at(300), Phone.at(179), -SrtAnimalsDisplay.SWIPE_THRESHOLD_VELOCITY, 0);
        Phone.shows(display, "FOX", R.drawable.foxone);
        fling.onFling(Phone.at(300), Phone.at(179), -SrtAnimalsDisplay.SWIPE_THRESHOLD_VELOCITY - 1, 0);
        Phone.shows(display, "GIRAFFE", R.drawable.giraffe);
        fling.onFling(Phone.at(179), Phone.at(300), SrtAnimalsDisplay.SWIPE_THRESHOLD_VELOCITY + 1, 0);
        Phone.shows(display, "FOX", R.drawable.foxone);
    }

    @Test
    public void repeatPlaysTheSoundOfTheAnimalShown() {
        SrtAnimalsDisplay display = open(4).get();
        Phone.speaks(display.tts);
        display.findViewById(R.id.iv_repeat).performClick();
        // Cell 4 shows the elephant, so repeat loads its sound and starts it at once.
        assertEquals(R.raw.elephant, shadowOf(display.mp).getSourceResId());
        assertTrue(display.mp.isPlaying());
        MediaPlayer finished = display.mp;
        // Phone.speaks gave every sound a 500 ms length, so a second of idle time lets playback
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(finished.isPlaying());
        display.findViewById(R.id.iv_repeat).performClick();
        // A second repeat ends the old player before it builds a new one, so the old one reaches
        // the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(finished).getState());
        display.findViewById(R.id.iv_next_image).performClick();
        display.findViewById(R.id.iv_repeat).performClick();
        // Repeat follows the animal on screen: one step forward to index 5 loads the fox sound.
        assertEquals(R.raw.fox, shadowOf(display.mp).getSourceResId());
    }

    @Test
    public void backGoesToTheListAndClosingStopsTheSpeech() {
        ActivityController<SrtAnimalsDisplay> display = open(2);
        Intent list = Phone.tap(display.get(), R.id.iv_back_display, SrtGridView.class).getIntent();
        assertEquals("animals", list.getStringExtra("type"));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, list.getFlags());
        // The shadow is taken before destroy; it then shows that closing both stops the speech and
        // shuts the engine down.
        ShadowTextToSpeech speech = shadowOf(display.get().tts);
        display.pause().stop().destroy();
        assertTrue(speech.isStopped());
        assertTrue(speech.isShutdown());
    }
}
