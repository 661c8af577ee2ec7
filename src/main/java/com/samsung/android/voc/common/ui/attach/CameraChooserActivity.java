package com.samsung.android.voc.common.ui.attach;

import android.app.Activity;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Dummy activity that only returns its result code and finishes.
 */

public class CameraChooserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Finishes at once, returning RESULT_FIRST_USER + 1 (2), unlike the gallery and screenshot
        // choosers.
        setResult(Activity.RESULT_FIRST_USER + 1);
        finish();
    }


}
