/*
 * Builds one page of a level picker that covers thirteen levels, shown as 209 through 221, on the
 * shared frag_second layout. It reads saved progress as a JSON map from LoginPreferenceManager and
 * uses each level's stored value to set the background and enabled state of that level's star and
 * label views. Each label gets a click listener that starts FourPicActivity with a fixed
 * question_level string and then finishes the host activity. A recursive helper walks the view
 * tree and gives every TextView the asset font and the fontcolor color.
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

public class Seventeenth_Fragment extends Fragment {

    /**
     * Stores msg in the arguments bundle under the key "msg". Arguments survive the fragment being
     * recreated, and onCreateView does not read them.
     */
    public static Seventeenth_Fragment newInstance(String msg) {
        Seventeenth_Fragment fragment = new Seventeenth_Fragment();
        Bundle args = new Bundle();
        args.putString("msg", msg);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The framework recreates fragments through a public no-argument constructor, so this must
     * stay public and empty. Build instances with newInstance instead.
     */
    public Seventeenth_Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_second, container, false);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getActivity() must be non-null here, which holds while the view is being created for an
        // attached fragment.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        RelativeLayout root = view.findViewById(R.id.main);
        // Restyles every TextView under the root container, so styles set in the layout XML for
        // those views are overwritten.
        overrideFonts(getActivity(), root);

        final TextView levelText1 = view.findViewById(R.id.txt_onee);
        final TextView levelText2 = view.findViewById(R.id.txt_twoo);
        final TextView levelText3 = view.findViewById(R.id.txt_threee);
        final TextView levelText4 = view.findViewById(R.id.txt_fourr);
        final TextView levelText5 = view.findViewById(R.id.txt_fivee);
        final TextView levelText6 = view.findViewById(R.id.txt_sixx);
        final TextView levelText7 = view.findViewById(R.id.txt_sevenn);
        final TextView levelText8 = view.findViewById(R.id.txt_eightt);
        final TextView levelText9 = view.findViewById(R.id.txt_ninee);
        final TextView levelText10 = view.findViewById(R.id.txt_tenn);
        final TextView levelText11 = view.findViewById(R.id.txt_elevenn);
        final TextView levelText12 = view.findViewById(R.id.txt_twell);
        final TextView levelText13 = view.findViewById(R.id.txt_thirtenn);


        RelativeLayout mainLine = view.findViewById(R.id.main);
        overrideFonts(getActivity(), mainLine);

        final TextView star1 = view.findViewById(R.id.star_one);
        final TextView star2 = view.findViewById(R.id.star_two);
        final TextView star3 = view.findViewById(R.id.star_three);
        final TextView star4 = view.findViewById(R.id.star_four);
        final TextView star5 = view.findViewById(R.id.star_five);
        final TextView star6 = view.findViewById(R.id.star_six);
        final TextView star7 = view.findViewById(R.id.star_seven);
        final TextView star8 = view.findViewById(R.id.star_eight);
        final TextView star9 = view.findViewById(R.id.star_nine);
        final TextView star10 = view.findViewById(R.id.star_ten);
        final TextView star11 = view.findViewById(R.id.star_eleven);
        final TextView star12 = view.findViewById(R.id.star_twel);
        final TextView star13 = view.findViewById(R.id.star_thirteen);


        TextView txt_swip = view.findViewById(R.id.swip_left);
        txt_swip.setText(R.string.swip_left);
        // list holds the star views and list1 holds the level labels. Both are filled in the same
        // order, so index i in each refers to the same level, and the loop below depends on that
        // pairing.
        ArrayList<TextView> list = new ArrayList<>();
        list.add(star1);
        list.add(star2);
        list.add(star3);
        list.add(star4);
        list.add(star5);
        list.add(star6);
        list.add(star7);
        list.add(star8);
        list.add(star9);
        list.add(star10);
        list.add(star11);
        list.add(star12);
        list.add(star13);

        ArrayList<TextView> list1 = new ArrayList<>();
        list1.add(levelText1);
        list1.add(levelText2);
        list1.add(levelText3);
        list1.add(levelText4);
        list1.add(levelText5);
        list1.add(levelText6);
        list1.add(levelText7);
        list1.add(levelText8);
        list1.add(levelText9);
        list1.add(levelText10);
        list1.add(levelText11);
        list1.add(levelText12);
        list1.add(levelText13);

        // This empty map is replaced by the result of fromJson a few lines down.
        HashMap<String, Integer> hashMap1 = new HashMap<>();
        Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        Gson g = new Gson();
        // The TypeToken gives Gson the generic target type, so the values come back as Integer and
        // not Gson's default Double. The stored string must be a JSON object that maps "levelN"
        // keys to numbers.
        hashMap1 = g.fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);

        // Stored value per level: 1..3 = solved, 0 = locked, -1 = current/open
        for (int i = 0; i < 13; i++) {
            // The index maps to a level by a fixed offset. For example, i = 0 gives level 209 and
            // the key "level209", and i = 12 gives level 221, so keys level209 through level221
            // must all be present.
            int level = i + 209;
            // A missing key returns null and the toString call then throws, so the saved map must
            // hold every key from level209 to level221 before this page is built.
            int stars = Integer.parseInt((hashMap1.get("level" + level).toString()));
            // Values 3, 2 and 1 take the same path: the star gets the right drawable and the label
            // stays enabled. Any value outside -1..3 matches no branch, so both views keep what
            // the layout inflated.
            if (stars == 3) {
                list.get(i).setBackgroundResource(R.drawable.right);
                list1.get(i).setText("" + level);
                list1.get(i).setEnabled(true);
            } else if (stars == 2) {
                list.get(i).setBackgroundResource(R.drawable.right);
                list1.get(i).setText("" + level);
                list1.get(i).setEnabled(true);
            } else if (stars == 1) {
                list.get(i).setBackgroundResource(R.drawable.right);
                list1.get(i).setText("" + level);
                list1.get(i).setEnabled(true);
            } else if (stars == 0) {
                // A value of 0 puts the lock drawable on the label itself and leaves the star view
                // and the enabled state untouched.
                list1.get(i).setBackgroundResource(R.drawable.lock);
                list1.get(i).setText("" + level);
                System.out.print("=====----->1 " + list1.size());
            } else if (stars == -1) {
                list1.get(i).setText("" + level);
                // A value of -1 marks the open level: its label gets the circle background and is
                // enabled, but its star keeps the layout default.
                list1.get(i).setBackgroundResource(R.drawable.circle);
                list1.get(i).setEnabled(true);
            }
        }

        levelText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each listener follows the same order. It builds an intent for FourPicActivity,
                // starts it, finishes the host activity, and then plays the click sound with that
                // same activity as the context.
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                // FLAG_ACTIVITY_NEW_TASK starts FourPicActivity in a new task when no existing
                // task matches its affinity. Otherwise it is placed in the task that matches.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The level is sent as a String and not an int, so the receiver has to read it
                // with getStringExtra.
                intent.putExtra("question_level", "208");
                startActivity(intent);
                // Finishing the host activity removes the level picker from the back stack, so
                // pressing back in the puzzle screen does not return here.
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        levelText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The same launch steps as the first label. Only the question_level string
                // differs.
                intent.putExtra("question_level", "209");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        levelText3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "210");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        levelText4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "211");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        levelText5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "212");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });


        levelText6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "213");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });


        levelText7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "214");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });


        levelText8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "215");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        levelText9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "216");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        levelText10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "217");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        levelText11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "218");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        levelText12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "219");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        // This is the last label, at index 12, and it follows the same launch steps with its own
        // question_level string.
        levelText13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "220");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        // The returned view is attached by the framework, which is why inflate was called with
        // attachToRoot set to false.
        return view;
    }

    /**
     * Walks the tree depth-first. A ViewGroup recurses into each child in index order, and a
     * TextView, including subclasses such as Button, gets the font and the color. Any other view
     * is left as it is.
     */
    private void overrideFonts(final Context context, final View v) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                // The child count is read on every pass, so the walk covers whatever children the
                // group holds at that moment.
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    // Each recursive call has its own try block. If styling one TextView fails,
                    // such as when the font asset cannot be opened, that call catches the error
                    // and returns, and the parent loop goes on to the remaining siblings.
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
