/*
 * Shows one bird at a time in full size, with its name read aloud by text-to-speech and its
 * recorded call played on demand. The grid screen starts it with a "position" extra, and that one
 * index drives everything: the name and picture come from the grid's static bird arrays, the
 * spoken text from speak_birds and the clip from sounds. The next and back buttons and horizontal
 * flings all move the index by one and clamp it to 0..25. After a step they refresh the views,
 * stop a clip that is still playing and speak the new name.
 */
package com.belrora.stkidszoo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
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

public class SrtBirdsDisplay extends Activity implements View.OnClickListener
{
	TextView tvFullImage;
	ImageButton ivRepeat,ibBack,ibNext;
	ImageView ivBackList;
	ImageView ivFullImage;
	
	TextToSpeech tts;
	
	 /**
	  * Minimum horizontal travel in pixels between the down and up events of a fling for it to
	  * count as a swipe.
	  */
	 public final static int SWIPE_MIN_DISTANCE = 120;
	 /**
	  * Minimum horizontal fling speed, in pixels per second as the gesture detector reports it.
	  */
	 public final static int SWIPE_THRESHOLD_VELOCITY = 150;
	
	/**
	 * position is the current bird index, shared by the grid arrays, speak_birds and sounds, so
	 * all four must stay the same length and order.
	 */
	int position,soundid;
	
	boolean loaded=false;
	/**
	 * Player from the most recent repeat press; null until the first press and again after a
	 * playing clip is stopped by navigation.
	 */
	MediaPlayer mp=null;
	
	private AdView adView;
	 
	/**
	 * Raw sound resources in the same alphabetical order as the bird names, 26 entries, read at
	 * the current position.
	 */
	public Object[] sounds=
		{
			R.raw.american_goshawk,
			R.raw.blackbird,
			R.raw.crow,
			R.raw.duck,
			R.raw.eagle,
			R.raw.flamingo,
			R.raw.goose,
			R.raw.hawk,
			R.raw.indigo_bunting,
			R.raw.junco,
			R.raw.kookaburra,
			R.raw.lapwing,
			R.raw.myna,
			R.raw.nightingale,
			R.raw.owl,
			R.raw.peacock,
			R.raw.quail,
			R.raw.red_bird_paradise,
			R.raw.swan,
			R.raw.turkey,
			R.raw.umbrellabird,
			R.raw.vulture,
			R.raw.woodpecker,
			R.raw.xenops,
			R.raw.yellow_warbler,
			R.raw.zamboanga_bulbul
		};
	  /**
	   * Text given to the speech engine for each position; it matches the grid's displayed bird
	   * names entry for entry.
	   */
	  public static final String[] speak_birds= {
		"AMERICAN GOSHAWK",
		"BLACK BIRD",
		"CROW",
		"DUCK",
		"EAGLE",
		"FLAMINGO",
		"GOOSE",
		"HAWK",
		"INDIGO BURTING",
		"JUNCO",
		"KOOKABURRA",
		"LAPWING",
		"MYNA",
		"NIGHTINGALE",
		"OWL",
		"PEACOCK",
		"QUAIL",
		"RED BIRD PARADISE",
		"SWAN",
		"TURKEY",
		"UMBRELLA BIRD",
		"VULTURE",
		"WOODPECKER",
		"XENOPS",
		"YELLOW WARBLER",
		"ZAMBOANGA BULBUL"
	};
	  
	@TargetApi(Build.VERSION_CODES.FROYO)
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.csrtdisplay);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		tvFullImage=(TextView)findViewById(R.id.tv_full_display);
		ivFullImage=(ImageView)findViewById(R.id.iv_full_display);
		
		ivRepeat=(ImageButton)findViewById(R.id.iv_repeat);
		
		ivBackList=(ImageView)findViewById(R.id.iv_back_display);
		
		ibBack=(ImageButton)findViewById(R.id.iv_back_image);
		ibNext=(ImageButton)findViewById(R.id.iv_next_image);
		
		ivBackList.setOnClickListener(this);
		ivRepeat.setOnClickListener(this);
		ibBack.setOnClickListener(this);
		ibNext.setOnClickListener(this);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		
		
		// The grid passes the tapped cell index as "position", so it lies in 0..25 when this
		// screen opens.
		Bundle b=getIntent().getExtras();
		position=b.getInt("position");
		tvFullImage.setText(SrtGridView.names_birds[position]);
		ivFullImage.setImageResource(SrtGridView.images_birds[position]);
		
		// Engine setup finishes asynchronously, so the first name is spoken from onInit. The
		// language is set to US English, and nothing is spoken when that voice data is missing or
		// not supported.
		tts=new TextToSpeech(this, new TextToSpeech.OnInitListener() {
			
			@Override
			public void onInit(int status) 
			{
				if (status == TextToSpeech.SUCCESS)
				{
		            int result = tts.setLanguage(Locale.US);
		            if (result == TextToSpeech.LANG_MISSING_DATA || 
		                    result == TextToSpeech.LANG_NOT_SUPPORTED) 
		            {
		                Log.e("TTS", "This Language is not supported");
		            } 
		            else 
		            {
		                speakOut(); 
		            }
		        } else {
		            Log.e("TTS", "Initialization Failed!");
		        }
			}
		}) ;
		
		final GestureDetector gtd=new GestureDetector(new gestureListenr());
		ivFullImage.setOnTouchListener(new View.OnTouchListener() 
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// The detector's result is inverted. The base listener's onDown returns false, so
				// the down event is reported here as claimed, and claiming it keeps the rest of
				// the gesture coming to this view so a fling can be recognized.
				return !gtd.onTouchEvent(event);
			}
		});
	}
	
	/**
	 * Turns horizontal flings on the picture into the same next and previous steps as the buttons.
	 */
	public class gestureListenr extends GestureDetector.SimpleOnGestureListener 
	{
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) 
		{
			try
			{
				// swipe to the left: next bird
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
	        	{
	        		position=position+1;
	    			
	    			// Past the last entry the index is set back to 25 and nothing is refreshed, so
	    			// the swipe has no visible effect.
	    			if(position>=26)
	    			{
	    				position=25;
	    			}
	    			else
	    			{
	    				tvFullImage.setText(SrtGridView.names_birds[position]);
	            		ivFullImage.setImageResource(SrtGridView.images_birds[position]);
	            		// Only a clip that is still playing is stopped and released; a finished
	            		// player is kept until the next repeat press or the screen closes.
	            		if(mp!=null && mp.isPlaying())
	    				{
	            			mp.stop();
	            			mp.reset();
	            			mp.release();
	            			mp=null;
	    				}
	            		speakOut();
	    			}
	        	}
				// swipe to the right: previous bird
	        	else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
	        	{
	        		position=position-1;
	    			// At the first bird the step to -1 is undone and the screen stays as it is.
	    			if(position==-1)
	    			{
	    				position=0;
	    			}
	    			else
	    			{
	    				tvFullImage.setText(SrtGridView.names_birds[position]);
	            		ivFullImage.setImageResource(SrtGridView.images_birds[position]);
	            		if(mp!=null && mp.isPlaying())
	    				{
	            			mp.stop();
	            			mp.reset();
	            			mp.release();
	            			mp=null;
	    				}
	            		speakOut();
	    			}
	        		
	        	}
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			// The base implementation returns false, so the fling is never reported as handled.
			return super.onFling(e1, e2, velocityX, velocityY);
		
        }
	}
	
	/**
	 * QUEUE_FLUSH drops anything still being spoken, so quick navigation only says the newest
	 * name.
	 */
	public void speakOut() 
    {
        tts.speak(speak_birds[position], TextToSpeech.QUEUE_FLUSH, null);
    }
	@Override
	protected void onDestroy() 
	{
		// The engine holds a service binding, so it is shut down with the activity, and the last
		// clip's player is released.
		if(tts!=null)
		{
			tts.stop();
			tts.shutdown();
		}
		if(mp!=null)
		{
			mp.release();
		}
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) 
	{
		if(v.getId()==R.id.iv_back_display)
		{
			// The grid finished itself when it opened this screen, so the "type" extra is what
			// makes a new grid show birds again. CLEAR_TOP drops the activities above an existing
			// grid in the task, if there is one.
			Intent i=new Intent(getApplicationContext(),SrtGridView.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			
			Bundle bundleString=new Bundle();
			bundleString.putString("type","birds");
			i.putExtras(bundleString);
			startActivity(i);
		}
		else if(v.getId()==R.id.iv_repeat)
		{
			// The previous clip, playing or finished, is released before a new player is made, so
			// presses never overlap two sounds.
			if(mp!=null)
			{
				mp.stop();
				mp.reset();
				mp.release();
				mp=null;
			}
			// Makes a new player for the current bird's clip from sounds and starts it at once.
			mp=MediaPlayer.create(getApplicationContext(), 
					getResources().getIdentifier(sounds[position].toString(),null,getPackageResourcePath()));
			mp.start();
		}
		else if(v.getId()==R.id.iv_back_image)
		{
			// Same step and clamp as the right swipe: at position 0 this button does nothing.
			position=position-1;
			if(position==-1)
			{
				position=0;
			}
			else
			{
				tvFullImage.setText(SrtGridView.names_birds[position]);
        		ivFullImage.setImageResource(SrtGridView.images_birds[position]);
        		if(mp!=null && mp.isPlaying())
				{
        			mp.stop();
        			mp.reset();
        			mp.release();
        			mp=null;
				}
        		speakOut();
			}
		}
		else if(v.getId()==R.id.iv_next_image)
		{
			position=position+1;
			
			// 26 is the length of every bird array, so 25 is the last valid index; pressing next
			// there leaves the screen unchanged.
			if(position>=26)
			{
				position=25;
			}
			else
			{
				tvFullImage.setText(SrtGridView.names_birds[position]);
        		ivFullImage.setImageResource(SrtGridView.images_birds[position]);
        		if(mp!=null && mp.isPlaying())
				{
        			mp.stop();
        			mp.reset();
        			mp.release();
        			mp=null;
				}
        		speakOut();
			}
		}    	
	}
}
