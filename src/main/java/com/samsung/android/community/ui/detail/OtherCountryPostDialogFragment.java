/*
 * Confirmation dialog for a post from another country. newInstnce stores a link in the arguments,
 * and onCreateDialog builds an alert whose OK button opens that link, preferring a handler outside
 * this app. OK, the Cancel button, dismissal and cancel of the alert each finish the host
 * activity.
 */
package com.samsung.android.community.ui.detail;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.community.R;

import java.util.Iterator;
import java.util.List;

public class OtherCountryPostDialogFragment extends DialogFragment {
    public static OtherCountryPostDialogFragment newInstnce(String messageLink) {
        OtherCountryPostDialogFragment otherCountryPostDialogFragment = new OtherCountryPostDialogFragment();
        Bundle args = new Bundle();
        args.putString("actionLink", messageLink);
        otherCountryPostDialogFragment.setArguments(args);
        return otherCountryPostDialogFragment;
    }

    /**
     * Falls back to the plain DialogFragment dialog when the arguments or activity are missing or
     * the link is null or empty, so there is no OK action without a usable link.
     */
    public Dialog onCreateDialog(Bundle savedInstanceStated) {
        if (getArguments() != null && getActivity() != null) {
            String actionLink = getArguments().getString("actionLink");
            return (actionLink != null && !actionLink.isEmpty()) ? new AlertDialog.Builder(getActivity()).setMessage(R.string.other_country_post_msg).setPositiveButton(R.string.dialog_ok_button,
                    (dialog, which) -> {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(actionLink));
                        List queryIntentActivities;
                        // From API 23 the query is limited to default-category matches; below that
                        // no flags are passed.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            queryIntentActivities = getActivity().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        } else {
                            queryIntentActivities = getActivity().getPackageManager().queryIntentActivities(intent, 0);
                        }
                        // Each resolver from another package overwrites the explicit target, so
                        // the last such match in the returned order wins; if only this app
                        // matches, the intent stays implicit.
                        if (!queryIntentActivities.isEmpty()) {
                            Iterator it = queryIntentActivities.iterator();
                            while (it.hasNext()) {
                                ResolveInfo resolveInfo = (ResolveInfo) it.next();
                                if (!resolveInfo.activityInfo.packageName.equals(getActivity().getPackageName())) {
                                    intent.setClassName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name);
                                }
                            }
                        }
                        startActivity(intent);
                        getActivity().finish();
                    }).setNegativeButton(R.string.dialog_cancel_button,
                    (dialogInterface, i) -> getActivity().finish()).setOnDismissListener(dialogInterface -> getActivity().finish()).create() : super.onCreateDialog(savedInstanceStated);
        }
        return super.onCreateDialog(savedInstanceStated);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
