/*
 * Builds one page of a level-selection grid showing thirteen level cells, each paired with a star
 * marker. It inflates frag_second and restyles every text view under the main layout. It then
 * reads a JSON map of level states stored under the preference key "level", parses it with Gson,
 * and sets each cell's number, background and enabled state for levels 326 through 338. Each cell
 * gets a click listener that opens FourPicActivity with a fixed "question_level" string, finishes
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
 * Shows one fixed block of thirteen levels; all its state lives in the views built in
 * onCreateView.
 */
public class T_Six_Fragement extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes attachToRoot as false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.frag_second, container, false);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        int width;
        int height;
        // Needs the fragment to be attached, since getActivity() supplies the window manager that
        // fills the metrics with the display's pixel size.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;

        RelativeLayout mainlayout = view.findViewById(R.id.main);
        // Walks the whole view tree under R.id.main, giving every TextView the custom font and
        // colour.
        overrideFonts(getActivity(), mainlayout);

        TextView txt_one = view.findViewById(R.id.txt_onee);
        TextView txt_two = view.findViewById(R.id.txt_twoo);
        TextView txt_three = view.findViewById(R.id.txt_threee);
        TextView txt_four = view.findViewById(R.id.txt_fourr);
        TextView txt_five = view.findViewById(R.id.txt_fivee);
        TextView txt_six = view.findViewById(R.id.txt_sixx);
        TextView txt_seven = view.findViewById(R.id.txt_sevenn);
        TextView txt_eight = view.findViewById(R.id.txt_eightt);
        TextView txt_nine = view.findViewById(R.id.txt_ninee);
        TextView txt_ten = view.findViewById(R.id.txt_tenn);
        TextView txt_eleven = view.findViewById(R.id.txt_elevenn);
        TextView txt_twel = view.findViewById(R.id.txt_twell);
        TextView txt_thirteen = view.findViewById(R.id.txt_thirtenn);

        TextView swip_left = view.findViewById(R.id.swip_left);
        // Sets the swipe hint text from resources.
        swip_left.setText(R.string.swip_left);

        RelativeLayout main_l = view.findViewById(R.id.main);
        overrideFonts(getActivity(), main_l);


        // Star markers, one per level cell, later filled in from the stored level state.
        TextView one = view.findViewById(R.id.star_one);
        TextView two = view.findViewById(R.id.star_two);
        TextView three = view.findViewById(R.id.star_three);
        TextView four = view.findViewById(R.id.star_four);
        TextView five = view.findViewById(R.id.star_five);
        TextView six = view.findViewById(R.id.star_six);
        TextView seven = view.findViewById(R.id.star_seven);
        TextView eight = view.findViewById(R.id.star_eight);
        TextView nine = view.findViewById(R.id.star_nine);
        TextView ten = view.findViewById(R.id.star_ten);
        TextView eleven = view.findViewById(R.id.star_eleven);
        TextView twelve = view.findViewById(R.id.star_twel);
        TextView thirteen = view.findViewById(R.id.star_thirteen);

        // The order of these adds matters, because starList index i must refer to the same level
        // as levelList index i.
        ArrayList<TextView> starList = new ArrayList<TextView>();

        starList.add(one);
        starList.add(two);
        starList.add(three);
        starList.add(four);
        starList.add(five);
        starList.add(six);
        starList.add(seven);
        starList.add(eight);
        starList.add(nine);
        starList.add(ten);
        starList.add(eleven);
        starList.add(twelve);
        starList.add(thirteen);


        // Level number cells in the same order as starList, so index 0 is txt_one, which the loop
        // below labels 326.
        ArrayList<TextView> levelList = new ArrayList<TextView>();

        levelList.add(txt_one);
        levelList.add(txt_two);
        levelList.add(txt_three);
        levelList.add(txt_four);
        levelList.add(txt_five);
        levelList.add(txt_six);
        levelList.add(txt_seven);
        levelList.add(txt_eight);
        levelList.add(txt_nine);
        levelList.add(txt_ten);
        levelList.add(txt_eleven);
        levelList.add(txt_twel);
        levelList.add(txt_thirteen);

        HashMap<String, Integer> map = new HashMap<String, Integer>();

        // Logs the raw stored JSON at error level with an empty tag.
        Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));

        // The anonymous TypeToken subclass keeps the generic type, so Gson builds a HashMap of
        // String to Integer rather than a raw map.
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();

        // Replaces the empty map created above. If parsing yields null, the first map.get in the
        // loop throws NullPointerException.
        map = new Gson().fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);

        // Stored level state: 1-3 solved, 0 locked, -1 open
        for (int i = 0; i < 13; i++) {
            // Offsets the loop index to the level number, so i from 0 to 12 covers keys level326
            // to level338; for example, i = 4 reads "level330" and labels the fifth cell 330.
            int j=i+326;
            // A missing key makes map.get return null, and toString then throws
            // NullPointerException. Otherwise the Integer goes through its string form back to an
            // int.
            int value = Integer.parseInt(map.get("level" + j).toString());

            // Values 3, 2 and 1 are handled the same way: the star gets the tick drawable and the
            // cell is numbered and enabled.
            if (value == 3) {
                starList.get(i).setBackgroundResource(R.drawable.right);
                levelList.get(i).setText("" + j);
                levelList.get(i).setEnabled(true);


            } else if (value == 2) {
                starList.get(i).setBackgroundResource(R.drawable.right);
                levelList.get(i).setText("" + j);
                levelList.get(i).setEnabled(true);
            } else if (value == 1) {
                starList.get(i).setBackgroundResource(R.drawable.right);
                levelList.get(i).setText("" + j);
                levelList.get(i).setEnabled(true);
            } else if (value == 0) {
                // Locked levels get the lock background. setEnabled is not called here, so the
                // cell keeps whatever enabled state the layout gave it.
                levelList.get(i).setBackgroundResource(R.drawable.lock);
                levelList.get(i).setText("" + j);
                // Prints the list size, which is 13, to standard output.
                System.out.print("=====----->1 " + levelList.size());
            } else if (value == -1) {
                // Open levels are numbered, drawn with the circle background and enabled. Any
                // value outside -1 to 3 leaves the cell unchanged.
                levelList.get(i).setText("" + j);
                levelList.get(i).setBackgroundResource(R.drawable.circle);
                levelList.get(i).setEnabled(true);
            }
        }

        // Each listener sends a hard-coded level string instead of reading the cell's text; this
        // one sends "325".
        txt_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                // Adds FLAG_ACTIVITY_NEW_TASK to the launch intent.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "325");
                startActivity(intent);
                // Finishing the host removes it from the back stack, so pressing back in
                // FourPicActivity does not return to this grid.
                getActivity().finish();
                // The sound plays after finish(). getActivity() still returns the host here,
                // because finish() only schedules teardown and the fragment is not yet detached.
                App.play_click("click", getActivity());
            }
        });

        // Second cell; sends "326".
        txt_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "326");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        // Third cell; sends "327". The remaining listeners follow the same launch, finish and
        // sound sequence.
        txt_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "327");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "328");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "329");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "330");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        // Seventh cell; sends "331".
        txt_seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "331");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_eight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "332");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_nine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "333");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_ten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "334");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        // Eleventh cell; sends "335".
        txt_eleven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "335");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_twel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "336");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        // Last cell in the grid; sends "337".
        txt_thirteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "337");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        // Returns the fully configured view. The click listeners capture getActivity() lazily, so
        // they use whatever host is attached at click time.
        return view;
    }

    /**
     * Factory that stores param1 under "msg" in the argument bundle, which the fragment framework
     * keeps across recreation.
     */
    public static T_Six_Fragement newInstance(String param1) {
        T_Six_Fragement fragment = new T_Six_Fragement();
        Bundle args = new Bundle();
        args.putString("msg", param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only delegates to the superclass, so the grid is not refreshed on resume; level states are
     * read once, in onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Recursive depth-first walk that applies the font and colour to every TextView under v.
     */
    private void overrideFonts(final Context context, final View v) {
        try {
            // ViewGroups are checked first and recursed into child by child; only leaf views that
            // are TextViews, including their subclasses, are restyled.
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
