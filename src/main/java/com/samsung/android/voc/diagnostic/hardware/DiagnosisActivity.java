/*
 * Hosts one DiagnosisFragment and passes back, skip and options-menu actions on to it. onCreate
 * reuses the fragment found by its class-name tag after recreation; otherwise it builds one from
 * the intent extras and attaches it at once. The options menu reads the fragment's current
 * diagnosis to decide whether skip is shown. Hardware menu-key presses go to keyEventObservable
 * instead of the normal dispatch.
 */
package com.samsung.android.voc.diagnostic.hardware;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.diagnostic.R;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class DiagnosisActivity extends DiagnosisBaseActivity {

    /**
     * A PublishSubject replays nothing, so subscribers only receive menu-key events sent after
     * they subscribe.
     */
    Subject<KeyEvent> keyEventObservable = PublishSubject.create();
    private DiagnosisFragment mDiagnosisFragment;
    private boolean _showButtonShapeForAccessibility = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When checkActivityStatus returns false, setup stops here, no fragment is attached and
        // mDiagnosisFragment stays null.
        if (checkActivityStatus() == false) {
            return;
        }

        Intent intent = getIntent();
        // After recreation the fragment manager restores the fragment under the simple-class-name
        // tag that attachFragmentAsSingle uses, so looking it up here avoids attaching a second
        // copy.
        if(savedInstanceState != null){
            final String fragmentTag = DiagnosisFragment.class.getSimpleName();
            mDiagnosisFragment = (DiagnosisFragment)getSupportFragmentManager().findFragmentByTag(fragmentTag);
        }
        if(mDiagnosisFragment == null){
            Bundle bundle = intent.getExtras();
            mDiagnosisFragment = new DiagnosisFragment();
            mDiagnosisFragment.setArguments(bundle);
            this.attachFragmentAsSingle(mDiagnosisFragment);
        }
    }

    @Override
    public BaseActivityManager getBaseActivityManager() {
        return null;
    }

    protected void showActionBar(boolean show) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }

        if (show) {
            actionBar.show();
        } else {
            actionBar.hide();
        }
    }

    public void setButtonShape(View view) {
        if (view == null) {
            return;
        }
        // The view's existing background is kept unless the accessibility flag is true.
        if (_showButtonShapeForAccessibility) {
            view.setBackground(this.getDrawable(R.drawable.diagnostic_button_shape));
        }
    }

    @Override
    public void onBackPressed() {
        // With a fragment present, back handling is left wholly to it and the activity's default
        // back behaviour never runs.
        if(mDiagnosisFragment != null){
            mDiagnosisFragment.onBackPressed();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.diagnostic_menu_diagnosis_skip, menu);

        MenuItem skip = menu.findItem(R.id.skip);

        if(mDiagnosisFragment != null){
            // If there is no current diagnosis or it has no type, skip keeps the visibility from
            // the inflated menu, but the fragment still receives the item below.
            if(mDiagnosisFragment._currentDiagnosis != null) {
                if(mDiagnosisFragment._currentDiagnosis.getDiagnosisType() != null) {
                    boolean canSkip = mDiagnosisFragment._currentDiagnosis.getDiagnosisType().canSkip;
                    // A finished test always hides skip; an unfinished one shows it only when its
                    // type's canSkip is true.
                    if( mDiagnosisFragment._currentDiagnosis.isTestFinished() ) {
                        skip.setVisible(false);
                    } else {
                        skip.setVisible(canSkip);
                    }
                    mDiagnosisFragment._currentDiagnosis.setActionBarMenu(skip);
                }
            }
            mDiagnosisFragment.setActionBarMenu(skip);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // The home (up) button takes the same path as the back key before the usability event
            // is logged.
            this.onBackPressed();
            UsabilityLogger.eventLog("SPC8", "EPC141");
            return true;
        } else if (itemId == R.id.skip) {
            this.onSkipPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void onSkipPressed() {
        if(mDiagnosisFragment != null){
            mDiagnosisFragment.onSkipPressed();
        }
    }

    @Override
    protected void attachFragmentAsSingle(Fragment fragment) {
        if (fragment == null) {
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        final String tag = fragment.getClass().getSimpleName();
        transaction.replace(R.id.container, fragment, tag);
        // Allowing state loss lets the replace run even after state has been saved, and executing
        // pending transactions applies it synchronously so the tag lookup finds the fragment at
        // once.
        transaction.commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    public Observable<KeyEvent> getKeyEventObservable() {
        return keyEventObservable;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The menu key is consumed only on devices that report a physical menu key; both its down
        // and up events are published and true stops the default handling.
        if (KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_MENU)
                && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            keyEventObservable.onNext(event);
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

}
