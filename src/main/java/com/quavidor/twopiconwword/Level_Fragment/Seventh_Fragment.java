/*
 * Builds a level-select page with thirteen tiles for levels 79 through 91. onCreateView inflates
 * frag_second and runs overrideFonts over the tree under R.id.main to set one typeface and colour.
 * It then reads a JSON map of level states saved through LoginPreferenceManager under the key
 * "level" and sets each tile's label, background and enabled state from it. A tap on a tile opens
 * FourPicActivity with a "question_level" extra and finishes the hosting activity. The class has
 * no fields, so all state is local to onCreateView or held in the stored preference.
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
import java.util.Map;

/**
 * Fragment subclass that the framework can recreate through its no-argument constructor, so any
 * input must travel in the arguments Bundle.
 */
public class Seventh_Fragment extends Fragment {
    public Seventh_Fragment() {
        // Required empty public constructor
    }

    /**
     * Factory that stores text under the key "msg" in the fragment's arguments, which the
     * framework keeps when it recreates the fragment.
     */
    public static Seventh_Fragment newInstance(String text) {
        Seventh_Fragment f = new Seventh_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);
        f.setArguments(b);
        return f;
    }
    /**
     * Builds the whole page at once: font pass, then tile lookup, then state from preferences,
     * then one click listener per tile.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        RelativeLayout rl;

        View view;

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.frag_second, container, false);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        rl = view.findViewById(R.id.main);

        // Restyles every TextView under R.id.main, including the tiles and star views found below,
        // before their text is set; setText does not reset the typeface.
        overrideFonts(getActivity(), rl);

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
        TextView txt_thirten = view.findViewById(R.id.txt_thirtenn);
        TextView swipeHint = view.findViewById(R.id.swip_left);

        // Sets the hint text from resources after the font pass, so the hint keeps the new
        // typeface.
        swipeHint.setText(R.string.swip_left);

        rl = view.findViewById(R.id.main);

        // Runs the same font and colour pass a second time over the same view tree.
        overrideFonts(getActivity(), rl);

        final TextView star_one_1, star_two_1, star_three_1, star_four_1, star_five_1, star_six_1, star_seven_1, star_eight_1, star_nine_1, star_ten_1, star_eleven_1, star_twel_1, star_thirteen;

        star_one_1 = view.findViewById(R.id.star_one);
        star_two_1 = view.findViewById(R.id.star_two);
        star_three_1 = view.findViewById(R.id.star_three);
        star_four_1 = view.findViewById(R.id.star_four);
        star_five_1 = view.findViewById(R.id.star_five);
        star_six_1 = view.findViewById(R.id.star_six);
        star_seven_1 = view.findViewById(R.id.star_seven);
        star_eight_1 = view.findViewById(R.id.star_eight);
        star_nine_1 = view.findViewById(R.id.star_nine);
        star_ten_1 = view.findViewById(R.id.star_ten);
        star_eleven_1 = view.findViewById(R.id.star_eleven);
        star_twel_1 = view.findViewById(R.id.star_twel);
        star_thirteen = view.findViewById(R.id.star_thirteen);


        // Index i in this list must line up with index i in txt, and both with level i + 79,
        // because the loop below reaches tiles and stars only by that shared index.
        ArrayList<TextView> star = new ArrayList<TextView>();
        star.add(star_one_1);
        star.add(star_two_1);
        star.add(star_three_1);
        star.add(star_four_1);
        star.add(star_five_1);
        star.add(star_six_1);
        star.add(star_seven_1);
        star.add(star_eight_1);
        star.add(star_nine_1);
        star.add(star_ten_1);
        star.add(star_eleven_1);
        star.add(star_twel_1);
        star.add(star_thirteen);

        ArrayList<TextView> txt = new ArrayList<TextView>();
        txt.add(txt_one);
        txt.add(txt_two);
        txt.add(txt_three);
        txt.add(txt_four);
        txt.add(txt_five);
        txt.add(txt_six);
        txt.add(txt_seven);
        txt.add(txt_eight);
        txt.add(txt_nine);
        txt.add(txt_ten);
        txt.add(txt_eleven);
        txt.add(txt_twel);
        txt.add(txt_thirten);

        Map<String, Integer> yourMap = new HashMap<String, Integer>();
        // Writes the raw stored JSON to the error log under an empty tag.
        Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));

        // The anonymous TypeToken subclass captures the generic type, so Gson builds a HashMap of
        // Integer values instead of its default map with Double numbers.
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        yourMap = new Gson().fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);
        // Precondition: the stored JSON must hold every key from level79 to level91; a missing key
        // gives null and toString on it throws, as does a null map when nothing is stored.
        for (int i = 0; i < 13; i++) {

            // Example: i = 0 reads key "level79" and labels tile 0 "79"; i = 12 reads "level91".
            // Values 3, 2 and 1 all take the same path, showing the "right" drawable on the star
            // and enabling the tile.
            if (Integer.parseInt(yourMap.get("level" + (i + 79)).toString()) == 3) {
                star.get(i).setBackgroundResource(R.drawable.right);
                txt.get(i).setText((i + 79) + "");
                txt.get(i).setEnabled(true);

            } else if (Integer.parseInt(yourMap.get("level" + (i + 79)).toString()) == 2) {
                star.get(i).setBackgroundResource(R.drawable.right);
                txt.get(i).setText((i + 79) + "");
                txt.get(i).setEnabled(true);

            } else if (Integer.parseInt(yourMap.get("level" + (i + 79)).toString()) == 1) {
                star.get(i).setBackgroundResource(R.drawable.right);
                txt.get(i).setText((i + 79) + "");
                txt.get(i).setEnabled(true);

            } else if (Integer.parseInt(yourMap.get("level" + (i + 79)).toString()) == 0) {
                // A value of 0 puts the lock drawable on the tile itself, not the star, and never
                // calls setEnabled, so the tile keeps the enabled state from the layout.
                txt.get(i).setBackgroundResource(R.drawable.lock);
                txt.get(i).setText((i + 79) + "");
                System.out.print("=====----->1 " + txt.size());
            } else if (Integer.parseInt(yourMap.get("level" + (i + 79)).toString()) == -1) {
                // A value of -1 gives the tile the circle drawable and enables it while leaving
                // its star untouched. Any value outside -1 to 3 leaves both views as the layout
                // defines them.
                txt.get(i).setText((i + 79) + "");
                txt.get(i).setBackgroundResource(R.drawable.circle);
                txt.get(i).setEnabled(true);
            }
        }

        // The listeners below differ only in the extra they send. This one, on the tile labelled
        // 79, sends "78", so each tile sends the string one below its label.
        txt_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                // NEW_TASK lets the start go through even though the host activity is finished
                // right after.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "78");
                startActivity(i);
                // The level screen is closed as the game screen opens.
                getActivity().finish();
                // The sound plays after finish(), which only schedules teardown, so getActivity()
                // still returns the activity here.
                App.play_click("click", getActivity());

            }
        });

        // Same pattern: the tile labelled 80 sends "79".
        txt_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "79");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        txt_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "80");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });
        txt_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "81");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        txt_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "82");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        txt_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "83");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        txt_seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "84");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        txt_eight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "85");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        txt_nine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "86");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        txt_ten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "87");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });
        txt_eleven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "88");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });
        txt_twel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "89");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        txt_thirten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "90");
                // Last tile, labelled 91, sends "90", the highest level this page can start.
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });


        // The returned view is attached by the fragment manager.
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Walks the view tree depth first and gives each TextView leaf the Brandon_med.otf typeface
     * and the fontcolor colour. Button and EditText are TextView subclasses, so they are restyled
     * as well.
     */
    private void overrideFonts(final Context context, final View v) {

        // Each recursive call has its own try, so an exception on one leaf, such as a failed asset
        // load, is swallowed there and its siblings are still processed.
        try {

            // ViewGroup is tested first, so containers are only traversed; only leaves that are
            // TextViews get the font and colour, and other leaf views are skipped.
            if (v instanceof ViewGroup)

            {

                ViewGroup vg = (ViewGroup) v;

                // Recurses into children in index order. A new Typeface is loaded from assets for
                // every TextView reached, so large trees mean many asset loads.
                for (int i = 0; i < vg.getChildCount(); i++)

                {

                    View child = vg.getChildAt(i);

                    overrideFonts(context, child);

                }

            }

            else if (v instanceof TextView)

            {

                ((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(), "Brandon_med.otf"));

                ((TextView) v).setTextColor(getResources().getColor(R.color.fontcolor));

            }

        }

        catch (Exception e)

        {

        }

    }
}
