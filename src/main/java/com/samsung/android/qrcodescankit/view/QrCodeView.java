/*
 * Overlay for a camera code-scanning screen: it inflates a bound layout, wires its buttons and
 * popup menu to a presenter, and animates what happens when a code is detected. inflateView must
 * run before initialize, updateOrientation or any other method that reads mViewBinding, and
 * setPresenter must be called before any click or animation end reaches the presenter. On
 * detection, startQrDetectAnimation maps the code's corner points into window pixels, moves and
 * resizes the region frame onto the code, shows the captured image and sweeps a scan line, then
 * notifies the presenter. onShowDialog fades these out, and onDismissDialog resets them and
 * replays the loading animation. Orientation changes rotate icons and, in tablet state, place
 * controls by translations measured from mCenterPoint.
 */
package com.samsung.android.qrcodescankit.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import androidx.annotation.DimenRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.samsung.android.qrcodescankit.R;
import com.samsung.android.qrcodescankit.databinding.QrCodeScanViewLayoutBinding;
import com.samsung.android.qrcodescankit.interfaces.QrCodeActivityContext;
import com.samsung.android.qrcodescankit.interfaces.QrCodePresenter;
import com.samsung.android.qrcodescankit.utils.AnimationUtil;
import com.samsung.android.qrcodescankit.utils.BitmapUtil;
import com.samsung.android.qrcodescankit.utils.LayoutUtil;
import com.samsung.android.qrcodescankit.view.animation.CustomPath;
import com.samsung.android.spr.drawable.animation.interpolator.SineInOut60;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Optional;

public class QrCodeView extends RotatableConstraintLayout {
    private static final String TAG = "QrCodeView";

    /**
     * Host abstraction that supplies the Android context, tablet state, smallest screen width,
     * window and preview sizes, and launch mode used throughout the view.
     */
    private final QrCodeActivityContext mContext;

    /**
     * Half of the measured width and height, refreshed on every onMeasure. The orientation methods
     * and getQrImageShowAnimator translate views by offsets from this point, so before the first
     * measure it is (0,0) and those offsets are wrong.
     */
    private final PointF mCenterPoint = new PointF();

    /**
     * Null until inflateView runs; most methods dereference it without a check.
     */
    private QrCodeScanViewLayoutBinding mViewBinding;
    private QrCodePresenter mPresenter;

    /**
     * Rebuilt on each startQrDetectAnimation call; only that method touches it.
     */
    private AnimatorSet mQrDetectAnimation;
    /**
     * Replaced on every flash click; handleFlashClick and resetFlashButton cancel the previous one
     * first so two animators never drive the progress at once.
     */
    private ValueAnimator mFlashAnimator;
    private PopupMenu mPopupMenu = null;
    /**
     * Set true in handleMoreClick and back to false by the dismiss listener, so dismissPopupMenu
     * only calls dismiss on a menu that is open.
     */
    private boolean isPopupMenuShowing = false;
    /**
     * Makes the tablet constraint rewrite in updateOrientation happen once per view instance.
     */
    private boolean initViewForRotatable = false;

    /**
     * Degrees after initOrientation (0, 90 or -90); updateOrientation stores its argument
     * unchanged. The tablet layout methods only handle 0, 90 and -90 and leave translations as
     * they were for any other value.
     */
    private int mOrientation;
    /**
     * The unrotated captured bitmap and its extra angle are kept so a later orientation change can
     * re-rotate the original instead of rotating an already rotated image.
     */
    private Bitmap mDecodedImage;
    private int mDecodedImageAngle;
    /**
     * Holds the preview frame's params between updateToDecodedImageLayout and
     * updateToPreviewLayout; non-null only while the decoded-image layout is applied.
     */
    ConstraintLayout.LayoutParams mRioGroupLp;

    public QrCodeView(QrCodeActivityContext context) {
        // Only the superclass is set up here; the layout is inflated later by inflateView.
        super(context.getContext());
        mContext = context;
    }

    /**
     * Does nothing before initialize creates the menu or while the menu is closed.
     */
    public void dismissPopupMenu() {
        if (mPopupMenu != null && isPopupMenuShowing) {
            mPopupMenu.dismiss();
        }
    }

    /**
     * Maps the drawable's intrinsic bounds through the image view's current image matrix, giving
     * where the picture actually appears inside cornerImage after scaling. With no drawable the
     * result is an empty RectF at the origin.
     */
    public RectF getDecodedImageBounds() {
        RectF decodedImageBounds = new RectF();
        Drawable decodedImageDrawable = mViewBinding.cornerImage.getDrawable();
        if (decodedImageDrawable != null) {
            Matrix matrix = mViewBinding.cornerImage.getImageMatrix();
            Rect drawableBounds = decodedImageDrawable.getBounds();
            matrix.mapRect(decodedImageBounds, new RectF(drawableBounds));
        }
        return decodedImageBounds;
    }

    /**
     * The fade only lowers alpha; the end action also makes the overlay INVISIBLE, which
     * startQrRoiAnimation relies on when it tests the overlay's visibility.
     */
    public void hideBlackBackground() {
        mViewBinding.overlayView
                .animate()
                .alpha(0.0f)
                .setDuration(getInteger(2131427329))
                .withEndAction(() -> {
                    QrCodeView.runHideBlackBackground(QrCodeView.this);
                });
    }

    /**
     * Static forwarder used as the fade's end action.
     */
    public static void runHideBlackBackground(QrCodeView qrCodeView) {
        qrCodeView.hideBlackBackgroundView();
    }

    /**
     * Fades the control container over 100 ms, then makes it INVISIBLE; showDefaultViews restores
     * alpha as well because the fade leaves it at 0.
     */
    public void hideDefaultViews() {
        mViewBinding.controlContainer.animate()
                .alpha(0.0f)
                .setDuration(100)
                .withEndAction(() -> {
                    QrCodeView.runHideDefaultViews(QrCodeView.this);
                });
    }

    public static void runHideDefaultViews(QrCodeView qrCodeView) {
        qrCodeView.hideControlContainer();
    }

    /**
     * Stops any flash toggle animation and returns the button to its off state before removing it
     * from layout with GONE.
     */
    public void hideFlashlightButton() {
        resetFlashButton();
        mViewBinding.scanAnimation.setVisibility(GONE);
    }

    /**
     * Hides and disables the first menu item whose id is shortcut_setting, then stops searching.
     * initialize must have run, because mPopupMenu is used without a null check.
     */
    public void hidePopupMenu() {
        Menu menu = mPopupMenu.getMenu();
        if (menu != null) {
            int menuSize = menu.size();
            for (int i = 0; i < menuSize; i++) {
                if (menu.getItem(i).getItemId() == R.id.shortcut_setting) {
                    menu.getItem(i).setVisible(false);
                    menu.getItem(i).setEnabled(false);
                    return;
                }
            }
        }
    }

    public void inflateView() {
        initView();
    }

    /**
     * Converts a Surface rotation constant into degrees: ROTATION_90 gives 90, ROTATION_270 gives
     * -90, any other value 0.
     */
    public void initOrientation(int orientation) {
        mOrientation = convertOrientationToDegree(orientation);
    }

    /**
     * Requires inflateView first. Builds the popup anchored to closeButton with the given style
     * and menu resources, attaches every click handler, and shows the flash toggle only when the
     * device reports a camera flash.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initialize() {
        mPopupMenu = new PopupMenu(
                mContext.getContext(), mViewBinding.closeButton, Gravity.NO_GRAVITY, 0, 2132018937);
        MenuInflater inflater = mPopupMenu.getMenuInflater();
        inflater.inflate(2131689492, mPopupMenu.getMenu());

        // The scanAnimation view acts as the flash toggle.
        mViewBinding.scanAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleFlashClick(view);
            }
        });
        if (mContext.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            showFlashlightButton();
        } else {
            hideFlashlightButton();
        }

        // The handlers are bound by view: flashButton triggers the album handler, galleryButton
        // the navigate-up handler, and closeButton opens the popup menu.
        mViewBinding.flashButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                handleAlbumClick(view);

            }
        });
        mViewBinding.galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleNavigateUpClick(view);
            }
        });
        mViewBinding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleMoreClick(view);
            }
        });

        // Each of the three known menu ids forwards to its own presenter callback; other ids are
        // only tracked. The analytics call runs after the presenter has been told.
        mPopupMenu.setOnMenuItemClickListener(item -> {
            int itemId = item.getItemId();
            if (itemId == R.id.alipay_setting) {
                mPresenter.onAlipaySettingButtonClicked();
            } else if (itemId == R.id.wechat_setting) {
                mPresenter.onWechatSettingButtonClicked();
            } else if (itemId == R.id.shortcut_setting) {
                mPresenter.onShortCutSettingButtonClicked();
            }
            SensorsDataAutoTrackHelper.trackMenuItem(QrCodeView.this, item);
            return false;
        });
        // Keeps isPopupMenuShowing accurate however the menu closes, whether by selection, outside
        // touch or dismissPopupMenu.
        mPopupMenu.setOnDismissListener(menu -> isPopupMenuShowing = false);

        // When the loading animation finishes it is hidden and borderImage, the frame that the
        // detection animation later moves, is shown in its place.
        mViewBinding.loadingAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mViewBinding.loadingAnimation.setVisibility(INVISIBLE);
                mViewBinding.borderImage.setVisibility(VISIBLE);
            }
        });

        // In tablet state, screens whose smallest width is over 536 load a different animation
        // resource into the loading view.
        if (mContext.isInTabletState() && mContext.getSmallestScreenWidth() > 536) {
            mViewBinding.loadingAnimation.setAnimation(2131886158);
        }
    }

    /**
     * Reset happens before the loading animation replays so the frame, image group and scan line
     * start from their resting state.
     */
    public void onDismissDialog() {
        resetView();
        showDefaultViews();
        startQrRoiAnimation();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, a 1080 by 2340 measure sets the centre to (540, 1170).
        mCenterPoint.set(getMeasuredWidth() / 2f, getMeasuredHeight() / 2f);
    }

    /**
     * Fades the region frame and the captured-image group; resetView later restores them.
     */
    public void onShowDialog() {
        startRioHideAnimation();
        startQrImageHideAnimation();
    }

    public void resetFlashButton() {
        // Cancelling first stops a running toggle animation from writing a later progress value
        // over the 0 set below.
        Optional.ofNullable(mFlashAnimator).ifPresent(ValueAnimator::cancel);
        mViewBinding.scanAnimation.setActivated(false);
        mViewBinding.scanAnimation.setProgress(0f);
    }

    /**
     * Clears what a detection left behind: scan line alpha, captured image, image group transforms
     * and frame size.
     */
    public void resetView() {
        mViewBinding.scanLine.setAlpha(0f);
        resetDecodedImage();
        resetQrImageGroup();
        resetRoiGroup();
    }

    public void setPresenter(QrCodePresenter presenter) {
        mPresenter = presenter;
    }

    public void showBlackBackground() {
        // Alpha is restored because hideBlackBackground leaves it at 0.
        mViewBinding.overlayView.setAlpha(1f);
        mViewBinding.overlayView.setVisibility(VISIBLE);
    }

    /**
     * Rotates by the sum of the screen orientation and the image's own angle, e.g. orientation 90
     * and angle 90 give a 180 degree turn. The originals are stored so
     * updateDecodedImageOrientation can redo the rotation from the source bitmap.
     */
    public void showDecodedImage(Bitmap bitmap, int angle) {
        mViewBinding.cornerImage.setVisibility(VISIBLE);
        mViewBinding.cornerImage.setImageBitmap(
                BitmapUtil.rotateBitmap(bitmap, mOrientation + angle));
        mDecodedImage = bitmap;
        mDecodedImageAngle = angle;
    }

    public void showDefaultViews() {
        mViewBinding.controlContainer.setAlpha(1f);
        mViewBinding.controlContainer.setVisibility(VISIBLE);
    }

    public void showFlashlightButton() {
        mViewBinding.scanAnimation.setVisibility(VISIBLE);
    }

    /**
     * positions holds flattened x,y corner pairs and must contain at least four points, since
     * getTargetRect reads the first, second and fourth. The bitmap is turned by 90 minus the
     * orientation, e.g. 180 degrees when the orientation is -90.
     */
    public void startQrDetectAnimation(Bitmap bitmap, int[] positions) {
        Animator[] qrDetectAnimators = new Animator[3];

        float[] points = convertPositionArrayAsFloat(positions);
        Bitmap rotatedDecodedImage =
                BitmapUtil.rotateBitmap(bitmap, 90 - mOrientation);
        // Maps the detector's coordinate space into window pixels with a fixed 90 degree rotation;
        // see getDisplayMatrix for a traced point.
        Matrix baseMatrix = getDisplayMatrix(mContext.getCurrentWindowWidth(), mContext.getCurrentWindowHeight(),
                mContext.getPreviewWidth(), mContext.getPreviewHeight(), 90);

        // getTargetRect maps points in place, so from here on points holds window coordinates,
        // which the anchor below depends on. The image rectangle grows the target square by one
        // margin and the frame rectangle grows it again.
        RectF targetRoiRect = getTargetRect(points, baseMatrix);
        RectF detectedImageRect = getDetectedImageRect(targetRoiRect);

        // The rotation is the angle from the square's top-left corner to the first detected
        // corner, both seen from the square's centre. In screen coordinates the top-left sits at
        // -135 degrees; a first corner at the top-right (-45 degrees) gives a rotation of 90.
        PointF position = new PointF(targetRoiRect.left, targetRoiRect.top);
        PointF pivot = new PointF(targetRoiRect.centerX(), targetRoiRect.centerY());
        PointF anchor = new PointF(points[0], points[1]);
        float rotation = getDegree(position, pivot, anchor);
        qrDetectAnimators[0] = getRoiToTargetAnimator(getRoiRect(detectedImageRect), rotation);

        // With isScaleUp true the frame goes from 1.0 to 0.8 after a start delay; with false it
        // goes from 0.8 back to 1.0.
        Animator roiScaleUpAnimator = getRoiScaleAnimator(true);
        Animator roiScaleDownAnimator = getRoiScaleAnimator(false);

        ObjectAnimator outerRoiHideAnimator = ObjectAnimator.ofFloat(mViewBinding.borderImage, View.ALPHA, 1.0f, 0.0f);
        outerRoiHideAnimator.setDuration(getInteger(2131427332));
        outerRoiHideAnimator.setInterpolator(new LinearInterpolator());

        qrDetectAnimators[1] = getQrImageShowAnimator(rotatedDecodedImage, detectedImageRect, rotation);
        qrDetectAnimators[2] = roiScaleUpAnimator;

        ObjectAnimator scanLineFadeInAnimator = ObjectAnimator.ofFloat(mViewBinding.scanLine, View.ALPHA, 0.0f, 1.0f);
        scanLineFadeInAnimator.setDuration(200);
        scanLineFadeInAnimator.setInterpolator(new LinearInterpolator());
        Animator scanningAnimator = getScanningAnimator();

        // The builder calls share nodes: the move, the image show and the first scale start
        // together; the scan line fades in after the image show; the second scale follows the
        // first, the frame fade follows the second, and the scan sweep starts with the frame fade,
        // subject to its own start delay.
        mQrDetectAnimation = new AnimatorSet();
        mQrDetectAnimation.playTogether(qrDetectAnimators);
        mQrDetectAnimation.playSequentially(
                qrDetectAnimators[1],
                scanLineFadeInAnimator);
        mQrDetectAnimation.playSequentially(roiScaleUpAnimator, roiScaleDownAnimator, outerRoiHideAnimator);
        mQrDetectAnimation.playTogether(outerRoiHideAnimator, scanningAnimator);
        // The presenter hears of the end only when every animator in the set has finished, so
        // setPresenter must have been called before this runs.
        mQrDetectAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mPresenter.onQrDetectAnimationFinished();
            }
        });
        mQrDetectAnimation.start();
    }

    /**
     * If the overlay is not visible the loading animation plays at once; otherwise the overlay
     * fades first and restartQrRoiAnimation then clears the captured image, hides the overlay and
     * plays the loading animation.
     */
    public void startQrRoiAnimation() {
        if (mViewBinding.borderImage.getVisibility() == VISIBLE) {
            mViewBinding.borderImage.setVisibility(INVISIBLE);
        }
        if (mViewBinding.overlayView.getVisibility() != VISIBLE) {
            mViewBinding.loadingAnimation.setVisibility(VISIBLE);
            mViewBinding.loadingAnimation.playAnimation();
        } else {
            mViewBinding.overlayView.animate().alpha(0.0f).setDuration(getInteger(2131427329))
                    .withEndAction(() -> {
                        QrCodeView.runQrRoiAnimation(QrCodeView.this);
                    });
        }
    }

    /**
     * Static forwarders used by the animation callbacks below.
     */
    public static void runQrRoiAnimation(QrCodeView qrCodeView) {
        qrCodeView.restartQrRoiAnimation();
    }

    public static void onScanningAnimationUpdate(QrCodeView qrCodeView, ValueAnimator valueAnimator) {
        qrCodeView.updateScanLevel(valueAnimator);
    }

    public static void onFlashProgressUpdate(QrCodeView qrCodeView, ValueAnimator valueAnimator) {
        qrCodeView.handleFlashProgressUpdate(valueAnimator);
    }

    /**
     * Takes degrees, unlike initOrientation, which takes a Surface constant. Icons and the
     * captured image rotate in every state; in tablet state the constraints are rewritten on the
     * first call only, and the controls, guide text and region group are then repositioned by
     * translations from mCenterPoint.
     */
    public void updateOrientation(int orientation) {
        mOrientation = orientation;
        AnimationUtil.rotateImage(mViewBinding.scanAnimation, mOrientation);
        AnimationUtil.rotateImage(mViewBinding.flashButton, mOrientation);
        AnimationUtil.rotateImage(mViewBinding.closeButton, mOrientation);
        AnimationUtil.rotateImage(mViewBinding.galleryButton, mOrientation);
        mViewBinding.frameImage.setRotation(mOrientation);
        mViewBinding.iconImage.setRotation(mOrientation);
        updateDecodedImageOrientation(mOrientation);
        if (mContext.isInTabletState()) {
            if (!initViewForRotatable) {
                initViewForRotatable = true;
                initViewForRotatable();
            }
            updateTopButtonOrientation(mOrientation);
            updateGuideTextOrientation(mOrientation);
            updateRoiGroupSize();
            updateRoiGroupOrientation(mOrientation);
            updateButtonOrientation(mOrientation);
        }
    }

    /**
     * Keeps a reference to the preview frame's params and pins the frame to both the top and the
     * bottom of the parent so it is centred vertically while a captured image is shown.
     */
    public void updateToDecodedImageLayout() {
        ConstraintLayout.LayoutParams params = (LayoutParams) mViewBinding.previewFrame.getLayoutParams();
        mRioGroupLp = params;
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToBottom = ConstraintLayout.LayoutParams.UNSET;
        params.topMargin = ConstraintLayout.LayoutParams.UNSET;
        mViewBinding.previewFrame.setLayoutParams(params);
    }

    /**
     * Restores a top-only constraint with the resource margin and clears the saved params, so a
     * second call without a new updateToDecodedImageLayout does nothing.
     */
    public void updateToPreviewLayout() {
        if (mRioGroupLp != null) {
            mRioGroupLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            mRioGroupLp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            mRioGroupLp.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            mRioGroupLp.topMargin = (int) getDimension(2131166932);
            mViewBinding.previewFrame.setLayoutParams(mRioGroupLp);
            mRioGroupLp = null;
        }
    }

    private int convertOrientationToDegree(int orientation) {
        switch (orientation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_270:
                return -90;
            default:
                return 0;
        }
    }

    /**
     * Matrix.mapPoints works on float arrays, so the integer corner positions are copied element
     * by element.
     */
    private float[] convertPositionArrayAsFloat(int[] originalValue) {
        float[] convertResult = new float[originalValue.length];
        for (int i = 0; i < originalValue.length; i++) {
            convertResult[i] = originalValue[i];
        }
        return convertResult;
    }

    /**
     * In tablet state, degree 1 picks the left-bottom corner and degree 3 the right-top; degree 0,
     * 2, any other value, or non-tablet state picks left-top.
     */
    private PointF createLeftTopPoint(RectF rectF, int degree) {
        if (mContext.isInTabletState()) {
            switch (degree) {
                case 1:
                    return new PointF(rectF.left, rectF.bottom);
                case 2:
                case 0:
                    return new PointF(rectF.left, rectF.top);
                case 3:
                    return new PointF(rectF.right, rectF.top);
            }
        }
        return new PointF(rectF.left, rectF.top);
    }

    /**
     * Averages even indices as x and odd indices as y. Corners (0,0), (10,0), (10,10), (0,10) give
     * (5,5); an empty array divides 0 by 0 and yields NaN.
     */
    private PointF getCenterPoint(float[] points) {
        float x = 0;
        float y = 0;

        for (int i = 0; i < points.length; i++) {
            if (i % 2 == 0) {
                x += points[i];
            } else {
                y += points[i];
            }
        }
        x /= (points.length / 2f);
        y /= (points.length / 2f);

        return new PointF(x, y);
    }

    /**
     * Returns the signed angle, in degrees, from the pivot-to-position direction to the
     * pivot-to-anchor direction, using atan2 in screen coordinates where y grows downward.
     */
    private float getDegree(PointF position, PointF pivot, PointF anchor) {
        double pivotToAnchorRadian = Math.atan2(anchor.y - pivot.y, anchor.x - pivot.x);
        float pivotToPositionRadian = (float) Math.atan2(position.y - pivot.y, position.x - pivot.x);
        return (float) Math.toDegrees((float) (pivotToAnchorRadian - pivotToPositionRadian));
    }

    @NonNull
    private RectF getDetectedImageRect(RectF roiRect) {
        float decodedImageMargin = getDimension(2131166922);
        return new RectF(
                roiRect.left - decodedImageMargin,
                roiRect.top - decodedImageMargin,
                roiRect.right + decodedImageMargin,
                roiRect.bottom + decodedImageMargin);
    }

    private float getDimension(@DimenRes int res) {
        return getResources().getDimension(res);
    }

    /**
     * The first scale by (1,1) leaves points unchanged. Tracing preview 1000 by 2000 in a 1080 by
     * 2400 window: source (1000,0) rotates to (0,1000), scales by (0.5,1.0) to (0,1000), shifts by
     * half the preview to (500,2000), then by the centring offset (40,200) to (540,2200). The
     * source range -1000..1000 therefore spans the full preview.
     */
    private Matrix getDisplayMatrix(int displayWidth, int displayHeight,
                                    int previewWidth, int previewHeight, int srcToDisplayDegree) {
        Matrix matrix = new Matrix();
        matrix.postScale(1, 1);
        matrix.postRotate(srcToDisplayDegree);
        matrix.postScale(previewWidth / 2000f, previewHeight / 2000f);

        matrix.postTranslate(previewWidth / 2f,
                previewHeight / 2f);
        matrix.postTranslate((displayWidth - previewWidth) / 2f,
                (displayHeight - previewHeight) / 2f);

        return matrix;
    }

    /**
     * Plain Euclidean distance between two points.
     */
    private double getDistance(PointF firstPoint, PointF secondPoint) {
        return Math.sqrt(
                Math.pow(Math.abs(firstPoint.x - secondPoint.x), 2) + Math.pow(Math.abs(firstPoint.y - secondPoint.y),
                        2));
    }

    private int getInteger(@IntegerRes int res) {
        return getResources().getInteger(res);
    }

    /**
     * In tablet state this is 90 minus the converted rotation, so ROTATION_90 gives 0 and
     * ROTATION_270 gives 180; otherwise it is always 90.
     */
    private int getPreviewRotationDegree(int orientation) {
        return mContext.isInTabletState() ? 90 - convertOrientationToDegree(orientation) : 90;
    }

    /**
     * Sizes the toolbar group to the image rectangle and offsets it by that rectangle's centre
     * minus the view centre. It starts rotated like the frame, at scale 0.8 and alpha 0, then
     * fades in over 200 ms while scaling to 1. frameImage is hidden here and shown only when the
     * scan sweep starts.
     */
    private Animator getQrImageShowAnimator(Bitmap rotatedDecodedImage, RectF detectedImageRect, float rotation) {
        ConstraintLayout.LayoutParams params = (LayoutParams) mViewBinding.toolbar.getLayoutParams();
        params.width = (int) detectedImageRect.width();
        params.height = (int) detectedImageRect.height();
        mViewBinding.toolbar.setLayoutParams(params);

        mViewBinding.toolbar.setTranslationX(detectedImageRect.centerX() - mCenterPoint.x);
        mViewBinding.toolbar.setTranslationY(detectedImageRect.centerY() - mCenterPoint.y);
        mViewBinding.toolbar.setRotation(rotation);
        mViewBinding.toolbar.setScaleX(0.8f);
        mViewBinding.toolbar.setScaleY(0.8f);
        mViewBinding.toolbar.setAlpha(0.0f);
        mViewBinding.toolbar.setVisibility(VISIBLE);

        mViewBinding.iconImage.setImageBitmap(rotatedDecodedImage);
        mViewBinding.iconImage.setVisibility(VISIBLE);
        mViewBinding.frameImage.setVisibility(INVISIBLE);

        int decodedImageScaleUpDuration = getInteger(2131427331);
        CustomPath pathInterpolator = new CustomPath(0.22f, 0.25f, 0f, 1f);
        ObjectAnimator scaleUpAnimator = AnimationUtil.animateScale(mViewBinding.toolbar,
                0.8f, 1f, decodedImageScaleUpDuration, pathInterpolator);

        ObjectAnimator qrImageLayoutFadInAnimator = ObjectAnimator.ofFloat(mViewBinding.toolbar, View.ALPHA, 0.0f, 1.0f);
        qrImageLayoutFadInAnimator.setDuration(200);
        qrImageLayoutFadInAnimator.setInterpolator(new LinearInterpolator());

        AnimatorSet qrImageShowAnimator = new AnimatorSet();
        qrImageShowAnimator.playTogether(qrImageLayoutFadInAnimator, scaleUpAnimator);
        qrImageShowAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });

        return qrImageShowAnimator;
    }

    @NonNull
    private RectF getRoiRect(RectF detectedImageRect) {
        float roiMarginWidth = getDimension(2131166931);
        return new RectF(
                detectedImageRect.left - roiMarginWidth,
                detectedImageRect.top - roiMarginWidth,
                detectedImageRect.right + roiMarginWidth,
                detectedImageRect.bottom + roiMarginWidth);
    }

    /**
     * Both directions share the same duration resource and interpolator; only the scale-up gets a
     * start delay.
     */
    private Animator getRoiScaleAnimator(boolean isScaleUp) {
        float roiOriginalScale = 0.8f;
        float from = isScaleUp ? 1.0f : roiOriginalScale;
        float to = isScaleUp ? roiOriginalScale : 1.0f;
        ObjectAnimator roiScaleAnimator = AnimationUtil.animateScale(mViewBinding.borderImage,
                from,
                to,
                getInteger(2131427334),
                new SineInOut60());
        if (isScaleUp) {
            roiScaleAnimator.setStartDelay(getInteger(2131427336));
        }
        return roiScaleAnimator;
    }

    /**
     * Moves the rectangle into previewFrame's coordinates. In tablet state the frame is placed by
     * translation, so getX and getY, which include translation, are used instead of getLeft and
     * getTop.
     */
    private Animator getRoiToTargetAnimator(RectF detectedImageRect, float rotation) {
        if (mContext.isInTabletState()) {
            detectedImageRect.offset(-mViewBinding.previewFrame.getX(), -mViewBinding.previewFrame.getY());
        } else {
            detectedImageRect.offset(-mViewBinding.previewFrame.getLeft(), -mViewBinding.previewFrame.getTop());
        }
        // These hold the frame's current pixel size, not scale. The scale factors become layout
        // width and height in the listener; for example, a 400 px frame targeting 300 px gets a
        // factor of 0.75 and its width animates from 400 to 300.
        final float initScaleX = mViewBinding.borderImage.getWidth();
        final float initScaleY = mViewBinding.borderImage.getHeight();
        final float targetScaleX = detectedImageRect.width() / initScaleX;
        final float targetScaleY = detectedImageRect.height() / initScaleY;

        // A bare ValueAnimator sets no view properties by itself; the update listener reads every
        // holder by name and applies translation, rotation and the resized layout params.
        @SuppressLint("Recycle")
        ValueAnimator baseAnimator = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X,
                        detectedImageRect.centerX() - mViewBinding.borderImage.getPivotX()),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y,
                        detectedImageRect.centerY() - mViewBinding.borderImage.getPivotY()),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, targetScaleX),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, targetScaleY),
                PropertyValuesHolder.ofFloat(View.ROTATION, rotation));
        baseAnimator.setInterpolator(new SineInOut60());
        baseAnimator.setDuration(getInteger(2131427333));
        baseAnimator.addUpdateListener((valueAnimator) -> {
            float transX = (float) valueAnimator.getAnimatedValue(View.TRANSLATION_X.getName());
            float transY = (float) valueAnimator.getAnimatedValue(View.TRANSLATION_Y.getName());
            float scaleX = (float) valueAnimator.getAnimatedValue(View.SCALE_X.getName());
            float scaleY = (float) valueAnimator.getAnimatedValue(View.SCALE_Y.getName());
            float animatedRotation = (float) valueAnimator.getAnimatedValue(View.ROTATION.getName());

            mViewBinding.borderImage.setTranslationX(transX);
            mViewBinding.borderImage.setTranslationY(transY);
            mViewBinding.borderImage.setRotation(animatedRotation);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mViewBinding.borderImage.getLayoutParams();
            params.width = (int) (initScaleX * scaleX);
            params.height = (int) (initScaleY * scaleY);
            mViewBinding.borderImage.setLayoutParams(params);
        });
        return baseAnimator;
    }

    /**
     * The animated fraction 0..1 becomes a drawable level 0..10000 in updateScanLevel, e.g. 0.35
     * gives level 3500. The start listener resets the level to 0 and shows frameImage only once
     * the delayed sweep actually begins.
     */
    private Animator getScanningAnimator() {
        ValueAnimator scanningAnimator = ValueAnimator.ofFloat(0f, 1f);
        scanningAnimator.setStartDelay(getInteger(2131427337));
        scanningAnimator.setDuration(getInteger(2131427335));
        scanningAnimator.setInterpolator(new PathInterpolator(0.22f, 0.25f, 0f, 1f));
        scanningAnimator.addUpdateListener(valueAnimator -> QrCodeView.onScanningAnimationUpdate(QrCodeView.this, valueAnimator));
        scanningAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mViewBinding.frameImage.getDrawable().setLevel(0);
                mViewBinding.frameImage.setVisibility(VISIBLE);
            }
        });
        return scanningAnimator;
    }

    /**
     * Maps points in place, which startQrDetectAnimation relies on. Side lengths are taken from
     * the first corner to the second and from the first to the fourth.
     */
    private RectF getTargetRect(float[] points, Matrix baseMatrix) {
        baseMatrix.mapPoints(points);

        PointF centerPoint = getCenterPoint(points);
        ArrayList<PointF> convertFloatToPointF = new ArrayList<>();
        for (int i = 0; i < points.length; i += 2) {
            convertFloatToPointF.add(new PointF(points[i], points[i + 1]));
        }

        float standardRoiLineSizeInDp = getDimension(2131166921);

        float widthRatio = (float) getDistance(convertFloatToPointF.get(0), convertFloatToPointF.get(1));
        float heightRatio = (float) getDistance(convertFloatToPointF.get(0), convertFloatToPointF.get(3));

        // With sides 300 and 200 and a standard size of 100, longLength is 300 and shortLength is
        // 100, giving a 200 px square around the centre; sides 60 and 50 both rise to 100, giving
        // a 100 px square.
        float longLength = Math.max(widthRatio, standardRoiLineSizeInDp);
        // square target: half of the shorter side, never below the standard size
        float shortLength = Math.min(Math.max(heightRatio, standardRoiLineSizeInDp), longLength) / 2f;
        return new RectF(
                centerPoint.x - shortLength, centerPoint.y - shortLength,
                centerPoint.x + shortLength, centerPoint.y + shortLength);
    }

    @SensorsDataInstrumented
    private void handleAlbumClick(View view) {
        mPresenter.onAlbumButtonClicked();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void handleFlashClick(View view) {
        boolean isFlashButtonActived = mViewBinding.scanAnimation.isActivated();
        float request = isFlashButtonActived ? 1.0f : 0.0f;
        float result = !isFlashButtonActived ? 1.0f : 0.0f;
        Optional.ofNullable(mFlashAnimator)
                .ifPresent(ValueAnimator::cancel);
        mFlashAnimator = ValueAnimator.ofFloat(request, result);
        mFlashAnimator.setDuration(mViewBinding.scanAnimation.getDuration());
        mFlashAnimator.addUpdateListener(valueAnimator -> QrCodeView.onFlashProgressUpdate(QrCodeView.this, valueAnimator));
        mFlashAnimator.start();
        mViewBinding.scanAnimation.setActivated(!isFlashButtonActived);
        mPresenter.onFlashButtonClicked(!isFlashButtonActived);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Pushes each animated value into the toggle's progress.
     */
    private void handleFlashProgressUpdate(ValueAnimator animation) {
        mViewBinding.scanAnimation.setProgress((float) animation.getAnimatedValue());
    }

    @SensorsDataInstrumented
    private void handleMoreClick(View view) {
        Menu menu = mPopupMenu.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            SpannableString spanString = new SpannableString(Objects.requireNonNull(item.getTitle()).toString());
            int end = spanString.length();
            spanString.setSpan(new ForegroundColorSpan(getResources().getColor(2131101209)), 0, end, 0);
            item.setTitle(spanString);
        }
        mPopupMenu.show();
        isPopupMenuShowing = true;
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void handleNavigateUpClick(View view) {
        mPresenter.onNavigateUpButtonClicked();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * End actions for the overlay and control-container fades.
     */
    private void hideBlackBackgroundView() {
        mViewBinding.overlayView.setVisibility(INVISIBLE);
    }

    private void hideControlContainer() {
        mViewBinding.controlContainer.setVisibility(INVISIBLE);
    }

    /**
     * Inflates the layout and attaches it to this view. matches is a whole-string regular
     * expression test, and these patterns contain only literal characters, so it acts as equality.
     * Only the second launch mode changes the hint text, and devices whose Build.MODEL starts with
     * the given prefix get extra top margins.
     */
    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        mViewBinding = QrCodeScanViewLayoutBinding.inflate(inflater, this, true);
        if (mContext.getLaunchMode().matches("qr_code_scan_spay_launch")) {
            // do nothing
        } else if (mContext.getLaunchMode().matches("qr_code_scan_samsung_member_launch")) {
            mViewBinding.hintText.setText(2131955137);
        }
        if (Build.MODEL.startsWith("SM-W201")) {
            initViewForW();
        }
    }

    /**
     * Runs once, in tablet state, before the translation-based placement in updateOrientation.
     * Each control's params go through the LayoutUtil helpers, and the guide text gets a fixed
     * width from a resource.
     */
    private void initViewForRotatable() {
        ConstraintLayout.LayoutParams albumBtnLayoutParams = (LayoutParams) mViewBinding.galleryButton.getLayoutParams();
        LayoutUtil.clearMargins(albumBtnLayoutParams);
        LayoutUtil.constrainTopAndBottom(albumBtnLayoutParams);
        LayoutUtil.setConstraint(albumBtnLayoutParams, ConstraintSet.START,ConstraintSet.START);
        LayoutUtil.setConstraint(albumBtnLayoutParams, ConstraintSet.END,ConstraintSet.END);
        mViewBinding.galleryButton.setLayoutParams(albumBtnLayoutParams);

        ConstraintLayout.LayoutParams navigateUpBtnLayoutParams = (LayoutParams) mViewBinding.closeButton.getLayoutParams();
        LayoutUtil.clearMargins(navigateUpBtnLayoutParams);
        LayoutUtil.constrainTopAndBottom(navigateUpBtnLayoutParams);
        LayoutUtil.setConstraint(navigateUpBtnLayoutParams, ConstraintSet.START,ConstraintSet.START);
        LayoutUtil.setConstraint(navigateUpBtnLayoutParams, ConstraintSet.END,ConstraintSet.END);
        mViewBinding.closeButton.setLayoutParams(navigateUpBtnLayoutParams);

        ConstraintLayout.LayoutParams guideTextLayoutParams = (LayoutParams) mViewBinding.hintText.getLayoutParams();
        LayoutUtil.clearMargins(guideTextLayoutParams);
        LayoutUtil.constrainTopAndBottom(guideTextLayoutParams);
        guideTextLayoutParams.width = getResources().getDimensionPixelSize(2131166929);
        mViewBinding.hintText.setLayoutParams(guideTextLayoutParams);

        ConstraintLayout.LayoutParams previewLayoutParams = (LayoutParams) mViewBinding.previewFrame.getLayoutParams();
        LayoutUtil.clearMargins(previewLayoutParams);
        LayoutUtil.constrainTopAndBottom(previewLayoutParams);
        mViewBinding.previewFrame.setLayoutParams(previewLayoutParams);

        ConstraintLayout.LayoutParams targetToolbarLayoutParams = (LayoutParams) mViewBinding.toolbar.getLayoutParams();
        LayoutUtil.clearMargins(targetToolbarLayoutParams);
        mViewBinding.toolbar.setLayoutParams(targetToolbarLayoutParams);

        ConstraintLayout.LayoutParams flashBtnLayoutParams = (LayoutParams) mViewBinding.scanAnimation.getLayoutParams();
        LayoutUtil.clearMargins(flashBtnLayoutParams);
        LayoutUtil.constrainTopAndBottom(flashBtnLayoutParams);
        LayoutUtil.setConstraint(flashBtnLayoutParams, ConstraintSet.START,ConstraintSet.START);
        LayoutUtil.setConstraint(flashBtnLayoutParams, ConstraintSet.END,ConstraintSet.END);
        mViewBinding.scanAnimation.setLayoutParams(flashBtnLayoutParams);

        ConstraintLayout.LayoutParams morBtnLayoutParams = (LayoutParams) mViewBinding.flashButton.getLayoutParams();
        LayoutUtil.clearMargins(morBtnLayoutParams);
        LayoutUtil.constrainTopAndBottom(morBtnLayoutParams);
        LayoutUtil.setConstraint(morBtnLayoutParams, ConstraintSet.START,ConstraintSet.START);
        LayoutUtil.setConstraint(morBtnLayoutParams, ConstraintSet.END,ConstraintSet.END);
        mViewBinding.flashButton.setLayoutParams(morBtnLayoutParams);
    }

    /**
     * Applies top margins from dimension resources to the same controls; other margins are set to
     * zero.
     */
    private void initViewForW() {
        ConstraintLayout.LayoutParams albumBtnLayoutParams = (LayoutParams) mViewBinding.galleryButton.getLayoutParams();
        albumBtnLayoutParams.setMargins(0, (int) getDimension(2131166940), 0, 0);
        mViewBinding.galleryButton.setLayoutParams(albumBtnLayoutParams);

        ConstraintLayout.LayoutParams navigateUpBtnLayoutParams = (LayoutParams) mViewBinding.closeButton.getLayoutParams();
        navigateUpBtnLayoutParams.setMargins(0, (int) getDimension(2131166940), 0, 0);
        mViewBinding.closeButton.setLayoutParams(navigateUpBtnLayoutParams);

        ConstraintLayout.LayoutParams guideTextLayoutParams = (LayoutParams) mViewBinding.hintText.getLayoutParams();
        guideTextLayoutParams.setMargins(0, (int) getDimension(2131166928), 0, 0);
        mViewBinding.hintText.setLayoutParams(guideTextLayoutParams);

        ConstraintLayout.LayoutParams previewLayoutParams = (LayoutParams) mViewBinding.previewFrame.getLayoutParams();
        previewLayoutParams.setMargins(0, (int) getDimension(2131166933), 0, 0);
        mViewBinding.previewFrame.setLayoutParams(previewLayoutParams);

        ConstraintLayout.LayoutParams flashBtnLayoutParams = (LayoutParams) mViewBinding.scanAnimation.getLayoutParams();
        flashBtnLayoutParams.setMargins(0, (int) getDimension(2131166920), 0, 0);
        mViewBinding.scanAnimation.setLayoutParams(flashBtnLayoutParams);

        ConstraintLayout.LayoutParams morBtnLayoutParams = (LayoutParams) mViewBinding.flashButton.getLayoutParams();
        morBtnLayoutParams.setMargins(0, (int) getDimension(2131166920), 0, 0);
        mViewBinding.flashButton.setLayoutParams(morBtnLayoutParams);
    }

    /**
     * Forgetting the bitmap stops later orientation changes from re-rotating and showing a stale
     * image; the stored angle is left as it was.
     */
    private void resetDecodedImage() {
        mViewBinding.cornerImage.setVisibility(INVISIBLE);
        mDecodedImage = null;
    }

    /**
     * Undoes the transforms set by getQrImageShowAnimator. Alpha is left as the hide animation set
     * it until the next show sets it to 0.
     */
    private void resetQrImageGroup() {
        mViewBinding.toolbar.setTranslationX(0f);
        mViewBinding.toolbar.setTranslationY(0f);
        mViewBinding.toolbar.setRotation(0);
        mViewBinding.toolbar.setScaleX(1.0f);
        mViewBinding.toolbar.setScaleY(1.0f);
        mViewBinding.toolbar.setVisibility(INVISIBLE);
        mViewBinding.iconImage.setBackground(null);
        mViewBinding.frameImage.setVisibility(INVISIBLE);
    }

    /**
     * Restores the frame to MATCH_PARENT size and clears the transforms from
     * getRoiToTargetAnimator. Alpha goes back to 1 after the fade in the detection set or in
     * startRioHideAnimation, and the loading animation rewinds to its start.
     */
    private void resetRoiGroup() {
        FrameLayout.LayoutParams params = ((FrameLayout.LayoutParams) mViewBinding.borderImage.getLayoutParams());
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        params.height = FrameLayout.LayoutParams.MATCH_PARENT;
        mViewBinding.borderImage.setLayoutParams(params);
        mViewBinding.borderImage.setTranslationX(0f);
        mViewBinding.borderImage.setTranslationY(0f);
        mViewBinding.borderImage.setScaleX(1.0f);
        mViewBinding.borderImage.setScaleY(1.0f);
        mViewBinding.borderImage.setRotation(0f);
        mViewBinding.borderImage.setAlpha(1f);
        mViewBinding.borderImage.setVisibility(INVISIBLE);
        mViewBinding.loadingAnimation.setProgress(0f);
        mViewBinding.loadingAnimation.setVisibility(INVISIBLE);
    }

    /**
     * Used after the overlay fade in startQrRoiAnimation finishes.
     */
    private void restartQrRoiAnimation() {
        resetDecodedImage();
        mViewBinding.overlayView.setVisibility(INVISIBLE);
        mViewBinding.loadingAnimation.setVisibility(VISIBLE);
        mViewBinding.loadingAnimation.playAnimation();
    }

    /**
     * Fade-out only; resetQrImageGroup later hides and resets the group.
     */
    private void startQrImageHideAnimation() {
        int hideDuration = getInteger(2131427330);
        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(mViewBinding.toolbar, View.ALPHA, 1.0f, 0.0f);
        hideAnimator.setDuration(hideDuration);
        hideAnimator.setInterpolator(new LinearInterpolator());
        hideAnimator.start();
    }

    /**
     * Fade-out only; resetRoiGroup later restores alpha and size.
     */
    private void startRioHideAnimation() {
        int duration = getInteger(2131427332);
        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(mViewBinding.borderImage, View.ALPHA, 1.0f, 0.0f);
        hideAnimator.setDuration(duration);
        hideAnimator.setInterpolator(new LinearInterpolator());
        hideAnimator.start();
    }

    /**
     * Places each button's centre half a button plus a margin in from an edge of the view. With
     * centre (540,1170), a 100 px button, a 40 px start margin and a 60 px margin, orientation 0
     * puts scanAnimation 90 px from the left and 110 px from the top; 90 and -90 move both buttons
     * to the right or left edge.
     */
    private void updateButtonOrientation(int orientation) {
        float bottomMargin = getDimension(2131166919);
        float bottomMarginStart = getDimension(2131166917);
        float rectLength = getDimension(2131166918);
        float bottomButtonOffset = ((float) (rectLength / 2f));

        if (orientation == 0) {
            mViewBinding.scanAnimation.setTranslationX(-mCenterPoint.x + bottomButtonOffset + bottomMarginStart);
            mViewBinding.scanAnimation.setTranslationY(-mCenterPoint.y + bottomButtonOffset + bottomMargin);
            mViewBinding.flashButton.setTranslationX(mCenterPoint.x - bottomButtonOffset - bottomMarginStart);
            mViewBinding.flashButton.setTranslationY(-mCenterPoint.y + bottomButtonOffset + bottomMargin);
        } else if (orientation == 90) {
            mViewBinding.scanAnimation.setTranslationX(mCenterPoint.x - bottomButtonOffset - bottomMargin);
            mViewBinding.scanAnimation.setTranslationY(-mCenterPoint.y + bottomButtonOffset + bottomMarginStart);
            mViewBinding.flashButton.setTranslationX(mCenterPoint.x - bottomButtonOffset - bottomMargin);
            mViewBinding.flashButton.setTranslationY(mCenterPoint.y - bottomButtonOffset - bottomMarginStart);
        } else if (orientation == -90) {
            mViewBinding.scanAnimation.setTranslationX(-mCenterPoint.x + bottomButtonOffset + bottomMargin);
            mViewBinding.scanAnimation.setTranslationY(mCenterPoint.y - bottomButtonOffset - bottomMarginStart);
            mViewBinding.flashButton.setTranslationX(-mCenterPoint.x + bottomButtonOffset + bottomMargin);
            mViewBinding.flashButton.setTranslationY(-mCenterPoint.y + bottomButtonOffset + bottomMarginStart);
        }
    }

    /**
     * The parameter shadows the field of the same name and is the value used; the rotation adds
     * the stored image angle as in showDecodedImage.
     */
    private void updateDecodedImageOrientation(int mOrientation) {
        Optional.ofNullable(mDecodedImage)
                .ifPresent(decodedImage -> {
                    mViewBinding.cornerImage.setImageBitmap(
                            BitmapUtil.rotateBitmap(decodedImage, mOrientation + mDecodedImageAngle));
                });
    }

    /**
     * Uses the measured height, so the text must already be measured. It rotates with the device
     * and is pushed from the centre to half its height plus a margin from the matching edge.
     */
    private void updateGuideTextOrientation(int orientation) {
        float marginBottom = getDimension(2131166927);
        float heightRatio = mViewBinding.hintText.getMeasuredHeight() / 2f;
        mViewBinding.hintText.setRotation(orientation);

        if (orientation == 0) {
            mViewBinding.hintText.setTranslationX(0);
            mViewBinding.hintText.setTranslationY(-mCenterPoint.y + heightRatio + marginBottom);
        } else if (orientation == 90) {
            mViewBinding.hintText.setTranslationX(mCenterPoint.x - heightRatio - marginBottom);
            mViewBinding.hintText.setTranslationY(0);
        } else if (orientation == -90) {
            mViewBinding.hintText.setTranslationX(-mCenterPoint.x + heightRatio + marginBottom);
            mViewBinding.hintText.setTranslationY(0);
        }
    }

    /**
     * Same edge placement as the guide text, but the half-height and offset come from dimension
     * resources instead of a measurement.
     */
    private void updateRoiGroupOrientation(int orientation) {
        float heightRatio = getDimension(2131166930) / 2f;
        float centerY =  getDimension(2131166932);
        if (orientation == 0) {
            mViewBinding.previewFrame.setTranslationX(0);
            mViewBinding.previewFrame.setTranslationY(-mCenterPoint.y + heightRatio + centerY);
        } else if (orientation == 90) {
            mViewBinding.previewFrame.setTranslationX(mCenterPoint.x - heightRatio - centerY);
            mViewBinding.previewFrame.setTranslationY(0);
        } else if (orientation == -90) {
            mViewBinding.previewFrame.setTranslationX(-mCenterPoint.x + heightRatio + centerY);
            mViewBinding.previewFrame.setTranslationY(0);
        }
    }

    /**
     * Fixes the group's width and height to dimension resources, replacing the constraint-driven
     * size.
     */
    private void updateRoiGroupSize() {
        ViewGroup.LayoutParams params = mViewBinding.previewFrame.getLayoutParams();
        params.width = getResources().getDimensionPixelSize(2131166934);
        params.height = getResources().getDimensionPixelSize(2131166930);
        mViewBinding.previewFrame.setLayoutParams(params);
    }

    /**
     * Maps a 0..1 value to a drawable level, whose range is 0..10000.
     */
    private void updateScanLevel(ValueAnimator valueAnimator) {
        mViewBinding.frameImage.getDrawable().setLevel((int) ((float) (valueAnimator.getAnimatedValue()) * 10000));
    }

    /**
     * Same edge placement as updateButtonOrientation for the top pair: galleryButton at the left
     * in orientation 0 and closeButton at the right, with both moving to the right edge at 90 and
     * the left edge at -90.
     */
    private void updateTopButtonOrientation(int orientation) {
        float bottomButtonMarginBottom = getDimension(2131166939);
        float bottomButtonMarginTop = getDimension(2131166936);
        float topButtonRectLength = getDimension(2131166938);
        float topButtonWidthHalf = ((float) (topButtonRectLength / 2f));
        if (orientation == 0) {
            mViewBinding.galleryButton.setTranslationX(-mCenterPoint.x + topButtonWidthHalf + bottomButtonMarginTop);
            mViewBinding.galleryButton.setTranslationY(-mCenterPoint.y + topButtonWidthHalf + bottomButtonMarginBottom);
            mViewBinding.closeButton.setTranslationX(mCenterPoint.x - topButtonWidthHalf - bottomButtonMarginTop);
            mViewBinding.closeButton.setTranslationY(-mCenterPoint.y + topButtonWidthHalf + bottomButtonMarginBottom);
        } else if (orientation == 90) {
            mViewBinding.galleryButton.setTranslationX(mCenterPoint.x - topButtonWidthHalf - bottomButtonMarginBottom);
            mViewBinding.galleryButton.setTranslationY(-mCenterPoint.y + topButtonWidthHalf + bottomButtonMarginTop);
            mViewBinding.closeButton.setTranslationX(mCenterPoint.x - topButtonWidthHalf - bottomButtonMarginBottom);
            mViewBinding.closeButton.setTranslationY(mCenterPoint.y - topButtonWidthHalf - bottomButtonMarginTop);
        } else if (orientation == -90) {
            mViewBinding.galleryButton.setTranslationX(-mCenterPoint.x + topButtonWidthHalf + bottomButtonMarginBottom);
            mViewBinding.galleryButton.setTranslationY(mCenterPoint.y - topButtonWidthHalf - bottomButtonMarginTop);
            mViewBinding.closeButton.setTranslationX(-mCenterPoint.x + topButtonWidthHalf + bottomButtonMarginBottom);
            mViewBinding.closeButton.setTranslationY(-mCenterPoint.y + topButtonWidthHalf + bottomButtonMarginTop);
        }
    }
}
