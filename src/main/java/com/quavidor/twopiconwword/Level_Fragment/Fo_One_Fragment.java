/*
 * Builds one page of a level-select grid with ten level buttons, each paired with a star marker,
 * for levels 521 through 530. onCreateView inflates the frag_second layout and restyles its text.
 * It then parses the JSON level-state map stored under "level" and uses each entry to set one
 * button's label, background and enabled flag and its star. Clicking a button opens
 * FourPicActivity with a fixed question_level extra and finishes the host activity, and
 * overrideFonts recursively applies one font and colour to every TextView in the tree.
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
 * Ten-button level page that declares no fields; every value it shows comes from the layout and
 * from preferences at the moment onCreateView runs.
 */
public class Fo_One_Fragment extends Fragment {
    /**
     * Public no-argument constructor that the framework needs in order to re-create the fragment;
     * data goes through newInstance instead.
     */
    public Fo_One_Fragment() {

    }


    /**
     * Stores text in the arguments Bundle under "msg", which the framework keeps when it
     * re-creates the fragment.
     */
    public static Fo_One_Fragment newInstance(String text) {
        Fo_One_Fragment f = new Fo_One_Fragment();

        Bundle b = new Bundle();
        b.putString("msg", text);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the same frag_second layout that Fifth_Fragment uses, but only the first ten
        // button ids and ten star ids are looked up here; the view is not attached, because the
        // fragment manager does that with the returned value.
        View v = inflater.inflate(R.layout.frag_second, container, false);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        final int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;


        RelativeLayout main = v.findViewById(R.id.main);
        // Restyles every TextView under main before any label text is set, and setText keeps the
        // applied typeface and colour.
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


        // star and txt are parallel lists, so index i in both refers to the same level; the add
        // order must follow the on-screen order of the ids.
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


        HashMap<String, Integer> levelMap = new HashMap<String, Integer>();


        Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));

        // TypeToken keeps HashMap<String, Integer> at runtime so Gson fills the map with Integer
        // values.
        Type type = new TypeToken<HashMap<String, Integer>>(){}.getType();
        // A null "level" string makes fromJson return null, and the first levelMap.get below then
        // throws, so the preference must already hold the JSON map when this page is built.
        levelMap = new Gson().fromJson(LoginPreferenceManager.GetStringData(getActivity(),"level"),type);
        // Show each level's saved state on its button and star
        for(int i=0;i<10;i++){

            // i = 0 gives 521 and i = 9 gives 530, so the keys "level521" through "level530" are
            // read.
            int level_key=i+521;
            // Each of those keys must be present, because a missing one gives null from get and
            // toString then throws; the value goes through toString and parseInt to become an int.
            int level_status = Integer.parseInt(levelMap.get("level" + level_key).toString());
            // Statuses 3, 2 and 1 are handled identically: tick on the star, number on the button,
            // button enabled.
            if(level_status==3){
                star.get(i).setBackgroundResource(R.drawable.right);
                txt.get(i).setText(level_key + "");
                txt.get(i).setEnabled(true);
            }else if(level_status==2){
                    star.get(i).setBackgroundResource(R.drawable.right);
                    txt.get(i).setText(level_key + "");
                    txt.get(i).setEnabled(true);
                }else if(level_status==1){
                    star.get(i).setBackgroundResource(R.drawable.right);
                    txt.get(i).setText(level_key + "");
                    txt.get(i).setEnabled(true);
                }else if(level_status==0){
                    // Status 0 puts the lock background on the button, leaves the star unchanged
                    // and does not call setEnabled, so the layout's enabled state stays.
                    txt.get(i).setBackgroundResource(R.drawable.lock);
                    txt.get(i).setText(level_key+"");

                    System.out.print("=====----->"+1+" "+txt.size());
            }
                else if(level_status==-1){
                    // Status -1 shows the number on the circle background and enables the button;
                    // a status outside -1 to 3 leaves both views as inflated.
                    txt.get(i).setText(level_key + "");
                    txt.get(i).setBackgroundResource(R.drawable.circle);
                    txt.get(i).setEnabled(true);

                }

        }


        // Each listener below sends question_level one lower than the number its button shows:
        // txt_one shows 521 and sends "520", and txt_ten shows 530 and sends "529".
        txt_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "520");
                startActivity(intent);
                // Finishing the host activity right after startActivity keeps it from staying
                // beneath FourPicActivity in the back stack, and the click sound plays after this
                // call.
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });
        txt_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "521");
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
                intent.putExtra("question_level", "522");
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
                intent.putExtra("question_level", "523");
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
                intent.putExtra("question_level", "524");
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
                intent.putExtra("question_level", "525");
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
                intent.putExtra("question_level", "526");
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
                intent.putExtra("question_level", "527");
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
                intent.putExtra("question_level", "528");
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
                intent.putExtra("question_level", "529");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        // Returns the configured view; nothing refreshes the grid later, because onResume only
        // calls super.
        return v;
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Recurses through the view tree: a ViewGroup visits each child, and each leaf TextView,
     * Buttons included, gets the Brandon_med.otf typeface from assets and the fontcolor colour,
     * with the font loaded again for every TextView reached.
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
