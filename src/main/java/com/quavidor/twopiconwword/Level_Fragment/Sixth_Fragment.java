/*
 * Builds one page of a level-select screen covering levels 66 to 78. onCreateView inflates a
 * layout, restyles its text, reads a JSON map of level states from LoginPreferenceManager under
 * the key "level", and uses that map to decorate thirteen numbered slots and their paired star
 * views. Each slot then gets a click listener that starts FourPicActivity with a level string and
 * finishes the hosting activity. The fragment must be attached while its view is built, because
 * getActivity() supplies the window, preferences, assets and navigation.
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
 * Holds no fields: all state lives in the inflated views and in the saved preference, which is
 * read afresh on every onCreateView call.
 */
public class Sixth_Fragment extends Fragment {
    /**
     * The framework re-creates fragments through this no-argument constructor, so any arguments
     * must travel in the Bundle set by newInstance.
     */
    public Sixth_Fragment() {
        // Required empty public constructor
    }

    /**
     * Stores the text under the "msg" argument key; onCreateView never reads it, so the page is
     * built the same way whatever string is passed.
     */
    public static Sixth_Fragment newInstance(String text) {
        Sixth_Fragment f = new Sixth_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // The frag_second layout must contain main, swip_left, the thirteen txt_ ids and the
        // thirteen star_ ids; a missing id makes findViewById return null and the first call on it
        // throws.
        View view = inflater.inflate(R.layout.frag_second, container, false);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;


        RelativeLayout main = view.findViewById(R.id.main);
        // Restyling runs before any slot text is set, and setText keeps the typeface already
        // applied, so the level numbers written later appear in the new font.
        overrideFonts(getActivity(), main);


        final TextView txt_onee = view.findViewById(R.id.txt_onee);
        final TextView txt_twoo = view.findViewById(R.id.txt_twoo);
        final TextView txt_threee = view.findViewById(R.id.txt_threee);
        final TextView txt_fourr = view.findViewById(R.id.txt_fourr);
        final TextView txt_fivee = view.findViewById(R.id.txt_fivee);
        final TextView txt_sixx = view.findViewById(R.id.txt_sixx);
        final TextView txt_sevenn = view.findViewById(R.id.txt_sevenn);
        final TextView txt_eightt = view.findViewById(R.id.txt_eightt);
        final TextView txt_ninee = view.findViewById(R.id.txt_ninee);
        final TextView txt_tenn = view.findViewById(R.id.txt_tenn);
        final TextView txt_elevenn = view.findViewById(R.id.txt_elevenn);
        final TextView txt_twell = view.findViewById(R.id.txt_twell);
        final TextView txt_thirtenn = view.findViewById(R.id.txt_thirtenn);

        TextView swip_left = view.findViewById(R.id.swip_left);
        // The layout's text for this view is replaced with the swipe hint string.
        swip_left.setText(R.string.swip_left);


        RelativeLayout main1 = view.findViewById(R.id.main);
        overrideFonts(getActivity(), main1);

        final TextView star_one = view.findViewById(R.id.star_one);
        final TextView star_two = view.findViewById(R.id.star_two);
        final TextView star_three = view.findViewById(R.id.star_three);
        final TextView star_four = view.findViewById(R.id.star_four);
        final TextView star_five = view.findViewById(R.id.star_five);
        final TextView star_six = view.findViewById(R.id.star_six);
        TextView star_seven = view.findViewById(R.id.star_seven);
        final TextView star_eight = view.findViewById(R.id.star_eight);
        TextView star_nine = view.findViewById(R.id.star_nine);
        final TextView star_ten = view.findViewById(R.id.star_ten);
        TextView star_eleven = view.findViewById(R.id.star_eleven);
        TextView star_twel = view.findViewById(R.id.star_twel);
        TextView star_thirteen = view.findViewById(R.id.star_thirteen);

        // starr and txt are parallel lists in which index a of one belongs with index a of the
        // other, so slot 0 pairs txt_onee with star_one and slot 12 pairs txt_thirtenn with
        // star_thirteen.
        final ArrayList<TextView> starr = new ArrayList<TextView>();

        starr.add(star_one);
        starr.add(star_two);
        starr.add(star_three);
        starr.add(star_four);
        starr.add(star_five);
        starr.add(star_six);
        starr.add(star_seven);
        starr.add(star_eight);
        starr.add(star_nine);
        starr.add(star_ten);
        starr.add(star_eleven);
        starr.add(star_twel);
        starr.add(star_thirteen);


        final ArrayList<TextView> txt = new ArrayList<TextView>();

        txt.add(txt_onee);
        txt.add(txt_twoo);
        txt.add(txt_threee);
        txt.add(txt_fourr);
        txt.add(txt_fivee);
        txt.add(txt_sixx);
        txt.add(txt_sevenn);
        txt.add(txt_eightt);
        txt.add(txt_ninee);
        txt.add(txt_tenn);
        txt.add(txt_elevenn);
        txt.add(txt_twell);
        txt.add(txt_thirtenn);



        HashMap<String, Integer> level = new HashMap<>();
        Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        // Parses the saved string into a map from keys such as "level66" to a state number; if
        // nothing is stored, Gson returns null for a null input and the first lookup in the loop
        // throws.
        level = new Gson().fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);

        // Slot a maps to saved key "level" + levelNumber, from 66 to 78: a = 0 reads "level66" and
        // a = 12 reads "level78". Both lists must keep 13 entries in the same order.
        for (int a = 0, levelNumber = 66; a < 13; a++, levelNumber++) {
            // The TypeToken makes Gson produce Integer values, and toString plus parseInt turns
            // each into an int; a missing key makes get return null and toString throw, so every
            // key from level66 to level78 must be present.
            int state = Integer.parseInt(level.get("level" + levelNumber).toString());
            // States 3, 2 and 1 are handled identically: the star gets the right drawable, and the
            // slot is labelled and enabled. For example, state 2 at a = 4 marks star_five and
            // enables txt_fivee showing 70.
            if (state == 3) {

                starr.get(a).setBackgroundResource(R.drawable.right);
                txt.get(a).setText("" + levelNumber);
                txt.get(a).setEnabled(true);

            } else if (state == 2) {

                starr.get(a).setBackgroundResource(R.drawable.right);
                txt.get(a).setText("" + levelNumber);
                txt.get(a).setEnabled(true);

            } else if (state == 1) {

                starr.get(a).setBackgroundResource(R.drawable.right);
                txt.get(a).setText("" + levelNumber);
                txt.get(a).setEnabled(true);

            } else if (state == 0) {
                // State 0 puts the lock drawable on the slot itself and leaves its star and its
                // enabled flag as the layout set them; the print writes to standard output and
                // always reports 13.
                txt.get(a).setBackgroundResource(R.drawable.lock);
                txt.get(a).setText("" + levelNumber);
                System.out.print("=====----->1 "+ txt.size());
            } else if (state == -1) {

                // State -1 puts the circle drawable on the slot and enables it without touching
                // its star. Any value outside -1 to 3 leaves the slot with the layout's own text
                // and look.
                txt.get(a).setText("" + levelNumber);
                txt.get(a).setBackgroundResource(R.drawable.circle);
                txt.get(a).setEnabled(true);

            }
        }

        // The thirteen listeners repeat one pattern, each with its own level string, which is one
        // below the number written on its slot: txt_onee shows 66 and sends "65". The listeners
        // are attached whatever state the loop found for the slot.
        txt_onee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getActivity(), FourPicActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is added before starting, and the hosting activity is
                // finished right after, so the level screen is removed from the back stack once
                // the puzzle opens.
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The level goes as a String extra under "question_level", so the receiving
                // activity has to read it with a string getter rather than an int one.
                myIntent.putExtra("question_level", "65");
                startActivity(myIntent);
                getActivity().finish();
                // The click sound is requested after finish() within the same call, using the
                // activity reference that finish() has not yet detached.
                App.play_click("click", getActivity());
            }
        });

        txt_twoo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getActivity(), FourPicActivity.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                myIntent.putExtra("question_level", "66");
                startActivity(myIntent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_threee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getActivity(), FourPicActivity.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                myIntent.putExtra("question_level", "67");
                startActivity(myIntent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_fourr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getActivity(), FourPicActivity.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                myIntent.putExtra("question_level", "68");
                startActivity(myIntent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_fivee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getActivity(), FourPicActivity.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                myIntent.putExtra("question_level", "69");
                startActivity(myIntent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_sixx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getActivity(), FourPicActivity.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The sixth slot, labelled 71, sends "70", following the same one-below offset as
                // the others.
                myIntent.putExtra("question_level", "70");
                startActivity(myIntent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_sevenn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getActivity(), FourPicActivity.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                myIntent.putExtra("question_level", "71");
                startActivity(myIntent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_eightt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getActivity(), FourPicActivity.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                myIntent.putExtra("question_level", "72");
                startActivity(myIntent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_ninee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getActivity(), FourPicActivity.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                myIntent.putExtra("question_level", "73");
                startActivity(myIntent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_tenn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getActivity(), FourPicActivity.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                myIntent.putExtra("question_level", "74");
                startActivity(myIntent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_elevenn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getActivity(), FourPicActivity.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                myIntent.putExtra("question_level", "75");
                startActivity(myIntent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_twell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getActivity(), FourPicActivity.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                myIntent.putExtra("question_level", "76");
                startActivity(myIntent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_thirtenn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getActivity(), FourPicActivity.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The last slot, labelled 78, sends "77", which closes the range of level strings
                // this page can open: 65 to 77.
                myIntent.putExtra("question_level", "77");
                startActivity(myIntent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        // Each listener captures its final local TextView, so it stays bound to this inflated
        // view; a later onCreateView call wires a fresh set of views and listeners.
        return view;
    }

    @Override
    public void onResume() {
        // Nothing is refreshed here, so slot states change only when the view is inflated again
        // and the preference is re-read.
        super.onResume();

    }

    // Applies the app font and text colour to every TextView below the given view.
    private void overrideFonts(final Context context, final View v) {

        // The walk is depth first: a ViewGroup passes each child back into this method, and only
        // non-group views that are TextViews are restyled, which includes Button and other
        // TextView subclasses.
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
