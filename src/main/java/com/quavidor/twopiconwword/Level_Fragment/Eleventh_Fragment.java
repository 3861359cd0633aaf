/*
 * Builds one page of a level-select grid for levels 131 to 143. onCreateView inflates the layout,
 * restyles its text through overrideFonts, then pairs thirteen level tiles with thirteen star
 * views by list index. The progress string saved under the preference key "level" is parsed with
 * Gson into a map of per-level states. Each state decides a tile's label, background and enabled
 * flag, and whether its star is marked. Every tile gets a click listener that opens
 * FourPicActivity with a fixed question_level extra, finishes the hosting activity and plays a
 * click sound. The view must be built while attached to an activity, because getActivity()
 * supplies the display, the preferences and the intents.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * Holds no fields of its own. All state lives in the inflated views and in the preferences string,
 * which is read again each time onCreateView runs.
 */
public class Eleventh_Fragment extends Fragment {
    /**
     * Factory that places the given text in the arguments Bundle under "msg". The framework keeps
     * arguments when it recreates the fragment.
     */
    public static Eleventh_Fragment newInstance(String text) {
        Eleventh_Fragment f = new Eleventh_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Passes attachToRoot false because the fragment manager attaches the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.frag_second, container, false);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        final int height = displaymetrics.heightPixels;
        final int width = displaymetrics.widthPixels;

        RelativeLayout rl3 = rootView.findViewById(R.id.main);
        // Restyles every TextView under the root layout. Tile labels are set later, which does not
        // matter because the font and colour do not depend on the text.
        overrideFonts(getActivity(), rl3);

        final TextView txt_onee = rootView.findViewById(R.id.txt_onee);

        final TextView txt_twoo = rootView.findViewById(R.id.txt_twoo);
        final TextView txt_threee = rootView.findViewById(R.id.txt_threee);


        final TextView txt_fourr = rootView.findViewById(R.id.txt_fourr);
        final TextView txt_fivee = rootView.findViewById(R.id.txt_fivee);


        final TextView txt_sixx = rootView.findViewById(R.id.txt_sixx);
        final TextView txt_sevenn = rootView.findViewById(R.id.txt_sevenn);


        final TextView txt_eightt = rootView.findViewById(R.id.txt_eightt);
        final TextView txt_ninee = rootView.findViewById(R.id.txt_ninee);

        final TextView txt_tenn = rootView.findViewById(R.id.txt_tenn);
        final TextView txt_elevenn = rootView.findViewById(R.id.txt_elevenn);

        final TextView txt_twell = rootView.findViewById(R.id.txt_twell);
        final TextView txt_thirtenn = rootView.findViewById(R.id.txt_thirtenn);


        // Fills the swipe hint from a string resource, so the hint can be translated along with
        // the other resources.
        TextView txt_swip_left = rootView.findViewById(R.id.swip_left);
        txt_swip_left.setText(R.string.swip_left);

        rl3 = rootView.findViewById(R.id.main);
        overrideFonts(getActivity(), rl3);

        final TextView star_one = rootView.findViewById(R.id.star_one);
        final TextView star_two = rootView.findViewById(R.id.star_two);
        final TextView star_three = rootView.findViewById(R.id.star_three);


        final TextView star_four = rootView.findViewById(R.id.star_four);
        final TextView star_five = rootView.findViewById(R.id.star_five);


        final TextView star_six = rootView.findViewById(R.id.star_six);
        final TextView star_seven = rootView.findViewById(R.id.star_seven);


        final TextView star_eight = rootView.findViewById(R.id.star_eight);
        final TextView star_nine = rootView.findViewById(R.id.star_nine);

        final TextView star_ten = rootView.findViewById(R.id.star_ten);
        final TextView star_eleven = rootView.findViewById(R.id.star_eleven);

        final TextView star_twel = rootView.findViewById(R.id.star_twel);
        final TextView star_thirteen = rootView.findViewById(R.id.star_thirteen);

        // Star views in the same order as the tiles below, so index i in both lists refers to
        // level 131 + i. Reordering one list without the other would mark the star of a different
        // level.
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

        // Tile list: index 0 is the tile for level 131 and index 12 the tile for level 143.
        final ArrayList<TextView> al = new ArrayList<>();
        al.add(txt_onee);


        al.add(txt_twoo);
        al.add(txt_threee);


        al.add(txt_fourr);
        al.add(txt_fivee);


        al.add(txt_sixx);
        al.add(txt_sevenn);


        al.add(txt_eightt);
        al.add(txt_ninee);


        al.add(txt_tenn);
        al.add(txt_elevenn);


        al.add(txt_twell);
        al.add(txt_thirtenn);

        HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
        Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));

        // TypeToken captures the generic HashMap<String, Integer> type, which HashMap.class alone
        // cannot express. This makes Gson build Integer values instead of its default Double for
        // JSON numbers.
        java.lang.reflect.Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        // The stored JSON must be an object holding keys such as "level131". If the preference
        // holds null or empty text, Gson returns null and the first lookup in the loop below
        // throws.
        hashMap = new Gson().fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);

        // Saved state per level: 1..3 solved, 0 locked, -1 open
        for (int i = 0; i < 13; i++) {
            // Worked example: i = 0 gives levelNumber 131 and key "level131"; i = 12 gives 143 and
            // key "level143".
            int levelNumber = i + 131;
            // The map value is already an Integer, and toString followed by parseInt yields the
            // plain int. A missing key returns null and throws here. A state outside -1 to 3
            // matches no branch, so that tile keeps whatever the layout gave it.
            int state = Integer.parseInt(hashMap.get("level" + (levelNumber)).toString());
            // States 3, 2 and 1 all produce the same result: the star gets the right drawable, the
            // tile gets its number and is enabled. This page does not show how many stars were
            // earned.
            if (state == 3) {

                star.get(i).setBackgroundResource(R.drawable.right);
                al.get(i).setText("" + (levelNumber));
                al.get(i).setEnabled(true);

            } else if (state == 2) {
                star.get(i).setBackgroundResource(R.drawable.right);
                al.get(i).setText("" + (levelNumber));
                al.get(i).setEnabled(true);

            } else if (state == 1) {

                star.get(i).setBackgroundResource(R.drawable.right);

                al.get(i).setText("" + (levelNumber));
                al.get(i).setEnabled(true);

            } else if (state == 0) {

                // Locked tiles get the lock drawable and their number, but their enabled flag is
                // not changed here.
                al.get(i).setBackgroundResource(R.drawable.lock);

                al.get(i).setText("" + (levelNumber));
                System.out.print("=====----->1 " + al.size());

            } else if (state == -1) {
                // An open but unsolved level gets the circle background and is enabled, and its
                // star is left as the layout defined it.
                al.get(i).setText("" + (levelNumber));
                al.get(i).setBackgroundResource(R.drawable.circle);

                al.get(i).setEnabled(true);

            }
        }

        // Each listener hard-codes its question_level string. The first tile, labelled 131, sends
        // "130", and each following tile sends one more. A tile's extra must change together with
        // its label if the page's range is moved.
        txt_onee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), FourPicActivity.class);
                    // finish() below removes the hosting activity, so the game screen is not
                    // stacked on top of this grid.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("question_level", "130");

                    startActivity(intent);
                    getActivity().finish();

                    // The sound plays after finish() is called, still using the finishing activity
                    // as its context.
                    App.play_click("click", getActivity());
            }
        });


        // Tile labelled 132 sends "131".
        txt_twoo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "131");

                startActivity(intent);
                getActivity().finish();

                App.play_click("click", getActivity());
            }
        });


        // Tile labelled 133 sends "132".
        txt_threee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), FourPicActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("question_level", "132");

                    startActivity(intent);
                    getActivity().finish();

                    App.play_click("click", getActivity());
            }
        });


        // Tile labelled 134 sends "133".
        txt_fourr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), FourPicActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("question_level", "133");

                    startActivity(intent);
                    getActivity().finish();

                    App.play_click("click", getActivity());
            }
        });


        txt_fivee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), FourPicActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("question_level", "134");

                    startActivity(intent);
                    getActivity().finish();

                    App.play_click("click", getActivity());
            }
        });


        // Tile labelled 136 sends "135". The pattern of label minus one holds for every tile on
        // this page.
        txt_sixx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), FourPicActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("question_level", "135");

                    startActivity(intent);
                    getActivity().finish();

                    App.play_click("click", getActivity());
            }
        });


        txt_sevenn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), FourPicActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("question_level", "136");

                    startActivity(intent);
                    getActivity().finish();

                    App.play_click("click", getActivity());
            }
        });


        // Tile labelled 138 sends "137".
        txt_eightt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), FourPicActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("question_level", "137");

                    startActivity(intent);
                    getActivity().finish();

                    App.play_click("click", getActivity());
            }
        });


        txt_ninee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), FourPicActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("question_level", "138");

                    startActivity(intent);
                    getActivity().finish();

                    App.play_click("click", getActivity());
            }
        });


        // Tile labelled 140 sends "139".
        txt_tenn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), FourPicActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("question_level", "139");

                    startActivity(intent);
                    getActivity().finish();

                    App.play_click("click", getActivity());
            }
        });


        txt_elevenn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), FourPicActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("question_level", "140");

                    startActivity(intent);
                    getActivity().finish();

                    App.play_click("click", getActivity());
            }
        });
        // Tile labelled 142 sends "141".
        txt_twell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), FourPicActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("question_level", "141");

                    startActivity(intent);
                    getActivity().finish();

                    App.play_click("click", getActivity());
            }
        });
        // The last tile, labelled 143, sends "142", the highest question_level this page can
        // start.
        txt_thirtenn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), FourPicActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("question_level", "142");

                    startActivity(intent);
                    getActivity().finish();

                    App.play_click("click", getActivity());
            }
        });
        // The returned view already carries every listener and every state-based style, so nothing
        // else in this class touches the views.
        return rootView;
    }

    /**
     * Only defers to the superclass and does not rebuild the grid. Progress saved while this
     * fragment stays resumed appears only after onCreateView runs again.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Recursive walk: a ViewGroup passes each child back into this method, and a TextView,
     * including subclasses such as Button, gets the asset font and the fontcolor resource. Any
     * other view is left alone. The typeface is loaded from assets once per TextView rather than
     * reused. Each call has its own try, so a failure on one view leaves that view with its
     * default look while the walk continues with its siblings.
     */
    private void overrideFonts(final Context context, final View v) {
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
