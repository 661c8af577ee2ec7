/*
 * Shows one received gift passed in the intent and lets the user reply to its sender with points.
 * Once permission is granted, onPermissionGrant fills the toolbar and detail views and subscribes
 * to clicks on the reply button. replyPoint looks up the sender's name in the local contact
 * database. A single matched contact opens GiftPointActivity directly; otherwise recipient
 * selection opens, and its chosen contact reaches GiftPointActivity through onActivityResult. A
 * successful send ends this screen with RESULT_OK.
 */
package com.samsung.android.rewards.ui.giftpoints.giftbox;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.jakewharton.rxbinding2.view.RxView;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.RewardsContactVO;
import com.samsung.android.rewards.common.model.gift.GiftTransactionResp;
import com.samsung.android.rewards.common.util.DateUtil;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.common.util.RewardsUtils;
import com.samsung.android.rewards.database.RewardsContactDBHelper;
import com.samsung.android.rewards.ui.giftpoints.GiftPointActivity;
import com.samsung.android.rewards.ui.giftpoints.base.RewardsGiftBaseActivity;
import com.samsung.android.rewards.ui.giftpoints.recipientlist.RewardsRecipientSelectionActivity;
import com.samsung.android.rewards.common.utils.RewardsRxTransFormer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class GiftBoxDetailAcitivity extends RewardsGiftBaseActivity {
    private static final String TAG = GiftBoxDetailAcitivity.class.getSimpleName();

    /**
     * This can be null when the intent lacks "gift_data". Both the view setup and replyPoint check
     * it before use.
     */
    GiftTransactionResp mGiftData;
    private final int REQUEST_CODE_SEND = 10001;
    private final int REQUEST_CODE_SELECT_RECIPIENT = 10002;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected void onPermissionGrant(Bundle savedInstanceState) {
        super.onPermissionGrant(savedInstanceState);
        mGiftData = getIntent().getParcelableExtra("gift_data");
        setContentView(R.layout.srs_gift_box_detail);
        setSupportActionBar((Toolbar) findViewById(R.id.box_toolbar));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this,
                 R.color.srs_list_bg_color)));
        actionBar.setTitle(R.string.srs_gift_box);
        // Without gift data the detail views keep their layout defaults, but the reply button is
        // still wired.
        if(mGiftData != null) {
            String formattedPoint = RewardsUtils.getFormattedPoint(mGiftData.point);
            ((TextView)findViewById(R.id.gift_detail_info)).setText(getString(R.string.srs_gift_box_detail_info, formattedPoint, mGiftData.name));
            ((TextView)findViewById(R.id.gift_detail_date)).setText(DateUtil.getDateTimeUsingTimeStamp(mGiftData.transactionTimestamp));
            // The message is shown wrapped in double quotes. A null or empty message leaves the
            // view unchanged.
            if(!TextUtils.isEmpty(mGiftData.message)) {
                ((TextView)findViewById(R.id.gift_detail_message)).setText("\"" + mGiftData.message + "\"");
            }
        }
        // Clicks pass through preventContinouslyClickEvent before the reply runs. The subscription
        // is held in mCompositeDisposable so that onDestroy can release it.
        mCompositeDisposable.add(RxView.clicks(findViewById(R.id.gift_detail_reply))
                .compose(RewardsRxTransFormer.preventContinouslyClickEvent()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
                    RewardsSALoggingUtils.sendAnalyticsEventLog("RW027", "RW0093"
                            , -1L, 0);
                    replyPoint();
             }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    private void replyPoint() {
        if (mGiftData == null) {
            return;
        }
        RewardsContactVO vo = new RewardsContactVO();
        LogUtil.d(TAG, "runSendActivity enter");
        // All rows whose name equals the sender's name are fetched to decide whether the name
        // points to a single phone number.
        Cursor cursor = RewardsContactDBHelper.getInstance(this).getAllMatchedRowsByName(mGiftData.name);
        // 0 means no rows or no cursor, 1 means every row shares one number, and 2 means at least
        // two different numbers. Only 1 leads straight to sending.
        int cursorCheck = 0;
        if(cursor != null) {
            cursor.moveToFirst();

            // The labelled break leaves this whole block and skips the assignment of 1. Example:
            // numbers 555 and 555 give 1, while 555 and 777 break at the second row and give 2.
            cursor: if(cursor.getCount() > 0){
                LogUtil.v(TAG, "runSendActivity cursor.getCount() = " + cursor.getCount());
                vo.displayName = mGiftData.name;
                vo.realName = mGiftData.name;
                vo.phoneNumber = cursor.getString(cursor.getColumnIndex("phone_number"));
                vo._id = cursor.getInt(cursor.getColumnIndex("_id"));
                // The first pass compares the first row with itself and always matches, so a
                // single row gives 1.
                do {
                    if (!vo.phoneNumber.equals(cursor.getString(cursor.getColumnIndex("phone_number")))) {
                        LogUtil.d(TAG, "runSendActivity more than 2");
                        cursorCheck = 2;
                        break cursor;
                    }
                } while(cursor.moveToNext());
                cursorCheck = 1;
            }
            cursor.close();
        }
        if(cursorCheck == 1) {
            startGiftPointActivity(vo);
        }else {
            // For an unknown or ambiguous name the user picks the recipient, with the name passed
            // along as "reply_name".
            startSelectRecipientActivity(mGiftData.name);
        }
    }

    private void startGiftPointActivity(RewardsContactVO data) {
        LogUtil.d(TAG, "startGiftPointActivity");
        Intent intent = new Intent(this, GiftPointActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("reply_contact", data);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_SEND);
    }

    private void startSelectRecipientActivity(String name) {
        LogUtil.d(TAG, "startSelectRecipientActivity");
        Intent intent = new Intent(this, RewardsRecipientSelectionActivity.class);
        intent.putExtra("reply_name", name);
        startActivityForResult(intent, REQUEST_CODE_SELECT_RECIPIENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Only a successful send closes this detail screen and passes RESULT_OK up to the
            // caller. A cancelled send leaves the gift shown.
            case REQUEST_CODE_SEND:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;

            case REQUEST_CODE_SELECT_RECIPIENT:
                if (resultCode == RESULT_OK) {
                    // The contact chosen in recipient selection is fed into the same send flow
                    // that a single matched contact uses.
                    RewardsContactVO rewardsContactVO = data.getExtras().getParcelable("contact");
                    startGiftPointActivity(rewardsContactVO);
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
