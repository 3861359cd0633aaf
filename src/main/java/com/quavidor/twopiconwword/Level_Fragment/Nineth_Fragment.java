/*
 * Builds a level-select page for thirteen levels, labelled 105 to 117, from the frag_second
 * layout. It restyles every TextView in the layout, then reads a JSON map of per-level values
 * stored under the "level" preference and parses it with Gson. Each tile and its matching star get
 * a background chosen by that level's stored value. Each tile's click starts FourPicActivity with
 * a fixed level string and finishes the hosting activity. Tiles and stars sit in two parallel
 * lists, so index i in both always refers to the same level.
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

public class Nineth_Fragment extends Fragment {
    /**
     * Factory that stores the given text in the fragment arguments under the key "msg";
     * onCreateView does not read it back.
     */
    public static Nineth_Fragment newInstance(String text) {
        Nineth_Fragment f = new Nineth_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false for attachToParent leaves attaching to the fragment machinery, which adds
        // the returned view to the container itself.
        View v = inflater.inflate(R.layout.frag_second, container, false);
        DisplayMetrics metrics = new DisplayMetrics();
        // Fills metrics from the default display of the host activity, so the activity must
        // already be attached when the view is created.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        RelativeLayout mainlayout = v.findViewById(R.id.main);
        // Both mainlayout and main are looked up by R.id.main, so the font pass runs over the same
        // tree twice with the same result.
        overrideFonts(getActivity(), mainlayout);
        final TextView txt_onee = v.findViewById(R.id.txt_onee);
        final TextView txt_twoo = v.findViewById(R.id.txt_twoo);
        final TextView txt_threee = v.findViewById(R.id.txt_threee);
        final TextView txt_fourr = v.findViewById(R.id.txt_fourr);
        final TextView txt_fivee = v.findViewById(R.id.txt_fivee);
        final TextView txt_sixx = v.findViewById(R.id.txt_sixx);
        final TextView txt_sevenn = v.findViewById(R.id.txt_sevenn);
        final TextView txt_eightt = v.findViewById(R.id.txt_eightt);
        final TextView txt_ninee = v.findViewById(R.id.txt_ninee);
        final TextView txt_tenn = v.findViewById(R.id.txt_tenn);
        final TextView txt_elevenn = v.findViewById(R.id.txt_elevenn);
        final TextView txt_twell = v.findViewById(R.id.txt_twell);
        final TextView txt_thirtenn = v.findViewById(R.id.txt_thirtenn);
        final TextView sweep_left = v.findViewById(R.id.swip_left);
        sweep_left.setText(R.string.swip_left);

        RelativeLayout main = v.findViewById(R.id.main);
        overrideFonts(getActivity(), main);
        TextView star_one = v.findViewById(R.id.star_one);
        TextView star_two = v.findViewById(R.id.star_two);
        TextView star_three = v.findViewById(R.id.star_three);
        TextView star_four = v.findViewById(R.id.star_four);
        TextView star_five = v.findViewById(R.id.star_five);
        TextView star_six = v.findViewById(R.id.star_six);
        TextView star_seven = v.findViewById(R.id.star_seven);
        TextView star_eight = v.findViewById(R.id.star_eight);
        TextView star_nine = v.findViewById(R.id.star_nine);
        TextView star_ten = v.findViewById(R.id.star_ten);
        TextView star_eleven = v.findViewById(R.id.star_eleven);
        TextView star_twel = v.findViewById(R.id.star_twel);
        TextView star_thirteen = v.findViewById(R.id.star_thirteen);

        // Insertion order must follow the layout order from star_one to star_thirteen, because the
        // loop below pairs starlist.get(i) with txtlist.get(i) and with level i + 105.
        ArrayList<TextView> starlist = new ArrayList<>();
        starlist.add(star_one);
        starlist.add(star_two);
        starlist.add(star_three);
        starlist.add(star_four);
        starlist.add(star_five);
        starlist.add(star_six);
        starlist.add(star_seven);
        starlist.add(star_eight);
        starlist.add(star_nine);
        starlist.add(star_ten);
        starlist.add(star_eleven);
        starlist.add(star_twel);
        starlist.add(star_thirteen);

        // Same order as starlist: txt_onee is index 0 and shows level 105, and txt_thirtenn is
        // index 12 and shows level 117.
        ArrayList<TextView> txtlist = new ArrayList<>();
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


        HashMap<String, Integer> maindata = new HashMap<>();

        // Logs the raw stored JSON string before it is parsed.
        Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));
        // The anonymous TypeToken subclass keeps the generic type HashMap<String, Integer>, which
        // a plain class literal would lose to erasure, so Gson builds Integer values rather than
        // its default number type.
        java.lang.reflect.Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        maindata = new Gson().fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);
        // Stored level state: 1..3 = solved, 0 = locked, -1 = open
        for (int i = 0; i < 13; i++) {
            // Offsets the zero-based index into this page's range, so the loop covers levels 105
            // through 117.
            int levelNumber = i + 105;
            int point = 0;
            // Every key from "level105" to "level117" must be present, because a missing key makes
            // get return null and toString then throws. For example, i = 0 gives levelNumber 105
            // and key "level105", and i = 12 gives levelNumber 117.
            point = Integer.parseInt(maindata.get("level" + levelNumber).toString());
            // Values 3, 2 and 1 all lead to the same look: a "right" star, the number on the tile,
            // and an enabled tile. For example, {"level107": 2} makes index 2 show 107 with a
            // right star. A value outside -1..3 matches no branch, so that tile keeps its inflated
            // look and gets no number.
            if (point == 3) {
                starlist.get(i).setBackgroundResource(R.drawable.right);
                txtlist.get(i).setText("" + levelNumber);
                txtlist.get(i).setEnabled(true);
            } else if (point == 2) {
                starlist.get(i).setBackgroundResource(R.drawable.right);
                txtlist.get(i).setText("" + levelNumber);
                txtlist.get(i).setEnabled(true);

            } else if (point == 1) {
                starlist.get(i).setBackgroundResource(R.drawable.right);
                txtlist.get(i).setText("" + levelNumber);
                txtlist.get(i).setEnabled(true);
            } else if (point == 0) {
                // For a locked level the lock drawable goes on the tile itself, not on the star,
                // and setEnabled is not called, so whether the tile reacts is left to the layout.
                txtlist.get(i).setBackgroundResource(R.drawable.lock);
                txtlist.get(i).setText("" + levelNumber);
                // Writes the list size to standard output; with thirteen tiles it prints 13 each
                // time a locked level is seen.
                System.out.print("=====----->1 " + txtlist.size());
            } else if (point == -1) {
                // An open level shows its number on a circle background and is enabled, while its
                // star keeps the layout's default background.
                txtlist.get(i).setText("" + levelNumber);
                txtlist.get(i).setBackgroundResource(R.drawable.circle);
                txtlist.get(i).setEnabled(true);
            }

        }

        // Every listener repeats one pattern with a fixed level string. It starts FourPicActivity
        // in a new task, finishes the host activity so this page is not left behind, and then
        // plays the click sound through App.
        txt_onee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent bb = new Intent(getActivity(), FourPicActivity.class);
                bb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The string sent here is one below the number shown on the tile: txt_onee shows
                // 105 and sends "104".
                bb.putExtra("question_level", "104");
                startActivity(bb);
                // Finishing after startActivity lets the new screen open before the level list
                // closes; the click sound is then requested with the same activity reference.
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        // Tile two shows 106 and sends "105", which continues the offset of one used by every
        // tile.
        txt_twoo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent bb = new Intent(getActivity(), FourPicActivity.class);
                bb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                bb.putExtra("question_level", "105");
                startActivity(bb);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_threee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent bb = new Intent(getActivity(), FourPicActivity.class);
                bb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                bb.putExtra("question_level", "106");
                startActivity(bb);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_fourr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent bb = new Intent(getActivity(), FourPicActivity.class);
                bb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                bb.putExtra("question_level", "107");
                startActivity(bb);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_fivee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent bb = new Intent(getActivity(), FourPicActivity.class);
                bb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                bb.putExtra("question_level", "108");
                startActivity(bb);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt_sixx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent bb = new Intent(getActivity(), FourPicActivity.class);
                bb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                bb.putExtra("question_level", "109");
                startActivity(bb);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_sevenn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent bb = new Intent(getActivity(), FourPicActivity.class);
                bb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                bb.putExtra("question_level", "110");
                startActivity(bb);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_eightt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent bb = new Intent(getActivity(), FourPicActivity.class);
                bb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                bb.putExtra("question_level", "111");
                startActivity(bb);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_ninee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent bb = new Intent(getActivity(), FourPicActivity.class);
                bb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                bb.putExtra("question_level", "112");
                startActivity(bb);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_tenn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent bb = new Intent(getActivity(), FourPicActivity.class);
                bb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                bb.putExtra("question_level", "113");
                startActivity(bb);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_elevenn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent bb = new Intent(getActivity(), FourPicActivity.class);
                bb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                bb.putExtra("question_level", "114");
                startActivity(bb);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_twell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent bb = new Intent(getActivity(), FourPicActivity.class);
                bb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                bb.putExtra("question_level", "115");
                startActivity(bb);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_thirtenn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent bb = new Intent(getActivity(), FourPicActivity.class);
                bb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The last tile shows 117 and sends "116", so the strings sent on this page run
                // from "104" to "116".
                bb.putExtra("question_level", "116");
                startActivity(bb);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        return v;
    }

    /**
     * Only calls through to the superclass. The tiles are not refreshed here, so stored values
     * that change while the page is kept alive show up only when the view is created again.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Walks the view tree depth-first: for a ViewGroup it recurses into each child, and for a
     * TextView it sets the Brandon_med.otf asset font and the fontcolor resource. Views of any
     * other type are left unchanged.
     */
    private void overrideFonts(final Context context, final View v) {
        // Each recursive call has its own try, so an exception thrown while styling one child is
        // caught in that child's call, and the parent's loop carries on with the remaining
        // children.
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                // The child count is read again on every pass, and it stays the same because this
                // walk only changes typeface and text color.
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
