/*
 * Drives the automatic checkup screen: it shows the items from ProgressViewModel in a list,
 * animates a percentage bar and text each time the list changes, and loops a pulsing animation
 * while the fragment is visible. Each progress animation pushes true and then false into
 * progressProcessor. That stream is zipped with the view model's DONE statuses, and each pair,
 * after a 666 ms delay on the main thread, replaces this fragment with a ResultFragment that holds
 * a copy of the list. Checking starts only after the usage-stats permission step, either at once
 * in onActivityCreated or later through onActivityResult with request code 8100.
 */
package com.samsung.android.voc.diagnostic.auto.progress;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.samsung.android.spr.drawable.animation.interpolator.SineInOut33;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.permission.PermissionUtil;
import com.samsung.android.voc.diagnostic.R;
import com.samsung.android.voc.diagnostic.auto.result.ResultFragment;
import com.samsung.android.voc.diagnostic.auto.unit.ProgressItem;
import com.samsung.android.voc.diagnostic.auto.unit.ProgressStatus;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticFragmentAutoCheckupProgressBinding;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import stubs.platform.SeslRecyclerView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.FlowableProcessor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class ProgressFragment extends BaseFragment {
    private DiagnosticFragmentAutoCheckupProgressBinding binding;
    private ProgressViewModel viewModel;
    private ProgressListAdapter listAdapter;

    private static final Interpolator PROGRESS_INTERPOLATOR = new SineInOut33();
    /**
     * Holds the percentage the last progress animation was aimed at; the next animation starts
     * from this value.
     */
    int currentProgress = 0;
    /**
     * Read by the pulse animation's end callback to decide whether to play another cycle.
     */
    private final AtomicBoolean animationCanceled = new AtomicBoolean(false);
    /**
     * Holds the latest set built by startVI so that onStop can cancel it; it is non-null once
     * onStart has run.
     */
    private AnimatorSet pulseAnimatorSet;
    private final CompositeDisposable createDisposable = new CompositeDisposable();
    /**
     * Starts at false, which the filter in onActivityCreated drops; true marks a progress
     * animation that has begun, and false marks its end or cancel.
     */
    private final FlowableProcessor<Boolean> progressProcessor = BehaviorProcessor.createDefault(false);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DiagnosticFragmentAutoCheckupProgressBinding.inflate(inflater, container, false);
        Utility.setListWidth(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        boolean isTablet = SecUtilityWrapper.isTabletDevice();
        binding.description.setText(autoCheckProgressDescTxt(isTablet));
        binding.progressLayout.runningOnStatus.setText(autoCheckProgressStatusTxt(isTablet));

        viewModel = ProgressViewModel.fetchInstance(this, BaseApplication.Companion.getInstance());
        listAdapter = new ProgressListAdapter();
        binding.progressList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.progressList.setAdapter(listAdapter);
        SeslRecyclerView.seslSetOutlineStrokeEnabled(binding.progressList, false);

        // Null lists are skipped; otherwise the adapter diffs the new list and the bar animates to
        // the new percentage.
        viewModel.progressListLiveData.observe(this, progressList -> {
            if(progressList == null) {
                return;
            }
            listAdapter.submitList(progressList);
            updateProgress(progressList);
        });

        Flowable<Boolean> progressAnimatorFlowable = progressProcessor.filter(Boolean::booleanValue);
        Flowable<ProgressStatus> checkingDoneFlowable = viewModel.progressStatusProcessor.filter(status -> status == ProgressStatus.DONE);

        // zip pairs the n-th started progress animation with the n-th DONE status, so nothing is
        // emitted until both streams have produced at least one item; each pair then opens the
        // result screen.
        createDisposable.add(Flowable.zip(progressAnimatorFlowable, checkingDoneFlowable, Pair::create)
                .delay(666, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> {
                    ResultFragment result = new ResultFragment();
                    // The result screen gets its own copy of the list, or an empty list when the
                    // view model holds none.
                    result.setResultList( viewModel.progressListLiveData.getValue() != null ? new ArrayList<>(viewModel.progressListLiveData.getValue()) : new ArrayList<>());
                    // The emission arrives after a delay and may come after the state has been
                    // saved, when a plain commit would throw; commitAllowingStateLoss lets the
                    // replacement go through anyway.
                    getFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out)
                            .replace(R.id.container, result, "AutoCheckup:Result")
                            .commitAllowingStateLoss();
                }));

        // Request code 8100 ties this request to onActivityResult; the listener finishes the host
        // activity when the dialog invokes it.
        boolean checkPermission = PermissionUtil.checkSysSpecialPermission(getActivity(),
                this,
                getString(R.string.permission_dialog_msg_for_auto_check),
                8100,
                Manifest.permission.PACKAGE_USAGE_STATS,
                (dialog, which) -> {
                    if(getActivity() != null){
                        getActivity().finish();
                    }
                });

        // When the check returns false, checking waits for onActivityResult with the same request
        // code.
        if (checkPermission) {
            viewModel.startChecking();
        }

    }

    /**
     * Picks the tablet or phone wording of the description from the device type.
     */
    private int autoCheckProgressDescTxt(boolean isTablet) {
        if (isTablet) {
            return R.string.diagnostic_quick_checks_description_tablet; //your tablet
        } else {
            return R.string.diagnostic_quick_checks_description; //your phone
        }
    }

    /**
     * Picks the tablet or phone wording of the status line in the same way.
     */
    private int autoCheckProgressStatusTxt(boolean isTablet) {
        if (isTablet) {
            return R.string.diagnostic_quick_checks_checking_your_tablet; //your tablet
        } else {
            return R.string.diagnostic_quick_checks_checking_your_phone; //your phone
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the permission request's result is handled here. On M and later the usage-stats
        // permission is checked again, and without it the activity closes; older versions start
        // checking without that check.
        if (requestCode == 8100) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if(PermissionUtil.hasUsageStatsPermission(safeContext)) {
                    viewModel.startChecking();
                } else {
                    onBackPressed();
                }
            } else {
                viewModel.startChecking();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clear the flag before starting, because the loop restarts only while the flag is false.
        // onStop sets it and cancels the running cycle.
        animationCanceled.set(false);
        startVI(binding.progressLayout.progressAnimator);
    }

    @Override
    public void onStop() {
        super.onStop();
        animationCanceled.set(true);
        // The flag is set before cancel because cancel also delivers onAnimationEnd, which would
        // otherwise start the set again.
        pulseAnimatorSet.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing drops the pending zip, so a delayed emission cannot open the result screen
        // after the fragment is destroyed.
        createDisposable.dispose();
    }

    /**
     * Builds one pulse: scale goes from 0.6 to 1 and alpha from 0 to 0.4 over 1000 ms, then back
     * over another 1000 ms, after a 667 ms start delay, so one cycle lasts 2667 ms. The end
     * listener restarts the same set until animationCanceled is set, and each onStart builds a
     * fresh set.
     */
    void startVI(View anim) {
        PathInterpolator sInEase = new PathInterpolator(0.5f, 0, 0.1f, 1);
        PathInterpolator sOutEase = new PathInterpolator(0.6f, 0, 0.1f, 1);

        ObjectAnimator animatorInScale = ObjectAnimator.ofPropertyValuesHolder(
                anim,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.6f, 1.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.6f, 1.0f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0.0f, 0.4f)
        );
        animatorInScale.setDuration(1000).setInterpolator(sInEase);

        ObjectAnimator animatorOutScale = ObjectAnimator.ofPropertyValuesHolder(
                anim,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 0.6f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 0.6f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0.4f, 0)
        );
        animatorOutScale.setDuration(1000).setInterpolator(sOutEase);

        AnimatorSet animatorTotalScale = new AnimatorSet();
        pulseAnimatorSet = animatorTotalScale;
        animatorTotalScale.play(animatorInScale).before(animatorOutScale);
        animatorTotalScale.setStartDelay(667l);
        animatorTotalScale.start();
        animatorTotalScale.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (!animationCanceled.get()) {
                    animatorTotalScale.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * Counts each item whose status is not CHECKING and truncates the share to a whole percent, so
     * 3 of 8 gives 37. An empty list divides 0 by 0, and the resulting NaN casts to 0.
     */
    void updateProgress(List<ProgressItem> progressItems) {
        double total = progressItems.size();
        double checkedItem = 0;
        for (ProgressItem item : progressItems) {
            if (item.status != ProgressStatus.CHECKING) {
                checkedItem += 1;
            }
        }

        int progress = (int) (checkedItem / total * 100);
        SCareLog.d("AutoCheckupFragment", "Progress : " + progress);
        // The bar and the text both move from currentProgress to the new value over 333 ms.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(333);
        animatorSet.setInterpolator(PROGRESS_INTERPOLATOR);


        // The bar and the text animate together.
        ValueAnimator textAnimator = ValueAnimator.ofInt(currentProgress, progress);
        textAnimator.addUpdateListener(a -> setProgressText((int) a.getAnimatedValue()));
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(binding.progressLayout.progressBar, "progress", currentProgress, progress),
                textAnimator
        );
        // These callbacks feed progressProcessor, which, paired with a DONE status, lets the
        // result screen open.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                progressProcessor.onNext(true);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                progressProcessor.onNext(false);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                progressProcessor.onNext(false);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        animatorSet.start();
        // Updated right after start, so a call that arrives before this animation ends animates
        // from this target rather than from the value on screen.
        currentProgress = progress;
    }

    /**
     * Closes the host activity if the fragment is still attached; onActivityResult calls it when
     * the permission is refused.
     */
    public void onBackPressed() {
        if(getActivity() != null){
            getActivity().finish();
        }
    }

    /**
     * Progress animations are not cancelled in onStop, so updates may still arrive while the
     * fragment is stopped; the state check skips them, and getString runs only when the fragment
     * is at least started.
     */
    private void setProgressText(int progress) {
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            String txt = getString(R.string.diagnostic_format_number, progress);
            binding.progressLayout.progressText.setText(txt);
        }
    }
}
