package com.samsung.android.voc.report.feedback.askandreport;

import android.os.Bundle;

import com.samsung.android.voc.gethelp.common.ui.BaseGethelpActivity;
import com.samsung.android.voc.report.R;

/**
 * Plays an attached video full screen (route /Report/VideoPlayActivity); the path comes in the
 * intent extras as "VIDEO_PATH" and goes to VideoPlayFragment unchanged.
 */
public class VideoPlayActivity extends BaseGethelpActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_activity_video_play);
        VideoPlayFragment fragment = new VideoPlayFragment();
        fragment.setArguments(getIntent().getExtras());
        attachFragmentAsSingle(fragment);
    }
}
