/*
 * Builds one page of a level-selection screen with thirteen level buttons, labelled 274 through
 * 286. onCreateView inflates the layout and restyles its TextViews through the recursive
 * overrideFonts. It then reads a JSON map of level states from the "level" preference and styles
 * each button and its star marker from that state. Each button has its own click listener that
 * opens FourPicActivity with a fixed level string and closes the hosting activity. newInstance is
 * the factory that packs a text argument into the fragment's bundle before it is attached.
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
 * Holds no fields: every view is looked up, styled and wired inside onCreateView, so each
 * recreation of the view repeats all of that work.
 */
public class T_Two_Fragment extends Fragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself, and inflating into it here would add it twice.
        View v = inflater.inflate(R.layout.frag_second, container, false);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        // overrideFonts walks the whole tree under the root layout, so the level and star
        // TextViews found below also get the asset font and the font color.
        RelativeLayout rl = v.findViewById(R.id.main);
        overrideFonts(getActivity(), rl);

        final TextView levelText1 = v.findViewById(R.id.txt_onee);
        final TextView levelText2 = v.findViewById(R.id.txt_twoo);
        final TextView levelText3 = v.findViewById(R.id.txt_threee);
        final TextView levelText4 = v.findViewById(R.id.txt_fourr);
        final TextView levelText5 = v.findViewById(R.id.txt_fivee);
        final TextView levelText6 = v.findViewById(R.id.txt_sixx);
        final TextView levelText7 = v.findViewById(R.id.txt_sevenn);
        final TextView levelText8 = v.findViewById(R.id.txt_eightt);
        final TextView levelText9 = v.findViewById(R.id.txt_ninee);
        final TextView levelText10 = v.findViewById(R.id.txt_tenn);
        final TextView levelText11 = v.findViewById(R.id.txt_elevenn);
        final TextView levelText12 = v.findViewById(R.id.txt_twell);
        final TextView levelText13 = v.findViewById(R.id.txt_thirtenn);

        TextView swip_left = v.findViewById(R.id.swip_left);
        swip_left.setText(R.string.swip_left);

        RelativeLayout rl1 = v.findViewById(R.id.main);
        overrideFonts(getActivity(), rl1);
        final TextView starText1 = v.findViewById(R.id.star_one);
        final TextView starText2 = v.findViewById(R.id.star_two);
        final TextView starText3 = v.findViewById(R.id.star_three);
        final TextView starText4 = v.findViewById(R.id.star_four);
        final TextView starText5 = v.findViewById(R.id.star_five);
        final TextView starText6 = v.findViewById(R.id.star_six);
        final TextView starText7 = v.findViewById(R.id.star_seven);
        final TextView starText8 = v.findViewById(R.id.star_eight);
        final TextView starText9 = v.findViewById(R.id.star_nine);
        final TextView starText10 = v.findViewById(R.id.star_ten);
        final TextView starText11 = v.findViewById(R.id.star_eleven);
        final TextView starText12 = v.findViewById(R.id.star_twel);
        final TextView starText13 = v.findViewById(R.id.star_thirteen);

        // startxt and leveltxt are parallel lists, so index i in both belongs to the same level
        // and the loop below can style a button and its star with one index. The order of the add
        // calls matters, since the thirteenth entry must pair with levelNumber 286.
        final ArrayList<TextView> startxt = new ArrayList<>();
        startxt.add(starText1);
        startxt.add(starText2);
        startxt.add(starText3);
        startxt.add(starText4);
        startxt.add(starText5);
        startxt.add(starText6);
        startxt.add(starText7);
        startxt.add(starText8);
        startxt.add(starText9);
        startxt.add(starText10);
        startxt.add(starText11);
        startxt.add(starText12);
        startxt.add(starText13);

        final ArrayList<TextView> leveltxt = new ArrayList<>();
        leveltxt.add(levelText1);
        leveltxt.add(levelText2);
        leveltxt.add(levelText3);
        leveltxt.add(levelText4);
        leveltxt.add(levelText5);
        leveltxt.add(levelText6);
        leveltxt.add(levelText7);
        leveltxt.add(levelText8);
        leveltxt.add(levelText9);
        leveltxt.add(levelText10);
        leveltxt.add(levelText11);
        leveltxt.add(levelText12);
        leveltxt.add(levelText13);

        // This empty map is replaced by the Gson result below, so only the parsed value is ever
        // read.
        HashMap<String, Integer> levelStates = new HashMap();

        // Writes the raw stored JSON string to the error log with an empty tag; the same
        // preference is read again for parsing.
        Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));

        // The anonymous TypeToken subclass captures the generic type HashMap<String, Integer>,
        // which Gson needs because a plain class literal loses its type arguments to erasure.
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        // The "level" preference must hold a JSON object of string keys mapped to integers; Gson
        // returns null for a null string, and levelStates.get below would then throw.
        levelStates = new Gson().fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);
        // Show each level of this page according to its stored state
        for (int i = 0; i < 13; i++) {
            // Page offset: slot i maps to level i + 274, so i = 0 reads key "level274" and i = 12
            // reads "level286".
            int levelNumber = i + 274;
            // Each of these thirteen keys must exist in the map, because a missing key makes get
            // return null and the toString call throws, ending view creation. The value is turned
            // into a string and parsed back to an int, so a stored 2 gives l = 2.
            int l = Integer.parseInt(levelStates.get("level" + levelNumber).toString());

            // States 3, 2 and 1 are handled the same way: the star view gets the right drawable,
            // and the button shows its number and is enabled.
            if (l == 3) {

                startxt.get(i).setBackgroundResource(R.drawable.right);
                leveltxt.get(i).setText("" + levelNumber);
                leveltxt.get(i).setEnabled(true);

            } else if (l == 2) {
                startxt.get(i).setBackgroundResource(R.drawable.right);
                leveltxt.get(i).setText("" + levelNumber);
                leveltxt.get(i).setEnabled(true);

            } else if (l == 1) {
                startxt.get(i).setBackgroundResource(R.drawable.right);
                leveltxt.get(i).setText("" + levelNumber);
                leveltxt.get(i).setEnabled(true);

            } else if (l == 0) {
                // State 0 puts the lock drawable on the button itself rather than on the star, and
                // makes no setEnabled call, so the button keeps whatever enabled state it already
                // had.
                leveltxt.get(i).setBackgroundResource(R.drawable.lock);
                leveltxt.get(i).setText("" + levelNumber);
                System.out.print("=====----->" + 1 + " " + leveltxt.size());
            } else if (l == -1) {
                // State -1 shows the number on a circle background and enables the button. Any
                // value outside -1 to 3 leaves both views untouched.
                leveltxt.get(i).setText("" + levelNumber);
                leveltxt.get(i).setBackgroundResource(R.drawable.circle);
                leveltxt.get(i).setEnabled(true);

            }
        }

        // Each of the thirteen listeners follows the same steps with its own fixed string in the
        // question_level extra. The string is written into each listener rather than taken from
        // levelNumber, so changing this page's range means editing both the loop offset and every
        // listener.
        levelText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ismain = new Intent(getActivity(), FourPicActivity.class);
                ismain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ismain.putExtra("question_level", "273");
                startActivity(ismain);
                // finish() closes the hosting activity so the level screen is not left on the back
                // stack. finish only schedules the close, so getActivity() still returns the
                // activity for the sound call that follows.
                getActivity().finish();

                App.play_click("click", getActivity());
            }
        });
        levelText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ismain = new Intent(getActivity(), FourPicActivity.class);
                ismain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ismain.putExtra("question_level", "274");
                startActivity(ismain);
                getActivity().finish();

                App.play_click("click", getActivity());

            }
        });

        levelText3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ismain = new Intent(getActivity(), FourPicActivity.class);
                ismain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ismain.putExtra("question_level", "275");
                startActivity(ismain);
                getActivity().finish();

                App.play_click("click", getActivity());

            }
        });

        levelText4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ismain = new Intent(getActivity(), FourPicActivity.class);
                ismain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ismain.putExtra("question_level", "276");
                startActivity(ismain);
                getActivity().finish();

                App.play_click("click", getActivity());

            }
        });

        levelText5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ismain = new Intent(getActivity(), FourPicActivity.class);
                ismain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ismain.putExtra("question_level", "277");
                startActivity(ismain);
                getActivity().finish();

                App.play_click("click", getActivity());

            }
        });

        levelText6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ismain = new Intent(getActivity(), FourPicActivity.class);
                ismain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ismain.putExtra("question_level", "278");
                startActivity(ismain);
                getActivity().finish();

                App.play_click("click", getActivity());

            }
        });

        levelText7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ismain = new Intent(getActivity(), FourPicActivity.class);
                ismain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ismain.putExtra("question_level", "279");
                startActivity(ismain);
                getActivity().finish();

                App.play_click("click", getActivity());

            }
        });

        levelText8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ismain = new Intent(getActivity(), FourPicActivity.class);
                ismain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ismain.putExtra("question_level", "280");
                startActivity(ismain);
                getActivity().finish();

                App.play_click("click", getActivity());

            }
        });

        levelText9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ismain = new Intent(getActivity(), FourPicActivity.class);
                ismain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ismain.putExtra("question_level", "281");
                startActivity(ismain);
                getActivity().finish();

                App.play_click("click", getActivity());

            }
        });

        levelText10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ismain = new Intent(getActivity(), FourPicActivity.class);
                ismain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ismain.putExtra("question_level", "282");
                startActivity(ismain);
                getActivity().finish();

                App.play_click("click", getActivity());

            }
        });

        levelText11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ismain = new Intent(getActivity(), FourPicActivity.class);
                ismain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ismain.putExtra("question_level", "283");
                startActivity(ismain);
                getActivity().finish();

                App.play_click("click", getActivity());

            }
        });

        levelText12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ismain = new Intent(getActivity(), FourPicActivity.class);
                ismain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ismain.putExtra("question_level", "284");
                startActivity(ismain);
                getActivity().finish();

                App.play_click("click", getActivity());

            }
        });

        levelText13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ismain = new Intent(getActivity(), FourPicActivity.class);
                ismain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ismain.putExtra("question_level", "285");
                startActivity(ismain);
                getActivity().finish();

                App.play_click("click", getActivity());

            }
        });

        return v;
    }

    /**
     * Factory that stores text under the "msg" key of the arguments bundle. Arguments set this way
     * are kept by the fragment manager and restored when the fragment is recreated through its
     * no-argument constructor.
     */
    public static T_Two_Fragment newInstance(String text) {

        T_Two_Fragment f = new T_Two_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }

    /**
     * Only defers to the base class. The level states are read in onCreateView, so they are
     * refreshed only when the view is recreated, not on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Visits the view tree depth-first. A ViewGroup passes each child back into this method, and
     * any non-group TextView, which includes Buttons and EditTexts, gets the asset font and the
     * font color.
     */
    private void overrideFonts(final Context context, final View v) {
        // Every call has its own try, so an exception while styling one view is swallowed in that
        // call and the parent's loop moves on to the next sibling. Such an exception could come
        // from a missing font asset, or from getResources throwing on a detached fragment.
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
