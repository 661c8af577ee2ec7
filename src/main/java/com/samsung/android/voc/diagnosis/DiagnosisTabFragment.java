/*
 * Builds the diagnosis tab: it inflates a layout into a FrameLayout root, wires five tappable
 * entries to action links, and runs an icon animation that loops through a list of vector paths.
 * init resets the animation state and then calls setAnimation to fill three index-aligned lists:
 * path resources, drawing listeners and retracting listeners. startAnimation fades in the header
 * texts once the tab is visible and then starts the icon loop. Each path is drawn, retracted, and
 * followed by the next one. A configuration change tears down and rebuilds the whole view through
 * clearView, init and startAnimation in that order.
 */
package com.samsung.android.voc.diagnosis;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.altamirasoft.path_animation.PaintLineModelFactory;
import com.altamirasoft.path_animation.PathAnimatorListener;
import com.altamirasoft.path_animation.PathLineAnimationModelFactory;
import com.altamirasoft.path_animation.PathLineAnimationView;
import com.samsung.android.loyalty.R;
import com.samsung.android.spr.drawable.animation.interpolator.SineInOut33;
import com.samsung.android.view.animation.SineInOut80;
import com.samsung.android.voc.ActionLinkManager;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.util.TimingLogger;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.diagnosis.optimization.RamDiskUtility;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.optimizer.sm.SmartManagerModuleManager;
import com.samsung.android.voc.util.ui.RecycleUtils;

import java.util.ArrayList;

public class DiagnosisTabFragment extends BaseFragment {
    private static final String TAG = DiagnosisTabFragment.class.getSimpleName();
    /**
     * Kept so clearView can release the scroll-to-top wiring before the view is rebuilt or
     * destroyed.
     */
    private com.samsung.android.voc.Utility.WeakScrollViewGoToTopClickListener mGoToTopListener;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout goes into a fresh FrameLayout, so later rebuilds can reuse this same
        // root.
        super.onCreateView(inflater, container, savedInstanceState);
        TimingLogger timingLogger = new TimingLogger(TimingLogger.TAG, "DiagnosisTab::onCreateView");
        mRootView = new FrameLayout(getActivity());
        // The alternate text is set right after inflation, before init fades the header views to
        // zero alpha.
        initViewForConfigChange(inflater, 2130968867, mRootView);
        TextView diagnosisTV = (TextView) mRootView.findViewById(R.id.textView);
        if (diagnosisTV != null && SecUtilityWrapper.isTabletDevice()) {
            diagnosisTV.setText(2131362337);
        }
        // Splits time inflation and init separately; the total is written only if it passes the
        // launch threshold.
        timingLogger.addSplit("initViewForConfig");
        init();
        timingLogger.addSplit("init");
        startAnimation();
        timingLogger.dumpToLog(TimingLogger.LAUNCH_TIME_THRESHOLD);

        // The event is logged only on first creation, not when the fragment is restored.
        // Bundle.getInt returns 0 for a missing key, so extras without launchType are logged too.
        if (savedInstanceState == null) {
            Bundle bundle = getActivity().getIntent().getExtras();
            if (bundle != null) {
                int launchType = bundle.getInt("launchType");
                if (launchType == 0) {
                    VocApplication.eventLog("S000P453", "S000E1438");
                }
            }
        }
        return mRootView;
    }

    /**
     * The lists, index and flags are cleared first because onConfigurationChanged calls init again
     * on the same instance. Without the reset, setAnimation would append a second set of entries
     * and mAnimPlayed would block the replay.
     */
    private void init() {
        svgList.clear();
        listenerList.clear();
        reverseListenerList.clear();
        currentIndex = 0;
        ic_diagno = null;
        mAnimPlayed = false;
        // Each found view gets its enum constant as a tag, which the shared onClick listener casts
        // back. Entries absent from the current layout are skipped.
        for (Clickables clickable : Clickables.values()) {
            View view = mRootView.findViewById(clickable.id);
            if (view != null) {
                view.setTag(clickable);
                view.setOnClickListener(onClick);
            }
        }
        setAnimation();

        TextView ramdiskTitle = (TextView) mRootView.findViewById(R.id.ramdisk_check_title);
        // The title text depends on whether disk optimization is supported on this device.
        if (RamDiskUtility.supportDiskOptimize()) {
            ramdiskTitle.setText(2131362961);
        } else {
            ramdiskTitle.setText(2131362071);
        }

        // These three views start invisible so the fade in startAnimation begins from zero, even
        // if the tab is not yet visible.
        mRootView.findViewById(R.id.ic_diagno_title).setAlpha(0);
        mRootView.findViewById(R.id.ic_diagno_content).setAlpha(0);
        mRootView.findViewById(R.id.textView).setAlpha(0);

        mGoToTopListener = com.samsung.android.voc.Utility.setGoToTopEventForScrollView((ScrollView) mRootView.findViewById(br.org.elmetec.butler.R.id.scrollView), mRootView.findViewById(R.id.goToTop), null);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The rebuild is posted rather than run inline, so it happens on a later pass of the
        // message loop. The order matters: clearView releases the old views, reinflation replaces
        // the layout, init resets the state, and startAnimation replays the intro.
        _handler.post(new Runnable() {
            @Override
            public void run() {
                clearView();
                initViewForConfigChange(LayoutInflater.from(getActivity()), 2130968867, mRootView);
                init();
                startAnimation();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearView();
    }

    //animation
    ViewGroup mRootView;
    /**
     * svgList, listenerList and reverseListenerList must stay the same size and order. Entry i of
     * each is used together for the same path.
     */
    ArrayList<Integer> svgList = new ArrayList<>();
    ArrayList<PathAnimatorListener> listenerList = new ArrayList<>();
    ArrayList<PathAnimatorListener> reverseListenerList = new ArrayList<>();
    /**
     * Index of the path now shown. The reverse-end listener advances it and wraps it to 0.
     */
    int currentIndex = 0;
    PathLineAnimationView ic_diagno;

    private void setAnimation() {
        ic_diagno = (PathLineAnimationView) mRootView.findViewById(R.id.ic_diagno);

        // Strokes are 2dp wide, gray, with square caps.
        ic_diagno.setOnPathListener(PaintLineModelFactory.newInstance(com.samsung.android.voc.Utility.dpToPx(2f), Color.parseColor("#646464"), Paint.Cap.SQUARE).getListener());
        // This listener has the same settings as the first entry of listenerList.
        // showInitAnimation replaces it before the first run.
        ic_diagno.setOnPathAnimatorListener(PathLineAnimationModelFactory.newInstance()
                .setDuration(new int[]{300, 500, 300, 500})
                .setDefaultInterpolator(new SineInOut80())
                .setDelay(new int[]{200, 0, 200, 0})
                .setDirection(new int[]{-1, -1, -1, -1})
                .setDefaultStartPoint(0)
                .getAnimatorListener());

        //main diagnosis icon
        svgList.add(2131296267);
        svgList.add(2131296265);
        svgList.add(2131296268);
        svgList.add(2131296266);
        listenerList.add(PathLineAnimationModelFactory.newInstance()
                .setDuration(new int[]{300, 500, 300, 500})
                .setDefaultInterpolator(new SineInOut80())
                .setDelay(new int[]{200, 0, 200, 0})
                .setDirection(new int[]{-1, -1, -1, -1})
                .setDefaultStartPoint(0)
                .getAnimatorListener());

        // The retract timings are shorter than the draw timings (300ms each, no delay), so each
        // path is drawn in slowly and taken away quickly.
        reverseListenerList.add(PathLineAnimationModelFactory.newInstance()
                .setDuration(new int[]{300, 300, 300, 300})
                .setDefaultInterpolator(new SineInOut80())
                .setDelay(new int[]{0, 0, 0, 0})
                .setDirection(new int[]{-1, -1, -1, -1})
                .setDefaultStartPoint(0)
                .getAnimatorListener());

        listenerList.add(PathLineAnimationModelFactory.newInstance()
                .setDuration(new int[]{600, 500})
                .setDefaultInterpolator(new SineInOut80())
                .setDelay(new int[]{0, 100})
                .setDirection(new int[]{1, -1})
                .setDefaultStartPoint(0)
                .getAnimatorListener());

        reverseListenerList.add(PathLineAnimationModelFactory.newInstance()
                .setDuration(new int[]{300, 300})
                .setDefaultInterpolator(new SineInOut80())
                .setDelay(new int[]{0, 0})
                .setDirection(new int[]{1, -1})
                .setDefaultStartPoint(0)
                .getAnimatorListener());

        listenerList.add(PathLineAnimationModelFactory.newInstance()
                .setDuration(new int[]{500})
                .setDefaultInterpolator(new SineInOut80())
                .setDirection(new int[]{-1})
                .setDelay(new int[]{0})
                .getAnimatorListener());

        reverseListenerList.add(PathLineAnimationModelFactory.newInstance()
                .setDuration(new int[]{300})
                .setDirection(new int[]{-1})
                .setDelay(new int[]{0})
                .getAnimatorListener());

        listenerList.add(PathLineAnimationModelFactory.newInstance()
                .setDuration(new int[]{500})
                .setDefaultInterpolator(new SineInOut80())
                .setDelay(new int[]{0, 200, 200, 0})
                .setDirection(new int[]{1})
                .setDefaultStartPoint(0)
                .getAnimatorListener());

        reverseListenerList.add(PathLineAnimationModelFactory.newInstance()
                .setDuration(new int[]{300})
                .setDefaultInterpolator(new SineInOut80())
                .setDirection(new int[]{1})
                .setDelay(new int[]{0})
                .getAnimatorListener());


        // Tapping the icon restarts the sequence from the current index.
        ic_diagno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInitAnimation();
            }
        });

        // When a forward run ends normally, it retracts over 400ms. isCanceled is reset at each
        // start, so only a run that was cancelled skips the retract, for example after pause.
        ic_diagno.addAnimatorListener(new Animator.AnimatorListener() {
            boolean isCanceled = false;

            @Override
            public void onAnimationStart(Animator animator) {
                isCanceled = false;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (!isCanceled) ic_diagno.reverse(400);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                isCanceled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // When a retract ends normally, the loop moves to the next path and draws it. With four
        // paths, index 3 becomes 4, wraps to 0, and the first path plays again. The loop never
        // stops on its own.
        ic_diagno.addReverseAnimatorListener(new Animator.AnimatorListener() {
            boolean isCanceled = false;

            @Override
            public void onAnimationStart(Animator animator) {
                isCanceled = false;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (!isCanceled) {
                    currentIndex++;
                    if (currentIndex >= svgList.size()) {
                        currentIndex = 0;
                    }
                    ic_diagno.setSVG(svgList.get(currentIndex));
                    ic_diagno.setOnPathAnimatorListener(listenerList.get(currentIndex));
                    ic_diagno.setOnReversePathAnimatorListener(reverseListenerList.get(currentIndex));
                    ic_diagno.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                isCanceled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // The listener removes itself on the first pre-draw and returns true so that draw goes
        // ahead. It does nothing else.
        ViewTreeObserver observer = ic_diagno.getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ic_diagno.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    /**
     * Loads the path and both listeners for currentIndex before starting, so the view never runs
     * with another entry's timings.
     */
    private void showInitAnimation() {
        ic_diagno.setSVG(svgList.get(currentIndex));
        ic_diagno.setOnPathAnimatorListener(listenerList.get(currentIndex));
        ic_diagno.setOnReversePathAnimatorListener(reverseListenerList.get(currentIndex));
        ic_diagno.start();
    }
    //animation end

    private boolean mIsVisibleToUser;
    boolean mAnimPlayed = false;
    /**
     * Runs only when the view exists, the tab is visible, and the intro has not run since the last
     * init. It is called both from onCreateView and from setUserVisibleHint, and whichever comes
     * second sees both conditions met.
     */
    private void startAnimation() {
        if (mRootView != null && mIsVisibleToUser && !mAnimPlayed) {
            mAnimPlayed = true;
            final View title = mRootView.findViewById(R.id.ic_diagno_title);
            final View content = mRootView.findViewById(R.id.ic_diagno_content);
            final View textView = mRootView.findViewById(R.id.textView);

            SineInOut33 interpolator = new SineInOut33();
            int duration = 500;

            // Each view rises 13dp while fading in. The start delays are staggered at 0, 100 and
            // 200ms over 500ms, so the last one finishes at 700ms. The text view stops at 0.7
            // alpha.
            int dis = com.samsung.android.voc.Utility.dpToPx(13f);
            title.setAlpha(0);
            title.setTranslationY(dis);
            title.animate().alpha(1f).translationY(0).setDuration(duration).setInterpolator(interpolator);

            content.setAlpha(0);
            content.setTranslationY(dis);
            content.animate().alpha(1f).translationY(0).setStartDelay(100).setDuration(duration).setInterpolator(interpolator);

            textView.setAlpha(0);
            textView.setTranslationY(dis);
            textView.animate().alpha(0.7f).translationY(0).setStartDelay(200).setDuration(duration).setInterpolator(interpolator);

            // The icon loop starts 500ms in, when the title has finished its fade.
            title.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showInitAnimation();
                }
            }, duration);
        }
    }

    /**
     * Only the first child of the root is recycled. The FrameLayout root is kept for reuse by the
     * next rebuild.
     */
    private void clearView() {
        if (mGoToTopListener != null) {
            mGoToTopListener.clear();
            mGoToTopListener = null;
        }
        RecycleUtils.recursiveRecycle(mRootView.getChildAt(0));
    }


    @Override
    public void onPause() {
        super.onPause();
        // ic_diagno stays null until setAnimation runs, hence the null guard. Pausing the view can
        // cancel a running animator, which the isCanceled flags use to stop the loop from
        // advancing.
        if(ic_diagno != null)
            ic_diagno.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(ic_diagno !=null)
            ic_diagno.resume();
    }

    /**
     * Maps each tappable view id to its action link and event id. The third argument marks entries
     * that need the module check in isSupportedDevice.
     */
    private enum Clickables {
        QUICK_CHECKS(R.id.quick_checks, "voc://view/diagnosisQuickChecks", false, "S000E1305"),
        TEST_HARDWARE(R.id.quick_checks_hardware_tests, "voc://view/diagnosisGate", false, "S000E1301"),
        CLEAN_RAM(R.id.ram_clean, "voc://view/ramDiskOptimization", true, "S000E1302"),
        OPTIMIZE_SETTING(R.id.optimize_settings, "voc://view/recommendedSettings", false, "S000E1303"),
        UNUSED_APP(R.id.Unused_app, "voc://view/unusedApps", true, "S000E1304");

        public final int id;
        public final
        @NonNull
        String actionLink;

        private final boolean depedencySM;

        public final String eventId;

        Clickables(@IdRes int id, @NonNull String link, boolean depedencySM, String eventId) {
            this.id = id;
            this.actionLink = link;
            this.depedencySM = depedencySM;
            this.eventId = eventId;
        }

        /**
         * Entries not marked always pass. Marked entries (CLEAN_RAM, UNUSED_APP) depend on the
         * module check.
         */
        boolean isSupportedDevice(@NonNull Context context) {
            return depedencySM ? SmartManagerModuleManager.isSupportedDevice(context) : true;
        }

        /**
         * Linear search over the constants, returning the first match. An unknown id yields an
         * empty string, which onClick treats as a signal to ignore the tap.
         */
        public static String findActionLink(@IdRes int id) {
            for (Clickables clickable : Clickables.values()) {
                if (clickable.id == id) {
                    return clickable.actionLink;
                }
            }
            return "";
        }
    }

    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Activity activity = getActivity();
            final String list = Clickables.findActionLink(view.getId());
            // Taps are dropped while the activity is finishing or when the id maps to no link.
            if (activity.isFinishing() || list.isEmpty()) {
                return;
            }
            Log.d(TAG, list);
            // The tag was set in init for each view with a matching id, so the cast matches the id
            // looked up above.
            Clickables clickables = (Clickables) view.getTag();
            VocApplication.eventLog("S000P161", clickables.eventId);
            if (clickables.isSupportedDevice(activity)) {
                String permission[] = {
                        Manifest.permission.BODY_SENSORS,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                };
                DialogInterface.OnClickListener positiveListener = null;
                // Only TEST_HARDWARE needs the four runtime permissions. If isPermissionAllowed
                // returns false, the click stops here and the link is opened later from the result
                // callbacks for request code 2009. If it returns true, the case falls through to
                // the common link call below.
                switch (clickables) {
                    case TEST_HARDWARE:
                        positiveListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActionLinkManager.performActionLink(getActivity(), Clickables.TEST_HARDWARE.actionLink);
                            }
                        };
                        if (!Utility.isPermissionAllowed(getActivity(), DiagnosisTabFragment.this, getString(R.string.permission_dialog_msg, getString(2131361835)), 2009, positiveListener, permission)) {
                            return;
                        }

                    default:
                        break;
                }

                ActionLinkManager.performActionLink(getActivity(), Clickables.findActionLink(view.getId()));
            } else {
                // Shown when a marked entry fails the device check.
                Toast.makeText(activity, 2131361898, Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is stored before startAnimation so the visibility condition there sees the new
        // value.
        mIsVisibleToUser = isVisibleToUser;
        startAnimation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 2009 is the one passed from the TEST_HARDWARE click. It opens that entry's
        // link without reading grantResults.
        switch (requestCode) {
            case 2009:
                ActionLinkManager.performActionLink(getActivity(), Clickables.TEST_HARDWARE.actionLink);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The same request code arriving as an activity result opens the hardware test link too,
        // whatever resultCode holds.
        switch (requestCode) {
            case 2009:
                ActionLinkManager.performActionLink(getActivity(), Clickables.TEST_HARDWARE.actionLink);
                break;
        }
    }
}
