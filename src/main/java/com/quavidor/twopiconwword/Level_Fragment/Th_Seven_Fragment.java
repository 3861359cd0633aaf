/*
 * Builds one page of a level-select screen that covers thirteen levels. onCreateView inflates the
 * layout and restyles every TextView in it. It then pairs thirteen star views with thirteen
 * level-number views by index, reads a JSON map of level states saved through
 * LoginPreferenceManager, and paints each pair from its state. Each level-number view gets a click
 * listener that opens FourPicActivity with a question_level extra and finishes the hosting
 * activity. newInstance builds the fragment with an argument bundle, and overrideFonts walks the
 * view tree recursively.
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
 * A plain Fragment; the view references below are set in onCreateView and point at views of the
 * current view only while that view exists.
 */
public class Th_Seven_Fragment extends Fragment {

    /**
     * Screen size in pixels, filled from the default display's metrics in onCreateView.
     */
    int width;
    int height;
    TextView swip_left;

    RelativeLayout main;
    /**
     * Star views, one per level tile; the loop in onCreateView changes a star only when its
     * level's state is 1, 2 or 3.
     */
    TextView star_one, star_two, star_three, star_four, star_five, star_six, star_seven, star_eight, star_nine, star_ten, star_eleven, star_twel, star_thirteen;

    /**
     * Level-number views; each shows its level number and is the tile's click target.
     */
    TextView txt_one, txt_two, txt_three, txt_four, txt_five, txt_six, txt_seven, txt_eight, txt_nine, txt_ten, txt_eleven, txt_twel, txt_thirteen;
    /**
     * Both lists are filled in the same order, so index i in each refers to the same tile, level
     * 469 + i; reordering one list without the other moves stars onto the wrong numbers.
     */
    ArrayList<TextView> my_list_start;
    ArrayList<TextView> my_list_level;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without attaching to container, as a Fragment must do, because the framework
        // adds the returned view itself.
        View view = inflater.inflate(R.layout.frag_second, container, false);
        DisplayMetrics metrics = new DisplayMetrics();
        // Metrics are in raw pixels of the default display.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        height = metrics.heightPixels;
        width = metrics.widthPixels;
        main = view.findViewById(R.id.main);
        // Applies the custom typeface and text colour to every TextView under main, which includes
        // the star and level views looked up below.
        overrideFonts(getActivity(), main);

        txt_one = view.findViewById(R.id.txt_onee);
        txt_two = view.findViewById(R.id.txt_twoo);
        txt_three = view.findViewById(R.id.txt_threee);
        txt_four = view.findViewById(R.id.txt_fourr);
        txt_five = view.findViewById(R.id.txt_fivee);
        txt_six = view.findViewById(R.id.txt_sixx);
        txt_seven = view.findViewById(R.id.txt_sevenn);
        txt_eight = view.findViewById(R.id.txt_eightt);
        txt_nine = view.findViewById(R.id.txt_ninee);
        txt_ten = view.findViewById(R.id.txt_tenn);
        txt_eleven = view.findViewById(R.id.txt_elevenn);
        txt_twel = view.findViewById(R.id.txt_twell);
        txt_thirteen = view.findViewById(R.id.txt_thirtenn);


        swip_left = view.findViewById(R.id.swip_left);
        swip_left.setText(R.string.swip_left);


        /**********Star initialization**********/
        main = view.findViewById(R.id.main);
        overrideFonts(getActivity(), main);
        star_one = view.findViewById(R.id.star_one);
        star_two = view.findViewById(R.id.star_two);
        star_three = view.findViewById(R.id.star_three);
        star_four = view.findViewById(R.id.star_four);
        star_five = view.findViewById(R.id.star_five);
        star_six = view.findViewById(R.id.star_six);
        star_seven = view.findViewById(R.id.star_seven);
        star_eight = view.findViewById(R.id.star_eight);
        star_nine = view.findViewById(R.id.star_nine);
        star_ten = view.findViewById(R.id.star_ten);
        star_eleven = view.findViewById(R.id.star_eleven);
        star_twel = view.findViewById(R.id.star_twel);
        star_thirteen = view.findViewById(R.id.star_thirteen);


        my_list_start = new ArrayList<TextView>();
        my_list_level = new ArrayList<TextView>();

        my_list_start.add(star_one);
        my_list_start.add(star_two);
        my_list_start.add(star_three);
        my_list_start.add(star_four);
        my_list_start.add(star_five);
        my_list_start.add(star_six);
        my_list_start.add(star_seven);
        my_list_start.add(star_eight);
        my_list_start.add(star_nine);
        my_list_start.add(star_ten);
        my_list_start.add(star_eleven);
        my_list_start.add(star_twel);
        my_list_start.add(star_thirteen);


        my_list_level.add(txt_one);
        my_list_level.add(txt_two);
        my_list_level.add(txt_three);
        my_list_level.add(txt_four);
        my_list_level.add(txt_five);
        my_list_level.add(txt_six);
        my_list_level.add(txt_seven);
        my_list_level.add(txt_eight);
        my_list_level.add(txt_nine);
        my_list_level.add(txt_ten);
        my_list_level.add(txt_eleven);
        my_list_level.add(txt_twel);
        my_list_level.add(txt_thirteen);



        // Starts empty but is replaced by the parsed result a few lines down.
        HashMap<String,Integer> levelMap = new HashMap<>();
        // Logs the raw stored JSON under an empty tag before parsing.
        Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));
        // The anonymous TypeToken subclass keeps the generic type at runtime, so Gson builds a
        // HashMap of String to Integer instead of a raw map.
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        // The stored string must be a JSON object with keys such as level469 and integer values;
        // when the stored string is null, Gson returns null here and the first lookup in the loop
        // throws.
        levelMap = new Gson().fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);

        // This page shows the stored states of levels 469 to 481
        for (int i=0;i<13;i++){
            // For i = 0 this is 469, so the key read is level469; for i = 12 it is 481, the last
            // key read.
            int lvl = 469 + i;
            // The boxed Integer is turned to text and parsed back, which gives the same int; a
            // missing key makes get return null and this line throws, so every level in range must
            // be in the map.
            int level = Integer.parseInt(levelMap.get("level" + lvl).toString());
            // States 3, 2 and 1 are handled the same way: the star gets the right drawable, and
            // the number is shown and enabled.
            if (level==3) {
                my_list_start.get(i).setBackgroundResource(R.drawable.right);
                my_list_level.get(i).setText("" + lvl);
                my_list_level.get(i).setEnabled(true);

            }else if (level==2){
                my_list_start.get(i).setBackgroundResource(R.drawable.right);
                my_list_level.get(i).setText(""+lvl);
                my_list_level.get(i).setEnabled(true);
            }else if (level == 1) {
                my_list_start.get(i).setBackgroundResource(R.drawable.right);
                my_list_level.get(i).setText(""+lvl);
                my_list_level.get(i).setEnabled(true);

            }else if (level == 0) {
                // State 0 puts the lock drawable on the number view itself, not on the star, and
                // never calls setEnabled, so the view keeps whatever enabled state the layout gave
                // it.
                my_list_level.get(i).setBackgroundResource(R.drawable.lock);
                my_list_level.get(i).setText("" + lvl);
                // Debug output to standard out; the size printed is 13, the number of views added
                // above.
                System.out.print("=====----->1 " + my_list_level.size());
            } else if (level == -1) {
                // State -1 gives the number the circle drawable and enables it, leaving the star
                // untouched; any value outside -1 to 3 matches no branch and leaves both views as
                // inflated.
                my_list_level.get(i).setText(""+lvl);
                my_list_level.get(i).setBackgroundResource(R.drawable.circle);
                my_list_level.get(i).setEnabled(true);
            }

        }


        // Each listener opens FourPicActivity for one level; the question_level string sent is one
        // lower than the number the loop wrote on the tile, e.g. txt_one shows 469 and sends 468,
        // and the same offset runs through txt_thirteen, which sends 480.
        txt_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "468");
                startActivity(intent);
                // Finishing the host activity removes the level page from the back stack;
                // getActivity() still returns it on the next line because finishing takes effect
                // after this handler returns.
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });


        txt_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "469");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });


        txt_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "470");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "471");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }

        });
        txt_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "472");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "473");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "474");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_eight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "475");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_nine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "476");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_ten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "477");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });


        txt_eleven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "478");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_twel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "479");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_thirteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "480");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        return view;
    }


    /**
     * Stores text under the key msg in the argument bundle; a bundle set with setArguments is kept
     * by the fragment manager when the fragment is recreated, unlike constructor parameters.
     */
    public static Th_Seven_Fragment newInstance(String text) {

        Th_Seven_Fragment f = new Th_Seven_Fragment();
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
     * Walks the view tree depth first: each ViewGroup is recursed child by child, and each
     * TextView leaf, subclasses such as Button included, gets the typeface loaded from the asset
     * file and the fontcolor colour.
     */
    private void overrideFonts(final Context context, final View v) {

        // Every recursive call has its own try, so a failure on one TextView, such as a missing
        // asset, is caught inside that call and the parent's loop goes on with the next sibling.
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(), "Brandon_med.otf"));
                ((TextView) v).setTextColor(this.getResources().getColor(R.color.fontcolor));
            }
        } catch (Exception e) {
        }

    }

}
