/*
 * Shows one animal from SrtGridView's shared name and image arrays, at the index passed in the
 * launching intent's "position" extra, and speaks its name through text-to-speech once the engine
 * is ready. Back and next buttons, and horizontal flings on the image, move that index by one
 * within 0 to 25. Each move refreshes the label and picture, stops a clip that is still playing
 * and speaks the new name. The repeat button plays the animal's sound through the single mp player
 * field, which each path releases before replacing it. The home button returns to SrtGridView.
 */
package com.belrora.stkidszoo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.AdView;

import java.util.Locale;

/**
 * Implements the click listener itself, so all four buttons are sent to onClick and told apart by
 * view id.
 */
public class SrtAnimalsDisplay extends Activity implements View.OnClickListener {

    TextView tvFullImage;
    ImageView ivFullImage, ivBack;
    ImageButton ivRepeat, ibBackA, ibNextA;
    ImageButton ibHome;
    int soundId;
    /**
     * Index shared by SrtGridView's arrays, speak_animals and sounds. Navigation keeps it in 0 to
     * 25, but the value read from the intent is used as given.
     */
    int position;
    /**
     * Minimum horizontal travel, in pixels between the down and up events, for a fling to count as
     * a swipe.
     */
    public static final int SWIPE_MIN_DISTANCE = 120;
    /**
     * Minimum horizontal fling speed, in pixels per second as reported by GestureDetector.
     */
    public static final int SWIPE_THRESHOLD_VELOCITY = 200;
    TextToSpeech tts;
    private AdView adView;

    /**
     * Holds 26 raw resource ids in alphabetical order, matching the order of speak_animals. As
     * Object elements they are boxed Integers, so toString gives the id's decimal text.
     */
    public Object sounds[] = {R.raw.american_aligator, R.raw.bear,
            R.raw.camel, R.raw.donkey, R.raw.elephant, R.raw.fox,
            R.raw.girraffe, R.raw.hippopotamus, R.raw.ibizan_hound,
            R.raw.jaguar, R.raw.kangaroo, R.raw.lion, R.raw.moose,
            R.raw.numbat, R.raw.orangutan, R.raw.panda, R.raw.quokka,
            R.raw.racoon, R.raw.squirrel, R.raw.tiger, R.raw.urial,
            R.raw.vervet_monkey, R.raw.wolf, R.raw.xersu_sounds, R.raw.yak,
            R.raw.zebra};


    /**
     * Text handed to the speech engine, one entry per index. Its spelling shapes the pronunciation
     * rather than the on-screen label, which comes from SrtGridView.
     */
    public String[] speak_animals = new String[]{"AMERICAN ALIGATOR",
            "BEAR", "CAMEL", "DEER", "ELEPHANT", "FOAX",
            "GIRRAFE", "HIPPOPOTAMUS", "IBIZAN HOUND", "JAGUAR",
            "KANGAROO", "LION", "MOOSE", "NUMBAT", "ORANGUTAN",
            "PANDA", "QUOKKA", "RACCOON", "SQUIRREL", "TIGER",
            "URIAL", "VERVET MONKEY", "WOLF", "XERUS", "YAAK", "ZEBRA"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.csrtdisplay);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        tvFullImage = (TextView) findViewById(R.id.tv_full_display);
        ivFullImage = (ImageView) findViewById(R.id.iv_full_display);
        ivRepeat = (ImageButton) findViewById(R.id.iv_repeat);
        ivBack = (ImageView) findViewById(R.id.iv_back_display);
        ibBackA = (ImageButton) findViewById(R.id.iv_back_image);
        ibNextA = (ImageButton) findViewById(R.id.iv_next_image);
        ivBack.setOnClickListener(this);
        ivRepeat.setOnClickListener(this);
        ibBackA.setOnClickListener(this);
        ibNextA.setOnClickListener(this);

        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        Intent intent = getIntent();

        // getExtras must be non-null here, and getInt returns 0 when the "position" key is absent.
        position = intent.getExtras().getInt("position");
        tvFullImage.setText(SrtGridView.names_animals[position]);
        ivFullImage.setImageResource(SrtGridView.images_animals[position]);

        // Initialisation is asynchronous. onInit speaks the starting animal only after US English
        // is accepted; otherwise it just logs.
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int result = tts.setLanguage(Locale.US);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "This Language is not supported");
                    } else {
                        speakOut();
                    }

                } else {
                    Log.e("TTS", "Initialization Failed!");
                }

            }
        });

        final GestureDetector gtd = new GestureDetector(new gestureListenr());

        // Consume the touch when the detector did not, so the fling sequence keeps arriving
        View.OnTouchListener gestureListener = new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (gtd.onTouchEvent(event))
                    return false;
                return true;
            }

        };

        ivFullImage.setOnTouchListener(gestureListener);


    }

    /**
     * QUEUE_FLUSH drops any utterance still queued, so quick navigation speaks only the latest
     * name.
     */
    public void speakOut() {


        tts.speak(speak_animals[position], TextToSpeech.QUEUE_FLUSH, null);

    }

    @Override
    protected void onDestroy() {
        // The engine holds a service binding, so it is stopped and shut down before the activity
        // goes away, and the last clip's player is released.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        if (mp != null)
            mp.release();
        super.onDestroy();
    }

    public void onClick(View v) {

        if (v.getId() == R.id.iv_repeat) {

            // The previous clip, playing or finished, is released before a new one is created.
            if (mp != null) {
                mp.stop();
                mp.reset();
                mp.release();
                mp = null;
            }
            // Creates a fresh player for the current entry of sounds and starts it. It stays in mp
            // until the next repeat, a navigation while it plays, home, or onDestroy.
            mp = MediaPlayer.create(getApplicationContext(), getResources()
                    .getIdentifier(sounds[position].toString(), null,
                            getPackageResourcePath()));
            mp.start();
        } else if (v.getId() == R.id.iv_back_display) {
            Intent intent = new Intent(SrtAnimalsDisplay.this,
                    SrtGridView.class);
            // CLEAR_TOP brings an existing SrtGridView forward and finishes the activities above
            // it, this one included; the bundle carries type "animals".
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putString("type", "animals");
            intent.putExtras(bundle);
            startActivity(intent);
            if (mp != null) {
                mp.stop();
                mp.reset();
                mp.release();
                mp = null;
            }
        } else if (v.getId() == R.id.iv_back_image) {
            // Decrements first and undoes the step at the start. For example, 0 becomes -1 and
            // then 0 again, with no refresh and no speech.
            position--;


            if (position == -1)
                position = 0;
            else {
                tvFullImage.setText(SrtGridView.names_animals[position]);
                ivFullImage.setImageResource(SrtGridView.images_animals[position]);
                // Only a clip that is still playing is released here. A finished one stays in mp
                // until repeat or onDestroy releases it.
                if (mp != null) {
                    if (mp.isPlaying()) {
                        mp.stop();
                        mp.reset();
                        mp.release();
                        mp = null;
                    }
                }
                speakOut();
            }

        } else if (v.getId() == R.id.iv_next_image) {
            position++;


            // The arrays hold 26 entries, so the last index is 25. For example, 25 becomes 26 and
            // is set back to 25, with nothing refreshed or spoken.
            if (position >= 26)
                position = 25;
            else {
                tvFullImage.setText(SrtGridView.names_animals[position]);
                ivFullImage.setImageResource(SrtGridView.images_animals[position]);

                if (mp != null) {
                    if (mp.isPlaying()) {
                        mp.stop();
                        mp.reset();
                        mp.release();
                        mp = null;
                    }
                }
                speakOut();
            }
        }

    }

    /**
     * The one player shared by clicks and flings; null when no clip has been created or after it
     * was released.
     */
    MediaPlayer mp = null;
    boolean loaded;


    /**
     * Only onFling is overridden. It runs the same step-and-refresh logic as the back and next
     * buttons.
     */
    public class gestureListenr extends
            GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {
            // Any exception thrown while reading the events or updating the views is printed, and
            // the fling still returns normally.
            try {
                // A leftward swipe advances. For example, down at x=400 and up at x=250 gives 150
                // > 120, and with velocityX of -900 (|v| > 200) the next animal is shown.
                if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
                        && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    position++;

                    if (position >= 26)
                        position = 25;
                    else {
                        tvFullImage.setText(SrtGridView.names_animals[position]);
                        ivFullImage.setImageResource(SrtGridView.images_animals[position]);

                        if (mp != null) {
                            if (mp.isPlaying()) {
                                mp.stop();
                                mp.reset();
                                mp.release();
                                mp = null;
                            }
                        }
                        speakOut();
                    }
                } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
                        && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

                    position--;


                    if (position == -1)
                        position = 0;
                    else {
                        tvFullImage.setText(SrtGridView.names_animals[position]);
                        ivFullImage.setImageResource(SrtGridView.images_animals[position]);
                        if (mp != null) {
                            if (mp.isPlaying()) {
                                mp.stop();
                                mp.reset();
                                mp.release();
                                mp = null;
                            }
                        }
                        speakOut();
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            // SimpleOnGestureListener returns false here, so the detector reports the touch as
            // unhandled and the touch listener returns true.
            return super.onFling(e1, e2, velocityX, velocityY);
        }

    }// gesture Listener Class
}
