/*
 * Lets the member send points to one contact. Once permissions are granted, the screen is built
 * and the recipient is taken, in order, from the intent's reply contact, then from saved state. If
 * neither exists, the recipient picker is launched. onActivityResult stores the picked contact, or
 * finishes when none came back. sendGift reads the amount and message, shows a progress dialog and
 * calls the request manager. Success returns RESULT_OK; failure goes to the shared API error
 * handling. mContact is the state all of these share, and onSaveInstanceState keeps it across
 * recreation.
 */
package com.samsung.android.rewards.ui.giftpoints;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.controller.AbstractRewardsRequestManager;
import com.samsung.android.rewards.common.controller.RewardsRequestManager;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.ErrorResponse;
import com.samsung.android.rewards.common.model.RewardsContactVO;
import com.samsung.android.rewards.common.utils.RewardsApiErrorUtils;
import com.samsung.android.rewards.ui.giftpoints.base.RewardsGiftBaseActivity;
import com.samsung.android.rewards.ui.giftpoints.recipientlist.RewardsRecipientSelectionActivity;

/**
 * Gives the member's points to a contact. The contact comes with the intent ("reply_contact", a
 * reply to a received gift) or, without one, from the recipient picker; leaving the picker without a
 * contact closes this page. A gift the server takes closes it with RESULT_OK.
 */
public class GiftPointActivity extends RewardsGiftBaseActivity {
    private static final String TAG = GiftPointActivity.class.getSimpleName();
    /**
     * Matched in onActivityResult to tell the picker's answer apart from results passed on to the
     * base class.
     */
    private static final int REQUEST_CODE_SELECT_RECIPIENT = 10002;

    /**
     * Null until a contact arrives; sendGift does nothing while it is null.
     */
    private RewardsContactVO mContact;

    @Override
    protected void onPermissionGrant(Bundle savedInstanceState) {
        super.onPermissionGrant(savedInstanceState);
        // The screen is built here, after the base class reports granted permissions, rather than
        // in onCreate.
        setContentView(R.layout.srs_gift_point_layout);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.srs_gift_points);
        findViewById(R.id.gift_point_send).setOnClickListener(v -> sendGift());

        // The intent's contact comes first; saved state is read only when the intent has none.
        mContact = getIntent().getParcelableExtra("reply_contact");
        if (mContact == null && savedInstanceState != null) {
            mContact = savedInstanceState.getParcelable("contact");
        }
        if (mContact != null) {
            showContact();
        } else if (savedInstanceState == null) {
            startActivityForResult(new Intent(this, RewardsRecipientSelectionActivity.class), REQUEST_CODE_SELECT_RECIPIENT);
        }
    }

    private void showContact() {
        ((TextView) findViewById(R.id.gift_point_recipient)).setText(
                getString(R.string.srs_gift_recipient, mContact.displayName, mContact.phoneNumber));
    }

    /**
     * Sends the points entered with the message to the contact's phone number, under the name the
     * server holds for it (the contact's shown name when none came back).
     */
    private void sendGift() {
        String point = ((EditText) findViewById(R.id.gift_point_amount)).getText().toString();
        // With no contact or an empty amount, the tap is ignored and nothing is sent.
        if (mContact == null || TextUtils.isEmpty(point)) {
            return;
        }
        // An empty or null realName falls back to the displayName.
        String name = TextUtils.isEmpty(mContact.realName) ? mContact.displayName : mContact.realName;
        String message = ((EditText) findViewById(R.id.gift_point_message)).getText().toString();
        // The success and failure callbacks below both close this dialog before finishing or
        // reporting.
        showProgressDialog(true);
        RewardsRequestManager.getInstance().sendGiftPoint(new AbstractRewardsRequestManager.RetroResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                showProgressDialog(false);
                // The result is set before finish so that the calling page receives RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(ErrorResponse error) {
                LogUtil.w(TAG, "sendGift onFail " + error.errorCode);
                showProgressDialog(false);
                // The shared helper decides how the API error is shown.
                RewardsApiErrorUtils.Companion.newInstance(GiftPointActivity.this).handleApiError(error);
            }
        }, mContact.phoneNumber, name, Integer.parseInt(point), message);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only when set; the restore in onPermissionGrant reads the same "contact" key.
        if (mContact != null) {
            outState.putParcelable("contact", mContact);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_SELECT_RECIPIENT) {
            // A cancelled picker, or a result without extras, finishes the page, since no
            // recipient is left to send to.
            if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                mContact = data.getExtras().getParcelable("contact");
                showContact();
            } else {
                finish();
            }
            return;
        }
        // Only request codes other than the picker's reach the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
