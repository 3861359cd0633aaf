/*
 * Builds one page of a level-select grid with 13 numbered labels and 13 matching star views. It
 * reads a JSON map of level statuses from LoginPreferenceManager under the key "level" and parses
 * it with Gson. For each slot it sets that slot's background, text and enabled state from the
 * status value. Each label gets a click listener that opens FourPicActivity with a fixed
 * "question_level" extra and then finishes the host activity. overrideFonts walks the inflated
 * view tree and applies one asset typeface and one text colour to every TextView it finds.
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
import java.util.List;

/**
 * The class has no fields, so every view lookup and all status data lives in onCreateView and in
 * the closures it creates.
 */
public class Eighth_Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the shared frag_second layout without attaching it, because the fragment
        // manager attaches the returned view itself.
        View layout = inflater.inflate(R.layout.frag_second, container, false);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        
        // Restyles the whole tree under R.id.main before any text is set, so the font and colour
        // also reach the labels filled in later.
        RelativeLayout r_l = layout.findViewById(R.id.main);
        overrideFonts(getActivity(), r_l);
        TextView txt_one = layout.findViewById(R.id.txt_onee);
        TextView txt_two = layout.findViewById(R.id.txt_twoo);
        TextView txt_three = layout.findViewById(R.id.txt_threee);
        TextView txt_four = layout.findViewById(R.id.txt_fourr);
        TextView txt_five = layout.findViewById(R.id.txt_fivee);
        TextView txt_six = layout.findViewById(R.id.txt_sixx);
        TextView txt_seven = layout.findViewById(R.id.txt_sevenn);
        TextView txt_eight = layout.findViewById(R.id.txt_eightt);
        TextView txt_nine = layout.findViewById(R.id.txt_ninee);
        TextView txt_ten = layout.findViewById(R.id.txt_tenn);
        TextView txt_eleven = layout.findViewById(R.id.txt_elevenn);
        TextView txt_twel = layout.findViewById(R.id.txt_twell);
        TextView txt_thirteen = layout.findViewById(R.id.txt_thirtenn);
        TextView txt_swipe_left = layout.findViewById(R.id.swip_left);
        txt_swipe_left.setText(R.string.swip_left);
        RelativeLayout r_relative = layout.findViewById(R.id.main);
        overrideFonts(getActivity(), r_relative);


        final TextView txt_star_one = layout.findViewById(R.id.star_one);
        final TextView txt_star_two = layout.findViewById(R.id.star_two);
        final TextView txt_star_three = layout.findViewById(R.id.star_three);
        final TextView txt_star_four = layout.findViewById(R.id.star_four);
        final TextView txt_star_five = layout.findViewById(R.id.star_five);
        final TextView txt_star_six = layout.findViewById(R.id.star_six);
        final TextView txt_star_seven = layout.findViewById(R.id.star_seven);
        final TextView txt_star_eight = layout.findViewById(R.id.star_eight);
        final TextView txt_star_nine = layout.findViewById(R.id.star_nine);
        final TextView txt_star_ten = layout.findViewById(R.id.star_ten);
        final TextView txt_star_eleven = layout.findViewById(R.id.star_eleven);
        final TextView txt_star_twel = layout.findViewById(R.id.star_twel);
        final TextView txt_star_thirteen = layout.findViewById(R.id.star_thirteen);

        // The order of the add calls matters: index i in this list and in temp_txt_view_list must
        // refer to the same level slot, because the loop below indexes both with the same i.
        List<TextView> temp_star_view_list = new ArrayList<TextView>();
        temp_star_view_list.add(txt_star_one);
        temp_star_view_list.add(txt_star_two);
        temp_star_view_list.add(txt_star_three);
        temp_star_view_list.add(txt_star_four);
        temp_star_view_list.add(txt_star_five);
        temp_star_view_list.add(txt_star_six);
        temp_star_view_list.add(txt_star_seven);
        temp_star_view_list.add(txt_star_eight);
        temp_star_view_list.add(txt_star_nine);
        temp_star_view_list.add(txt_star_ten);
        temp_star_view_list.add(txt_star_eleven);
        temp_star_view_list.add(txt_star_twel);
        temp_star_view_list.add(txt_star_thirteen);

        final List<TextView> temp_txt_view_list = new ArrayList<TextView>();
        temp_txt_view_list.add(txt_one);
        temp_txt_view_list.add(txt_two);
        temp_txt_view_list.add(txt_three);
        temp_txt_view_list.add(txt_four);
        temp_txt_view_list.add(txt_five);
        temp_txt_view_list.add(txt_six);
        temp_txt_view_list.add(txt_seven);
        temp_txt_view_list.add(txt_eight);
        temp_txt_view_list.add(txt_nine);
        temp_txt_view_list.add(txt_ten);
        temp_txt_view_list.add(txt_eleven);
        temp_txt_view_list.add(txt_twel);
        temp_txt_view_list.add(txt_thirteen);

        HashMap<String,Integer> temp_hash = new HashMap<String,Integer>();


        // Logs the raw JSON string before parsing, with an empty tag.
        Log.e("",LoginPreferenceManager.GetStringData(getActivity(),"level"));

        // The anonymous TypeToken subclass keeps the generic type past erasure, so Gson builds a
        // HashMap<String,Integer> and not a map with its default value types.
        Type type = new TypeToken<HashMap<String,Integer>>(){}.getType();
        // If the stored string cannot be parsed as a JSON object, Gson throws here. If the parse
        // yields null, the first get in the loop throws, so the grid is never filled.
        HashMap<String, Integer> level_map=new Gson().fromJson(LoginPreferenceManager.GetStringData(getActivity(),"level"),type);

        // Thirteen is the size of both view lists. The slot index i maps to the key "level"+(i+92)
        // and the label text i+92. For example, i=0 reads "level92" and shows "92", and i=12 reads
        // "level104" and shows "104".
        for (int i = 0; i < 13; i++) {
            // A key that is absent from the map makes get return null, and the toString call then
            // throws. The parseInt step turns the Integer value back into a primitive int for the
            // comparisons below.
            int int_of_level=Integer.parseInt(level_map.get("level"+(i+1+91)).toString());
            // Statuses 3, 2 and 1 run identical code: the star gets the "right" drawable, and the
            // label shows its number and is enabled. Any difference between these statuses does
            // not appear on this screen.
            if(int_of_level==3) {
                temp_star_view_list.get(i).setBackgroundResource(R.drawable.right);
                temp_txt_view_list.get(i).setText("" + ( 1+i + 91));
                temp_txt_view_list.get(i).setEnabled(true);

            }
            else if(int_of_level==2){
                temp_star_view_list.get(i).setBackgroundResource(R.drawable.right);
                temp_txt_view_list.get(i).setText("" + ( 1+i + 91));
                temp_txt_view_list.get(i).setEnabled(true);
            }
            else if(int_of_level==1){
                temp_star_view_list.get(i).setBackgroundResource(R.drawable.right);
                temp_txt_view_list.get(i).setText("" + ( 1+i + 91));
                temp_txt_view_list.get(i).setEnabled(true);
            }
            else
            {
                // Status 0 puts the "lock" drawable on the label itself, not on the star, and does
                // not call setEnabled. The label therefore keeps whatever enabled state the layout
                // gives it.
                if(int_of_level==0){
                    temp_txt_view_list.get(i).setBackgroundResource(R.drawable.lock);
                    temp_txt_view_list.get(i).setText("" + ( 1+i + 91));
                    System.out.print("=====----->1 "+temp_txt_view_list.size());
                }
                else if(int_of_level==-1){
                    temp_txt_view_list.get(i).setText("" + ( 1+i + 91));
                    temp_txt_view_list.get(i).setBackgroundResource(R.drawable.circle);
                    temp_txt_view_list.get(i).setEnabled(true);
                }
            }
        }

        // The thirteen listeners below differ only in the level string they pass, which runs from
        // "91" for txt_one up to "103" for txt_thirteen.
        txt_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets the start request go through without depending on
                // the fragment's own task context.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "91");
                startActivity(i);

                App.play_click("click", getActivity());
                // Finishing the host activity removes the level picker from the back stack, so
                // Back from FourPicActivity does not return to this grid. The getActivity() calls
                // here assume the fragment is still attached when the click arrives.
                getActivity().finish();


            }
        });


        txt_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "92");
                startActivity(i);

                App.play_click("click", getActivity());
                getActivity().finish();

            }
        });

        txt_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "93");
                startActivity(i);

                App.play_click("click", getActivity());
                getActivity().finish();

            }
        });

        txt_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "94");
                startActivity(i);

                App.play_click("click", getActivity());
                getActivity().finish();


            }
        });

        txt_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "95");
                startActivity(i);

                App.play_click("click", getActivity());
                getActivity().finish();

            }
        });

        txt_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "96");
                startActivity(i);

                App.play_click("click", getActivity());
                getActivity().finish();


            }
        });

        txt_seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "97");
                startActivity(i);

                App.play_click("click", getActivity());
                getActivity().finish();


            }
        });

        txt_eight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "98");
                startActivity(i);

                App.play_click("click", getActivity());
                getActivity().finish();

            }
        });

        txt_nine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "99");
                startActivity(i);

                App.play_click("click", getActivity());
                getActivity().finish();


            }
        });


        txt_ten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // From txt_ten onward the extra becomes three digits, and it is still passed as a
                // String, not an int.
                i.putExtra("question_level", "100");
                startActivity(i);

                App.play_click("click", getActivity());
                getActivity().finish();
            }
        });

        txt_eleven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "101");
                startActivity(i);

                App.play_click("click", getActivity());
                getActivity().finish();


            }
        });
        txt_twel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "102");
                startActivity(i);

                App.play_click("click", getActivity());
                getActivity().finish();


            }
        });
        txt_thirteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "103");
                startActivity(i);

                App.play_click("click", getActivity());
                getActivity().finish();
            }
        });




        return layout;
    }

    /**
     * The factory stores text in the arguments bundle under "msg". The framework keeps arguments
     * across fragment recreation, which constructor parameters would not survive.
     */
    public static Eighth_Fragment newInstance(String text) {

        Eighth_Fragment f = new Eighth_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }

    /**
     * Only delegates to the base class. Statuses are read in onCreateView alone, so progress saved
     * elsewhere shows up only when the view is inflated again.
     */
    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Recurses depth-first through the tree. Containers are traversed, and each TextView leaf,
     * including subclasses such as Button, gets the Brandon_med.otf typeface and the fontcolor
     * colour.
     */
    private void overrideFonts(final Context context, final View v) {
        // Each recursive call has its own try, so a failure on one child, such as a missing asset,
        // is caught in that child's call. The parent loop then goes on to style the remaining
        // siblings.
        try {
            // The ViewGroup test comes first, so a container is only descended into and is never
            // styled itself.
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                // Uses getChildCount and getChildAt on each pass, so children are visited in
                // layout order. A new Typeface is created from assets for every TextView reached.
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
