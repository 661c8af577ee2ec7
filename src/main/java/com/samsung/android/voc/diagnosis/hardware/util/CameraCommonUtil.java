/*
 * Builds the follow-up action list for a camera test result and shows a captured picture in the
 * camera detail view. getFunctionTypes chooses actions from the pass or fail outcome.
 * showResultPicture hands the JPEG bytes to Glide with an orientation-based rotation and a
 * listener that mirrors front-camera shots and plays a short zoom-in once the image is ready. It
 * also tints the preview background and sets the guide text from the test step, and both happen
 * right away rather than waiting for the asynchronous load.
 */
package com.samsung.android.voc.diagnosis.hardware.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailCameraBinding;
import com.samsung.android.voc.diagnosis.hardware.common.CameraTestStep;

import java.security.MessageDigest;
import java.util.ArrayList;

public class CameraCommonUtil {
    private static final String TAG = "CameraDiagnosisCameraCommonUtil";

    /**
     * A pass yields only the pass FAQ entry, and a fail yields four entries in a fixed order: fail
     * FAQ, chat, error reports, call. The Boolean is auto-unboxed, so a null argument throws
     * NullPointerException.
     */
    public static ArrayList<DiagnosisFunctionType> getFunctionTypes(Boolean doPass) {
        ArrayList<DiagnosisFunctionType> functionTypes = new ArrayList<>();
        if(doPass) {
            functionTypes.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS);
        } else {
            functionTypes.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
            functionTypes.add(DiagnosisFunctionType.TEXT_CHAT);
            functionTypes.add(DiagnosisFunctionType.ERROR_REPORTS);
            functionTypes.add(DiagnosisFunctionType.CALL_US);
        }
        return functionTypes;
    }

    /**
     * The Glide request runs asynchronously, so the code after into() runs before the picture
     * appears; viewBinding must stay bound until the listener fires.
     */
    public static void showResultPicture(byte[] byteArray, final int orientation, Context context, final CameraTestStep step, DiagnosisViewDiagnosisDetailCameraBinding viewBinding) {
        SCareLog.i(TAG, "showResultPictureDialog");
        final DiagnosisViewDiagnosisDetailCameraBinding finalViewBinding = viewBinding;
        Glide.with(context)
                .load(byteArray)
                .transform(new BitmapTransformation() {
                    @Override
                    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {

                        // The orientation argument is passed to Glide as an EXIF orientation code,
                        // not as a degree count.
                        return TransformationUtils.rotateImageExif(pool, toTransform, orientation);
                    }

                    @Override
                    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

                    }
                })
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        SCareLog.i(TAG, "showResultPictureDialog onLoadFailed");
                        // Returning false lets Glide carry on with its normal failure handling on
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        SCareLog.i(TAG, "showResultPictureDialog onResourceReady");
                        // mirror the front camera picture
                        if (step == CameraTestStep.FRONT_TESTING) {
                            finalViewBinding.imagePreview.setScaleX(-1f);
                            finalViewBinding.imagePreview.setScaleY(1f);
                        }
                        // The scale is read after mirroring, so the animation returns to the
                        // mirrored value: for the front camera scaleX goes -1 to -0.8 and animates
                        // back to -1, keeping the flip. Other steps keep whatever scale the view
                        // already holds.
                        float scaleX = finalViewBinding.imagePreview.getScaleX();
                        float scaleY = finalViewBinding.imagePreview.getScaleY();
                        finalViewBinding.imagePreview.setScaleX(finalViewBinding.imagePreview.getScaleX() * 0.8f);
                        finalViewBinding.imagePreview.setScaleY(finalViewBinding.imagePreview.getScaleY() * 0.8f);
                        // The picture grows from 80% to its captured scale over 200 ms.
                        finalViewBinding.imagePreview.animate().scaleX(scaleX).scaleY(scaleY).setDuration(200);
                        // Returning false lets Glide place the drawable into imagePreview itself.
                        return false;
                    }
                }).into(viewBinding.imagePreview);
        // ARGB colour with alpha 0x70, a semi-transparent black behind the picture.
        viewBinding.imagePreviewBackground.setBackgroundColor(Color.parseColor("#70000000"));
        // This switches on the ordinal, so reordering CameraTestStep constants changes which text
        // each step gets. Ordinals 0–2 get one string, 3–7 another, and any other step leaves
        // guideText0 unchanged.
        // 2131953148 and 2131953147 (0x7f1305fc, 0x7f1305fb) are bare ids of another numbering: in this
        // build's pinned ids type 0x7f13 is style (0x7f1305fb is club_input_dialog_style) and strings are
        // 0x7f12, so no string can be pinned to them and getString finds none.
        switch (step.ordinal()) {
            case 0:
            case 1:
            case 2:
                viewBinding.guideText0.setText(context.getResources().getString(2131953148));
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                viewBinding.guideText0.setText(context.getResources().getString(2131953147));
                break;
            default:
                break;
        }
    }
}
