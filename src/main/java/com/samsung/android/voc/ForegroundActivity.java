/*
 * Locks itself to portrait, logs its creation with the class name as tag, then closes at once,
 * showing no lasting screen.
 */
package com.samsung.android.voc;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

public class ForegroundActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Log.d(ForegroundActivity.class.getSimpleName(), "onCreate");
        // Finishing inside onCreate ends the activity during creation, before it is shown for use.
        finish();
    }
}
