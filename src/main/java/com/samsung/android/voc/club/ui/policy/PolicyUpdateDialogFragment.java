/*
 * Shows a policy-update dialog that cannot be cancelled, with a tappable privacy-policy link in
 * its text and agree and cancel buttons routed to a ClickListener. Callers set the listener with
 * setOnClickListener and then call show, which adds the fragment under a fixed tag unless one is
 * already attached. onCreateDialog builds the AlertDialog and wires the buttons only after it is
 * shown. The buttons never dismiss the dialog themselves, so the listener has to. Each button tap
 * logs an analytics event, and a page log is sent each time the dialog is created.
 */
package com.samsung.android.voc.club.ui.policy;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.voc.club.utils.ToastUtil;
import com.samsung.android.voc.common.analytics.CommonAnalytics;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.gethelp.common.R;
import com.samsung.android.voc.gethelp.common.data.GlobalData;

public class PolicyUpdateDialogFragment extends DialogFragment {
    private static final String TAG = "PolicyUpdateDialogFragment";
    /**
     * Set through setOnClickListener. While it is null, a button tap only logs its event and shows
     * a short toast.
     */
    private ClickListener mClickListener;

    public PolicyUpdateDialogFragment newInstance() {
        return new PolicyUpdateDialogFragment();
    }

    /**
     * Returns null for a null manager, the already-attached fragment found under TAG if there is
     * one, or otherwise this instance after queuing its add. The returned fragment may not be this
     * one, and a listener set on this instance does not reach that other fragment.
     */
    public PolicyUpdateDialogFragment show(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return null;
        } else {
            PolicyUpdateDialogFragment fragment = (PolicyUpdateDialogFragment) fragmentManager.findFragmentByTag(TAG);
            if (fragment == null) {
                fragmentManager.beginTransaction()
                        .add(this, TAG)
                        .commitAllowingStateLoss();
                return this;
            } else {
                return fragment;
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a host activity there is nothing to inflate from, so the default dialog is
        // returned.
        if (null == getActivity()) {
            return super.onCreateDialog(savedInstanceState);
        }
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_policy_update_agree, null);
        TextView description = view.findViewById(R.id.description);
        description.setText(getSpannableString(getActivity().getString(R.string.privacy_update_check)));
        // LinkMovementMethod is what lets the ClickableSpan in the description receive taps.
        description.setMovementMethod(LinkMovementMethod.getInstance());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getActivity().getString(R.string.policy_update_check_title));
        builder.setView(view);
        // Null listeners keep AlertDialog's built-in click handling, which dismisses the dialog,
        // out of the way; the real handlers are set in onShow.
        builder.setPositiveButton(R.string.agreement, null);
        builder.setNegativeButton(R.string.cancel, null);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // Cancelable is off on both the builder and the dialog. Together with
        // canceled-on-touch-outside off, neither back nor an outside tap can close the dialog.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes BACK events whose repeat count is zero, both down and up. Other keys
                // and auto-repeated BACK events fall through to default handling.
                return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // getButton only returns the buttons once the dialog has been shown, which is why
                // they are wired here.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CommonAnalytics.INSTANCE.onPolicyUpdateAgree(CommonData.getGlobalContext());
                                if (mClickListener != null) {
                                    mClickListener.onPositiveClick(dialog);
                                } else {
                                    ToastUtil.toastS(CommonData.getGlobalContext(), "点击失效，请重试");
                                }
                            }
                        });
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CommonAnalytics.INSTANCE.onPolicyUpdateCancel(CommonData.getGlobalContext());
                               if (mClickListener != null) {
                                   mClickListener.onNegativeClick(dialog);
                               } else {
                                   ToastUtil.toastS(CommonData.getGlobalContext(), "点击失效，请重试");
                               }
                            }
                        });
            }
        });
        UsabilityLogger.pageLogSendNow("SBS3", null);
        return dialog;
    }

    private SpannableString getSpannableString(String itemStr) {
        SpannableString spannableString = new SpannableString(itemStr);
        final String privacyPolicy = getActivity().getString(R.string.app_info_fragment_privacy_policy_new);
        // The policy title must appear inside itemStr, and only its first occurrence becomes the
        // link.
        int start = itemStr.indexOf(privacyPolicy);
        ClickableSpan privacyPolicyCS = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Utility.openWebPage(getActivity(), GlobalData.getPrivacyPolicyUrl(), getActivity().getString(R.string.app_info_fragment_privacy_policy_new), false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Sets the color, underline and fake bold on the link text each time the span is
                // drawn.
                int color = getActivity().getResources().getColor(R.color.privacy_policy_clickable_text);
                ds.setColor(color);
                ds.setUnderlineText(true);
                ds.setFakeBoldText(true);
            }
        };
        spannableString.setSpan(privacyPolicyCS, start, start + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public interface ClickListener {
        void onPositiveClick(DialogInterface dialog);
        void onNegativeClick(DialogInterface dialog);
    }

    public void setOnClickListener(ClickListener clickListener) {
        this.mClickListener = clickListener;
    }
}
