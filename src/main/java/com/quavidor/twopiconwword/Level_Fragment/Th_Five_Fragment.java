/*
 * Shows a page of thirteen level buttons, each paired with a star view, and styles them from saved
 * progress. onCreateView inflates frag_second and applies a custom font and color to every text
 * view. It then reads the "level" preference string, which Gson parses as a JSON object mapping
 * keys like "level443" to integer states. Each state sets the background and enabled flag of one
 * button and its star. Tapping a button launches FourPicActivity with a fixed question_level
 * string and finishes the host activity.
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

public class Th_Five_Fragment extends Fragment {
    /**
     * Factory that attaches text as the "msg" argument through setArguments, so the framework
     * keeps the value when it recreates the fragment.
     */
    public static Th_Five_Fragment newInstance(String text) {
        Th_Five_Fragment f = new Th_Five_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // container itself.
        View v = inflater.inflate(R.layout.frag_second, container, false);
        DisplayMetrics dis = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dis);
        int height = dis.heightPixels;
        int width = dis.widthPixels;

        RelativeLayout main = v.findViewById(R.id.main);
        // Sets the Brandon_med.otf typeface and fontcolor on every TextView under the root layout
        // before the level and star views are styled one by one, so the per-level backgrounds set
        // later are not touched by this pass.
        overrideFonts(getActivity(),main);

        // Thirteen level buttons; their order must match levelsTextList below, because list index
        // i is tied to level 443 + i in the progress loop.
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
        final TextView txt_thirtenn = v.findViewById(R.id.txt_thirtenn);

        final TextView swipeHint=v.findViewById(R.id.swip_left);
        swipeHint.setText(R.string.swip_left);

        RelativeLayout main1 = v.findViewById(R.id.main);
        overrideFonts(getActivity(), main1);


        // Star views, one per level button, kept in the same order as the buttons so index i in
        // both lists refers to the same level.
        final TextView str_one = v.findViewById(R.id.star_one);
        final TextView str_two = v.findViewById(R.id.star_two);
        final TextView str_three = v.findViewById(R.id.star_three);
        final TextView str_four = v.findViewById(R.id.star_four);
        final TextView str_five = v.findViewById(R.id.star_five);
        final TextView str_six = v.findViewById(R.id.star_six);
        final TextView str_seven = v.findViewById(R.id.star_seven);
        final TextView str_eight = v.findViewById(R.id.star_eight);
        final TextView str_nine = v.findViewById(R.id.star_nine);
        final TextView str_ten = v.findViewById(R.id.star_ten);
        final TextView str_eleven = v.findViewById(R.id.star_eleven);
        final TextView str_twel = v.findViewById(R.id.star_twel);
        final TextView str_thirteen = v.findViewById(R.id.star_thirteen);


        // The two parallel lists let the progress loop reach the nth star and the nth button by
        // one index instead of naming each view in thirteen separate branches.
        final ArrayList<TextView> starsTextList = new ArrayList<TextView>();
        starsTextList.add(str_one);
        starsTextList.add(str_two);
        starsTextList.add(str_three);
        starsTextList.add(str_four);
        starsTextList.add(str_five);
        starsTextList.add(str_six);
        starsTextList.add(str_seven);
        starsTextList.add(str_eight);
        starsTextList.add(str_nine);
        starsTextList.add(str_ten);
        starsTextList.add(str_eleven);
        starsTextList.add(str_twel);
        starsTextList.add(str_thirteen);

        ArrayList<TextView> levelsTextList = new ArrayList<TextView>();
        levelsTextList.add(txt_one);
        levelsTextList.add(txt_two);
        levelsTextList.add(txt_three);
        levelsTextList.add(txt_four);
        levelsTextList.add(txt_five);
        levelsTextList.add(txt_six);
        levelsTextList.add(txt_seven);
        levelsTextList.add(txt_eight);
        levelsTextList.add(txt_nine);
        levelsTextList.add(txt_ten);
        levelsTextList.add(txt_eleven);
        levelsTextList.add(txt_twel);
        levelsTextList.add(txt_thirtenn);



        HashMap<String, Integer> myHashMap = new HashMap<String, Integer>();

        Log.e("",LoginPreferenceManager.GetStringData(getActivity(),"level"));

        // An anonymous TypeToken subclass keeps the generic type HashMap<String, Integer> at
        // runtime, which Gson needs in order to build a map whose values are Integer rather than
        // its default number type.
        Type mapType = new TypeToken<HashMap<String, Integer>>() {}.getType();

        // The stored string must be a JSON object holding the keys level443 through level455,
        // since the loop below reads each of them; the map declared above is replaced by this
        // parse result.
        myHashMap = new Gson().fromJson(LoginPreferenceManager.GetStringData(getActivity(),"level"), mapType);

        // Apply each level's saved state to its number and star views
        for (int level_tag = 0; level_tag < 13; level_tag++) {

            // level_tag 0 gives level 443 and level_tag 12 gives 455; the same number forms the
            // map key suffix and the text shown on the button.
            int level=443+level_tag;

            // For level 443 the key is "level443". If the key is absent, get returns null and
            // toString on it throws, so every one of the thirteen keys must be present before this
            // page is created.
            int re = Integer.parseInt(myHashMap.get("level" + level).toString());
            // States 3, 2 and 1 produce the same result: the star gets the right drawable, and the
            // button shows its number and is enabled. The branches do not differ by state value.
            if (re == 3) {
                starsTextList.get(level_tag).setBackgroundResource(R.drawable.right);
                levelsTextList.get(level_tag).setText(""+level);
                levelsTextList.get(level_tag).setEnabled(true);
            } else if (re == 2) {
                starsTextList.get(level_tag).setBackgroundResource(R.drawable.right);
                levelsTextList.get(level_tag).setText(""+level);
                levelsTextList.get(level_tag).setEnabled(true);
            }else if (re == 1) {
                starsTextList.get(level_tag).setBackgroundResource(R.drawable.right);
                levelsTextList.get(level_tag).setText(""+level);
                levelsTextList.get(level_tag).setEnabled(true);
            }else if (re == 0) {
                // State 0 puts the lock drawable on the button itself and leaves the star as
                // inflated. setEnabled is not called here, so the button keeps whatever enabled
                // state the layout gives it.
                levelsTextList.get(level_tag).setBackgroundResource(R.drawable.lock);
                levelsTextList.get(level_tag).setText(""+level);

                System.out.print("=====----->1 " + levelsTextList.size());
            }else if (re == -1) {

                // State -1 shows the number on the circle drawable and enables the button, with no
                // star background. Any value outside -1 to 3 matches no branch and leaves both
                // views as inflated.
                levelsTextList.get(level_tag).setText(""+level);

                levelsTextList.get(level_tag).setBackgroundResource(R.drawable.circle);
                levelsTextList.get(level_tag).setEnabled(true);
            }
        }

        // Each listener sends a hard-coded question_level string. The first button sends "442" and
        // each later one sends one more, up to "454" for the thirteenth. The steps run in order:
        // add FLAG_ACTIVITY_NEW_TASK, start FourPicActivity, finish the host activity, then play
        // the click sound.
        txt_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Th_Five_Fragment.this.getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level","442");
                startActivity(i);
                // Finishing the host activity after startActivity removes the level picker, so it
                // is not left underneath the game screen.
                Th_Five_Fragment.this.getActivity().finish();
                App.play_click("click",getActivity());
            }
        });

        // Same sequence as the first handler with "443". Only the extra value differs between
        // these thirteen handlers, so any change to the launch steps must be repeated in all of
        // them.
        txt_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Th_Five_Fragment.this.getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level","443");
                startActivity(i);
                Th_Five_Fragment.this.getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Th_Five_Fragment.this.getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level","444");
                startActivity(i);
                Th_Five_Fragment.this.getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Th_Five_Fragment.this.getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level","445");
                startActivity(i);
                Th_Five_Fragment.this.getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Th_Five_Fragment.this.getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level","446");
                startActivity(i);
                Th_Five_Fragment.this.getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Th_Five_Fragment.this.getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level","447");
                startActivity(i);
                Th_Five_Fragment.this.getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Th_Five_Fragment.this.getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level","448");
                startActivity(i);
                Th_Five_Fragment.this.getActivity().finish();
                App.play_click("click", getActivity());
            }
        });


        txt_eight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Th_Five_Fragment.this.getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level","449");
                startActivity(i);
                Th_Five_Fragment.this.getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_nine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Th_Five_Fragment.this.getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level","450");
                startActivity(i);
                Th_Five_Fragment.this.getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_ten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Th_Five_Fragment.this.getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level","451");
                startActivity(i);
                Th_Five_Fragment.this.getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_eleven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Th_Five_Fragment.this.getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level","452");
                startActivity(i);
                Th_Five_Fragment.this.getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_twel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Th_Five_Fragment.this.getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level","453");
                startActivity(i);
                Th_Five_Fragment.this.getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        // Last button; its extra "454" is the highest value any handler here sends.
        txt_thirtenn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Th_Five_Fragment.this.getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level","454");
                startActivity(i);
                Th_Five_Fragment.this.getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        // The returned root carries the styled buttons and their click listeners; the fragment
        // manager attaches it to the container.
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Depth-first walk over the view tree. A ViewGroup recurses into each child by index. A
     * TextView, including subclasses such as Button, gets the asset font and fontcolor, and other
     * views are left alone. Typeface.createFromAsset runs once per TextView, so a tree with twenty
     * text views loads the font file twenty times. Each recursive call has its own try, so an
     * exception while styling one child is caught in that call, and the parent's loop goes on to
     * the next sibling.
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
