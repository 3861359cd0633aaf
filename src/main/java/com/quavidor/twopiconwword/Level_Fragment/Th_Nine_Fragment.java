/*
 * Builds one page of a level-selection grid with thirteen numbered cells, each paired with a star
 * cell. The page reads a JSON object kept in preferences under "level" and turns it into a map
 * from keys such as "level499" to integers. It uses each value to style its cell as done, locked
 * or open. Each cell's click listener opens FourPicActivity with a fixed level string and closes
 * the hosting activity. A recursive helper applies the bundled font and the app text color to
 * every TextView in the layout.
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
import java.util.Map;

/**
 * Fragment with no fields; all state lives in local lists built in onCreateView and in the stored
 * "level" JSON, so each time the view is inflated it reflects the latest saved progress.
 */
public class Th_Nine_Fragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates frag_second, which must contain all thirteen txt_ cells, all thirteen star_
        // cells, swip_left and main; a missing id would make the later calls on that view fail.
        View view = inflater.inflate(R.layout.frag_second, container, false);

        // Reads the full display size in pixels from the host activity's window, so getActivity()
        // must be attached when onCreateView runs.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        RelativeLayout mainLayout = view.findViewById(R.id.main);
        // Walks the whole main layout and sets the font and color on every TextView, including the
        // cells looked up just below.
        overrideFonts(getActivity(), mainLayout);

        TextView pictureone = view.findViewById(R.id.txt_onee);
        TextView picturetwo = view.findViewById(R.id.txt_twoo);
        TextView picturethree = view.findViewById(R.id.txt_threee);
        TextView picturefour = view.findViewById(R.id.txt_fourr);
        TextView picturefive = view.findViewById(R.id.txt_fivee);
        TextView picturesix = view.findViewById(R.id.txt_sixx);
        TextView pictureseven = view.findViewById(R.id.txt_sevenn);
        TextView pictureeight = view.findViewById(R.id.txt_eightt);
        TextView picturenine = view.findViewById(R.id.txt_ninee);
        TextView pictureten = view.findViewById(R.id.txt_tenn);
        TextView pictureeleven = view.findViewById(R.id.txt_elevenn);

        TextView picturetwel = view.findViewById(R.id.txt_twell);
        TextView picturethirteen = view.findViewById(R.id.txt_thirtenn);


        // The swipe hint text is set from a string resource after the font pass, which changes
        // only its text, not its typeface or color.
        TextView swip_left = view.findViewById(R.id.swip_left);
        swip_left.setText(R.string.swip_left);

        // Looks up the same main id again and runs a second font pass over the same view tree.
        RelativeLayout relativeLayout = view.findViewById(R.id.main);
        overrideFonts(getActivity(), relativeLayout);

        TextView pictureoneStar = view.findViewById(R.id.star_one);
        TextView picturetwoStar = view.findViewById(R.id.star_two);
        TextView picturetheeStar = view.findViewById(R.id.star_three);
        TextView picturefourStar = view.findViewById(R.id.star_four);
        TextView picturefiveStar = view.findViewById(R.id.star_five);
        TextView picturesixStar = view.findViewById(R.id.star_six);
        TextView pictureSevenStar = view.findViewById(R.id.star_seven);
        TextView pictureEightStar = view.findViewById(R.id.star_eight);
        TextView pictureNineStar = view.findViewById(R.id.star_nine);
        TextView pictureTenStar = view.findViewById(R.id.star_ten);
        TextView pictureElevenStar = view.findViewById(R.id.star_eleven);
        TextView picturetwelStar = view.findViewById(R.id.star_twel);
        TextView picturethirteenStar = view.findViewById(R.id.star_thirteen);

        // Star cells are stored in grid order, so index i here and index i in myTextViews both
        // refer to level 495 + i; reordering either list would move styles onto the wrong cell.
        final ArrayList<TextView> myTextViewsStar = new ArrayList<>();
        myTextViewsStar.add(pictureoneStar);
        myTextViewsStar.add(picturetwoStar);
        myTextViewsStar.add(picturetheeStar);
        myTextViewsStar.add(picturefourStar);
        myTextViewsStar.add(picturefiveStar);
        myTextViewsStar.add(picturesixStar);
        myTextViewsStar.add(pictureSevenStar);
        myTextViewsStar.add(pictureEightStar);
        myTextViewsStar.add(pictureNineStar);
        myTextViewsStar.add(pictureTenStar);
        myTextViewsStar.add(pictureElevenStar);
        myTextViewsStar.add(picturetwelStar);
        myTextViewsStar.add(picturethirteenStar);


        // Number cells in the same order as the star list; both lists must keep thirteen entries
        // because the loop below indexes 0 to 12.
        final ArrayList<TextView> myTextViews;
        myTextViews = new ArrayList<>();
        myTextViews.add(pictureone);
        myTextViews.add(picturetwo);
        myTextViews.add(picturethree);
        myTextViews.add(picturefour);
        myTextViews.add(picturefive);
        myTextViews.add(picturesix);
        myTextViews.add(pictureseven);
        myTextViews.add(pictureeight);
        myTextViews.add(picturenine);
        myTextViews.add(pictureten);
        myTextViews.add(pictureeleven);
        myTextViews.add(picturetwel);
        myTextViews.add(picturethirteen);

        Map<String, Integer> myMap = new HashMap<>();

        Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));

// convert JSON string to Map
        Type type = new TypeToken<HashMap<String, Integer>>(){}.getType();
        // The TypeToken keeps the generic HashMap<String, Integer> type, so Gson builds a map with
        // integer values instead of its default map of doubles.
        Map<String, Integer> map = new Gson().fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);

        // Thirteen cells per page; this page covers levels 495 to 507.
        for (int startVal = 0; startVal < 13; startVal++) {
            // Example: startVal 4 gives level 499, so the map is read with key "level499" and the
            // fifth cell of each list is styled.
            int levelNumber = 495 + startVal;

            // Each key "level" + N must be present in the stored map for all thirteen levels of
            // this page.
            int star = Integer.parseInt(map.get("level" + levelNumber).toString());
            // Values 3, 2 and 1 are all handled the same way: the star cell gets the right
            // drawable and the number cell is enabled.
            if (star == 3) {
                myTextViewsStar.get(startVal).setBackgroundResource(R.drawable.right);
                myTextViews.get(startVal).setText(levelNumber + "");
                myTextViews.get(startVal).setEnabled(true);

            } else if (star == 2) {
                myTextViewsStar.get(startVal).setBackgroundResource(R.drawable.right);
                myTextViews.get(startVal).setText(levelNumber + "");
                myTextViews.get(startVal).setEnabled(true);

            } else if (star == 1) {
                myTextViewsStar.get(startVal).setBackgroundResource(R.drawable.right);
                myTextViews.get(startVal).setText(levelNumber + "");
                myTextViews.get(startVal).setEnabled(true);
            } else if (star == 0) {
                // A value of 0 draws the lock on the number cell itself, leaves the star cell
                // untouched and does not call setEnabled, so the cell keeps whatever enabled state
                // the layout gives it.
                myTextViews.get(startVal).setBackgroundResource(R.drawable.lock);
                myTextViews.get(startVal).setText(levelNumber + "");
                System.out.print("=====----->1 " + myTextViews.size());
            } else if (star == -1) {
                // A value of -1 shows the number on a circle background and enables the cell
                // without marking its star; any value outside -1 to 3 leaves the cell exactly as
                // inflated.
                myTextViews.get(startVal).setText(levelNumber + "");
                myTextViews.get(startVal).setBackgroundResource(R.drawable.circle);
                myTextViews.get(startVal).setEnabled(true);
            }

        }

        // Each of the thirteen listeners sends a fixed question_level string; across the grid
        // these run consecutively from 494 for the first cell to 506 for the last.
        pictureone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets the launch go through the intent flags the game
                // screen expects regardless of the hosting task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "494");
                startActivity(intent);
                // Finishing the host means leaving the game screen does not return to this grid;
                // it has to be reopened and rebuilt, which re-reads the saved levels.
                getActivity().finish();
                // The click sound is played with the finishing activity as context, after the new
                // activity has been requested.
                App.play_click("click", getActivity());
            }
        });
        picturetwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "495");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        picturethree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "496");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        picturefour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "497");

                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        picturefive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "498");

                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        picturesix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "499");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        pictureseven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "500");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        pictureeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "501");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        picturenine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "502");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        pictureten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "503");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        pictureeleven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "504");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        picturetwel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "505");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        picturethirteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "506");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });


        return view;
    }

    /**
     * Factory that stores the given text in the fragment arguments under "msg", so it survives the
     * fragment being recreated by the framework.
     */
    public static Th_Nine_Fragment newInstance(String text) {

        Th_Nine_Fragment f = new Th_Nine_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }

    /**
     * Does no work beyond the superclass, so the grid is only refreshed when the view is created
     * again, not on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Depth-first walk of the view tree: groups are descended child by child, and each leaf
     * TextView gets the Brandon_med.otf asset font and the fontcolor resource. A new Typeface is
     * created from the asset for every TextView visited. Any exception, such as a missing font
     * asset, is caught here and ignored. Because the catch wraps the whole call, a failure stops
     * the rest of that branch, and views visited after it keep their layout font.
     */
    private void overrideFonts(final Context context, final View v) {
        try {
            // ViewGroup is checked first, so a layout is always recursed into rather than being
            // treated as a leaf.
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    // The recursive call uses the same context, so every nested TextView at any
                    // depth reads the font from the same asset manager.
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
