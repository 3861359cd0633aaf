/*
 * Builds one page of a level-select grid: thirteen level buttons labelled 482 to 494, each paired
 * with a star marker. onCreateView inflates the layout and restyles every TextView under the root
 * through the recursive overrideFonts. It then reads a JSON map of level statuses from the "level"
 * preference and uses it to set each button's label, background and enabled state. A click on a
 * button opens FourPicActivity with a question_level string from 481 to 493 and finishes the
 * hosting activity.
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

public class Th_Eight_Fragment extends Fragment {
    /**
     * Fragments need a public no-argument constructor so the framework can recreate them;
     * arguments go through newInstance instead.
     */
    public Th_Eight_Fragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.frag_second, container, false);

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        final RelativeLayout rlfirst = view.findViewById(R.id.main);
        // Walks the whole tree under R.id.main, giving each TextView the custom font and the
        // fontcolor color.
        overrideFonts(getActivity(), rlfirst);
        final TextView txt_onee = view.findViewById(R.id.txt_onee);
        final TextView txt_two = view.findViewById(R.id.txt_twoo);
        final TextView txt_three = view.findViewById(R.id.txt_threee);
        final TextView txt_four = view.findViewById(R.id.txt_fourr);
        final TextView txt_five = view.findViewById(R.id.txt_fivee);
        final TextView txt_six = view.findViewById(R.id.txt_sixx);
        final TextView txt_seven = view.findViewById(R.id.txt_sevenn);
        final TextView txt_eight = view.findViewById(R.id.txt_eightt);
        final TextView txt_nine = view.findViewById(R.id.txt_ninee);
        final TextView txt_ten = view.findViewById(R.id.txt_tenn);
        final TextView txt_eleven = view.findViewById(R.id.txt_elevenn);
        final TextView txt_twel = view.findViewById(R.id.txt_twell);
        final TextView txt_thirten = view.findViewById(R.id.txt_thirtenn);
        TextView txtswip = view.findViewById(R.id.swip_left);
        txtswip.setText(R.string.swip_left);

        // This looks up the same R.id.main view as rlfirst, so the font and color pass runs over
        // the same tree a second time.
        final RelativeLayout rlfirst1 = view.findViewById(R.id.main);
        overrideFonts(getActivity(), rlfirst1);

        final TextView star_one = view.findViewById(R.id.star_one);
        final TextView star_two = view.findViewById(R.id.star_two);
        final TextView star_three = view.findViewById(R.id.star_three);
        final TextView star_four = view.findViewById(R.id.star_four);
        final TextView star_five = view.findViewById(R.id.star_five);
        final TextView star_six = view.findViewById(R.id.star_six);
        final TextView star_seven = view.findViewById(R.id.star_seven);
        final TextView star_eight = view.findViewById(R.id.star_eight);
        final TextView star_nine = view.findViewById(R.id.star_nine);
        final TextView star_ten = view.findViewById(R.id.star_ten);
        final TextView star_eleven = view.findViewById(R.id.star_eleven);
        final TextView star_twel = view.findViewById(R.id.star_twel);
        final TextView star_thirteen = view.findViewById(R.id.star_thirteen);

        // The star list and the text list are filled in the same order, so index i pairs the star
        // and the button for the same level.
        ArrayList<TextView> star = new ArrayList<>();
        star.add(star_one);
        star.add(star_two);
        star.add(star_three);
        star.add(star_four);
        star.add(star_five);
        star.add(star_six);
        star.add(star_seven);
        star.add(star_eight);
        star.add(star_nine);
        star.add(star_ten);
        star.add(star_eleven);
        star.add(star_twel);
        star.add(star_thirteen);

        int level;

        ArrayList<TextView> text = new ArrayList<>();
        text.add(txt_onee);
        text.add(txt_two);
        text.add(txt_three);
        text.add(txt_four);
        text.add(txt_five);
        text.add(txt_six);
        text.add(txt_seven);
        text.add(txt_eight);
        text.add(txt_nine);
        text.add(txt_ten);
        text.add(txt_eleven);
        text.add(txt_twel);
        text.add(txt_thirten);

        Map<String, Integer> levelMap = new HashMap<>();

        // Logs the raw JSON status string under an empty tag.
        Log.e("",LoginPreferenceManager.GetStringData(getActivity(),"level"));

        Type mapType = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        // The preference must hold a JSON object mapping keys such as "level482" to integer
        // statuses. All thirteen keys from level482 to level494 must be present, or the
        // get(...).toString() call below throws a NullPointerException.
        levelMap = new Gson().fromJson(LoginPreferenceManager.GetStringData(getActivity(),"level"),mapType);

        // Show each level's saved status: solved, locked or open
        for (int i = 0; i < 13; i++) {
            // Maps list index to level number: i = 0 gives 482 and key "level482"; i = 12 gives
            // 494 and key "level494".
            level = i + 482;
            // The Integer from the map is turned into a string and parsed back to an int.
            int val = Integer.parseInt(levelMap.get("level" + level).toString());
            // Statuses 3, 2 and 1 get identical handling: the star shows the right drawable, the
            // button shows its number and is enabled. The star therefore does not tell these three
            // values apart.
            if (val == 3) {
                star.get(i).setBackgroundResource(R.drawable.right);
                text.get(i).setText("" + level);
                text.get(i).setEnabled(true);
            } else if (val == 2) {
                star.get(i).setBackgroundResource(R.drawable.right);
                text.get(i).setText("" + level);
                text.get(i).setEnabled(true);
            } else if (val== 1) {
                star.get(i).setBackgroundResource(R.drawable.right);
                text.get(i).setText("" + level);
                text.get(i).setEnabled(true);
            } else if (val == 0) {
                // Status 0 puts the lock drawable on the button itself, not on the star.
                // setEnabled is not called here, so the button keeps whatever enabled state the
                // layout gives it.
                text.get(i).setBackgroundResource(R.drawable.lock);
                text.get(i).setText("" + level);
                // Prints the button list size, which is 13 here, to standard output.
                System.out.print("=====----->1 " + text.size());
            } else if (val == -1) {
                // Status -1 shows the number on a circle background and enables the button,
                // leaving the star untouched. A value outside -1..3 matches no branch, so that
                // button and star keep their layout defaults.
                text.get(i).setText("" + level);
                text.get(i).setBackgroundResource(R.drawable.circle);
                text.get(i).setEnabled(true);
            }

        }
        // The thirteen listeners differ only in the level string they send. This first one sends
        // "481", although the loop labels this button 482, and each later button sends one more,
        // up to "493".
        txt_onee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                // NEW_TASK lets the activity start in a new task rather than stacking on the
                // current one.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "481");
                startActivity(i);
                // Finishing the host activity keeps the back button from returning to this grid.
                // The click sound is then played using the same activity as context after finish
                // has been requested.
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "482");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "483");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "484");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "485");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "486");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt_seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "487");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt_eight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "488");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt_nine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "489");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt_ten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "490");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt_eleven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "491");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt_twel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "492");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt_thirten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "493");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        // The returned view already carries the labels, backgrounds and listeners set above.
        return view;
    }


    /**
     * Factory that stores the given text in the fragment's arguments under the key "msg". Because
     * setArguments is used, the value survives fragment recreation, which a constructor parameter
     * would not.
     */
    public static Th_Eight_Fragment newInstance(String text) {

        Th_Eight_Fragment f = new Th_Eight_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;


    }

    /**
     * Only delegates to the superclass; the grid is not refreshed on resume, since statuses are
     * read only in onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Recursively restyles a view tree: a ViewGroup recurses into each child, and a TextView or
     * any subclass gets the Brandon_med.otf font loaded from assets plus the fontcolor color. A
     * new Typeface is created for every TextView visited.
     */
    private void overrideFonts(Context context, View v) {
        // Each recursive call has its own try, so an exception on one child is swallowed at that
        // level. The parent's loop then carries on with the remaining siblings.
        try {
            // ViewGroups are tested first; since TextView is not a ViewGroup, a view never matches
            // both branches.
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    overrideFonts(context, vg.getChildAt(i));
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(), "Brandon_med.otf"));
                ((TextView) v).setTextColor(getResources().getColor(R.color.fontcolor));
            }
        } catch (Exception e) {
        }
    }




}
