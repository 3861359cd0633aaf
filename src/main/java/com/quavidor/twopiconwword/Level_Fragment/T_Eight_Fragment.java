/*
 * Builds one page of a level-selection grid with thirteen level buttons and thirteen star markers.
 * onCreateView inflates the layout and restyles every TextView in it with an asset font and a
 * color. It then reads a JSON map of level states, stored through LoginPreferenceManager under
 * "level", and uses each state to set the button's background, label and enabled flag and the
 * star's background. Each button's click starts FourPicActivity with a fixed level number as a
 * string extra, finishes the host activity and plays a click sound. The class keeps no fields, so
 * all of this runs again on each view creation.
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
 * Fragment whose whole grid is built in onCreateView; newInstance is the factory that attaches a
 * "msg" argument.
 */
public class T_Eight_Fragment extends Fragment  {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.frag_second, container, false);
        // Fills the metrics of the host activity's default display, which needs the fragment to be
        // attached because getActivity() is dereferenced here.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        // The font pass runs before the level states are applied and only sets typeface and text
        // color, so it does not touch the backgrounds set further down.
        RelativeLayout main = v.findViewById(R.id.main);
        overrideFonts(getActivity(), main);
        TextView one = v.findViewById(R.id.txt_onee);
        TextView two = v.findViewById(R.id.txt_twoo);
        TextView three = v.findViewById(R.id.txt_threee);
        TextView four = v.findViewById(R.id.txt_fourr);
        TextView five = v.findViewById(R.id.txt_fivee);
        TextView six = v.findViewById(R.id.txt_sixx);
        TextView seven = v.findViewById(R.id.txt_sevenn);
        TextView eight = v.findViewById(R.id.txt_eightt);
        TextView nine = v.findViewById(R.id.txt_ninee);
        TextView ten = v.findViewById(R.id.txt_tenn);
        TextView eleven = v.findViewById(R.id.txt_elevenn);
        TextView twell = v.findViewById(R.id.txt_twell);
        TextView thirtenn = v.findViewById(R.id.txt_thirtenn);
        // The swipe hint text comes from a string resource and replaces whatever text the layout
        // holds.
        TextView swip_left = v.findViewById(R.id.swip_left);
        swip_left.setText(R.string.swip_left);
        // Looks up the same root and runs the font pass again; the pass only sets typeface and
        // color, so repeating it leaves the views in the same state.
        main = v.findViewById(R.id.main);
        overrideFonts(getActivity(), main);
        TextView star_one = v.findViewById(R.id.star_one);
        TextView star_two = v.findViewById(R.id.star_two);
        TextView star_three = v.findViewById(R.id.star_three);
        TextView star_four = v.findViewById(R.id.star_four);
        TextView star_five = v.findViewById(R.id.star_five);
        TextView star_six = v.findViewById(R.id.star_six);
        TextView star_seven = v.findViewById(R.id.star_seven);
        TextView star_eight = v.findViewById(R.id.star_eight);
        TextView star_nine = v.findViewById(R.id.star_nine);
        TextView star_ten = v.findViewById(R.id.star_ten);
        TextView star_eleven = v.findViewById(R.id.star_eleven);
        TextView star_twel = v.findViewById(R.id.star_twel);
        TextView star_thirten = v.findViewById(R.id.star_thirteen);
        // Star markers in grid order; index i here pairs with index i in txt_array, so both lists
        // must keep the same order and hold thirteen views each, which the loop below relies on.
        ArrayList<TextView> txt_q_star = new ArrayList<TextView>();
        txt_q_star.add(star_one);
        txt_q_star.add(star_two);
        txt_q_star.add(star_three);
        txt_q_star.add(star_four);
        txt_q_star.add(star_five);
        txt_q_star.add(star_six);
        txt_q_star.add(star_seven);
        txt_q_star.add(star_eight);
        txt_q_star.add(star_nine);
        txt_q_star.add(star_ten);
        txt_q_star.add(star_eleven);
        txt_q_star.add(star_twel);
        txt_q_star.add(star_thirten);
        ArrayList<TextView> txt_array = new ArrayList<TextView>();
        txt_array.add(one);
        txt_array.add(two);
        txt_array.add(three);
        txt_array.add(four);
        txt_array.add(five);
        txt_array.add(six);
        txt_array.add(seven);
        txt_array.add(eight);
        txt_array.add(nine);
        txt_array.add(ten);
        txt_array.add(eleven);
        txt_array.add(twell);
        txt_array.add(thirtenn);
        HashMap<String, Integer> map = new HashMap<>();
        // Logs the raw stored JSON under an empty tag before it is parsed.
        Log.e("",LoginPreferenceManager.GetStringData(getActivity(),"level"));
        // A TypeToken is needed because generic type arguments are erased at runtime; without it
        // Gson could not know the map's values should be Integer.
        Type type = new TypeToken<HashMap<String, Integer>>() {}.getType();
        // Parses the stored string into a map from keys such as "level352" to integer state codes.
        HashMap<String,Integer> levelStates =new Gson().fromJson(LoginPreferenceManager.GetStringData(getActivity(),"level"), type);
        // Walks the thirteen slots; the bound must match the size of both lists, or get(i) throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < 13; i++) {
            // A slot maps to its level by a fixed offset: i = 0 gives 352 and the key "level352",
            // and i = 12 gives 364.
            int levelNumber = i + 352;
            // HashMap.get returns null for a missing key, so a level absent from the stored map
            // throws NullPointerException at toString and ends the view creation; the Integer
            // value goes through its string form back to an int.
            int st = Integer.parseInt(levelStates.get("level"+levelNumber).toString());
            // States 3, 2 and 1 are handled identically: the star gets the "right" background, and
            // the button shows its number and is enabled.
            if (st == 3) {
                txt_q_star.get(i).setBackgroundResource(R.drawable.right);
                txt_array.get(i).setText(levelNumber + "");
                txt_array.get(i).setEnabled(true);
            } else if (st == 2) {
                txt_q_star.get(i).setBackgroundResource(R.drawable.right);
                txt_array.get(i).setText(levelNumber + "");
                txt_array.get(i).setEnabled(true);
            } else if (st == 1) {
                txt_q_star.get(i).setBackgroundResource(R.drawable.right);
                txt_array.get(i).setText(levelNumber + "");
                txt_array.get(i).setEnabled(true);
            } else if (st == 0) {
                // State 0 puts the lock background on the button itself rather than on the star,
                // and leaves the button's enabled flag as the layout set it.
                txt_array.get(i).setBackgroundResource(R.drawable.lock);
                txt_array.get(i).setText(levelNumber + "");
                System.out.print("=====----->1 " + txt_array.size());
            } else if (st == -1) {
                txt_array.get(i).setText("" + levelNumber);
                txt_array.get(i).setBackgroundResource(R.drawable.circle);
                txt_array.get(i).setEnabled(true);
            }
        }

        // Each button launches the puzzle screen for a level fixed in its own listener and passed
        // as the string extra "question_level"; in button order the values run from "351" to
        // "363".
        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "351");
                startActivity(intent);
                // Finishing the host activity right after the launch removes this grid from the
                // back stack, so leaving the puzzle screen does not return here.
                getActivity().finish();
                // finish only marks the activity to close, so getActivity() still returns it here
                // and the click sound can use it.
                App.play_click("click",getActivity());
            }
        });

        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "352");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "353");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });

        four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "354");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "355");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "356");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "357");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        eight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "358");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        nine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "359");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        ten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "360");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        eleven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "361");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        twell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "362");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        // The last button launches level "363"; every listener repeats the same steps, so a change
        // to the launch sequence has to be made in all thirteen of them.
        thirtenn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "363");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        // Returns the inflated root; the click listeners hold references to views inside it.
        return v;
    }

    /**
     * Stores the message under the "msg" key in the fragment's arguments, which the framework
     * keeps when it recreates the fragment.
     */
    public static T_Eight_Fragment newInstance(String message) {
        T_Eight_Fragment f = new T_Eight_Fragment();
        Bundle bdl = new Bundle();
        bdl.putString("msg", message);
        f.setArguments(bdl);
        return f;
    }
    /**
     * Walks the view tree depth-first; containers are checked first, so only leaves that are
     * TextViews, including subclasses such as Button, get the asset font and the fontcolor
     * resource.
     */
    private void overrideFonts(final Context context, final View v) {
        // Each recursive call has its own try, so a failure on one TextView, for example an
        // unreadable font asset, is caught in that call while its siblings are still styled.
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(Typeface.createFromAsset(context
                        .getAssets(), "Brandon_med.otf"));
                ((TextView) v).setTextColor(getResources().getColor(R.color.fontcolor));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only calls the superclass; the grid is not refreshed here, so changed level states show only
     * when the view is created again.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

}
