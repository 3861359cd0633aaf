/*
 * Builds a level-select page for levels 391 to 403. It inflates thirteen level tiles and thirteen
 * star badges, restyles every TextView in the layout, then reads per-level progress from a JSON
 * map kept in preferences to mark each tile as solved, locked or current. Progress is read once,
 * in onCreateView, so the page shows the stored map as it stood when the view was created. Tapping
 * a tile starts FourPicActivity in a new task with a fixed level string, then finishes the hosting
 * activity.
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
 * Holds no fields of its own. All views are looked up and wired inside onCreateView, so nothing
 * carries over when the view is recreated.
 */
public class Th_One_Fragment extends Fragment {




    public Th_One_Fragment() {
        // Required empty public constructor

    }

    /**
     * Packs msg into the arguments bundle under the key "msg". Arguments set this way survive the
     * framework recreating the fragment, which a constructor parameter would not.
     */
    public static Th_One_Fragment newInstance(String msg) {
        Th_One_Fragment fragment = new Th_One_Fragment();
        Bundle args = new Bundle();
        args.putString("msg", msg);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflates without attaching (the false argument) because the fragment manager adds the
        // returned view to container itself.
        View rootView = inflater.inflate(R.layout.frag_second, container, false);
        DisplayMetrics metrics = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int heightPixels = metrics.heightPixels;
        int widthPixels = metrics.widthPixels;
        RelativeLayout mainLayout = rootView.findViewById(R.id.main);
        // Walks the whole tree under main and sets the typeface and colour of every TextView,
        // including the tiles and stars looked up below.
        this.overrideFonts(this.getActivity(), mainLayout);
        TextView txtOne = rootView.findViewById(R.id.txt_onee);
        TextView txtTwo = rootView.findViewById(R.id.txt_twoo);
        TextView txtThree = rootView.findViewById(R.id.txt_threee);
        TextView txtFour = rootView.findViewById(R.id.txt_fourr);
        TextView txtFive = rootView.findViewById(R.id.txt_fivee);
        TextView txtSix = rootView.findViewById(R.id.txt_sixx);
        TextView txtSeven = rootView.findViewById(R.id.txt_sevenn);
        TextView txtEight = rootView.findViewById(R.id.txt_eightt);
        TextView txtNine = rootView.findViewById(R.id.txt_ninee);
        TextView txtTen = rootView.findViewById(R.id.txt_tenn);
        TextView txtEleven = rootView.findViewById(R.id.txt_elevenn);
        TextView txtTwelve = rootView.findViewById(R.id.txt_twell);
        TextView txtThirteen = rootView.findViewById(R.id.txt_thirtenn);
        TextView swipeLeft = rootView.findViewById(R.id.swip_left);
        // Sets the swipe hint from a string resource, so the text follows the resource
        // configuration in use.
        swipeLeft.setText(R.string.swip_left);
        RelativeLayout mainLayoutAgain = rootView.findViewById(R.id.main);
        this.overrideFonts(this.getActivity(), mainLayoutAgain);
        TextView starOne = rootView.findViewById(R.id.star_one);
        TextView starTwo = rootView.findViewById(R.id.star_two);
        TextView starThree = rootView.findViewById(R.id.star_three);
        TextView starFour = rootView.findViewById(R.id.star_four);
        TextView starFive = rootView.findViewById(R.id.star_five);
        TextView starSix = rootView.findViewById(R.id.star_six);
        TextView starSeven = rootView.findViewById(R.id.star_seven);
        TextView starEight = rootView.findViewById(R.id.star_eight);
        TextView starNine = rootView.findViewById(R.id.star_nine);
        TextView starTen = rootView.findViewById(R.id.star_ten);
        TextView starEleven = rootView.findViewById(R.id.star_eleven);
        TextView starTwelve = rootView.findViewById(R.id.star_twel);
        TextView starThirteen = rootView.findViewById(R.id.star_thirteen);
        // The star list and the tile list share an index: position i in each belongs to level 391
        // + i. Both must therefore be filled in the same order, first to thirteenth.
        ArrayList<TextView> starViews = new ArrayList<>();
        starViews.add(starOne);
        starViews.add(starTwo);
        starViews.add(starThree);
        starViews.add(starFour);
        starViews.add(starFive);
        starViews.add(starSix);
        starViews.add(starSeven);
        starViews.add(starEight);
        starViews.add(starNine);
        starViews.add(starTen);
        starViews.add(starEleven);
        starViews.add(starTwelve);
        starViews.add(starThirteen);
        ArrayList<TextView> levelViews = new ArrayList<>();
        levelViews.add(txtOne);
        levelViews.add(txtTwo);
        levelViews.add(txtThree);
        levelViews.add(txtFour);
        levelViews.add(txtFive);
        levelViews.add(txtSix);
        levelViews.add(txtSeven);
        levelViews.add(txtEight);
        levelViews.add(txtNine);
        levelViews.add(txtTen);
        levelViews.add(txtEleven);
        levelViews.add(txtTwelve);
        levelViews.add(txtThirteen);
        HashMap<String, Integer> levelMap = new HashMap<>();

        Log.e("", LoginPreferenceManager.GetStringData(this.getActivity(), "level"));

        // The TypeToken captures the generic HashMap<String, Integer> type so that Gson builds a
        // map of that declared type rather than working from a raw class.
        Type mapType = (new TypeToken<HashMap<String, Integer>>() {
        }).getType();
        // Replaces the empty map created above. The "level" preference must hold a JSON object
        // with a key for every level from level391 to level403. A missing key makes get return
        // null, and the toString call then throws before any view is returned.
        levelMap = new Gson().fromJson(LoginPreferenceManager.GetStringData(this.getActivity(), "level"), mapType);

        // Status per level: 1-3 solved, 0 locked, -1 current
        for (int i = 0; i < 13; ++i) {
            // Worked example: i = 0 gives level 391 and key "level391"; i = 12 gives level 403 and
            // key "level403".
            int levelNumber = i + 391;
            // Unboxes the stored value through a string round trip: toString, then parseInt.
            int status = Integer.parseInt(levelMap.get("level" + levelNumber).toString());
            // Statuses 3, 2 and 1 are handled identically. The star gets the right drawable, and
            // the tile shows its number and is enabled, so the star count itself does not change
            // the display here.
            if (status == 3) {
                starViews.get(i).setBackgroundResource(R.drawable.right);
                levelViews.get(i).setText(levelNumber + "");
                levelViews.get(i).setEnabled(true);
            } else if (status == 2) {
                starViews.get(i).setBackgroundResource(R.drawable.right);
                levelViews.get(i).setText(levelNumber + "");
                levelViews.get(i).setEnabled(true);
            } else if (status == 1) {
                starViews.get(i).setBackgroundResource(R.drawable.right);
                levelViews.get(i).setText(levelNumber + "");
                levelViews.get(i).setEnabled(true);
            } else if (status == 0) {
                // A locked tile gets the lock background and its number but is not enabled here.
                // It keeps whatever enabled state the layout gives it, and a disabled view does
                // not deliver clicks to its listener.
                levelViews.get(i).setBackgroundResource(R.drawable.lock);
                levelViews.get(i).setText(levelNumber + "");
                System.out.print("=====----->1 " + levelViews.size());
            } else if (status == -1) {
                // The current level shows the circle background and is enabled, but its star view
                // is left untouched. A status outside -1 to 3 matches no branch and leaves both
                // views as inflated.
                levelViews.get(i).setText(levelNumber + "");
                levelViews.get(i).setBackgroundResource(R.drawable.circle);
                levelViews.get(i).setEnabled(true);
            }
        }


        // Every tile listener follows the same order: start FourPicActivity, finish the hosting
        // activity, then play the click sound with that activity as the Context. getActivity still
        // returns the activity at that point because finish only requests destruction.
        txtOne.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Th_One_Fragment.this.getActivity(), FourPicActivity.class);
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000). It makes the new
                // activity start in a new task.
                intent.addFlags(268435456);
                // The level travels as a String extra, so the receiving activity must read it as a
                // string. Each later tile sends the next number up, ending with "402" for the
                // thirteenth.
                intent.putExtra("question_level", "390");
                Th_One_Fragment.this.startActivity(intent);
                Th_One_Fragment.this.getActivity().finish();
                App.play_click("click", Th_One_Fragment.this.getActivity());
            }


        });
        txtTwo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Th_One_Fragment.this.getActivity(), FourPicActivity.class);
                intent.addFlags(268435456);
                intent.putExtra("question_level", "391");
                Th_One_Fragment.this.startActivity(intent);
                Th_One_Fragment.this.getActivity().finish();
                App.play_click("click", Th_One_Fragment.this.getActivity());
            }
        });
        txtThree.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Th_One_Fragment.this.getActivity(), FourPicActivity.class);
                intent.addFlags(268435456);
                intent.putExtra("question_level", "392");
                Th_One_Fragment.this.startActivity(intent);
                Th_One_Fragment.this.getActivity().finish();
                App.play_click("click", Th_One_Fragment.this.getActivity());

            }
        });
        txtFour.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Th_One_Fragment.this.getActivity(), FourPicActivity.class);
                intent.addFlags(268435456);
                intent.putExtra("question_level", "393");
                Th_One_Fragment.this.startActivity(intent);
                Th_One_Fragment.this.getActivity().finish();
                App.play_click("click", Th_One_Fragment.this.getActivity());

            }
        });
        txtFive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Th_One_Fragment.this.getActivity(), FourPicActivity.class);
                intent.addFlags(268435456);
                intent.putExtra("question_level", "394");
                Th_One_Fragment.this.startActivity(intent);
                Th_One_Fragment.this.getActivity().finish();
                App.play_click("click", Th_One_Fragment.this.getActivity());

            }
        });
        txtSix.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Th_One_Fragment.this.getActivity(), FourPicActivity.class);
                intent.addFlags(268435456);
                intent.putExtra("question_level", "395");
                Th_One_Fragment.this.startActivity(intent);
                Th_One_Fragment.this.getActivity().finish();
                App.play_click("click", Th_One_Fragment.this.getActivity());

            }
        });
        txtSeven.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Th_One_Fragment.this.getActivity(), FourPicActivity.class);
                intent.addFlags(268435456);
                intent.putExtra("question_level", "396");
                Th_One_Fragment.this.startActivity(intent);
                Th_One_Fragment.this.getActivity().finish();
                App.play_click("click", Th_One_Fragment.this.getActivity());

            }
        });
        txtEight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Th_One_Fragment.this.getActivity(), FourPicActivity.class);
                intent.addFlags(268435456);
                intent.putExtra("question_level", "397");
                Th_One_Fragment.this.startActivity(intent);
                Th_One_Fragment.this.getActivity().finish();
                App.play_click("click", Th_One_Fragment.this.getActivity());

            }
        });
        txtNine.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Th_One_Fragment.this.getActivity(), FourPicActivity.class);
                intent.addFlags(268435456);
                intent.putExtra("question_level", "398");
                Th_One_Fragment.this.startActivity(intent);
                Th_One_Fragment.this.getActivity().finish();
                App.play_click("click", Th_One_Fragment.this.getActivity());

            }
        });
        txtTen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Th_One_Fragment.this.getActivity(), FourPicActivity.class);
                intent.addFlags(268435456);
                intent.putExtra("question_level", "399");
                Th_One_Fragment.this.startActivity(intent);
                Th_One_Fragment.this.getActivity().finish();
                App.play_click("click", Th_One_Fragment.this.getActivity());

            }
        });
        txtEleven.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Th_One_Fragment.this.getActivity(), FourPicActivity.class);
                intent.addFlags(268435456);
                intent.putExtra("question_level", "400");
                Th_One_Fragment.this.startActivity(intent);
                Th_One_Fragment.this.getActivity().finish();
                App.play_click("click", Th_One_Fragment.this.getActivity());

            }
        });
        txtTwelve.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Th_One_Fragment.this.getActivity(), FourPicActivity.class);
                intent.addFlags(268435456);
                intent.putExtra("question_level", "401");
                Th_One_Fragment.this.startActivity(intent);
                Th_One_Fragment.this.getActivity().finish();
                App.play_click("click", Th_One_Fragment.this.getActivity());

            }
        });
        txtThirteen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Th_One_Fragment.this.getActivity(), FourPicActivity.class);
                intent.addFlags(268435456);
                intent.putExtra("question_level", "402");
                Th_One_Fragment.this.startActivity(intent);
                Th_One_Fragment.this.getActivity().finish();
                App.play_click("click", Th_One_Fragment.this.getActivity());

            }
        });
        // The returned view carries all thirteen listeners. They do not consult the level map, so
        // each sends its fixed string whenever its tile delivers a click.
        return rootView;


    }

    /**
     * Only defers to the superclass. Progress is not re-read here, so returning to the page does
     * not refresh the tiles until the view is recreated.
     */
    public void onResume() {
        super.onResume();
    }

    /**
     * Recurses depth first. A ViewGroup passes each of its children back into this method. A leaf
     * TextView, including subclasses such as Button, gets the Brandon_med.otf typeface loaded from
     * assets and the fontcolor resource.
     */
    private void overrideFonts(Context context, View view) {
        // Each recursive call has its own try. A failure on one view, such as a missing font
        // asset, is swallowed in that call, and the parent's loop moves on to the remaining
        // siblings.
        try {
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;

                // getChildCount is read on every pass, so the loop follows the group's current
                // size while its children are restyled.
                for (int i = 0; i < group.getChildCount(); ++i) {
                    View child = group.getChildAt(i);
                    this.overrideFonts(context, child);
                }
            } else if (view instanceof TextView) {

                ((TextView) view).setTypeface(Typeface.createFromAsset(context.getAssets(), "Brandon_med.otf"));
                ((TextView) view).setTextColor(getResources().getColor(R.color.fontcolor));
            }
        } catch (Exception e) {
        }

    }


}
