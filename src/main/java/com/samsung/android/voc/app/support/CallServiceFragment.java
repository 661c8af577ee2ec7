/*
 * Shows the call-service screen: an overall number, plus two rows for phone and live service, each
 * with a title, detail text and an underlined accent-coloured number. Tapping any number passes a
 * tel: link, built from the view's visible text, to performActionLink. The permission and activity
 * result callbacks for PERMISSION_REQUEST_CALL_ACTION either open a confirmation dialog for the
 * service_call_number string or show a no-permission toast. Confirming sends a call: link through
 * performActionLink. onCreate must run before updateActionBar, because updateActionBar reads the
 * activity captured there.
 */
package com.samsung.android.voc.app.support;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.util.permission.PermissionUtil;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment;

public class CallServiceFragment extends BaseGethelpFragment {
    // request code used when asking for the call permission
    private static final int PERMISSION_REQUEST_CALL_ACTION = 6000;

    protected View _rootView;
    /**
     * Set in onCreate only when the host is a CallServiceActivity that is not finishing;
     * updateActionBar and callActionAlertDialog both read it.
     */
    private CallServiceActivity mActivity = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof CallServiceActivity)
            mActivity = (CallServiceActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _rootView = inflater.inflate(R.layout.fragment_call_service, container, false);

        setTitle(safeContext.getString(R.string.call_service));

        // Needed for onCreateOptionsMenu to run, which clears the menu before the base class adds
        // to it.
        setHasOptionsMenu(true);

        TextView textView = (TextView) _rootView.findViewById(R.id.overall_phone_service_number);
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textView.setTextColor(safeContext.getResources().getColor(R.color.basic_accent));
        textView.setOnClickListener(textViewClickListener);

        // Both rows use the same child view ids inside their own container, so
        // addCallServiceListItem looks each child up within the layout it is given.
        addCallServiceListItem(R.id.call_service_phone_service_layout, R.string.phone_service_title, R.string.phone_service_tel_number, R.string.phone_service_detail);
        addCallServiceListItem(R.id.call_service_live_service_layout, R.string.live_service_title, R.string.live_service_tel_number, R.string.live_service_detail);

        updateActionBar();

        return _rootView;
    }

    /**
     * One listener serves all three numbers. The dialled text is whatever the TextView shows when
     * tapped, e.g. a row showing the phone_service_tel_number string yields "tel:" followed by
     * that string.
     */
    protected View.OnClickListener textViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView textView = (TextView) v;
            performActionLink("tel:" + textView.getText());
      }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CALL_ACTION:
                // A null or empty result array counts as denied, and only the first entry is
                // checked.
                boolean grantedPhone = grantResults != null && grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED);
                if (grantedPhone) {
                    callActionAlertDialog(safeContext.getString(R.string.service_call_number));
                } else {
                    SMToast.makeText(getActivity(), getString(R.string.unable_call_this_because_no_permission), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PERMISSION_REQUEST_CALL_ACTION) {
            // An activity result carries no grant array, so the outcome is read by checking
            // CALL_PHONE directly; the same dialog or toast follows as in
            // onRequestPermissionsResult.
            if (PermissionUtil.hasPermission(safeContext, Manifest.permission.CALL_PHONE)) {
                callActionAlertDialog(safeContext.getString(R.string.service_call_number));
            } else {
                SMToast.makeText(getActivity(), R.string.unable_call_this_because_no_permission, Toast.LENGTH_SHORT);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fills one row by finding its name, details and number views under layoutId. The number gets
     * the same underline, accent colour and click listener as the overall number.
     */
    private void addCallServiceListItem(int layoutId, int titleId, int telId, int detailId) {
        ViewGroup subLayout = _rootView.findViewById(layoutId);
        ((TextView) subLayout.findViewById(R.id.call_service_service_name)).setText(safeContext.getString(titleId));
        ((TextView) subLayout.findViewById(R.id.call_service_service_details)).setText(safeContext.getString(detailId));
        TextView textView = (TextView) subLayout.findViewById(R.id.call_service_service_tel_number);
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textView.setTextColor(safeContext.getResources().getColor(R.color.basic_accent));
        textView.setText(safeContext.getString(telId));
        textView.setOnClickListener(textViewClickListener);
    }

    protected void callActionAlertDialog(String desNumber) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        // Copied into a final local so the anonymous button listener can capture it.
        final String des = desNumber;
        Dialog dialog = builder.setMessage(safeContext.getString(R.string.call_confirm_message))
                .setPositiveButton(R.string.call, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The confirmed number is wrapped as call:<number>,31 for
                        // performActionLink, unlike the tel: link that a tap produces.
                        performActionLink("call:" + des + ",31");
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .setCancelable(true)
                .create();
        // Tapping outside or pressing back also closes the dialog without calling.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops any items added earlier, so the screen keeps only what the base
        // class adds.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void updateActionBar() {
        ActionBar actionBar = mActivity.getSupportActionBar();

        // With no support action bar the base update is skipped as well.
        if (actionBar == null)
            return;

        actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        super.updateActionBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
