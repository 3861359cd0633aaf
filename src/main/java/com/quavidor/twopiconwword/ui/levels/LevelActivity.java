/*
 * Hosts the level-selection screen: a ViewPager of 41 level-page fragments, a banner ad, two
 * background images and a home button. It also tells BackgroundSoundService to play or stop as the
 * activity is created, resumed and paused, following the sound preference. The full level list is
 * kept in preferences as a JSON array of strings; the first launch seeds it with "1" to "530", and
 * later launches parse it back. A receiver for the "Service" action reloads that list and replaces
 * the recycler adapter, but only when mAdapter is already non-null. When the device is offline at
 * creation, the select_level view is shown.
 */
package com.quavidor.twopiconwword.ui.levels;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavidor.twopiconwword.App;
import com.quavidor.twopiconwword.BackgroundSoundService;
import com.quavidor.twopiconwword.Level_Fragment.Eighteen_Fragment;
import com.quavidor.twopiconwword.Level_Fragment.Eighth_Fragment;
import com.quavidor.twopiconwword.Level_Fragment.Eleventh_Fragment;
import com.quavidor.twopiconwword.Level_Fragment.Fifteenth_Fragment;
import com.quavidor.twopiconwword.Level_Fragment.Fifth_Fragment;
import com.quavidor.twopiconwword.Level_Fragment.Fo_One_Fragment;
import com.quavidor.twopiconwword.Level_Fragment.Forth_Fragment;
import com.quavidor.twopiconwword.Level_Fragment.Fourteenth_Fragment;
import com.quavidor.twopiconwword.Level_Fragment.Fourty_Fragment;
import com.quavidor.twopiconwword.Level_Fragment.Frist_Fragment;
import com.quavidor.twopiconwword.Level_Fragment.Nineth_Fragment;
import com.quavidor.twopiconwword.Level_Fragment.Ninteenth_Fragment;
import com.quavidor.twopiconwword.Level_Fragment.Second_Fragment;
import com.quavidor.twopiconwword.Level_Fragment.Seventeenth_Fragment;
import com.quavidor.twopiconwword.Level_Fragment.Seventh_Fragment;
import com.quavidor.twopiconwword.Level_Fragment.Sixteenth_Fragment;
import com.quavidor.twopiconwword.Level_Fragment.Sixth_Fragment;
import com.quavidor.twopiconwword.Level_Fragment.T_Eight_Fragment;
import com.quavidor.twopiconwword.Level_Fragment.T_Five_Fragment;
import com.quavidor.twopiconwword.Level_Fragment.T_Four_Fragment;
import com.quavidor.twopiconwword.Level_Fragment.T_Nine_Fragment;
import com.quavidor.twopiconwword.Level_Fragment.T_One_Fragment;
import com.quavidor.twopiconwword.Level_Fragment.T_Seven_Fragment;
import com.quavidor.twopiconwword.Level_Fragment.T_Six_Fragement;
import com.quavidor.twopiconwword.Level_Fragment.T_Three_Fragment;
import com.quavidor.twopiconwword.Level_Fragment.T_Two_Fragment;
import com.quavidor.twopiconwword.Level_Fragment.Tenth_Fragment;
import com.quavidor.twopiconwword.Level_Fragment.Th_Eight_Fragment;
import com.quavidor.twopiconwword.Level_Fragment.Th_Five_Fragment;
import com.quavidor.twopiconwword.Level_Fragment.Th_Four_Fragment;
import com.quavidor.twopiconwword.Level_Fragment.Th_Nine_Fragment;
import com.quavidor.twopiconwword.Level_Fragment.Th_One_Fragment;
import com.quavidor.twopiconwword.Level_Fragment.Th_Seven_Fragment;
import com.quavidor.twopiconwword.Level_Fragment.Th_Six_Fragment;
import com.quavidor.twopiconwword.Level_Fragment.Th_Three_Fragment;
import com.quavidor.twopiconwword.Level_Fragment.Th_Two_Fragment;
import com.quavidor.twopiconwword.Level_Fragment.Third_Fragment;
import com.quavidor.twopiconwword.Level_Fragment.Thirteenth_Fragment;
import com.quavidor.twopiconwword.Level_Fragment.Thirty_Fragment;
import com.quavidor.twopiconwword.Level_Fragment.Twelth_Fragment;
import com.quavidor.twopiconwword.Level_Fragment.Twenty_Fragment;
import com.quavidor.twopiconwword.LoginPreferenceManager;
import com.quavidor.twopiconwword.MainActivity;
import com.quavidor.twopiconwword.PrefClass;
import com.quavidor.twopiconwword.R;
import com.quavidor.twopiconwword.util.Music_Manager;
import com.quavidor.twopiconwword.util.PrefUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LevelActivity extends AppCompatActivity {

    ImageView back1,back2;
    /**
     * Shared Gson instance that converts the level lists to and from the JSON strings stored
     * through PrefUtils.
     */
    Gson gson = new Gson();
    /**
     * Parsed from PrefUtils.getLevel in onCreate, but only when a saved total list exists and the
     * level string is non-empty; otherwise it stays null.
     */
    ArrayList<String> levels;
    /**
     * Every level label as a string. onCreate either parses it from preferences or builds it, so
     * after onCreate it is non-null.
     */
    ArrayList<String> totalLevels;
    private RecyclerView mRecyclerView;
    private RecyclerLevelAdapter mAdapter;
    Music_Manager music_manager;
    private TextView text_toolbar;
    private IntentFilter mIntentFilter;
    /**
     * Connectivity captured once in onCreate; it is not refreshed when the network changes later.
     */
    Boolean Check_status;
    TextView select_level;

    private Handler mHandler = new Handler();

    // Reloads the saved level list and rebuilds the adapter when the "Service" broadcast arrives
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter built in onCreate registers only "Service", so this comparison matches
            // for every broadcast this receiver is given.
            if (intent.getAction().equals("Service")) {
                if (mAdapter != null) {
                    Type listType = new TypeToken<List<String>>(){}.getType();
                    // An empty stored string means no list was saved; totalLevels then keeps its
                    // previous value and the adapter is rebuilt from that.
                    if (!PrefUtils.getTotalLevels(getApplicationContext()).equals("")){
                        totalLevels = gson.fromJson(PrefUtils.getTotalLevels(getApplicationContext()),listType);
                    }
                    // A fresh adapter is created and attached rather than notifying the old one,
                    // so the recycler rebinds from the reloaded list.
                    mAdapter = new RecyclerLevelAdapter(LevelActivity.this, totalLevels);
                    mRecyclerView.setAdapter(mAdapter);
                }
            }
        }
    };

    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        // The banner's placement id comes from a string resource, with a 50dp-high size. This view
        // is destroyed in onDestroy.
        adView = new AdView(this, getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_ads);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        back1 = findViewById(R.id.back_1);
        back2 = findViewById(R.id.back_2);

        Glide.with(getApplicationContext()).load(R.drawable.background2).into(back1);

        Glide.with(getApplicationContext()).load(R.drawable.background1).into(back2);

        music_manager = new Music_Manager(getApplicationContext());
        PrefClass prefClass = new PrefClass(getApplicationContext());
        // Both branches below start the same service, and they differ only in the isPlay extra:
        // true when the sound preference is on, false when it is off.
        boolean isChecked = PrefClass.getSound();

        if(isChecked == true) {

            Intent intent = new Intent(LevelActivity.this, BackgroundSoundService.class);

            System.out.println("true");

            intent.putExtra("isPlay", true);

            startService(intent);

        }else {

            Intent intent = new Intent(LevelActivity.this, BackgroundSoundService.class);

            intent.putExtra("isPlay", false);

            System.out.println("fal");

            startService(intent);

        }

        select_level=findViewById(R.id.select_level);

        Check_status=isNetworkAvailable();

        // Offline at creation shows the select_level view; online leaves it at whatever visibility
        // the layout gives it.
        if(Check_status==false) {

            select_level.setVisibility(View.VISIBLE);

            System.out.println("Show Level");
        }

        ViewPager pager = findViewById(R.id.viewpager);
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        ImageView homeButton = findViewById(R.id.button_home);
        Glide.with(getApplicationContext()).load(R.drawable.back).into(homeButton);

        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("Service");
        // Registered here and unregistered in onDestroy. The two calls must stay paired, because
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        registerReceiver(mReceiver,mIntentFilter);

        // Restores the last page index saved under "page_value". ViewPager clamps setCurrentItem
        // to the adapter's range, so a stored 50 would open page 40, the last of the 41 pages.
        int page_value = LoginPreferenceManager.GetIntData(getApplicationContext(), "page_value");
        System.out.println("page========>>>>>>>>"+page_value);

        pager.setCurrentItem(page_value);

        mHandler.post(new Runnable() {
            @Override
            public void run() {

            }
        });

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Starts MainActivity without finishing this activity, so this screen stays on the
                // back stack.
                Intent intent = new Intent(LevelActivity.this, MainActivity.class);
                startActivity(intent);

            }
        });

        LinearLayout m_mainLayout = findViewById(R.id.main);
        // Walks the whole main layout so that every text view under it gets the custom font and
        // colour.
        overrideFonts(this, m_mainLayout);

        Type listType = new TypeToken<List<String>>(){}.getType();
        // An empty stored total list means first run: the else branch seeds and saves it.
        // Otherwise both lists are read back with the same List<String> type token.
        if (!PrefUtils.getTotalLevels(getApplicationContext()).equals("")){
           totalLevels = gson.fromJson(PrefUtils.getTotalLevels(getApplicationContext()),listType);
            if (!PrefUtils.getLevel(getApplicationContext()).equals("")){
                levels = gson.fromJson(PrefUtils.getLevel(getApplicationContext()), listType);
            }
        }else {
            totalLevels = new ArrayList<>();
            // Builds labels "1" through "530" (530 entries). They are saved as the JSON array
            // ["1","2",...,"530"], so later launches and the receiver parse this same list.
            for (int i = 1; i <= 530; i++){
                totalLevels.add(String.valueOf(i));
            }
            PrefUtils.setTotalLevels(getApplicationContext(), gson.toJson(totalLevels));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resumes music only when sound is enabled. With sound off, onCreate has already sent
        // isPlay=false, and nothing here overrides it.
        if (PrefClass.getSound()){
            Intent intent = new Intent(LevelActivity.this, BackgroundSoundService.class);

            intent.putExtra("isPlay", true);

            startService(intent);
        }

        // Refreshes an existing adapter so its rows reflect any progress saved while this screen
        // was in the background.
        if (mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver and the ad view are released before super.onDestroy, and App.stop is called
        // last.
        unregisterReceiver(mReceiver);
        adView.destroy();
        super.onDestroy();
        App.stop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume: the stop request is sent only when sound is enabled, so pausing with
        // sound off sends nothing further.
        if (PrefClass.getSound()){
            Intent intent = new Intent(LevelActivity.this, BackgroundSoundService.class);

            intent.putExtra("isPlay", false);

            startService(intent);
        }
    }

    /**
     * Recurses depth-first. A ViewGroup passes each child back into this method, and a TextView
     * leaf (which includes Buttons, as subclasses) gets the Brandon_med.otf typeface and the
     * fontcolor colour. A Typeface is loaded from assets once per text view. Every call level has
     * its own try/catch, so an exception on one child is swallowed inside that child's call and
     * its siblings are still styled.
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


    /**
     * Maps the pager's page positions to level-page fragments. FragmentPagerAdapter keeps
     * fragments it has created in the FragmentManager, so getItem runs only when no fragment
     * exists yet for a position.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each position from 0 to 40 creates its own fragment class, and the string passed to
            // newInstance varies only as a label. A position beyond 40 would fall to the default,
            // but a count of 41 keeps the pager from asking for one.
            switch (position) {
                case 0:
                    return Frist_Fragment.newInstance("First_Fragment, Instance 1");
                case 1:
                    return Second_Fragment.newInstance("Second_Fragment, Instance 1");
                case 2:
                    return Third_Fragment.newInstance("Third_Fragment, Instance 1");
                case 3:
                    return Forth_Fragment.newInstance("Forth_Fragment, Instance 2");
                case 4:
                    return Fifth_Fragment.newInstance("Third_Fragment, Instance 4");
                case 5:
                    return Sixth_Fragment.newInstance("Third_Fragment, Instance 4");
                case 6:
                    return Seventh_Fragment.newInstance("Third_Fragment, Instance 4");
                case 7:
                    return Eighth_Fragment.newInstance("Third_Fragment, Instance 4");
                case 8:
                    return Nineth_Fragment.newInstance("Third_Fragment, Instance 4");
                case 9:
                    return Tenth_Fragment.newInstance("Third_Fragment, Instance 4");
                case 10:
                    return Eleventh_Fragment.newInstance("Third_Fragment, Instance 4");
                case 11:
                    return Twelth_Fragment.newInstance("Third_Fragment, Instance 4");
                case 12:
                    return Thirteenth_Fragment.newInstance("Third_Fragment, Instance 4");
                case 13:
                    return Fourteenth_Fragment.newInstance("Third_Fragment, Instance 4");
                case 14:
                    return Fifteenth_Fragment.newInstance("Third_Fragment, Instance 4");
                case 15:
                    return Sixteenth_Fragment.newInstance("Third_Fragment, Instance 4");
                case 16:
                    return Seventeenth_Fragment.newInstance("Third_Fragment, Instance 4");
                case 17:
                    return Eighteen_Fragment.newInstance("Third_Fragment, Instance 4");
                case 18:
                    return Ninteenth_Fragment.newInstance("Third_Fragment, Instance 4");
                case 19:
                    return Twenty_Fragment.newInstance("Third_Fragment, Instance 4");
                case 20:
                    return T_One_Fragment.newInstance("Third_Fragment, Instance 4");
                case 21:
                    return T_Two_Fragment.newInstance("Third_Fragment, Instance 4");
                case 22:
                    return T_Three_Fragment.newInstance("Third_Fragment, Instance 4");
                case 23:
                    return T_Four_Fragment.newInstance("Third_Fragment, Instance 4");
                case 24:
                    return T_Five_Fragment.newInstance("Third_Fragment, Instance 4");
                case 25:
                    return T_Six_Fragement.newInstance("Third_Fragment, Instance 4");
                case 26:
                    return T_Seven_Fragment.newInstance("Third_Fragment, Instance 4");
                case 27:
                    return T_Eight_Fragment.newInstance("Third_Fragment, Instance 4");
                case 28:
                    return T_Nine_Fragment.newInstance("Third_Fragment, Instance 4");
                case 29:
                    return Thirty_Fragment.newInstance("Third_Fragment, Instance 4");
                case 30:
                    return Th_One_Fragment.newInstance("Third_Fragment, Instance 4");
                case 31:
                    return Th_Two_Fragment.newInstance("Third_Fragment, Instance 4");
                case 32:
                    return Th_Three_Fragment.newInstance("Third_Fragment, Instance 4");
                case 33:
                    return Th_Four_Fragment.newInstance("Third_Fragment, Instance 4");
                case 34:
                    return Th_Five_Fragment.newInstance("Third_Fragment, Instance 4");
                case 35:
                    return Th_Six_Fragment.newInstance("Third_Fragment, Instance 4");
                case 36:
                    return Th_Seven_Fragment.newInstance("Third_Fragment, Instance 4");
                case 37:
                    return Th_Eight_Fragment.newInstance("Third_Fragment, Instance 4");
                case 38:
                    return Th_Nine_Fragment.newInstance("Third_Fragment, Instance 4");
                case 39:
                    return Fourty_Fragment.newInstance("Third_Fragment, Instance 4");
                case 40:
                    return Fo_One_Fragment.newInstance("Third_Fragment, Instance 4");
                default:
                    return Fo_One_Fragment.newInstance("Forth_Fragment, Default");
            }

        }

        @Override
        public int getCount() {
            // Must equal the number of case labels in getItem (0 to 40). A larger count would make
            // the extra pages repeat the default fragment, and a smaller one would hide the last
            // levels.
            return 41;
        }
    }


    /**
     * Reports true only when there is an active network and it is connected; a null active network
     * counts as offline. It logs only in the true case.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        Boolean available= activeNetworkInfo != null && activeNetworkInfo.isConnected();

        if(available.booleanValue()==true)
        {
            System.out.println("isNetworkAvailable=================>>>>>>>>_iN_if"+available.booleanValue());

        }

        return available.booleanValue();
    }
}
