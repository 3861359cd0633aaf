/*
 * Shows one page of thirteen level buttons in a level-select screen and launches the puzzle screen
 * for whichever one is tapped. onCreateView inflates the layout, applies a font to it, then reads
 * a JSON map of level states from LoginPreferenceManager under the key "level" and uses each entry
 * to set a button's label, background and star marker. Each button then gets a click listener that
 * starts FourPicActivity with a fixed "question_level" string and finishes the host activity.
 * overrideFonts is a recursive helper that onCreateView calls on the root layout.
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

public class Eighteen_Fragment extends Fragment {

    /**
     * Builds the page in three passes: collect the thirteen button views and thirteen star views,
     * style them from the saved level map, then attach one click listener per button. Both lists
     * are filled in the same order, so index i in arr and array_star refers to the same level
     * slot.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.frag_second, container, false);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Fills displayMetrics with the current display size in pixels; height and width are read
        // from it here.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        RelativeLayout mainLayout = view.findViewById(R.id.main);
        // Applies the custom font and colour to every TextView under the root layout before any
        // view is styled per level. The background, text and enabled state set below are therefore
        // not overwritten by this call.
        overrideFonts(getActivity(), mainLayout);

        final  TextView txt_one=view.findViewById(R.id.txt_onee);
        final TextView txt_two=view.findViewById(R.id.txt_twoo);
        final TextView txt_three=view.findViewById(R.id.txt_threee);
        final TextView txt_four=view.findViewById(R.id.txt_fourr);
        final TextView txt_five=view.findViewById(R.id.txt_fivee);
        final  TextView txt_six=view.findViewById(R.id.txt_sixx);
        final TextView txt_seven=view.findViewById(R.id.txt_sevenn);
        final  TextView txt_eight=view.findViewById(R.id.txt_eightt);
        final TextView txt_nine=view.findViewById(R.id.txt_ninee);
        final TextView txt_ten=view.findViewById(R.id.txt_tenn);
        final TextView txt_eleven=view.findViewById(R.id.txt_elevenn);
        final  TextView txt_twel=view.findViewById(R.id.txt_twell);
        final TextView txt_thirten=view.findViewById(R.id.txt_thirtenn);
        final TextView swip_left=view.findViewById(R.id.swip_left);
        // Sets the swipe hint from a string resource rather than the layout. overrideFonts ran
        // before this line, so the hint view already has the custom typeface.
        swip_left.setText(R.string.swip_left);

        RelativeLayout mainLayout2 = view.findViewById(R.id.main);
        overrideFonts(getActivity(), mainLayout2);

        final TextView star_one=view.findViewById(R.id.star_one);
        final TextView star_two=view.findViewById(R.id.star_two);
        final TextView star_three=view.findViewById(R.id.star_three);
        final TextView star_four=view.findViewById(R.id.star_four);
        final TextView star_five=view.findViewById(R.id.star_five);
        final TextView star_six=view.findViewById(R.id.star_six);
        final TextView star_seven=view.findViewById(R.id.star_seven);
        final TextView star_eight=view.findViewById(R.id.star_eight);
        final TextView star_nine=view.findViewById(R.id.star_nine);
        final TextView star_ten=view.findViewById(R.id.star_ten);
        final TextView star_eleven=view.findViewById(R.id.star_eleven);
        final TextView star_twel=view.findViewById(R.id.star_twel);
        final TextView star_thirteen=view.findViewById(R.id.star_thirteen);

        // The star views in on-screen order. The loop below uses index i here in step with index i
        // in arr, so adding or reordering entries in only one of the two lists would put the
        // marker on the wrong level.
        final ArrayList<View>array_star=new ArrayList<View>();
        array_star.add(star_one);
        array_star.add(star_two);
        array_star.add(star_three);
        array_star.add(star_four);
        array_star.add(star_five);
        array_star.add(star_six);
        array_star.add(star_seven);
        array_star.add(star_eight);
        array_star.add(star_nine);
        array_star.add(star_ten);
        array_star.add(star_eleven);
        array_star.add(star_twel);
        array_star.add(star_thirteen);

        // The thirteen level buttons, in the order the loop and the level numbering below rely on.
        final ArrayList<TextView>arr=new ArrayList<TextView>();
        arr.add(txt_one);
        arr.add(txt_two);
        arr.add(txt_three);
        arr.add(txt_four);
        arr.add(txt_five);
        arr.add(txt_six);
        arr.add(txt_seven);
        arr.add(txt_eight);
        arr.add(txt_nine);
        arr.add(txt_ten);
        arr.add(txt_eleven);
        arr.add(txt_twel);
        arr.add(txt_thirten);


        HashMap<String, Integer> level_count = new HashMap<>();
        // Logs the raw JSON string stored under "level" with an empty tag, before it is parsed.
        Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));
        // The anonymous TypeToken subclass records the generic type HashMap<String, Integer>, so
        // Gson builds a map with Integer values instead of its default number type.
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        // Replaces the empty map built above with the parsed one. Keys have the form "level"
        // followed by the level number, for example "level222".
        level_count = new Gson().fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);

        // Show each level's saved state: 1-3 solved, 0 locked, -1 open
        for (int i = 0; i < arr.size(); i++) {
            // Maps list position to level number: i = 0 gives 222 and key "level222"; i = 12 gives
            // 234.
            int levelNumber = 222 + i;
            // The Integer from the map is turned into a string and parsed back, so value is a
            // plain int for the comparisons below.
            int value = Integer.parseInt(level_count.get("level" + levelNumber).toString());
            // The values 3, 2 and 1 take identical branches: a "right" background on the matching
            // star view, the number as the button label, and the button enabled. Only the button's
            // background changes for 0 and -1, and the star view is left as the layout defines it.
            if (value == 3) {
                array_star.get(i).setBackgroundResource(R.drawable.right);
                arr.get(i).setText("" + levelNumber);
                arr.get(i).setEnabled(true);
            } else if (value == 2) {
                array_star.get(i).setBackgroundResource(R.drawable.right);
                arr.get(i).setText("" + levelNumber);
                arr.get(i).setEnabled(true);
            } else if (value == 1) {
                array_star.get(i).setBackgroundResource(R.drawable.right);
                arr.get(i).setText("" + levelNumber);
                arr.get(i).setEnabled(true);
            } else if (value == 0) {
                // In this branch setEnabled is not called, so the button keeps whatever enabled
                // state the layout gives it.
                arr.get(i).setBackgroundResource(R.drawable.lock);
                arr.get(i).setText("" + levelNumber);
                // Prints the list size, always 13 here, to standard output each time a level with
                // value 0 is drawn.
                System.out.print("=====----->1 " + arr.size());
            } else if (value == -1) {
                // Value -1 gets a circle background instead of a star marker. A value outside
                // -1..3 matches no branch and leaves that button exactly as inflated.
                arr.get(i).setText("" + levelNumber);
                arr.get(i).setBackgroundResource(R.drawable.circle);
                arr.get(i).setEnabled(true);
            }


        }
        // Each listener carries its own hard-coded level string, and the thirteen listeners run
        // from "221" for txt_one to "233" for txt_thirten. FourPicActivity receives the level as a
        // String extra under "question_level".
        txt_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent con = new Intent(getActivity(), FourPicActivity.class);
                // FLAG_ACTIVITY_NEW_TASK makes the puzzle screen start as a new task, and the next
                // line finishes the level-select activity. Pressing back from the puzzle screen
                // therefore does not return to this page.
                con.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                con.putExtra("question_level", "221");
                startActivity(con);
                getActivity().finish();
                // The click sound is requested after finish(). finish() only schedules the
                // activity's teardown, so getActivity() still returns the host activity inside
                // this callback.
                App.play_click("click", getActivity());
            }
        });
        txt_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent con = new Intent(getActivity(), FourPicActivity.class);
                con.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                con.putExtra("question_level", "222");
                startActivity(con);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent con = new Intent(getActivity(), FourPicActivity.class);
                con.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                con.putExtra("question_level", "223");
                startActivity(con);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent con = new Intent(getActivity(), FourPicActivity.class);
                con.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                con.putExtra("question_level", "224");
                startActivity(con);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent con = new Intent(getActivity(), FourPicActivity.class);
                con.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                con.putExtra("question_level", "225");
                startActivity(con);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent con = new Intent(getActivity(), FourPicActivity.class);
                con.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                con.putExtra("question_level", "226");
                startActivity(con);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });


        txt_seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent con = new Intent(getActivity(), FourPicActivity.class);
                con.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                con.putExtra("question_level", "227");
                startActivity(con);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_eight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent con = new Intent(getActivity(), FourPicActivity.class);
                con.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                con.putExtra("question_level", "228");
                startActivity(con);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });


        txt_nine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent con = new Intent(getActivity(), FourPicActivity.class);
                con.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                con.putExtra("question_level", "229");
                startActivity(con);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });


        txt_ten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent con = new Intent(getActivity(), FourPicActivity.class);
                con.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                con.putExtra("question_level", "230");
                startActivity(con);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        txt_eleven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent con = new Intent(getActivity(), FourPicActivity.class);
                con.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                con.putExtra("question_level", "231");
                startActivity(con);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        txt_twel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent con = new Intent(getActivity(), FourPicActivity.class);
                con.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                con.putExtra("question_level", "232");
                startActivity(con);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });
        // This is the last listener in the sequence, with the highest level string, "233".
        txt_thirten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent con = new Intent(getActivity(), FourPicActivity.class);
                con.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                con.putExtra("question_level", "233");
                startActivity(con);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });


        // Every listener is attached by this point, so the returned view is fully wired.
        return view;
    }

    /**
     * Stores text in the arguments Bundle under "msg" and returns the fragment. The fragment's
     * code does not read that argument back.
     */
    public static Eighteen_Fragment newInstance(String text) {
        Eighteen_Fragment f = new Eighteen_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);
        f.setArguments(b);
        return f;
    }

    /**
     * Only calls the superclass, so resuming the fragment does not re-read the level map. A state
     * change made while the page is on screen appears only when the view is created again.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Walks the view tree depth-first. It descends into each ViewGroup and restyles each TextView
     * leaf, including subclasses such as Button, with the asset font and the fontcolor resource
     * colour. Views that are neither are left alone.
     */
    private void overrideFonts(final Context context, final View v) {
        // Any exception thrown while loading the font asset or setting styles is caught and
        // ignored. The traversal then stops at that point and the remaining views keep their
        // layout styling.
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                // Recursing through the children means nested layouts of any depth are covered. An
                // empty ViewGroup simply ends that branch.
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
