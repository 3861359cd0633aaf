/*
 * Shows a page of thirteen level buttons, labelled 248 to 260, whose look and clickability come
 * from a JSON map of level states stored under the preference key "level". onCreateView inflates
 * the layout and restyles its text views through the recursive overrideFonts. It then pairs each
 * level label with a star view by list index, decodes the stored map with Gson and sets each
 * pair's background from that level's state. Each label has its own click listener that opens
 * FourPicActivity with a fixed question_level string and finishes the hosting activity.
 */
package com.quavidor.twopiconwword.Level_Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavidor.twopiconwword.App;
import com.quavidor.twopiconwword.LoginPreferenceManager;
import com.quavidor.twopiconwword.R;
import com.quavidor.twopiconwword.ui.fourpic.FourPicActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class Twenty_Fragment extends Fragment  {


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The layout is inflated with attachToRoot false because the fragment manager attaches the
		// returned view to the container itself.
		View view = inflater.inflate(R.layout.frag_second, container, false);
		//---------device details---------------

		DisplayMetrics metrics = new DisplayMetrics();
		// Reads the display size of the hosting activity's default display, so getActivity() must
		// be non-null here, as it is while the fragment is being created.
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		final int height = metrics.heightPixels;
		final int width = metrics.widthPixels;

		//----------end devie---------------

		RelativeLayout rl_main = view.findViewById(R.id.main);
		// Applies the asset font and the fontcolor colour to every TextView under the root layout,
		// including the level labels and star views fetched below.
		overrideFonts(getActivity(), rl_main);

		 final TextView txt_one = view.findViewById(R.id.txt_onee);
		 final TextView txt_two = view.findViewById(R.id.txt_twoo);
		 final TextView txt_three = view.findViewById(R.id.txt_threee);
		 final TextView txt_four = view.findViewById(R.id.txt_fourr);
		 final TextView txt_five = view.findViewById(R.id.txt_fivee);
		 final TextView txt_six = view.findViewById(R.id.txt_sixx);
		 final TextView txt_seven = view.findViewById(R.id.txt_sevenn);
		 final TextView txt_eight = view.findViewById(R.id.txt_eightt);
		 final TextView txt_nine = view.findViewById(R.id.txt_ninee);

		 final TextView txt_ten = view.findViewById(R.id.txt_tenn);
		 final TextView txt_eleven = view.findViewById(R.id.txt_elevenn);
		 final TextView txt_twel = view.findViewById(R.id.txt_twell);
		 final TextView txt_thirteen = view.findViewById(R.id.txt_thirtenn);
		// The hint text is set from a string resource rather than being left to whatever the
		// layout holds.
		TextView swipeHint = view.findViewById(R.id.swip_left);
		swipeHint.setText(R.string.swip_left);






		RelativeLayout rl = view.findViewById(R.id.main);
		overrideFonts(getActivity(), rl);

		final TextView star_one = view.findViewById(R.id.star_one);
		final TextView star_two = view.findViewById(R.id.star_two);
		final TextView star_three = view.findViewById(R.id.star_three);
		final TextView star_four = view.findViewById(R.id.star_four);
		final TextView star_five = view.findViewById(R.id.star_five);
		final TextView star_six = view.findViewById(R.id.star_six);
		final TextView star_seven = view.findViewById(R.id.star_seven);
		final TextView star_eight = view.findViewById(R.id.star_eight);
		final TextView star_nine = view.findViewById(R.id.star_nine);
		final TextView star_ten = view.findViewById(R.id.star_ten);
		final TextView star_eleven = view.findViewById(R.id.star_eleven);
		final TextView star_tweve = view.findViewById(R.id.star_twel);
		final TextView star_thirteen = view.findViewById(R.id.star_thirteen);

		// Star views are added in the same order as the labels in my_arr, so index x in both lists
		// refers to the same level.
		ArrayList<TextView> star_arr = new ArrayList<>();
		star_arr.add(star_one);
		star_arr.add(star_two);
		star_arr.add(star_three);
		star_arr.add(star_four);
		star_arr.add(star_five);
		star_arr.add(star_six);
		star_arr.add(star_seven);
		star_arr.add(star_eight);
		star_arr.add(star_nine);
		star_arr.add(star_ten);
		star_arr.add(star_eleven);
		star_arr.add(star_tweve);
		star_arr.add(star_thirteen);






		// Holds the thirteen level labels in display order; the state loop below indexes this list
		// with x from 0 to 12, so it must keep exactly thirteen entries in this order.
		ArrayList<TextView> my_arr=new ArrayList<TextView>();
		my_arr.add(txt_one);
		my_arr.add(txt_two);
		my_arr.add(txt_three);
		my_arr.add(txt_four);
		my_arr.add(txt_five);
		my_arr.add(txt_six);
		my_arr.add(txt_seven);
		my_arr.add(txt_eight);
		my_arr.add(txt_nine);
		my_arr.add(txt_ten);
		my_arr.add(txt_eleven);
		my_arr.add(txt_twel);
		my_arr.add(txt_thirteen);


		HashMap<String,Integer> list_question = new HashMap<>();
		String login_data = "";


		login_data = LoginPreferenceManager.GetStringData(getActivity(), "level");
		Log.e("", login_data);


		// An anonymous TypeToken subclass keeps the generic type HashMap<String, Integer>, so Gson
		// builds Integer values instead of its default number type.
		Type type = new TypeToken<HashMap<String, Integer>>(){}.getType();

		Gson gson = new Gson();
		// Gson returns null for a null or empty JSON string, so the loop below needs the
		// preference to hold a map with every key from level248 to level260.
		HashMap<String,Integer> levelStates = gson.fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);


		// For x = 0 the key is "level248" and the label reads "248"; for x = 12 the key is
		// "level260" and the label reads "260".
		for (int x = 0; x < 13; x++) {
			int levelNumber = 248+x;
			// A key missing from the map makes get return null and toString throw, which stops the
			// whole view from being created.
			int value = Integer.parseInt(levelStates.get("level" + (levelNumber)).toString());
			// States 3, 2 and 1 are handled alike: the paired star gets the right drawable and the
			// label is enabled. Values outside -1 to 3 leave both views as the layout defines
			// them.
			if (value == 3) {
				star_arr.get(x).setBackgroundResource(R.drawable.right);

				my_arr.get(x).setText("" + (levelNumber));
				my_arr.get(x).setEnabled(true);
			} else if (value == 2) {
				star_arr.get(x).setBackgroundResource(R.drawable.right);
				my_arr.get(x).setText("" + (levelNumber));
				my_arr.get(x).setEnabled(true);
			} else if (value == 1) {
				star_arr.get(x).setBackgroundResource(R.drawable.right);
				my_arr.get(x).setText("" + (levelNumber));
				my_arr.get(x).setEnabled(true);
			} else if (value == 0) {
				// State 0 puts the lock drawable on the label itself, not on the star, and does
				// not change the label's enabled state.
				my_arr.get(x).setBackgroundResource(R.drawable.lock);
				my_arr.get(x).setText("" + (levelNumber));
				System.out.print("=====----->1 " + my_arr.size());
			}else if (value == -1) {

				// State -1 marks the label with the circle drawable and enables it, without
				// touching its star.
				my_arr.get(x).setText("" + (levelNumber));
				my_arr.get(x).setBackgroundResource(R.drawable.circle);
				my_arr.get(x).setEnabled(true);


			}
		}



		// Each of the thirteen listeners follows the same steps and differs only in the
		// question_level string it sends; this one sends "247".
		txt_one.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// FLAG_ACTIVITY_NEW_TASK is added to the intent before launching, and the level is
				// passed as a String, so the receiving activity must read the extra as a string.
				Intent intent = new Intent(getActivity(), FourPicActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("question_level", "247");
				startActivity(intent);
				// Finishing the host activity removes the level page from the back stack, so
				// pressing back in the puzzle does not return here.
				getActivity().finish();
				App.play_click("click",getActivity());

			}
		});
		txt_two.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), FourPicActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("question_level", "248");
				startActivity(intent);
				getActivity().finish();
				App.play_click("click",getActivity());

			}
		});


		txt_three.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), FourPicActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("question_level", "249");
				startActivity(intent);
				getActivity().finish();
				App.play_click("click",getActivity());

			}
		});


		txt_four.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), FourPicActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("question_level", "250");
				startActivity(intent);
				getActivity().finish();
				App.play_click("click",getActivity());

			}
		});





		txt_five.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), FourPicActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("question_level", "251");
				startActivity(intent);
				getActivity().finish();
				App.play_click("click",getActivity());

			}
		});



		txt_six.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), FourPicActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("question_level", "252");
				startActivity(intent);
				getActivity().finish();
				App.play_click("click",getActivity());

			}
		});

		txt_seven.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), FourPicActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("question_level", "253");
				startActivity(intent);
				getActivity().finish();
				App.play_click("click",getActivity());

			}
		});
		txt_eight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), FourPicActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("question_level", "254");
				startActivity(intent);
				getActivity().finish();
				App.play_click("click",getActivity());

			}
		});



		txt_nine.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), FourPicActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("question_level", "255");
				startActivity(intent);
				getActivity().finish();
				App.play_click("click",getActivity());

			}
		});



		txt_ten.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), FourPicActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("question_level", "256");
				startActivity(intent);
				getActivity().finish();
				App.play_click("click",getActivity());

			}
		});



		txt_eleven.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), FourPicActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("question_level", "257");
				startActivity(intent);
				getActivity().finish();
				App.play_click("click",getActivity());

			}
		});



		txt_twel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), FourPicActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("question_level", "258");
				startActivity(intent);
				getActivity().finish();
				App.play_click("click",getActivity());

			}
		});


		// Last label in the list; it sends "259" as its question_level.
		txt_thirteen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), FourPicActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("question_level", "259");
				startActivity(intent);
				getActivity().finish();
				App.play_click("click",getActivity());

			}
		});









		return view;

	}



	// newInstance constructor for creating fragment with arguments
	public static Twenty_Fragment newInstance(String page) {
		// Stores page under the "msg" key in the argument bundle, which the fragment keeps across
		// re-creation by the framework.
		Twenty_Fragment fragment = new Twenty_Fragment();
		Bundle args = new Bundle();
		args.putString("msg", page);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Only calls through to the superclass; the level states are read once, in onCreateView, not
	 * again on resume.
	 */
	@Override
	public void onResume() {
		super.onResume();


	}

	/**
	 * Walks the view tree depth first: a ViewGroup passes each child to a recursive call, and a
	 * TextView leaf gets a typeface built from Brandon_med.otf plus the fontcolor colour. A new
	 * Typeface is loaded from assets for every TextView reached.
	 */
	private void overrideFonts(final Context context, final View v) {
		// Each recursive call has its own try, so an exception on one view is caught in that call
		// and the parent's loop goes on with the next sibling.
		try {
			if (v instanceof ViewGroup) {
				ViewGroup vg = (ViewGroup) v;
				for (int i = 0; i < vg.getChildCount(); i++) {
					View child = vg.getChildAt(i);
					overrideFonts(context, child);
				}
			} else if (v instanceof TextView) {
				((TextView) v).setTypeface(Typeface.createFromAsset(
						context.getAssets(), "Brandon_med.otf"));
				((TextView) v).setTextColor(getResources().getColor(R.color.fontcolor));

			}
		} catch (Exception e) {

		}
	}

}
