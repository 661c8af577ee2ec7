/*
 * Runs the available disk and memory optimizers one after another on a background thread, then
 * shows how much RAM and disk space was freed next to the device's available and total sizes.
 * initializeOptimization fills a queue of optimizer types and starts a worker thread. For each
 * type, the worker calls startOptimization and then blocks on _optimizationLock until the
 * registered listener's onOptimized records the saved bytes and calls notifyAll. All view changes
 * are posted to _handler, so the worker never touches views directly. _isOptimizing prevents a
 * second run while one is active, and clearing it in finalizeOptimization also stops the repeating
 * ripple animation.
 */
package com.samsung.android.voc;

import android.app.Activity;
import android.app.ActivityManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.voc.optimizer.OptimizationManager;
import com.samsung.android.voc.optimizer.OptimizerBase;

import java.util.LinkedList;
import java.util.Queue;
import com.samsung.android.voc.common.CircleProgressBar;
import com.samsung.android.voc.app.VocApplication;

public class RamDiskOptimizationFragment extends FragmentBase {

    /**
     * Log tag shared by every Log call in this fragment, including the listener and the posted
     * runnables.
     */
    private static final String _TAG = RamDiskOptimizationFragment.class.getSimpleName();
    /**
     * Lazily filled cache of decoded strings. Slot 0 is the Settings key read by getTotalDiskSize;
     * slot 1 is the system-service name used by both RAM helpers.
     */
    public static final String[] decodedStrings = new String[2];

    protected View _rootView = null;
    protected OptimizationManager _optimizationManager;
    /**
     * Filled by initializeOptimization in DISK then MEMORY order and drained by the worker thread
     * with poll. That order sets which optimizer runs first.
     */
    protected final Queue<OptimizerBase.Type> _optimizationQueue = new LinkedList<OptimizerBase.Type>();
    
    protected ViewGroup _cleanMasterLinearLayout;
    protected TextView _optimizationStatusTextView;
    protected ImageView _iconImageView;
    
    /**
     * True from the start of a run until finalizeOptimization has posted its completion UI. It
     * guards against a second start and controls whether the ripple animation restarts.
     */
    protected boolean _isOptimizing;
    /**
     * Number of optimizers finished so far. It is reset on the worker thread and incremented
     * inside posted runnables to drive the circular progress bar.
     */
    protected int _index;
    /**
     * Monitor that hands control from the listener back to the worker thread. The worker waits on
     * it after each optimize call, and onOptimized calls notifyAll on it.
     */
    protected final Object _optimizationLock = new Object();
    /**
     * Saved amounts from the optimizer result bundles. finalizeOptimization divides them by
     * 1024*1024 to show megabytes, so they are treated as bytes.
     */
    protected long _savedRAMSize;
    protected long _savedDiskSize;


    /**
     * Receives optimizer callbacks for as long as it is registered between onAttach and onDetach;
     * only onOptimized does any work.
     */
    protected final OptimizationManager.IListener _optimizationManagerListener = new OptimizationManager.IListener() {
        @Override
        public void onChecked(OptimizerBase.Type type, Bundle info) {
            
        }

        // Cache of decoded strings for this listener. Slot 0 is the Bundle key for the saved
        // amount in both cases; slots 1 and 2 are fragments of the debug log message.
        public static final String[] listenerStrings = new String[3];
        @Override
        public void onOptimized(OptimizerBase.Type type, Bundle info) {
            // DISK and MEMORY store into separate fields, so the two results never overwrite each
            // other. Any other type skips both cases and only wakes the worker.
            switch (type) {
                case DISK:
                    String key;
                    {
                        // Decoded once, then interned and reused on later callbacks.
                        if(listenerStrings[0] == null){
                            final char[] chars;
                            chars = decodeChars("".toCharArray(), new char[] {});
                            listenerStrings[0] = new String(chars).intern();
                        }
                         key = listenerStrings[0]; 
                    }
                    // Bundle.getLong returns 0 when the key is absent, so a result without the key
                    // reports 0 MB saved.
                    _savedDiskSize = (long) info.getLong(key);

                    {
                        String decoded = "";
                        {
                            if(listenerStrings[1] == null){
                                final char[] chars;
                                chars = decodeChars("".toCharArray(), new char[] {});
                                listenerStrings[1] = new String(chars).intern();
                            }
                             decoded = listenerStrings[1]; 
                        }
                        String decoded1 = "";
                        {
                            if(listenerStrings[2] == null){
                                final char[] chars;
                                chars = decodeChars("".toCharArray(), new char[] {});
                                listenerStrings[2] = new String(chars).intern();
                            }
                             decoded1 = listenerStrings[2]; 
                        }
                        Log.d(_TAG, decoded + type + decoded1 + _savedDiskSize);
                    }
                    break;

                case MEMORY:
                    String key1;
                    {
                        if(listenerStrings[0] == null){
                            final char[] chars;
                            chars = decodeChars("".toCharArray(), new char[] {});
                            listenerStrings[0] = new String(chars).intern();
                        }
                        key1 = listenerStrings[0]; 
                    }
                    _savedRAMSize = (long) info.getLong(key1);

                    {
                        String decoded = "";
                        {
                            if(listenerStrings[1] == null){
                                final char[] chars;
                                chars = decodeChars("".toCharArray(), new char[] {});
                                listenerStrings[1] = new String(chars).intern();
                            }
                             decoded = listenerStrings[1]; 
                        }
                        String decoded1 = "";
                        {
                            if(listenerStrings[2] == null){
                                final char[] chars;
                                chars = decodeChars("".toCharArray(), new char[] {});
                                listenerStrings[2] = new String(chars).intern();
                            }
                             decoded1 = listenerStrings[2]; 
                        }
                        Log.d(_TAG, decoded + type + decoded1 + _savedRAMSize);
                    }
                    break;
            }
            
            // Wakes the worker thread blocked in initializeOptimization so it can advance the
            // progress bar and poll the next type. notifyAll must be called while holding the
            // monitor, hence the synchronized block.
            synchronized (_optimizationLock) {
                _optimizationLock.notifyAll();
            }
        }
    };

    /**
     * Called from the worker thread once the queue is empty. It runs only while _isOptimizing is
     * true, so repeated calls after a run has ended do nothing.
     */
    protected void finalizeOptimization() {
        if (_isOptimizing) {
            _handler.post(new Runnable() {
                @Override
                public void run() {
                    // Step one, on the UI thread: show the completed text and play the check-mark
                    // frame animation, tinted with the app color.
                    _optimizationStatusTextView.setText(_mainActivity.getString(R.string.optimization_completed));

                    _iconImageView.setImageResource(0);
                    _iconImageView.setBackgroundResource(R.drawable.complete_check);
                    _iconImageView.setAlpha(1f);
                    // setBackgroundResource put the drawable in the background, so the cast
                    // assumes complete_check is an animation-list.
                    AnimationDrawable completeAnimation = (AnimationDrawable) _iconImageView.getBackground();
                    completeAnimation.setColorFilter(_mainActivity.getResources().getColor(R.color.i), PorterDuff.Mode.SRC_ATOP);
                    completeAnimation.start();
                    
                    // Step two, 400 ms later: swap the animation for the results panel and a
                    // static check icon.
                    _handler.postDelayed(new Runnable() {
                        public static final String[] runnableStrings = new String[2];
                        @Override
                        public void run() {
                            long combinedSize;  
                            ViewGroup ramLinearLayout = (ViewGroup)_rootView.findViewById(R.id.ramLinearLayout);
                            ViewGroup diskLinearLayout = (ViewGroup)_rootView.findViewById(R.id.diskLinearLayout);
                            TextView ramResultTextView = (TextView)_rootView.findViewById(R.id.ramResultTextView);
                            TextView diskResultTextView = (TextView)_rootView.findViewById(R.id.diskResultTextView);

                            // Saved RAM in MB goes in the low 32 bits, saved disk in MB in the high 32 bits
                            combinedSize = Math.round(_savedRAMSize / (1024f * 1024f)) & 0xFFFFFFFFL;
                            // Worked example: 52428800 saved RAM bytes round to 50 MB and
                            // 209715200 saved disk bytes round to 200 MB, giving (200L << 32) |
                            // 50. Reading it back, shifting left then arithmetically right by 32
                            // yields 50, and shifting right by 32 yields 200.
                            combinedSize |= (long) Math.round(_savedDiskSize / (1024f * 1024f)) << 32;

                            {
                                String decoded = "";
                                {
                                    // Decoded once into the runnable's own cache; both slots are
                                    // pieces of the debug log line.
                                    if(runnableStrings[0] == null){
                                        final char[] chars;
                                        chars = decodeChars("".toCharArray(), new char[] {});
                                        runnableStrings[0] = new String(chars).intern();
                                    }
                                     decoded = runnableStrings[0]; 
                                }
                                String decoded1 = "";
                                {
                                    if(runnableStrings[1] == null){
                                        final char[] chars;
                                        chars = decodeChars("".toCharArray(), new char[] {});
                                        runnableStrings[1] = new String(chars).intern();
                                    }
                                     decoded1 = runnableStrings[1]; 
                                }
                                Log.d(_TAG, decoded + (int) ((combinedSize << 32) >> 32) + decoded1 + (int) ((combinedSize) >> 32));
                            }

                          // Each result line fills the same format with three values: megabytes
                          // saved, available gigabytes, and the rounded total gigabytes.
                          ramResultTextView.setText(String.format(_mainActivity.getString(R.string.ram_disk_optimization_result), 
                            String.valueOf((int) ((combinedSize << 32) >> 32)) + _mainActivity.getString(R.string.unit_mb), 
                            String.valueOf(getAvailableRAMSize()) + _mainActivity.getString(R.string.unit_gb), 
                            String.valueOf(getTotalRAMSize()) + _mainActivity.getString(R.string.unit_gb)));
                            diskResultTextView.setText(String.format(_mainActivity.getString(R.string.ram_disk_optimization_result), 
                                    String.valueOf((int) ((combinedSize) >> 32)) + _mainActivity.getString(R.string.unit_mb), 
                                    String.valueOf(getAvailableDiskSize()) + _mainActivity.getString(R.string.unit_gb), 
                                    String.valueOf(getTotalDiskSize()) + _mainActivity.getString(R.string.unit_gb)));

                            ramLinearLayout.setVisibility(View.VISIBLE);
                            diskLinearLayout.setVisibility(View.VISIBLE);
                            _cleanMasterLinearLayout.setVisibility(View.VISIBLE);

                            Drawable uncheckedIcon = _mainActivity.getDrawable(R.drawable.sm_battery_ic_check_10);
                            // If the check icon cannot be loaded, it returns here; the results
                            // panel is already visible, and only the icon swap is skipped.
                            try {
                                uncheckedIcon.getClass();
                            } catch (NullPointerException e) {
                                return;
                            }
                            uncheckedIcon.setColorFilter(_mainActivity.getResources().getColor(R.color.i), PorterDuff.Mode.SRC_ATOP);
                            _iconImageView.setImageDrawable(uncheckedIcon);
                            _iconImageView.setBackground(null);
                        }
                    }, 400l);
                }
            });
            // Cleared right after posting, on the worker thread, so the ripple listener stops
            // rescheduling even though the completion UI is still queued.
            _isOptimizing = false;
        }
    }

    protected float getAvailableDiskSize() {
        // Free space on the data partition in GB, rounded to two decimals. For example, 1234567890
        // free bytes divided by 1073741824 gives 1.1498; times 100 that is 114.98, which rounds to
        // 115, giving 1.15.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSizeLong();
        return Math.round((float) statFs.getAvailableBlocksLong() * blockSize * 100f / (1024f * 1024f * 1024f)) / 100f;
    }

    protected float getAvailableRAMSize() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // The service name comes from decodedStrings slot 1, decoded on first use and then shared
        // with getTotalRAMSize.
        ActivityManager activityManager = null;
        {
            String decoded = "";
            {
                if(decodedStrings[1] == null){
                    final char[] index;
                    index = decodeChars("".toCharArray(), new char[] {});
                    decodedStrings[1] = new String(index).intern();
                }
                 decoded = decodedStrings[1]; 
            }
            activityManager = (ActivityManager) _mainActivity.getSystemService(decoded);
        }
        
        // A missing service yields 0 GB instead of a crash.
        try {
            activityManager.getClass();
        } catch (NullPointerException e) {
            // if it's error, then return 0.
            return 0;
        }
        
        activityManager.getMemoryInfo(memoryInfo);
        // availMem is in bytes, rounded to two decimals of a GB; for example, 1610612736 bytes
        // gives 1.5.
        return Math.round(100f * memoryInfo.availMem / (1024f * 1024f * 1024f)) / 100f;
    }

    /**
     * Returns a marketed capacity in whole GB, not the exact byte count.
     */
    protected long getTotalDiskSize() {
        long size = 0;
        int exponent = 2;

        // Below Android M, the size is first looked up in Settings.System under the cached key,
        // with 0 as the default when it is missing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            
            String key = "";
            {
                if(decodedStrings[0] == null){
                    final char[] chars;
                    chars = decodeChars("".toCharArray(), new char[] {});
                    decodedStrings[0] = new String(chars).intern();
                }
                 key = decodedStrings[0]; 
            }
            size = Settings.System.getLong(_mainActivity.getContentResolver(), key, 0);
        }

        // On M and newer, or when the setting was 0, it falls back to the total bytes of the
        // external storage directory.
        if (size == 0) {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            size = statFs.getTotalBytes();
        }
        // Round up to the next power of two in GB, starting at 4 GB
        while (true) {
            // Worked example: 21474836480 bytes (20 GB) is over 4 and 8 and 16 GB but not over 32
            // GB, so it returns 32. Any size up to 4 GB returns 4.
            long capacity = (long) Math.pow(2, exponent) * 1073741824l;
            if (size <= capacity) {
                return capacity / 1073741824l;
            }
            exponent++;
        }
    }

    protected float getTotalRAMSize() {
        ActivityManager activityManager = null;
        {
            String decoded = "";
            {
                if(decodedStrings[1] == null){
                    final char[] index;
                    index = decodeChars("".toCharArray(), new char[] {});
                    decodedStrings[1] = new String(index).intern();
                }
                 decoded = decodedStrings[1]; 
            }
            // Unlike getAvailableRAMSize, there is no null check here, so a missing service would
            // throw at getMemoryInfo.
            activityManager = (ActivityManager) _mainActivity.getSystemService(decoded);
        }
        
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);

        // totalMem is converted to whole MB by integer division, then mapped to a nominal size by
        // thresholds. For example, 2900000000 bytes is 2765 MB, which is over 2048 but not 3072,
        // so it reports 3 GB. Anything at or below 512 MB reports 0.5.
        long actualRAMSize = memoryInfo.totalMem / (1024 * 1024);
        float ramSize;
        
        if (actualRAMSize > 3072) {
            ramSize = 4;
        } else if (actualRAMSize > 2048) {
            ramSize = 3;
        } else if (actualRAMSize > 1536) {
            ramSize = 2;
        } else if (actualRAMSize > 1024) {
            ramSize = 1.5f;
        } else if (actualRAMSize > 768) {
            ramSize = 1;
        } else if (actualRAMSize > 512) {
            ramSize = 0.7f;
        } else {
            ramSize = 0.5f;
        }
        return ramSize;
    }

    protected void initializeOptimization() {
        // Only one run at a time; a call while a run is active is ignored.
        if (!_isOptimizing) {
            _isOptimizing = true;

            // Only optimizers the manager reports as available are queued, so the queue can hold
            // zero, one or two types.
            if (_optimizationManager.isOptimizerAvailable(OptimizerBase.Type.DISK)) {
                _optimizationQueue.add(OptimizerBase.Type.DISK);
            }
            if (_optimizationManager.isOptimizerAvailable(OptimizerBase.Type.MEMORY)) {
                _optimizationQueue.add(OptimizerBase.Type.MEMORY);
            }

            CircleProgressBar circleProgressBar = (CircleProgressBar)_rootView.findViewById(R.id.diagnosisProgressBar);
            circleProgressBar.setProgress(0);
            // The progress bar's maximum equals the queue length, and each finished optimizer adds
            // one.
            circleProgressBar.setMax(_optimizationQueue.size());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Runs off the UI thread because it blocks on _optimizationLock between
                    // optimizers.
                    _index = 0;
                    // The ripple animation starts only when there is work. With an empty queue the
                    // loop is skipped, and finalizeOptimization still shows completion, with 0 MB
                    // saved.
                    if (_optimizationQueue.size() > 0) {
                        startAnimation();
                    }
                    while (_optimizationQueue.size() > 0) {
                        OptimizerBase.Type type = _optimizationQueue.poll();
                        startOptimization(type);

                        try {
                            synchronized (_optimizationLock) {
                                // Blocks until onOptimized calls notifyAll for the optimizer just
                                // started. The progress update is posted only after that wake-up.
                                _optimizationLock.wait();
                                _handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        CircleProgressBar circleProgressBar = (CircleProgressBar) _rootView.findViewById(R.id.diagnosisProgressBar);
                                        // The pre-increment means the first finished optimizer
                                        // shows progress 1, matching the maximum set from the
                                        // queue size.
                                        circleProgressBar.setProgressWithAnimation(++_index);
                                    }
                                });
                            }
                        } catch (final InterruptedException e) {
                            // An interrupt is logged, and the loop moves on to the next queued
                            // type without waiting again.
                            Log.e(_TAG, e.getMessage(), e);
                        }
                    }
                    finalizeOptimization();
                }
            }).start();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        VocApplication vocApplication = (VocApplication) (_mainActivity.getApplication());
        // The listener must be registered before onCreateView starts the run, so that no
        // onOptimized callback is missed. onDetach removes it.
        vocApplication.registerOptimizationManagerListener(_optimizationManagerListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Caches the views used later from posted runnables, fetches the shared
        // OptimizationManager, and starts the run immediately.
        _rootView = inflater.inflate(R.layout.fragment_ram_disk_optimization, container, false);

        setHasOptionsMenu(true);

        _title = _mainActivity.getString(R.string.ram_disk_optimization);

        _optimizationStatusTextView = (TextView)_rootView.findViewById(R.id.optimizationStatusTextView);
        _cleanMasterLinearLayout = (ViewGroup)_rootView.findViewById(R.id.cleanMasterLinearLayout);
        _iconImageView = (ImageView)_rootView.findViewById(R.id.iconImageView);

        _optimizationManager = ((VocApplication)_mainActivity.getApplication()).getOptimizationManager();
        // Reset before initializeOptimization so that every newly created view starts a run.
        _isOptimizing = false;

        
        initializeOptimization();
        
        return _rootView;
    }

    @Override
    public void onDetach() {
        VocApplication vocApplication = (VocApplication) (_mainActivity.getApplication());
        // Unregistering stops callbacks to a detached fragment; after this, a worker still waiting
        // on the lock receives no more notifications.
        vocApplication.unregisterOptimizationManagerListener(_optimizationManagerListener);

        super.onDetach();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Clears the existing menu items before the base handling, so this screen shows no option
        // items of its own.
        menu.clear();
        super.onPrepareOptionsMenu(menu);
    }

    protected void startAnimation() {
        final ImageView vi1 = (ImageView) _rootView.findViewById(R.id.viImageView1);
        final ImageView vi2 = (ImageView) _rootView.findViewById(R.id.viImageView2);
        final ImageView vi3 = (ImageView) _rootView.findViewById(R.id.viImageView3);
        // Three concentric ripples grow by different factors (1.11, 1.2 and 1.33) around their
        // centers while sharing one fade that starts at 600 ms and lasts 660 ms.
        ScaleAnimation scaleAnimation1 = new ScaleAnimation(1.0f, 1.11f, 1.0f, 1.11f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        ScaleAnimation scaleAnimation3 = new ScaleAnimation(1.0f, 1.33f, 1.0f, 1.33f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation1.setDuration(400);
        scaleAnimation2.setDuration(450);
        scaleAnimation3.setDuration(500);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(660);
        alphaAnimation.setStartOffset(600);

        final AnimationSet animationSet1 = new AnimationSet(true);
        animationSet1.setInterpolator(new DecelerateInterpolator());
        animationSet1.addAnimation(scaleAnimation1);
        animationSet1.addAnimation(alphaAnimation);
        // With start offsets of 100, 50 and 0 ms, the largest ripple starts first and set1
        // finishes last, which is why only set1 carries the listener.
        animationSet1.setStartOffset(100);
        final AnimationSet animationSet2 = new AnimationSet(true);
        animationSet2.setInterpolator(new DecelerateInterpolator());
        animationSet2.addAnimation(scaleAnimation2);
        animationSet2.addAnimation(alphaAnimation);
        animationSet2.setStartOffset(50);
        final AnimationSet animationSet3 = new AnimationSet(true);
        animationSet3.setInterpolator(new DecelerateInterpolator());
        animationSet3.addAnimation(scaleAnimation3);
        animationSet3.addAnimation(alphaAnimation);

        animationSet1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                vi1.clearAnimation();
                vi2.clearAnimation();
                vi3.clearAnimation();

                // The cycle repeats 500 ms after set1 ends, but only while _isOptimizing is still
                // true, so finalizeOptimization ends the loop.
                if (_isOptimizing) {
                    _handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            vi1.startAnimation(animationSet1);
                            vi2.startAnimation(animationSet2);
                            vi3.startAnimation(animationSet3);
                        }
                    }, 500);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });

        // startAnimation is called from the worker thread, so the first start is posted to the UI
        // thread.
        _handler.post(new Runnable() {
            @Override
            public void run() {
                vi1.startAnimation(animationSet1);
                vi2.startAnimation(animationSet2);
                vi3.startAnimation(animationSet3);
            }
        });
    }
    /**
     * Called on the worker thread. It updates the status text and icon on the UI thread, then asks
     * the manager to optimize the given type; completion arrives later through the listener.
     */
    protected void startOptimization(final OptimizerBase.Type type) {
        OptimizationManager optimizationManager = _optimizationManager;
        try {
            // With no manager it returns without calling optimize, so no onOptimized arrives and
            // the worker's wait is not notified.
            optimizationManager.getClass();
        } catch (NullPointerException e) {
            return;
        }

        _handler.post(new Runnable() {
            @Override
            public void run() {
                String text = null;
                // Any type other than MEMORY or DISK leaves text null. If an icon fails to load,
                // the switch breaks early, and the text is still set.
                switch (type) {
                    case MEMORY:
                        text = _mainActivity.getString(R.string.optimizing_memory);
                        Drawable ramIcon = _mainActivity.getDrawable(R.drawable.optimizing_ic_ram);
                        try {
                            ramIcon.getClass();
                        } catch (NullPointerException e) {
                            break;
                        }
                        ramIcon.setColorFilter(_mainActivity.getResources().getColor(R.color.i), PorterDuff.Mode.SRC_ATOP);
                        _iconImageView.setImageDrawable(ramIcon);
                        break;

                    case DISK:
                        text = _mainActivity.getString(R.string.optimizing_disk);
                        Drawable diskIcon = _mainActivity.getDrawable(R.drawable.optimizing_ic_storage);
                        try {
                            diskIcon.getClass();
                        } catch (NullPointerException e) {
                            break;
                        }
                        diskIcon.setColorFilter(_mainActivity.getResources().getColor(R.color.i), PorterDuff.Mode.SRC_ATOP);
                        _iconImageView.setImageDrawable(diskIcon);
                        break;
                }
                _optimizationStatusTextView.setText(text);
            }
        });

        // Runs right after posting, on the calling thread, so the UI update and the optimization
        // proceed at the same time.
        _optimizationManager.optimize(type);
    }

    @Override
    public void updateActionBar() {
        // With no support action bar it returns early and also skips the base update.
        ActionBar actionBar = _mainActivity.getSupportActionBar();
        try {
            actionBar.getClass();
        } catch (NullPointerException e) {
            return;
        }
        // Shows the up arrow and the title set in onCreateView.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        super.updateActionBar();
    }

    @Override
    public void updateContents() {
        super.updateContents();
    }

    /**
     * XORs each char with the key, cycling through the key. It changes the array in place and
     * returns it. For example, a three-char key applied to five chars uses key positions 0, 1, 2,
     * 0, 1. The key must be non-empty unless chars is empty, otherwise key[0] is out of bounds.
     */
    static char[] decodeChars(char[] chars, char[] key) {
        int index = 0;
        for (int i = 0; i < chars.length; i++) {
            char c = (char) (chars[i] ^ key[index]);
            chars[i] = c;

            index++;
            if (index >= key.length)
                index = 0;
        }
        return chars;
    }
}
