/*
 * Host activity that performs the action link passed in the "actionLink" extra, then hides the
 * settings guide and closes its task once the user comes back to it. The guide hands itself over
 * through setSettingGuide when it is constructed.
 */
package com.samsung.android.voc;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.samsung.android.voc.actionlink.ActionLinkManager;
import com.samsung.android.voc.base.BaseActivity;

public class SettingsGuideActivity  extends BaseActivity {

  private SettingsGuide mSettingsGuide;
  /**
   * Separates the first onResume after onCreate from later returns.
   */
  private boolean first; 
  
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    first = true;
    
    // Without an action link there is nothing to do, so the activity finishes at once.
    String actionLink = getIntent().getStringExtra("actionLink");
    if (actionLink != null)
    	ActionLinkManager.performActionLinkUri(this, actionLink);
    else
    	finish();
  }

  public void setSettingGuide(SettingsGuide settingGuide) {
  	mSettingsGuide = settingGuide;
  }
  
  @Override
  protected void onResume() {
	  super.onResume();
	  if (first) {
		  first = false;
	  } else {
	  		if (mSettingsGuide != null)
	  			mSettingsGuide.setVisibility(View.GONE);
		  	finishAndRemoveTask();
	  }
  }

  @Override
  protected void onDestroy() {
	  super.onDestroy();
	  
	  // Hides the overlay when this activity is destroyed.
	  if (mSettingsGuide != null)
		  mSettingsGuide.setVisibility(View.GONE);
  }
}
