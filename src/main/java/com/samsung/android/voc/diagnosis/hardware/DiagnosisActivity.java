/*
 * Hosts the hardware diagnosis screen. onCreate either closes the activity in desktop or
 * multi-window mode, or places a single DiagnosisFragment in the container, reusing the one
 * restored by tag after recreation. Back, skip and home actions go to that fragment, and a rate
 * popup gets the first chance to consume back. On SDK M and lower, a multi-window listener closes
 * the activity when the window enters multi-window mode. On devices with a hardware menu key,
 * menu-key events go to a subject that callers reach through getKeyEventObservable, instead of
 * through normal dispatch.
 */
package com.samsung.android.voc.diagnosis.hardware;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.samsung.android.sdk.multiwindow.SMultiWindowActivity;
import com.samsung.android.voc.base.BaseActivity;
import com.samsung.android.voc.common.R;
import com.samsung.android.voc.common.util.RatePopup;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class DiagnosisActivity extends BaseActivity {

    private final String TAG = DiagnosisActivity.class.getSimpleName();

    private DiagnosisFragment mDiagnosisFragment;

    /**
     * A PublishSubject hands subscribers only the events emitted after they subscribe, so key
     * presses before subscription are not replayed.
     */
    Subject<KeyEvent> keyEventObservable = PublishSubject.create();

    private SMultiWindowActivity mMultiWindowActivity = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_toolbar_container);

        setActionBar();

        // Must run before the isMultiWindow check, because it creates mMultiWindowActivity. On
        // SDKs above M the field stays null and is passed as null.
        initialize();

        if (DiagnosisUtil.isDesktopMode(this)) {
            DiagnosisUtil.finishActivityAtDesktopMode(this);
        } else if (DiagnosisUtil.isMultiWindow(mMultiWindowActivity, this)) {
            DiagnosisUtil.finishActivityAtMultiWindow(this);
        } else {
            Intent intent = getIntent();
            // After recreation the fragment manager has already restored the fragment under its
            // class-name tag, the same tag attachFragmentAsSingle uses. Looking it up here avoids
            // attaching a second copy.
            if (savedInstanceState != null) {
                String tag = DiagnosisFragment.class.getSimpleName();
                mDiagnosisFragment = (DiagnosisFragment)getSupportFragmentManager().findFragmentByTag(tag);
            }
            if (mDiagnosisFragment == null) {
                // The launching intent's extras become the fragment's arguments unchanged.
                Bundle bundle = intent.getExtras();
                mDiagnosisFragment = new DiagnosisFragment();
                mDiagnosisFragment.setArguments(bundle);
                attachFragmentAsSingle(mDiagnosisFragment);
            }
        }
    }

    private void initialize() {
        // The multi-window listener is registered only for SDK levels up to and including M.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            mMultiWindowActivity = new SMultiWindowActivity(this);
            SMultiWindowActivity.StateChangeListener stateChangeListener = new SMultiWindowActivity.StateChangeListener() {
                @Override
                public void onModeChanged(boolean isMultiWindow) {
                    if (isMultiWindow == true) {
                        DiagnosisUtil.finishActivityAtMultiWindow(DiagnosisActivity.this);
                    }
                }

                @Override
                public void onZoneChanged(int newZone) {
                }

                @Override
                public void onSizeChanged(Rect newRect) {
                }
            };
            mMultiWindowActivity.setStateChangeListener(stateChangeListener);
        }
    }

    protected void showActionBar(boolean bShow) {
        ConstraintLayout toolbarLayout = findViewById(com.samsung.android.loyalty.R.id.toolbar_layout);
        if (toolbarLayout != null) {
            if (bShow == true) {
                toolbarLayout.setVisibility(View.VISIBLE);
            } else {
                toolbarLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the fragment exists, back never reaches super. If the popup is shown, that press
        // is consumed without notifying the fragment.
        if (mDiagnosisFragment != null) {
            if ( !RatePopup.showPopup(this, RatePopup.PopupType.HARDWARE) ) {
                mDiagnosisFragment.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_hardware_diagnosis, menu);
        MenuItem skip = menu.findItem(R.id.diagnosis_skip);
        // Skip is hidden once the current test has finished; otherwise it follows the canSkip flag
        // of the diagnosis type. When there is no current diagnosis or type, the item keeps the
        // visibility it was inflated with.
        if ((mDiagnosisFragment._currentDiagnosis != null) && (mDiagnosisFragment._currentDiagnosis.getDiagnosisType() != null)) {
            boolean canSkip = mDiagnosisFragment._currentDiagnosis.getDiagnosisType().canSkip;
            if (mDiagnosisFragment._currentDiagnosis.isTestFinished() == true) {
                skip.setVisible(false);
            } else {
                skip.setVisible(canSkip);
            }
            mDiagnosisFragment._currentDiagnosis.setActionBarMenu(skip);
        }
        mDiagnosisFragment.setActionBarMenu(skip);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean bResult = true;
        // The skip and home cases report the item as handled by returning true; other items fall
        // through to the superclass result.
        switch (item.getItemId()) {
            case R.id.diagnosis_skip: {
                onSkipPressed();
            }
            break;

            case android.R.id.home: {
                onBackPressed();
            }
            break;

            default:
                bResult = super.onOptionsItemSelected(item);
        }

        return bResult;
    }

    public void onSkipPressed() {
        if (mDiagnosisFragment != null) {
            mDiagnosisFragment.onSkipPressed();
        }
    }

    @Override
    protected void attachFragmentAsSingle(Fragment fragment) {
        if (fragment != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction tran = fm.beginTransaction();
            String tag = fragment.getClass().getSimpleName();
            // replace removes whatever fragment occupied the container, so only one stays.
            // commitAllowingStateLoss lets this commit even after state was saved, and
            // executePendingTransactions runs it at once, so the fragment is attached when the
            // method returns.
            tran.replace(br.org.elmetec.butler.R.id.container, fragment, tag);
            tran.commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
    }

    public Observable<KeyEvent> getKeyEventObservable(){
        return keyEventObservable;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean isMenuKey = false;
        // Only when the device has a hardware menu key: both the down and the up menu events go to
        // subscribers and are reported handled, skipping default menu handling. All other keys
        // take normal dispatch.
        if ((KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_MENU) == true) && (event.getKeyCode() == KeyEvent.KEYCODE_MENU)) {
            isMenuKey = true;
            keyEventObservable.onNext(event);
        } else {
            isMenuKey = super.dispatchKeyEvent(event);
        }
        return isMenuKey;
    }
}
