/*
 * Shows a fixed description of the app, rendered from HTML, with a back control that returns to
 * the main menu.
 */
package com.belrora.stkidszoo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class SrtInfo extends Activity implements View.OnClickListener
{
	ImageView backInfo;
	
	/**
	 * Passed through Html.fromHtml, so the tags in it become formatting and do not show as text.
	 */
	String info="<h2><b>Kids Zoo Animals Birds and Sounds</b>" +
			" is developed by Example Studio</h2>" +
			"</br>Kids Zoo Animals & Birds package is a fun way to learn" +
			" 26-Animals and 26-Birds names with" +
			" their sounds. This keeps your kid in" +
			" a real busy jungle world.</br>Animals and Birds are" +
			" into two sub-packages. " +
			"Let your kid explore the Animals " +
			"and Birds by learning through sight," +
			" name by voice and the real sound of Animals," +
			" Birds with replay option. </br>Animals and Birds sub-packages represent" +
			" A-Z alphabets and with this Kids will have memory " +
			"exercise to the mind</br>This package will help little" +
			" toddlers and preschool kids " +
			" to get" +
			" involved by seeing the real pics of the Animals and Birds and a Replay option " +
			"to hear again and again of the same sound</br>Please send us" +
			" your valuable feedback to improvise our app more and more to delight your kids";
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		TextView tv=(TextView)findViewById(R.id.tv_info);
		tv.setText(Html.fromHtml(info));
		
		backInfo=(ImageView)findViewById(R.id.backinfo);
		backInfo.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) 
	{
		if(v.getId()==R.id.backinfo)
		{
			// CLEAR_TOP reuses the main menu already in the task by clearing what lies above it.
			// finish closes this screen even when no menu is found below.
			Intent i=new Intent(SrtInfo.this,SrtMainScreen.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
		}
	}
}
