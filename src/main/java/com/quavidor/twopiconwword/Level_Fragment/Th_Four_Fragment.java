/*
 * Builds a level-select page for thirteen levels, numbered 430 to 442, from progress saved as
 * JSON. onCreateView inflates the layout and restyles its text through overrideFonts. It then
 * reads the map stored under "level" via LoginPreferenceManager and uses each level's count to
 * pick a star, lock or circle background for that slot. Each label gets a click listener that
 * opens FourPicActivity with a "question_level" string extra and then finishes the host activity.
 * newInstance builds the fragment with a "msg" argument that nothing in this class reads back.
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

public class Th_Four_Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself; attaching here as well would add it twice.
        View v = inflater.inflate(R.layout.frag_second, container, false);
        int width;
        int height;
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        height = metrics.heightPixels;
        width = metrics.widthPixels;

        // overrideFonts walks the whole tree under this layout, so every TextView below it,
        // including the labels and stars found next, gets the asset font and the fontcolor color.
        RelativeLayout mainlayout =v.findViewById(R.id.main);
        overrideFonts(getActivity(),mainlayout);
        TextView txt_first =v.findViewById(R.id.txt_onee);
        TextView txt_Two =v.findViewById(R.id.txt_twoo);
        TextView txt_three =v.findViewById(R.id.txt_threee);
        TextView txt_four =v.findViewById(R.id.txt_fourr);
        TextView txt_five =v.findViewById(R.id.txt_fivee);
        TextView txt_six =v.findViewById(R.id.txt_sixx);
        TextView txt_seven =v.findViewById(R.id.txt_sevenn);
        TextView txt_eight =v.findViewById(R.id.txt_eightt);
        TextView txt_nine =v.findViewById(R.id.txt_ninee);
        TextView txt_ten =v.findViewById(R.id.txt_tenn);
        TextView txt_eleven =v.findViewById(R.id.txt_elevenn);
        TextView txt_twel =v.findViewById(R.id.txt_twell);
        TextView txt_thirtee =v.findViewById(R.id.txt_thirtenn);
        TextView txt_swip_left =v.findViewById(R.id.swip_left);
        txt_swip_left.setText(R.string.swip_left);

        RelativeLayout mainlayoutt =v.findViewById(R.id.main);
        overrideFonts(getActivity(),mainlayoutt);

        TextView star_one =v.findViewById(R.id.star_one);
        TextView star_two =v.findViewById(R.id.star_two);
        TextView star_three =v.findViewById(R.id.star_three);
        TextView star_four =v.findViewById(R.id.star_four);
        TextView star_five =v.findViewById(R.id.star_five);
        TextView star_six =v.findViewById(R.id.star_six);
        TextView star_seven =v.findViewById(R.id.star_seven);
        TextView star_eight =v.findViewById(R.id.star_eight);
        TextView star_nine =v.findViewById(R.id.star_nine);
        TextView star_ten =v.findViewById(R.id.star_ten);
        TextView star_eleven =v.findViewById(R.id.star_eleven);
        TextView star_twel =v.findViewById(R.id.star_twel);
        TextView star_thirteen =v.findViewById(R.id.star_thirteen);

        // The star list and the label list are filled in the same order, so index i in both refers
        // to the same slot, and that slot shows level i+430.
        ArrayList<TextView> star_list = new ArrayList<>();
        star_list.add(star_one);
        star_list.add(star_two);
        star_list.add(star_three);
        star_list.add(star_four);
        star_list.add(star_five);
        star_list.add(star_six);
        star_list.add(star_seven);
        star_list.add(star_eight);
        star_list.add(star_nine);
        star_list.add(star_ten);
        star_list.add(star_eleven);
        star_list.add(star_twel);
        star_list.add(star_thirteen);

        ArrayList<TextView> lable_list = new ArrayList<>();

        lable_list.add(txt_first);
        lable_list.add(txt_Two);
        lable_list.add(txt_three);
        lable_list.add(txt_four);
        lable_list.add(txt_five);
        lable_list.add(txt_six);
        lable_list.add(txt_seven);
        lable_list.add(txt_eight);
        lable_list.add(txt_nine);
        lable_list.add(txt_ten);
        lable_list.add(txt_eleven);
        lable_list.add(txt_twel);
        lable_list.add(txt_thirtee);

        // This empty map is only a placeholder: the Gson result on the next assignment replaces
        // it.
        HashMap<String, Integer> getlevel = new HashMap<>();

        // Logs the raw JSON string read from preferences, which is the same string parsed below.
        Log.e("",LoginPreferenceManager.GetStringData(getActivity(),"level"));

        // The anonymous TypeToken subclass keeps the generic type HashMap<String, Integer>, so
        // Gson builds Integer values rather than its default number type for untyped maps.
        Type type = new TypeToken<HashMap<String, Integer>>(){}.getType();
        getlevel = new Gson().fromJson(LoginPreferenceManager.GetStringData(getActivity(),"level"), type);

        // Thirteen slots: i = 0 gives level 430 and i = 12 gives level 442. The stored map must
        // hold an integer under every key from "level430" to "level442" for the lookup below to
        // find a value.
        for (int i=0;i<13;i++)
        {
            int level = i+430;

            // The key is "level" followed by the number, e.g. "level435" for i = 5. The Integer
            // goes through toString and back through parseInt, so the result is the stored value
            // unchanged.
            int level_count  = Integer.parseInt((getlevel.get("level"+level)).toString());

            // Counts 3, 2 and 1 all take the same path: a "right" background on the star, the
            // level number as the label text, and the label enabled.
            if (level_count==3)
            {
                star_list.get(i).setBackgroundResource(R.drawable.right);
                lable_list.get(i).setText(level+"");
                lable_list.get(i).setEnabled(true);
            }
            else if (level_count==2)
            {
                star_list.get(i).setBackgroundResource(R.drawable.right);
                lable_list.get(i).setText(level+"");
                lable_list.get(i).setEnabled(true);
            }
            else if (level_count==1)
            {
                star_list.get(i).setBackgroundResource(R.drawable.right);
                lable_list.get(i).setText(level+"");
                lable_list.get(i).setEnabled(true);
            }
            else if (level_count==0)
            {
                lable_list.get(i).setBackgroundResource(R.drawable.lock);
                lable_list.get(i).setText(level+"");
                System.out.print("=====----->1 "+lable_list.size());
            }
            else if (level_count==-1)
            {
                lable_list.get(i).setText(level+"");
                lable_list.get(i).setBackgroundResource(R.drawable.circle);
                lable_list.get(i).setEnabled(true);
            }

        }

        // Every listener follows the same order. It builds an intent with FLAG_ACTIVITY_NEW_TASK,
        // puts the level as a String extra, starts the activity, finishes the host so Back does
        // not return here, and then plays the click sound. The sound can still use getActivity()
        // because finish() only schedules the close. This first label shows 430 and sends "429".
        txt_first.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                Intent mainIntent = new Intent(getActivity(), FourPicActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainIntent.putExtra("question_level","429");
                startActivity(mainIntent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });

        // The extra is again one below the label: the second label shows 431 and sends "430".
        txt_Two.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {

                Intent mainIntent = new Intent(getActivity(), FourPicActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainIntent.putExtra("question_level","430");
                startActivity(mainIntent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt_three.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                Intent mainIntent = new Intent(getActivity(), FourPicActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainIntent.putExtra("question_level","431");
                startActivity(mainIntent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });

        // The fourth label shows 433 and passes "432" as question_level.
        txt_four.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                Intent mainIntent = new Intent(getActivity(), FourPicActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainIntent.putExtra("question_level","432");
                startActivity(mainIntent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });

        txt_five.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                Intent mainIntent = new Intent(getActivity(), FourPicActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainIntent.putExtra("question_level","433");
                startActivity(mainIntent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });

        txt_six.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                Intent mainIntent = new Intent(getActivity(), FourPicActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainIntent.putExtra("question_level","434");
                startActivity(mainIntent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });

        // The seventh label shows 436 and passes "435".
        txt_seven.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                Intent mainIntent = new Intent(getActivity(), FourPicActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainIntent.putExtra("question_level","435");
                startActivity(mainIntent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt_eight.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                Intent mainIntent = new Intent(getActivity(), FourPicActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainIntent.putExtra("question_level","436");
                startActivity(mainIntent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt_nine.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                Intent mainIntent = new Intent(getActivity(), FourPicActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainIntent.putExtra("question_level","437");
                startActivity(mainIntent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        // The tenth label shows 439 and passes "438".
        txt_ten.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                Intent mainIntent = new Intent(getActivity(), FourPicActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainIntent.putExtra("question_level","438");
                startActivity(mainIntent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt_eleven.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                Intent mainIntent = new Intent(getActivity(), FourPicActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainIntent.putExtra("question_level","439");
                startActivity(mainIntent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt_twel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                Intent mainIntent = new Intent(getActivity(), FourPicActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainIntent.putExtra("question_level","440");
                startActivity(mainIntent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        // The last label shows 442 and sends "441", the highest level this page opens.
        txt_thirtee.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                Intent mainIntent = new Intent(getActivity(), FourPicActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainIntent.putExtra("question_level","441");
                startActivity(mainIntent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });

        // The view is returned with its listeners attached; each listener starts a new activity
        // only when it fires.
        return  v;

    }

    /**
     * The text is stored under "msg" in the arguments Bundle. Arguments set before the fragment is
     * attached are kept and restored when the system recreates it, unlike constructor parameters.
     */
    public static Th_Four_Fragment newInstance(String text) {

        Th_Four_Fragment f = new Th_Four_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }

    /**
     * Only calls the superclass; no state is refreshed here, so star and lock backgrounds reflect
     * progress only as it was read in onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();

    }
    /**
     * Depth-first walk: a ViewGroup recurses into each child in index order, and a TextView (or
     * any subclass, such as Button) gets the Brandon_med.otf typeface and the fontcolor color. The
     * typeface is loaded again from assets for every TextView reached. Each recursive call has its
     * own try, so an exception on one view is caught at that level and the loop in the parent
     * still goes on to the remaining siblings.
     */
    private  void overrideFonts(final Context context, final View v) {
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
