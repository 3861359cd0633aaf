/*
 * Renders one page of a level-select grid: thirteen numbered circles, each paired with a star
 * marker, drawn from a JSON map of level progress kept in preferences under the key "level".
 * onCreateView inflates the layout and applies the asset font and color through the recursive
 * overrideFonts. It then gathers the circles and stars into two parallel lists and reads each
 * level's stored value to choose backgrounds and enabled state. Every circle then gets a listener
 * that starts FourPicActivity with a question_level extra and finishes the hosting activity.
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
 * Holds no fields; every view is looked up again in each onCreateView, so nothing carries over
 * between view creations.
 */
public class Forth_Fragment extends Fragment  {

    /**
     * The fragment framework needs this empty no-argument constructor to recreate the fragment,
     * and newInstance also goes through it.
     */
    public Forth_Fragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View rootView = inflater.inflate(R.layout.frag_second, container, false);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        // Fonts and text color are applied before any text is set; the later setText calls keep
        // that typeface and color.
        RelativeLayout main_layout = rootView.findViewById(R.id.main);
        overrideFonts(getActivity(), main_layout);

        TextView txt_onee=rootView.findViewById(R.id.txt_onee);
        TextView txt_twoo=rootView.findViewById(R.id.txt_twoo);
        TextView txt_threee=rootView.findViewById(R.id.txt_threee);
        TextView txt_fourr=rootView.findViewById(R.id.txt_fourr);
        TextView txt_fivee=rootView.findViewById(R.id.txt_fivee);
        TextView txt_sixx=rootView.findViewById(R.id.txt_sixx);
        TextView txt_sevenn=rootView.findViewById(R.id.txt_sevenn);
        TextView txt_eightt=rootView.findViewById(R.id.txt_eightt);
        TextView txt_ninee=rootView.findViewById(R.id.txt_ninee);
        TextView txt_tenn=rootView.findViewById(R.id.txt_tenn);
        TextView txt_elevenn=rootView.findViewById(R.id.txt_elevenn);
        TextView txt_twell=rootView.findViewById(R.id.txt_twell);
        TextView txt_thirtenn=rootView.findViewById(R.id.txt_thirtenn);

        TextView swip_left=rootView.findViewById(R.id.swip_left);
        swip_left.setText(R.string.swip_left);

        RelativeLayout main_layout_jj = rootView.findViewById(R.id.main);
        overrideFonts(getActivity(), main_layout_jj);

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

        // Stars and circles are kept in parallel lists where index i in both refers to the same
        // level. The add order here must therefore match the on-screen order of the layout ids.
        ArrayList<TextView> star_arr = new ArrayList<>();
        star_arr.add(star_one);
        star_arr.add(star_two);
        star_arr.add(star_three);
        star_arr.add(star_four);
        star_arr.add(star_five);
        star_arr.add(star_six);
        star_arr.add(star_seven);
        star_arr.add(star_eight);
        star_arr.add(star_nine);
        star_arr.add(star_ten);
        star_arr.add(star_eleven);
        star_arr.add(star_twel);
        star_arr.add(star_thirteen);

        final ArrayList<TextView> cir_arr = new ArrayList<>();
        cir_arr.add(txt_onee);
        cir_arr.add(txt_twoo);
        cir_arr.add(txt_threee);
        cir_arr.add(txt_fourr);
        cir_arr.add(txt_fivee);
        cir_arr.add(txt_sixx);
        cir_arr.add(txt_sevenn);
        cir_arr.add(txt_eightt);
        cir_arr.add(txt_ninee);
        cir_arr.add(txt_tenn);
        cir_arr.add(txt_elevenn);
        cir_arr.add(txt_twell);
        cir_arr.add(txt_thirtenn);

        HashMap<String, Integer> data = new HashMap<>();
        Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));


        // The anonymous TypeToken subclass keeps the full generic type HashMap<String, Integer>,
        // so Gson builds that map with Integer values.
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        // The stored string must be a JSON object holding keys level40 through level52. If it
        // parses to null, or lacks one of those keys, the loop below throws when it reads that
        // key.
        data = new Gson().fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);

        // This page shows levels 40 to 52; stored value decides star, lock or open circle
        int levelNumber = 40;
        // kkkk indexes the two lists while levelNumber advances alongside it, so kkkk 0 reads key
        // level40 and kkkk 12 reads level52.
        for (int kkkk = 0; kkkk < 13; kkkk++, levelNumber++) {
            // Gson already yields Integer values; the toString and parseInt round trip only turns
            // each one into an int.
            int value = Integer.parseInt(data.get("level" + levelNumber).toString());
            // Values 3, 2 and 1 have the same effect: the star gets the right drawable, and the
            // circle is labelled and enabled.
            if (value == 3) {
                star_arr.get(kkkk).setBackgroundResource(R.drawable.right);
                cir_arr.get(kkkk).setText("" + levelNumber);
                cir_arr.get(kkkk).setEnabled(true);
            } else if (value == 2) {
                star_arr.get(kkkk).setBackgroundResource(R.drawable.right);
                cir_arr.get(kkkk).setText("" + levelNumber);
                cir_arr.get(kkkk).setEnabled(true);
            } else if (value == 1) {
                star_arr.get(kkkk).setBackgroundResource(R.drawable.right);
                cir_arr.get(kkkk).setText("" + levelNumber);
                cir_arr.get(kkkk).setEnabled(true);
            } else if (value == 0) {
                // A value of 0 shows a lock with the number but never calls setEnabled, so the
                // circle keeps whatever enabled state the layout gives it.
                cir_arr.get(kkkk).setBackgroundResource(R.drawable.lock);
                cir_arr.get(kkkk).setText("" + levelNumber);
                System.out.print("=====----->1 " + cir_arr.size());
            } else if (value == -1) {
                // A value of -1 draws an open circle and leaves the star untouched. Any value
                // outside -1 to 3 leaves both views as the layout defines them.
                cir_arr.get(kkkk).setText("" + levelNumber);
                cir_arr.get(kkkk).setBackgroundResource(R.drawable.circle);
                cir_arr.get(kkkk).setEnabled(true);
            }
        }


        // Each listener passes the circle's shown number minus one, as a string. The circle
        // labelled 40 sends "39", and the last one, labelled 52, sends "51". Listeners are set on
        // every circle whatever its state, so a tap reaches one only when that view is enabled.
        txt_onee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                // The host activity is finished right after startActivity, so this screen is not
                // left behind in the back stack under FourPicActivity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "39");
                startActivity(i);
                getActivity().finish();
                // The click sound plays after finish(). finish only requests teardown, so
                // getActivity() still returns the host at this point.
                App.play_click("click", getActivity());
            }
        });
        txt_twoo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "40");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_threee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "41");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_fourr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "42");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_fivee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "43");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_sixx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "44");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_sevenn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "45");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_eightt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "46");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_ninee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "47");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_tenn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "48");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_elevenn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "49");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_twell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "50");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_thirtenn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "51");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        return rootView;
    }

    /**
     * Stores msg under the argument key "msg". onCreateView never reads it, so what the page shows
     * depends only on the stored progress.
     */
    public static Forth_Fragment newInstance(String msg) {
        Forth_Fragment fragment = new Forth_Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Adds nothing to the base behavior. Progress is read only in onCreateView, so coming back to
     * this fragment shows new values only when its view is rebuilt.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Walks the view tree depth first: a ViewGroup recurses into each child in index order, and
     * each TextView, including subclasses such as Button, gets the Brandon_med.otf typeface and
     * the fontcolor color. The typeface is loaded from assets separately for every TextView
     * reached.
     */
    private void overrideFonts(final Context context, final View v) {
        // Every recursive call has its own try, so an exception for one view is swallowed inside
        // that call, and the parent's loop carries on with the next child.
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
