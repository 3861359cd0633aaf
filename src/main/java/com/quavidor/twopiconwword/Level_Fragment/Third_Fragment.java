/*
 * Builds one page of a level-select screen with thirteen numbered tiles, each paired with a star
 * marker. In onCreateView the layout is inflated, every text view inside it gets the same asset
 * font and colour through the recursive overrideFonts, and a JSON map of level scores saved by
 * LoginPreferenceManager under "level" is parsed with Gson. Each score sets its tile's label,
 * background, enabled state and star image. Tapping a tile starts FourPicActivity with a fixed
 * "question_level" string and finishes the host activity.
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
 * Works only while attached to an activity, since view setup and every click handler call
 * getActivity() directly.
 */
public class Third_Fragment extends Fragment {

    /**
     * Stores msg under the "msg" argument key so that a host can create pages through this
     * factory; onCreateView itself never reads the argument.
     */
    public static Third_Fragment newInstance(String msg) {
        Third_Fragment f = new Third_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", msg);

        f.setArguments(b);

        return f;
    }

    /**
     * Gathers the thirteen tile views and the thirteen star views into two lists in the same
     * order, so index i in one list matches index i in the other. It then styles each pair from
     * the saved score map and attaches a separate click handler to each tile. The tile views come
     * from the frag_second layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false keeps the inflated view detached so the fragment manager can add it to the
        // container itself.
        View rootView = inflater.inflate(R.layout.frag_second, container, false);
        DisplayMetrics metrics = new DisplayMetrics();
        // The display size is read into metrics but height and width are not used again in this
        // method.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        RelativeLayout mainlay = rootView.findViewById(R.id.main);
        TextView txt_onee = rootView.findViewById(R.id.txt_onee);
        TextView txt_twoo = rootView.findViewById(R.id.txt_twoo);
        TextView txt_threee = rootView.findViewById(R.id.txt_threee);
        TextView txt_fourr = rootView.findViewById(R.id.txt_fourr);
        TextView txt_fivee = rootView.findViewById(R.id.txt_fivee);
        TextView txt_sixx = rootView.findViewById(R.id.txt_sixx);
        TextView txt_sevenn = rootView.findViewById(R.id.txt_sevenn);
        TextView txt_eightt = rootView.findViewById(R.id.txt_eightt);
        TextView txt_ninee = rootView.findViewById(R.id.txt_ninee);
        TextView txt_tenn = rootView.findViewById(R.id.txt_tenn);
        TextView txt_elevenn = rootView.findViewById(R.id.txt_elevenn);
        TextView txt_twelll = rootView.findViewById(R.id.txt_twell);
        TextView txt_thirtenn = rootView.findViewById(R.id.txt_thirtenn);

        TextView swip = rootView.findViewById(R.id.swip_left);
        swip.setText(R.string.swip_left);
        RelativeLayout main = rootView.findViewById(R.id.main);
        // Must run after inflation; it walks the whole main layout, so the swipe hint set just
        // above is also re-fonted and re-coloured.
        overrideFonts(getActivity(), main);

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


        // Order matters: starList.get(i) and tileList.get(i) are used together in the loop below,
        // so both lists must stay thirteen entries long and in matching order.
        final ArrayList<TextView> starList = new ArrayList<>();
        starList.add(star_one);
        starList.add(star_two);
        starList.add(star_three);
        starList.add(star_four);
        starList.add(star_five);
        starList.add(star_six);
        starList.add(star_seven);
        starList.add(star_eight);
        starList.add(star_nine);
        starList.add(star_ten);
        starList.add(star_eleven);
        starList.add(star_twel);
        starList.add(star_thirteen);

        final ArrayList<TextView> tileList = new ArrayList<>();
        tileList.add(txt_onee);
        tileList.add(txt_twoo);
        tileList.add(txt_threee);
        tileList.add(txt_fourr);
        tileList.add(txt_fivee);
        tileList.add(txt_sixx);
        tileList.add(txt_sevenn);
        tileList.add(txt_eightt);
        tileList.add(txt_ninee);
        tileList.add(txt_tenn);
        tileList.add(txt_elevenn);
        tileList.add(txt_twelll);
        tileList.add(txt_thirtenn);

        Map<String, Integer> level = new HashMap<>();

        // Logs the raw JSON string before parsing, so a bad saved value shows up in the log before
        // Gson reads it.
        Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));

        // The anonymous TypeToken subclass keeps the generic HashMap<String, Integer> type, so
        // Gson builds Integer values rather than its default number type.
        Type type1 = new TypeToken<HashMap<String, Integer>>() {
        }.getType();

        // Replaces the empty map created above. The code assumes the stored JSON holds an entry
        // for every key the loop reads.
        level = new Gson().fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type1);

        // Maps list index i to level number i + 27, so index 0 is labelled 27 and index 12 is
        // labelled 39.
        for (int i = 0; i < 13; i++) {

            int level_no = i + 27;
            // Key names are "level" plus the number; for i = 3 the key is "level30". The Integer
            // is turned into a String and parsed back into an int.
            int level_star = Integer.parseInt(level.get("level" + level_no).toString());

            // Scores of 3, 2 and 1 are handled the same way: the star view shows the right
            // drawable, the tile shows its number and it is enabled. Only these three values
            // change the star.
            if (level_star == 3) {
                starList.get(i).setBackgroundResource(R.drawable.right);
                tileList.get(i).setText("" + level_no);
                tileList.get(i).setEnabled(true);
            } else if (level_star == 2) {
                starList.get(i).setBackgroundResource(R.drawable.right);
                tileList.get(i).setText("" + level_no);
                tileList.get(i).setEnabled(true);
            } else if (level_star == 1) {
                starList.get(i).setBackgroundResource(R.drawable.right);
                tileList.get(i).setText("" + level_no);
                tileList.get(i).setEnabled(true);
            } else if (level_star == 0) {
                tileList.get(i).setBackgroundResource(R.drawable.lock);
                tileList.get(i).setText("" + level_no);
                System.out.print("=====----->1 " + tileList.size());
            } else if (level_star == -1) {
                tileList.get(i).setText("" + level_no);
                tileList.get(i).setBackgroundResource(R.drawable.circle);
                tileList.get(i).setEnabled(true);
            }
        }

        // Each handler hard-codes its own level string, from "26" on this first tile to "38" on
        // the last. The string does not come from the loop's level_no, so changing the numbering
        // means editing both places.
        txt_onee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                // The flag is read through the instance but is the static
                // Intent.FLAG_ACTIVITY_NEW_TASK constant; it starts the game activity in a new
                // task.
                intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "26");
                startActivity(intent);
                // Finishing the host activity means pressing back from the game does not return to
                // this selection screen. play_click still runs afterwards, using the activity that
                // is finishing as its context.
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_twoo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "27");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_threee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "28");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_fourr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "29");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_fivee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "30");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_sixx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "31");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_sevenn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "32");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_eightt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "33");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_ninee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "34");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_tenn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "35");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_elevenn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "36");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_twelll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "37");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_thirtenn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "38");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        return rootView;
    }

    /**
     * Walks the view tree depth-first. Containers recurse into each child, and plain TextViews get
     * the Brandon_med.otf asset font and the fontcolor colour. Views that are neither are skipped.
     */
    private void overrideFonts(final Context context, final View v) {
        // Any exception, such as a missing font asset, is caught and ignored. It ends the walk at
        // that point, so views not yet reached keep their layout styling.
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                // Children are visited in index order, so nested layouts are finished before the
                // next sibling is styled.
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
