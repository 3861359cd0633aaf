/*
 * Builds one page of a level-select grid covering levels 183 to 195, and opens the puzzle screen
 * when one of its labels is tapped. onCreateView inflates the layout and restyles its text views
 * through overrideFonts. It then gathers the thirteen level labels and thirteen star views into
 * two lists that share the same index. Next it decodes a JSON map of level states, read through
 * LoginPreferenceManager, to set each label's look. Each label also gets a listener that starts
 * FourPicActivity with a fixed level string and then finishes the host activity. newInstance
 * creates the page with a text argument.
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
 * One page of the level grid, holding thirteen fixed level slots whose looks come from saved
 * progress.
 */
public class Fifteenth_Fragment extends Fragment {

    /**
     * Reads saved progress on every view creation, so coming back to this page shows the current
     * state of each level.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState){

        // The layout must contain every id looked up below, or the later setText and
        // setOnClickListener calls fail on a null view.
        View view = inflater.inflate(R.layout.frag_second, container, false);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        // Restyles every TextView under the root, including the level labels and stars, before
        // their text is set.
        RelativeLayout main = view.findViewById(R.id.main);
        overrideFonts(getActivity(), main);

        // Thirteen level labels in display order; their order here decides which level number each
        // one gets in the loop below.
        TextView btn_one = view.findViewById(R.id.txt_onee);
        TextView btn_two= view.findViewById(R.id.txt_twoo);
        TextView btn_thre= view.findViewById(R.id.txt_threee);
        TextView btn_four= view.findViewById(R.id.txt_fourr);
        TextView btn_five= view.findViewById(R.id.txt_fivee);
        TextView btn_six= view.findViewById(R.id.txt_sixx);
        TextView btn_SEVEN= view.findViewById(R.id.txt_sevenn);
        TextView btn_EIGHT= view.findViewById(R.id.txt_eightt);
        TextView btn_NINE= view.findViewById(R.id.txt_ninee);
        TextView btn_ten= view.findViewById(R.id.txt_tenn);
        TextView btn_elevn= view.findViewById(R.id.txt_elevenn);
        TextView btn_twel= view.findViewById(R.id.txt_twell);
        TextView btn_thirtn= view.findViewById(R.id.txt_thirtenn);


        // The swipe hint comes from a string resource rather than the layout.
        TextView swip_left= view.findViewById(R.id.swip_left);
        swip_left.setText(R.string.swip_left);
        ///////////////////////////////////////////////////////////////Star//////////
        RelativeLayout main2 = view.findViewById(R.id.main);
        overrideFonts(getActivity(), main2);

        // Star views that mark finished levels, one per label, in the same order as the labels.
        TextView star_one = view.findViewById(R.id.star_one);
        TextView star_two= view.findViewById(R.id.star_two);
        TextView star_thre= view.findViewById(R.id.star_three);
        TextView star_four= view.findViewById(R.id.star_four);
        TextView star_five= view.findViewById(R.id.star_five);
        TextView star_six= view.findViewById(R.id.star_six);
        TextView star_SEVEN= view.findViewById(R.id.star_seven);
        TextView star_EIGHT= view.findViewById(R.id.star_eight);
        TextView star_NINE= view.findViewById(R.id.star_nine);
        TextView star_ten= view.findViewById(R.id.star_ten);
        TextView star_elevn= view.findViewById(R.id.star_eleven);
        TextView star_twel= view.findViewById(R.id.star_twel);
        TextView star_thirtn= view.findViewById(R.id.star_thirteen);

        // Index jk in arr_star is the star of the label at index jk in arr_tab, so both lists must
        // be filled in the same order.
        final ArrayList<TextView> arr_star = new ArrayList<TextView>();
        arr_star.add(star_one);
        arr_star.add(star_two);
        arr_star.add(star_thre);
        arr_star.add(star_four);
        arr_star.add(star_five);
        arr_star.add(star_six);
        arr_star.add(star_SEVEN);
        arr_star.add(star_EIGHT);
        arr_star.add(star_NINE);
        arr_star.add(star_ten);
        arr_star.add(star_elevn);
        arr_star.add(star_twel);
        arr_star.add(star_thirtn);

        // Index 0 here is level 183 and index 12 is level 195, matching the offset used in the
        // loop.
        final ArrayList<TextView> arr_tab = new ArrayList<TextView>();
        arr_tab.add(btn_one);
        arr_tab.add(btn_two);
        arr_tab.add(btn_thre);
        arr_tab.add(btn_four);
        arr_tab.add(btn_five);
        arr_tab.add(btn_six);
        arr_tab.add(btn_SEVEN);
        arr_tab.add(btn_EIGHT);
        arr_tab.add(btn_NINE);
        arr_tab.add(btn_ten);
        arr_tab.add(btn_elevn);
        arr_tab.add(btn_twel);
        arr_tab.add(btn_thirtn);


        // Filled with level keys such as "level183" mapped to an integer state.
        HashMap<String, Integer> level_val = new HashMap<String, Integer>();

        Log.e("",LoginPreferenceManager.GetStringData(getActivity(), "level"));
        // The TypeToken keeps the generic HashMap<String, Integer> type so Gson builds that map
        // instead of a raw one.
        Type type = new TypeToken<HashMap<String, Integer>>() {}.getType();
        // The stored string must be JSON that holds a key for each level this page shows; a
        // missing key makes the lookup below throw.
        level_val = new Gson().fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);


        // Walks the thirteen slots, turning each saved state into a background, a label and an
        // enabled flag.
        for(int jk=0; jk<13; jk++){

            // Maps the slot to its level number, for example jk = 4 gives 183 + 4 = 187 and the
            // key "level187".
            int levelval = 183+jk;
            // Turns the boxed value back into an int by way of its string form, so a stored value
            // must be a whole number.
            int temp_var = Integer.parseInt(level_val.get("level"+levelval).toString());

            // States 3, 2 and 1 are handled the same way: the star gets the right drawable and the
            // label is numbered and enabled.
            if (temp_var==3){
                arr_star.get(jk).setBackgroundResource(R.drawable.right);
                arr_tab.get(jk).setText(""+levelval);
                arr_tab.get(jk).setEnabled(true);
            }else if (temp_var==2){
                // Same result as state 3.
                arr_star.get(jk).setBackgroundResource(R.drawable.right);
                arr_tab.get(jk).setText(""+levelval);
                arr_tab.get(jk).setEnabled(true);
            }else if (temp_var==1){
                // Same result as states 3 and 2.
                arr_star.get(jk).setBackgroundResource(R.drawable.right);
                arr_tab.get(jk).setText(""+levelval);
                arr_tab.get(jk).setEnabled(true);
            }else if(temp_var==0){
                // State 0 shows the lock drawable on the label itself and leaves the star as it
                // is; the enabled flag is not set here.
                arr_tab.get(jk).setBackgroundResource(R.drawable.lock);
                arr_tab.get(jk).setText(""+levelval);
                System.out.print("=====----->1 "+arr_tab.size());
            }else if(temp_var == -1){
                // State -1 draws the label with the circle drawable and enables it, but adds no
                // star.
                arr_tab.get(jk).setText(""+levelval);
                arr_tab.get(jk).setBackgroundResource(R.drawable.circle);
                arr_tab.get(jk).setEnabled(true);
            }
        }

        // From here on, each label gets its own listener with a hard-coded level string, from
        // "182" for the first label to "194" for the last.
        btn_one.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Builds an explicit intent for the puzzle screen from the host activity.
                Intent ff = new Intent(getActivity(),FourPicActivity.class);
                // Asks Android to launch the activity as a new task, as described by
                // Intent.FLAG_ACTIVITY_NEW_TASK.
                ff.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // FourPicActivity reads the level from the "question_level" extra as a String, not
                // an int.
                ff.putExtra("question_level","182");
                startActivity(ff);
                // Finishing the host activity takes it off the back stack once the puzzle screen
                // has been started.
                getActivity().finish();
                // The click sound is requested after finish(); the activity is still attached at
                // that moment because finish() does not destroy it at once.
                App.play_click("click",getActivity());
            }
        });

        // Same launch steps as the first label, with level string "183".
        btn_two.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent ff = new Intent(getActivity(),FourPicActivity.class);
                ff.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ff.putExtra("question_level","183");
                startActivity(ff);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });

        btn_thre.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent ff = new Intent(getActivity(),FourPicActivity.class);
                ff.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ff.putExtra("question_level","184");
                startActivity(ff);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });

        btn_four.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent ff = new Intent(getActivity(),FourPicActivity.class);
                ff.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ff.putExtra("question_level","185");
                startActivity(ff);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });

        btn_five.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent ff = new Intent(getActivity(),FourPicActivity.class);
                ff.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ff.putExtra("question_level","186");
                startActivity(ff);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });

        btn_six.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent ff = new Intent(getActivity(),FourPicActivity.class);
                ff.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ff.putExtra("question_level","187");
                startActivity(ff);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });

        btn_SEVEN.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent ff = new Intent(getActivity(),FourPicActivity.class);
                ff.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ff.putExtra("question_level","188");
                startActivity(ff);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });

        btn_EIGHT.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent ff = new Intent(getActivity(),FourPicActivity.class);
                ff.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ff.putExtra("question_level","189");
                startActivity(ff);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });

        btn_NINE.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent ff = new Intent(getActivity(),FourPicActivity.class);
                ff.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ff.putExtra("question_level","190");
                startActivity(ff);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });

        btn_ten.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent ff = new Intent(getActivity(),FourPicActivity.class);
                ff.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ff.putExtra("question_level","191");
                startActivity(ff);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });

        btn_elevn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent ff = new Intent(getActivity(),FourPicActivity.class);
                ff.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ff.putExtra("question_level","192");
                startActivity(ff);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });

        btn_twel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent ff = new Intent(getActivity(),FourPicActivity.class);
                ff.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ff.putExtra("question_level","193");
                startActivity(ff);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });

        // The last label sends "194".
        btn_thirtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent ff = new Intent(getActivity(),FourPicActivity.class);
                ff.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ff.putExtra("question_level","194");
                startActivity(ff);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });

        return view;
    }

    /**
     * Factory for a page; the text is kept in the arguments Bundle so it is restored when Android
     * recreates the fragment.
     */
    public static Fifteenth_Fragment newInstance(String text) {

        Fifteenth_Fragment f = new Fifteenth_Fragment();
        Bundle b = new Bundle();
        // Stored under the key "msg".
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }


    /**
     * Adds no behavior; saved progress is read in onCreateView, not here.
     */
    @Override
    public void onResume() {
        super.onResume();

    }
    /**
     * Walks the view tree depth-first: a ViewGroup is searched through its children, and any
     * TextView gets the Brandon_med.otf asset font and the fontcolor color. Buttons are TextView
     * subclasses, so they are restyled too.
     */
    private void overrideFonts(final Context context, final View v) {
        // An exception at any view, such as a missing font asset, is caught and ignored, leaving
        // the views not yet visited unstyled.
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                // Recursion reaches nested layouts of any depth; the ViewGroup check comes first,
                // so a view that is both kinds is only walked and not styled.
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(Typeface.createFromAsset(
                        context.getAssets(), "Brandon_med.otf"));
                ((TextView) v).setTextColor(getResources().getColor(R.color.fontcolor));
            }
        } catch (Exception e) {
        }
    }
}
