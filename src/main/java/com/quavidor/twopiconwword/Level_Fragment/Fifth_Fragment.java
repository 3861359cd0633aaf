/*
 * Builds one page of a level-select grid with thirteen level buttons, each paired with a star
 * marker, for levels 53 through 65. onCreateView inflates the shared frag_second layout and
 * restyles its text. It then reads a JSON map of level states stored by LoginPreferenceManager
 * under "level", and each entry sets one button's label, background and enabled flag and its
 * star's background. Each button's click handler opens FourPicActivity with a fixed question_level
 * extra and finishes the host activity. overrideFonts is a recursive helper that gives every
 * TextView in the view tree one font and colour.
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
 * Level page that rebuilds its whole state from stored progress each time onCreateView runs; it
 * declares no fields, so nothing carries over between view creations.
 */
public class Fifth_Fragment extends Fragment {
    /**
     * Empty public no-argument constructor, which the fragment framework needs to re-create the
     * fragment after a configuration change or process restart; data is passed through newInstance
     * instead.
     */
    public Fifth_Fragment() {

    }


    /**
     * Factory that puts text into the arguments Bundle under the key "msg"; the framework keeps
     * fragment arguments across re-creation, which constructor parameters would not survive.
     */
    public static Fifth_Fragment newInstance(String text) {
        Fifth_Fragment f = new Fifth_Fragment();

        Bundle b = new Bundle();
        b.putString("msg", text);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates without attaching to container because the fragment manager attaches the
        // returned view itself; findViewById returns null for any id below that the layout lacks.
        View v = inflater.inflate(R.layout.frag_second, container, false);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        // Fills displaymetrics with the display's pixel size; getActivity() is non-null here
        // because onCreateView only runs while the fragment is attached.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        final int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;


        RelativeLayout main = v.findViewById(R.id.main);
        // Applies the asset font and fontcolor to every TextView under main before any text is
        // set; later setText calls keep that typeface and colour.
        overrideFonts(getActivity(), main);


        final TextView txt_one = v.findViewById(R.id.txt_onee);
        final TextView txt_two = v.findViewById(R.id.txt_twoo);
        final TextView txt_three = v.findViewById(R.id.txt_threee);
        final TextView txt_four = v.findViewById(R.id.txt_fourr);
        final TextView txt_five = v.findViewById(R.id.txt_fivee);
        final TextView txt_six = v.findViewById(R.id.txt_sixx);
        final TextView txt_seven = v.findViewById(R.id.txt_sevenn);
        final TextView txt_eight = v.findViewById(R.id.txt_eightt);
        final TextView txt_nine = v.findViewById(R.id.txt_ninee);
        final TextView txt_ten = v.findViewById(R.id.txt_tenn);
        final TextView txt_eleven = v.findViewById(R.id.txt_elevenn);
        final TextView txt_twel = v.findViewById(R.id.txt_twell);
        final TextView txt_thirtn = v.findViewById(R.id.txt_thirtenn);


        final TextView swip_left = v.findViewById(R.id.swip_left);
        swip_left.setText(R.string.swip_left);



        RelativeLayout main1 = v.findViewById(R.id.main);
        overrideFonts(getActivity(), main1);


        final TextView star1 = v.findViewById(R.id.star_one);
        final TextView star2 = v.findViewById(R.id.star_two);
        final TextView star3 = v.findViewById(R.id.star_three);
        final TextView star4 = v.findViewById(R.id.star_four);
        final TextView star5 = v.findViewById(R.id.star_five);
        final TextView star6 = v.findViewById(R.id.star_six);
        final TextView star7 = v.findViewById(R.id.star_seven);
        final TextView star8 = v.findViewById(R.id.star_eight);
        final TextView star9 = v.findViewById(R.id.star_nine);
        final TextView star10 = v.findViewById(R.id.star_ten);
        final TextView star11 = v.findViewById(R.id.star_eleven);
        final TextView star12 = v.findViewById(R.id.star_twel);
        final TextView star13 = v.findViewById(R.id.star_thirteen);



        // star and txt are parallel lists, so index i in both belongs to the same level and the
        // loop below updates both with one index; the add order must follow the on-screen order of
        // the ids.
        final ArrayList<TextView> star = new ArrayList<>();
        star.add(star1);
        star.add(star2);
        star.add(star3);
        star.add(star4);
        star.add(star5);
        star.add(star6);
        star.add(star7);
        star.add(star8);
        star.add(star9);
        star.add(star10);
        star.add(star11);
        star.add(star12);
        star.add(star13);


        final ArrayList<TextView> txt = new ArrayList<>();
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
        txt.add(txt_thirtn);


        HashMap<String, Integer> level = new HashMap<String, Integer>();


        // Logs the raw stored JSON at error level with an empty tag, showing the exact string that
        // the map below is parsed from.
        Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));

        // The anonymous TypeToken subclass keeps the generic type HashMap<String, Integer> at
        // runtime, so Gson builds Integer values for the map.
        Type type = new TypeToken<HashMap<String, Integer>>(){}.getType();
        // Gson's fromJson returns null for a null input string, and a null map makes the first
        // level.get below throw, so the "level" preference must already hold a JSON object when
        // this page is shown.
        level = new Gson().fromJson(LoginPreferenceManager.GetStringData(getActivity(),"level"),type);
        // Show each level's saved state on its button and star
        for(int i=0;i<13;i++){

            // Turns the loop index into a level number: i = 0 gives 53 and i = 12 gives 65, so the
            // keys "level53" through "level65" are read.
            int levelNumber=i+53;
            // Every key in that range must exist, because a missing key makes get return null and
            // toString then throws a NullPointerException; toString followed by parseInt produces
            // a plain int.
            int level_status = Integer.parseInt(level.get("level" + levelNumber).toString());
            // Statuses 3, 2 and 1 take identical paths: tick on the star, number on the button,
            // button enabled.
            if(level_status==3){
                star.get(i).setBackgroundResource(R.drawable.right);
                txt.get(i).setText(levelNumber + "");
                txt.get(i).setEnabled(true);
            }else if(level_status==2){
                    star.get(i).setBackgroundResource(R.drawable.right);
                    txt.get(i).setText(levelNumber + "");
                    txt.get(i).setEnabled(true);
                }else if(level_status==1){
                    star.get(i).setBackgroundResource(R.drawable.right);
                    txt.get(i).setText(levelNumber + "");
                    txt.get(i).setEnabled(true);
                }else if(level_status==0){
                    // Status 0 puts the lock background on the button itself, leaves the star
                    // alone and never calls setEnabled, so the button keeps whatever enabled state
                    // the layout gives it.
                    txt.get(i).setBackgroundResource(R.drawable.lock);
                    txt.get(i).setText(levelNumber+"");

                    System.out.print("=====----->"+1+" "+txt.size());
            }
                else if(level_status==-1){
                    // Status -1 shows the number on the circle background and enables the button
                    // without touching the star; a status outside -1 to 3 leaves both views as
                    // inflated.
                    txt.get(i).setText(levelNumber + "");
                    txt.get(i).setBackgroundResource(R.drawable.circle);
                    txt.get(i).setEnabled(true);

                }

        }


        // Each listener below sends a fixed question_level string that is one lower than the
        // number its button shows: txt_one shows 53 and sends "52", and txt_thirtn shows 65 and
        // sends "64".
        txt_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "52");
                startActivity(intent);
                // The host activity is finished right after startActivity, so it is not left
                // beneath FourPicActivity in the back stack.
                getActivity().finish();
                // The click sound plays after finish() has been called; getActivity() still
                // returns the activity because finish() only schedules its destruction.
                App.play_click("click", getActivity());

            }
        });
        txt_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "53");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        txt_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "54");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        txt_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "55");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        txt_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "56");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        txt_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "57");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        txt_seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "58");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        txt_eight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "59");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        txt_nine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "60");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        txt_ten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "61");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        txt_eleven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "62");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        txt_twel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "63");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        txt_thirtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "64");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        // Returns the configured view; the grid is not refreshed afterwards, since onResume only
        // calls through to the superclass.
        return v;
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Walks the view tree depth first: a ViewGroup recurses into each child, and each leaf
     * TextView, including subclasses such as Button, gets the Brandon_med.otf typeface from assets
     * and the fontcolor colour. Typeface.createFromAsset loads the font again for every TextView
     * it reaches.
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
