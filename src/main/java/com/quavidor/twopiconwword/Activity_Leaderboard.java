/*
 * Reads the stored coin count through PrefUtils, scales it by 100 into Final_score and prints both
 * values, then shows a short "Connecting..." toast. All of this happens once in onCreate. The
 * other callbacks in the class have empty bodies.
 */
package com.quavidor.twopiconwword;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.example.games.basegameutils.BaseGameActivity;
import com.quavidor.twopiconwword.util.PrefUtils;

public class Activity_Leaderboard extends BaseGameActivity implements View.OnClickListener {
    private static final int RC_SIGN_IN = 1524;
    private boolean signInClicked;
    int Final_score;
    int Score;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_list);
        Score= PrefUtils.getCoins(getApplicationContext());
        System.out.println("Score=>>>>>>>>>>>>>>>>>>>>"+Score);
      // Each coin is worth 100 points, so 12 coins gives 1200. The int product wraps once the coin
      // count passes about 21 million.
      Final_score= Score*100;
        System.out.println("Final_score==============>>>>>>>>>>>"+Final_score);

        Toast.makeText(this, "Connecting...", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
    }

    public void onClick(View v) {
    }
}
