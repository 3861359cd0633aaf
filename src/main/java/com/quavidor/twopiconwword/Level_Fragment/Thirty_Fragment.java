/*
 * Builds one page of a level-selection grid: thirteen level buttons, each paired with a star view.
 * Each slot's look and enabled state come from a JSON map of per-level progress saved in
 * preferences under "level". onCreateView inflates the layout, restyles its text views through the
 * recursive overrideFonts, parses the map with Gson, then walks the thirteen slots in order and
 * draws each one from its map entry. Each button gets its own click handler, which opens
 * FourPicActivity with a fixed level number as a string extra and then finishes the hosting
 * activity. No fields hold state; progress lives in preferences and display state lives in the
 * views.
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

/**
 * A page whose thirteen slots show the level numbers starting at 378; all wiring happens in
 * onCreateView, and the class keeps no fields.
 */
public class Thirty_Fragment extends Fragment {
    /**
     * Factory that stores msg in the arguments bundle under the key "msg"; nothing in this class
     * reads that argument back.
     */
    public static Thirty_Fragment newInstance(String msg) {
        Thirty_Fragment f = new Thirty_Fragment();
        Bundle args = new Bundle();
        args.putString("msg", msg);
        f.setArguments(args);
        return f;
    }

    /**
     * Builds and returns the page view; it needs an attached activity, because getActivity() is
     * dereferenced directly for display metrics, fonts, preferences and navigation.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_second, container, false);
        DisplayMetrics dimension = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dimension);
        int height = dimension.heightPixels;
        int width = dimension.widthPixels;
        RelativeLayout mainLayout1 = view.findViewById(R.id.main);
        // Applies the asset font and the fontcolor color to every TextView under R.id.main,
        // including the level and star views that the loop restyles below.
        overrideFonts(getActivity(), mainLayout1);
        TextView txt_onee = view.findViewById(R.id.txt_onee);
        TextView txt_twoo = view.findViewById(R.id.txt_twoo);
        TextView txt_threee = view.findViewById(R.id.txt_threee);
        TextView txt_fourr = view.findViewById(R.id.txt_fourr);
        TextView txt_fivee = view.findViewById(R.id.txt_fivee);
        TextView txt_sixx = view.findViewById(R.id.txt_sixx);
        TextView txt_sevenn = view.findViewById(R.id.txt_sevenn);
        TextView txt_eightt = view.findViewById(R.id.txt_eightt);
        TextView txt_ninee = view.findViewById(R.id.txt_ninee);
        TextView txt_tenn = view.findViewById(R.id.txt_tenn);
        TextView txt_elevenn = view.findViewById(R.id.txt_elevenn);
        TextView txt_twell = view.findViewById(R.id.txt_twell);
        TextView txt_thirtenn = view.findViewById(R.id.txt_thirtenn);
        TextView swip_left = view.findViewById(R.id.swip_left);
        swip_left.setText(R.string.swip_left);

        RelativeLayout mainLayout = view.findViewById(R.id.main);
        overrideFonts(getActivity(), mainLayout);
        TextView star_one = view.findViewById(R.id.star_one);
        TextView star_two = view.findViewById(R.id.star_two);
        TextView star_three = view.findViewById(R.id.star_three);
        TextView star_four = view.findViewById(R.id.star_four);
        TextView star_five = view.findViewById(R.id.star_five);
        TextView star_six = view.findViewById(R.id.star_six);
        TextView star_seven = view.findViewById(R.id.star_seven);
        TextView star_eight = view.findViewById(R.id.star_eight);
        TextView star_nine = view.findViewById(R.id.star_nine);
        TextView star_ten = view.findViewById(R.id.star_ten);
        TextView star_eleven = view.findViewById(R.id.star_eleven);
        TextView star_twel = view.findViewById(R.id.star_twel);
        TextView star_thirteen = view.findViewById(R.id.star_thirteen);
        // STARS and LEVELS are parallel lists: index i in both belongs to the same slot, so the
        // loop relies on both being filled in the same order, one through thirteen.
        ArrayList<TextView> STARS = new ArrayList<>();
        STARS.add(star_one);
        STARS.add(star_two);
        STARS.add(star_three);
        STARS.add(star_four);
        STARS.add(star_five);
        STARS.add(star_six);
        STARS.add(star_seven);
        STARS.add(star_eight);
        STARS.add(star_nine);
        STARS.add(star_ten);
        STARS.add(star_eleven);
        STARS.add(star_twel);
        STARS.add(star_thirteen);
        ArrayList<TextView> LEVELS = new ArrayList<>();
        LEVELS.add(txt_onee);
        LEVELS.add(txt_twoo);
        LEVELS.add(txt_threee);
        LEVELS.add(txt_fourr);
        LEVELS.add(txt_fivee);
        LEVELS.add(txt_sixx);
        LEVELS.add(txt_sevenn);
        LEVELS.add(txt_eightt);
        LEVELS.add(txt_ninee);
        LEVELS.add(txt_tenn);
        LEVELS.add(txt_elevenn);
        LEVELS.add(txt_twell);
        LEVELS.add(txt_thirtenn);
        // This empty map is replaced by the parsed result below; its keys take the form
        // "level378", and its values are star counts or -1.
        HashMap<String, Integer> myMap = new HashMap<>();
        Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));
        // The anonymous TypeToken subclass captures the generic type HashMap<String, Integer>, so
        // Gson builds Integer values instead of the Double values it produces for an untyped map.
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        // If the stored string is null or empty, Gson returns null, and the first lookup in the
        // loop then throws a NullPointerException.
        myMap = new Gson().fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);

        // Show each level's saved state on its button and star
        for (int i = 0; i < 13; i++) {
            // Slot i displays level i + 378, so slot 0 shows 378 and slot 12 shows 390.
            int levelNumber = i + 378;
            // Every key from "level378" through "level390" must be present; a missing key makes
            // get return null, and toString then throws. The round trip through toString and
            // parseInt turns the boxed Integer into an int.
            int starcount = Integer.parseInt(myMap.get("level" + levelNumber).toString());
            // Counts 3, 2 and 1 are handled the same way: the star gets the right drawable, and
            // the button shows its number and is enabled. A value outside -1 to 3 matches no
            // branch and leaves the slot as it was inflated.
            if (starcount == 3) {
                STARS.get(i).setBackgroundResource(R.drawable.right);
                LEVELS.get(i).setText("" + levelNumber);
                LEVELS.get(i).setEnabled(true);

            } else if (starcount == 2) {
                STARS.get(i).setBackgroundResource(R.drawable.right);
                LEVELS.get(i).setText("" + levelNumber);
                LEVELS.get(i).setEnabled(true);

            } else if (starcount == 1) {
                STARS.get(i).setBackgroundResource(R.drawable.right);
                LEVELS.get(i).setText("" + levelNumber);
                LEVELS.get(i).setEnabled(true);

            } else if (starcount == 0) {
                LEVELS.get(i).setBackgroundResource(R.drawable.lock);
                LEVELS.get(i).setText("" + levelNumber);
                System.out.print("=====----->1 " + LEVELS.size());

            } else if (starcount == -1) {
                LEVELS.get(i).setText("" + levelNumber);
                LEVELS.get(i).setBackgroundResource(R.drawable.circle);
                LEVELS.get(i).setEnabled(true);

            }
        }
        // The thirteen handlers differ only in the level string: the first button sends "377", and
        // each following one sends one higher, up to "389" on the thirteenth. Android delivers no
        // clicks to a disabled view, so whether a zero-count slot responds depends on its inflated
        // enabled state.
        txt_onee.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent help = new Intent(getActivity(), FourPicActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is added to the intent, which is then started from the
                // fragment with the level passed as the string extra "question_level".
                help.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                help.putExtra("question_level", "377");
                startActivity(help);
                // Finishing the host activity removes the level list from the back stack once the
                // game opens; the click sound is played afterwards with that finishing activity as
                // its context.
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_twoo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent help = new Intent(getActivity(), FourPicActivity.class);
                help.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                help.putExtra("question_level", "378");
                startActivity(help);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_threee.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent help = new Intent(getActivity(), FourPicActivity.class);
                help.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                help.putExtra("question_level", "379");
                startActivity(help);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_fourr.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent help = new Intent(getActivity(), FourPicActivity.class);
                help.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                help.putExtra("question_level", "380");
                startActivity(help);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_fivee.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent help = new Intent(getActivity(), FourPicActivity.class);
                help.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                help.putExtra("question_level", "381");
                startActivity(help);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_sixx.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent help = new Intent(getActivity(), FourPicActivity.class);
                help.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                help.putExtra("question_level", "382");
                startActivity(help);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_sevenn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent help = new Intent(getActivity(), FourPicActivity.class);
                help.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                help.putExtra("question_level", "383");
                startActivity(help);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_eightt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent help = new Intent(getActivity(), FourPicActivity.class);
                help.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                help.putExtra("question_level", "384");
                startActivity(help);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_ninee.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent help = new Intent(getActivity(), FourPicActivity.class);
                help.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                help.putExtra("question_level", "385");
                startActivity(help);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_tenn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent help = new Intent(getActivity(), FourPicActivity.class);
                help.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                help.putExtra("question_level", "386");
                startActivity(help);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_elevenn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent help = new Intent(getActivity(), FourPicActivity.class);
                help.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                help.putExtra("question_level", "387");
                startActivity(help);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_twell.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent help = new Intent(getActivity(), FourPicActivity.class);
                help.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                help.putExtra("question_level", "388");
                startActivity(help);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_thirtenn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent help = new Intent(getActivity(), FourPicActivity.class);
                help.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                help.putExtra("question_level", "389");
                startActivity(help);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        return view;
    }

    /**
     * Adds nothing beyond the superclass call, so the grid is redrawn only when the view is
     * created again, not on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Walks the view tree depth-first: a ViewGroup recurses into each child in index order, and a
     * leaf TextView (or a subclass such as Button) gets the asset font and the fontcolor resource;
     * any other view is skipped.
     */
    private void overrideFonts(final Context context, final View v) {
        // Each recursive call has its own catch, so an exception on one view, such as a font asset
        // that fails to load, is swallowed at that level, and its siblings are still processed.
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
