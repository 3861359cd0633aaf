/*
 * Builds a level-selection page for thirteen levels: it inflates frag_second, gives every TextView
 * in it a font from assets and one text color, and pairs thirteen level labels with thirteen star
 * views by position. It reads a JSON map from the "level" preference through
 * LoginPreferenceManager and parses it with Gson into level-name-to-integer entries. Each entry
 * picks its label's text, background and enabled state, and may set a star drawable. Each label
 * then gets its own click listener, which opens FourPicActivity with a fixed "question_level"
 * string extra, finishes the host activity and plays a click sound through App.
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
 * Holds no fields, so all views, lists and listeners are built again inside onCreateView each time
 * the view is inflated.
 */
public class T_One_Fragment extends Fragment {

    /**
     * Inflates with attachToRoot false because the fragment manager adds the returned view to
     * container itself; getActivity() is used throughout and must be non-null while this runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_second, container, false);
        // getMetrics fills the passed object in place with the display size in pixels instead of
        // returning a new one.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int h = metrics.heightPixels;
        int w = metrics.widthPixels;
        // The font pass walks the whole tree under R.id.main, so the level and star TextViews get
        // their typeface and color before their text and backgrounds are set below.
        RelativeLayout main=view.findViewById(R.id.main);
        overrideFonts(getActivity(),main);

        TextView txtOnee = view.findViewById(R.id.txt_onee);
        TextView txtTwoo = view.findViewById(R.id.txt_twoo);
        TextView txtThreee = view.findViewById(R.id.txt_threee);
        TextView txtFourr = view.findViewById(R.id.txt_fourr);

        TextView txtFivee = view.findViewById(R.id.txt_fivee);
        TextView txtSixx = view.findViewById(R.id.txt_sixx);
        TextView txtSevenn = view.findViewById(R.id.txt_sevenn);
        TextView txtEightt = view.findViewById(R.id.txt_eightt);

        TextView txtNinee = view.findViewById(R.id.txt_ninee);
        TextView txtTenn = view.findViewById(R.id.txt_tenn);
        TextView txtElevenn = view.findViewById(R.id.txt_elevenn);
        TextView txtTwell = view.findViewById(R.id.txt_twell);
        TextView txtThirtenn = view.findViewById(R.id.txt_thirtenn);

        // The hint text comes from a string resource, so it follows the device locale.
        TextView txt_swip_left = view.findViewById(R.id.swip_left);
        txt_swip_left.setText(R.string.swip_left);

        // mainn resolves the same id as main, so this second pass sets the same typeface and color
        // on the same views again.
        RelativeLayout mainn=view.findViewById(R.id.main);
        overrideFonts(getActivity(),mainn);

        TextView star_one = view.findViewById(R.id.star_one);
        TextView star_two = view.findViewById(R.id.star_two);
        TextView star_three = view.findViewById(R.id.star_three);
        TextView star_four = view.findViewById(R.id.star_four);

        TextView star_five= view.findViewById(R.id.star_five);
        TextView star_six = view.findViewById(R.id.star_six);
        TextView star_seven = view.findViewById(R.id.star_seven);
        TextView star_eight = view.findViewById(R.id.star_eight);

        TextView star_nine = view.findViewById(R.id.star_nine);
        // This holds R.id.star_ten and fills the tenth star slot.
        TextView star_ten = view.findViewById(R.id.star_ten);
        TextView star_eleven = view.findViewById(R.id.star_eleven);
        TextView star_twel = view.findViewById(R.id.star_twel);
        TextView star_thirteen = view.findViewById(R.id.star_thirteen);

        // Insertion order matters: star_list.get(i) must be the star for level_list.get(i),
        // because the loop below indexes both lists with the same i, and a swapped add would mark
        // the wrong star.
        final ArrayList<TextView> star_list = new ArrayList<>();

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

        final ArrayList<TextView> level_list = new ArrayList<>();

        level_list.add(txtOnee);
        level_list.add(txtTwoo);
        level_list.add(txtThreee);
        level_list.add(txtFourr);

        level_list.add(txtFivee);
        level_list.add(txtSixx);
        level_list.add(txtSevenn);
        level_list.add(txtEightt);

        level_list.add(txtNinee);
        level_list.add(txtTenn);
        level_list.add(txtElevenn);
        level_list.add(txtTwell);
        level_list.add(txtThirtenn);

        // This empty map is replaced by the Gson result, so the loop reads only what was parsed
        // from the preference.
        HashMap<String, Integer> levelPairs = new HashMap<String, Integer>();
        // Logs the raw stored JSON at error level with an empty tag before it is parsed.
        Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));
        // The anonymous TypeToken subclass keeps the generic type HashMap<String, Integer>, which
        // HashMap.class cannot express after erasure, so Gson builds Integer values.
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        // The preference must hold a JSON object whose keys include level261 through level273 with
        // integer values, for example {"level261":3,"level262":-1}.
        levelPairs = new Gson().fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);

        // Stored value per level: 1..3 solved, 0 locked, -1 current
        for (int i = 0; i < 13; i++) {
            // Displayed numbers and preference keys share levelNumber, from 261 at index 0 to 273
            // at index 12; for example, i = 4 shows "265" and reads "level265".
            int levelNumber = 261+i;
            // get returns an Integer, which toString and parseInt turn back into an int; a missing
            // key gives null, and calling toString on it throws NullPointerException, so all
            // thirteen keys must be present.
            int lk = Integer.parseInt(levelPairs.get("level" + levelNumber).toString());
           // Values 3, 2 and 1 are handled the same way: number text, the same right drawable on
           // the star, and the label enabled; only the statement order differs.
           if (lk == 3) {
                level_list.get(i).setText("" + levelNumber);
                star_list.get(i).setBackgroundResource(R.drawable.right);
                level_list.get(i).setEnabled(true);
            } else if (lk == 2) {
                star_list.get(i).setBackgroundResource(R.drawable.right);
               level_list.get(i).setText("" + levelNumber);
                level_list.get(i).setEnabled(true);
            } else if (lk == 1) {
                star_list.get(i).setBackgroundResource(R.drawable.right);
                level_list.get(i).setText("" + levelNumber);
                level_list.get(i).setEnabled(true);
            } else if(lk==0) {
               level_list.get(i).setBackgroundResource(R.drawable.lock);
                level_list.get(i).setText("" + levelNumber);
                System.out.print("=====----->1 "+level_list.size());
            }else if(lk==-1){
                level_list.get(i).setText("" + levelNumber);
                level_list.get(i).setBackgroundResource(R.drawable.circle);
                level_list.get(i).setEnabled(true);
            }
        }

       // Each listener hard-codes its own level string: this one sends "260" for the view the loop
       // labels 261. Each later listener sends one more, ending at "272" for the label 273. The
       // order is start the activity, finish this host so Back no longer shows it, then play the
       // click through the finishing activity.
       txtOnee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent gotrion = new Intent(getActivity(), FourPicActivity.class);
                gotrion.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                gotrion.putExtra("question_level", "260");
                startActivity(gotrion);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        // Sends "261" for the view labelled 262, with the same start, finish and sound order as
        // the first listener.
        txtTwoo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent gotree = new Intent(getActivity(), FourPicActivity.class);
                gotree.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                gotree.putExtra("question_level", "261");
                startActivity(gotree);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txtThreee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent gotrfour = new Intent(getActivity(), FourPicActivity.class);
                gotrfour.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                gotrfour.putExtra("question_level", "262");
                startActivity(gotrfour);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txtFourr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent gotrfive = new Intent(getActivity(), FourPicActivity.class);
                gotrfive.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                gotrfive.putExtra("question_level", "263");
                startActivity(gotrfive);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        // The fifth label sends "264", one below the 265 the loop shows on it.
        txtFivee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent gotrsix = new Intent(getActivity(), FourPicActivity.class);
                gotrsix.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                gotrsix.putExtra("question_level", "264");
                startActivity(gotrsix);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txtSixx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent gotrseven = new Intent(getActivity(), FourPicActivity.class);
                gotrseven.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                gotrseven.putExtra("question_level", "265");
                startActivity(gotrseven);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txtSevenn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent gotreight = new Intent(getActivity(), FourPicActivity.class);
                gotreight.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                gotreight.putExtra("question_level", "266");
                startActivity(gotreight);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txtEightt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent gotrnine = new Intent(getActivity(), FourPicActivity.class);
                gotrnine.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                gotrnine.putExtra("question_level", "267");
                startActivity(gotrnine);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        // The ninth label sends "268"; its label reads 269, and its star is the ninth entry of
        // star_list.
        txtNinee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent gotrten = new Intent(getActivity(), FourPicActivity.class);
                gotrten.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                gotrten.putExtra("question_level", "268");
                startActivity(gotrten);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txtTenn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent goteleven = new Intent(getActivity(), FourPicActivity.class);
                goteleven.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                goteleven.putExtra("question_level", "269");
                startActivity(goteleven);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txtElevenn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent gottwel = new Intent(getActivity(), FourPicActivity.class);
                gottwel.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                gottwel.putExtra("question_level", "270");
                startActivity(gottwel);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txtTwell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent gortthirtn = new Intent(getActivity(), FourPicActivity.class);
                gortthirtn.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                gortthirtn.putExtra("question_level", "271");
                startActivity(gortthirtn);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        // The last listener sends "272" for the label 273. A fourteenth level would need its own
        // view, an entry at the same position in both lists, a loop bound above 13 and its own
        // listener.
        txtThirtenn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent gotrfourtn = new Intent(getActivity(), FourPicActivity.class);
                gotrfourtn.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                gotrfourtn.putExtra("question_level", "272");
                startActivity(gotrfourtn);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        return view;
    }

    /**
     * Stores text in the arguments bundle under "msg"; setArguments keeps the bundle when the
     * system re-creates the fragment, which constructor parameters would not survive.
     */
    public static T_One_Fragment newInstance(String text) {

        T_One_Fragment f = new T_One_Fragment();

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
     * Recurses depth first: a container passes each child back into this method, and a leaf
     * TextView (Button and EditText are subclasses) gets the asset font and fontcolor.
     * Typeface.createFromAsset runs once per TextView, so the asset is loaded again for every
     * label. A throw in one leaf, such as a missing asset, is caught inside that leaf's own call,
     * so its parent loop goes on to the next sibling.
     */
    private void overrideFonts(final Context context, final View v) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                // getChildCount is read on each pass, so the loop covers the children present at
                // the time of the call; views that are not ViewGroups or TextViews are skipped.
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
