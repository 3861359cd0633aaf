/*
 * Runs one level of a picture-to-word puzzle: it shows the level's cached picture, an answer grid
 * (gv2, backed by SolutionAdapter) and a grid of candidate letters (gv3, backed by
 * SuggestAdapter), and moves letters between the two as the player taps. Every letter change ends
 * in onCheck, which on a full correct answer stores stars and progress in LoginPreferenceManager
 * and then calls showContinueDialog. The continue button hands control back to LevelActivity. The
 * coin balance lives in PrefUtils and is re-read after each change, and the reveal and remove
 * hints spend it. The rewarded-video and interstitial ads are loaded up front so they can be shown
 * on demand later.
 */
package com.quavidor.twopiconwword.ui.fourpic;

import android.animation.AnimatorSet;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.S2SRewardedVideoAdListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavidor.twopiconwword.App;
import com.quavidor.twopiconwword.BackgroundSoundService;
import com.quavidor.twopiconwword.LoginPreferenceManager;
import com.quavidor.twopiconwword.PrefClass;
import com.quavidor.twopiconwword.R;
import com.quavidor.twopiconwword.model.ItemData;
import com.quavidor.twopiconwword.model.Solution;
import com.quavidor.twopiconwword.ui.levels.LevelActivity;
import com.quavidor.twopiconwword.util.Music_Manager;
import com.quavidor.twopiconwword.util.PrefUtils;
import com.quavidor.twopiconwword.util.Utility;
import com.quavidor.twopiconwword.widget.RatingDialogue;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the rewarded-video listener so that the ad created in loadvideo reports its load,
 * error and close events to the callbacks at the end of this class.
 */
public class FourPicActivity extends AppCompatActivity implements S2SRewardedVideoAdListener {

    InterstitialAd interstitialAd;
    /**
     * Coins added the first time a level is completed, and also the smallest balance at which the
     * remove-letter dialog will open.
     */
    static final int BONUS = 5;
    /**
     * Coins needed for a wrong-letter removal; the dialog's confirm handler checks the balance
     * against this value before deducting.
     */
    static final int COIN_REMOVE = 15;
    /**
     * Coins needed for a letter reveal; the reveal button compares the balance with this value to
     * choose between the purchase dialog and the watch-video dialog.
     */
    static final int COIN_REVEAL = 15;
    public Animation zoomin;
    public Animation zoomout;
    ProgressDialog asyncDialog;
    /**
     * Static, so one map is shared by every instance of this activity for the life of the process.
     */
    public static LinkedHashMap<String, String> mHashmap = new LinkedHashMap<String, String>();
    Animation left_to_rightbtn;
    private final String TAG = FourPicActivity.class.getSimpleName();
    int coin;
    private ArrayList<String> answers;
    private GridView gv2;
    private GridView gv3;
    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
    private ImageView image4;
    private TextView text_level;
    private SolutionAdapter solutionAdapter;
    private SuggestAdapter suggestAdapter;
    private TextView text_coin;
    private Dialog dialog;
    /**
     * The watch-video dialog; it is kept as a field so that onRewardedVideoClosed can dismiss it
     * after the ad closes.
     */
    Dialog watchVideoDialog;
    private LinearLayout linear_screenshot;
    private Music_Manager music_manager;
    /**
     * Drives the shake animation on the hint buttons; it is cancelled only when the result dialog
     * appears.
     */
    Timer timer;
    ImageView image_remove;
    ImageView image_reveal;
    ImageView back1;
    ImageView back2;
    /**
     * Set when the matched level picture file has zero length, which makes onCreate treat the
     * picture as missing.
     */
    boolean emptyPicture;
    /**
     * Passed unchanged to App.putcancle when the rate dialog's cancel button is pressed.
     */
    int cancle = 1;
    /**
     * Passed unchanged to App.putRate when the rate button is pressed.
     */
    int rate = 2;
    /**
     * Gson target type List<String>, used to parse both the stored answer list and the stored list
     * of completed levels.
     */
    Type type;
    Gson gson = new Gson();
    ArrayList<String> levels = new ArrayList<>();
    /**
     * Read from the same "current_level" preference as current_level, and only logged here.
     */
    int current_level1;
    ImageView button_home, btn_setting;
    RelativeLayout rel_coin;
    private RewardedVideoAd rewardedVideoAd;
    private AdView adView;
    private int current_level;
    /**
     * The stored "level_no" value, read again on each successful check and used as the base index
     * for the star keys.
     */
    int pref_level;
    /**
     * The zero-based "question_level" intent extra, captured when a level is solved and compared
     * with the stored progress.
     */
    int Open_Level;
    /**
     * The "special_thirteen" preference read in onCreate; when it equals 1, the star keys written
     * in onCheck move up by one level.
     */
    int thirteen;
    int preference_level;

    private AnimatorSet animatorSet;
    private static final DecelerateInterpolator DECCELERATE_INTERPOLATOR = new DecelerateInterpolator();
    private static final AccelerateDecelerateInterpolator ACCELERATE_DECELERATE_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    private static final OvershootInterpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator(4);
    /**
     * Absolute paths of the picture files that match this level; the scan in onCreate stops after
     * the first match.
     */
    ArrayList<String> levelPictures = new ArrayList<String>();
    private boolean isChecked;

    /**
     * Created together with the activity on the main thread, so the delayed check in onCheck runs
     * there and can touch views.
     */
    Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Ads are started first so they have time to load before the player could ask for a hint
        // or finish the level.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fourpic);
        back1 = findViewById(R.id.back_1);
        back2 = findViewById(R.id.back_2);
        Glide.with(getApplicationContext()).load(R.drawable.background2).into(back1);
        Glide.with(getApplicationContext()).load(R.drawable.background1).into(back2);
        // The banner view is built in code and added to the banner_ads container before loadAd is
        // called.
        adView = new AdView(this, getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout BannerView = findViewById(R.id.banner_ads);
        BannerView.addView(adView);
        adView.loadAd();
        // The interstitial is loaded now and shown only in showContinueDialog, and only if it has
        // finished loading by then.
        interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.fb_interstitial));
        interstitialAd.loadAd();
        // Creates the first rewarded-video ad; onResume calls loadvideo again and replaces it.
        loadvideo();
        music_manager = new Music_Manager(getApplicationContext());
        new PrefClass(getApplicationContext());
        // The background sound service is always started, and the isPlay extra tells it whether to
        // play or stay silent.
        if (PrefClass.getSound()) {
            Intent sufIntent = new Intent(FourPicActivity.this, BackgroundSoundService.class);
            System.out.println("true");
            sufIntent.putExtra("isPlay", true);
            startService(sufIntent);
        } else {
            Intent sufIntent = new Intent(FourPicActivity.this, BackgroundSoundService.class);
            sufIntent.putExtra("isPlay", false);
            System.out.println("fal");

            startService(sufIntent);
        }
        // Highest level reached so far; onCheck compares it with the opened level to decide
        // whether stars are stored.
        current_level = LoginPreferenceManager.GetIntData(getApplicationContext(), "current_level");
        int level = LoginPreferenceManager.GetIntData(getApplicationContext(), "level_no");
        System.out.println("In oncreat====>>>>>====>>> levels " + current_level + "In oncreat====> level" + level);
        button_home = findViewById(R.id.button_home);
        image_remove = findViewById(R.id.image_remove);
        Glide.with(getApplicationContext()).load(R.drawable.dustbin).into(image_remove);
        image_reveal = findViewById(R.id.image_reveal);
        Glide.with(getApplicationContext()).load(R.drawable.g_bulb).into(image_reveal);
        Glide.with(getApplicationContext()).load(R.drawable.back).into(button_home);
        zoomin = AnimationUtils.loadAnimation(this, R.anim.zoom_in1);
        zoomout = AnimationUtils.loadAnimation(this, R.anim.zoom_out1);
        left_to_rightbtn = AnimationUtils.loadAnimation(this, R.anim.left_to_rightbtn);
        Typeface.createFromAsset(getAssets(), "iskpota_6.ttf");
        LinearLayout rl = findViewById(R.id.relativeLayout5);
        // Applies the app font and colour to every TextView under the main layout.
        overrideFonts(this, rl);

        thirteen = LoginPreferenceManager.GetIntData(getApplicationContext(), "special_thirteen");

        // The home button only finishes this activity, whereas onBackPressed also opens
        // LevelActivity and saves the page.
        button_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FourPicActivity.this.finish();
            }
        });
        current_level1 = LoginPreferenceManager.GetIntData(getApplicationContext(), "current_level");

        if (current_level1 == 4) {
            System.out.println("=====>>>>> call");
        }
        System.out.println("--level-->" + current_level);
        // The rate prompt appears only if the app is not yet rated, and then only on
        // question_level 3 or on multiples of 5 above 1 (for example 5, 10, 15); a value of 7
        // shows nothing.
        if (!PrefUtils.isRated(getApplicationContext())) {
            if (Integer.parseInt(getIntent().getStringExtra("question_level")) == 3) {
                showRateDialog();
            } else if (Integer.parseInt(getIntent().getStringExtra("question_level")) > 1 && Integer.parseInt(getIntent().getStringExtra("question_level")) % 5 == 0) {
                showRateDialog();
            } else {

                Integer.parseInt(getIntent().getStringExtra("question_level"));
            }
        }
        type = new TypeToken<List<String>>() {
        }.getType();
        image1 = findViewById(R.id.image1);
        gv2 = findViewById(R.id.gv2);
        gv3 = findViewById(R.id.gv3);

        linear_screenshot = findViewById(R.id.linear_screenshot);
        // question_level arrives as a zero-based string, so adding 1 gives the level number shown
        // to the player; for example, "0" is shown as "Level  1".
        int currentLevel = Integer.parseInt(getIntent().getStringExtra("question_level")) + 1;
        text_level = findViewById(R.id.text_level_number1);
        text_coin = findViewById(R.id.text_coin);
        // A leading space is added to the balance before it is shown, and every later update of
        // text_coin keeps the same format.
        text_coin.setText(" " + PrefUtils.getCoins(getApplicationContext()));
        text_level.setText("Level  " + currentLevel);
        // The reveal hint opens the purchase dialog if the balance covers COIN_REVEAL, and
        // otherwise a dialog that offers a rewarded video.
        findViewById(R.id.image_reveal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.play_click("click", getApplicationContext());
                System.out.println("coin_value============>>>>>>>>>>>>>>>>" + PrefUtils.getCoins(getApplicationContext()));
                // For example, a balance of 14 is below 15, so the video offer appears, while a
                // balance of 15 opens the purchase dialog.
                if (PrefUtils.getCoins(getApplicationContext()) < COIN_REVEAL) {

                    // Not enough coins: offer a rewarded video instead
                    watchVideoDialog = new Dialog(FourPicActivity.this, R.style.GdxTheme);
                    watchVideoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    ColorDrawable colorDrawable = new ColorDrawable(Color.BLACK);
                    colorDrawable.setAlpha(200);
                    watchVideoDialog.getWindow().setBackgroundDrawable(colorDrawable);
                    watchVideoDialog.setContentView(R.layout.activity_watch_ads);
                    Button btn_ok = watchVideoDialog.findViewById(R.id.button_remove_reveal);
                    btn_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The video is shown only if the ad has already loaded; otherwise a
                            // toast appears, and the dialog stays open so the player can try again
                            // or decline.
                            if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded()) {
                                rewardedVideoAd.show();
                            } else {
                                Toast.makeText(getApplicationContext(), "ad not lod", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    View btn_no_ok = watchVideoDialog.findViewById(R.id.text_no_thanks);
                    btn_no_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            App.play_click("click", getApplicationContext());
                            watchVideoDialog.dismiss();
                        }
                    });
                    // The dialog can be closed only through its own buttons, because both
                    // back-press cancel and outside-touch cancel are turned off.
                    watchVideoDialog.setCancelable(false);
                    watchVideoDialog.setCanceledOnTouchOutside(false);
                    watchVideoDialog.show();
                } else {
                    // A local dialog is used here, so the watchVideoDialog field still refers to the
                    // video-offer dialog, if one exists.
                    final Dialog dialog = new Dialog(FourPicActivity.this, R.style.GdxTheme);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    ColorDrawable colorDrawable = new ColorDrawable(Color.BLACK);
                    colorDrawable.setAlpha(200);
                    dialog.getWindow().setBackgroundDrawable(colorDrawable);
                    dialog.setContentView(R.layout.activity_remove_reveal);
                    TextView text_level_name = dialog.findViewById(R.id.text_level_name);
                    text_level_name.setText("Level - " + currentLevel);

                    Button btn_ok = dialog.findViewById(R.id.button_remove_reveal);
                    TextView remove_text = dialog.findViewById(R.id.text_reveal_remove);
                    remove_text.setText("Do you want to reveal a correct letter for " + COIN_REVEAL + " coins?");
                    RelativeLayout rl = dialog.findViewById(R.id.layout_remove_revel);
                    overrideFonts(getApplicationContext(), rl);

                    btn_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            App.play_click("click", getApplicationContext());

                            // The balance is reduced by COIN_REVEAL before
                            // the letter is placed, and the label is then refreshed from the
                            // stored value.
                            PrefUtils.setCoins(getApplicationContext(), PrefUtils.getCoins(getApplicationContext()) - COIN_REVEAL);
                            System.out.println("coin_value============>>>>>>>>>>>>>>>> after -15" + PrefUtils.getCoins(getApplicationContext()));
                            text_coin.setText(" " + PrefUtils.getCoins(getApplicationContext()));

                            // When the answer grid is full, autoReplace supplies a Solution: its
                            // tag brings back the displaced suggestion and its que_ans hides the
                            // inserted one. When the grid is not full, autoInsert returns the
                            // suggestion index to hide.
                            if (solutionAdapter.isFull()) {
                                Solution s = solutionAdapter.autoReplace();
                                suggestAdapter.show(s.getTag());
                                suggestAdapter.hidden(s.getQue_ans());
                            } else {
                                suggestAdapter.hidden(solutionAdapter.autoInsert());
                            }
                            // A revealed letter can complete the answer, so the check runs here as
                            // it does after a manual tap.
                            onCheck();

                            dialog.dismiss();
                        }
                    });
                    dialog.findViewById(R.id.text_no_thanks).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            App.play_click("click", getApplicationContext());
                            dialog.dismiss();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();

                }
            }
        });
        // The remove hint deletes a wrong candidate letter from the suggestion grid for coins.
        findViewById(R.id.image_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens once the balance reaches BONUS (5), but the confirm button
                // below charges only if the balance also reaches COIN_REMOVE (15).
                if (PrefUtils.getCoins(getApplicationContext()) >= BONUS) {
                    App.play_click("click", getApplicationContext());
                    final Dialog dialog = new Dialog(FourPicActivity.this, R.style.GdxTheme);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    ColorDrawable colorDrawable = new ColorDrawable(Color.BLACK);
                    colorDrawable.setAlpha(200);
                    dialog.getWindow().setBackgroundDrawable(colorDrawable);
                    dialog.setContentView(R.layout.activity_remove);
                    TextView text_level_name = dialog.findViewById(R.id.text_level_name);
                    text_level_name.setText("Level - " + currentLevel);

                    Button btn_ok = dialog.findViewById(R.id.button_remove_reveal);
                    TextView remove_text = dialog.findViewById(R.id.text_reveal_remove);
                    remove_text.setText("Delete wrong letter and solve puzzle easily using" + COIN_REMOVE + " Bulbs?");
                    RelativeLayout rl = dialog.findViewById(R.id.layout_remove_revel);
                    overrideFonts(getApplicationContext(), rl);

                    btn_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Coins are deducted only if the balance still covers COIN_REMOVE and
                            // the suggestion adapter reports that a letter can be removed; in
                            // every other case the dialog just closes at no cost.
                            if (PrefUtils.getCoins(getApplicationContext()) >= COIN_REMOVE) {
                                if (suggestAdapter.removable()) {
                                    PrefUtils.setCoins(getApplicationContext(), PrefUtils.getCoins(getApplicationContext()) - COIN_REMOVE);
                                    suggestAdapter.remove();
                                    text_coin.setText(" " + PrefUtils.getCoins(getApplicationContext()));
                                }
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.findViewById(R.id.text_no_thanks).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            App.play_click("click", getApplicationContext());
                            dialog.dismiss();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
            }
        });
        // Shake the hint buttons every five seconds
        timer = new Timer();
        // The first shake starts immediately (delay 0) and then repeats every 5000 ms until
        // showContinueDialog cancels the timer.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread, so the animation work is sent
                // to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Animation animShake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_vertical);
                        image_remove.startAnimation(animShake);
                        Animation aa = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_vertical);
                        image_reveal.startAnimation(aa);
                    }
                });
            }
        }, 0, 5000);

        // Tapping a filled answer cell sends its letter back to the suggestion grid, but revealed
        // cells and empty cells ignore the tap.
        gv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String t = ((TextView) view.findViewById(R.id.text_solution)).getText().toString();
                if (!t.isEmpty()) {
                    if (!solutionAdapter.isRevealed(i)) {
                        App.play_no("no", getApplicationContext());
                        // The cell's tag holds the index of the suggestion cell the letter came
                        // from, so that exact cell is shown again before the answer cell is
                        // cleared.
                        int tag = solutionAdapter.getItem(i).getTag();
                        suggestAdapter.show(tag);
                        solutionAdapter.remove(i);
                    }
                }
            }
        });
        // Tapping a candidate letter copies it into the next answer slot and hides that candidate,
        // recording its index i so it can be restored later.
        gv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String t = ((TextView) view.findViewById(R.id.text_suggest)).getText().toString();
                // Nothing is added if the answer is already full or the tapped cell is already
                // hidden and therefore has empty text.
                if (!solutionAdapter.isFull() && !t.isEmpty()) {
                    App.play_click("click", getApplicationContext());
                    solutionAdapter.add(t.charAt(0), i);
                    suggestAdapter.hidden(i);
                }
                // The check runs on every tap, including ignored ones, so a full wrong answer
                // shakes again whenever another candidate is tapped.
                onCheck();
            }
        });


        // The answer list is stored in preferences as a JSON array, and question_level is used as
        // an index into it.
        answers = gson.fromJson(PrefUtils.getSolution(getApplicationContext()), type);
        // Level pictures are expected in a hidden folder inside the app's external cache
        // directory.
        String path = getExternalCacheDir() + File.separator + ".FourPicOneWord";
        File directory = new File(path);
        int j = 0;

        File[] files = directory.listFiles();
        // A missing folder (the cache was cleared) lists as no files.
        if (files == null) {
            files = new File[0];
        }
        // j counts matches starting at 1, and the check at the top of the loop ends the scan after
        // the first match.
        j = 1;
        for (int h = 0; h < files.length; h++) {
            if (j > 1) {
                break;
            }
            // A name matches when it contains "level" + (question_level + 1) + "_1.png"; for
            // example, question_level "4" looks for "level5_1.png".
            if (files[h].getName().contains("level" + (Integer.parseInt(getIntent().getStringExtra("question_level")) + 1) + "_" + j + ".png")) {

                levelPictures.add(files[h].getAbsolutePath());
                if (files[h].length() == 0) {
                    emptyPicture = true;
                }
                j++;
            }
        }
        // The picture is decoded only if a matching file exists and is not empty; otherwise an
        // offline player gets a dialog whose only button closes the activity.
        if (levelPictures.size() >= 1 && !emptyPicture) {
            image1.setImageBitmap(BitmapFactory.decodeFile(levelPictures.get(0)));

        } else {
            if (!Utility.isOnline(getApplicationContext())) {
                new AlertDialog.Builder(this)
                        .setTitle("Connection Error!")
                        .setMessage("You are not connected to Internet.")
                        .setIcon(R.mipmap.ic_launcher)
                        .setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false)
                        .show();
            }
        }


        // The answer is converted to upper case before it reaches either adapter, so the letters
        // placed by the player and the answer being compared use the same case.
        solutionAdapter = new SolutionAdapter(getApplicationContext(), answers.get(Integer.parseInt(getIntent().getStringExtra("question_level"))).toUpperCase());
        gv2.setAdapter(solutionAdapter);
        Log.e("======>", answers.get(Integer.parseInt(getIntent().getStringExtra("question_level"))).toUpperCase());
        // Size the answer grid so that its cells are centred on screen
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Sizes the answer grid from the screen width so that the used columns end up centred.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Rect rect = new Rect();
        gv2.getSelector().getPadding(rect);
        int padding = rect.left + rect.right;
        // Each column is 72 sp wide on tablets and 36 sp wide otherwise, converted to pixels with
        // scaledDensity and rounded down.
        int columnWidth = (int) (getResources().getBoolean(R.bool.isTablet) ? Math.floor(72 * displayMetrics.scaledDensity) : Math.floor(36 * displayMetrics.scaledDensity));
        int horizontalSpacing = (int) Math.floor(4 * displayMetrics.scaledDensity);
        // One spacing is added back because n columns have only n-1 gaps between them.
        int availableSpace = displayMetrics.widthPixels - padding + horizontalSpacing;
        // For example, at scaledDensity 2 on a 1080 px phone with no selector padding: columnWidth
        // is 72, spacing is 8, availableSpace is 1088, and columnCount is floor(1088 / 80), which
        // is 13.
        int columnCount = (int) Math.floor(availableSpace * 1f / (columnWidth + horizontalSpacing));
        // If the answer is shorter than columnCount, the width covers only its letters; otherwise
        // it covers a full row. With the numbers above, a 5-letter answer gives 5 × 72 + 4 × 8 =
        // 392 px.
        int width = answers.get(Integer.parseInt(getIntent().getStringExtra("question_level"))).length() < columnCount ? (answers.get(Integer.parseInt(getIntent().getStringExtra("question_level"))).length() * columnWidth) + ((answers.get(Integer.parseInt(getIntent().getStringExtra("question_level"))).length() - 1) * horizontalSpacing) + padding : (columnCount * columnWidth) + ((columnCount - 1) * horizontalSpacing) + padding;
        // Continuing that example, (1080 - 392) / 2 = 344 px of padding on each side centres the 5
        // cells.
        int paddingLeftRight = (displayMetrics.widthPixels - width) / 2;
        gv2.setNumColumns(columnCount);
        gv2.setColumnWidth(columnWidth);
        gv2.setVerticalSpacing(horizontalSpacing);
        gv2.setHorizontalSpacing(horizontalSpacing);
        gv2.setPadding(paddingLeftRight, horizontalSpacing, paddingLeftRight, horizontalSpacing);
        // The suggestion adapter is built from the same upper-case answer, so each candidate cell
        // can be traced back by index.
        suggestAdapter = new SuggestAdapter(getApplicationContext(), answers.get(Integer.parseInt(getIntent().getStringExtra("question_level"))).toUpperCase());
        gv3.setAdapter(suggestAdapter);


    }

    /**
     * Creates a new rewarded-video ad and starts loading it, first destroying any ad kept from an
     * earlier call.
     */
    private void loadvideo() {
        // The old ad is destroyed before it is replaced, so the repeated calls from onCreate and
        // onResume do not leave earlier ads registered.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
        rewardedVideoAd = new RewardedVideoAd(getApplicationContext(), getString(R.string.fb_video));
        // Registers this activity as the listener, so the reward and close callbacks below apply
        // to the ad created here.
        rewardedVideoAd.setAdListener(FourPicActivity.this);
        rewardedVideoAd.loadAd();

    }

    private File getScreenShot() {
        File f = new File(getExternalCacheDir() + File.separator + ".FourPicOneWord" + File.separator + "temporary_file.png");
        linear_screenshot.setDrawingCacheEnabled(true);
        Bitmap screen_bitmap = Bitmap.createBitmap(linear_screenshot.getDrawingCache());
        linear_screenshot.setDrawingCacheEnabled(false);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        screen_bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        try {
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }

        return f;
    }

    private boolean subCoin(int i) {
        if (coin < i) {
            return false;
        }
        coin = coin - i;
        PrefUtils.setCoins(getApplicationContext(), coin);
        text_coin.setText(" " + coin);
        System.out.println("this.coin===================>>>>>>>>>>>>>>>>>" + coin);
        return true;
    }

    /**
     * Sends the pause request only when sound is enabled; with sound off, the service was already
     * told not to play.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (PrefClass.getSound()) {

            Intent sufIntent = new Intent(FourPicActivity.this, BackgroundSoundService.class);
            sufIntent.putExtra("isPlay", false);
            startService(sufIntent);
        }
    }

    /**
     * Each resume reloads the rewarded video, restarts the sound if it is enabled, and re-reads
     * the balance from PrefUtils so the label matches the stored value.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadvideo();
        if (PrefClass.getSound()) {

            Intent sufIntent = new Intent(FourPicActivity.this, BackgroundSoundService.class);
            sufIntent.putExtra("isPlay", true);
            startService(sufIntent);
        }
        if (text_coin != null) {
            text_coin.setText(" " + PrefUtils.getCoins(getApplicationContext()));
        }

    }

    /**
     * Does nothing while the answer is incomplete, shakes the answer grid when it is full but
     * wrong, and records progress when it matches.
     */
    private void onCheck() {
        if (solutionAdapter.isMatch()) {

            // The success work waits 500 ms on the main-thread handler, so the last placed letter
            // is visible before the result dialog covers the grid. A tap within those 500 ms
            // replaces the waiting run, so a solve is saved and shown once.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    pref_level = LoginPreferenceManager.GetIntData(getApplicationContext(), "level_no");

                    int ss = pref_level + 1;
                    System.out.println("=====>>-->>==>>" + pref_level + "===>>  " + ss);

                    // Kept in a field because setPageNo reads Open_Level for its lowest page
                    // bands.
                    Open_Level = Integer.parseInt(getIntent().getStringExtra("question_level"));
                    preference_level = LoginPreferenceManager.GetIntData(getApplicationContext(), "current_level");
                    System.out.println("Open_level======>>>>>>>" + Open_Level + "Preference_level========>>>>" + preference_level);
                    Type levelPref = new TypeToken<HashMap<String, Integer>>() {
                    }.getType();
                    // Stars are kept as a JSON map from "level" + number to a value, where 3 is
                    // written for the solved level and -1 for the level after it.
                    HashMap<String, Integer> levelAnswer = gson.fromJson(LoginPreferenceManager.GetStringData(getApplicationContext(), "level"), levelPref);
                    // Stars are only stored for a newly solved level
                    if (Open_Level < current_level) {
                        // current_level here is the value loaded in onCreate, so replaying an
                        // older level leaves the stored stars unchanged.
                        System.out.println("Not Put Star");
                    } else {
                        // For example, with level_no 7 the normal branch writes level7 = 3 and
                        // level8 = -1, while the "special_thirteen" branch writes level8 = 3 and
                        // level9 = -1 and also saves "thir" = 1.
                        if (thirteen == 1) {
                            levelAnswer.put("level" + (pref_level + 1), 3);
                            levelAnswer.put("level" + (pref_level + 2), -1);
                            LoginPreferenceManager.SaveIntgData(getApplicationContext(), "thir", 1);
                        } else {
                            levelAnswer.put("level" + (pref_level), 3);
                            levelAnswer.put("level" + (pref_level + 1), -1);
                        }
                    }
                    LoginPreferenceManager.SaveStringData(getApplicationContext(), "level", gson.toJson(levelAnswer));
                    System.out.println("Open_level======>>>>>>>" + Open_Level + "Preference_level========>>>>" + preference_level);

                    // Progress moves forward only if the opened level is at or beyond the stored
                    // current level; both preference keys are then set to level_no + 1, for
                    // example 7 becomes 8.
                    if (Open_Level >= preference_level) {
                        LoginPreferenceManager.SaveIntgData(getApplicationContext(), "level_no", pref_level + 1);
                        LoginPreferenceManager.SaveIntgData(getApplicationContext(), "current_level", pref_level + 1);
                    } else {
                        System.out.println("No lavel increament");
                    }
                    // The field is refreshed so that setPageNo, which showContinueDialog calls,
                    // picks its page from the updated progress.
                    current_level = LoginPreferenceManager.GetIntData(getApplicationContext(), "current_level");

                    int l = LoginPreferenceManager.GetIntData(getApplicationContext(), "level_no");
                    System.out.println("====>>>>>====>>> levels " + current_level + "====> level" + l);
                    if (Utility.isOnline(getApplicationContext())) {
                        showContinueDialog();
                    } else {
                        showContinueDialog();
                    }


                }


            }, 500);
        } else {
            // A full but wrong answer shakes the grid; a partly filled grid gives no feedback.
            if (solutionAdapter.isFull()) {
                Animation animShake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
                gv2.startAnimation(animShake);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 58 makes the result dialog appear again when the player returns from that
        // activity.
        if (requestCode == 58) {
            showContinueDialog();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 500);

        }
    }


    /**
     * Inserts key and value into a LinkedHashMap at a given position by rebuilding the map's
     * order; index may range from 0 up to size, where size means append.
     */
    public static void put(LinkedHashMap<String, String> map, int index, String key, String value) {
        // A negative index, or one greater than size, throws before the map is changed.
        if (index < 0 || index > map.size())
            throw new IndexOutOfBoundsException("index " + index + " must be equal or greater than zero and less than size of the map");

        LinkedHashMap<String, String> cloned = new LinkedHashMap<String, String>();

        int i = 0;
        // Index 0 places the new entry first and then copies the rest in their existing order.
        if (index == 0) {
            cloned.put(key, value);
            cloned.putAll(map);
        } else {
            // Otherwise the new entry is added just before the entry at that position; for
            // example, {a, b, c} with index 1 becomes {a, key, b, c}.
            for (Map.Entry<String, String> current : map.entrySet()) {
                if (i == index) {
                    cloned.put(key, value);
                }
                cloned.put(current.getKey(), current.getValue());
                i++;
            }
        }
        // An index equal to size matches no loop step, so the entry is added after the copy and
        // becomes the last one.
        if (index == map.size()) {
            cloned.put(key, value);
        }
        // The rebuilt order is copied back into the caller's map, so the caller's reference sees
        // the change. If key was already present, it takes the new position but keeps its old
        // value, because the later copy of that entry overwrites the new one.
        map.clear();
        map.putAll(cloned);
        cloned.clear();

    }


    /**
     * Shows the interstitial if it is ready and then, in every case, the result dialog, stops the
     * hint shaking and saves the level page.
     */
    private void showContinueDialog() {
        // If the interstitial has not finished loading, the result dialog is shown without an ad.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
        }

        Music_Manager.GameOver();
        App.play_applause("applause", getApplicationContext());
        // Stored in the field so the continue click and cancel listener below can reach the same
        // dialog.
        dialog = new Dialog(FourPicActivity.this, R.style.GdxTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ColorDrawable colorDrawable = new ColorDrawable(Color.BLACK);
        colorDrawable.setAlpha(200);
        dialog.getWindow().setBackgroundDrawable(colorDrawable);
        dialog.setContentView(R.layout.activity_result);
        final TextView txt_coerrect = dialog.findViewById(R.id.txt_corect);
        final TextView txt_solve_puzzle = dialog.findViewById(R.id.txt_solve_puzzle);
        final TextView txt_congretulation = dialog.findViewById(R.id.txt_congretulation);

        final RelativeLayout rl = dialog.findViewById(R.id.winner);

        final ImageView img_claps = dialog.findViewById(R.id.clap_anim);
        final Button btn_continue = dialog.findViewById(R.id.button_continue);
        Glide.with(getApplicationContext()).load(R.drawable.g_claps).into(img_claps);
        overrideFonts(getApplicationContext(), rl);
        // All three text lines appear with the same zoom-in after 500 ms; the continue button
        // follows at 1200 ms, so it cannot be tapped before the message has appeared.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                txt_coerrect.setVisibility(View.VISIBLE);
                txt_coerrect.startAnimation(zoomin);
            }
        }, 500);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                txt_congretulation.setVisibility(View.VISIBLE);
                txt_congretulation.startAnimation(zoomin);
            }
        }, 500);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                txt_solve_puzzle.setVisibility(View.VISIBLE);
                txt_solve_puzzle.startAnimation(zoomin);
            }
        }, 500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Random random = new Random();
                int m = random.nextInt(4);
                Log.e("newactvitiy", "newactivity" + m);
                if (m == 1) {
                    System.out.println("adLoad==========>>>>>>>>");
                } else {
                    System.out.println("Random L is not 1");
                }
            }
        }, 1000);
        // The continue button appears last, sliding in with the left_to_rightbtn animation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                btn_continue.setVisibility(View.VISIBLE);
                btn_continue.startAnimation(left_to_rightbtn);
            }
        }, 1200);
        // The page is saved here as well, so LevelActivity opens on the page that matches the new
        // progress.
        setPageNo();
        // Stopping the timer ends the 5-second shake, and clearing the running animations stops
        // any shake that is already in progress.
        if (timer != null) {
            timer.cancel();
        }
        if (image_remove.getAnimation() != null) {
            image_remove.clearAnimation();
        }
        if (image_reveal.getAnimation() != null) {
            image_reveal.clearAnimation();
        }

        // Awards BONUS coins only on the first completion of this level, then opens LevelActivity
        // and closes this screen.
        btn_continue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                App.play_click("click", getApplicationContext());
                // The completed-level list is loaded from PrefUtils only when the stored string is
                // not empty; otherwise it starts empty.
                if (!PrefUtils.getLevel(getApplicationContext()).equals("")) {
                    levels = gson.fromJson(PrefUtils.getLevel(getApplicationContext()), type);
                }

                // First completion of this level earns the bonus coins
                if (!levels.contains(String.valueOf(Integer.parseInt(getIntent().getStringExtra("question_level")) + 1))) {
                    levels.add(String.valueOf(Integer.parseInt(getIntent().getStringExtra("question_level")) + 1));
                    PrefUtils.setLevel(getApplicationContext(), gson.toJson(levels));
                    // coin starts at 0, so a single completion in this activity adds 5 to the
                    // stored balance.
                    coin = coin + BONUS;
                    PrefUtils.setCoins(getApplicationContext(), PrefUtils.getCoins(getApplicationContext()) + coin);
                }
                finish();
                Intent intent = new Intent(getApplicationContext(), LevelActivity.class);
                startActivity(intent);
                dialog.dismiss();
                finish();
            }
        });
        // Routes any cancel through the continue button, so the coins and navigation follow the
        // same path.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialog.findViewById(R.id.button_continue).performClick();
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();


    }

    /**
     * Back always opens LevelActivity and saves the page before closing, unlike the home button.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), LevelActivity.class);
        startActivity(intent);
        setPageNo();
        this.finish();

    }

    /**
     * Releases the ads and the hint-shake timer so they do not outlive the activity, then calls
     * App.stop.
     */
    @Override
    protected void onDestroy() {
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
        if (timer != null) {
            timer.cancel();
        }
        App.stop();
    }

    /**
     * Builds the rate prompt with two outcomes: cancel records the cancle value, and rate records
     * rate, opens the store listing and calls App.put_rate(1).
     */
    public void rate_dialogs() {
        final Dialog dialog = new Dialog(FourPicActivity.this, R.style.GdxTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ColorDrawable colorDrawable = new ColorDrawable(Color.BLACK);
        colorDrawable.setAlpha(200);
        dialog.getWindow().setBackgroundDrawable(colorDrawable);
        dialog.setContentView(R.layout.activity_rate_dialog);

        final TextView text_level_name = dialog.findViewById(R.id.text_level_name);
        final Button btn_cancle = dialog.findViewById(R.id.button_cancle);
        final Button btn_rate = dialog.findViewById(R.id.button_rate);
        final TextView remove_text = dialog.findViewById(R.id.text_reveal_remove);
        final RelativeLayout rl = dialog.findViewById(R.id.layout_remove_revel);
        overrideFonts(getApplicationContext(), rl);
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                App.putcancle(cancle);
                dialog.dismiss();
                dialog.cancel();
                System.out.println("1234567890..");

            }
        });
        // Opens the store listing for this app's own package name through a generic ACTION_VIEW
        // intent.
        btn_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.putRate(rate);
                String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
                App.put_rate(1);
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }


    /**
     * Skips the prompt when App.get_rat() returns 1; otherwise it creates a RatingDialogue and
     * shows rate_dialogs.
     */
    public void showRateDialog() {
        if (App.get_rat() == 1) {
            System.out.println("In if  get_rat_1");
        } else {
            System.out.println("In els");
            new RatingDialogue(FourPicActivity.this);
            rate_dialogs();
        }
    }


    // Stores the level page to show, based on the reached level
    public void setPageNo() {
        // current_level is the zero-based next level, so from 52 upward each page covers 13
        // levels; for example, current_level 60 falls in 52–64 and saves page 4, and 520 or more
        // saves page 40.
        if (current_level > 519) {
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "page_value", 40);
        } else if (current_level > 506) {
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "page_value", 39);
        } else if (current_level > 493) {
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "page_value", 38);
        } else if (current_level > 480) {
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "page_value", 37);
        } else if (current_level > 467) {
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "page_value", 36);
        } else if (current_level > 454) {
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "page_value", 35);
        } else if (current_level > 441) {
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "page_value", 34);
        } else if (current_level > 428) {
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "page_value", 33);
        } else if (current_level > 415) {
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "page_value", 32);
        } else if (current_level > 402) {
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "page_value", 31);
        } else if (current_level > 389) {
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "page_value", 30);
        } else if (current_level > 376) {
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "page_value", 29);
        } else if (current_level > 363) {
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "page_value", 28);
        } else if (current_level > 350) {
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "page_value", 27);
        } else if (current_level > 337) {
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "page_value", 26);
        } else if (current_level > 324) {
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "page_value", 25);
        } else if (current_level > 311) {
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "page_value", 24);
        } else if (current_level > 298) {
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "page_value", 23);
        } else if (current_level > 285) {
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "page_value", 22);
        } else if (current_level > 272) {
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "page_value", 21);
        } else if (current_level > 259) {
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "page_value", 20);
        } else if (current_level > 246) {
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "page_value", 19);
        } else if (current_level > 233) {
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "page_value", 18);
        } else if (current_level > 220) {
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "page_value", 17);
        } else if (current_level > 207) {
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "page_value", 16);
        } else if (current_level > 194) {
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "page_value", 15);
        } else if (current_level > 181) {
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "page_value", 14);
        } else if (current_level > 168) {
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "page_value", 13);
        } else if (current_level > 155) {
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "page_value", 12);
        } else if (current_level > 142) {
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "page_value", 11);
        } else if (current_level > 129) {
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "page_value", 10);
        } else if (current_level > 116) {
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "page_value", 9);
        } else if (current_level > 103) {
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "page_value", 8);
        } else if (current_level > 90) {
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "page_value", 7);
        } else if (current_level > 77) {
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "page_value", 6);
        } else if (current_level > 64) {
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "page_value", 5);
        } else if (current_level > 51) {
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "page_value", 4);
        } else if (Open_Level >= 38) {
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "page_value", 3);

        } else if (Open_Level >= 25) {
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "page_value", 2);
        } else if (Open_Level >= 12) {
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "page_value", 1);
            System.out.println("current_level====>>>>>>>>>>>>>>.-======" + current_level);
        }
    }

    /**
     * Walks the view tree recursively and gives every TextView the Brandon_med.otf typeface and
     * the fontcolor colour; Buttons are included because Button extends TextView.
     */
    private void overrideFonts(final Context context, final View v) {
        try {
            // Containers are only traversed and are not styled themselves.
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

    private void setStatusLabelText(String text) {
    }

    private void showToast(String message) {
    }

    /**
     * Load and error callbacks react only when the event comes from the current rewarded-video ad;
     * they are compared by reference.
     */
    @Override
    public void onError(Ad ad, AdError error) {
        if (ad == rewardedVideoAd) {
            setStatusLabelText("Rewarded video ad failed to load: " + error.getErrorMessage());
        }
    }


    @Override
    public void onAdLoaded(Ad ad) {
        if (ad == rewardedVideoAd) {
            setStatusLabelText("Ad loaded. Click show to present!");
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        showToast("Rewarded Video Clicked");
    }


    @Override
    public void onRewardedVideoCompleted() {
        showToast("Rewarded Video View Complete");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        showToast("Rewarded Video Impression");
    }


    /**
     * Closing the video dismisses the offer dialog, which is the only place the ad is shown from.
     */
    @Override
    public void onRewardedVideoClosed() {
        showToast("Rewarded Video Closed");

        watchVideoDialog.dismiss();
        // If a wrong letter can still be removed, the player gets 20 coins and one wrong letter is
        // removed, and the label is updated; otherwise nothing is awarded.
        if (suggestAdapter.removable()) {
            PrefUtils.setCoins(getApplicationContext(), PrefUtils.getCoins(getApplicationContext()) + 20);
            suggestAdapter.remove();
            text_coin.setText(" " + PrefUtils.getCoins(getApplicationContext()));
        }
    }

    @Override
    public void onRewardServerFailed() {
        showToast("Reward Video Server Failed");
    }

    @Override
    public void onRewardServerSuccess() {
        showToast("Reward Video Server Succeeded");
    }

    class LeaderboardResponse extends AsyncHttpResponseHandler {
        ArrayList<String> installedpkglist = null;

        @Override
        public void onStart() {
            super.onStart();
            installedpkglist = new ArrayList<String>();
        }

        @Override
        public void onSuccess(int i, Header[] headers, byte[] responseBody) {
            String response = new String(responseBody);
            System.out.println("=>>>" + response);


            try {
                JSONObject jsonObj = new JSONObject(response);

                if (jsonObj.getInt("status_code") == 1) {
                    JSONArray jsonArray = jsonObj.getJSONArray("leaderboar_info");
                    HashMap<Integer, ItemData> dataItemHashMap = new HashMap<Integer, ItemData>();
                    if (jsonArray.length() > 0) {

                        for (int i1 = 0; i1 < jsonArray.length(); i1++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i1);
                            ItemData item = new ItemData(jsonObject1.getString("lb_username"),
                                    jsonObject1.getString("lb_level"),
                                    jsonObject1.getString("lb_rank"), jsonObject1.getString("lb_auto_id"));
                            dataItemHashMap.put(i1, item);
                            System.out.println(">>>>>====1" + jsonObj.toString());


                        }
                        Gson gson = new Gson();
                        LoginPreferenceManager.SaveStringData(getApplicationContext(),
                                "static_board", gson.toJson(dataItemHashMap));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] responseBody, Throwable error) {
        }

    }


}
