/*
 * Builds the second page of a level picker, with 13 tiles for levels 14 to 26. onCreateView
 * inflates the layout and restyles the text views under the main layout through the recursive
 * overrideFonts. It then reads a JSON map of level states that LoginPreferenceManager stores under
 * the key level, and gives each tile a star, lock or empty look from that map. Each tile gets its
 * own click listener, which opens FourPicActivity with a question_level extra, finishes the host
 * activity and plays a click sound. The tile list and the star list share indexes, so position i
 * in both belongs to the same level.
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
 * Has no fields. All state is held in local views and listeners built on each onCreateView call,
 * so a re-created view reads the level states from preferences again.
 */
public class Second_Fragment extends Fragment {

    /**
     * Puts the text in the arguments bundle under the key msg, because the framework keeps
     * arguments when it re-creates a fragment. Constructor parameters are not kept that way.
     */
    public static Second_Fragment newInstance(String text) {

        Second_Fragment f = new Second_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_second, container, false);

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        RelativeLayout main = rootView.findViewById(R.id.main);


        // These thirteen views are the clickable level tiles, in the order of the levels they
        // show.
        final TextView txt_one = rootView.findViewById(R.id.txt_onee);
        final TextView txt_two = rootView.findViewById(R.id.txt_twoo);
        final TextView txt_three = rootView.findViewById(R.id.txt_threee);
        final TextView txt_four = rootView.findViewById(R.id.txt_fourr);
        final TextView txt_five = rootView.findViewById(R.id.txt_fivee);
        final TextView txt_six = rootView.findViewById(R.id.txt_sixx);
        final TextView txt_seven = rootView.findViewById(R.id.txt_sevenn);
        final TextView txt_eight = rootView.findViewById(R.id.txt_eightt);
        final TextView txt_nine = rootView.findViewById(R.id.txt_ninee);
        final TextView txt_ten = rootView.findViewById(R.id.txt_tenn);
        final TextView txt_eleven = rootView.findViewById(R.id.txt_elevenn);
        final TextView txt_twel = rootView.findViewById(R.id.txt_twell);
        final TextView txt_thirteen = rootView.findViewById(R.id.txt_thirtenn);

        TextView swip_left = rootView.findViewById(R.id.swip_left);

        swip_left.setText(R.string.swip_left);
        RelativeLayout body = rootView.findViewById(R.id.main);
        // Runs before the loop sets any tile text. That order is harmless, because setText does
        // not reset the typeface or the colour applied here.
        overrideFonts(getActivity(), body);


        TextView star_one = rootView.findViewById(R.id.star_one);
        TextView star_two = rootView.findViewById(R.id.star_two);
        TextView star_three = rootView.findViewById(R.id.star_three);
        TextView star_four = rootView.findViewById(R.id.star_four);
        TextView star_five = rootView.findViewById(R.id.star_five);
        TextView star_six = rootView.findViewById(R.id.star_six);
        TextView star_seven = rootView.findViewById(R.id.star_seven);
        TextView star_eight = rootView.findViewById(R.id.star_eight);
        TextView star_nine = rootView.findViewById(R.id.star_nine);
        TextView star_ten = rootView.findViewById(R.id.star_ten);
        TextView star_eleven = rootView.findViewById(R.id.star_eleven);
        TextView star_twel = rootView.findViewById(R.id.star_twel);
        TextView star_thirteen = rootView.findViewById(R.id.star_thirteen);

        // The order of adds here must match allText below, because the loop uses one index i for
        // both lists.
        final ArrayList<TextView> allStat = new ArrayList<TextView>();
        allStat.add(star_one);
        allStat.add(star_two);
        allStat.add(star_three);
        allStat.add(star_four);
        allStat.add(star_five);
        allStat.add(star_six);
        allStat.add(star_seven);
        allStat.add(star_eight);
        allStat.add(star_nine);
        allStat.add(star_ten);
        allStat.add(star_eleven);
        allStat.add(star_twel);
        allStat.add(star_thirteen);


        // Index i holds the tile for level i + 14. For example, index 0 is txt_one and shows 14.
        final ArrayList<TextView> allText = new ArrayList<TextView>();
        allText.add(txt_one);
        allText.add(txt_two);
        allText.add(txt_three);
        allText.add(txt_four);
        allText.add(txt_five);
        allText.add(txt_six);
        allText.add(txt_seven);
        allText.add(txt_eight);
        allText.add(txt_nine);
        allText.add(txt_ten);
        allText.add(txt_eleven);
        allText.add(txt_twel);
        allText.add(txt_thirteen);

        // This empty map is replaced by the parsed result a few lines down.
        HashMap<String, Integer> map = new HashMap<String, Integer>();
        Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));
        String userJson = LoginPreferenceManager.GetStringData(getActivity(), "level");
        // An anonymous TypeToken subclass keeps the generic HashMap<String, Integer> type at
        // runtime, so Gson knows the value type despite erasure.
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        // Gson returns null here if the stored string is null or empty. The map lookup in the loop
        // then throws a NullPointerException.
        map = new Gson().fromJson(userJson, type);

        // This page shows levels 14 to 26; the stored state picks star, lock or empty look
        for (int i = 0; i < 13; i++) {
            // Builds the key from the tile index. For example, i = 0 reads level14 and i = 12
            // reads level26. If the key is absent, get returns null and toString throws. The value
            // is turned into a string and then parsed back to an int.
            int state = Integer.parseInt(map.get("level" + (i + 14)).toString());
            // States 3, 2 and 1 are handled the same way. Each puts the right drawable on the star
            // view and enables the tile. A state outside -1 to 3 matches no branch, so the tile
            // keeps its layout defaults and shows no number.
            if (state == 3) {
                allStat.get(i).setBackgroundResource(R.drawable.right);
                allText.get(i).setText("" + (i + 14));
                allText.get(i).setEnabled(true);
            } else if (state == 2) {
                allStat.get(i).setBackgroundResource(R.drawable.right);
                allText.get(i).setText("" + (i + 14));
                allText.get(i).setEnabled(true);
            } else if (state == 1) {
                allStat.get(i).setBackgroundResource(R.drawable.right);
                allText.get(i).setText("" + (i + 14));
                allText.get(i).setEnabled(true);

            } else if (state == 0) {
                // For state 0 the lock goes on the tile itself, not the star. The tile's enabled
                // flag is not touched, so it stays as the layout set it. The click listener below
                // is still attached.
                allText.get(i).setBackgroundResource(R.drawable.lock);
                allText.get(i).setText("" + (i + 14));
                System.out.print("=====----->1 " + allText.size());

            } else if (state == -1) {
                // State -1 shows the number on the empty background and enables the tile, so it
                // can be tapped.
                allText.get(i).setText("" + (i + 14));
                allText.get(i).setBackgroundResource(R.drawable.empty);
                allText.get(i).setEnabled(true);

            }


        }


        // The question_level extra is one less than the number shown on the tile. txt_one shows 14
        // and sends 13, and each later tile adds one.
        txt_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), FourPicActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is added before the launch, together with finishing the
                // host activity on the next line.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                it.putExtra("question_level", "13");
                startActivity(it);
                // finish() only schedules teardown, so getActivity() still returns the activity
                // for the sound call that follows.
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });
        txt_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), FourPicActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                it.putExtra("question_level", "14");
                startActivity(it);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });
        txt_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), FourPicActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                it.putExtra("question_level", "15");
                startActivity(it);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });
        txt_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), FourPicActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                it.putExtra("question_level", "16");
                startActivity(it);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });
        // Fifth tile, which shows 18 and sends 17.
        txt_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), FourPicActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                it.putExtra("question_level", "17");
                startActivity(it);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });
        txt_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), FourPicActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                it.putExtra("question_level", "18");
                startActivity(it);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });
        txt_seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), FourPicActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                it.putExtra("question_level", "19");
                startActivity(it);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });
        txt_eight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), FourPicActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                it.putExtra("question_level", "20");
                startActivity(it);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });
        // Ninth tile, which shows 22 and sends 21.
        txt_nine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), FourPicActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                it.putExtra("question_level", "21");
                startActivity(it);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });
        txt_ten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), FourPicActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                it.putExtra("question_level", "22");
                startActivity(it);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });
        txt_eleven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), FourPicActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                it.putExtra("question_level", "23");
                startActivity(it);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });
        txt_twel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), FourPicActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                it.putExtra("question_level", "24");
                startActivity(it);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });
        // The last tile shows 26 and sends 25, the top of this page's range.
        txt_thirteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), FourPicActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                it.putExtra("question_level", "25");
                startActivity(it);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });
        // The returned view is not attached yet. The container was passed with attachToRoot false,
        // and the fragment manager adds the view later.
        return rootView;
    }

    /**
     * Walks the view tree depth first. Containers are recursed into. Any other TextView, including
     * subclasses such as Button, gets the asset font and the fontcolor colour.
     */
    private void overrideFonts(final Context context, final View v) {
        // Any exception is swallowed, such as a missing font asset. The walk then stops, and views
        // not yet reached keep their default style.
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                // Each child is visited in index order. Nested layouts are handled by the
                // recursive call, so depth is limited only by the layout.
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
