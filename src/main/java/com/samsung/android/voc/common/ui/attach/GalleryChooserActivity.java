package com.samsung.android.voc.common.ui.attach;

import android.app.Activity;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Dummy activity that only returns its result code and finishes.
 */

public class GalleryChooserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Finishes at once, returning RESULT_FIRST_USER + 2 (3), unlike the camera and screenshot
        // choosers.
        setResult(Activity.RESULT_FIRST_USER + 2);
        finish();
    }

}
