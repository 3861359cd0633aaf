/*
 * Shows a grid of thirteen level buttons, each with a star marker, and sends a tap to the puzzle
 * screen. onCreateView reads a JSON map of level states from the "level" preference with Gson. It
 * then styles each button and star by that level's stored value. Every button gets a listener that
 * starts FourPicActivity with a fixed "question_level" string and closes the host activity.
 * overrideFonts walks the inflated view tree and sets one asset font and colour on every TextView
 * it reaches.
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

public class T_Nine_Fragment extends Fragment {
    /**
     * Builds the grid in three passes over the same thirteen buttons: collect the views, style
     * them from saved progress, then attach the tap handlers.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View rootView = inflater.inflate(R.layout.frag_second, container, false);
        // The screen size is read into heightPixels and widthPixels, but later steps do not use
        // either value.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int heightPixels = displayMetrics.heightPixels;
        int widthPixels = displayMetrics.widthPixels;
        // Runs before any button is styled, so the font and colour set here stay on every TextView
        // in the main container.
        overrideFonts(getActivity(), rootView.findViewById(R.id.main));
        final TextView txtOne = rootView.findViewById(R.id.txt_onee);
        final TextView txtTwo = rootView.findViewById(R.id.txt_twoo);
        final TextView txtThree = rootView.findViewById(R.id.txt_threee);
        final TextView txtFour = rootView.findViewById(R.id.txt_fourr);
        final TextView txtFive = rootView.findViewById(R.id.txt_fivee);
        final TextView txtSix = rootView.findViewById(R.id.txt_sixx);
        final TextView txtSeven = rootView.findViewById(R.id.txt_sevenn);
        final TextView txtEight = rootView.findViewById(R.id.txt_eightt);
        final TextView txtNine = rootView.findViewById(R.id.txt_ninee);
        final TextView txtTen = rootView.findViewById(R.id.txt_tenn);
        final TextView txtEleven = rootView.findViewById(R.id.txt_elevenn);
        final TextView txtTwelve = rootView.findViewById(R.id.txt_twell);
        final TextView txtThirteen = rootView.findViewById(R.id.txt_thirtenn);
        ((TextView) rootView.findViewById(R.id.swip_left)).setText(R.string.swip_left);
        overrideFonts(getActivity(), rootView.findViewById(R.id.main));
        TextView txtStarOne = rootView.findViewById(R.id.star_one);
        TextView txtStarTwo = rootView.findViewById(R.id.star_two);
        TextView txtStarThree = rootView.findViewById(R.id.star_three);
        TextView txtStarFour = rootView.findViewById(R.id.star_four);
        TextView txtStarFive = rootView.findViewById(R.id.star_five);
        TextView txtStarSix = rootView.findViewById(R.id.star_six);
        TextView txtStarSeven = rootView.findViewById(R.id.star_seven);
        TextView txtStarEight = rootView.findViewById(R.id.star_eight);
        TextView txtStarNine = rootView.findViewById(R.id.star_nine);
        TextView txtStarTen = rootView.findViewById(R.id.star_ten);
        TextView txtStarEleven = rootView.findViewById(R.id.star_eleven);
        TextView txtStarTwel = rootView.findViewById(R.id.star_twel);
        TextView txtStarThirteen = rootView.findViewById(R.id.star_thirteen);
        // starViews and levelViews are filled in the same order, so index i in one list pairs with
        // index i in the other inside the progress loop.
        final ArrayList<TextView> starViews = new ArrayList<>();
        starViews.add(txtStarOne);
        starViews.add(txtStarTwo);
        starViews.add(txtStarThree);
        starViews.add(txtStarFour);
        starViews.add(txtStarFive);
        starViews.add(txtStarSix);
        starViews.add(txtStarSeven);
        starViews.add(txtStarEight);
        starViews.add(txtStarNine);
        starViews.add(txtStarTen);
        starViews.add(txtStarEleven);
        starViews.add(txtStarTwel);
        starViews.add(txtStarThirteen);
        final ArrayList<TextView> levelViews = new ArrayList<>();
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
        // This empty map is replaced on the next parse, so the map the loop reads is the one Gson
        // built from the stored JSON.
        HashMap<String,Integer> hashMap = new HashMap<>();
        // Logs the raw stored JSON under an empty tag, which shows what the loop below will parse.
        Log.e("",LoginPreferenceManager.GetStringData(getActivity(),"level"));
        // The anonymous TypeToken subclass keeps the generic HashMap<String, Integer> type at
        // runtime so Gson knows the target type of the map.
        Type type = new TypeToken<HashMap<String, Integer>>(){}.getType();
        hashMap = new Gson().fromJson(LoginPreferenceManager.GetStringData(getActivity(),"level"), type);

        // Stored state per level: 1..3 = solved, 0 = locked, -1 = current
        for (int index = 0; index < 13; index++) {
            // Turns the list index into the level number used for the key and the label. For
            // example, index 0 gives level 365, key "level365" and text "365", and index 12 gives
            // level 377.
            int level = index+365;
            // Every key from level365 to level377 must be in the map: a missing key makes get
            // return null and toString then throws. The Integer is turned into text and parsed
            // back into an int.
            int parseInt = Integer.parseInt(hashMap.get("level" + level).toString());
            // Values 3, 2 and 1 take identical actions: a tick background on the star, the number
            // on the button, and the button enabled.
            if (parseInt == 3) {
                ((TextView) starViews.get(index)).setBackgroundResource(R.drawable.right);
                ((TextView) levelViews.get(index)).setText(level+"");
                ((TextView) levelViews.get(index)).setEnabled(true);
            } else if (parseInt == 2) {
                ((TextView) starViews.get(index)).setBackgroundResource(R.drawable.right);
                ((TextView) levelViews.get(index)).setText(level+"");
                ((TextView) levelViews.get(index)).setEnabled(true);
            } else if (parseInt == 1) {
                ((TextView) starViews.get(index)).setBackgroundResource(R.drawable.right);
                ((TextView) levelViews.get(index)).setText(level+"");
                ((TextView) levelViews.get(index)).setEnabled(true);
            } else if (parseInt == 0) {
                ((TextView) levelViews.get(index)).setBackgroundResource(R.drawable.lock);
                ((TextView) levelViews.get(index)).setText(level+"");
                // Writes the list size (13) to standard output. It is not a log call.
                System.out.print("=====----->1 " + levelViews.size());
            } else if (parseInt == -1) {
                ((TextView) levelViews.get(index)).setText(level+"");
                ((TextView) levelViews.get(index)).setBackgroundResource(R.drawable.circle);
                ((TextView) levelViews.get(index)).setEnabled(true);
            }
        }

        // Each of the thirteen listeners has the same body and differs only in the
        // "question_level" string. The first sends "364", and each later button sends a value one
        // higher.
        txtOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                // NEW_TASK lets the start go through the activity context without depending on the
                // host's task state.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The level is passed as a String, not an int, so the receiving activity must read
                // it as a String extra.
                intent.putExtra("question_level","364");
                startActivity(intent);
                // Finishing the host means the grid is not kept under the puzzle screen, so going
                // back from the puzzle does not return to this instance.
                getActivity().finish();
                // The click sound is played after startActivity and finish, using the same
                // activity reference.
                App.play_click("click", getActivity());
            }
        });

        txtTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Second button sends "365".
                intent.putExtra("question_level","365");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txtThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level","366");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txtFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level","367");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txtFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level","368");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txtSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Sixth button sends "369".
                intent.putExtra("question_level","369");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txtSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level","370");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txtEight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level","371");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txtNine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Ninth button sends "372".
                intent.putExtra("question_level","372");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txtTen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level","373");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txtEleven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level","374");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txtTwelve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Twelfth button sends "375".
                intent.putExtra("question_level","375");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());


            }
        });

        txtThirteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Thirteenth and last button sends "376", the highest value any listener in the
                // grid passes.
                intent.putExtra("question_level","376");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        // The inflated root is returned with every listener already attached.
        return rootView;
    }

    /**
     * Wraps the given text in an arguments Bundle under "msg". setArguments makes the Bundle
     * available later through getArguments.
     */
    public static T_Nine_Fragment newInstance(String text) {
        T_Nine_Fragment fragment = new T_Nine_Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("msg", text);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        // Only calls the superclass. The grid is styled in onCreateView, so resuming does not read
        // the stored progress again.
        super.onResume();
    }

    /**
     * Recurses depth first through every ViewGroup child and changes only the leaf views that are
     * TextViews.
     */
    private void overrideFonts(Context context, View view) {
        // Any exception, such as a missing font asset, is caught and ignored, so the rest of the
        // walk is skipped silently and the views keep the fonts they had.
        try {
            // Containers are checked first, so a view that is a ViewGroup is only walked and never
            // styled itself.
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    // The recursion ends at leaf views, and each leaf is either styled or left
                    // alone.
                    overrideFonts(context, viewGroup.getChildAt(i));
                }
            } else if (view instanceof TextView) {
                ((TextView) view).setTypeface(Typeface.createFromAsset(context.getAssets(), "Brandon_med.otf"));
                ((TextView) view).setTextColor(getResources().getColor(R.color.fontcolor));
            }
        } catch (Exception e) {
        }
    }
}
