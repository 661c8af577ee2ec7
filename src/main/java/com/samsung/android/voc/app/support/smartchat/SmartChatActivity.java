/*
 * Hosts a single chat fragment in one container and manages its back stack. On a fresh start the
 * launch intent's extras become the arguments of a new SmartChatFragment, which is pushed onto the
 * back stack. Back presses go first to the top fragment when it implements IBasicAction, and
 * otherwise to popFragment, which finishes the activity once only one entry is left. The fragment
 * calls getVersionName to build its user agent.
 */
package com.samsung.android.voc.app.support.smartchat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.android.voc.R;
import com.samsung.android.voc.app.selfservice.IBasicAction;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpActivity;

public class SmartChatActivity extends BaseGethelpActivity {

    private static final String TAG = SmartChatActivity.class.getSimpleName();
    protected final Handler _handler = new Handler(Looper.getMainLooper());
    /**
     * Set on every getVersionName call, either to this package's version name or to the fallback
     * constant.
     */
    protected String _currentVersion;
    private FragmentManager _fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smartchat);
        setActionBar();

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        _fragmentManager = getSupportFragmentManager();
        if (_fragmentManager == null) {
            finish();
            return;
        }
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, so adding one again would stack a duplicate.
        if (savedInstanceState == null) {
            pushFragment(intent.getExtras());
        }
    }

    /**
     * The parameter holds the intent extras, not saved state. The tag joins the class name and
     * hash code, so each pushed instance gets its own tag and back-stack name.
     */
    private void pushFragment(Bundle savedInstanceState) {
        String tag = null;
        Fragment fragment = null;
        Fragment curFrag = null;
        FragmentTransaction tr = _fragmentManager.beginTransaction();
        fragment = new SmartChatFragment();
        fragment.setArguments(savedInstanceState);
        tag = fragment.getClass().getSimpleName() + "_" + fragment.hashCode();
        tr.add(R.id.container, fragment, tag);
        tr.addToBackStack(tag);
        // Looked up before the commit, so this finds the fragment already shown, which is hidden
        // so only the new one is visible.
        curFrag = _fragmentManager.findFragmentById(R.id.container);
        if (curFrag != null) {
            tr.hide(curFrag);
        }
        tr.commitAllowingStateLoss();
        // Applies the transaction now instead of on a later main-thread pass.
        _fragmentManager.executePendingTransactions();
    }

    @Override
    public void popFragment() {
        int top = _fragmentManager.getBackStackEntryCount() - 1;
        FragmentManager.BackStackEntry entry = _fragmentManager.getBackStackEntryAt(top);
        if (entry == null)
            return;
        // Popping the last entry would leave the container empty, so the activity closes instead.
        if (_fragmentManager.getBackStackEntryCount() == 1) {
            finish();
        } else {
            _fragmentManager.popBackStackImmediate();
        }
    }

    public String getVersionName() {
        try {
            _currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            SCareLog.v(TAG, "Galaxy Care version : " + _currentVersion);
        } catch (Exception e) {
            _currentVersion = "170000";
            SCareLog.e(TAG, "can't load galaxycare package info");
        }

        return _currentVersion;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Nothing on the back stack to hand the press to, so close directly.
        if (_fragmentManager.getBackStackEntryCount() == 0) {
            finish();
            return;
        }
        Fragment fragment = _fragmentManager.findFragmentById(R.id.container);
        // Lets the fragment walk its own web history before anything is popped.
        if (fragment instanceof IBasicAction) {
            ((IBasicAction) fragment).onBackPressed();
        } else {
            popFragment();
        }
    }
}
