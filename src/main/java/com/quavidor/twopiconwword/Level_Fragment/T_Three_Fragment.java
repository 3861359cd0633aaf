/*
 * Shows a page of thirteen level tiles, each paired with a star marker, and styles every text view
 * in the layout with one asset font and colour. onCreateView reads the saved progress string
 * stored under "level" through LoginPreferenceManager and decodes it with Gson into a map from
 * keys such as "level287" to integer states. Each state picks the tile's background, label and
 * whether it is enabled. Each tile's click listener opens FourPicActivity with a fixed
 * "question_level" extra, then finishes the host activity and plays a click sound through App.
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
 * Fragment for one page of levels; the Bundle argument written by newInstance is not read by any
 * code here.
 */
public class T_Three_Fragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_second, container, false);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        RelativeLayout childRelativeLayout = view.findViewById(R.id.main);
        // Runs before any label or background is set, so the font and colour apply to the whole
        // layout tree under R.id.main, the star views included.
        overrideFonts(getActivity(), childRelativeLayout);
        TextView txtOne = view.findViewById(R.id.txt_onee);
        TextView txtTwo = view.findViewById(R.id.txt_twoo);
        TextView txtThree = view.findViewById(R.id.txt_threee);
        TextView txtfour = view.findViewById(R.id.txt_fourr);
        TextView txtfive = view.findViewById(R.id.txt_fivee);
        TextView txtsix = view.findViewById(R.id.txt_sixx);
        TextView txtseven = view.findViewById(R.id.txt_sevenn);
        TextView txteight = view.findViewById(R.id.txt_eightt);
        TextView txtnine = view.findViewById(R.id.txt_ninee);
        TextView txtten = view.findViewById(R.id.txt_tenn);
        TextView txteleven = view.findViewById(R.id.txt_elevenn);
        TextView txtwelve = view.findViewById(R.id.txt_twell);
        TextView txtthirteen = view.findViewById(R.id.txt_thirtenn);

        TextView Swipleft = view.findViewById(R.id.swip_left);
        Swipleft.setText(R.string.swip_left);

        RelativeLayout childRelativeLayout1 = view.findViewById(R.id.main);
        overrideFonts(getActivity(), childRelativeLayout1);
        TextView starone = view.findViewById(R.id.star_one);
        TextView startwo = view.findViewById(R.id.star_two);
        TextView starthree = view.findViewById(R.id.star_three);
        TextView starfour = view.findViewById(R.id.star_four);
        TextView starfive = view.findViewById(R.id.star_five);
        TextView starsix = view.findViewById(R.id.star_six);
        TextView starseven = view.findViewById(R.id.star_seven);
        TextView stareight = view.findViewById(R.id.star_eight);
        TextView starnine = view.findViewById(R.id.star_nine);
        TextView starten = view.findViewById(R.id.star_ten);
        TextView stareleven = view.findViewById(R.id.star_eleven);
        TextView startwel = view.findViewById(R.id.star_twel);
        TextView starthirteen = view.findViewById(R.id.star_thirteen);


        // The two lists must keep the same on-screen order, because the loop below pairs
        // startarray.get(i) with textarray.get(i) as the star and tile for the same level.
        ArrayList<TextView> startarray = new ArrayList<>();
        startarray.add(starone);
        startarray.add(startwo);
        startarray.add(starthree);
        startarray.add(starfour);
        startarray.add(starfive);
        startarray.add(starsix);
        startarray.add(starseven);
        startarray.add(stareight);
        startarray.add(starnine);
        startarray.add(starten);
        startarray.add(stareleven);
        startarray.add(startwel);
        startarray.add(starthirteen);
        ArrayList<TextView> textarray = new ArrayList<>();
        textarray.add(txtOne);
        textarray.add(txtTwo);
        textarray.add(txtThree);
        textarray.add(txtfour);
        textarray.add(txtfive);
        textarray.add(txtsix);
        textarray.add(txtseven);
        textarray.add(txteight);
        textarray.add(txtnine);
        textarray.add(txtten);
        textarray.add(txteleven);
        textarray.add(txtwelve);
        textarray.add(txtthirteen);
        new HashMap<String, String>();


        // Logs the raw progress string at error level with an empty tag, before it is parsed.
        Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds HashMap<String,
        // Integer> with Integer values instead of a raw map.
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        // The map is read again from preferences here rather than from the logged string, so both
        // calls must return the same stored JSON.
        HashMap<String, Integer> myMap = new Gson().fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);

        // The bound of 13 matches the size of both lists; tile i shows level 287 + i, so i = 0
        // gives 287 and i = 12 gives 299.
        for (int i = 0; i < 13; i++) {
            int levelNumber = 287 + i;
            // Each key is built as "level" plus the number, e.g. "level287" for i = 0. The Integer
            // is turned into a string and parsed back, which yields the same int.
            int j = Integer.parseInt(myMap.get("level" + levelNumber).toString());
            // States 3, 2 and 1 take the same path: the star gets the "right" drawable and the
            // tile shows its number and is enabled.
            if (j == 3) {
                startarray.get(i).setBackgroundResource(R.drawable.right);
                textarray.get(i).setText(levelNumber + "");
                textarray.get(i).setEnabled(true);
            } else if (j == 2) {
                startarray.get(i).setBackgroundResource(R.drawable.right);
                textarray.get(i).setText(levelNumber + "");
                textarray.get(i).setEnabled(true);

            } else if (j == 1) {
                startarray.get(i).setBackgroundResource(R.drawable.right);
                textarray.get(i).setText(levelNumber + "");
                textarray.get(i).setEnabled(true);

            } else if (j == 0) {
                textarray.get(i).setBackgroundResource(R.drawable.lock);
                textarray.get(i).setText(levelNumber + "");
                System.out.print("=====----->" + 1 + " " + textarray.size());
            } else if (j == -1) {
                textarray.get(i).setText(levelNumber + "");
                textarray.get(i).setBackgroundResource(R.drawable.circle);
                textarray.get(i).setEnabled(true);

            }

        }


        // The thirteen listeners differ only in their view and the "question_level" string, which
        // runs from "286" to "298" in tile order.
        txtOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), FourPicActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is added to every launch from these tiles.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The level is passed as a String extra, so the receiving activity must read it
                // with a string getter.
                intent.putExtra("question_level", "286");
                startActivity(intent);
                // The host activity is finished right after the launch, so pressing back in
                // FourPicActivity does not return to this page.
                getActivity().finish();
                // The click sound is played after finish() has been requested, using the same
                // getActivity() context.
                App.play_click("click",getActivity());

            }
        });
        txtTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "287");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",getActivity());

            }
        });

        txtThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "288");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txtfour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "289");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txtfive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "290");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txtsix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "291");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txtseven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "292");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txteight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "293");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txtnine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "294");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txtten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "295");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txteleven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "296");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txtwelve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "297");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txtthirteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "298");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });


        // The returned view holds all listeners; no references are kept in fields, so nothing here
        // outlives the view.
        return view;
    }

    /**
     * Factory that attaches the text under the "msg" key in the argument Bundle, which the
     * framework restores when it recreates the fragment.
     */
    public static T_Three_Fragment newInstance(String text) {

        T_Three_Fragment f = new T_Three_Fragment();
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
     * Walks the view tree depth first: a ViewGroup recurses into each child in index order, and a
     * plain TextView gets the Brandon_med.otf typeface and R.color.fontcolor. Views that are
     * neither are skipped. The typeface is loaded from assets again for every TextView it meets.
     * An exception thrown during the walk is caught here and not rethrown, so any views not
     * reached yet are left unstyled and onCreateView carries on.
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
