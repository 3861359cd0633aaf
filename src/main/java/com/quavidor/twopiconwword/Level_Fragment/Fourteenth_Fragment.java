/*
 * Builds one page of a level-select screen that shows thirteen level tiles, 170 through 182, each
 * with a star marker beside it. The layout is inflated, every text view gets a custom font and
 * colour, and the tile and star views are put into two parallel lists. A JSON map of level states
 * is read from LoginPreferenceManager under the key "level" and parsed with Gson. Each tile is
 * styled from its level's state. Tapping a tile opens FourPicActivity with a hard-coded level
 * string and finishes the hosting activity.
 */
package com.quavidor.twopiconwword.Level_Fragment;

import android.annotation.SuppressLint;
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
 * The fragment holds no fields, so every view reference lives only inside onCreateView and in the
 * click listeners that capture those references.
 */
public class Fourteenth_Fragment extends Fragment {

    @SuppressLint({"SetTextI18n", "LogConditional"})
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every id looked up below must exist in frag_second, or findViewById returns null and the
        // later calls on that view throw.
        View root = inflater.inflate(R.layout.frag_second, container, false);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        RelativeLayout relativeLayout = root.findViewById(R.id.main);
        // The restyling runs over the whole "main" subtree before any text is set, so later
        // setText calls keep the font and colour applied here.
        overrideFonts(getActivity(),relativeLayout);

        final TextView txt_onee = root.findViewById(R.id.txt_onee);
        final TextView txt_twoo = root.findViewById(R.id.txt_twoo);
        final TextView txt_threee = root.findViewById(R.id.txt_threee);
        final TextView txt_fourr = root.findViewById(R.id.txt_fourr);
        final TextView txt_fivee = root.findViewById(R.id.txt_fivee);
        final TextView txt_sixx = root.findViewById(R.id.txt_sixx);
        final TextView txt_sevenn = root.findViewById(R.id.txt_sevenn);
        final TextView txt_eightt = root.findViewById(R.id.txt_eightt);
        final TextView txt_ninee = root.findViewById(R.id.txt_ninee);
        final TextView txt_tenn = root.findViewById(R.id.txt_tenn);
        final TextView txt_elevenn = root.findViewById(R.id.txt_elevenn);
        final TextView txt_twell = root.findViewById(R.id.txt_twell);
        final TextView txt_thirtenn = root.findViewById(R.id.txt_thirtenn);
        final TextView swip_left = root.findViewById(R.id.swip_left);
        // This hint is the only tile-page text taken from a string resource; the tile labels are
        // built from level numbers.
        swip_left.setText(R.string.swip_left);

        RelativeLayout relativeLayout2 = root.findViewById(R.id.main);
        overrideFonts(getActivity(),relativeLayout2);

        final TextView star_one = root.findViewById(R.id.star_one);
        final TextView star_two = root.findViewById(R.id.star_two);
        final TextView star_three = root.findViewById(R.id.star_three);
        final TextView star_four = root.findViewById(R.id.star_four);
        final TextView star_five = root.findViewById(R.id.star_five);
        final TextView star_six = root.findViewById(R.id.star_six);
        final TextView star_seven = root.findViewById(R.id.star_seven);
        final TextView star_eight = root.findViewById(R.id.star_eight);
        final TextView star_nine = root.findViewById(R.id.star_nine);
        final TextView star_ten = root.findViewById(R.id.star_ten);
        final TextView star_eleven = root.findViewById(R.id.star_eleven);
        final TextView star_twel = root.findViewById(R.id.star_twel);
        final TextView star_thirteen = root.findViewById(R.id.star_thirteen);

        // The order of adds matters: index i in starTextList and index i in txtlist must refer to
        // the same level, because the loop below uses one index for both lists.
        final ArrayList<TextView> starTextList = new ArrayList<>();
        starTextList.add(star_one);
        starTextList.add(star_two);
        starTextList.add(star_three);
        starTextList.add(star_four);
        starTextList.add(star_five);
        starTextList.add(star_six);
        starTextList.add(star_seven);
        starTextList.add(star_eight);
        starTextList.add(star_nine);
        starTextList.add(star_ten);
        starTextList.add(star_eleven);
        starTextList.add(star_twel);
        starTextList.add(star_thirteen);
        final ArrayList<TextView> txtlist = new ArrayList<>();
        txtlist.add(txt_onee);
        txtlist.add(txt_twoo);
        txtlist.add(txt_threee);
        txtlist.add(txt_fourr);
        txtlist.add(txt_fivee);
        txtlist.add(txt_sixx);
        txtlist.add(txt_sevenn);
        txtlist.add(txt_eightt);
        txtlist.add(txt_ninee);
        txtlist.add(txt_tenn);
        txtlist.add(txt_elevenn);
        txtlist.add(txt_twell);
        txtlist.add(txt_thirtenn);

        HashMap<String, Integer> map = new HashMap<>();
        Log.e("",LoginPreferenceManager.GetStringData(getActivity(),"level"));
        Type type = new TypeToken<HashMap<String, Integer>>(){}.getType();
        // Gson turns the stored JSON object into a map from keys such as "level170" to a state
        // number. If nothing is stored, fromJson of a null string returns null and the map.get
        // call below throws.
        map = new Gson().fromJson(LoginPreferenceManager.GetStringData(getActivity(),"level"), type);

        // Levels 170..182 are shown on this page
        int levelNumber = 170;
        // The count of 13 must match the size of both lists; a larger count would make get(i)
        // throw IndexOutOfBoundsException.
        for(int i=0;i<13;i++)
        {
            // For i = 4, levelNumber is 174 and the key read is "level174". A key missing from the
            // map gives null, so toString throws; the stored JSON must hold all thirteen keys.
            int value = Integer.parseInt(map.get("level"+levelNumber).toString());

            // States 3, 2 and 1 are handled identically: the star view gets the "right" drawable,
            // and the tile shows its number and is enabled.
            if (value==3)
            {
                starTextList.get(i).setBackgroundResource(R.drawable.right);
                txtlist.get(i).setText(""+levelNumber);
                txtlist.get(i).setEnabled(true);
            }
            else if (value==2)
            {
                starTextList.get(i).setBackgroundResource(R.drawable.right);
                txtlist.get(i).setText(""+levelNumber);
                txtlist.get(i).setEnabled(true);
            }
            else if (value==1)
            {
                starTextList.get(i).setBackgroundResource(R.drawable.right);
                txtlist.get(i).setText(""+levelNumber);
                txtlist.get(i).setEnabled(true);
            }
            else if (value==0){
                txtlist.get(i).setBackgroundResource(R.drawable.lock);
                txtlist.get(i).setText(""+levelNumber);
                System.out.print("=====----->1 " + txtlist.size());
            }
            else if (value==-1){
                txtlist.get(i).setText(""+levelNumber);
                txtlist.get(i).setBackgroundResource(R.drawable.circle);
                txtlist.get(i).setEnabled(true);
            }

            // The increment sits after the whole if chain, so it runs exactly once per pass, even
            // when no branch matched.
            levelNumber++;
        }

        // There are thirteen nearly identical listeners, one per tile, and each one hard-codes its
        // own "question_level" extra. In list order those extras run from "169" to "181". Changing
        // which level a tile opens means editing that tile's string here, separately from the
        // label loop above.
        txt_onee.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent_fragment2 = new Intent(getActivity(), FourPicActivity.class);
                // FLAG_ACTIVITY_NEW_TASK asks the system to start FourPicActivity in a new task
                // when no task exists for it. The level travels as a String extra, so the
                // receiving activity must read it with getStringExtra.
                intent_fragment2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent_fragment2.putExtra("question_level", "169");
                startActivity(intent_fragment2);
                // Finishing the host after startActivity removes the level-select screen from the
                // back stack. The click sound still receives getActivity(), which is not yet
                // detached at that point.
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt_twoo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent_fragment2 = new Intent(getActivity(), FourPicActivity.class);
                intent_fragment2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent_fragment2.putExtra("question_level", "170");
                startActivity(intent_fragment2);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt_threee.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent_fragment2 = new Intent(getActivity(), FourPicActivity.class);
                intent_fragment2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent_fragment2.putExtra("question_level", "171");
                startActivity(intent_fragment2);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt_fourr.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent_fragment2 = new Intent(getActivity(), FourPicActivity.class);
                intent_fragment2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent_fragment2.putExtra("question_level", "172");
                startActivity(intent_fragment2);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt_fivee.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent_fragment2 = new Intent(getActivity(), FourPicActivity.class);
                intent_fragment2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent_fragment2.putExtra("question_level", "173");
                startActivity(intent_fragment2);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt_sixx.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent_fragment2 = new Intent(getActivity(), FourPicActivity.class);
                intent_fragment2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent_fragment2.putExtra("question_level", "174");
                startActivity(intent_fragment2);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt_sevenn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent_fragment2 = new Intent(getActivity(), FourPicActivity.class);
                intent_fragment2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent_fragment2.putExtra("question_level", "175");
                startActivity(intent_fragment2);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt_eightt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent_fragment2 = new Intent(getActivity(), FourPicActivity.class);
                intent_fragment2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent_fragment2.putExtra("question_level", "176");
                startActivity(intent_fragment2);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt_ninee.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent_fragment2 = new Intent(getActivity(), FourPicActivity.class);
                intent_fragment2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent_fragment2.putExtra("question_level", "177");
                startActivity(intent_fragment2);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt_tenn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent_fragment2 = new Intent(getActivity(), FourPicActivity.class);
                intent_fragment2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent_fragment2.putExtra("question_level", "178");
                startActivity(intent_fragment2);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt_elevenn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent_fragment2 = new Intent(getActivity(), FourPicActivity.class);
                intent_fragment2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent_fragment2.putExtra("question_level", "179");
                startActivity(intent_fragment2);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt_twell.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent_fragment2 = new Intent(getActivity(), FourPicActivity.class);
                intent_fragment2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent_fragment2.putExtra("question_level", "180");
                startActivity(intent_fragment2);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt_thirtenn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent_fragment2 = new Intent(getActivity(), FourPicActivity.class);
                intent_fragment2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent_fragment2.putExtra("question_level", "181");
                startActivity(intent_fragment2);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        return root;
    }


    /**
     * Fragments must keep a public no-argument constructor, because the framework uses it to
     * re-create the fragment after a configuration change or process death.
     */
    public Fourteenth_Fragment() {
    }

    /**
     * The text is stored in the arguments Bundle under "msg". Arguments survive re-creation,
     * unlike constructor parameters, and setArguments must be called before the fragment is
     * attached.
     */
    public static Fourteenth_Fragment newInstance(String text) {

        Fourteenth_Fragment f = new Fourteenth_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }

    /**
     * This override adds nothing to the superclass behaviour; tile state is read only in
     * onCreateView, so it refreshes only when the view is rebuilt.
     */
    public void onResume() {
        super.onResume();
    }

    /**
     * Walks the view tree depth-first: a group recurses into each child, and a leaf TextView gets
     * the asset font plus the fontcolor resource. Subclasses of TextView, such as Button, match
     * the instanceof check and are styled too.
     */
    private void overrideFonts(final Context context, final View v) {
        // Each recursive call has its own try, so an exception while styling one view ends only
        // that call. The parent's loop carries on with the remaining siblings, and the exception
        // is swallowed without logging.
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
