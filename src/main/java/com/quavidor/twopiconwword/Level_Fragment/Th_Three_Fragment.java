/*
 * Builds one page of a level-selection screen covering thirteen levels, labelled 417 to 429.
 * onCreateView inflates the page layout and restyles every TextView under it with the recursive
 * overrideFonts helper. It then reads the saved progress JSON stored under "level" in
 * LoginPreferenceManager and styles each level button and its star badge from that level's stored
 * value. Each level button gets its own click listener that opens FourPicActivity with a fixed
 * "question_level" string and finishes the host activity. newInstance is the factory that attaches
 * a "msg" argument before the fragment is added.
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
 * Declares no fields, so every view reference and list used by the click handlers is a final local
 * captured from onCreateView.
 */
public class Th_Three_Fragment extends Fragment
{



    /**
     * Wires the whole page in one pass: it finds the views, groups the level and star views into
     * parallel lists, styles them from saved progress, then attaches one listener per level
     * button.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, because the fragment manager adds the
        // returned view itself.
        View v = inflater.inflate(R.layout.frag_second, container, false);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        RelativeLayout layout=v.findViewById(R.id.main);

        // Runs before any label text is set below, and setText leaves the typeface in place, so
        // the numbers written in the loop keep the custom font and colour.
        overrideFonts(getActivity(),layout);
        final TextView level_one = v.findViewById(R.id.txt_onee);
        final TextView level_two = v.findViewById(R.id.txt_twoo);
        final TextView level_three = v.findViewById(R.id.txt_threee);
        final TextView level_four = v.findViewById(R.id.txt_fourr);
        final TextView level_five = v.findViewById(R.id.txt_fivee);
        final TextView level_six = v.findViewById(R.id.txt_sixx);
        final TextView level_seven = v.findViewById(R.id.txt_sevenn);
        final TextView level_eight = v.findViewById(R.id.txt_eightt);
        final TextView level_nine = v.findViewById(R.id.txt_ninee);
        final TextView level_ten = v.findViewById(R.id.txt_tenn);
        final TextView level_eleven = v.findViewById(R.id.txt_elevenn);
        final TextView level_twel = v.findViewById(R.id.txt_twell);
        final TextView level_thirteen = v.findViewById(R.id.txt_thirtenn);


        // The hint label gets its text from a string resource. It also sits under the main layout,
        // so the font pass restyles it too.
        final TextView swiptoleft = v.findViewById(R.id.swip_left);
        swiptoleft.setText(R.string.swip_left);
        // Looks up the same R.id.main view as the earlier lookup, so this second overrideFonts
        // call walks the same tree again.
        RelativeLayout layoutstars=v.findViewById(R.id.main);

        overrideFonts(getActivity(),layoutstars);



        final TextView star_one = v.findViewById(R.id.star_one);
        final TextView star_two = v.findViewById(R.id.star_two);
        final TextView star_three = v.findViewById(R.id.star_three);
        final TextView star_four = v.findViewById(R.id.star_four);
        final TextView star_five = v.findViewById(R.id.star_five);
        final TextView star_six = v.findViewById(R.id.star_six);
        final TextView star_seven = v.findViewById(R.id.star_seven);
        final TextView star_eight = v.findViewById(R.id.star_eight);
        final TextView star_nine = v.findViewById(R.id.star_nine);
        final TextView star_ten = v.findViewById(R.id.star_ten);
        final TextView star_eleven = v.findViewById(R.id.star_eleven);
        final TextView star_twel = v.findViewById(R.id.star_twel);
        final TextView star_thirteen = v.findViewById(R.id.star_thirteen);

        // Star badges are added in the same order as the level buttons below. Index i in both
        // lists must name the same slot, because the loop styles star.get(i) and level.get(i) from
        // one saved value.
        final ArrayList<TextView> star = new ArrayList<>();
        star.add(star_one);
        star.add(star_two);
        star.add(star_three);
        star.add(star_four);
        star.add(star_five);
        star.add(star_six);
        star.add(star_seven);
        star.add(star_eight);
        star.add(star_nine);
        star.add(star_ten);
        star.add(star_eleven);
        star.add(star_twel);
        star.add(star_thirteen);





        // Level buttons in on-screen order. The loop maps position i to level number i+417, so
        // reordering these adds changes which saved entry a button shows.
        final ArrayList<TextView> level = new ArrayList<>();

        level.add(level_one);
        level.add(level_two);
        level.add(level_three);
        level.add(level_four);
        level.add(level_five);
        level.add(level_six);
        level.add(level_seven);
        level.add(level_eight);
        level.add(level_nine);
        level.add(level_ten);
        level.add(level_eleven);
        level.add(level_twel);
        level.add(level_thirteen);



            HashMap<String, Integer> data = new HashMap<>();

            // Logs the raw progress JSON under an empty tag before it is parsed.
            Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));
            // The TypeToken keeps the generic value type, so Gson builds Integer values. Without
            // it Gson would produce Double values, their toString would read "3.0", and parseInt
            // below would reject that.
            final Type MapValueType = new TypeToken<HashMap<String, Integer>>() {
            }.getType();
            // Parses into a raw HashMap. If fromJson yields null, the first get in the loop throws
            // NullPointerException.
            HashMap levelMap = new Gson().fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), MapValueType);

            // Style each level button from its saved state: 1-3 solved, 0 locked, -1 open
            for (int i = 0; i <= 12; i++) {
                // Builds the key from the slot index. For i = 0 the key is "level417", and for i =
                // 12 it is "level429". Every one of these thirteen keys must be present: a missing
                // key makes get return null, and toString then throws.
                int val = Integer.parseInt(levelMap.get("level" + String.valueOf(i+417)).toString());
                // Values 3, 2 and 1 are handled the same way: a check-mark background on the star,
                // the number as label, and an enabled button.
                if (val == 3) {
                    star.get(i).setBackgroundResource(R.drawable.right);
                    level.get(i).setText("" + String.valueOf(i+417));
                    level.get(i).setEnabled(true);
                } else if (val == 2) {
                    star.get(i).setBackgroundResource(R.drawable.right);
                    level.get(i).setText("" + String.valueOf(i+417));
                    level.get(i).setEnabled(true);
                } else if (val == 1) {
                    star.get(i).setBackgroundResource(R.drawable.right);
                    level.get(i).setText("" + String.valueOf(i+417));
                    level.get(i).setEnabled(true);
                } else if (val == 0) {
                    // For 0, only the level button changes, to a lock background. The star is left
                    // as inflated, and setEnabled is not called, so the button keeps whatever
                    // enabled state the layout gives it. A value outside -1 to 3 matches no branch
                    // and leaves both views untouched.
                    level.get(i).setBackgroundResource(R.drawable.lock);
                    level.get(i).setText("" + String.valueOf(i+417));
                    System.out.print("=====----->1 " + level.size());
                } else if (val == -1) {
                    // For -1, the button shows a circle background and is enabled, while its star
                    // stays as inflated.
                    level.get(i).setText("" + String.valueOf(i+417));
                    level.get(i).setBackgroundResource(R.drawable.circle);
                    level.get(i).setEnabled(true);
                }

            }


        // Each of the thirteen listeners follows this pattern and differs only in the fixed extra
        // it sends. The extras run from "416" on the first button to "428" on the thirteenth, one
        // higher per button. FLAG_ACTIVITY_NEW_TASK is added, and the host activity is finished,
        // so Back does not return to this screen.
        level_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "416");
                startActivity(i);
                getActivity().finish();
                // Plays the click sound after finish() is requested. finish only schedules
                // destruction, so getActivity() still returns the host at this point.
                App.play_click("click", getActivity());
            }
        });
        level_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "417");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        level_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "418");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        level_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "419");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        level_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "420");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        level_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "421");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        level_seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "422");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        level_eight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "423");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        level_nine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "424");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        level_ten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "425");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        level_eleven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "426");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        level_twel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "427");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        // The last button sends "428". Adding a fourteenth level needs a new view, new entries in
        // both lists, a larger loop bound and a new listener.
        level_thirteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "428");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });






        // The fragment manager attaches this view; nothing here keeps a reference to it.
        return v;
    }

    /**
     * Factory used in place of a constructor with arguments, so the text travels in the arguments
     * Bundle rather than in a field.
     */
    public static Th_Three_Fragment newInstance(String text) {

        Th_Three_Fragment f = new Th_Three_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        // Arguments must be set before the fragment is attached. The framework keeps them and
        // hands them back when it recreates the fragment.
        f.setArguments(b);

        return f;
    }



    /**
     * Only delegates to the superclass; nothing is refreshed when the page returns to the
     * foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Walks the view tree depth first and gives each TextView the bundled font asset and the
     * fontcolor colour. Button and other TextView subclasses are included.
     */
    private void overrideFonts(final Context context, final View v) {
        // Every recursive call has its own try, so an exception on one child is swallowed in that
        // child's call and its siblings are still styled. A missing font asset, for example,
        // throws from createFromAsset and is ignored silently.
        try {
            // Containers are checked first and only recursed into; a TextView is never a
            // ViewGroup, so the two branches cannot both apply.
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    // Recurses into each child in index order. A new Typeface is loaded from
                    // assets for every TextView reached.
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
