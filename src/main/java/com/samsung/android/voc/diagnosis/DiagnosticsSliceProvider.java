/*
 * Serves a single Android slice at the path /diagnostics that offers shortcuts into the
 * diagnostics screens. onBindSlice rejects devices below Android P, a missing Context and any
 * other path, logs a page view, and delegates to createDiagnosticsSlice. That method picks
 * device-specific header text and builds three view intents through makeSliceAction, one for the
 * header and one per row.
 */
package com.samsung.android.voc.diagnosis;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.slice.Slice;
import androidx.slice.SliceProvider;
import androidx.slice.builders.ListBuilder;
import androidx.slice.builders.SliceAction;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

public class DiagnosticsSliceProvider extends SliceProvider {

    @Override
    public boolean onCreateSliceProvider() {
        // Returning false below P reports the provider as not created; onBindSlice repeats the
        // version check and returns null there too.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        return true;
    }

    @Override
    public Slice onBindSlice(final Uri sliceUri) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        if (getContext() == null)
            return null;

        if ("/diagnostics".equals(sliceUri.getPath())) {
            // The usability log is posted to the main looper, so it runs after this bind call
            // rather than inside it.
            new Handler(Looper.getMainLooper()).post(() -> {
                UsabilityLogger.pageLog("SPC5");
            });
            return createDiagnosticsSlice(sliceUri);
        }
        return null;
    }

    /**
     * Pinning needs no setup because the slice is rebuilt on each bind.
     */
    @Override
    public void onSlicePinned(Uri sliceUri) {
    }

    @Override
    public void onSliceUnpinned(Uri sliceUri) {
    }

    /**
     * All three actions share sliceUri.hashCode() as request code with FLAG_IMMUTABLE. They stay separate
     * PendingIntents only because each intent has a different data URI.
     */
    private SliceAction makeSliceAction(final String action, @NonNull Uri sliceUri, @NonNull String title, @DrawableRes int iconDrawableResId) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
        // launchType is always 0 for these shortcut intents.
        intent.putExtra("launchType", 0);
        return SliceAction.create(PendingIntent.getActivity(getContext(),
                sliceUri.hashCode(),
                intent,
                PendingIntent.FLAG_IMMUTABLE),
                IconCompat.createWithResource(getContext(), iconDrawableResId), ListBuilder.ICON_IMAGE,
                title);
    }

    private Slice createDiagnosticsSlice(Uri sliceUri) {
        Context context = getContext();
        if (context == null)
            return null;

        // Header text depends on two flags: tablet or phone picks the string, and on JP devices
        // the body variant replaces it, e.g. a JP tablet gets
        // start_a_diagnostics_body_tablet_androidp.
        String headerTitle = SecUtilityWrapper.isTabletDevice() ?
                context.getString(R.string.start_a_diagnostics_tablet_androidp) :
                context.getString(R.string.start_a_diagnostics_androidp);
        if (SecUtilityWrapper.isJPDevice()) {
            headerTitle = SecUtilityWrapper.isTabletDevice() ?
                    context.getString(R.string.start_a_diagnostics_body_tablet_androidp) :
                    context.getString(R.string.start_a_diagnostics_body_androidp);
        }

        String quickChecksTitle = context.getString(R.string.self_diagnosis_quick_checks);
        String interactiveChecksTitle = context.getString(R.string.self_diagnosis_interactive_checks);
        SliceAction primaryQuickChecks = makeSliceAction(ActionUri.DIAGNOSIS_QUICK_CHECKS_ACTIVITY.toString(), sliceUri, quickChecksTitle, R.drawable.slice_shortcut_diagnostics_icon);
        SliceAction primaryInteractiveChecks = makeSliceAction(ActionUri.DIAGNOSIS_INTERACTIVE_CHECKS_ACTIVITY.toString(), sliceUri, interactiveChecksTitle, R.drawable.slice_shortcut_diagnostics_settings_icon);
        // The optimization action reuses headerTitle as its title, so the header's label and its
        // action text always match.
        SliceAction primaryOptimization = makeSliceAction(ActionUri.OPTIMIZATION.toString(), sliceUri, headerTitle, R.drawable.slice_shortcut_diagnostics_icon);

        // INFINITY marks the slice content as never expiring. Each row uses one SliceAction both
        // as its tap target and as its end item, so tapping the row or the icon opens the same
        // screen.
        return new ListBuilder(context, sliceUri, ListBuilder.INFINITY)
                .setAccentColor(ContextCompat.getColor(context, R.color.commonColorAccent))
                .setHeader(new ListBuilder.HeaderBuilder()
                        .setTitle(headerTitle)
                        .setPrimaryAction(primaryOptimization))
                .addRow(new ListBuilder.RowBuilder()
                        .setTitle(quickChecksTitle)
                        .setPrimaryAction(primaryQuickChecks)
                        .addEndItem(primaryQuickChecks))
                .addRow(new ListBuilder.RowBuilder()
                        .setTitle(interactiveChecksTitle)
                        .setPrimaryAction(primaryInteractiveChecks)
                        .addEndItem(primaryInteractiveChecks))
                .build();
    }
}
