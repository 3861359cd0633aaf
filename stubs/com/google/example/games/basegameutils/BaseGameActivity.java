// Stand-in for the Play Games sign-in helper's base activity: an ordinary FragmentActivity with
// nothing added, since the app's activities call nothing of it. Not the real library.
package com.google.example.games.basegameutils;

import androidx.fragment.app.FragmentActivity;

public class BaseGameActivity extends FragmentActivity {
}
