/*
 * Main menu: five image buttons lead to the animal or bird grid, the info screen, a feedback mail
 * compose screen or the app's store page. The grids learn what to show only through the "type"
 * extra. The two outward actions first call CheckInternetConnection. When there is no active
 * network it shows a notice dialog and returns false, and nothing is launched.
 */
package com.belrora.stkidszoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class SrtMainScreen extends Activity implements View.OnClickListener
{
	ImageView ivAnimals,ivBirds,ivFeedback,ivRateUs,ivInfo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.srtmainscreen);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		ivAnimals=(ImageView)findViewById(R.id.iv_main_animals);
		ivBirds=(ImageView)findViewById(R.id.iv_main_birds);
		ivRateUs=(ImageView)findViewById(R.id.iv_main_rateus);
		ivFeedback=(ImageView)findViewById(R.id.iv_main_feedback);
		ivInfo=(ImageView)findViewById(R.id.iv_main_info);
		
		ivAnimals.setOnClickListener(this);
		ivBirds.setOnClickListener(this);
		ivRateUs.setOnClickListener(this);
		ivFeedback.setOnClickListener(this);
		ivInfo.setOnClickListener(this);		
	}

	@Override
	public void onClick(View v) 
	{
		Intent i;
		switch(v.getId())
		{
			case R.id.iv_main_animals:
			{
				i=new Intent(SrtMainScreen.this,SrtGridView.class);
				i.putExtra("type","animals");
				startActivity(i);
				break;
			}
			case R.id.iv_main_birds:
			{
				i=new Intent(SrtMainScreen.this,SrtGridView.class);
				i.putExtra("type","birds");
				startActivity(i);
				break;
			}
			case R.id.iv_main_feedback:
			{
				// This string becomes the subject line of the feedback mail.
				String email = "Feedback: Kids Zoo";
				LaunchGmail(email);
				break;
			}
			case R.id.iv_main_rateus:
			{
				// A market: URI for this app's own package, opened by whichever installed app
				// handles that scheme.
				String url="market://details?id=com.belrora.stkidszoo";
				LaunchGooglePlay(url);
				break;
			}
			case R.id.iv_main_info:
			{
				i=new Intent(SrtMainScreen.this,SrtInfo.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				break;
			}
			default:
				break;
		}
	}
	  // Method to check for network connectivity
    public boolean CheckInternetConnection() 
    {
        // Any non-null active network counts as present, whatever its connected state. When there
        // is none, the dialog is shown and false is returned at once, while the dialog is still
        // open.
        Boolean InternetPresent = false;
 
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) 
	    {
            InternetPresent=true;
	    } else 
	    {
	    	new AlertDialog.Builder(
	                SrtMainScreen.this).setMessage("No Network Connectivity\nPlease check connection and try again.")
	                .setNegativeButton("Okay", new DialogInterface.OnClickListener() 
	                {
						// An empty handler is enough because a dialog button dismisses the dialog
						// by itself.
						@Override
						public void onClick(DialogInterface dialog, int which) 
						{
						}
						
					})
	                .show();
		}
	    return InternetPresent;
    }
	public void LaunchGooglePlay(String url) 
	{
		if(CheckInternetConnection())
		{
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			// NEW_TASK opens the target app in its own task rather than on top of this menu.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		}
	}
	public void LaunchGmail(String message) 
	{
		if(CheckInternetConnection())
		{
			String[] TO = {"feedback@mail.example"};
			// The compose screen is named by package and class, so no chooser appears, and
			// startActivity throws ActivityNotFoundException when that app is not installed.
			final Intent sendIntent = new Intent(Intent.ACTION_VIEW);
			sendIntent.setClassName("com.google.android.gm",
					"com.google.android.gm.ComposeActivityGmail");
			// EXTRA_EMAIL takes an array of recipient addresses.
			sendIntent.putExtra(android.content.Intent.EXTRA_EMAIL, TO);
			sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,message);
			sendIntent.setType("plain/text");
			startActivity(sendIntent);
		}	
	}
}
