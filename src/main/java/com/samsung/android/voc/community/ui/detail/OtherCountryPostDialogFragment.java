/*
 * Asks the user whether to open a post from another country's community, given as a link in the
 * fragment arguments. With a non-empty link, OK builds an ACTION_VIEW intent for it and looks up
 * activities that can handle it. It points the intent at a handler outside this app when one
 * exists, starts it and finishes the host activity. Cancel, dismissal and onCancel finish the
 * activity too. Without arguments, an activity or a non-empty link, the plain dialog from the base
 * class is returned instead.
 */
package com.samsung.android.voc.community.ui.detail;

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

import com.samsung.android.voc.R;

import java.util.List;

public class OtherCountryPostDialogFragment extends DialogFragment {
    /**
     * Stores the link under the "actionLink" key that onCreateDialog reads back.
     */
    public static OtherCountryPostDialogFragment newInstnce(String actionLink) {
        OtherCountryPostDialogFragment fragment = new OtherCountryPostDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("actionLink",actionLink);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if(getArguments() == null || getActivity() == null) return super.onCreateDialog(savedInstanceState);

        Bundle bundle = getArguments();

        String bundlestr = bundle.getString("actionLink");
        final String actionLink = bundlestr;

        if(actionLink != null) {
            if(!actionLink.isEmpty()) {
                return new AlertDialog.Builder(getActivity())
                        .setMessage(R.string.other_country_post_msg)
                        .setPositiveButton(R.string.dialog_ok_button, (dialog, which) -> {
                            Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(actionLink));
                            List<ResolveInfo> packageInfos;
                            // On M and later, only activities matching the default category are
                            // listed; earlier versions query with no flags.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                packageInfos = getActivity().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                            }else {
                                packageInfos = getActivity().getPackageManager().queryIntentActivities(intent, 0);
                            }

                            // Each entry from another package overwrites the target class, so the
                            // last such entry in the list wins. If only this app can handle the
                            // link, the intent stays implicit.
                            if (!packageInfos.isEmpty()) {
                                // Several apps may be able to open the link.
                                for (ResolveInfo info : packageInfos) {
                                    // Open the link with an app other than this one.
                                    if (!info.activityInfo.packageName.equals(getActivity().getPackageName())) {
                                        intent.setClassName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                                    }
                                }
                            }
                            // The intent is started whether or not a handler was picked, and the
                            // host activity is finished right after.
                            startActivity(intent);
                            getActivity().finish();
                        })
                        .setNegativeButton(R.string.dialog_cancel_button, (dialog, which) -> getActivity().finish())
                        .setOnDismissListener(dialog -> getActivity().finish())
                        .create();
            }else return super.onCreateDialog(savedInstanceState);
        }else return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
