/*
 * Shows the checkup progress screen with a pulsing circle, a percentage bar with matching text,
 * and a list of item states, then swaps itself for the result screen. The view model's list
 * LiveData drives the adapter and the bar, while each bar animation reports its start and end into
 * progressProcessor. Navigation waits until that processor has reported an animation start and the
 * view model has reported DONE, then hands a copy of the final list to ResultFragment. onStart
 * begins the pulse and the checks, onStop ends the pulse loop, and onDestroy drops the navigation
 * subscription.
 */
package com.samsung.android.voc.diagnosis.auto.progress;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.R;
import com.samsung.android.spr.drawable.animation.interpolator.SineInOut33;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.lifecycle.ViewModelHelper;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.databinding.FragmentAutoCheckupProgressBinding;
import com.samsung.android.voc.diagnosis.auto.result.ResultFragment;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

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
    private static final Interpolator PROGRESS_INTERPOLATOR = new SineInOut33();
    private FragmentAutoCheckupProgressBinding binding;
    private ProgressViewModel viewModel;
    private ProgressListAdapter listAdapter;

    /**
     * Percentage the bar was last animated to; the next animation starts from here, and it is set
     * to the target as soon as an animation starts, not when it finishes.
     */
    int currentProgress = 0;
    /**
     * Read by the pulse loop's end listener to decide whether to restart; it is set before each
     * cancel so the end callback that cancel triggers does not restart the loop.
     */
    private AtomicBoolean animationCanceled = new AtomicBoolean(false);
    private AnimatorSet pulseAnimatorSet;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAutoCheckupProgressBinding.inflate(inflater, container, false);
        Utility.setListWidth(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        boolean isTablet = SecUtilityWrapper.isTabletDevice();

        binding.description.setText(isTablet ?
                com.samsung.android.loyalty.R.string.quick_check_progressinfo_text_tablet :
                com.samsung.android.loyalty.R.string.quick_check_progressinfo_text_phone);

        binding.progressLayout.runningOnStatus.setText(isTablet ?
                com.samsung.android.loyalty.R.string.quick_check_progressinfo_tabletrunningon :
                com.samsung.android.loyalty.R.string.quick_check_progressinfo_phonerunningon);

        // The factory is tied to the activity's Application because ProgressViewModel takes one in
        // its constructor.
        viewModel = ViewModelHelper.of(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication()))
                .get(ProgressViewModel.class);

        listAdapter = new ProgressListAdapter();
        binding.progressList.setAdapter(listAdapter);

        viewModel.progressListLiveData.observe(this, list -> {
            // A null list is skipped so neither the adapter nor updateProgress sees it.
            if (list == null) {
                return;
            }

            listAdapter.submitList(list);
            updateProgress(list);
        });

        // zip pairs emissions by position, so the first true from any bar animation start is
        // matched with the first DONE; the BehaviorProcessor's default false is filtered out and
        // never counts.
        Flowable<Boolean> animationAnimation = progressProcessor.filter(a -> a);
        Flowable<ProgressStatus> progressStatus = viewModel.progressStatusProcessor.filter(e -> e == ProgressStatus.DONE);


        // commitAllowingStateLoss is used because the 666 ms delay can let this callback fire
        // after the fragment state has been saved; the list is copied into a new ArrayList so the
        // result screen does not hold the LiveData's list.
        createDisposable.add(Flowable.zip(animationAnimation, progressStatus, (s1, s2) -> Pair.create(s1, s2))
                .delay(666, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    ResultFragment resultFragment = new ResultFragment();
                    resultFragment.setResultList(viewModel.progressListLiveData.getValue() != null ? new ArrayList<>(viewModel.progressListLiveData.getValue()) : new ArrayList<>());
                    getFragmentManager().beginTransaction()
                            .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out)
                            .replace(R.id.container, resultFragment, "AutoCheckup:Result")
                            .commitAllowingStateLoss();
                }));
    }

    /**
     * These fields are initialized when the fragment is constructed, so they exist before
     * onActivityCreated subscribes to them even though they are declared below it.
     */
    private CompositeDisposable createDisposable = new CompositeDisposable();
    private FlowableProcessor<Boolean> progressProcessor = BehaviorProcessor.createDefault(false);


    @Override
    public void onStart() {
        super.onStart();
        // Cleared before startVI so the new pulse set can loop again after a previous stop.
        animationCanceled.set(false);
        startVI(binding.progressLayout.progressAnimator);
        // Runs the checks on every start, adding a new subscription in the view model each time.
        viewModel.startProgress();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Order matters: the flag is set first because cancelling an AnimatorSet also calls
        // onAnimationEnd, which would otherwise start the set again.
        animationCanceled.set(true);
        pulseAnimatorSet.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        createDisposable.dispose();
    }

    /**
     * Builds a two-step pulse on the given view, growing from 0.6 to full scale while fading in to
     * 0.4 alpha over one second, then reversing over another second. The set loops by restarting
     * itself from onAnimationEnd, waiting the 667 ms start delay before each run, and the latest
     * set is kept in pulseAnimatorSet so onStop can cancel it.
     */
    void startVI(View view) {
        PathInterpolator interpolator0 = new PathInterpolator(0.5f, 0.0f, 0.1f, 1.0f);
        PathInterpolator interpolator1 = new PathInterpolator(0.6f, 0.0f, 0.1f, 1.0f);

        ObjectAnimator animator0 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.6f, 1.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.6f, 1.0f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 0.4f));
        animator0.setDuration(1000).setInterpolator(interpolator0);

        ObjectAnimator animator1 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 0.6f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 0.6f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0.4f, 0.0f));
        animator1.setDuration(1000).setInterpolator(interpolator1);

        AnimatorSet bounceAnimatorSet = new AnimatorSet();
        pulseAnimatorSet = bounceAnimatorSet;
        bounceAnimatorSet.play(animator0).before(animator1);
        bounceAnimatorSet.setStartDelay(667);

        bounceAnimatorSet.start();
        // Adding the listener after start still works because the end callback is only needed once
        // the first run finishes.
        bounceAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (!animationCanceled.get()) {
                    bounceAnimatorSet.start();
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
     * Counts every item not in CHECKING as finished, so with 5 items of which 2 are DONE or ERROR
     * the value is (int)(2/5*100) = 40; an empty list gives 0/0 = NaN, which the int cast turns
     * into 0. The bar and text animate together over 333 ms from currentProgress to that value.
     */
    void updateProgress(List<ProgressItem> list) {
        double max = list.size();
        double current = 0;
        for (ProgressItem item : list) {
            if (item.status != ProgressStatus.CHECKING) {
                current++;
            }
        }
        int value = (int) (current / max * 100);
        Log.i("AutoCheckupFragment", "Progress : " + value);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(333);
        animatorSet.setInterpolator(PROGRESS_INTERPOLATOR);
        ValueAnimator textAnimator = ValueAnimator.ofInt(currentProgress, value);
        textAnimator.addUpdateListener(a -> setProgressText((int) a.getAnimatedValue()));
        animatorSet.playTogether(ObjectAnimator.ofFloat(binding.progressLayout.progressBar, "progress", currentProgress, value),
                textAnimator);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Each start emits true, which the zip in onActivityCreated may pair with DONE;
                // end and cancel emit false, which the zip's filter discards.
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
        currentProgress = value;
    }

    private void setProgressText(int value) {
        // Text updates from a running animation are dropped once the fragment is below STARTED.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            String text = getString(com.samsung.android.loyalty.R.string.quick_check_progress_value_text, value);

            binding.progressLayout.progressText.setText(text);
        }
    }
}
