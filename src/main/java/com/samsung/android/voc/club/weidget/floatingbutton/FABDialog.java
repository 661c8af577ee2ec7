/*
 * Shows a full-screen dialog that expands a floating action button into a column of labeled
 * sub-buttons and collapses it again before dismissing. create stores a new FABDialog and a new
 * DialogInternal in static fields and calls Dialog.create at once, which runs onCreate and
 * createSubFAB while the passed context is still held; the public methods then act on the static
 * dialog. onStart plays the expand animation after layout. Tapping the background or main button,
 * pressing back, or tapping a sub-button all go through collapseFAB, which animates, runs the
 * sub-button's action, dismisses and clears the static dialog.
 */
package com.samsung.android.voc.club.weidget.floatingbutton;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.view.animation.ElasticCustom;
import com.samsung.android.spr.drawable.animation.interpolator.SineInOut33;
import com.samsung.android.spr.drawable.animation.interpolator.SineInOut60;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.SemUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public class FABDialog{

    /**
     * Handle returned by the latest create call; each call replaces it.
     */
    private static FABDialog retFab;

    /**
     * Dialog shared by every FABDialog instance: show, dismiss and isShowing act on this, not on a
     * per-instance dialog, and collapseFAB sets it to null after dismissing.
     */
    private static Dialog ret;

    /**
     * Set only while create runs; createSubFAB casts it to Activity, so create needs an Activity
     * context.
     */
    private static Context context;

    public static FABDialog create(Context context){
        FABDialog.context = context;
        retFab = new FABDialog();
        ret = new DialogInternal(context,R.style.club_FABDialog);
        // Dialog.create runs onCreate now, while the static context is set; createSubFAB depends
        // on this order.
        ret.create();
        FABDialog.context = null;
        Log.printStackTrance();
        return retFab;
    }

    /**
     * Acts on the current static dialog, so it does nothing once a collapse has cleared it.
     */
    public FABDialog setOnDismissCallback(DialogInterface.OnDismissListener onDismiss){
        if (ret != null){
            ret.setOnDismissListener(onDismiss);
        }
        return this;
    }

    public void show(){
        if (ret != null) {
            ret.show();
        }
    }

    public void dismiss() {
        if (ret != null) {
            ret.dismiss();
        }
    }

    /**
     * Returns false after a collapse, because the static reference is then null.
     */
    public boolean isShowing() {
        if (ret != null) {
            return ret.isShowing();
        }
        return false;
    }

    FABDialog() {}

    private static class DialogInternal extends Dialog {

        /**
         * Set by the first collapseFAB call and never cleared, so each dialog animates out only
         * once even if background, main button and back are all triggered.
         */
        AtomicBoolean isDismissing = new AtomicBoolean(false);

        final SineInOut33 SINEINOUT33 = new SineInOut33();
        final ElasticCustom ELASTICCUSTOM = new ElasticCustom(1.0f, .8f);
        final SineInOut60 SINEINOUT60 = new SineInOut60();
        /**
         * Cubic curve with control points (.8, 0) and (.3, 1), used to slide sub-buttons back
         * down.
         */
        final PathInterpolator CUSTOM = new PathInterpolator(.8f, 0, .3f, 1);
        /**
         * Milliseconds shared by the expand and collapse animations, including the window fade
         * whose end dismisses the dialog.
         */
        final int ANIM_DURATION = 333;

        Context mContext;
        Handler mHandler = new Handler(Looper.getMainLooper());

        ImageView mFabImgView;
        LinearLayout mSubFabLayout;

        /**
         * Display values read in createSubFAB when sizes are recomputed for landscape or
         * multi-window.
         */
        DisplayMetrics mDisplayMetrics;
        int mDensityDpi;
        int mHeightPx;
        float mDensity;

        DialogInternal(Context context, int themeResId) {
            super(context, themeResId);
            mContext = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            Log.debug("");

            setContentView(R.layout.club_view_dialog_fab);

            // Taps on the dimmed root and on the main button both collapse without running any
            // action.
            findViewById(R.id.fab_root).setOnClickListener(v->collapseFAB(null));
            mFabImgView = findViewById(R.id.fab_main);
            mFabImgView.setOnClickListener(v->collapseFAB(null));
            mSubFabLayout = findViewById(R.id.fab_subs);
            createSubFAB();

            mFabImgView.requestFocus();
        }

        /**
         * Builds one SubFAB with an empty listener, inflates a row for it into mSubFabLayout and
         * tags the row with its SubFAB so the click handler can hand it to collapseFAB. In
         * portrait outside multi-window the rows keep their layout sizes; otherwise margin, icon
         * and main button sizes are recomputed.
         */
        void createSubFAB(){
            ArrayList<SubFAB> subs = new ArrayList<>(4);
            Boolean inMultiWindowInfo=false;
            // Reads the static context, so this works only while create is running.
            if (((Activity) context).isInMultiWindowMode()) {
                inMultiWindowInfo=true;
            }

            subs.add(new SubFAB(getContext(),
                    R.mipmap.club_ic_release_info,
                    R.string.club_fab_post,
                    v->{}));

            LayoutInflater inflater = LayoutInflater.from(getContext());

            SubFAB sub;
            View subLayout;
            Iterator<SubFAB> iterator = subs.iterator();

            while (iterator.hasNext()) {
                sub = iterator.next();
                subLayout = inflater.inflate(R.layout.club_view_fab_sub, mSubFabLayout, false);
                sub.setupView(subLayout);
                subLayout.setTag(sub);
                subLayout.setOnClickListener(v -> {
                    SubFAB se = (SubFAB) v.getTag();
                    if (se != null) collapseFAB(se);
                });
                Configuration configuration = getContext().getResources().getConfiguration();
                if (configuration.orientation==Configuration.ORIENTATION_PORTRAIT && !inMultiWindowInfo){
                    mSubFabLayout.addView(subLayout);
                }else{
                    mDisplayMetrics = getContext().getResources().getDisplayMetrics();
                    mDensityDpi = mDisplayMetrics.densityDpi;
                    mDensity = mDisplayMetrics.density;
                    mHeightPx = mDisplayMetrics.heightPixels;
                    LinearLayout sub_fab = (LinearLayout) subLayout.findViewById(R.id.fab_sub);
                    ImageView image = (ImageView) sub_fab.findViewById(R.id.icon);
                    RelativeLayout.LayoutParams fabLayoutParams = (RelativeLayout.LayoutParams) mFabImgView.getLayoutParams();
                    LinearLayout.LayoutParams imgLayoutParams = (LinearLayout.LayoutParams) image.getLayoutParams();
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    if (!inMultiWindowInfo){
                        // heightPixels / 360 is integer division; e.g. a 1080 px height gives 3,
                        // so density 3.5 resizes the views while density 3.0 keeps layout sizes.
                        // The sizes below convert dp with densityDpi / 160: at 480 dpi the 30dp
                        // icon is 90 px and the 40dp main button 120 px.
                        if (mDensity > mHeightPx / 360) {
                            // Integer arithmetic scales 40 px per 1080 px of height, e.g. 2160 px
                            // gives an 80 px margin.
                            layoutParams.bottomMargin = Math.round(mHeightPx * 40 / 1080);
                            sub_fab.setLayoutParams(layoutParams);
                            imgLayoutParams.width = mDensityDpi * 30 / 160;
                            imgLayoutParams.height = mDensityDpi * 30 / 160;
                            image.setLayoutParams(imgLayoutParams);
                            fabLayoutParams.width = mDensityDpi * 40 / 160;
                            fabLayoutParams.height = mDensityDpi * 40 / 160;
                            mFabImgView.setLayoutParams(fabLayoutParams);
                        }
                    }else{
                        layoutParams.bottomMargin = Math.round(mHeightPx * 40 / 1080);		// Device Height(px), dp to px
                        sub_fab.setLayoutParams(layoutParams);
                        // In multi-window the smaller 25dp icon is applied at any density, e.g. 75
                        // px at 480 dpi.
                        imgLayoutParams.width = mDensityDpi * 25 / 160;
                        imgLayoutParams.height = mDensityDpi * 25 / 160;
                        image.setLayoutParams(imgLayoutParams);
                        fabLayoutParams.width = mDensityDpi * 40 / 160;
                        fabLayoutParams.height = mDensityDpi * 40 / 160;
                        mFabImgView.setLayoutParams(fabLayoutParams);
                    }

                    mSubFabLayout.addView(subLayout);
                }
            }
        }

        @Override
        protected void onStart() {
            super.onStart();
            mFabImgView.setImageResource(R.drawable.club_anim_fab_expand);
            mFabImgView.setContentDescription(mContext.getString(R.string.close));
            SemUtil.setToolTip(mFabImgView);

            // Posted so it runs after layout, when getHeight and each row's getTop hold real
            // values for the slide offsets.
            mSubFabLayout.post(new Runnable() {
                @Override
                public void run() {

                    View lastSubLayout;
                    int bottom0 = mSubFabLayout.getHeight();
                    int fontColor0 = getContext().getResources().getColor(R.color.ax);
                    ArrayList<Animator> animators = new ArrayList<>();

                    // set background alpha
                    View mainLayout = getWindow().getDecorView();
                    // Fades the window background from fully transparent (0) to the bg color.
                    ObjectAnimator mainLayoutBgAnim = ObjectAnimator.ofArgb(mainLayout, "backgroundColor", 0, mainLayout.getContext().getResources().getColor(R.color.bg));
                    mainLayoutBgAnim.setDuration(ANIM_DURATION).setInterpolator(SINEINOUT33);
                    animators.add(mainLayoutBgAnim);

                    ((AnimationDrawable)mFabImgView.getDrawable()).start();

                    for (int i=0; (lastSubLayout=mSubFabLayout.getChildAt(i)) != null; i++){

                        // Starts each row at the container's bottom edge (container height minus
                        // row top) and lets it spring up to its layout position.
                        lastSubLayout.setTranslationY(bottom0 - lastSubLayout.getTop());
                        lastSubLayout.animate().translationY(0).setDuration(ANIM_DURATION).setInterpolator(ELASTICCUSTOM);

                        ImageView image = lastSubLayout.findViewById(R.id.icon);

                        Drawable iconBg = image.getBackground();
                        Drawable iconFg = image.getDrawable();

                        // The icon background tint goes from white to the ax color while the
                        // foreground goes the other way, swapping the two colors.
                        ObjectAnimator bgAnim = ObjectAnimator.ofArgb(iconBg, "tint", 0xFFFFFFFF,fontColor0);
                        bgAnim.setDuration(ANIM_DURATION).setInterpolator(SINEINOUT60);
                        animators.add(bgAnim);

                        ObjectAnimator fgAnim = ObjectAnimator.ofArgb(iconFg, "tint", fontColor0, 0xFFFFFFFF);
                        fgAnim.setDuration(ANIM_DURATION).setInterpolator(SINEINOUT60);
                        animators.add(fgAnim);

                        View description = lastSubLayout.findViewById(R.id.description);
                        description.setAlpha(0.0f);
                        description.animate().alpha(1.0f).setDuration(ANIM_DURATION).setInterpolator(SINEINOUT33);
                    }

                    // The set holds only the ObjectAnimators; row slides and description fades run
                    // as separate view animations with the same duration.
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            View subLayout;
                            for (int i=0; (subLayout=mSubFabLayout.getChildAt(i)) != null; i++){
                                ImageView image = subLayout.findViewById(R.id.icon);
                                // After the tints finish, each icon background is multiplied by
                                // the ax color.
                                image.getBackground().setColorFilter(fontColor0,PorterDuff.Mode.MULTIPLY);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    animatorSet.playTogether(animators);
                    animatorSet.start();

                }
            });
        }

        @Override
        public void onBackPressed() {
            collapseFAB(null);
        }

        /**
         * target is the tapped SubFAB or null; its onClick runs only when the window fade ends,
         * just before dismiss.
         */
        public void collapseFAB(View.OnClickListener target){

            // getAndSet returns the previous value, so only the first call gets past this line.
            if (isDismissing.getAndSet(true)) return;

            mFabImgView.setImageResource(R.drawable.club_anim_fab_collapse);
            ((AnimationDrawable)mFabImgView.getDrawable()).start();

            View lastSubLayout;
            int bottom0 = mSubFabLayout.getHeight();
            int fontColor0 = getContext().getResources().getColor(R.color.ax);
            ArrayList<Animator> animators = new ArrayList<>();

            // The window fade drives completion: its end action runs target, dismisses, and clears
            // the static dialog only if it still points here, so a dialog from a later create is
            // left alone.
            getWindow().getDecorView().animate().alpha(.0f).setDuration(ANIM_DURATION).setInterpolator(SINEINOUT33).withEndAction(new Runnable(){

                @Override
                public void run() {
                    if (target != null) target.onClick(null);
                    dismiss();
                    if (ret == DialogInternal.this) ret = null;
                }
            });

            for (int i=0; (lastSubLayout=mSubFabLayout.getChildAt(i)) != null; i++){
                // Reverses onStart by sliding each row back to the container's bottom with CUSTOM
                // easing.
                lastSubLayout.animate().translationY(bottom0 - lastSubLayout.getTop()).setDuration(ANIM_DURATION).setInterpolator(CUSTOM);
                ImageView image = lastSubLayout.findViewById(R.id.icon);
                Drawable iconBg = image.getBackground();
                Drawable iconFg = image.getDrawable();
                {
                    ObjectAnimator bgAnim = ObjectAnimator.ofArgb(iconBg, "tint", fontColor0, Color.WHITE);
                    bgAnim.setDuration(ANIM_DURATION).setInterpolator(SINEINOUT60);
                    animators.add(bgAnim);
                }
                {
                    ObjectAnimator fgAnim = ObjectAnimator.ofArgb(iconFg, "tint", Color.WHITE, fontColor0);
                    fgAnim.setDuration(ANIM_DURATION).setInterpolator(SINEINOUT60);
                    animators.add(fgAnim);
                }
                // Descriptions fade out in 200 ms, finishing before the 333 ms window fade.
                lastSubLayout.findViewById(R.id.description).animate().alpha(.0f).setDuration(200).setInterpolator(SINEINOUT33);
            }

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animators);
            animatorSet.start();
        }

        /**
         * One sub-button: icon and label resources plus either an action link or a click listener,
         * depending on the constructor used.
         */
        static class SubFAB implements View.OnClickListener {

            int iconRes;
            int descRes;
            String actionLink;
            Context mContext;
            View.OnClickListener clickListener;

            SubFAB(Context ctx, int iconRes, int descRes, String actionLink){
                this.iconRes = iconRes;
                this.descRes = descRes;
                this.actionLink = actionLink;
                mContext = ctx;
            }

            SubFAB(Context ctx, int iconRes, int descRes, View.OnClickListener clickListener){
                this.iconRes = iconRes;
                this.descRes = descRes;
                this.clickListener = clickListener;
                mContext = ctx;
            }

            /**
             * target must contain views with the ids icon and description.
             */
            void setupView(View target){
                ImageView imageView = target.findViewById(R.id.icon);
                TextView textView = target.findViewById(R.id.description);
                imageView.setImageResource(iconRes);
                textView.setText(descRes);
            }

            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty treats null and "" alike, so a SubFAB built with a listener
                // (null link) calls it, while one built with a non-empty link does nothing here.
                if (TextUtils.isEmpty(actionLink)){
                    if (clickListener != null) clickListener.onClick(view);
                }
            }
        }

    }

}
