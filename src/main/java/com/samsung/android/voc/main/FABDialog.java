/*
 * Builds and runs a full-screen menu of shortcut rows that expands out of a floating action
 * button. create builds a DialogInternal and forces its onCreate, which inflates the layout and
 * adds one row per SubFAB chosen from GlobalData; onStart then plays the expand animation once
 * layout has run. The back key, a tap on the backdrop and a tap on a row all go through
 * collapseFAB, which plays the reverse animation and fades the window, and only then runs the
 * tapped row's action and dismisses. Each SubFAB carries either an action link or a listener, and
 * each row view's tag holds its SubFAB.
 */
package com.samsung.android.voc.main;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.rewards.R;
import com.samsung.android.view.animation.ElasticCustom;
import com.samsung.android.view.animation.SineInOut33;
import com.samsung.android.view.animation.SineInOut60;
import com.samsung.android.voc.ActionLinkManager;
import com.samsung.android.voc.CustomerCenterListener;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.SemUtil;
import com.samsung.android.voc.concierge.ConciergeManager;
import com.samsung.android.voc.zdata.GlobalData;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This is the Floating Action button dialog.
 */
public class FABDialog {
    /**
     * This is the empty constructor to disable instance creating
     */
    FABDialog() {
    }

    /**
     * This is for creating Dialog
     */
    public static Dialog create(@NonNull Context context) {
        // Calling create() right away forces onCreate, so the layout and rows are built before the
        // caller shows the dialog.
        Dialog dialog = new DialogInternal(context, R.style.full_screen_dialog);
        dialog.create();
        // Logs one event each time the dialog is dismissed, and another is logged once the dialog
        // has been built.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                VocApplication.eventLog("101", "1002");
            }
        });
        VocApplication.eventLog("101", "1001");

        Log.printStackTrance();
        return dialog;
    }

    /**
     * Inner class for real dialogue implementation
     */
    static class DialogInternal extends Dialog {
        /**
         * Set by the first collapseFAB call, so back presses or taps that arrive during the close
         * animation are ignored; nothing in this class clears it.
         */
        AtomicBoolean isDissmissing = new AtomicBoolean(false);
        final SineInOut33 SINEINOUT33 = new SineInOut33();
        final ElasticCustom ELASTICCUSTOM = new ElasticCustom(1f, 0.8f);
        final SineInOut60 SINEINOUT60 = new SineInOut60();
        final PathInterpolator CUSTOM = new PathInterpolator(0.8f, 0f, 0.3f, 1f);
        /**
         * Duration in milliseconds shared by every expand and collapse animation, except the 200
         * ms fade-out of the row labels.
         */
        final int ANIM_DURATION = 333;
        ImageView mFabImgView;
        LinearLayout mSubFabLayout;
        Handler mHandler = new Handler(Looper.getMainLooper());
        /**
         * The constructor's context, used for the close label and handed to
         * CustomerCenterListener.
         */
        Context mContext;

        DialogInternal(@NonNull Context context, @StyleRes int themeResId) {
            super(context, themeResId);
            mContext = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            Log.debug("");
            setContentView(R.layout.sub_fab_main);
            // Tapping the backdrop collapses the menu with no row action, the same as the back
            // key.
            findViewById(R.id.back_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    collapseFAB(null);
                }
            });

            mFabImgView = (ImageView) findViewById(R.id.fab_main);
            mSubFabLayout = (LinearLayout) findViewById(R.id.sub_fab_layout);

            // Rows are built here, once per dialog, so onStart animates whatever children the
            // layout holds.
            createSubFAB();
        }

        void createSubFAB() {
            // Rows appear top to bottom in list order; the list grows past its initial capacity if
            // all five rows are present.
            ArrayList<SubFAB> subFabs = new ArrayList<>(4);

            // Hardcode this Gate FAB on top of the list
            subFabs.add(new SubFAB(getContext(), R.drawable.sub_fab_gate, R.string.voc_sub_fab_gate, "voc://view/gate"));
            // The contact row needs a non-empty customer center list and is skipped when concierge
            // is supported and its state equals 1; the chat row below applies the same concierge
            // test.
            if (!GlobalData.isConciergeSupported()
                    || ConciergeManager.getInstance().getConciergeState() != 1) {
                if (GlobalData.getInstance().getCustomerCenters() != null && !GlobalData.getInstance().getCustomerCenters().isEmpty()) {
                    // This row uses the listener constructor, so its action is the
                    // CustomerCenterListener rather than an action link.
                    subFabs.add(new SubFAB(getContext(), R.drawable.sub_fab_contact, R.string.voc_sub_fab_contact, new CustomerCenterListener(mContext, GlobalData.getInstance().getCustomerCenters())));
                }
            }
            if (!GlobalData.isConciergeSupported()
                    || ConciergeManager.getInstance().getConciergeState() != 1) {
                if (!TextUtils.isEmpty(GlobalData.getInstance().getChatUrl())) {
                    subFabs.add(new SubFAB(getContext(), R.drawable.sub_fab_chat, R.string.voc_sub_fab_chat, "voc://activity/chat"));
                }
            }

            if (GlobalData.getInstance().isSmartTutorFloatingSupported()) {
                subFabs.add(new SubFAB(getContext(), R.drawable.sub_fab_tutor, R.string.voc_sub_fab_tutor, "voc://view/smartTutor"));
            }

            if (!TextUtils.isEmpty(GlobalData.getInstance().getPickupServiceUrl())) {
                subFabs.add(new SubFAB(getContext(), R.drawable.sub_fab_repair, R.string.voc_sub_fab_repair,
                        GlobalData.getInstance().getPickupServiceUrl()));
            }
            LayoutInflater inflater = LayoutInflater.from(getContext());

            // Rows are inflated with attachToRoot false and added by hand; each row's tag holds
            // its SubFAB, so one click handler can tell which row was tapped.
            for (SubFAB sub : subFabs) {
                View subFABView = inflater.inflate(R.layout.sub_fab_item, mSubFabLayout, false);
                sub.setupView(subFABView);
                subFABView.setTag(sub);
                subFABView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SubFAB view = (SubFAB) v.getTag();
                        if (view != null) {
                            // The SubFAB is passed in as the listener, so its action runs only
                            // after the collapse animation ends, just before dismiss.
                            collapseFAB(view);
                        }
                    }
                });
                mSubFabLayout.addView(subFABView);
            }
        }

        @Override
        protected void onStart() {
            super.onStart();

            // fab_c_to_x must be an AnimationDrawable because the posted runnable casts it and
            // starts it; the content description switches to close because the button now closes
            // the menu.
            mFabImgView.setImageResource(R.drawable.fab_c_to_x);
            mFabImgView.setContentDescription(mContext.getString(R.string.close));
            SemUtil.setToolTip(mFabImgView);

            // Posted so it runs after layout, when getHeight and getTop return measured values
            // instead of zero.
            mSubFabLayout.post(new Runnable() {
                @Override
                public void run() {
                    int parentHeight = mSubFabLayout.getHeight();
                    final int accentColor = getContext().getResources().getColor(com.samsung.android.loyalty.R.color.ax);

                    ArrayList<Animator> animators = new ArrayList<>();

                    View windowView = getWindow().getDecorView();
                    int windowbg = windowView.getContext().getResources().getColor(com.samsung.android.loyalty.R.color.bg);
                    // The window background fades from fully transparent (ARGB 0) to the bg color.
                    ObjectAnimator windowAnimator = ObjectAnimator.ofArgb(windowView, "backgroundColor", 0, windowbg);
                    windowAnimator.setDuration(ANIM_DURATION).setInterpolator(SINEINOUT33);
                    animators.add(windowAnimator);

                    AnimationDrawable expandAnim = (AnimationDrawable) mFabImgView.getDrawable();
                    expandAnim.start();

                    for (int idx = 0; idx < mSubFabLayout.getChildCount(); idx++) {
                        View subFab = mSubFabLayout.getChildAt(idx);
                        // Moves each row so its top sits at the layout's bottom edge, then
                        // animates it back into place; with a 600 px layout and a row at top 150,
                        // the row starts 450 px lower.
                        subFab.setTranslationY(parentHeight - subFab.getTop());
                        subFab.animate().translationY(0).setDuration(ANIM_DURATION).setInterpolator(ELASTICCUSTOM);
                        ImageView icon = (ImageView) subFab.findViewById(br.org.elmetec.butler.R.id.icon);
                        Drawable bg = icon.getBackground();
                        Drawable src = icon.getDrawable();
                        // As an ARGB int, -1 is opaque white, so the icon background goes from
                        // white to the accent color while the icon itself goes from accent to
                        // white.
                        ObjectAnimator bgAnimator = ObjectAnimator.ofArgb(bg, "tint", -1, accentColor);
                        bgAnimator.setDuration(ANIM_DURATION).setInterpolator(SINEINOUT60);
                        animators.add(bgAnimator);
                        ObjectAnimator srcAnimator = ObjectAnimator.ofArgb(src, "tint", accentColor, -1);
                        srcAnimator.setDuration(ANIM_DURATION).setInterpolator(SINEINOUT60);
                        animators.add(srcAnimator);

                        View desc = subFab.findViewById(com.samsung.android.community.R.id.description);
                        // Labels start invisible and fade in while the rows slide up.
                        desc.setAlpha(0);
                        desc.animate().alpha(1f).setDuration(ANIM_DURATION).setInterpolator(SINEINOUT33);
                    }

                    // Only the ObjectAnimators are in this set; the slides and label fades use
                    // ViewPropertyAnimator and start on their own with the same duration.
                    AnimatorSet animSet = new AnimatorSet();
                    animSet.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            for (int idx = 0; idx < mSubFabLayout.getChildCount(); idx++) {
                                View subFab = mSubFabLayout.getChildAt(idx);
                                ImageView icon = (ImageView) subFab.findViewById(br.org.elmetec.butler.R.id.icon);
                                Drawable bg = icon.getBackground();
                                // Once the tint animation ends, a MULTIPLY color filter keeps the
                                // accent color on each background.
                                bg.setColorFilter(accentColor, PorterDuff.Mode.MULTIPLY);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    animSet.playTogether(animators);
                    animSet.start();
                }
            });
        }

        @Override
        public void onBackPressed() {
            collapseFAB(null);
        }

        public void collapseFAB(@Nullable final View.OnClickListener listener) {
            // getAndSet lets the collapse run at most once, even if a back press and a tap arrive
            // together.
            if (isDissmissing.getAndSet(true)) {
                return;
            }
            // Switches to the reverse icon animation; fab_x_to_c must also be an AnimationDrawable
            // because it is cast and started.
            mFabImgView.setImageResource(R.drawable.fab_x_to_c);
            AnimationDrawable expandAnim = (AnimationDrawable) mFabImgView.getDrawable();
            expandAnim.start();

            int parentHeight = mSubFabLayout.getHeight();
            final int accentColor = getContext().getResources().getColor(com.samsung.android.loyalty.R.color.ax);
            View windowView = getWindow().getDecorView();
            // The fade of the whole decor view drives the exit: its end action is the only place
            // the row action and dismiss run, so the row's work happens after the menu has faded
            // out.
            windowView.animate().alpha(0f).setDuration(ANIM_DURATION).setInterpolator(SINEINOUT33).withEndAction(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        // The listener is called with a null view, and SubFAB passes that null on
                        // to a wrapped listener.
                        listener.onClick(null);
                    }
                    dismiss();
                }
            });

            ArrayList<Animator> animators = new ArrayList<>();
            for (int idx = 0; idx < mSubFabLayout.getChildCount(); idx++) {
                View subFab = mSubFabLayout.getChildAt(idx);
                // Slides each row back down to the bottom edge it started from in onStart, using
                // the same parentHeight minus top offset.
                subFab.animate().translationY(parentHeight - subFab.getTop()).setDuration(ANIM_DURATION).setInterpolator(CUSTOM);

                ImageView icon = (ImageView) subFab.findViewById(br.org.elmetec.butler.R.id.icon);
                Drawable bg = icon.getBackground();
                Drawable src = icon.getDrawable();
                // The tints run in reverse of onStart: the background goes from accent to white
                // and the icon from white to accent.
                ObjectAnimator bgAnimator = ObjectAnimator.ofArgb(bg, "tint", accentColor, -1);
                bgAnimator.setDuration(ANIM_DURATION).setInterpolator(SINEINOUT60);
                animators.add(bgAnimator);
                ObjectAnimator srcAnimator = ObjectAnimator.ofArgb(src, "tint", -1, accentColor);
                srcAnimator.setDuration(ANIM_DURATION).setInterpolator(SINEINOUT60);
                animators.add(srcAnimator);

                View desc = subFab.findViewById(com.samsung.android.community.R.id.description);
                // Labels fade out in 200 ms, so they are gone before the rows finish sliding.
                desc.animate().alpha(0).setDuration(200).setInterpolator(SINEINOUT33);
            }

            AnimatorSet animSet = new AnimatorSet();
            animSet.playTogether(animators);
            animSet.start();
        }

        /**
         * This will create a subfab
         * Here the click listener is different. Either it will have a action link or a listener
         */
        static class SubFAB implements View.OnClickListener {
            @DrawableRes
            int iconRes;
            @StringRes
            int descRes;
            /**
             * Set by the String constructor; when it is non-empty it takes priority over
             * clickListener in onClick.
             */
            String actionLink;
            /**
             * Set by the listener constructor; used only when actionLink is empty.
             */
            View.OnClickListener clickListener;
            Context mContext;

            SubFAB(@NonNull Context context, @DrawableRes int iconResId, @StringRes int descResId, @Nullable String link) {
                iconRes = iconResId;
                descRes = descResId;
                actionLink = link;
                mContext = context;
            }

            SubFAB(@NonNull Context context, @DrawableRes int iconResId, @StringRes int descResId, View.OnClickListener listener) {
                iconRes = iconResId;
                descRes = descResId;
                clickListener = listener;
                mContext = context;
            }

            /**
             * The view must come from sub_fab_item so that the icon and description ids exist.
             */
            void setupView(@NonNull View view) {
                ImageView icon = (ImageView) view.findViewById(br.org.elmetec.butler.R.id.icon);
                TextView desc = (TextView) view.findViewById(com.samsung.android.community.R.id.description);
                icon.setImageResource(iconRes);
                desc.setText(descRes);
            }

            @Override
            public void onClick(View v) {
                // A non-empty link is opened through ActionLinkManager with the stored context;
                // otherwise the wrapped listener gets the same view, and with neither set the tap
                // does nothing.
                if (!TextUtils.isEmpty(actionLink)) {
                    ActionLinkManager.performActionLinkContext(mContext, actionLink);
                } else if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        }
    }

}
