/*
 * Hosts one DiagnosisFragment in R.id.container. After recreation it reuses the fragment restored
 * under its simple-class-name tag; otherwise it builds a new one from the launching intent's
 * extras. Back, home and closeActivity go to that fragment when one is held, and fall back to
 * default back handling when none is. Menu-key presses on devices with a physical menu key are
 * swallowed and pushed into a subject that callers reach through getKeyEventObservable. Window
 * focus changes are forwarded to the fragment.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.hardware.common.DiagnosisBaseActivity;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class DiagnosisActivity extends DiagnosisBaseActivity {

    private DiagnosisFragment mDiagnosisFragment;
    /**
     * A PublishSubject replays nothing, so a subscriber only sees menu-key events dispatched after
     * it subscribes.
     */
    Subject<KeyEvent> keyEventObservable = PublishSubject.create();

    /**
     * setButtonShape applies the accessibility button drawable only while this is true; nothing in
     * this class changes it from false.
     */
    private boolean _showButtonShapeForAccessibility = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (mDiagnosisFragment!=null) mDiagnosisFragment.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When checkActivityStatus returns false no fragment is created, so mDiagnosisFragment
        // stays null and back, close and focus handling fall through to their defaults.
        if (checkActivityStatus()) {
           Intent intent = getIntent();

            // The FragmentManager has already restored the fragment at this point. Looking it up
            // by the same tag attachFragmentAsSingle uses avoids attaching a second copy.
            if (savedInstanceState != null) {
                String className = DiagnosisFragment.class.getSimpleName();
                FragmentManager fragmentManager = getSupportFragmentManager();
                mDiagnosisFragment = (DiagnosisFragment) fragmentManager.findFragmentByTag(className);
            }
            if (mDiagnosisFragment == null) {

                // The extras bundle may be null and is handed to the fragment unchanged.
                Bundle bundle = intent.getExtras();
                mDiagnosisFragment = new DiagnosisFragment();
                mDiagnosisFragment.setArguments(bundle);

                attachFragmentAsSingle(mDiagnosisFragment);
            }
        }
    }

    protected void showActionBar(boolean bShow) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
             return;
        }

        if (bShow) {
           actionBar.show();
        }
        else {
           actionBar.hide();
        }
    }

    public void setButtonShape(View view) {
        if (view == null) {
            return;
        }

        if (_showButtonShapeForAccessibility) {
            view.setBackground(getDrawable(R.drawable.diagnosis_button_shape));
        }
    }

    @Override
    public void onBackPressed() {
        // When a fragment is held, super is not called, so the activity finishes only if the
        // fragment itself ends it.
        if (mDiagnosisFragment!=null)
            mDiagnosisFragment.onBackPressed();
        else
            super.onBackPressed();
    }

    public void onSkipPressed() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            UsabilityLogger.eventLog("SPC8", "EPC141");
            return true;
        } else if (id == R.id.skip) {
            onSkipPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachFragmentAsSingle(Fragment fragment) {
        if (fragment == null) return;

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String className = fragment.getClass().getSimpleName();

        // Replace removes whatever is already in the container, so at most one fragment is
        // attached. The class-name tag is what onCreate searches for after recreation.
        transaction.replace(R.id.container, fragment, className);
        // Committing with state loss avoids the exception thrown after onSaveInstanceState, at the
        // cost of the change not surviving a state already saved.
        transaction.commitAllowingStateLoss();
        // Running the transaction now means the fragment is attached by the time this method
        // returns.
        fragmentManager.executePendingTransactions();
    }

    public Observable<KeyEvent> getKeyEventObservable() {
        return keyEventObservable;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both checks must hold. Menu events on devices without a physical menu key go through
        // normal dispatch.
        if (KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_MENU)
                && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            keyEventObservable.onNext(event);
            // Returning true consumes the event, so the default menu handling in super never sees
            // it.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void closeActivity() {
        if (mDiagnosisFragment != null) {
            mDiagnosisFragment.closeActivity();
        } else {
            onBackPressed();
        }
    }
}
