package com.samsung.android.voc.common.ui.attach;

import android.app.Activity;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Dummy activity that only returns its result code and finishes.
 */

public class ScreenshotChooserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Finishes at once, returning RESULT_FIRST_USER + 3 (4), unlike the camera and gallery
        // choosers.
        setResult(Activity.RESULT_FIRST_USER + 3);
        finish();
    }

}
