/*
 * Builds one page of a level-select grid for thirteen levels, numbered from 157, and marks each
 * entry using a saved star map. onCreateView inflates the layout and restyles its text. It then
 * reads the "level" string from LoginPreferenceManager and decodes it with Gson into a map from
 * key to star count. It walks two parallel lists of level labels and star markers by a shared
 * index to pick backgrounds and enable states. Each label also gets a click listener that opens
 * FourPicActivity for a fixed question level and finishes the hosting activity, while
 * overrideFonts walks the view tree to apply an asset typeface and a colour.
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
 * Holds no fields: all state lives in the inflated views and in the preference string, which is
 * read again on each onCreateView call, so a rebuilt view reflects the progress saved at that
 * moment.
 */
public class Thirteenth_Fragment extends Fragment {

    /**
     * Inflates without attaching to container, as a Fragment must, and returns the view for the
     * FragmentManager to attach; getActivity() is dereferenced throughout, so the fragment has to
     * be attached to an activity when this runs.
     */
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.frag_second, container, false);

        // Fills displaymetrics with the pixel size of the host activity's default display.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        RelativeLayout mainLayout = view.findViewById(R.id.main);
        // Styles every TextView under the main layout before the labels get their text; setText
        // later changes only the text, so the font and colour set here remain.
        overrideFonts(getActivity(), mainLayout);

        // Level labels in grid order; position 0 here pairs with position 0 of the star markers
        // below.
        final TextView levelNumber1 = view.findViewById(R.id.txt_onee);
        final TextView levelNumber2 = view.findViewById(R.id.txt_twoo);
        final TextView levelNumber3 = view.findViewById(R.id.txt_threee);
        final TextView levelNumber4 = view.findViewById(R.id.txt_fourr);
        final TextView levelNumber5 = view.findViewById(R.id.txt_fivee);
        final TextView levelNumber6 = view.findViewById(R.id.txt_sixx);
        final TextView levelNumber7 = view.findViewById(R.id.txt_sevenn);
        final TextView levelNumber8 = view.findViewById(R.id.txt_eightt);
        final TextView levelNumber9 = view.findViewById(R.id.txt_ninee);
        final TextView levelNumber10 = view.findViewById(R.id.txt_tenn);
        final TextView levelNumber11 = view.findViewById(R.id.txt_elevenn);
        final TextView levelNumber12 = view.findViewById(R.id.txt_twell);
        final TextView levelNumber13 = view.findViewById(R.id.txt_thirtenn);

        // Sets the swipe hint from a string resource; the restyle just after it walks the same
        // main layout again.
        TextView txt_swip_left = view.findViewById(R.id.swip_left);
        txt_swip_left.setText(R.string.swip_left);
        RelativeLayout mainView = view.findViewById(R.id.main);
        overrideFonts(getActivity(), mainView);

        // Star markers, one per label, whose background shows that a level has been completed.
        final TextView txt_Onestar = view.findViewById(R.id.star_one);
        final TextView txt_Twostar = view.findViewById(R.id.star_two);
        final TextView txt_Threestar = view.findViewById(R.id.star_three);
        final TextView txt_Fourstar = view.findViewById(R.id.star_four);
        final TextView txt_Fivestar = view.findViewById(R.id.star_five);
        final TextView txt_Sixstar = view.findViewById(R.id.star_six);
        final TextView txt_Sevenstar = view.findViewById(R.id.star_seven);
        final TextView txt_Eightstar = view.findViewById(R.id.star_eight);
        final TextView txt_Ninestar = view.findViewById(R.id.star_nine);
        final TextView txt_Tenstar = view.findViewById(R.id.star_ten);
        final TextView txt_Elevenstar = view.findViewById(R.id.star_eleven);
        final TextView txt_Twelstar = view.findViewById(R.id.star_twel);
        final TextView txt_Thetrnstar = view.findViewById(R.id.star_thirteen);


        // Index i of tvs and of level must refer to the same level, since the loop below addresses
        // both lists with one index.
        ArrayList<TextView> tvs = new ArrayList<TextView>();
        tvs.add(txt_Onestar);
        tvs.add(txt_Twostar);
        tvs.add(txt_Threestar);
        tvs.add(txt_Fourstar);
        tvs.add(txt_Fivestar);
        tvs.add(txt_Sixstar);
        tvs.add(txt_Sevenstar);
        tvs.add(txt_Eightstar);
        tvs.add(txt_Ninestar);
        tvs.add(txt_Tenstar);
        tvs.add(txt_Elevenstar);
        tvs.add(txt_Twelstar);
        tvs.add(txt_Thetrnstar);

        ArrayList<TextView> level = new ArrayList<TextView>();
        level.add(levelNumber1);
        level.add(levelNumber2);
        level.add(levelNumber3);
        level.add(levelNumber4);
        level.add(levelNumber5);
        level.add(levelNumber6);
        level.add(levelNumber7);
        level.add(levelNumber8);
        level.add(levelNumber9);
        level.add(levelNumber10);
        level.add(levelNumber11);
        level.add(levelNumber12);
        level.add(levelNumber13);

        HashMap<String, Integer> levelStates = new HashMap<>();

        // Logs the raw saved JSON at error priority with an empty tag, before it is parsed.
        Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));

        // Gson needs a TypeToken subclass to keep the generic HashMap<String, Integer> type at run
        // time; a plain HashMap.class would lose the value type.
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        // Replaces the empty map created above. The stored JSON must decode to a map from keys
        // such as "level157" to star counts; if it yields no map, levelStates is null and the first
        // lookup in the loop throws.
        levelStates = new Gson().fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);

        // Runs tvs.size() times, thirteen, and reads level at the same index, so both lists need
        // at least that many entries.
        for (int i = 0; i < tvs.size(); i++) {

            // Maps list position to the stored key and the label text: i = 0 gives 157 and key
            // "level157", and i = 12 gives 169 and key "level169".
            int level_number = i + 157;
            // get returns an Integer, which toString and parseInt turn back into an int; a key
            // missing from the map yields null, and the toString call then throws.
            int star_number = Integer.parseInt(levelStates.get("level" + level_number).toString());
            // Star counts 1, 2 and 3 are handled alike: the marker gets the right drawable, and
            // the label shows its number and is enabled. A value outside -1 to 3 matches no
            // branch, so that label keeps its layout text and background.
            if (star_number == 3) {
                tvs.get(i).setBackgroundResource(R.drawable.right);
                level.get(i).setText("" + level_number);
                level.get(i).setEnabled(true);
            } else if (star_number == 2) {
                tvs.get(i).setBackgroundResource(R.drawable.right);
                level.get(i).setText("" + level_number);
                level.get(i).setEnabled(true);

            } else if (star_number == 1) {
                tvs.get(i).setBackgroundResource(R.drawable.right);
                level.get(i).setText("" + level_number);
                level.get(i).setEnabled(true);

            } else if (star_number == 0) {
                // A count of 0 puts the lock drawable on the label itself rather than on the
                // marker and leaves setEnabled untouched, so whether the label reacts to taps
                // depends on its layout state.
                level.get(i).setBackgroundResource(R.drawable.lock);
                level.get(i).setText("" + level_number);
                // Goes to standard output, which Android routes to logcat rather than to the
                // screen.
                System.out.print("=====----->1 " + level.size());

            } else if (star_number == -1) {
                // -1 shows the number on the circle drawable and enables the label, leaving the
                // star marker as laid out.
                level.get(i).setText("" + level_number);
                level.get(i).setBackgroundResource(R.drawable.circle);
                level.get(i).setEnabled(true);
            }

        }

        // The thirteen listeners differ only in the question_level string they pass: "156" for the
        // first label, rising by one per label to "168" for the last.
        levelNumber1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                // Reaches the static FLAG_ACTIVITY_NEW_TASK constant through the instance
                // reference; the value is the same as Intent.FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                // The level is sent as a String extra, so the receiving activity must read it as a
                // string.
                intent.putExtra("question_level", "156");
                startActivity(intent);
                // Finishing the host drops the level grid from the back stack. The click sound is
                // requested in the same handler, before the asynchronous finish takes effect.
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        levelNumber2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "157");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        levelNumber3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "158");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        levelNumber4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "159");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        levelNumber5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "160");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        levelNumber6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "161");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        levelNumber7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "162");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        levelNumber8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "163");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        levelNumber9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "164");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        levelNumber10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "165");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        levelNumber11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "166");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        levelNumber12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "167");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        levelNumber13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "168");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });

        // This view carries the labels, markers and listeners set up above.
        return view;
    }


    /**
     * Creates the fragment through the no-argument constructor and stores text under "msg" in its
     * arguments Bundle, which the framework keeps when it recreates the fragment, unlike
     * constructor parameters.
     */
    public static Thirteenth_Fragment newInstance(String text) {

        Thirteenth_Fragment f = new Thirteenth_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);
        f.setArguments(b);

        return f;
    }

    /**
     * Only forwards to the base class; nothing is refreshed here, so the grid keeps the progress
     * read in onCreateView until the view is rebuilt.
     */
    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Depth-first walk. A ViewGroup recurses into each child in index order, and any other view
     * that is a TextView, including subclasses such as Button, gets the asset typeface and the
     * fontcolor colour. A new Typeface is created from the asset for each TextView reached.
     */
    private void overrideFonts(final Context context, final View v) {
        // Each recursive call has its own try, so an exception while styling one child, such as a
        // missing asset, is swallowed inside that call, and the parent's loop goes on to the next
        // sibling.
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
