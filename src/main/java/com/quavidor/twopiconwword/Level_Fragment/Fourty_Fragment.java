/*
 * Builds a level-select page of thirteen level buttons, each paired with a star view, styled from
 * progress saved as JSON in preferences. onCreateView inflates the layout and applies a custom
 * font through the recursive overrideFonts. It then reads the "level" preference string through
 * LoginPreferenceManager, parses it with Gson into a map from "level" plus a number to a status
 * integer, and styles each slot by that status. The buttons and stars are gathered into two lists
 * in the same order, so index i addresses the same slot in both. Every button gets a click
 * listener that opens FourPicActivity with a level string in the "question_level" extra, finishes
 * the host activity and plays a click sound.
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
 * Declares no fields; all state lives in locals and in the listeners created in onCreateView.
 */
public class Fourty_Fragment extends Fragment {

    /**
     * Wraps the text in a Bundle under key "msg" and sets it as the fragment's arguments, which
     * the framework keeps when it re-creates the fragment.
     */
    public static Fourty_Fragment newInstance(String text) {

        Fourty_Fragment f = new Fourty_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // With attachToRoot false the container only supplies layout params; the fragment manager
        // adds the returned view itself.
        View view = inflater.inflate(R.layout.frag_second, container, false);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // Fills displaymetrics with the current display size in pixels, from which height and
        // width are read.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        RelativeLayout layout = view.findViewById(R.id.main);
        // The font pass changes only typeface and text colour, so the backgrounds and texts set
        // later on these views are not overwritten by it.
        overrideFonts(getActivity(), layout);

        // Declared final so the anonymous click listeners below can capture them.
        final TextView one = view.findViewById(R.id.txt_onee);
        final TextView two = view.findViewById(R.id.txt_twoo);
        final TextView three = view.findViewById(R.id.txt_threee);
        final TextView four = view.findViewById(R.id.txt_fourr);
        final TextView five = view.findViewById(R.id.txt_fivee);
        final TextView six = view.findViewById(R.id.txt_sixx);
        final TextView seven = view.findViewById(R.id.txt_sevenn);
        final TextView eight = view.findViewById(R.id.txt_eightt);
        final TextView nine = view.findViewById(R.id.txt_ninee);
        final TextView ten = view.findViewById(R.id.txt_tenn);
        final TextView eleven = view.findViewById(R.id.txt_elevenn);
        final TextView twi = view.findViewById(R.id.txt_twell);
        final TextView thirteen = view.findViewById(R.id.txt_thirtenn);

        TextView swipeleft = view.findViewById(R.id.swip_left);
        swipeleft.setText(R.string.swip_left);

        // Looks up the same main layout again and repeats the font pass; since overrideFonts only
        // sets typeface and colour, a second run gives the same result.
        RelativeLayout layoutAgain = view.findViewById(R.id.main);
        overrideFonts(getActivity(), layoutAgain);

        // One star per level button; a star only gets a background for statuses 1 to 3.
        TextView star1 = view.findViewById(R.id.star_one);
        TextView star2 = view.findViewById(R.id.star_two);
        TextView star3 = view.findViewById(R.id.star_three);
        TextView star4 = view.findViewById(R.id.star_four);
        TextView star5 = view.findViewById(R.id.star_five);
        TextView star6 = view.findViewById(R.id.star_six);
        TextView star7 = view.findViewById(R.id.star_seven);
        TextView star8 = view.findViewById(R.id.star_eight);
        TextView star9 = view.findViewById(R.id.star_nine);
        TextView star10 = view.findViewById(R.id.star_ten);

        TextView star11 = view.findViewById(R.id.star_eleven);
        TextView star12 = view.findViewById(R.id.star_twel);
        TextView star13 = view.findViewById(R.id.star_thirteen);

        // Same order as the button list below, so index i in both lists is the same slot; the loop
        // relies on both lists holding thirteen entries.
        ArrayList<TextView> starlevel = new ArrayList<>();
        starlevel.add(star1);
        starlevel.add(star2);
        starlevel.add(star3);
        starlevel.add(star4);
        starlevel.add(star5);
        starlevel.add(star6);
        starlevel.add(star7);
        starlevel.add(star8);
        starlevel.add(star9);
        starlevel.add(star10);

        starlevel.add(star11);
        starlevel.add(star12);
        starlevel.add(star13);

        // Buttons in slot order; the loop labels the button at index i as level 508 + i.
        ArrayList<TextView> onetotwenty = new ArrayList<TextView>();
        onetotwenty.add(one);
        onetotwenty.add(two);
        onetotwenty.add(three);
        onetotwenty.add(four);
        onetotwenty.add(five);
        onetotwenty.add(six);
        onetotwenty.add(seven);
        onetotwenty.add(eight);
        onetotwenty.add(nine);
        onetotwenty.add(ten);

        onetotwenty.add(eleven);
        onetotwenty.add(twi);
        onetotwenty.add(thirteen);

        // This empty map is replaced by the Gson result below.
        HashMap<String, Integer> levelMap = new HashMap<>();

        // Logs the raw saved JSON at error level with an empty tag.
        Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds Integer
        // values instead of the Double numbers it uses for an untyped map.
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        // Keys take the form "level508", each mapped to a status number; the loop reads thirteen
        // of them.
        levelMap = new Gson().fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level")
                , type);

        // Show each level's saved state on its button and star
        for (int i = 0; i < 13; i++) {

            // Slot i maps to level 508 + i, so i = 0 gives 508 and i = 12 gives 520, and the keys
            // read run from "level508" to "level520".
            int levelNumber = 508 + i;

            // levelMap.get gives the stored Integer, which is turned to text and parsed back. A key
            // missing from the map gives null here and throws NullPointerException, so the saved
            // JSON must hold all thirteen keys.
            String level_sta = levelMap.get("level" + levelNumber).toString();
            // Statuses 3, 2 and 1 take the same path: the star gets the right drawable, and the
            // button shows its number and is enabled. For example, "level510" stored as 2 gives
            // slot 2 a right star, the text "510" and an enabled button.
            if (Integer.parseInt(level_sta) == 3) {

                starlevel.get(i).setBackgroundResource(R.drawable.right);
                onetotwenty.get(i).setText("" + levelNumber);
                onetotwenty.get(i).setEnabled(true);

            } else if (Integer.parseInt(level_sta) == 2) {
                starlevel.get(i).setBackgroundResource(R.drawable.right);
                onetotwenty.get(i).setText("" + levelNumber);
                onetotwenty.get(i).setEnabled(true);

            } else if (Integer.parseInt(level_sta) == 1) {
                starlevel.get(i).setBackgroundResource(R.drawable.right);
                onetotwenty.get(i).setText("" + levelNumber);
                onetotwenty.get(i).setEnabled(true);

            } else if (Integer.parseInt(level_sta) == 0) {
                // Status 0 puts the lock drawable on the button itself, not on the star, and never
                // calls setEnabled, so the button keeps whatever enabled state the layout gave it.
                onetotwenty.get(i).setBackgroundResource(R.drawable.lock);
                onetotwenty.get(i).setText("" + levelNumber);

                // Prints the list size, 13, to standard output with no newline.
                System.out.print("=====----->1 " + onetotwenty.size());
            } else if (Integer.parseInt(level_sta) == -1) {
                // Status -1 gives the button the circle background and enables it, leaving the
                // star untouched. Any other value, such as 4, matches no branch, so that slot
                // keeps its layout text and background.
                onetotwenty.get(i).setText("" + levelNumber);
                onetotwenty.get(i).setBackgroundResource(R.drawable.circle);
                onetotwenty.get(i).setEnabled(true);
            }
        }

        // Each listener runs the same steps in the same order: build an intent for
        // FourPicActivity, put a literal level string under "question_level", start it, finish the
        // host and play the click sound. This button sends "507".
        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "507");
                startActivity(i);
                // Finishing the host after starting FourPicActivity drops this screen's activity
                // from the back stack, so pressing back there does not return here.
                getActivity().finish();
                // finish() only schedules destruction, so getActivity() still returns the host
                // when the sound is played.
                App.play_click("click", getActivity());
            }
        });

        // Same steps as the first button, sending "508".
        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "508");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });


        // Sends "509".
        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "509");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        // Sends "510".
        four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "510");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        // Sends "511".
        five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "511");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });


        // Sends "512".
        six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "512");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        // Sends "513".
        seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "513");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        // Sends "514".
        eight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "514");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        // Sends "515".
        nine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "515");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        // Sends "516".
        ten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "516");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });


        // Sends "517".
        eleven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "517");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        // Sends "518".
        twi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "518");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        // Last slot; sends "519".
        thirteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "519");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        return view;
    }

    /**
     * Walks the view tree depth first: a ViewGroup recurses into each child, and a TextView,
     * including subclasses such as Button, gets the Brandon_med.otf asset font and the fontcolor
     * colour. Other views are skipped. Each call has its own try, so an exception such as a
     * missing asset is swallowed in that child's call and the loop goes on with the next sibling.
     */
    private void overrideFonts(final Context context, final View v) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                // Typeface.createFromAsset runs once for every TextView reached, so a layout with
                // many text views loads the font that many times.
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(),
                        "Brandon_med.otf"));
                ((TextView) v).setTextColor(getResources().getColor(R.color.fontcolor));


            }
        } catch (Exception e) {
        }
    }

    /**
     * Only calls the superclass, so no state is refreshed on resume; changes to the saved levels
     * appear only when onCreateView runs again.
     */
    @Override
    public void onResume() {
        super.onResume();
    }


}
