/*
 * Builds one page of a level-select grid. onCreateView inflates frag_second, restyles its text,
 * then reads a JSON map of level states stored by LoginPreferenceManager under "level". For each
 * of thirteen level labels it sets the number, background, star and enabled state. Label i and
 * star i are paired by position in two parallel lists, and each label gets a click listener that
 * opens FourPicActivity with a fixed "question_level" string and finishes the host activity.
 * overrideFonts walks the view tree recursively to apply one typeface and text color.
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
 * The fragment has no fields: all state lives in locals of onCreateView and in the stored
 * preference string, so each recreation rebuilds the grid from storage.
 */
public class T_Seven_Fragment extends Fragment {

    /**
     * Runs in a fixed order: inflate, style fonts, collect views, decode progress, paint each
     * level, then attach listeners. The progress loop must come after both lists are filled,
     * because it indexes them by position.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frag_second, container, false);
        // getActivity() is dereferenced directly here, so this assumes the fragment is attached to
        // an activity when the view is created.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        T_Seven_Fragment.this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        RelativeLayout relativeLayout = view.findViewById(R.id.main);
        // Restyles every TextView under the root, the level labels included, before any per-level
        // text or background is set.
        overrideFonts(getActivity(), relativeLayout);

        // The thirteen level labels in display order; this order decides which level number each
        // label receives in the loop below.
        final TextView level1 = view.findViewById(R.id.txt_onee),
                level2 = view.findViewById(R.id.txt_twoo),
                level3 = view.findViewById(R.id.txt_threee),
                level4 = view.findViewById(R.id.txt_fourr),
                level5 = view.findViewById(R.id.txt_fivee),
                level6 = view.findViewById(R.id.txt_sixx),
                level7 = view.findViewById(R.id.txt_sevenn),
                level8 = view.findViewById(R.id.txt_eightt),
                level9 = view.findViewById(R.id.txt_ninee),
                level10 = view.findViewById(R.id.txt_tenn),
                level11 = view.findViewById(R.id.txt_elevenn),
                level12 = view.findViewById(R.id.txt_twell),
                level13 = view.findViewById(R.id.txt_thirtenn),
                swipeHint = view.findViewById(R.id.swip_left);


        // swipeHint is not added to array_list, so the progress loop below never changes it.
        swipeHint.setText(R.string.swip_left);
        relativeLayout = view.findViewById(R.id.main);


        overrideFonts(getActivity(), relativeLayout);


        // Star indicators, one per level label: star_one pairs with level1, star_two with level2,
        // and so on.
        final TextView star_one = view.findViewById(R.id.star_one),
                star_two = view.findViewById(R.id.star_two),
                star_three = view.findViewById(R.id.star_three),
                star_four = view.findViewById(R.id.star_four),
                star_five = view.findViewById(R.id.star_five),
                star_six = view.findViewById(R.id.star_six),
                star_seven = view.findViewById(R.id.star_seven),
                star_eight = view.findViewById(R.id.star_eight),
                star_nine = view.findViewById(R.id.star_nine),
                star_ten = view.findViewById(R.id.star_ten),
                star_eleven = view.findViewById(R.id.star_eleven),
                star_twel = view.findViewById(R.id.star_twel),
                star_thirteen = view.findViewById(R.id.star_thirteen);

        // Position i in array_star must match position i in array_list, since the loop uses one
        // index for both lists.
        final ArrayList<TextView> array_star = new ArrayList();
        array_star.add(star_one);
        array_star.add(star_two);
        array_star.add(star_three);
        array_star.add(star_four);
        array_star.add(star_five);
        array_star.add(star_six);
        array_star.add(star_seven);
        array_star.add(star_eight);
        array_star.add(star_nine);
        array_star.add(star_ten);
        array_star.add(star_eleven);
        array_star.add(star_twel);
        array_star.add(star_thirteen);


        // Holds exactly 13 labels, matching the loop bound of 13; adding or removing a label means
        // changing the list, the loop bound and the star list together.
        final ArrayList<TextView> array_list = new ArrayList();
        array_list.add(level1);
        array_list.add(level2);
        array_list.add(level3);
        array_list.add(level4);
        array_list.add(level5);
        array_list.add(level6);
        array_list.add(level7);
        array_list.add(level8);
        array_list.add(level9);
        array_list.add(level10);
        array_list.add(level11);
        array_list.add(level12);

        array_list.add(level13);

        HashMap<String, Integer> map = new HashMap();
        Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));
        // The TypeToken captures the generic HashMap<String, Integer> type, so Gson builds Integer
        // values instead of the Double it would produce for untyped JSON numbers.
        Type type = new
                TypeToken<HashMap<String, Integer>>() {
                }.getType();
        Gson gson = new Gson();
        // Replaces the empty map created above with the decoded one, so the empty map is never
        // read.
        map = gson.fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);
        // Stored value per level: 1..3 solved, 0 locked, -1 current
        for (int i = 0; i < 13; i++) {
            // Maps position to level number: i = 0 gives 339 and i = 12 gives 351. The same number
            // becomes both the label text and the suffix of the map key, for example "level339".
            int levelNumber = i + 339;
            // The stored JSON must hold an entry for every key from level339 through level351. A
            // missing key makes map.get return null, and toString then throws, ending view
            // creation.
            int startcount = Integer.parseInt(map.get("level" + levelNumber).toString());

            // Values 3, 2 and 1 are handled identically: the paired star gets the right drawable
            // and the label shows its number and is enabled. The grid therefore does not tell one,
            // two or three apart.
            if (startcount == 3) {
                array_star.get(i).setBackgroundResource(R.drawable.right);


                array_list.get(i).setText("" + levelNumber);
                array_list.get(i).setEnabled(true);

            } else if (startcount == 2) {
                array_star.get(i).setBackgroundResource(R.drawable.right);


                array_list.get(i).setText("" + levelNumber);
                array_list.get(i).setEnabled(true);

            } else if (startcount == 1) {
                array_star.get(i).setBackgroundResource(R.drawable.right);


                array_list.get(i).setText("" + levelNumber);
                array_list.get(i).setEnabled(true);

            } else if (startcount == 0) {
                // Locked level: only the label's background and text change. setEnabled is not
                // called, so the label keeps whatever enabled state the layout gave it, and its
                // star is left as the layout set it.
                array_list.get(i).setBackgroundResource(R.drawable.lock);

                array_list.get(i).setText("" + levelNumber);
                System.out.print("=====----->1 " + array_list.size());

            } else if (startcount == -1) {

                // Current level: shown with the circle background and enabled, with its star
                // unchanged. A value outside -1 to 3 matches no branch, so that label keeps its
                // layout text and background.
                array_list.get(i).setText("" + levelNumber);
                array_list.get(i).setBackgroundResource(R.drawable.circle);
                array_list.get(i).setEnabled(true);
            }


        }


        // The thirteen listeners below differ only in the level string they pass. Each is attached
        // whatever the label's state, so whether a locked label reacts to taps depends on its
        // enabled state.
        level1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent ii = new Intent(T_Seven_Fragment.this.getActivity(), FourPicActivity.class);
                // The host activity is finished right after the launch, which takes the level grid
                // off the back stack; leaving FourPicActivity does not return here.
                ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ii.putExtra("question_level", "338");
                T_Seven_Fragment.this.startActivity(ii);
                T_Seven_Fragment.this.getActivity().finish();
                // The click sound is requested after finish(). finish only schedules teardown, so
                // getActivity() still returns the activity at this point.
                App.play_click("click", T_Seven_Fragment.this.getActivity());
            }
        });
        level2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent ii = new Intent(T_Seven_Fragment.this.getActivity(), FourPicActivity.class);
                ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ii.putExtra("question_level", "339");
                T_Seven_Fragment.this.startActivity(ii);
                T_Seven_Fragment.this.getActivity().finish();
                App.play_click("click", T_Seven_Fragment.this.getActivity());
            }
        });
        level3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent ii = new Intent(T_Seven_Fragment.this.getActivity(), FourPicActivity.class);
                ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ii.putExtra("question_level", "340");
                T_Seven_Fragment.this.startActivity(ii);
                T_Seven_Fragment.this.getActivity().finish();
                App.play_click("click", T_Seven_Fragment.this.getActivity());
            }
        });
        level4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent ii = new Intent(T_Seven_Fragment.this.getActivity(), FourPicActivity.class);
                ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ii.putExtra("question_level", "341");
                T_Seven_Fragment.this.startActivity(ii);
                T_Seven_Fragment.this.getActivity().finish();
                App.play_click("click", T_Seven_Fragment.this.getActivity());
            }
        });
        level5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent ii = new Intent(T_Seven_Fragment.this.getActivity(), FourPicActivity.class);
                ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ii.putExtra("question_level", "342");
                T_Seven_Fragment.this.startActivity(ii);
                T_Seven_Fragment.this.getActivity().finish();
                App.play_click("click", T_Seven_Fragment.this.getActivity());
            }
        });
        level6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent ii = new Intent(T_Seven_Fragment.this.getActivity(), FourPicActivity.class);
                ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ii.putExtra("question_level", "343");
                T_Seven_Fragment.this.startActivity(ii);
                T_Seven_Fragment.this.getActivity().finish();
                App.play_click("click", T_Seven_Fragment.this.getActivity());
            }
        });
        level7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent ii = new Intent(T_Seven_Fragment.this.getActivity(), FourPicActivity.class);
                ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ii.putExtra("question_level", "344");
                T_Seven_Fragment.this.startActivity(ii);
                T_Seven_Fragment.this.getActivity().finish();
                App.play_click("click", T_Seven_Fragment.this.getActivity());
            }
        });
        level8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent ii = new Intent(T_Seven_Fragment.this.getActivity(), FourPicActivity.class);
                ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ii.putExtra("question_level", "345");
                T_Seven_Fragment.this.startActivity(ii);
                T_Seven_Fragment.this.getActivity().finish();
                App.play_click("click", T_Seven_Fragment.this.getActivity());
            }
        });
        level9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent ii = new Intent(T_Seven_Fragment.this.getActivity(), FourPicActivity.class);
                ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ii.putExtra("question_level", "346");
                T_Seven_Fragment.this.startActivity(ii);
                T_Seven_Fragment.this.getActivity().finish();
                App.play_click("click", T_Seven_Fragment.this.getActivity());
            }
        });
        level10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent ii = new Intent(T_Seven_Fragment.this.getActivity(), FourPicActivity.class);
                ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ii.putExtra("question_level", "347");
                T_Seven_Fragment.this.startActivity(ii);
                T_Seven_Fragment.this.getActivity().finish();
                App.play_click("click", T_Seven_Fragment.this.getActivity());
            }
        });
        level11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent ii = new Intent(T_Seven_Fragment.this.getActivity(), FourPicActivity.class);
                ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ii.putExtra("question_level", "348");
                T_Seven_Fragment.this.startActivity(ii);
                T_Seven_Fragment.this.getActivity().finish();
                App.play_click("click", T_Seven_Fragment.this.getActivity());
            }
        });
        level12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent ii = new Intent(T_Seven_Fragment.this.getActivity(), FourPicActivity.class);
                ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ii.putExtra("question_level", "349");
                T_Seven_Fragment.this.startActivity(ii);
                T_Seven_Fragment.this.getActivity().finish();
                App.play_click("click", T_Seven_Fragment.this.getActivity());
            }
        });
        level13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent ii = new Intent(T_Seven_Fragment.this.getActivity(), FourPicActivity.class);
                ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ii.putExtra("question_level", "350");
                T_Seven_Fragment.this.startActivity(ii);
                T_Seven_Fragment.this.getActivity().finish();
                App.play_click("click", T_Seven_Fragment.this.getActivity());
            }
        });
        return view;
    }

    /**
     * Factory that stores text under the "msg" key of a new arguments bundle before returning the
     * fragment.
     */
    public static T_Seven_Fragment newInstance(String text) {
        T_Seven_Fragment f = new T_Seven_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);
        f.setArguments(b);
        return f;
    }

    /**
     * Adds nothing beyond the superclass call, which Fragment requires from any override of
     * onResume.
     */
    @Override
    public void onResume() {

        super.onResume();
    }

    /**
     * Depth-first walk: a ViewGroup recurses into each child, a TextView leaf gets the
     * Brandon_med.otf typeface from assets and the fontcolor resource, and any other view is
     * skipped. A fresh Typeface is created from the asset for every TextView visited.
     */
    private void overrideFonts(final
                               Context context, final
                               View v) {
        // Each recursive call has its own try block, so an exception while styling one child is
        // swallowed inside that call and the parent's loop still goes on to the remaining
        // siblings.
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
