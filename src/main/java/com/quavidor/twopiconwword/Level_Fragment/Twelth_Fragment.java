/*
 * Builds one page of a level-select grid: it inflates a layout of thirteen numbered cells and
 * thirteen star markers, reads a JSON map of level statuses from the stored preference "level",
 * and marks each cell by its status. The loop pairs cell i with star i and with level number 144 +
 * i, so both lists must keep the same order as their layout ids. Each cell then gets a click
 * listener that opens FourPicActivity with a question_level string and finishes the hosting
 * activity. Fonts and text colour are applied recursively to the layout before the cells are
 * filled.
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

public class Twelth_Fragment extends Fragment {

	public Twelth_Fragment() {
		// Empty constructor required for fragment subclasses
	}

	/**
	 * Lookup, status decoding and listener wiring all happen here in one pass each time the view
	 * is created, and onResume adds nothing, so a status stored later only shows once this view is
	 * rebuilt.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.frag_second, container, false);
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

		int screenHeight = metrics.heightPixels;
		int screenWidth = metrics.widthPixels;

		RelativeLayout main_elt = rootView
				.findViewById(R.id.main);

		// Restyles every TextView under the root layout, including the cells filled in below,
		// since the text set later does not reset typeface or colour.
		overrideFonts(getActivity(), main_elt);

		 TextView txt_onee = rootView
				.findViewById(R.id.txt_onee);
		 TextView txt_twoo = rootView
				 .findViewById(R.id.txt_twoo);
		 TextView txt_threee = rootView
			 .findViewById(R.id.txt_threee);
		 TextView txt_fourr = rootView
			 .findViewById(R.id.txt_fourr);
		 TextView txt_fivee = rootView
			 .findViewById(R.id.txt_fivee);
		 TextView txt_sixx = rootView
			 .findViewById(R.id.txt_sixx);
		 TextView txt_sevenn = rootView
			 .findViewById(R.id.txt_sevenn);
		 TextView txt_eightt = rootView
				 .findViewById(R.id.txt_eightt);
		 TextView txt_ninee = rootView
				 .findViewById(R.id.txt_ninee);
		 TextView txt_tenn = rootView
				 .findViewById(R.id.txt_tenn);
		 TextView txt_elevenn = rootView
				 .findViewById(R.id.txt_elevenn);
		 TextView txt_twell = rootView
				 .findViewById(R.id.txt_twell);
		 TextView txt_thirtenn = rootView
				 .findViewById(R.id.txt_thirtenn);


		TextView swip = rootView
				.findViewById(R.id.swip_left);
		swip.setText(R.string.swip_left);

		RelativeLayout main = rootView.findViewById(R.id.main);
		overrideFonts(getActivity(), main);

		TextView star_onee = rootView.findViewById(R.id.star_one);
		TextView star_two = rootView.findViewById(R.id.star_two);
		TextView star_three = rootView.findViewById(R.id.star_three);
		TextView star_four = rootView.findViewById(R.id.star_four);
		TextView star_five = rootView.findViewById(R.id.star_five);
		TextView start_six = rootView.findViewById(R.id.star_six);
		TextView star_seven= rootView.findViewById(R.id.star_seven);
		TextView star_eight = rootView.findViewById(R.id.star_eight);
		TextView star_nine = rootView.findViewById(R.id.star_nine);
		TextView star_ten = rootView.findViewById(R.id.star_ten);
		TextView star_eleven = rootView
				.findViewById(R.id.star_eleven);
		TextView star_twel = rootView.findViewById(R.id.star_twel);
		TextView star_thirteen = rootView.findViewById(R.id.star_thirteen);

		// Star markers in the same order as the cells in arrayList below; the loop only ever
		// changes the star at the same index as its cell.
		final ArrayList<TextView> arrayList_star = new ArrayList<>();

		arrayList_star.add(star_onee);
		arrayList_star.add(star_two);
		arrayList_star.add(star_three);
		arrayList_star.add(star_four);
		arrayList_star.add(star_five);
		arrayList_star.add(start_six);
		arrayList_star.add(star_seven);
		arrayList_star.add(star_eight);
		arrayList_star.add(star_nine);
		arrayList_star.add(star_ten);
		arrayList_star.add(star_eleven);
		arrayList_star.add(star_twel);
		arrayList_star.add(star_thirteen);

		// Cell order here fixes each cell's numbers: index i is labelled 144 + i by the loop and
		// sends 143 + i when clicked, e.g. index 5 shows 149 and sends "148".
		final ArrayList<TextView> arrayList = new ArrayList<>();

		arrayList.add(txt_onee);
		arrayList.add(txt_twoo);
		arrayList.add(txt_threee);
		arrayList.add(txt_fourr);
		arrayList.add(txt_fivee);
		arrayList.add(txt_sixx);
		arrayList.add(txt_sevenn);
		arrayList.add(txt_eightt);
		arrayList.add(txt_ninee);
		arrayList.add(txt_tenn);
		arrayList.add(txt_elevenn);
		arrayList.add(txt_twell);
		arrayList.add(txt_thirtenn);

		// This empty map is replaced by the parsed one before the loop reads it.
		HashMap<String, Integer> dataquestion = new HashMap<>();

		Log.e("",LoginPreferenceManager.GetStringData(getActivity(), "level"));
		// The TypeToken keeps the generic type so Gson builds a HashMap<String, Integer>, e.g.
		// from {"level144":3,"level145":-1}, rather than a map of untyped values.
		Type type = new TypeToken<HashMap<String, Integer>>() {
		}.getType();
		Gson gson = new Gson();
		// If the parsed map is null, or any key from level144 through level156 is missing, the
		// loop below throws a NullPointerException, because get returns null and toString is
		// called on it.
		dataquestion = gson.fromJson(LoginPreferenceManager.GetStringData(getActivity(),"level"), type);

		int i, levelNumber = 0;
		// levelNumber runs from 144 to 156, one per cell. Cell i is labelled levelNumber, and its
		// status is read from key "level" + levelNumber, so index 0 reads "level144".
		for (i = 0, levelNumber = 144; i < arrayList.size(); i++, levelNumber++) {

				// The boxed Integer is turned into a string and parsed back; a value outside -1 to
				// 3 matches no branch and leaves the cell and its star as the layout drew them.
				int status = Integer.parseInt(dataquestion.get("level" + levelNumber).toString());

				// Statuses 3, 2 and 1 are handled alike: the star gets the right drawable, the
				// cell shows its number and is enabled, so which of the three it is does not
				// change what is shown.
				if (status == 3) {
					arrayList_star.get(i).setBackgroundResource(R.drawable.right);
					arrayList.get(i).setText(levelNumber + "");
					arrayList.get(i).setEnabled(true);
				} else if (status == 2) {
					arrayList_star.get(i).setBackgroundResource(R.drawable.right);
					arrayList.get(i).setText(levelNumber + "");
					arrayList.get(i).setEnabled(true);
				} else if (status == 1) {
					arrayList_star.get(i).setBackgroundResource(R.drawable.right);
					arrayList.get(i).setText(levelNumber + "");
					arrayList.get(i).setEnabled(true);
				} else if (status == 0) {
					// Status 0 puts the lock on the cell itself, not on its star, and never calls
					// setEnabled, so the cell keeps whatever enabled state the layout gave it.
					arrayList.get(i).setBackgroundResource(R.drawable.lock);
					arrayList.get(i).setText(levelNumber + "");
					System.out.print("=====----->1 " + arrayList.size());
				} else if (status == -1) {
					// Status -1 shows the number on a circle background, enables the cell and
					// leaves its star untouched.
					arrayList.get(i).setText(levelNumber + "");
					arrayList.get(i).setBackgroundResource(R.drawable.circle);
					arrayList.get(i).setEnabled(true);
				}
		}
		// Listeners are attached to all thirteen cells whatever their status; cell 0 sends "143",
		// and each later cell sends one more, up to "155" for cell 12.
		arrayList.get(0).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				// The level is passed as a string extra under "question_level", so the receiving
				// activity must read it with the string getter.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "143");
				startActivity(i);

				// finish current activity
				getActivity().finish();
				// finish() only asks the activity to close and does not tear it down at once, so
				// getActivity() still returns it here for the click sound.
				App.play_click("click",getActivity());
			}
		});
		arrayList.get(1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "144");
				startActivity(i);

				getActivity().finish();
				App.play_click("click",getActivity());
			}
		});
		arrayList.get(2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "145");
				startActivity(i);

				// finish current activity
				getActivity().finish();
				App.play_click("click",getActivity());
			}
		});
		arrayList.get(3).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "146");
				startActivity(i);

				// finish current activity
				getActivity().finish();
				App.play_click("click",getActivity());
			}
		});
		arrayList.get(4).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "147");
				startActivity(i);
				getActivity().finish();
				App.play_click("click",getActivity());
			}
		});
		arrayList.get(5).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "148");
				startActivity(i);
				getActivity().finish();
				App.play_click("click",getActivity());

			}
		});
		arrayList.get(6).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "149");
				startActivity(i);
				getActivity().finish();
				App.play_click("click",getActivity());
			}
		});
		arrayList.get(7).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "150");
				startActivity(i);
				getActivity().finish();
				App.play_click("click",getActivity());
			}
		});
		arrayList.get(8).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "151");
				startActivity(i);
				getActivity().finish();
				App.play_click("click",getActivity());
			}
		});
		arrayList.get(9).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "152");
				startActivity(i);
				getActivity().finish();
				App.play_click("click",getActivity());
			}
		});
		arrayList.get(10).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "153");
				startActivity(i);
				getActivity().finish();
				App.play_click("click",getActivity());
			}
		});
		arrayList.get(11).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "154");
				startActivity(i);
				getActivity().finish();
				App.play_click("click",getActivity());
			}
		});
		arrayList.get(12).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "155");
				startActivity(i);
				getActivity().finish();
				App.play_click("click",getActivity());
			}
		});

return rootView;
	}

	/**
	 * Factory that puts text into the arguments bundle under "msg"; the fragment manager keeps
	 * arguments across re-creation, unlike values passed to a constructor.
	 */
	public static Twelth_Fragment newInstance(String text) {

		Twelth_Fragment f = new Twelth_Fragment();
		Bundle b = new Bundle();
		b.putString("msg", text);

		f.setArguments(b);

		return f;
	}

	@Override
	public void onResume() {
		super.onResume();

	}
	/**
	 * Walks the view tree depth-first: each ViewGroup recurses into every child, and each leaf
	 * TextView gets the Brandon_med.otf face loaded from assets, with a new load per view, plus
	 * the fontcolor colour. An exception, such as the asset not being found, is swallowed and ends
	 * the walk, so views not yet reached keep their layout styling.
	 */
	private void overrideFonts(final Context context, final View v) {
		try {
			if (v instanceof ViewGroup) {
				ViewGroup vg = (ViewGroup) v;
				for (int i = 0; i < vg.getChildCount(); i++) {
					View child = vg.getChildAt(i);
					overrideFonts(context, child);
				}
			} else if (v instanceof TextView) {
				((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(), "Brandon_med.otf"));
				((TextView) v).setTextColor(getResources().getColor(R.color.fontcolor));
			}
		} catch (Exception e) {
		}
	}
}
