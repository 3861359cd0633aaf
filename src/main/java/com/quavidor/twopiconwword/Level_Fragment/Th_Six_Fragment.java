/*
 * Builds a level-selection page for levels 456 to 468. It inflates a grid of thirteen number cells
 * and thirteen star markers, then styles every text view with a bundled font and colour. It reads
 * a JSON map of per-level states, stored under the key "level" and fetched through
 * LoginPreferenceManager. Each state decides whether a cell shows a star marker, a lock background
 * or a circle, and whether the code enables it. Tapping a cell starts FourPicActivity with a fixed
 * "question_level" string extra and finishes the hosting activity.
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
 * Fragment shown as one page of level cells; it keeps no fields, so all of its state lives in the
 * inflated views and in the saved preference string.
 */
public class Th_Six_Fragment extends Fragment {

    /**
     * Empty public no-argument constructor, which the framework needs in order to recreate the
     * fragment after a configuration change or process restore.
     */
    public Th_Six_Fragment() {

    }

    /**
     * Inflates frag_second, styles it, paints each cell from saved progress and wires the click
     * handlers; getActivity() and getResources() are used throughout, so this only works while the
     * fragment is attached.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.frag_second, container, false);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int heightPx = displayMetrics.heightPixels;
        int widthPx = displayMetrics.widthPixels;

        RelativeLayout main = v.findViewById(R.id.main);
        // Applies the custom typeface and fontcolor to every TextView under the root layout before
        // the level numbers are set, so the later setText calls keep that styling.
        overrideFonts(getActivity(), main);

        final TextView txtOne = v.findViewById(R.id.txt_onee);
        final TextView txtTwo = v.findViewById(R.id.txt_twoo);
        final TextView txtThree = v.findViewById(R.id.txt_threee);
        final TextView txtFour = v.findViewById(R.id.txt_fourr);
        final TextView txtFive = v.findViewById(R.id.txt_fivee);
        final TextView txtSix = v.findViewById(R.id.txt_sixx);
        final TextView txtSeven = v.findViewById(R.id.txt_sevenn);
        final TextView txtEight = v.findViewById(R.id.txt_eightt);
        final TextView txtNine = v.findViewById(R.id.txt_ninee);
        final TextView txtTen = v.findViewById(R.id.txt_tenn);
        final TextView txtEleven = v.findViewById(R.id.txt_elevenn);
        final TextView txtTwelve = v.findViewById(R.id.txt_twell);
        final TextView txtThirteen = v.findViewById(R.id.txt_thirtenn);


        // The swipe hint text is set from a string resource here rather than taken from the
        // layout.
        TextView swip_left = v.findViewById(R.id.swip_left);
        swip_left.setText(R.string.swip_left);

        // main1 resolves the same R.id.main view as main, so this second pass re-applies the same
        // font and colour to the same tree.
        RelativeLayout main1 = v.findViewById(R.id.main);
        overrideFonts(getActivity(), main1);
        TextView starOne = v.findViewById(R.id.star_one);
        TextView starTwo = v.findViewById(R.id.star_two);
        TextView starThree = v.findViewById(R.id.star_three);
        TextView starFour = v.findViewById(R.id.star_four);
        TextView starFive = v.findViewById(R.id.star_five);
        TextView starSix = v.findViewById(R.id.star_six);
        TextView starSeven = v.findViewById(R.id.star_seven);
        TextView starEight = v.findViewById(R.id.star_eight);
        TextView starNine = v.findViewById(R.id.star_nine);
        TextView starTen = v.findViewById(R.id.star_ten);
        TextView starEleven = v.findViewById(R.id.star_eleven);
        TextView starTwelve = v.findViewById(R.id.star_twel);
        TextView starThirteen = v.findViewById(R.id.star_thirteen);

        // Star markers in level order: index 0 pairs with the first cell and index 12 with the
        // thirteenth, and the loop below depends on this pairing with textViewArrayList.
        ArrayList<TextView> starList = new ArrayList<>();
        starList.add(starOne);
        starList.add(starTwo);
        starList.add(starThree);
        starList.add(starFour);
        starList.add(starFive);
        starList.add(starSix);
        starList.add(starSeven);
        starList.add(starEight);
        starList.add(starNine);
        starList.add(starTen);
        starList.add(starEleven);
        starList.add(starTwelve);
        starList.add(starThirteen);

        // Cell text views in the same order as starList, so get(i) on both lists addresses one and
        // the same level.
        ArrayList<TextView> textViewArrayList = new ArrayList<>();
        textViewArrayList.add(txtOne);
        textViewArrayList.add(txtTwo);
        textViewArrayList.add(txtThree);
        textViewArrayList.add(txtFour);
        textViewArrayList.add(txtFive);
        textViewArrayList.add(txtSix);
        textViewArrayList.add(txtSeven);
        textViewArrayList.add(txtEight);
        textViewArrayList.add(txtNine);
        textViewArrayList.add(txtTen);
        textViewArrayList.add(txtEleven);
        textViewArrayList.add(txtTwelve);
        textViewArrayList.add(txtThirteen);

        HashMap<String, Integer> map = new HashMap<>();
        Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));
        // The anonymous TypeToken subclass keeps the generic HashMap<String, Integer> type at
        // runtime, which Gson needs in order to build Integer values instead of its default
        // numeric type.
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        // The loop requires the stored JSON to hold a numeric entry for every key from level456 to
        // level468. A null stored string gives a null map, and a missing key gives a null entry;
        // either one makes the loop throw NullPointerException.
        map = new Gson().fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);

        // Mark each of levels 456..468 according to its saved state
        for (int i = 0; i < 13; i++) {

            // Display label for cell i: for i = 0 the cell shows 456, and for i = 12 it shows 468.
            int levelNumber = 456 + i;

            // Looks up the key built from the label, for example "level460" when i = 4; the
            // Integer is turned into a string and parsed back, so rp holds the stored state.
            int rp = Integer.parseInt(map.get("level" + levelNumber).toString());

            // States 1, 2 and 3 are handled the same way: the star marker gets the "right"
            // background, and the cell shows its number and is enabled.
            if (rp == 3) {
                starList.get(i).setBackgroundResource(R.drawable.right);
                textViewArrayList.get(i).setText(levelNumber + "");
                textViewArrayList.get(i).setEnabled(true);
            } else if (rp == 2) {
                starList.get(i).setBackgroundResource(R.drawable.right);
                textViewArrayList.get(i).setText(levelNumber + "");
                textViewArrayList.get(i).setEnabled(true);
            } else if (rp == 1) {
                starList.get(i).setBackgroundResource(R.drawable.right);
                textViewArrayList.get(i).setText(levelNumber + "");
                textViewArrayList.get(i).setEnabled(true);
            } else if (rp == 0) {
                textViewArrayList.get(i).setBackgroundResource(R.drawable.lock);
                textViewArrayList.get(i).setText(levelNumber + "");
                System.out.print("=====----->1 " + textViewArrayList.size());
            } else if (rp == -1) {
                textViewArrayList.get(i).setText(levelNumber + "");
                textViewArrayList.get(i).setBackgroundResource(R.drawable.circle);
                textViewArrayList.get(i).setEnabled(true);
            }
        }


        // The thirteen handlers differ only in the level string they send: txtOne sends "455", and
        // each later cell sends one more, up to "467" for txtThirteen.
        txtOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The level is sent as a String extra under "question_level", so whatever reads it
                // has to fetch it with getStringExtra rather than getIntExtra.
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "455");
                startActivity(intent);
                // Finishing the host activity right after starting the game removes that activity
                // instance, so back navigation from the game cannot land on this grid instance.
                getActivity().finish();
                // The click sound is played after finish(); getActivity() still returns the
                // activity here because finishing does not detach the fragment immediately.
                App.play_click("click", getActivity());
            }
        });

        txtTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "456");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txtThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "457");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txtFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "458");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txtFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "459");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txtSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "460");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txtSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "461");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txtEight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "462");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txtNine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "463");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txtTen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "464");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txtEleven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "465");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txtTwelve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "466");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txtThirteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "467");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        return v;
    }

    /**
     * Factory that stores text in the arguments bundle under "msg"; setArguments must be called
     * before the fragment is attached, which is why it is done here on a fresh instance.
     */
    public static Th_Six_Fragment newInstance(String text) {

        Th_Six_Fragment f = new Th_Six_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }

    /**
     * Only calls the superclass, so nothing is refreshed on resume, and the cell states reflect
     * progress as of the last onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Walks the view tree depth-first. A ViewGroup recurses into each child, and any TextView,
     * including subclasses such as Button, gets the Brandon_med.otf asset font and the fontcolor
     * colour. Other views are skipped, and getResources() needs the fragment to be attached.
     */
    private void overrideFonts(final Context context, final View v) {
        // Each recursive call has its own try, so an exception while styling one view, such as a
        // missing font asset, is swallowed at that level and the parent's loop moves on to the
        // next sibling.
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                // The child count is read on every iteration; styling neither adds nor removes
                // children, so the count stays fixed during the loop.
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
