/*
 * Builds one page of a level picker with thirteen buttons for levels 196 to 208, each paired by
 * position with a star badge view. It reads a JSON map of level states saved under the "level" key
 * through LoginPreferenceManager and parses it with Gson. Each state then sets the button's
 * number, background, badge and enabled flag. Every button gets a click handler that opens
 * FourPicActivity with a "question_level" string extra, finishes the host activity and plays a
 * click sound. A recursive helper walks the view tree to apply one asset font and text color to
 * every TextView.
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

public class Sixteenth_Fragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // The last argument is false because the fragment manager attaches the returned root to
        // the container itself.
        final View view = inflater.inflate(R.layout.frag_second, container, false);


        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        final int width = metrics.widthPixels;


        RelativeLayout rel_main = view.findViewById(R.id.main);
        // The font pass runs before any text is set; it changes only typeface and color, so the
        // later setText and background calls are unaffected.
        overrideFonts(getActivity(), rel_main);

        TextView txt_onee = view.findViewById(R.id.txt_onee);
        TextView txt_twoo = view.findViewById(R.id.txt_twoo);
        TextView txt_threee = view.findViewById(R.id.txt_threee);
        TextView txt_fourr = view.findViewById(R.id.txt_fourr);
        TextView txt_fivee = view.findViewById(R.id.txt_fivee);
        TextView txt_sixx = view.findViewById(R.id.txt_sixx);
        TextView txt_sevenn = view.findViewById(R.id.txt_sevenn);
        TextView txt_eightt = view.findViewById(R.id.txt_eightt);
        TextView txt_ninee = view.findViewById(R.id.txt_ninee);
        TextView txt_tenn = view.findViewById(R.id.txt_tenn);
        TextView txt_elevenn = view.findViewById(R.id.txt_elevenn);
        TextView txt_twell = view.findViewById(R.id.txt_twell);
        TextView txt_thirtenn = view.findViewById(R.id.txt_thirtenn);

        // The swipe hint text comes from a string resource rather than from the layout.
        TextView text_swip = view.findViewById(R.id.swip_left);
        text_swip.setText(R.string.swip_left);


        RelativeLayout rel_main1 = view.findViewById(R.id.main);
        overrideFonts(getActivity(), rel_main1);

        TextView star_one = view.findViewById(R.id.star_one);
        TextView star_two = view.findViewById(R.id.star_two);
        TextView star_three = view.findViewById(R.id.star_three);
        TextView star_four = view.findViewById(R.id.star_four);
        TextView star_five = view.findViewById(R.id.star_five);
        TextView star_six = view.findViewById(R.id.star_six);
        TextView star_seven = view.findViewById(R.id.star_seven);
        TextView star_eight = view.findViewById(R.id.star_eight);
        TextView star_nine = view.findViewById(R.id.star_nine);
        TextView star_ten = view.findViewById(R.id.star_ten);
        TextView star_eleven = view.findViewById(R.id.star_eleven);
        TextView star_twel = view.findViewById(R.id.star_twel);
        TextView star_thirteen = view.findViewById(R.id.star_thirteen);

        // Index j in star_lis must name the badge for index j in list, because the loop below
        // updates both lists with the same j.
        final ArrayList<TextView> star_lis = new ArrayList<TextView>();
        star_lis.add(star_one);
        star_lis.add(star_two);
        star_lis.add(star_three);
        star_lis.add(star_four);
        star_lis.add(star_five);
        star_lis.add(star_six);
        star_lis.add(star_seven);
        star_lis.add(star_eight);
        star_lis.add(star_nine);
        star_lis.add(star_ten);
        star_lis.add(star_eleven);
        star_lis.add(star_twel);
        star_lis.add(star_thirteen);


        // The order here fixes the level each button shows: position j gets 196 + j, so reordering
        // these adds renumbers the buttons.
        final ArrayList<TextView> list = new ArrayList<TextView>();
        list.add(txt_onee);
        list.add(txt_twoo);
        list.add(txt_threee);
        list.add(txt_fourr);
        list.add(txt_fivee);
        list.add(txt_sixx);
        list.add(txt_sevenn);
        list.add(txt_eightt);
        list.add(txt_ninee);
        list.add(txt_tenn);
        list.add(txt_elevenn);
        list.add(txt_twell);
        list.add(txt_thirtenn);



        final HashMap< String, Integer> hashMap = new HashMap<String, Integer>();
        // Logs the raw stored JSON under an empty tag at error priority before it is parsed.
        Log.e("", LoginPreferenceManager.GetStringData(getActivity(),"level"));

        // Stored level states: 1..3 solved, 0 locked, -1 open
        Type type = new TypeToken<HashMap<String, Integer>>(){}.getType();
        // The TypeToken keeps the generic key and value types, so values come back as Integer. If
        // the stored string is null, Gson returns null and the first get in the loop throws a
        // NullPointerException.
        HashMap<String, Integer> levelStates = new Gson().fromJson(LoginPreferenceManager.GetStringData(getActivity(),"level"), type);

        for (int j = 0; j < list.size(); j++) {
            // The first button gets j = 0, so level 196; the thirteenth gets j = 12, so level 208.
            int levelNumber = 196 + j;

            // The map must hold every key from "level196" to "level208". A missing key gives null
            // from get, and toString on it throws a NullPointerException, which ends the whole
            // view creation.
            int r = Integer.parseInt(levelStates.get("level"+levelNumber).toString());


            // States 3, 2 and 1 take the same branch body: the paired badge gets the right
            // drawable, and the button shows its number and is enabled.
            if (r == 3) {
                star_lis.get(j).setBackgroundResource(R.drawable.right);
                list.get(j).setText("" + levelNumber);
                list.get(j).setEnabled(true);
            } else if (r == 2) {
                star_lis.get(j).setBackgroundResource(R.drawable.right);
                list.get(j).setText("" + levelNumber);
                list.get(j).setEnabled(true);
            } else if (r == 1) {
                star_lis.get(j).setBackgroundResource(R.drawable.right);
                list.get(j).setText("" + levelNumber);
                list.get(j).setEnabled(true);
            } else if (r == 0) {
                // A locked level shows the lock drawable on the button itself, and the badge is
                // left as laid out. setEnabled is not called here, so the enabled flag stays as
                // the layout defines it.
                list.get(j).setBackgroundResource(R.drawable.lock);
                list.get(j).setText("" + levelNumber);
                System.out.print("=====----->1 " + list.size());
            } else if (r == -1) {
                // An open level shows the circle drawable and is enabled. A state outside -1 to 3
                // matches no branch, so that button keeps its layout text and background.
                list.get(j).setText("" + levelNumber);
                list.get(j).setBackgroundResource(R.drawable.circle);
                list.get(j).setEnabled(true);
            }

        }
        // A listener is attached to all thirteen buttons whatever their state. Each handler writes
        // its level number as a literal string, not the loop's levelNumber. So renumbering this
        // page means editing these thirteen literals as well as the loop start.
        txt_onee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // FLAG_ACTIVITY_NEW_TASK is added to every launch from this page, and the new
                // activity learns which puzzle to load only from the string extra below.
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The extra is put as a String, not an int, so the receiving activity must read it
                // as a string.
                intent.putExtra("question_level", "195");
                startActivity(intent);
                // The host activity is finished right after the launch, so pressing Back in
                // FourPicActivity does not return to this picker.
                getActivity().finish();
                // The sound is requested after finish(), still passing getActivity() as the
                // context; finish() only schedules the teardown, so the activity is still attached
                // at this point.
                App.play_click("click", getActivity());
            }
        });

        txt_twoo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Same launch sequence as the first handler; only the level literal differs.
                intent.putExtra("question_level", "196");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_threee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "197");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_fourr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "198");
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
                intent.putExtra("question_level", "199");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_sixx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Same launch sequence; only the literal sent as "question_level" changes from
                // handler to handler.
                intent.putExtra("question_level", "200");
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
                intent.putExtra("question_level", "201");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_eightt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "202");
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
                intent.putExtra("question_level", "203");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_tenn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "204");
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
                intent.putExtra("question_level", "205");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_twell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "206");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_thirtenn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Last handler of the page; its literal is the highest level number sent from this
                // fragment.
                intent.putExtra("question_level", "207");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        // The same inflated root is returned, with the states, fonts and listeners already
        // applied.
        return view;
    }

    /**
     * The framework recreates fragments through the no-argument constructor, so the text is stored
     * in the arguments Bundle under "msg"; setArguments keeps it with the fragment when it is
     * recreated.
     */
    public static Sixteenth_Fragment newInstance(String text) {

        Sixteenth_Fragment f = new Sixteenth_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Recurses depth-first: a ViewGroup passes each child back into this method, and a TextView,
     * including subclasses such as Button, gets the font and the fontcolor resource. Views of any
     * other type are left alone. Each call has its own try, so an exception in one child is
     * swallowed there and the parent goes on to the next sibling.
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
                // A new Typeface is loaded from the asset for every TextView visited, so a large
                // tree loads the file many times; if the asset cannot be read, the exception is
                // swallowed and that view keeps its old font and color.
                Typeface font = Typeface.createFromAsset(context.getAssets(), "Brandon_med.otf");
                ((TextView) v).setTypeface(font);
                ((TextView) v).setTextColor(getResources().getColor(R.color.fontcolor));
            }
        } catch (Exception e) {
        }
    }

}
