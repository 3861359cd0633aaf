/*
 * Splash screen that prepares saved data and then moves on to MainActivity. onCreate starts
 * AsyncClass unless "one_time_add" is 1, posts the package name to a leaderboard endpoint whose
 * rows LeaderboardResponse stores as JSON under "static_board", makes sure the unlocked-level list
 * holds at least "1", and seeds a "level" map from level0 to level530. Once the storage and
 * network-state permissions are held, either at once or through onRequestPermissionsResult,
 * accessData continues. If the hidden cache folder already exists it opens MainActivity after 2
 * seconds; otherwise it builds a one-question set, saves its answer and writes its image into that
 * folder before opening MainActivity. PACKAGE_NAME must be set before ReciveData, and type before
 * accessData.
 */
package com.quavidor.twopiconwword;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavidor.twopiconwword.model.AESHelper;
import com.quavidor.twopiconwword.model.ItemData;
import com.quavidor.twopiconwword.model.Level_quention;
import com.quavidor.twopiconwword.model.ResponseQuestion;
import com.quavidor.twopiconwword.model.RowItem;
import com.quavidor.twopiconwword.util.PrefUtils;
import com.quavidor.twopiconwword.util.Utility;
import com.quavidor.twopiconwword.widget.AsyncClass;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    /**
     * Created while the activity is built on the main thread, so the delayed runnables in
     * accessData run on the main thread, where startActivity and finish may be called.
     */
    Handler handler=new Handler();

    public String URL="http://api.example/leaderboard/Api_leaderboard/get_leaderboard_user_list";
    Gson gson=new Gson();
    /**
     * Set in onCreate to List<String>; it parses both the level list and the solution list, and
     * accessData relies on it being set first.
     */
    Type type;
    ArrayList<String> solutionArrayList;
    ArrayList<String> levels;
    public String PACKAGE_NAME;
    String seedValue="YOUR_AES_SEED";

    Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // "one_time_add" equal to 1 means AsyncClass already ran once; any other value, for
        // example 0, starts it again.
        int oneTimeAdd=LoginPreferenceManager.GetIntData(getApplicationContext(),"one_time_add");
        System.out.println("=====>>---->>"+oneTimeAdd);
        if(LoginPreferenceManager.GetIntData(getApplicationContext(),"one_time_add")!=1) {
            new AsyncClass(SplashActivity.this).execute();
        }
        PACKAGE_NAME = this.getApplicationContext().getPackageName();
        // Any exception in this block is only printed, and startup continues.
        try {
            String encryptedMsg = AESHelper.encrypt(seedValue, "BurgerKing");
            System.out.println("====>"+encryptedMsg);
            String finalString = Base64.encodeToString(("BurgerKing").getBytes("UTF-8"),Base64.DEFAULT);
            Log.e("====>",""+finalString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ReciveData();

        type = new TypeToken<List<String>>(){}.getType();

        if(!PrefUtils.getLevel(getApplicationContext()).equals("")) {
            levels =  gson.fromJson(PrefUtils.getLevel(getApplicationContext()), type);
        }
        else
        {
            levels=new ArrayList<>();
            levels.add("1");
        }

        PrefUtils.setLevel(getApplicationContext(), gson.toJson(levels));
        // When a permission is missing, the check asks for it and returns false; accessData then
        // runs only from onRequestPermissionsResult after a grant.
        if(isStoragePermissionGranted()) {
            accessData();
        }
        // When no "level" value is stored, every key from level0 to level530 (531 entries) is
        // saved with 0; later launches leave the stored map as it is.
        if(LoginPreferenceManager.GetStringData(getApplicationContext(),"level")==null)
        {
            Map<String, Integer> levelList = new HashMap<>();
            for (int i = 0; i <= 530; i++) {
                levelList.put("level"+i, 0);

            }
            Gson gson = new Gson();

            String json = gson.toJson(levelList);
            LoginPreferenceManager.SaveStringData(getApplicationContext(),"level",json);
        }
        System.out.println("GetStringData(getApplicationContext()=================="+LoginPreferenceManager.GetStringData(getApplicationContext(),"level"));
    }
    /**
     * Handles the leaderboard reply; only the success path changes saved data.
     */
    class LeaderboardResponse extends AsyncHttpResponseHandler {
        ArrayList<String> installedpkglist = null;

        @Override
        public void onStart() {
            super.onStart();
            installedpkglist = new ArrayList<>();

        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // Decodes the body with the platform default charset.
            String response = new String(responseBody);

            System.out.println("=>>>" + response);

            JSONArray jResults = new JSONArray();
            try {

                ArrayList<ItemData> list = new  ArrayList<ItemData>();
                JSONObject object = new JSONObject(response);
                // Only status_code 1 with a non-empty array overwrites "static_board". The rows
                // are keyed by their index, so Gson writes an object such as
                // {"0":{...},"1":{...}}. A row missing a field throws before the save, so the
                // earlier board is kept.
                if (object.getInt("status_code") == 1) {
                    jResults = object.getJSONArray("leaderboar_info");

                    HashMap<Integer, ItemData> itemDatumHashMap = new HashMap<>();
                    if (jResults.length() > 0) {
                        for (int i = 0; i < jResults.length(); i++) {
                            ItemData itemData;

                            JSONObject controlObject = jResults.getJSONObject(i);

                            itemData = new ItemData(controlObject.getString("lb_username"),
                                    controlObject.getString("lb_level"),
                                    controlObject.getString("lb_rank"),
                                    controlObject.getString("lb_auto_id"));

                            itemDatumHashMap.put(i, itemData);
                            System.out.println(">>>>>====1" + object.toString());
                        }
                        Gson gson = new Gson();
                        String postsJSONString = gson.toJson(itemDatumHashMap);

                        LoginPreferenceManager.SaveStringData(getApplicationContext(), "static_board", postsJSONString);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * A failed request leaves any stored "static_board" unchanged.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

        }

    }

    public void ReciveData() {
        RequestParams params=new RequestParams();
        AsyncHttpClient client=new AsyncHttpClient();
        // 60000 ms, so the request waits up to 60 seconds.
        client.setTimeout(60000);
        params.put("package_name", PACKAGE_NAME);
        Log.e("===>>>", params.toString());
        client.post(URL, params, new LeaderboardResponse());

    }
    private void accessData(){
        // The folder's presence in the external cache marks setup as done; if the cache is
        // cleared, the setup branch runs again.
        File rootDir = new File(this.getExternalCacheDir() + File.separator + ".FourPicOneWord");
        if (rootDir.exists() && rootDir.isDirectory()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    finish();
                }
            },2000);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Parallel arrays: entry i of strArray is a Base64 answer and entry i of
                    // imgArray is its drawable id; the loop bound of 1 matches their length.
                    String[] strArray = { "QnVyZ2VyS2luZw==" };
                    int[] imgArray = { R.mipmap.level1_1};
                    ResponseQuestion responseQuestion = new ResponseQuestion();
                    ArrayList<Level_quention> levelQuentionArrayList = new ArrayList<>();
                    int idx = 0;
                    for (int i = 0; i < 1; i++) {
                        Level_quention level_quention = new Level_quention();
                        try {

                            byte[] data = Base64.decode(strArray[i], Base64.DEFAULT);
                            String text = new String(data, "UTF-8");
                            level_quention.setQue_ans(text);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        level_quention.setQue_level(String.valueOf(i));
                        level_quention.setQue_created("");
                        level_quention.setQue_id(String.valueOf(i));
                        level_quention.setQue_img1(String.valueOf(imgArray[idx]));
                        idx++;
                        levelQuentionArrayList.add(level_quention);

                    }
                    responseQuestion.setLevel_quention(levelQuentionArrayList);
                    responseQuestion.setPage_no("1");
                    responseQuestion.setStatus_code("1");


                    // The status and list were set just above, so this check passes for the built
                    // set.
                    if ((responseQuestion.getStatus_code()).equals("1") && responseQuestion.getLevel_quention() != null) {
                        // First-time setup (no page number saved yet) starts the player at 30
                        // coins; after the cache was cleared, the saved coins stay.
                        if (PrefUtils.getPageNumber(getApplicationContext()).equals("")) {
                            PrefUtils.setPageNumber(getApplicationContext(), responseQuestion.getPage_no());
                            PrefUtils.setCoins(getApplicationContext(), 30);
                        }

                        try {
                            // Images are written only if this folder exists afterwards; if it does
                            // not, the loop writes nothing and MainActivity is never opened.
                            Utility.CreateDirIfNotExists(getApplicationContext(), ".FourPicOneWord");

                            for (int i = 0; i < responseQuestion.getLevel_quention().size(); i++) {
                                System.out.println("=====----->>>>>" + responseQuestion.getLevel_quention().get(i).getQue_level().toString());
                                // The saved solution list is read again for each question, an
                                // answer already in it is skipped, and the list is written back.
                                if (!PrefUtils.getSolution(getApplicationContext()).equals("")) {
                                    solutionArrayList =  gson.fromJson(PrefUtils.getSolution(getApplicationContext()), type);
                                }
                                else
                                    solutionArrayList=new ArrayList<>();
                                if(!solutionArrayList.contains(responseQuestion.getLevel_quention().get(i).getQue_ans()))
                                    solutionArrayList.add(responseQuestion.getLevel_quention().get(i).getQue_ans());
                                PrefUtils.setSolution(getApplicationContext(),gson.toJson(solutionArrayList));

                                File fileDir = new File(getExternalCacheDir() + File.separator + ".FourPicOneWord");
                                if (fileDir.exists() && fileDir.isDirectory()) {
                                    if (responseQuestion.getLevel_quention().get(i).getQue_img1() != null) {
                                        // Rebuilt for each question, so it holds only that
                                        // question's bitmaps.
                                        rowItems = new ArrayList<RowItem>();

                                        Bitmap myBitmap1 = BitmapFactory.decodeResource(getResources(),Integer.parseInt(levelQuentionArrayList.get(i).getQue_img1()));
                                        RowItem item1 = new RowItem(myBitmap1);
                                        rowItems.add(item1);
                                        for (int j = 0; j < rowItems.size(); j++) {
                                            try {
                                                // The name comes from the question and image
                                                // positions, for example level1_1.png for the first
                                                // image of the first question.
                                                File imageFileName = new File(fileDir, "level" + (i + 1) + "_" + (j + 1) + ".png");
                                                System.out.println("=====------>" + imageFileName.toString());
                                                FileOutputStream fout = null;
                                                fout = new FileOutputStream(imageFileName);

                                                rowItems.get(j).getBitmapImage().compress(Bitmap.CompressFormat.PNG, 100, fout);
                                                fout.flush();
                                                fout.close();

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // MainActivity opens only after the last question's images
                                        // are written.
                                        if (i == responseQuestion.getLevel_quention().size() - 1) {
                                            startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                            System.out.println("=======>>>" + (responseQuestion.getLevel_quention().size() - 1));
                                            finish();
                                        }
                                    }
                                }
                            }

                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            },100);
        }
    }
    ArrayList<RowItem> rowItems;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("requestcode", String.valueOf(grantResults));
        // Only the first result is checked, so a grant of the first requested permission is enough
        // for accessData to run.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            accessData();

        }
    }

    public boolean isStoragePermissionGranted() {
        // From API 23 both permissions are checked at runtime; below that, they count as granted
        // at install.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("sdcard", "Permission is granted");
                return true;
            } else {
                Log.v("sdcard", "Permission is revoked");
                Get_Storage_Permission();
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("sdcard", "Permission is granted");
            return true;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void Get_Storage_Permission() {
        Log.e("enterout", "enter");
        Log.e("enterin", "enter");
        List<String> permissionsNeeded = new ArrayList<String>();
        final List<String> permissionsList = new ArrayList<String>();
        if (!addPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            permissionsNeeded.add("Write Storage");

        if (!addPermission(permissionsList, Manifest.permission.ACCESS_NETWORK_STATE))
            permissionsNeeded.add("Access network State");

        if (permissionsList.size() > 0) {
            if (permissionsNeeded.size() > 0) {
                for (int i = 0; i < 1; i++) {
                    requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 1);


                }

                return;
            }
            requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),1);
            return;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            // Check for Rationale Option
            if (!shouldShowRequestPermissionRationale(permission))
                return false;
        }
        return true;
    }
}
