/*
 * Builds a level-select page for levels 118 to 130: it inflates a tile layout, restyles every text
 * view in it and marks each tile from saved progress. Progress is a JSON string stored under
 * "level" and read through LoginPreferenceManager. Gson decodes it into a map from keys such as
 * "level118" to integer states. A loop pairs the i-th star view with the i-th number tile to draw
 * each state. Tapping any tile starts FourPicActivity in a new task with a "question_level" string
 * extra, finishes the host activity and plays a click sound.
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
 * Declares no fields, so every onCreateView call rebuilds the tile views, the lists and the
 * decoded progress map from scratch.
 */
public class Tenth_Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // attaching it here as well would add it to the container twice.
        final View myView = inflater.inflate(R.layout.frag_second, container, false);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;


        RelativeLayout ms = myView.findViewById(R.id.main);
        // Starts the recursive font pass at the root "main" layout, so every TextView under it
        // gets the asset font and color, including the tiles and the stars.
        overrideFonts(getActivity(), ms);


        TextView txt_onee = myView.findViewById(R.id.txt_onee);
        TextView txt_twoo = myView.findViewById(R.id.txt_twoo);
        TextView txt_threee = myView.findViewById(R.id.txt_threee);
        TextView txt_fourr = myView.findViewById(R.id.txt_fourr);
        TextView txt_fivee = myView.findViewById(R.id.txt_fivee);
        TextView txt_sixx = myView.findViewById(R.id.txt_sixx);
        TextView txt_sevenn = myView.findViewById(R.id.txt_sevenn);
        TextView txt_eightt = myView.findViewById(R.id.txt_eightt);
        TextView txt_ninee = myView.findViewById(R.id.txt_ninee);
        TextView txt_tenn = myView.findViewById(R.id.txt_tenn);
        TextView txt_elevenn = myView.findViewById(R.id.txt_elevenn);
        TextView txt_twell = myView.findViewById(R.id.txt_twell);
        TextView txt_thirtenn = myView.findViewById(R.id.txt_thirtenn);
        TextView swip_left = myView.findViewById(R.id.swip_left);
        swip_left.setText(R.string.swip_left);
        RelativeLayout ms1 = myView.findViewById(R.id.main);
        overrideFonts(getActivity(), ms1);
        TextView star_one = myView.findViewById(R.id.star_one);

        TextView star_two = myView.findViewById(R.id.star_two);
        TextView star_three = myView.findViewById(R.id.star_three);
        TextView star_four = myView.findViewById(R.id.star_four);
        TextView star_five = myView.findViewById(R.id.star_five);
        TextView star_six = myView.findViewById(R.id.star_six);
        TextView star_seven = myView.findViewById(R.id.star_seven);
        TextView star_eight = myView.findViewById(R.id.star_eight);
        TextView star_nine = myView.findViewById(R.id.star_nine);
        TextView star_ten = myView.findViewById(R.id.star_ten);
        TextView star_eleven = myView.findViewById(R.id.star_eleven);
        TextView star_twel = myView.findViewById(R.id.star_twel);
        TextView star_thirteen = myView.findViewById(R.id.star_thirteen);


        // Star views in order one to thirteen; position i here must match position i in list1,
        // because the loop uses one index to update both lists.
        ArrayList<TextView> list = new ArrayList<TextView>();
        list.add(star_one);
        list.add(star_two);
        list.add(star_three);
        list.add(star_four);
        list.add(star_five);
        list.add(star_six);
        list.add(star_seven);
        list.add(star_eight);
        list.add(star_nine);
        list.add(star_ten);
        list.add(star_eleven);
        list.add(star_twel);
        list.add(star_thirteen);

        // Number tiles in the same order as the stars; index 0 is the tile for level 118 and index
        // 12 the tile for level 130.
        ArrayList<TextView> list1 = new ArrayList<TextView>();
        list1.add(txt_onee);
        list1.add(txt_twoo);
        list1.add(txt_threee);
        list1.add(txt_fourr);
        list1.add(txt_fivee);
        list1.add(txt_sixx);
        list1.add(txt_sevenn);
        list1.add(txt_eightt);
        list1.add(txt_ninee);
        list1.add(txt_tenn);
        list1.add(txt_elevenn);
        list1.add(txt_twell);
        list1.add(txt_thirtenn);

        HashMap<String, Integer> memberLevelRecord = new HashMap<>();
        Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));

        // The anonymous TypeToken subclass keeps the generic type HashMap<String, Integer> at
        // runtime, so Gson builds that exact map type despite erasure.
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        // A stored string such as {"level118":3,"level119":0} decodes to a map with those two
        // entries.
        final HashMap<String, Integer> memberLevelRecord1 = new Gson()
                .fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);

        // Show the saved state of levels 118-130: solved, locked or current
        for (int i = 0; i < 13; i++) {
            // Maps the index to a level: i = 0 gives 118, and i = 12 gives 130.
            int levelNumber = (118 + i);


            // For i = 7 the key is "level125". The Integer goes through toString and parseInt back
            // to an int. Every key from level118 to level130 must be present, because HashMap.get
            // returns null for a missing key and the toString call would then throw.
            int state = Integer.parseInt(memberLevelRecord1.get("level" + levelNumber).toString());


            // States 3, 2 and 1 are handled the same way: the star gets the "right" drawable, and
            // the tile shows its number and is enabled. A state outside 3 to -1 leaves both views
            // as they were inflated.
            if (state == 3) {
                list.get(i).setBackgroundResource(R.drawable.right);
                list1.get(i).setText("" + levelNumber);
                list1.get(i).setEnabled(true);

            } else if (state == 2) {

                list.get(i).setBackgroundResource(R.drawable.right);
                list1.get(i).setText("" + levelNumber);
                list1.get(i).setEnabled(true);
            } else if (state == 1) {
                list.get(i).setBackgroundResource(R.drawable.right);
                list1.get(i).setText("" + levelNumber);
                list1.get(i).setEnabled(true);

            } else if (state == 0) {

                // For state 0 the lock drawable goes on the number tile itself, not on the star.
                // setEnabled is not called here, so the tile keeps whatever enabled state the
                // layout gives it.
                list1.get(i).setBackgroundResource(R.drawable.lock);
                list1.get(i).setText("" + levelNumber);
                System.out.print("=====----->1 " + list1.size());
            } else if (state == -1) {
                list1.get(i).setText("" + levelNumber);
                // State -1 draws a circle behind the number and enables the tile. The star view is
                // left as inflated.
                list1.get(i).setBackgroundResource(R.drawable.circle);
                list1.get(i).setEnabled(true);
            }

        }
        // Each tile gets a listener whatever its state. The extra is one less than the number the
        // tile shows: this tile shows 118 and sends the string "117".
        txt_onee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                // FLAG_ACTIVITY_NEW_TASK makes the launch start FourPicActivity in a new task
                // rather than stacking it on the current activity in the usual way.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "117");
                startActivity(intent);
                // Finishing the host activity takes this level page off the back stack, so leaving
                // the puzzle does not return to it.
                getActivity().finish();
                // The sound is requested after finish(). The fragment has not yet been detached at
                // that point, so getActivity() still returns the host and can serve as the
                // context.
                App.play_click("click",
                        getActivity());
            }
        });

        // Tile showing 119 sends "118".
        txt_twoo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "118");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",
                        getActivity());
            }
        });

        // Tile showing 120 sends "119".
        txt_threee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "119");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",
                        getActivity());
            }
        });

        // Tile showing 121 sends "120".
        txt_fourr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "120");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",
                        getActivity());
            }
        });

        // Tile showing 122 sends "121".
        txt_fivee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "121");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",
                        getActivity());
            }
        });

        // Tile showing 123 sends "122".
        txt_sixx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "122");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",
                        getActivity());
            }
        });

        // Tile showing 124 sends "123".
        txt_sevenn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "123");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",
                        getActivity());
            }
        });

        // Tile showing 125 sends "124".
        txt_eightt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "124");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",
                        getActivity());
            }
        });

        // Tile showing 126 sends "125".
        txt_ninee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "125");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",
                        getActivity());
            }
        });

        // Tile showing 127 sends "126".
        txt_tenn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "126");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",
                        getActivity());
            }
        });

        // Tile showing 128 sends "127".
        txt_elevenn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "127");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",
                        getActivity());
            }
        });

        // Tile showing 129 sends "128".
        txt_twell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "128");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",
                        getActivity());
            }
        });

        // The last tile shows 130 and sends "129", the highest level this page launches.
        txt_thirtenn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "129");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",
                        getActivity());
            }
        });


        // Returns the view with all thirteen listeners attached; the star and tile appearance is
        // fixed at creation time and is not refreshed in onResume.
        return myView;
    }

    /**
     * Factory that puts the given text under the key "msg" in the arguments bundle. The framework
     * keeps the arguments when it recreates the fragment, unlike values passed to a constructor.
     */
    public static Tenth_Fragment newInstance(String text) {

        Tenth_Fragment f = new Tenth_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }

    @Override
    public void onResume() {


        super.onResume();
    }

    /**
     * Walks the view tree depth-first. Each ViewGroup recurses into its children, and each
     * TextView leaf gets the Brandon_med.otf typeface from assets and the fontcolor resource. A
     * new Typeface is created for every TextView it meets.
     */
    private void overrideFonts(final Context context, final View v) {
        // Every recursive call has its own try, so an exception while styling one child is
        // swallowed in that call and the parent's loop goes on to the next sibling.
        try {
            // The ViewGroup test comes first, so a container is only descended into and never
            // styled itself; only leaf TextViews reach the styling branch.
            if (v instanceof android.view.ViewGroup) {
                android.view.ViewGroup vg = (android.view.ViewGroup) v;
                // Visits the children in index order; a group with zero children ends its call
                // without styling anything.
                for (int i = 0; i < vg.getChildCount(); i++) {
                    android.view.View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof android.widget.TextView) {
                ((android.widget.TextView) v).setTypeface(android.graphics.Typeface.createFromAsset(context.getAssets(), "Brandon_med.otf"));
                ((TextView) v).setTextColor(getResources().getColor(R.color.fontcolor));
            }
        } catch (Exception e) {
        }
    }
}
