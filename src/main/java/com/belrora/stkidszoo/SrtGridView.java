/*
 * Shows a picture grid of either animals or birds, chosen by the "type" extra, and opens the
 * matching full-size screen for a tapped cell. The static image and name arrays here are shared
 * data: the bird display reads images_birds and names_birds at the index it receives, so each
 * image array must line up with its name array. CustomAdapter binds one pair of arrays to the
 * grid. A tap passes the cell index as "position" and finishes this screen.
 */
package com.belrora.stkidszoo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class SrtGridView extends Activity
{

	GridView gv;
	ListView lv;
	ImageView iv_home;

	String type;

	TextView tv_header;

	/**
	 * Animal pictures, A to Z, paired index for index with names_animals.
	 */
	public static final int[] images_animals={
		R.drawable.alligator,
		R.drawable.bear,
		R.drawable.camel,
		R.drawable.deer,
		R.drawable.elephant,
		R.drawable.foxone,
		R.drawable.giraffe,
		R.drawable.hippopotamus,
		R.drawable.ibizan_hound,
		R.drawable.jaguar,
		R.drawable.kangaroo,
		R.drawable.lion,
		R.drawable.moose,
		R.drawable.numbat,
		R.drawable.orangutan,
		R.drawable.panda,
		R.drawable.quokka,
		R.drawable.raccoon,
		R.drawable.squirrel,
		R.drawable.tiger,
		R.drawable.urial,
		R.drawable.velvet_monkey,
		R.drawable.wolf,
		R.drawable.xerus,
		R.drawable.yak,
		R.drawable.zebra	
	};
	public static final String[] names_animals={
		"AMERICAN ALIGATOR",
		"BEAR",
		"CAMEL",
		"DEER",
		"ELEPHANT",
		"FOX",
		"GIRAFFE",
		"HIPPOPOTAMUS",
		"IBIZAN HOUND",
		"JAGUAR",
		"KANGAROO",
		"LION",
		"MOOSE",
		"NUMBAT",
		"ORANGUTAN",
		"PANDA",
		"QUOKKA",
		"RACCOON",
		"SQUIRREL",
		"TIGER",
		"URIAL",
		"VELVET MONKEY",
		"WOLF",
		"XERUS",
		"YAK",
		"ZEBRA"	
	};
	/**
	 * Bird pictures in the same order as names_birds and as the bird display's sounds and
	 * speak_birds.
	 */
	public static final int[] images_birds={
		R.drawable.american_goshawk,
		R.drawable.blackbird,
		R.drawable.crow,
		R.drawable.duck,
		R.drawable.eagle,
		R.drawable.flamingo,
		R.drawable.goose,
		R.drawable.hawk,
		R.drawable.indigobunting,
		R.drawable.junco,
		R.drawable.kookaburra,
		R.drawable.lapwing,
		R.drawable.myna,
		R.drawable.nightingale,
		R.drawable.owl,
		R.drawable.peacock,
		R.drawable.quail,
		R.drawable.redbirdparadise,
		R.drawable.swan,
		R.drawable.turkey,
		R.drawable.umbrella_bird,
		R.drawable.vulture,
		R.drawable.woodpecker,
		R.drawable.xenops,
		R.drawable.yellowwarbler,
		R.drawable.zamboanga_bulbul
	};
	public static final String[] names_birds={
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

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.csrgridview);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		tv_header=(TextView)findViewById(R.id.tvgridhome);
		iv_home=(ImageView)findViewById(R.id.ivgridhome);

		gv=(GridView)findViewById(R.id.gv_main);

		// Every caller must supply a "type" extra. Only "animals" and "birds" are handled; any
		// other value leaves the grid without an adapter and the header unset.
		type=getIntent().getExtras().getString("type");
		if(type.equals("animals"))
		{
			tv_header.setText("ANIMALS");
			gv.setAdapter(new CustomAdapter(images_animals, names_animals, SrtGridView.this));
			gv.setOnItemClickListener(new AdapterView.OnItemClickListener() 
			{
				@Override
				public void onItemClick(AdapterView<?> gridview, View v, int position, long id) 
				{
					Intent intent=new Intent(SrtGridView.this,SrtAnimalsDisplay.class);
					intent.putExtra("position",position);
					startActivity(intent);
					// Because this screen finishes here, the display screen's back control has to
					// start a new grid and pass the type again.
					finish();
				}
			});
		}
		else if(type.equals("birds"))
		{
			gv.setAdapter(new CustomAdapter(images_birds, names_birds, SrtGridView.this));
			tv_header.setText("BIRDS");
			gv.setOnItemClickListener(new AdapterView.OnItemClickListener() 
			{
				@Override
				public void onItemClick(AdapterView<?> gridview, View v, int position, long id) 
				{
					Intent i=new Intent(SrtGridView.this,SrtBirdsDisplay.class);
					i.putExtra("position",position);
					startActivity(i);
					finish();
				}
			});
		}
		
		iv_home.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i=new Intent(SrtGridView.this,SrtMainScreen.class);
				// CLEAR_TOP returns to the main screen already in the task by closing the
				// activities above it, instead of stacking another menu.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});
	}
	/**
	 * Adapter over two parallel arrays. The count comes from the name array, so the image array
	 * must be at least as long.
	 */
	public class CustomAdapter extends BaseAdapter
	{
		private int[] images;
		private String [] imageNames;
		Context context;
		
		public CustomAdapter(int[] images,String[] imagenames, SrtGridView srtGridView) 
		{
			this.images=images;
			this.imageNames=imagenames;
			this.context=srtGridView;
		}

		@Override
		public int getCount() 
		{
			return imageNames.length;
		}

		@Override
		public Object getItem(int position) 
		{
			// The item is just its index, which is what the click listeners forward as "position".
			return position;
		}

		@Override
		public long getItemId(int position) 
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			LinearLayout llFinal;
			// Each call inflates a new cell from the cell layout and fills its text and picture
			// from the same index.
			llFinal=(LinearLayout) LayoutInflater.from(context).inflate(R.layout.cstrlayoutinflater,null);
			
			TextView tv=(TextView)llFinal.findViewById(R.id.tv_single_names);
			ImageView iv=(ImageView)llFinal.findViewById(R.id.iv_single_animals);
			
			tv.setText(imageNames[position]);
			iv.setImageResource(images[position]);
			
			return llFinal;
		}
		
	}
}
