/*
 * Builds one page of a level-picker with thirteen tiles, each paired with a star badge.
 * onCreateView reads a JSON progress string saved under the preference key "level" and decodes it
 * with Gson into a map from names like "level305" to status codes. It uses each code to set the
 * tile's label, background and enabled state and the star's background. It then wires each tile so
 * a tap opens FourPicActivity with a level string and finishes the host activity. overrideFonts
 * walks the layout tree to apply one asset font and colour, and newInstance is the factory that
 * stores an argument bundle.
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
 * Keeps no fields, so all state lives in the inflated views and in the preference JSON, which is
 * re-read each time the view is created.
 */
public class T_Four_Fragment extends Fragment {


    /**
     * Works in three passes over the same thirteen slots: find the views, style them from the
     * saved status, then attach click listeners. Index i in starlist and in views must refer to
     * the same slot, which the matching add order guarantees.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View rootview = inflater.inflate(R.layout.frag_second, container, false);

        // Reads the screen size from the host activity's default display; getActivity() must be
        // non-null here, which holds while the view is being created.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        // Applies the asset font and colour to every TextView under the root layout before any
        // text is set, so texts set later keep that typeface.
        RelativeLayout relativeLayout = rootview.findViewById(R.id.main);
        overrideFonts(getActivity(), relativeLayout);
        // The thirteen tiles, in display order; their position in the views list decides which
        // saved level each one shows.
        final TextView one_mask = rootview.findViewById(R.id.txt_onee);
        final TextView two_mask = rootview.findViewById(R.id.txt_twoo);
        final TextView three_mask = rootview.findViewById(R.id.txt_threee);
        final TextView four_mask = rootview.findViewById(R.id.txt_fourr);
        final TextView five_mask = rootview.findViewById(R.id.txt_fivee);
        final TextView six_mask = rootview.findViewById(R.id.txt_sixx);
        final TextView seven_mask = rootview.findViewById(R.id.txt_sevenn);
        final TextView eight_mask = rootview.findViewById(R.id.txt_eightt);
        final TextView nine_mask = rootview.findViewById(R.id.txt_ninee);
        final TextView ten_mask = rootview.findViewById(R.id.txt_tenn);
        final TextView eleven_mask = rootview.findViewById(R.id.txt_elevenn);
        final TextView twel_mask = rootview.findViewById(R.id.txt_twell);
        final TextView thirteen_mask = rootview.findViewById(R.id.txt_thirtenn);

        // The swipe hint label; setting it from a string resource lets it follow the device
        // locale.
        TextView swipe_txt = rootview.findViewById(R.id.swip_left);

        swipe_txt.setText(R.string.swip_left);

        RelativeLayout mainlayout = rootview.findViewById(R.id.main);
        overrideFonts(getActivity(), mainlayout);

        // Star badges are grouped in threes by the blank lines, ending with a group of four, for
        // thirteen in all, one per tile.
        final TextView star_one = rootview.findViewById(R.id.star_one);
        final TextView star_two = rootview.findViewById(R.id.star_two);
        final TextView star_three = rootview.findViewById(R.id.star_three);

        final TextView star_four = rootview.findViewById(R.id.star_four);
        final TextView star_five = rootview.findViewById(R.id.star_five);
        final TextView star_six = rootview.findViewById(R.id.star_six);

        final TextView star_seven = rootview.findViewById(R.id.star_seven);
        final TextView star_eight = rootview.findViewById(R.id.star_eight);
        final TextView star_nine = rootview.findViewById(R.id.star_nine);

        final TextView star_ten = rootview.findViewById(R.id.star_ten);
        final TextView star_eleven = rootview.findViewById(R.id.star_eleven);
        final TextView star_twelve = rootview.findViewById(R.id.star_twel);
        final TextView star_thirteen = rootview.findViewById(R.id.star_thirteen);

        // Position i of starlist must match position i of views, because the status loop uses one
        // index for both lists.
        ArrayList<TextView> starlist = new ArrayList<TextView>();
        starlist.add(star_one);
        starlist.add(star_two);
        starlist.add(star_three);
        starlist.add(star_four);
        starlist.add(star_five);
        starlist.add(star_six);
        starlist.add(star_seven);
        starlist.add(star_eight);
        starlist.add(star_nine);
        starlist.add(star_ten);
        starlist.add(star_eleven);
        starlist.add(star_twelve);
        starlist.add(star_thirteen);

        // Tile views in the same order as starlist; the status loop below depends on exactly
        // thirteen entries, since it runs i from 0 to 12.
        final ArrayList<TextView> views = new ArrayList<TextView>();
        views.add(one_mask);
        views.add(two_mask);
        views.add(three_mask);
        views.add(four_mask);
        views.add(five_mask);
        views.add(six_mask);
        views.add(seven_mask);
        views.add(eight_mask);
        views.add(nine_mask);
        views.add(ten_mask);
        views.add(eleven_mask);
        views.add(twel_mask);
        views.add(thirteen_mask);

        HashMap<String, Integer> myHashMap = new HashMap<String, Integer>();
        Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));
        // An anonymous TypeToken subclass keeps the generic HashMap<String, Integer> type, so Gson
        // builds Integer values rather than its default number type.
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        // The new map from fromJson replaces the empty one made above, so that first map is
        // discarded. If the stored JSON decodes to null, the get call in the loop throws.
        myHashMap = new Gson().fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);

        // Mark each level as solved (1-3), locked (0) or playable (-1)
        for (int i = 0; i < 13; i++) {
            // This page covers levels 300 to 312: for example, i = 5 gives levelNumber 305 and
            // reads the key "level305".
            int levelNumber = 300 + i;
            // A key missing from the map makes get return null, and calling toString on it throws
            // a NullPointerException, so the stored map must hold all thirteen keys. The Integer
            // is turned into a string and parsed straight back to an int.
            int value = Integer.parseInt(myHashMap.get("level" + levelNumber).toString());

            // Codes 3, 2 and 1 are handled alike: the star gets the "right" drawable, and the tile
            // shows its number and is enabled. A code outside -1 to 3 leaves both views as the
            // layout defined them.
            if (value == 3) {

                starlist.get(i).setBackgroundResource(R.drawable.right);
                views.get(i).setText(levelNumber + "");
                views.get(i).setEnabled(true);

            } else if (value == 2) {
                starlist.get(i).setBackgroundResource(R.drawable.right);
                views.get(i).setText(levelNumber + "");
                views.get(i).setEnabled(true);

            } else if (value == 1) {

                starlist.get(i).setBackgroundResource(R.drawable.right);
                views.get(i).setText(levelNumber + "");
                views.get(i).setEnabled(true);

            } else if (value == 0) {

                // Code 0 puts the lock drawable on the tile itself, not the star, and never calls
                // setEnabled, so whether the tile can be tapped depends on the layout's default.
                views.get(i).setBackgroundResource(R.drawable.lock);
                views.get(i).setText(levelNumber + "");
                System.out.print("=====----->1 " + views.size());
            } else if (value == -1) {
                // Code -1 gives a circle background with no star change and enables the tile.
                views.get(i).setText(levelNumber + "");
                views.get(i).setBackgroundResource(R.drawable.circle);
                views.get(i).setEnabled(true);
            }
        }
        // The thirteen listeners differ only in the question_level string, which runs from "299"
        // on the first tile to "311" on the thirteenth. Each one starts FourPicActivity, finishes
        // the host activity and then plays the click sound.
        one_mask.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), FourPicActivity.class);
                        // Adds FLAG_ACTIVITY_NEW_TASK to the intent, and the extra is passed as a
                        // String, so the receiving activity must read it with getStringExtra.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("question_level", "299");
                        startActivity(intent);
                        // Finishing the host right after startActivity keeps the level picker from
                        // staying on the back stack under the puzzle screen.
                        getActivity().finish();
                        App.play_click("click", getActivity());
                    }
                });
        two_mask.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), FourPicActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("question_level", "300");
                        startActivity(intent);
                        getActivity().finish();
                        App.play_click("click", getActivity());
                    }
                });
        three_mask.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), FourPicActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("question_level", "301");
                        startActivity(intent);
                        getActivity().finish();
                        App.play_click("click", getActivity());
                    }
                });
        four_mask.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), FourPicActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("question_level", "302");
                        startActivity(intent);
                        getActivity().finish();
                        App.play_click("click", getActivity());
                    }
                });
        five_mask.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), FourPicActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("question_level", "303");
                        startActivity(intent);
                        getActivity().finish();
                        App.play_click("click", getActivity());
                    }
                });
        six_mask.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), FourPicActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("question_level", "304");
                        startActivity(intent);
                        getActivity().finish();
                        App.play_click("click", getActivity());
                    }
                });
        seven_mask.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), FourPicActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("question_level", "305");
                        startActivity(intent);
                        getActivity().finish();
                        App.play_click("click", getActivity());
                    }
                });
        eight_mask.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), FourPicActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("question_level", "306");
                        startActivity(intent);
                        getActivity().finish();
                        App.play_click("click", getActivity());
                    }
                });
        nine_mask.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), FourPicActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("question_level", "307");
                        startActivity(intent);
                        getActivity().finish();
                        App.play_click("click", getActivity());
                    }
                });
        ten_mask.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), FourPicActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("question_level", "308");
                        startActivity(intent);
                        getActivity().finish();
                        App.play_click("click", getActivity());
                    }
                });
        eleven_mask.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), FourPicActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("question_level", "309");
                        startActivity(intent);
                        getActivity().finish();
                        App.play_click("click", getActivity());
                    }
                });
        twel_mask.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), FourPicActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("question_level", "310");
                        startActivity(intent);
                        getActivity().finish();
                        App.play_click("click", getActivity());
                    }
                });
        thirteen_mask.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), FourPicActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("question_level", "311");
                        startActivity(intent);
                        getActivity().finish();
                        App.play_click("click", getActivity());
                    }
                });
        // The inflated root is returned with all styling and listeners already attached.
        return rootview;
    }

    /**
     * Static factory that stores text under the key "msg" through setArguments rather than a
     * constructor, because Fragment arguments are kept when the system recreates the fragment.
     */
    public static T_Four_Fragment newInstance(String text) {

        T_Four_Fragment f = new T_Four_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;

    }

    /**
     * Only calls the superclass, so the tile states refresh only when onCreateView runs again, not
     * on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Recursive depth-first walk. Each call has its own try, so an exception on one view, such as
     * a missing font asset, is caught at that level and the parent loop goes on to the next
     * sibling.
     */
    private void overrideFonts(final Context context, final View v) {
        try {
            // ViewGroups are only descended into and never styled themselves; only leaf TextViews,
            // including subclasses such as Button, get the font and colour.
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    // The recursion depth equals the depth of the view tree, and a new Typeface is
                    // loaded from assets for each TextView found.
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(), "Brandon_med.otf"));
                ((TextView) v).setTextColor((getResources().getColor(R.color.fontcolor)));
            }
        } catch (Exception e) {
        }
    }
}
