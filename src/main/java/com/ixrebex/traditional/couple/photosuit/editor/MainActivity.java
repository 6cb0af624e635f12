/*
 * Shows activity_main, starts the ads through AppUtils.initAds, and after a delay runs
 * OpenFramesRunnable to move on.
 */
package com.ixrebex.traditional.couple.photosuit.editor;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import app.editor.handlers.OpenFramesRunnable;
import app.editor.util.AppUtils;

// The launcher: a short splash, then the frames screen.
public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppUtils.initAds(this);
        // The Handler is bound to the main looper, since onCreate runs there.
        new Handler().postDelayed(new OpenFramesRunnable(this), 2000);
    }
}
