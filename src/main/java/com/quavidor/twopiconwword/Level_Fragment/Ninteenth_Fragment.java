/*
 * Builds one page of a level-select grid with thirteen level labels, each paired with a star view.
 * onCreateView inflates the layout and restyles the text under its root through overrideFonts. It
 * then reads a JSON map of per-level status from LoginPreferenceManager under the key "level",
 * decodes it with Gson, and sets each slot's background and enabled state from that status. Each
 * label gets a click listener that starts FourPicActivity with a fixed question_level string and
 * finishes the host activity; newInstance is the factory that attaches a "msg" argument.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class Ninteenth_Fragment extends Fragment
{
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {

        // attachToRoot is false because the fragment returns this view and its host adds it to
        // container; passing true would make inflate return the container instead.
        View view = inflater.inflate(R.layout.frag_second,container,false);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getActivity() is dereferenced directly here and in every listener, so this code relies
        // on the fragment being attached to an activity when it runs.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        RelativeLayout ll_main=view.findViewById(R.id.main);
        // Walks the whole tree under the root, giving every TextView found the asset font and the
        // fontcolor colour before any text is set below.
        overrideFonts(getActivity(), ll_main);

        TextView txt_one = view.findViewById(R.id.txt_onee);
        TextView txt_two = view.findViewById(R.id.txt_twoo);
        TextView txt_three = view.findViewById(R.id.txt_threee);
        TextView txt_four = view.findViewById(R.id.txt_fourr);
        TextView txt_five = view.findViewById(R.id.txt_fivee);
        TextView txt_six = view.findViewById(R.id.txt_sixx);
        TextView txt_seven = view.findViewById(R.id.txt_sevenn);
        TextView txt_eight = view.findViewById(R.id.txt_eightt);
        TextView txt_nine = view.findViewById(R.id.txt_ninee);
        TextView txt_ten = view.findViewById(R.id.txt_tenn);
        TextView txt_eleven = view.findViewById(R.id.txt_elevenn);
        TextView txt_twelve = view.findViewById(R.id.txt_twell);
        TextView txt_thirten = view.findViewById(R.id.txt_thirtenn);

        // The swipe hint string is set as the text of this view.
        TextView text = view.findViewById(R.id.swip_left);
        text.setText(R.string.swip_left);

        RelativeLayout ll_backeg=view.findViewById(R.id.main);
        overrideFonts(getActivity(), ll_backeg);

        final TextView rightone = view.findViewById(R.id.star_one);
        final TextView righttwo = view.findViewById(R.id.star_two);
        final TextView rightthree = view.findViewById(R.id.star_three);
        final TextView rightfour= view.findViewById(R.id.star_four);
        final TextView rightfive = view.findViewById(R.id.star_five);
        final TextView rightsix = view.findViewById(R.id.star_six);
        final TextView rightseven = view.findViewById(R.id.star_seven);
        final TextView righteight = view.findViewById(R.id.star_eight);
        final TextView rightnine= view.findViewById(R.id.star_nine);
        final TextView rightten = view.findViewById(R.id.star_ten);
        final TextView righteleven = view.findViewById(R.id.star_eleven);
        final TextView righttwelve = view.findViewById(R.id.star_twel);
        final TextView rightthirteen= view.findViewById(R.id.star_thirteen);

        // The order of this array fixes slot indexes: rights[p] is the star view paired with label
        // textView[p] in the status loop, so both arrays must list views in the same order.
        ArrayList<TextView> list_rights=new ArrayList<TextView>();
        TextView[] rights={rightone,righttwo,rightthree,rightfour,rightfive,rightsix,rightseven,righteight,rightnine,rightten,righteleven,righttwelve,rightthirteen};
        for(int i=0;i<rights.length;i++)
        {
            list_rights.add(rights[i]);
        }

        ArrayList<TextView> list_textview = new ArrayList<>();
        // Same slot order as the star array; index 0 is txt_one and index 12 is txt_thirten.
        TextView[] textView=  {txt_one,txt_two,txt_three,txt_four,txt_five,txt_six,txt_seven,txt_eight,txt_nine,txt_ten,txt_eleven,txt_twelve,txt_thirten};
        for(int s=0;s<textView.length;s++)
        {
            list_textview.add(textView[s]);
        }

        HashMap<String,Integer> hashMap=new HashMap<>();

        // Writes the raw stored JSON to the log at error level with an empty tag, so the decoded
        // progress can be inspected.
        Log.e("",LoginPreferenceManager.GetStringData(getActivity(),"level"));
        // The anonymous TypeToken subclass keeps the generic arguments at runtime, so Gson builds
        // a HashMap<String,Integer> with Integer values.
        Type type=new TypeToken<HashMap<String,Integer>>(){}.getType();
        // The stored string must decode to a JSON object holding keys level235 through level247;
        // an absent or null preference leaves no map to read from in the loop.
        hashMap= new Gson().fromJson( LoginPreferenceManager.GetStringData(getActivity(),"level"),type);

        // this page shows levels 235 to 247
        for(int p=0;p<13;p++)
        {
            // Worked values: p=0 gives 246-11+0 = 235 for txt_one, and p=12 gives 247 for
            // txt_thirten.
            int levelNumber=246-11+p;
            // Keys are built as "level" plus the number, e.g. "level240" for p=5; a missing key
            // makes get return null, and the toString call then throws, so every key on this page
            // must exist.
            int n = Integer.parseInt(hashMap.get("level" + levelNumber).toString());

            // Statuses 3, 2 and 1 are handled identically: the paired star view gets the right
            // drawable and the label shows its number and is enabled.
            if (n==3)
            {
                list_rights.get(p).setBackgroundResource(R.drawable.right);
                list_textview.get(p).setText("" + levelNumber);
                list_textview.get(p).setEnabled(true);
            }
            else if (n==2)
            {
                list_rights.get(p).setBackgroundResource(R.drawable.right);
                list_textview.get(p).setText("" + levelNumber);
                list_textview.get(p).setEnabled(true);
            }
            else if (n==1)
            {
                list_rights.get(p).setBackgroundResource(R.drawable.right);
                list_textview.get(p).setText("" + levelNumber);
                list_textview.get(p).setEnabled(true);
            }
            else if (n==0)
            {
                // Status 0 gives the label the lock background and its number, but does not call
                // setEnabled, so the label keeps whatever enabled state the layout gives it and
                // its star view is left untouched.
                list_textview.get(p).setBackgroundResource(R.drawable.lock);
                list_textview.get(p).setText("" + levelNumber);
                // Prints the label list size, which is always 13 here, to standard output.
                System.out.print("=====----->1 " + list_textview.size());
            }
            else if (n == -1)
            {
                // Status -1 gives the label the circle background and enables it, while its star
                // view keeps the layout's look; any status outside -1 to 3 matches no branch and
                // leaves both views as inflated.
                list_textview.get(p).setText("" + levelNumber);
                list_textview.get(p).setBackgroundResource(R.drawable.circle);
                list_textview.get(p).setEnabled(true);
            }
        }

        // Each listener differs only in the question_level string: "234" for txt_one, rising by
        // one per label up to "246" for txt_thirten.
        txt_one.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent geve = new Intent(getActivity(), FourPicActivity.class);
                // NEW_TASK is added to the intent before it is started.
                geve.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                geve.putExtra("question_level", "234");
                startActivity(geve);
                // Finishing the host removes the grid screen from the back stack, so pressing back
                // in FourPicActivity does not return here.
                getActivity().finish();
                // The click sound is requested after finish(); finish() only schedules the
                // activity's teardown, so getActivity() still supplies a context at this point.
                App.play_click("click", getActivity());
            }
        });



        txt_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent geve = new Intent(getActivity(), FourPicActivity.class);
                geve.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                geve.putExtra("question_level", "235");
                startActivity(geve);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });


        txt_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent geve = new Intent(getActivity(), FourPicActivity.class);
                geve.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                geve.putExtra("question_level", "236");
                startActivity(geve);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });


        txt_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent geve = new Intent(getActivity(), FourPicActivity.class);
                geve.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                geve.putExtra("question_level", "237");
                startActivity(geve);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });


        txt_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent geve = new Intent(getActivity(), FourPicActivity.class);
                geve.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                geve.putExtra("question_level", "238");
                startActivity(geve);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });


        txt_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent geve = new Intent(getActivity(), FourPicActivity.class);
                geve.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                geve.putExtra("question_level", "239");
                startActivity(geve);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });


        txt_seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent geve = new Intent(getActivity(), FourPicActivity.class);
                geve.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                geve.putExtra("question_level", "240");
                startActivity(geve);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });


        txt_eight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent geve = new Intent(getActivity(), FourPicActivity.class);
                geve.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                geve.putExtra("question_level", "241");
                startActivity(geve);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });


        txt_nine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent geve = new Intent(getActivity(), FourPicActivity.class);
                geve.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                geve.putExtra("question_level", "242");
                startActivity(geve);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });


        txt_ten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent geve = new Intent(getActivity(), FourPicActivity.class);
                geve.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                geve.putExtra("question_level", "243");
                startActivity(geve);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });


        txt_eleven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent geve = new Intent(getActivity(), FourPicActivity.class);
                geve.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                geve.putExtra("question_level", "244");
                startActivity(geve);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt_twelve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent geve = new Intent(getActivity(), FourPicActivity.class);
                geve.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                geve.putExtra("question_level", "245");
                startActivity(geve);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });


        txt_thirten.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent geve = new Intent(getActivity(), FourPicActivity.class);
                geve.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // This is the highest question_level sent from this page.
                geve.putExtra("question_level", "246");
                startActivity(geve);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        return view;
    }
    /**
     * Factory that stores text in the arguments bundle under "msg"; setArguments keeps it
     * available when the system re-creates the fragment, though onCreateView does not read it.
     */
    public static Ninteenth_Fragment newInstance(String text) {

        Ninteenth_Fragment f = new Ninteenth_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }
    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * Recurses depth-first through view groups and restyles leaf TextViews, including subclasses
     * such as buttons. Each one gets a Typeface loaded from the "Brandon_med.otf" asset and the
     * fontcolor resource colour. A new Typeface is created for every TextView visited.
     */
    private void overrideFonts(final Context context, final View v) {
        // Every recursive call has its own try block, so an exception while styling one child,
        // such as a missing font asset, is swallowed in that call and its siblings are still
        // visited.
        try {
            // The ViewGroup check comes first, so any view that is a group is only descended into
            // and is never treated as a TextView itself.
            if (v instanceof ViewGroup)
            {
                ViewGroup vg = (ViewGroup) v;

                for (int i = 0; i < vg.getChildCount(); i++)
                {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView)
            {
                ((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(), "Brandon_med.otf"));
                ((TextView) v).setTextColor(getResources().getColor(R.color.fontcolor));

            }

        }
        catch (Exception e)
        {
        }
    }
}
