/*
 * Shows RAM and storage usage as circular gauges with percentage text and, when the button is
 * pressed, runs memory and then disk optimization through the application's OptimizationManager. A
 * background thread drains a queue of optimizer types. For each type it calls startOptimization
 * and then blocks on a shared lock. The registered listener's onOptimized posts the result
 * animations to the UI handler and, after a delay, notifies that lock so the thread moves on to
 * the next type. When the queue is empty the thread schedules end() to show the improved status
 * text, while per-type bounce flags stop the pulsing icon once that type has finished.
 */
package com.samsung.android.voc.diagnosis.optimization;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.PathInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.loyalty.R;
import com.samsung.android.spr.drawable.animation.interpolator.SineInOut33;
import com.samsung.android.view.animation.SineInOut90;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.CircleProgressBar;
import com.samsung.android.voc.common.di.extension.DIUsabilityLogKt;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.ViUtil;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.diagnosis.optimization.optimizer.OptimizationManager;
import com.samsung.android.voc.diagnosis.optimization.optimizer.OptimizerBase;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class RamDiskFragment extends BaseFragment
{
    private final static String _TAG = RamDiskFragment.class.getSimpleName();

    protected View mView;

    /**
     * Both unit labels are resolved from the application context when the fragment is constructed,
     * so CommonData must already hold an app context at that point.
     */
    private final String MB = CommonData.getInstance().getAppContext().getResources().getString(R.string.unit_mb);
    private final String GB = CommonData.getInstance().getAppContext().getResources().getString(R.string.unit_gbytes_base_1024);

    protected OptimizationManager mOptiManager;
    /**
     * Filled on the UI thread in process() and polled by mOptiThread; MEMORY is added before DISK,
     * which fixes the order in which optimizations run.
     */
    protected Queue<OptimizerBase.Type> mOptiQueue = new LinkedList<>();
    /**
     * Monitor the worker thread waits on after starting each optimization; the listener's delayed
     * notifyAll releases it.
     */
    protected Object mOptiLock = new Object();
    /**
     * Stays null until the button is pressed; onDetach interrupts it so a pending wait ends.
     */
    protected Thread mOptiThread = null;

    /**
     * Byte counts read from the optimizer result's "availableSize" key; the result views divide
     * them by 1024*1024 and label them with MB.
     */
    private long mSavedRamSize;
    private long mSavedDiskSize;

    /**
     * True while a pulse loop from startBounce is running for that type; onOptimized clears it so
     * the loop stops restarting after its current cycle.
     */
    private boolean ramBounce = false;
    private boolean storageBounce = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mView = inflater.inflate(R.layout.fragment_ram_disk, container, false);
        Utility.setListWidth(mView.findViewById(R.id.root_layout));

        setHasOptionsMenu(true);
        _title = mContext.getString(R.string.ram_and_storage_detail);

        ((TextView) mView.findViewById(R.id.status_info)).setText(CommonData.getInstance().getAppContext().getResources()
                .getString(SecUtilityWrapper.isTabletDevice() ? R.string.ram_and_storage_optimization_description_tablet : R.string.ram_and_storage_optimization_description));

        // Without disk optimization the disk section is hidden and the title and heading switch to
        // RAM-only wording, so both title branches must be settled before updateActionBar runs.
        if(!RamDiskUtility.supportDiskOptimize()) {
            mView.findViewById(R.id.disk_optimization_layout).setVisibility(View.GONE);
            _title = mContext.getString(R.string.device_ram);

            ((TextView) mView.findViewById(R.id.ram_info_title)).setText(getString(SecUtilityWrapper.isTabletDevice() ? R.string.start_ram_optimization_immediately_tablet : R.string.start_ram_optimization_immediately));
        }

        updateActionBar();

        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View h = mView.findViewById(R.id.optimized_info_ram);
        h.setSelected(true);

        // Optimization results arrive only through this listener, so it is registered before the
        // button can start anything; onDetach removes it.
        VocApplication.getVocApplication().registerOptimizationManagerListener(_optimizationManagerListener);
        start();
    }

    private void start()
    {
        View ramLayout = mView.findViewById(R.id.ram_disk_layout_ram);
        CircleProgressBar ramCircle = ramLayout.findViewById(R.id.progress_bar);
        TextView ramTxt = mView.findViewById(R.id.ram_disk_ram_text);

        ImageView ramImage = ramLayout.findViewById(R.id.icon);

        Drawable ramDrawable =  CommonData.getInstance().getAppContext().getResources().getDrawable(R.drawable.ic_os_setting_storage_memory);
        ramDrawable.setTint(getResources().getColor(com.samsung.android.rewards.R.color.text_color_common_2));
        ramImage.setBackground(ramDrawable);


        // Sizes are whatever RamDiskUtility returns; later code treats them as GB. Example: total
        // 8 and available 3 give used 5 and 62.5%. Float division means a zero total yields NaN or
        // Infinity rather than an exception.
        float totalRam = RamDiskUtility.getTotalRAMSize();
        float usedRam = totalRam - RamDiskUtility.getAvailableRAMSize();
        float ramPercentage = (usedRam / totalRam) * 100;

        ramCircle.setProgress(ramPercentage);
        // The percentage is formatted with one decimal (62.5) and handed to
        // Util.getProperPercentPosWithNum before filling the optimization_percent pattern.
        ramTxt.setText(String.format(getString(R.string.optimization_percent), Util.getProperPercentPosWithNum(String.format("%.1f",ramPercentage))));

        View diskLayout = mView.findViewById(R.id.ram_disk_layout_disk);
        CircleProgressBar diskCircle = diskLayout.findViewById(R.id.progress_bar);
        TextView diskTxt = mView.findViewById(R.id.ram_disk_disk_text);

        ImageView diskImage = diskLayout.findViewById(R.id.icon);

        Drawable diskDrawable =  CommonData.getInstance().getAppContext().getResources().getDrawable(R.drawable.ic_info_internal_memory);
        diskDrawable.setTint(getResources().getColor(com.samsung.android.rewards.R.color.text_color_common_2));
        diskImage.setBackground(diskDrawable);

        float totalDisk = RamDiskUtility.getTotalDiskSize();
        float usedDisk = totalDisk - RamDiskUtility.getAvailableDiskSize();
        float diskPercentage = (usedDisk / totalDisk) * 100;

        diskCircle.setProgress(diskPercentage);

        diskTxt.setText(String.format(getString(R.string.optimization_percent), Util.getProperPercentPosWithNum(String.format("%.1f",diskPercentage))));

        final View button = mView.findViewById(R.id.button_view);
        // A click logs the event, fades out the description, hides the button and starts
        // process().
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DIUsabilityLogKt.eventLog("SPC2", "EPC22");
                ViUtil.fadeOut(_handler, mView.findViewById(R.id.status_info), 300, 0);
                // INVISIBLE rather than GONE keeps the button's space in the layout, and it is not
                // shown again here, so optimization starts at most once per view.
                button.setVisibility(View.INVISIBLE);
                process();
            }
        });
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        // Unregistering stops further callbacks from touching this fragment's views after it
        // leaves its activity.
        VocApplication.getVocApplication().unregisterOptimizationManagerListener(_optimizationManagerListener);

        // Interrupting the worker breaks it out of mOptiLock.wait(); it then returns without
        // posting end().
        if (mOptiThread != null)
        {
            mOptiThread.interrupt();
        }
    }

    private void process()
    {
        // The manager is fetched at click time; if it is null an error toast is shown and the
        // hosting activity is closed.
        mOptiManager = VocApplication.getVocApplication().getOptimizationManager();
        if(null == mOptiManager) {
            Toast.makeText(getActivity(), R.string.error_retry, Toast.LENGTH_SHORT).show();
            getActivity().finish();
            return;
        }

        if(mOptiManager.isOptimizerAvailable(OptimizerBase.Type.MEMORY)) {
            mOptiQueue.add(OptimizerBase.Type.MEMORY);
        }

        // Disk is queued only when the manager offers it and the device supports disk
        // optimization; if neither type qualifies, the queue stays empty and the thread goes
        // straight to posting end().
        if(mOptiManager.isOptimizerAvailable(OptimizerBase.Type.DISK) && RamDiskUtility.supportDiskOptimize()) {
            mOptiQueue.add(OptimizerBase.Type.DISK);
        }

        mOptiThread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // Each pass starts one optimization and then sleeps until the listener notifies
                // mOptiLock, so types run strictly one after another.
                while (mOptiQueue.size() > 0)
                {
                    OptimizerBase.Type type = mOptiQueue.poll();
                    startOptimization(type);

                    try
                    {
                        synchronized (mOptiLock)
                        {
                            mOptiLock.wait();
                        }
                    }
                    catch (InterruptedException ex)
                    {
                        // The interrupt flag is restored before returning, and end() is skipped
                        // because the fragment is detaching.
                        Log.e(_TAG, ex.getMessage(), ex);
                        Thread.currentThread().interrupt();
                        return;
                    }
                }

                // end() runs on the UI handler one second after the last optimization has been
                // acknowledged.
                _handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        end();
                    }
                }, 1000);
            }
        });

        mOptiThread.start();
    }

    /**
     * Replaces the status text with the improved-status message (tablet wording on tablets) and
     * fades it back in, since the click handler faded it out.
     */
    private void end() {
        TextView status = mView.findViewById(R.id.status_info);
        status.setText(CommonData.getInstance().getAppContext().getResources()
                .getString(SecUtilityWrapper.isTabletDevice() ? R.string.optimization_improved_status_tablet : R.string.optimization_improved_status));
        ViUtil.fadeIn(_handler, status, 1, 333, 0);
    }

    /**
     * Bridges the optimizer callbacks to the UI: onOptimized records the result, posts view
     * updates to _handler and later releases the waiting worker thread.
     */
    protected final OptimizationManager.IListener _optimizationManagerListener = new OptimizationManager.IListener()
    {
        @Override
        public void onChecked(OptimizerBase.Type type, Bundle result)
        {
            // Leave this empty.
        }

        @Override
        public void onOptimized(final OptimizerBase.Type type, Bundle result)
        {
            // The MEMORY and DISK branches are parallel and differ only in the views, drawables
            // and fields they use.
            switch (type)
            {
                case MEMORY:
                    // Clearing the flag here lets the running bounce loop end after its current
                    // scale-down-and-fade cycle instead of restarting.
                    mSavedRamSize = result.getLong("availableSize");
                    RamDiskFragment.this.ramBounce = false;

                    Log.d(_TAG, "onOptimized, type=" + type + ", availableSize=" + mSavedRamSize);

                    _handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Usage is read again from RamDiskUtility rather than taken from the
                            // result, so the gauge shows the state after optimization.
                            float totalRam = RamDiskUtility.getTotalRAMSize();
                            float availableRam = RamDiskUtility.getAvailableRAMSize();
                            float usedRamPercent = ((totalRam - availableRam) / totalRam) * 100;

                            TextView ramDiskRamText = mView.findViewById(R.id.ram_disk_ram_text);
                            ViUtil.fadeOut(_handler, ramDiskRamText, 333, 566);

                            View ramOptimizedInfoLayout = mView.findViewById(R.id.optimized_info_ram);
                            ViUtil.slideUpLong(_handler, ramOptimizedInfoLayout, 400, 566);

                            View ramInfo = mView.findViewById(R.id.ram_disk_ram_info);
                            TextView ramUsedPercent = ramInfo.findViewById(R.id.optimization_ram_disk_used_percent);
                            TextView ramUsedUnit = ramInfo.findViewById(R.id.optimization_ram_disk_used_unit);
                            TextView ramAvaliableUnit = ramInfo.findViewById(R.id.optimization_ram_disk_available_unit);
                            TextView ramTotalUnit = ramInfo.findViewById(R.id.optimization_ram_disk_total_unit);

                            ramUsedPercent.setText(String.format(getString(R.string.optimization_percent), Util.getProperPercentPosWithNum(String.format("%.1f",usedRamPercent))));
                            // Converts the stored byte count to whole MB by truncating division,
                            // e.g. 157286400 / 1048576 = 150.
                            ramUsedUnit.setText(String.format(getString(R.string.ram_disk_used_format), String.format("%d", (int) (mSavedRamSize / (1024 * 1024))), MB));


                            // Values of at least 1 are shown in GB with one decimal; smaller
                            // values are multiplied by 1024 and truncated to MB, e.g. 0.5 becomes
                            // 512 MB.
                            if(availableRam >= 1)
                                setTextViewColorPartial(ramAvaliableUnit, String.format(getString(R.string.ram_disk_available_format), String.format("%.1f", availableRam), GB));
                            else
                                setTextViewColorPartial(ramAvaliableUnit, String.format(getString(R.string.ram_disk_available_format), String.format("%d",(int) (availableRam * 1024)), MB));

                            ramTotalUnit.setText(String.format(getString(R.string.ram_disk_total_format), String.format("%.1f", totalRam), GB));

                            View ramLayout = mView.findViewById(R.id.ram_disk_layout_ram);
                            CircleProgressBar ramCircle = ramLayout.findViewById(R.id.progress_bar);
                            ImageView ramImage = ramLayout.findViewById(R.id.icon);

                            ramCircle.setProgressWithAnimationFast(usedRamPercent);
                            // The icon is swapped for an animated drawable, tinted like the
                            // initial icon and started.
                            ramImage.setBackgroundResource(R.drawable.ic_analyzing_memory);

                            AnimationDrawable animUsg = (AnimationDrawable) ramImage.getBackground();
                            animUsg.setTint(getResources().getColor(com.samsung.android.rewards.R.color.text_color_common_2));
                            animUsg.start();

                            // The gauge layout scales to 1.08 and then back to 1, each step taking
                            // 233 ms; the AnimatorSet plays the return only after the enlargement
                            // ends.
                            ObjectAnimator scaleUpOA = ObjectAnimator.ofPropertyValuesHolder(ramLayout,
                                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1.08f),
                                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.08f)
                            );

                            ObjectAnimator scaleDoneOA = ObjectAnimator.ofPropertyValuesHolder(ramLayout,
                                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f),
                                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f)
                            );

                            scaleUpOA.setDuration(233).setInterpolator(new SineInOut90());
                            scaleDoneOA.setDuration(233).setInterpolator(new PathInterpolator(0.2f, 0, 0.3f, 1f));

                            AnimatorSet as = new AnimatorSet();
                            as.play(scaleDoneOA).after(scaleUpOA);

                            as.start();

                            // The info block is made visible while its four separator views are
                            // set invisible, so that fadeInWithSlideUp reveals them as a group.
                            ramInfo.setVisibility(View.VISIBLE);

                            final List<View> animViews = new ArrayList<>();

                            View child0 = ramInfo.findViewById(R.id.optimized_separator1);
                            View child1 = ramInfo.findViewById(R.id.optimized_separator2);
                            View child2 = ramInfo.findViewById(R.id.optimized_separator3);
                            View child3 = ramInfo.findViewById(R.id.optimized_separator4);
                            animViews.add(child0);
                            animViews.add(child1);
                            animViews.add(child2);
                            animViews.add(child3);

                            child0.setVisibility(View.INVISIBLE);
                            child1.setVisibility(View.INVISIBLE);
                            child2.setVisibility(View.INVISIBLE);
                            child3.setVisibility(View.INVISIBLE);

                            ViUtil.fadeInWithSlideUp(_handler, animViews, 500, 966);
                        }
                    });
                    break;

                case DISK:
                    // Mirrors the MEMORY branch for storage, using the disk views, storageBounce
                    // and the ic_analyzing_memory2 animation.
                    mSavedDiskSize = result.getLong("availableSize");
                    RamDiskFragment.this.storageBounce = false;

                    Log.d(_TAG, "onOptimized, type=" + type + ", availableSize=" + mSavedDiskSize);

                    _handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            float totalDisk = RamDiskUtility.getTotalDiskSize();
                            float availableDisk = RamDiskUtility.getAvailableDiskSize();
                            float usedDiskPercent = ((totalDisk - availableDisk) / totalDisk) * 100;

                            TextView diskRamDiskText = mView.findViewById(R.id.ram_disk_disk_text);
                            ViUtil.fadeOut(_handler, diskRamDiskText, 333, 566);

                            View diskOptimizedInfoLayout = mView.findViewById(R.id.optimized_info_disk);
                            ViUtil.slideUpLong(_handler, diskOptimizedInfoLayout, 400, 566);

                            View diskInfo = mView.findViewById(R.id.ram_disk_disk_info);
                            TextView diskUsedPercent = diskInfo.findViewById(R.id.optimization_ram_disk_used_percent);
                            TextView diskUsedUnit = diskInfo.findViewById(R.id.optimization_ram_disk_used_unit);
                            TextView diskAvaliableUnit = diskInfo.findViewById(R.id.optimization_ram_disk_available_unit);
                            TextView diskTotalUnit = diskInfo.findViewById(R.id.optimization_ram_disk_total_unit);

                            diskUsedPercent.setText(String.format(getString(R.string.optimization_percent), Util.getProperPercentPosWithNum(String.format("%.1f", usedDiskPercent))));
                            // Same whole-MB truncation as for RAM, applied to the disk result's
                            // byte count.
                            diskUsedUnit.setText(String.format(getString(R.string.ram_disk_used_format), String.format("%d", (int) (mSavedDiskSize / (1024 * 1024))), MB));


                            // Uses the same GB-or-MB threshold as RAM: 1 or more shows GB with one
                            // decimal, and below that the value times 1024 is shown in MB.
                            if(availableDisk >= 1)
                                setTextViewColorPartial(diskAvaliableUnit, String.format(getString(R.string.ram_disk_available_format), String.format("%.1f", availableDisk), GB));
                            else
                                setTextViewColorPartial(diskAvaliableUnit, String.format(getString(R.string.ram_disk_available_format), String.format("%d",(int) (availableDisk * 1024)), MB));

                            diskTotalUnit.setText(String.format(getString(R.string.ram_disk_total_format), String.format("%.1f", totalDisk), GB));

                            View diskLayout = mView.findViewById(R.id.ram_disk_layout_disk);
                            CircleProgressBar diskCircle = diskLayout.findViewById(R.id.progress_bar);
                            ImageView diskImage = diskLayout.findViewById(R.id.icon);

                            diskCircle.setProgressWithAnimationFast(usedDiskPercent);
                            diskImage.setBackgroundResource(R.drawable.ic_analyzing_memory2);


                            AnimationDrawable animUsg = (AnimationDrawable) diskImage.getBackground();
                            animUsg.setTint(getResources().getColor(com.samsung.android.rewards.R.color.text_color_common_2));
                            animUsg.start();

                            ObjectAnimator scaleUpOA = ObjectAnimator.ofPropertyValuesHolder(diskLayout,
                                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1.08f),
                                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.08f)
                            );

                            ObjectAnimator scaleDoneOA = ObjectAnimator.ofPropertyValuesHolder(diskLayout,
                                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f),
                                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f)
                            );

                            scaleUpOA.setDuration(233).setInterpolator(new SineInOut90());
                            scaleDoneOA.setDuration(233).setInterpolator(new PathInterpolator(0.2f, 0, 0.3f, 1f));

                            AnimatorSet as = new AnimatorSet();
                            as.play(scaleDoneOA).after(scaleUpOA);

                            as.start();

                            diskInfo.setVisibility(View.VISIBLE);

                            final List<View> animViews = new ArrayList<>();

                            View child0 = diskInfo.findViewById(R.id.optimized_separator1);
                            View child1 = diskInfo.findViewById(R.id.optimized_separator2);
                            View child2 = diskInfo.findViewById(R.id.optimized_separator3);
                            View child3 = diskInfo.findViewById(R.id.optimized_separator4);
                            animViews.add(child0);
                            animViews.add(child1);
                            animViews.add(child2);
                            animViews.add(child3);

                            child0.setVisibility(View.INVISIBLE);
                            child1.setVisibility(View.INVISIBLE);
                            child2.setVisibility(View.INVISIBLE);
                            child3.setVisibility(View.INVISIBLE);

                            ViUtil.fadeInWithSlideUp(_handler, animViews, 500, 966);
                        }
                    });
                    break;
            }

            // The worker is released 1000 + 2000/3 = 1666 ms after this callback (integer
            // division), which gives the posted result animations time to play before the next
            // type starts; this runs for every type.
            _handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    synchronized (mOptiLock)
                    {
                        mOptiLock.notifyAll();
                    }
                }
            }, 1000 + 2000/3);
        }
    };

    /**
     * Sets the type's bounce flag, then loops two phases on the view: a 1000 ms scale-up from 1 to
     * 1.3, then a 667 ms scale-down combined with a fade-out. Listeners chain the phases, and the
     * loop continues only while the flag stays true.
     */
    private void startBounce(final View view, final OptimizerBase.Type type) {

        switch(type) {
            case MEMORY:    ramBounce = true; break;
            case DISK:      storageBounce = true; break;

        }

        final Animation scaleUp = new ScaleAnimation(1, 1.3f, 1, 1.3f
                , Animation.RELATIVE_TO_SELF, 0.5f
                , Animation.RELATIVE_TO_SELF, 0.5f);
        scaleUp.setInterpolator(new SineInOut33());
        scaleUp.setDuration(1000);
        scaleUp.setRepeatMode(Animation.REVERSE);

        Animation scaleDown = new ScaleAnimation(1.3f, 1, 1.3f, 1
                , Animation.RELATIVE_TO_SELF, 0.5f
                , Animation.RELATIVE_TO_SELF, 0.5f);
        scaleDown.setInterpolator(new SineInOut33());
        scaleDown.setDuration(667);
        scaleDown.setRepeatMode(Animation.REVERSE);

        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new SineInOut33());
        fadeOut.setDuration(667);
        fadeOut.setRepeatMode(Animation.REVERSE);

        // Passing false to AnimationSet lets scaleDown and fadeOut keep their own interpolators
        // instead of sharing one.
        final AnimationSet dnf = new AnimationSet(false);
        dnf.addAnimation(scaleDown);
        dnf.addAnimation(fadeOut);

        scaleUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When the scale-up finishes, the scale-down-and-fade set starts on the same view.
                view.startAnimation(dnf);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        dnf.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The loop restarts only while the type's flag is still true; once onOptimized
                // clears it, the cycle in progress is the last one.
                switch(type) {
                    case MEMORY:
                        if(ramBounce) view.startAnimation(scaleUp);
                        break;
                    case DISK:
                        if(storageBounce) view.startAnimation(scaleUp);
                        break;

                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        view.startAnimation(scaleUp);
    }

    /**
     * This should be called in a separated thread.
     *
     * @param type type to optimize
     */
    protected void startOptimization(final OptimizerBase.Type type)
    {
        // Without a manager nothing is started, and the worker then waits on mOptiLock with no
        // callback coming to release it.
        if(null == mOptiManager)
            return;

        // View work is posted to _handler because this method runs on the worker thread;
        // optimize() below is called on the worker thread right after posting.
        _handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    switch (type)
                    {
                        case MEMORY:
                            final TextView memoryText = mView.findViewById(R.id.ram_disk_ram_text);
                            // The label fades out over 100 ms, switches to the "optimizing" text
                            // at 100 ms, and then fades back in.
                            ViUtil.fadeOut(_handler,memoryText, 100, 0);
                            _handler.postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    memoryText.setText(CommonData.getInstance().getAppContext().getResources()
                                            .getString(R.string.optimizing));
                                }
                            }, 100);
                            ViUtil.fadeIn(_handler,memoryText, 1, 200, 100);
                            // The pulse runs on the ripple background behind the RAM icon, not on
                            // the icon itself.
                            View memoryImg = mView.findViewById(R.id.ram_disk_layout_ram).findViewById(R.id.ripple_background_bottom);
                            startBounce(memoryImg, type);
                            break;
                        case DISK:
                            final TextView diskText = mView.findViewById(R.id.ram_disk_disk_text);
                            ViUtil.fadeOut(_handler, diskText, 100, 0);
                            _handler.postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    diskText.setText(CommonData.getInstance().getAppContext().getResources()
                                            .getString(R.string.optimizing));
                                }
                            }, 100);
                            ViUtil.fadeIn(_handler, diskText, 1,200, 100);
                            View diskImg = mView.findViewById(R.id.ram_disk_layout_disk).findViewById(R.id.ripple_background_bottom);
                            startBounce(diskImg, type);
                            break;
                    }
                }
            });

        // The outcome comes back through _optimizationManagerListener.onOptimized, which is what
        // eventually releases the worker's wait.
        mOptiManager.optimize(type);
    }

    @Override
    public void onResume() {
        super.onResume();
        DIUsabilityLogKt.pageLog("SPC2");
    }

    /**
     * Colors the part of the text after the first colon. For "Available: 1.5 GB" the index is 10,
     * so " 1.5 GB" is colored. With no colon, indexOf gives -1 and the start becomes 0, so it is
     * set to the text length and the span is empty.
     */
    private void setTextViewColorPartial(TextView view, String fulltext){
        if (view == null || TextUtils.isEmpty(fulltext)) return;
        // Setting the text with BufferType.SPANNABLE makes getText() return a Spannable, which the
        // cast on the next line depends on.
        view.setText(fulltext, TextView.BufferType.SPANNABLE);
        Spannable str = (Spannable) view.getText();
        int i = fulltext.indexOf(':') + 1;
        if (i <= 0 || i > fulltext.length()) i = fulltext.length();

        str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_primary_dark)), i, fulltext.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
