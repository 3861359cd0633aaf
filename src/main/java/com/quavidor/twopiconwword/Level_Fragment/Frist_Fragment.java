/*
 * A fragment that shows a page of thirteen level buttons and starts the puzzle screen for
 * whichever one is tapped. When the view is built it reads a JSON map of level states from
 * preferences and gives each button a star, lock or circle look, numbered 1 to 13. Each button
 * starts FourPicActivity with its zero-based level index and then finishes the host activity. The
 * same setup also seeds a 530-entry level list in preferences on first run, and posts the user's
 * level to a leaderboard endpoint when the saved level number is exactly 3.
 */
package com.quavidor.twopiconwword.Level_Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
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
import com.quavidor.twopiconwword.util.PrefUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Frist_Fragment extends Fragment {


    /**
     * Shared parser for the level lists; onCreateView declares a local Gson of the same name
     * before reading the level-state map, so that read uses the local one.
     */
    Gson gson = new Gson();
    String name;
    /**
     * Filled only when both the stored total-levels string and the stored level string are
     * non-empty; otherwise it keeps whatever value it had, null on a fresh fragment.
     */
    private ArrayList<String> levels;
    ProgressDialog asyncDialog;
    String token;
    ArrayList<String> solutionArrayList;
    /**
     * Set in onCreateView before SendData runs, because SendData sends it as the package_name
     * parameter.
     */
    public String PACKAGE_NAME;
    public String URL_Send = "https://leaderboard.example/leaderboard/Api_leaderboard/add_user_level";
    /**
     * Read from the "level_no" preference in onCreateView; SendData sends this value as the level.
     */
    private int current_level;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.frag_one, container, false);

        TextView txt_one = rootView.findViewById(R.id.txt_one);
        TextView txt_two = rootView.findViewById(R.id.txt_two);
        TextView txt_three = rootView.findViewById(R.id.txt_three);
        TextView txt_four = rootView.findViewById(R.id.txt_four);
        TextView txt_five = rootView.findViewById(R.id.txt_five);
        TextView txt_six = rootView.findViewById(R.id.txt_six);
        TextView txt_sven = rootView.findViewById(R.id.txt_seven);
        TextView txt_eight = rootView.findViewById(R.id.txt_eight);
        TextView txt_nine = rootView.findViewById(R.id.txt_nine);
        TextView txt_ten = rootView.findViewById(R.id.txt_ten);
        TextView txt_eleven = rootView.findViewById(R.id.txt_eleven);
        TextView txt_twel = rootView.findViewById(R.id.txt_twel);
        TextView txt_thirteen = rootView.findViewById(R.id.txt_thirten);


        TextView swip_left = rootView.findViewById(R.id.swip_left);
        swip_left.setText(R.string.swip_left);

        RelativeLayout main = rootView.findViewById(R.id.main);
        // Only typeface and text colour are changed here, so the backgrounds and labels set
        // further down are not affected by running this first.
        overrideFonts(getActivity(), main);

        TextView star_one = rootView.findViewById(R.id.star_one);
        TextView star_two = rootView.findViewById(R.id.star_two);
        TextView star_three = rootView.findViewById(R.id.star_three);
        TextView star_four = rootView.findViewById(R.id.star_four);
        TextView star_five = rootView.findViewById(R.id.star_five);
        TextView star_six = rootView.findViewById(R.id.star_six);
        TextView star_sven = rootView.findViewById(R.id.star_seven);
        TextView star_eight = rootView.findViewById(R.id.star_eight);
        TextView star_nine = rootView.findViewById(R.id.star_nine);
        TextView star_ten = rootView.findViewById(R.id.star_ten);
        TextView star_eleven = rootView.findViewById(R.id.star_eleven);
        TextView star_twel = rootView.findViewById(R.id.star_twel);
        TextView star_thirteen = rootView.findViewById(R.id.star_thirteen);

        // This list and the one below are parallel: index i in both belongs to level i + 1, and
        // the state loop relies on that pairing.
        ArrayList<TextView> star_list = new ArrayList();
        star_list.add(star_one);
        star_list.add(star_two);
        star_list.add(star_three);
        star_list.add(star_four);
        star_list.add(star_five);
        star_list.add(star_six);
        star_list.add(star_sven);
        star_list.add(star_eight);
        star_list.add(star_nine);
        star_list.add(star_ten);
        star_list.add(star_eleven);
        star_list.add(star_twel);
        star_list.add(star_thirteen);


        ArrayList<TextView> txt_list = new ArrayList();
        txt_list.add(txt_one);
        txt_list.add(txt_two);
        txt_list.add(txt_three);
        txt_list.add(txt_four);
        txt_list.add(txt_five);
        txt_list.add(txt_six);
        txt_list.add(txt_sven);
        txt_list.add(txt_eight);
        txt_list.add(txt_nine);
        txt_list.add(txt_ten);
        txt_list.add(txt_eleven);
        txt_list.add(txt_twel);
        txt_list.add(txt_thirteen);


        // A stored "thir" value of 1 marks the thirteenth star on its own; the state loop below
        // can also set that same star from the map.
        int Result_st = LoginPreferenceManager.GetIntData(getActivity(), "thir");
        if (Result_st == 1) {
            star_thirteen.setBackgroundResource(R.drawable.right);
        }


        PACKAGE_NAME = getActivity().getPackageName();
        current_level = LoginPreferenceManager.GetIntData(getActivity(), "level_no");
        // The post only fires when the saved level number equals 3, and it fires again on every
        // view creation while that stays true.
        if (current_level == 3)
        {
            SendData();

            System.out.println("=====>>>>> call");
        }


        // The anonymous TypeToken subclass keeps the List<String> generic type so Gson can rebuild
        // a typed list from JSON.
        Type listType = new TypeToken<List<String>>() {
        }.getType();


        // On first run the stored string is empty, so the else branch builds "1" through "530" and
        // saves it; every later creation takes this branch and parses that saved JSON instead.
        if (!PrefUtils.getTotalLevels(getActivity()).equals("")) {
            totalLevels = gson.fromJson(PrefUtils.getTotalLevels(getActivity()), listType);
            if (!PrefUtils.getLevel(getActivity()).equals(""))
                levels = gson.fromJson(PrefUtils.getLevel(getActivity()), listType);
        } else {
            totalLevels = new ArrayList<>();
            for (int i = 1; i <= 530; i++) {
                totalLevels.add("" + i);
            }
            PrefUtils.setTotalLevels(getActivity(), gson.toJson(totalLevels));

        }
        HashMap<String, Integer> hashMap = new HashMap<String, Integer>();

        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        Gson gson = new Gson();
        HashMap<String, Integer> levelMap;
        // The map is keyed "level0", "level1", and so on, with an integer state for each key.
        levelMap = gson.fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);


        // Show star and lock state of the first 13 levels from the saved progress map
        for (int i = 0; i < 13; i++)
        {


            // For example, i = 4 reads key "level4" and labels the fifth button "5".
            int state = Integer.parseInt(levelMap.get("level" + i).toString());
           System.out.print("=====-----> " + i);

            int levelNumber = i + 1;


            // States 3, 2 and 1 all look the same: a right-mark star and an enabled, numbered
            // button.
            if (state == 3) {
                star_list.get(i).setBackgroundResource(R.drawable.right);


                txt_list.get(i).setText("" + levelNumber);
                txt_list.get(i).setEnabled(true);

            } else if (state == 2) {
                star_list.get(i).setBackgroundResource(R.drawable.right);

                txt_list.get(i).setText("" + levelNumber);
                txt_list.get(i).setEnabled(true);

            } else if (state == 1) {
                star_list.get(i).setBackgroundResource(R.drawable.right);
                txt_list.get(i).setText("" + levelNumber);
                txt_list.get(i).setEnabled(true);

            } else if (state == 0) {
                // A locked level gets the lock background, but its enabled flag is not changed
                // here, so it keeps whatever the layout gave it.
                txt_list.get(i).setBackgroundResource(R.drawable.lock);
                txt_list.get(i).setText("" + levelNumber);
                System.out.print("=====----->1 " + txt_list.size());

            } else if (state == -1) {

                txt_list.get(i).setText("" + levelNumber);
                txt_list.get(i).setBackgroundResource(R.drawable.circle);
                txt_list.get(i).setEnabled(true);

            }

            // The first button (i == 0) always ends with a circle, enabled, whatever its stored
            // state is, because this step runs after the state branch and overrides a lock.
            if (i > 0) {


            } else {
                txt_list.get(i).setBackgroundResource(R.drawable.circle);
                txt_list.get(i).setEnabled(true);
                txt_list.get(i).setText("" + levelNumber);

            }


        }



        // Every listener follows one pattern: it passes the zero-based index as a string extra
        // "question_level" (txt_one sends "0"), starts the activity with FLAG_ACTIVITY_NEW_TASK
        // and finishes the host activity. The click sound is played after finish(), through
        // getActivity().
        txt_one.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "0");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });
        txt_two.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "1");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        txt_three.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "2");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        txt_four.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "3");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        txt_five.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "4");
                startActivity(i);
                System.out.println("=====> click");
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        txt_six.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "5");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });


        txt_sven.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "6");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });


        txt_eight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "7");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });


        txt_nine.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "8");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });


        txt_ten.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "9");
                startActivity(i);
                System.out.println("=====> click");
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });


        txt_eleven.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "10");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });


        txt_twel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "11");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        // Unlike the other twelve, the thirteenth button also saves special_thirteen = 1 before
        // launching level index "12".
        txt_thirteen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                LoginPreferenceManager.SaveIntgData(getActivity(), "special_thirteen", 1);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "12");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });


        return rootView;


    }

    /**
     * Filled in onCreateView, either parsed from preferences or generated as 530 numbered entries.
     */
    ArrayList<String>  totalLevels;
    /**
     * Wraps the given text in the fragment arguments under the key "msg".
     */
    public static Frist_Fragment newInstance(String text) {

        Frist_Fragment f = new Frist_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }
    // Posts the current level of the user to the leaderboard server
    public void SendData() {
        // The username and token come from preferences at call time, so the values sent are
        // whatever is stored when the request is built.
        name=LoginPreferenceManager.GetStringData(getActivity(),"lb_user_Name");
        token=LoginPreferenceManager.GetStringData(getActivity(),"token");
        final RequestParams params = new RequestParams();
        AsyncHttpClient client = new AsyncHttpClient();
        // The timeout is in milliseconds, so this is 60 seconds.
        client.setTimeout(60000);
        params.put("package_name", PACKAGE_NAME);
        params.put("username", name);
        // When called from onCreateView this is always 3, because that is the only value that
        // triggers the call.
        params.put("level", current_level);
        params.put("token", token);
        Log.e("===>>>", "package_name=" + PACKAGE_NAME + "&level=" + current_level);
        // The post runs asynchronously and this method returns at once; completion goes to
        // LevelReportResponse.
        client.post(URL_Send, params, new LevelReportResponse());


    }

    // The server response is ignored
    class LevelReportResponse extends AsyncHttpResponseHandler {
        ArrayList<String> installedpkglist = null;
        @Override
        public void onStart() {
            super.onStart();
            // A fresh empty list is created each time a request starts.
            installedpkglist = new ArrayList<String>();

        }
        @Override
        public void onFailure(int i, Header[] headers, byte[] response, Throwable e) {

        }

        @Override
        public void onSuccess(int i, Header[] headers, byte[] response) {
    }

    }

    /**
     * Walks the view tree depth-first: a ViewGroup recurses into each child, and a leaf TextView
     * (which includes subclasses such as Button) gets the asset font and the fontcolor colour. Any
     * other view is left unchanged. Each recursive call has its own try, so an exception on one
     * child is swallowed there, and the loop continues with that child's siblings.
     */
    public void overrideFonts(final Context context, final View v) {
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
