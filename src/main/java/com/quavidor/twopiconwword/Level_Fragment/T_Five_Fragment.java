/*
 * Builds a page of thirteen numbered level tiles, 313 to 325, each paired with a star view, and
 * styles them from the player's saved progress. onCreateView inflates the layout and restyles the
 * text views under the main container through overrideFonts. It then parses a JSON map of
 * per-level values stored under the preference key "level" and picks each tile's background and
 * enabled state from its value. Every tile gets a click listener that opens FourPicActivity with a
 * level number as a string extra and finishes the host activity. newInstance builds the fragment
 * with a "msg" argument.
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

public class T_Five_Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching, because the fragment manager adds the returned
        // view to the container itself.
        View view = inflater.inflate(R.layout.frag_second, container, false);

        DisplayMetrics displaymetric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetric);
        int height = displaymetric.heightPixels;
        int width = displaymetric.widthPixels;


        // These two lists are parallel: index i holds the star view and the digit tile for the
        // same level, so the loop below can style both with one index.
        ArrayList<TextView> arr_stars = new ArrayList<>();
        ArrayList<TextView> arr_digits = new ArrayList<>();

        // overrideFonts walks this container recursively, so every TextView nested inside it gets
        // the custom typeface and colour, not only its direct children.
        final RelativeLayout mainLayout = view.findViewById(R.id.main);
        overrideFonts(getActivity(), mainLayout);
        TextView txt_one_t2_fve = view.findViewById(R.id.txt_onee);
        TextView txt_two_t2_fve = view.findViewById(R.id.txt_twoo);
        TextView txt_three_t2_fve = view.findViewById(R.id.txt_threee);
        TextView txt_four_t2_fve = view.findViewById(R.id.txt_fourr);
        TextView txt_five_t2_fve = view.findViewById(R.id.txt_fivee);
        TextView txt_six_t2_fve = view.findViewById(R.id.txt_sixx);
        TextView txt_seven_t2_fve = view.findViewById(R.id.txt_sevenn);
        TextView txt_eight_t2_fve = view.findViewById(R.id.txt_eightt);
        TextView txt_nine_t2_fve = view.findViewById(R.id.txt_ninee);
        TextView txt_ten_t2_fve = view.findViewById(R.id.txt_tenn);
        TextView txt_eleven_t2_fve = view.findViewById(R.id.txt_elevenn);
        TextView txt_twelve_t2_fve = view.findViewById(R.id.txt_twell);
        TextView txt_thirtenn_t2_fve = view.findViewById(R.id.txt_thirtenn);
        // The swipe hint is set from a string resource here rather than left to the layout.
        TextView txt_left = view.findViewById(R.id.swip_left);
        txt_left.setText(R.string.swip_left);

        final RelativeLayout rel = view.findViewById(R.id.main);
        overrideFonts(getActivity(), rel);

        TextView stare_one = view.findViewById(R.id.star_one);
        TextView stare_two = view.findViewById(R.id.star_two);
        TextView stare_three = view.findViewById(R.id.star_three);
        TextView stare_four = view.findViewById(R.id.star_four);
        TextView stare_five = view.findViewById(R.id.star_five);
        TextView stare_six = view.findViewById(R.id.star_six);
        TextView stare_seven = view.findViewById(R.id.star_seven);
        TextView stare_eight = view.findViewById(R.id.star_eight);
        TextView stare_nine = view.findViewById(R.id.star_nine);
        TextView stare_ten = view.findViewById(R.id.star_ten);
        TextView stare_eleven = view.findViewById(R.id.star_eleven);
        TextView stare_twel = view.findViewById(R.id.star_twel);
        TextView stare_thirteen = view.findViewById(R.id.star_thirteen);

        // The order of these adds must match the order of the digit adds below; swapping one pair
        // would put a tick over the wrong level.
        arr_stars.add(stare_one);
        arr_stars.add(stare_two);
        arr_stars.add(stare_three);
        arr_stars.add(stare_four);
        arr_stars.add(stare_five);
        arr_stars.add(stare_six);
        arr_stars.add(stare_seven);
        arr_stars.add(stare_eight);
        arr_stars.add(stare_nine);
        arr_stars.add(stare_ten);
        arr_stars.add(stare_eleven);
        arr_stars.add(stare_twel);
        arr_stars.add(stare_thirteen);

        // Tile order runs from the first to the thirteenth view, which the loop maps to levels 313
        // to 325 in that order.
        arr_digits.add(txt_one_t2_fve);
        arr_digits.add(txt_two_t2_fve);
        arr_digits.add(txt_three_t2_fve);
        arr_digits.add(txt_four_t2_fve);
        arr_digits.add(txt_five_t2_fve);
        arr_digits.add(txt_six_t2_fve);
        arr_digits.add(txt_seven_t2_fve);
        arr_digits.add(txt_eight_t2_fve);
        arr_digits.add(txt_nine_t2_fve);
        arr_digits.add(txt_ten_t2_fve);
        arr_digits.add(txt_eleven_t2_fve);
        arr_digits.add(txt_twelve_t2_fve);
        arr_digits.add(txt_thirtenn_t2_fve);

        HashMap<String, Integer> storedHashMap = new HashMap();
        //==============================================GETING hASHMAP =================================


        Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));

        // The anonymous TypeToken subclass keeps the generic type HashMap<String, Integer> at
        // runtime, which Gson needs to build the map with the right key and value types.
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        // The preference must hold the JSON map of all levels. Gson returns null for a null or
        // empty string, so the lookups below depend on progress having been saved before this page
        // is shown.
        storedHashMap = new Gson().fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);

        // Thirteen passes, one per tile; the bound has to match the size of both lists, or get(i)
        // throws.
        for (int i = 0; i < 13; i++) {
            // Offset 313 gives this page its range: i = 0 reads key "level313" and i = 12 reads
            // "level325".
            int store_level = i + 313;
            // Each key from level313 to level325 must be present. A missing key makes get return
            // null, and the toString call then throws, which ends onCreateView.
            int stored = Integer.parseInt(storedHashMap.get("level" + store_level).toString());

            // Values 3, 2 and 1 are all handled the same way: a tick background on the star, the
            // level number on the tile, and the tile enabled. So the star count itself is not
            // shown here.
            if (stored == 3) {
                arr_stars.get(i).setBackgroundResource(R.drawable.right);
                arr_digits.get(i).setText("" + store_level);
                arr_digits.get(i).setEnabled(true);


            } else if (stored == 2) {
                arr_stars.get(i).setBackgroundResource(R.drawable.right);
                arr_digits.get(i).setText("" + store_level);
                arr_digits.get(i).setEnabled(true);


            } else if (stored == 1) {
                arr_stars.get(i).setBackgroundResource(R.drawable.right);
                arr_digits.get(i).setText("" + store_level);
                arr_digits.get(i).setEnabled(true);


            } else if (stored == 0) {
                // A value of 0 puts the lock background on the digit tile itself. Unlike the other
                // cases it does not call setEnabled, so the tile keeps whatever enabled state the
                // layout gives it.
                arr_digits.get(i).setBackgroundResource(R.drawable.lock);
                arr_digits.get(i).setText("" + store_level);
                // Prints the list size, which is 13 here, to standard output on each locked tile.
                System.out.print("=====----->1 " + arr_digits.size());
            } else if (stored == -1) {
                arr_digits.get(i).setText("" + store_level);
                arr_digits.get(i).setBackgroundResource(R.drawable.circle);
                arr_digits.get(i).setEnabled(true);


            }
        }


        // All thirteen listeners share the same steps and differ only in the level number they
        // send.
        txt_one_t2_fve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra sent is one less than the number shown on the tile: this tile shows
                // 313 and sends "312". Each tile below keeps that same gap, up to 325 showing and
                // "324" sent.
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                // FLAG_ACTIVITY_NEW_TASK asks the system to start the game activity in a new task
                // rather than the caller's default one.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The level goes as a String built by concatenation, so the receiver has to read
                // it with getStringExtra, not getIntExtra.
                i.putExtra("question_level", "" + 312);
                startActivity(i);
                // Finishing the host activity removes the level picker from the back stack, so
                // Back from the game does not return here.
                getActivity().finish();
                // The click sound is played after finish; getActivity still returns the activity
                // at this point, because finishing does not detach the fragment at once.
                App.play_click("click", getActivity());
            }
        });


        txt_two_t2_fve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "" + 313);
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });


        txt_three_t2_fve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "" + 314);
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });


        txt_four_t2_fve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "" + 315);
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });


        txt_five_t2_fve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "" + 316);
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });


        txt_six_t2_fve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "" + 317);
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });


        txt_seven_t2_fve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "" + 318);
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });


        txt_eight_t2_fve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "" + 319);
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });


        txt_nine_t2_fve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "" + 320);
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });


        txt_ten_t2_fve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "" + 321);
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });


        txt_eleven_t2_fve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "" + 322);
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });


        txt_twelve_t2_fve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "" + 323);
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });


        txt_thirtenn_t2_fve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "" + 324);
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });


        return view;
    }


    /**
     * Wraps the text in a Bundle under the key "msg" and attaches it with setArguments. The system
     * restores fragment arguments when it recreates the fragment, so the value survives rotation
     * and process death.
     */
    public static T_Five_Fragment newInstance(String text) {

        T_Five_Fragment f = new T_Five_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }

    /**
     * Adds nothing beyond the base class behaviour.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Depth-first walk over a view tree that gives each TextView leaf the Brandon_med.otf typeface
     * from the app's assets and the fontcolor colour resource. The ViewGroup test comes first, so
     * a container is always descended into rather than styled. Each recursive call has its own
     * try/catch, so a failure on one child, such as a missing asset, is swallowed there and the
     * loop still visits that child's siblings. The typeface is loaded again for every TextView
     * reached.
     */
    private void overrideFonts(final Context context, final View v) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                // Children are visited in index order. A null or non-view argument matches neither
                // branch and does nothing.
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
