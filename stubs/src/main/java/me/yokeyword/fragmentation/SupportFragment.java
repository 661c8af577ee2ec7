// Stand-in for me.yokeyword.fragmentation.SupportFragment (Fragmentation, a fragment stack library
// that no registry serves): a fragment that starts and pops fragments of its container's back
// stack (tagged by class name), hands results back, and knows when it is visible.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragment extends Fragment implements ISupportFragment {
    protected FragmentActivity _mActivity;
    private final SupportFragmentDelegate delegate = new SupportFragmentDelegate(this);
    private ISupportFragment resultTarget;
    private int requestCode;
    private int resultCode = RESULT_CANCELED;
    private Bundle resultData;
    private boolean lazyInitDone;
    private Bundle savedState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyInit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            lazyInit();
        }
    }

    private void lazyInit() {
        if (!lazyInitDone && !isHidden()) {
            lazyInitDone = true;
            onLazyInitView(savedState);
        }
    }

    /** Called once, when the fragment is first shown. */
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return delegate;
    }

    @Override
    public boolean isSupportVisible() {
        // This stub counts the fragment as visible only when it is resumed and not hidden, whereas
        // Fragmentation also weighs the parent fragment's visibility and the ViewPager
        // user-visible hint.
        return isResumed() && !isHidden();
    }

    @Override
    public void setFragmentResult(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        this.resultData = bundle;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // This stub always returns a no-animation animator, whereas Fragmentation's default
        // returns the activity's fragment animator.
        return new DefaultNoAnimator();
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    void setResultTarget(ISupportFragment target, int requestCode) {
        this.resultTarget = target;
        this.requestCode = requestCode;
    }

    void deliverResult() {
        if (resultTarget != null) {
            resultTarget.onFragmentResult(requestCode, resultCode, resultData);
            resultTarget = null;
        }
    }

    Bundle newBundle;

    /** A bundle that a SINGLETASK start hands to an instance of this class it finds on the stack. */
    public void putNewBundle(Bundle newBundle) {
        this.newBundle = newBundle;
    }

    /** Called on an existing instance that a SINGLETASK start brought back, with the new bundle. */
    public void onNewBundle(Bundle args) {
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, STANDARD);
    }

    public void start(ISupportFragment toFragment, @LaunchMode int launchMode) {
        SupportHelper.start(getParentFragmentManager(), this, toFragment, launchMode, 0, 0, false);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        SupportHelper.startForResult(getParentFragmentManager(), this, toFragment, requestCode);
    }

    public void startWithPop(ISupportFragment toFragment) {
        SupportHelper.start(getParentFragmentManager(), this, toFragment, STANDARD, 0, 0, true);
    }

    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        int containerId = getId();
        getParentFragmentManager().popBackStackImmediate(targetFragmentClass.getName(),
                includeTargetFragment ? androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
        Fragment fragment = (Fragment) toFragment;
        getParentFragmentManager().beginTransaction().add(containerId, fragment, fragment.getClass().getName())
                .addToBackStack(fragment.getClass().getName()).commitAllowingStateLoss();
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction(this);
    }

    public void pop() {
        SupportHelper.pop(getParentFragmentManager());
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getParentFragmentManager(), fragmentClass);
    }

    public ISupportFragment getTopFragment() {
        return SupportHelper.getTopFragment(getParentFragmentManager());
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportHelper.loadRoot(getChildFragmentManager(), containerId, toFragment, false);
    }

    public void hideSoftInput() {
        delegate.hideSoftInput();
    }

    public void showSoftInput(View view) {
        SupportHelper.showSoftInput(view);
    }
}
