/*
 * Hosts a single ProblemFragment in the activity's content layout and hands it the launching
 * intent's extras as its arguments.
 */
package com.samsung.android.voc.faq;

import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.voc.base.BaseActivity;

public class ProblemActivity extends BaseActivity
{
    private final String TAG = ProblemActivity.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(2131492885);
        setActionBar();

        Intent intent = getIntent();
        ProblemFragment problemFragment = new ProblemFragment();
        // If the intent has no extras, the fragment gets null arguments.
        problemFragment.setArguments(intent.getExtras());
        attachFragmentAsSingle(problemFragment);
    }

}
