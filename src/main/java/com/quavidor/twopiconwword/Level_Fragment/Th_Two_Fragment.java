/*
 * Shows one page of thirteen level tiles, each paired with a star marker, and opens the puzzle
 * screen for the tile the player taps. onCreateView inflates the layout and restyles every text
 * view through the recursive overrideFonts. It then binds the tiles and stars and reads a JSON map
 * of level statuses from the "level" preference. Each status picks a tile's background, text and
 * enabled state. Each tile's click listener starts FourPicActivity with a fixed level string and
 * closes the host activity, so this page is rebuilt from preferences whenever it is shown again.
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

public class Th_Two_Fragment extends Fragment {

    /**
     * Tile views bound in onCreateView; the loop sets their text and background, and each gets its
     * own click listener further down.
     */
    TextView five;
    TextView two;
    TextView three;
    TextView four;
    TextView six;
    TextView seven;
    TextView eight;
    TextView nine;
    TextView ten;
    TextView eleven;
    TextView thirteen;
    TextView twel;
    TextView one;
    TextView swipeHint;
    /**
     * Star markers shown beside the tiles; only statuses 1 to 3 change them, by giving them the
     * "right" background.
     */
    TextView starone;
    TextView startwo;
    TextView starthree;
    TextView starfour;
    TextView starfive;
    TextView starsix;
    TextView star_seven;
    TextView star_eight;
    TextView star_nine;
    TextView star_ten;
    TextView star_eleven;
    TextView star_twelve;
    TextView star_thirteen;

    private int height;
    private int width;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_second, container, false);

        DisplayMetrics displayMetrics = new DisplayMetrics();

        // Fills displayMetrics with the window's pixel size; getActivity() is non-null here
        // because onCreateView only runs while the fragment is attached.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
        RelativeLayout tf = v.findViewById(R.id.main);
        // Walks the whole inflated tree once before any view is bound, so every TextView under the
        // root gets the asset font and the font colour.
        overrideFonts(getActivity(), tf);

        one = v.findViewById(R.id.txt_onee);
        two = v.findViewById(R.id.txt_twoo);
        three = v.findViewById(R.id.txt_threee);
        four = v.findViewById(R.id.txt_fourr);
        five = v.findViewById(R.id.txt_fivee);
        six = v.findViewById(R.id.txt_sixx);
        seven = v.findViewById(R.id.txt_sevenn);
        eight = v.findViewById(R.id.txt_eightt);
        nine = v.findViewById(R.id.txt_ninee);
        ten = v.findViewById(R.id.txt_tenn);
        eleven = v.findViewById(R.id.txt_elevenn);
        twel = v.findViewById(R.id.txt_twell);
        thirteen = v.findViewById(R.id.txt_thirtenn);
        swipeHint = v.findViewById(R.id.swip_left);


        // Sets the hint from a string resource, replacing any text the layout gave it.
        swipeHint.setText(R.string.swip_left);

        RelativeLayout tff = v.findViewById(R.id.main);
        // Runs the same recursive pass over the same root again; it only sets typeface and colour,
        // so views that were already restyled end up the same.
        overrideFonts(getActivity(), tff);

        starone = v.findViewById(R.id.star_one);
        startwo = v.findViewById(R.id.star_two);
        starthree = v.findViewById(R.id.star_three);
        starfour = v.findViewById(R.id.star_four);
        starfive = v.findViewById(R.id.star_five);
        starsix = v.findViewById(R.id.star_six);
        star_seven = v.findViewById(R.id.star_seven);
        star_eight = v.findViewById(R.id.star_eight);
        star_nine = v.findViewById(R.id.star_nine);
        star_ten = v.findViewById(R.id.star_ten);
        star_eleven = v.findViewById(R.id.star_eleven);
        star_twelve = v.findViewById(R.id.star_twel);
        star_thirteen = v.findViewById(R.id.star_thirteen);

        // Position here must match tileList below, entry for entry, because the loop pairs them
        // by index.
        ArrayList<TextView> starList = new ArrayList<>();
        starList.add(starone);
        starList.add(startwo);
        starList.add(starthree);
        starList.add(starfour);
        starList.add(starfive);
        starList.add(starsix);
        starList.add(star_seven);
        starList.add(star_eight);
        starList.add(star_nine);
        starList.add(star_ten);
        starList.add(star_eleven);
        starList.add(star_twelve);
        starList.add(star_thirteen);

        // Same order as starList. The click listeners further down are bound to each field
        // directly, not through this list.
        ArrayList<TextView> tileList = new ArrayList<>();
        tileList.add(one);
        tileList.add(two);
        tileList.add(three);
        tileList.add(four);
        tileList.add(five);
        tileList.add(six);
        tileList.add(seven);
        tileList.add(eight);
        tileList.add(nine);
        tileList.add(ten);
        tileList.add(eleven);
        tileList.add(twel);
        tileList.add(thirteen);

        // Writes the raw stored JSON to the error log under an empty tag, before parsing.
        Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));
        // The anonymous TypeToken subclass keeps the generic parameters at runtime, so Gson builds
        // a HashMap with String keys and Integer values instead of a raw map with double numbers.
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();

        // If the stored string is null or empty, Gson returns null and the first lookup in the
        // loop then throws a NullPointerException.
        HashMap<String, Integer> scoreMap = new Gson().fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);

        // The loop walks all thirteen index pairs. The key is built from j plus 404, so j = 0
        // reads "level404" and j = 12 reads "level416"; the same number becomes the tile's text.
        for (int j = 0; j < 13; j++) {
            int levelNumber = j + 404;
            // A key missing from the map makes get return null, so toString throws. The Integer is
            // turned into a string and parsed back, which yields the same value.
            int status = Integer.parseInt(scoreMap.get("level" + levelNumber).toString());

            // Statuses 3, 2 and 1 run identical code: a "right" star background, the number as
            // text, and an enabled tile.
            if (status == 3) {
                starList.get(j).setBackgroundResource(R.drawable.right);
                tileList.get(j).setText(levelNumber + "");
                tileList.get(j).setEnabled(true);

            } else if (status == 2) {
                starList.get(j).setBackgroundResource(R.drawable.right);
                tileList.get(j).setText(levelNumber + "");
                tileList.get(j).setEnabled(true);

            } else if (status == 1) {
                starList.get(j).setBackgroundResource(R.drawable.right);
                tileList.get(j).setText(levelNumber + "");
                tileList.get(j).setEnabled(true);

            } else if (status == 0) {
                tileList.get(j).setBackgroundResource(R.drawable.lock);
                tileList.get(j).setText(levelNumber + "");
                System.out.print("=====----->1 " + tileList.size());
            } else if (status == -1) {
                tileList.get(j).setText(levelNumber + "");
                tileList.get(j).setBackgroundResource(R.drawable.circle);
                tileList.get(j).setEnabled(true);
            }


        }


        // Each listener is fixed to one literal level string and does not read the tile's text or
        // the loop's number; tile one sends "403", and each later tile sends one more, up to "415"
        // for thirteen.
        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                // NEW_TASK lets the start work from any context; the extra is passed as a String,
                // not an int.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "403");
                startActivity(intent);
                // Finishing the host means returning from the puzzle screen does not resume this
                // page. getActivity() still returns the activity right after finish(), because
                // finishing completes later, so the sound call below still gets a context.
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "404");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "405");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "406");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "407");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "408");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "409");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        eight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "410");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        nine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "411");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        ten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "412");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        eleven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "413");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        twel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "414");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        thirteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "415");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });


        // Returns the root view with every tile styled and wired. Nothing is cached here, so a new
        // view recreates all bindings and listeners and parses the preference again.
        return v;

    }



    /**
     * Static factory that puts msg in the arguments bundle under "msg"; arguments set this way are
     * restored by the framework when the fragment is recreated.
     */
    public static Th_Two_Fragment newInstance(String msg) {
        Th_Two_Fragment myFragment = new Th_Two_Fragment();

        Bundle args = new Bundle();
        args.putString("msg", msg);
        myFragment.setArguments(args);

        return myFragment;
    }



    /**
     * Only delegates to the superclass, so tile states are not refreshed on resume and are rebuilt
     * only when onCreateView runs again.
     */
    @Override
    public void onResume() {
        super.onResume();
    }





    /**
     * Depth-first walk: a ViewGroup is only recursed into, never restyled itself. A TextView, or
     * any subclass such as a Button, gets the font loaded from assets and the fontcolor colour. A
     * new Typeface is created from the asset file for each TextView visited.
     */
    private void overrideFonts(final Context context, final View v) {
        // Any exception is swallowed. Because every child is visited by its own recursive call
        // with its own try, a failure on one TextView, such as a missing font asset, still lets
        // its siblings be visited.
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
