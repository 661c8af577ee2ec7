/*
 * Shows the details of one issued coupon, loaded by the id stored in the fragment's arguments, and
 * lets the user redeem, copy, mark as used or delete it. onCreateView hides the root view and
 * calls refresh. The cache and network callbacks of refresh store the coupon in mUserCoupon,
 * rebuild the UI through initCouponType and initBodyView, and then make it visible. initCouponType
 * picks which redeem widgets to show from the coupon's type, barcodeType, confirmCodeType and
 * status strings, and updateStatus switches to a used or expired look. Delete and mark-as-used go
 * through a confirmation dialog tagged TAG whose callback calls CouponListApi, sends a local
 * "coupon_refresh" broadcast, and then goes back or reloads.
 */
package com.samsung.android.loyalty.ui.benefit.coupon;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.http.benefit.coupon.CouponHttpClient;
import com.samsung.android.loyalty.network.http.benefit.couponList.CouponError;
import com.samsung.android.loyalty.network.http.benefit.couponList.CouponListApi;
import com.samsung.android.loyalty.network.http.benefit.couponList.Coupons;
import com.samsung.android.loyalty.network.http.benefit.couponList.SimpleCoupon;
import com.samsung.android.loyalty.network.model.benefit.coupon.UserCouponVO;
import com.samsung.android.loyalty.ui.common.LoyaltyBaseFragment;
import com.samsung.android.loyalty.util.BarcodeUtil;
import com.samsung.android.loyalty.util.GlideUtil;
import com.samsung.android.rewards.common.utils.RewardsDateUtils;
import com.samsung.android.voc.common.account.SSOHelper;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.ui.AnchorViewKt;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.RatePopup;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.common.di.extension.DIAppKt;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponDetailFragment extends LoyaltyBaseFragment {
	private static final String TAG = "CouponDetailFragment";

	/**
	 * Argument key under which newInstance stores the issued coupon id that refresh reads back.
	 */
	private static final String COUPON_ID = "issuedCouponId";
	/**
	 * The hosting activity, captured in onCreate. Dialogs, API clients and the local broadcast
	 * manager use it, including from callbacks that run after the view has been rebuilt.
	 */
	private Context mContext;
	/**
	 * Root of the inflated layout. It is replaced each time onCreateView runs, including from
	 * onConfigurationChanged, and stays hidden until a coupon has been bound.
	 */
	private View mView;
	/**
	 * Null until the first cache or network result arrives. initCouponType, initBodyView, the
	 * click handlers and the delete and mark-as-used callbacks all dereference it, so they may
	 * only run after refresh has delivered a coupon.
	 */
	private UserCouponVO mUserCoupon;

	public CouponDetailFragment() {
	}

	/**
	 * Writes the id into the caller's bundle itself, so args must be non-null and the caller sees
	 * the change. Other extras already in it, such as "referer", stay available to
	 * getUserEventLogPageViewData.
	 */
	public static CouponDetailFragment newInstance(final String couponId, final Bundle args) {
		CouponDetailFragment fragment = new CouponDetailFragment();
		args.putString(COUPON_ID, couponId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Dialogs from showDeleteDialog and showMarkAsUsedDialog are shown under TAG, so a dialog
		// restored with the recreated fragment is found here. Their confirm callbacks are created
		// by whichever fragment shows them, so the old dialog is dismissed and the matching dialog
		// is shown again from this instance.
		DialogFragment fragment = (DialogFragment)getFragmentManager().findFragmentByTag(TAG);
		if (fragment != null) {
			fragment.dismiss();

			if (fragment instanceof CouponDialogFragment) {
				showDeleteDialog();
			} else if (fragment instanceof CouponMarkAsUsedDialogFragment) {
				showMarkAsUsedDialog();
			}
		}
		// Assigned after the dialogs are re-shown. Their callbacks read mContext only when
		// invoked, not while being built.
		mContext = getActivity();
	}

	/**
	 * Loads the coupon by the argument id. The cache listener and the success listener can each
	 * bind a coupon, and each bind rebuilds the whole view, which is why initCouponType resets
	 * widget visibility first.
	 */
	private void refresh() {
		// The spinner stays up until onSuccess or onFail. The cache path shows content but leaves
		// the spinner for the network result.
		showProgressDialog();

		final String issuedCouponId = getArguments().getString(COUPON_ID);
		CouponHttpClient.getInstance().getCoupon(issuedCouponId , new BaseListener<UserCouponVO>() {
			@Override
			public void onSuccess(BaseResponseVO.Result result, UserCouponVO coupon) {
				// An empty body or a detached fragment is ignored, so no view work happens after
				// the user has left the screen.
				if (coupon == null || !isAdded()) return;
				mUserCoupon = coupon;
				initCouponType(mView);
				initBodyView(mView);

				hideProgressDialog();
				setMainLayoutVisibility(View.VISIBLE);
				// The page view is logged here rather than in the first onResume, because its data
				// needs mUserCoupon (see firstOnResume).
				sendPageLog();
			}

			@Override
			public void onFail(ErrorCode errorCode, String detail) {
				MLog.debug("CouponDetail issuedCouponId : " + issuedCouponId + ", Error Code : " + errorCode + ", detail:" + detail);
				// Logged even on failure. With no coupon yet, getUserEventLogPageViewData returns
				// null and nothing is sent, but if the cache already filled mUserCoupon the view
				// is still recorded.
				sendPageLog();
				if (isAdded()) {
					hideProgressDialog();
					showNetworkErrorToast(errorCode);
				}
			}
		}, new NetworkCacheListener<UserCouponVO>(){
			@Override
			public void onCache(UserCouponVO coupon) {
				// Shows a cached copy early without hiding the progress dialog or logging the page
				// view; onSuccess does both when the network answers.
				if (coupon == null || !isAdded()) return;

				mUserCoupon = coupon;
				initCouponType(mView);
				initBodyView(mView);
				setMainLayoutVisibility(View.VISIBLE);
			}
		});
	}

	private void setMainLayoutVisibility(int visibility) {
		if (mView != null) {
			mView.setVisibility(visibility);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Set so that the onResume following this view creation skips its page log; refresh's
		// callbacks send that log once data exists.
		firstOnResume = true;
		getBaseActivityManager().setToolbarAsActionBar();

		mView = inflater.inflate(R.layout.coupon_detail_fragment, container, false);

		initProgressDialog();
		// Hidden until a cached or network coupon is bound, so the unfilled layout never shows.
		setMainLayoutVisibility(View.GONE);

		Utility.setListWidth(mView);

		// Every view creation starts a new load, including the one triggered from
		// onConfigurationChanged.
		refresh();
		return mView;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Rebuilds the layout in place. The old children are removed, onCreateView inflates a
		// fresh root into mView and starts a new refresh, and the new root is added to the
		// fragment's existing container. The list width is then reapplied for the new
		// configuration.
		final ViewGroup container = (ViewGroup)getView();
		container.removeAllViewsInLayout();
		View view = onCreateView(getActivity().getLayoutInflater(), container, null);
		Utility.setListWidth(container);
		container.addView(view);
	}

	@Override
	protected Object[] getUserEventLogPageViewData() {
		// Stays null until a coupon is loaded, which makes sendPageLog skip logging.
		if (mUserCoupon == null)
			return null;

		final Bundle args = getArguments();

		// Two parallel arrays, keys first and values second, matched by index; sendPageLog turns
		// them into one JSON object. "type" is always "benefit", and "referer" comes from the
		// launch arguments.
		return new Object[]{
				new String[]{
						"couponID",
						"issuedCouponID",
						"title",
						"type",
						"referer"
				},
				new String[]{
						mUserCoupon.couponId,
						mUserCoupon.issuedCouponId,
						mUserCoupon.title,
						"benefit",
						args != null ? args.getString("referer") : null
				}
		};
	}

	@Override
	public void onBackPressed() {
		// Only when RatePopup.showPopup returns false does the fragment hide the spinner and go
		// back. A true result leaves the fragment in place.
		if(!RatePopup.showPopup(getActivity(), RatePopup.PopupType.PERKS)){
			hideProgressDialog();
			super.onBackPressed();
		}

	}

	/**
	 * Chooses the redeem widgets from mUserCoupon. Every optional widget is hidden first, so that
	 * a second bind (cache then network, or after mark-as-used) starts from the same state. Type
	 * "S" may open CouponInputFragment with 6 and "couponPinTypeNumeric". "C" shows certiNo. "T"
	 * chooses between a copyable code, a URL button and a drawn barcode, then adds the
	 * mark-as-used button. Any other type leaves them all hidden.
	 */
	private void initCouponType(View view) {
		LinearLayout barcodeLayout = (LinearLayout)view.findViewById(R.id.coupon_detail_barcode_layout);
		ImageView barcodeImage = (ImageView)view.findViewById(R.id.coupon_detail_barcode_image);
		TextView barcodeText = (TextView)view.findViewById(R.id.coupon_detail_barcode_text);
		Button redeemButton = (Button)view.findViewById(R.id.coupon_detail_barcode_redeem_button);
		TextView codeText = (TextView)view.findViewById(R.id.coupon_detail_code_text);
		Button copyButton = (Button)view.findViewById(R.id.coupon_detail_copy_button);
		Button calendarButton = (Button)view.findViewById(R.id.coupon_detail_calendar_button);

		redeemButton.setVisibility(View.GONE);
		barcodeLayout.setVisibility(View.GONE);
		barcodeImage.setVisibility(View.GONE);
		barcodeText.setVisibility(View.GONE);
		codeText.setVisibility(View.GONE);
		copyButton.setVisibility(View.GONE);

		if (mUserCoupon.calendarUseYn) {
			calendarButton.setVisibility(View.VISIBLE);
		} else {
			calendarButton.setVisibility(View.GONE);
		}

		// In night mode the barcode area gets its own background drawable.
		if (Utility.isNightMode(getContext())) {
			barcodeLayout.setBackground(mContext.getDrawable(R.drawable.srs_barcode_dialog_background));
		}

		calendarButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Calendar cal = Calendar.getInstance();
					// userValidityTermEnd must match this date, time and fractional-seconds
					// pattern. Otherwise the ParseException is caught and only logged, and no
					// calendar screen opens.
					SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
					cal.setTime(date.parse(mUserCoupon.userValidityTermEnd));

					// Begin and end are both the parsed moment and the event is all-day, so the
					// calendar editor opens a single-day event on the expiry date titled with the
					// coupon title. If no app handles the intent, ActivityNotFoundException is
					// caught and logged.
					Intent intent = new Intent(Intent.ACTION_EDIT);
					intent.setType("vnd.android.cursor.item/event");
					intent.putExtra("beginTime", cal.getTimeInMillis());
					intent.putExtra("endTime", cal.getTimeInMillis());
					intent.putExtra("allDay", true);
					intent.putExtra("title", mUserCoupon.title);
					startActivity(intent);
				} catch (ParseException | ActivityNotFoundException e) {
					MLog.warning(e);
				}
			}
		});

		switch (mUserCoupon.type) {
		case "S":
			// Redeem is offered only while status is "V" and confirmCodeType is not "n" in any
			// letter case. Otherwise updateStatus may switch to the used or expired look.
			// confirmCodeType must be non-null here because equalsIgnoreCase is called on it.
			if (!mUserCoupon.confirmCodeType.equalsIgnoreCase("n")&&mUserCoupon.status.equals("V")) {
				redeemButton.setVisibility(View.VISIBLE);
				redeemButton.setEnabled(true);
				redeemButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						UsabilityLogger.eventLog("RW037", "RW0192", "benefit");
						CouponInputFragment fragment = CouponInputFragment.newInstance(
								6, "couponPinTypeNumeric", mUserCoupon);
						startFragment(fragment);
					}
				});
			} else {
				updateStatus(view);
			}
			break;
		case "C":
			// Only a non-empty code is shown; a null or empty certiNo keeps the code text hidden.
			if ((mUserCoupon.certiNo != null) && (!mUserCoupon.certiNo.isEmpty())) {
				codeText.setVisibility(View.VISIBLE);
				codeText.setText(mUserCoupon.certiNo);
			}
			break;
		case "T":
			// While status is "V", a "Bypass" barcode shows the raw code as text with a copy
			// button instead of an image.
			if (mUserCoupon.barcodeType.equalsIgnoreCase("Bypass") && mUserCoupon.status.equals("V")) {
				codeText.setVisibility(View.VISIBLE);
				codeText.setText(mUserCoupon.barcode);
				copyButton.setVisibility(View.VISIBLE);
				copyButton.setEnabled(true);
				copyButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						final ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
						// The code serves as both the label and the text of the clip.
						final ClipData clip = ClipData.newPlainText(mUserCoupon.barcode, mUserCoupon.barcode);
						clipboard.setPrimaryClip(clip);
						Toast.makeText(getActivity(), getString(R.string.coupon_copied_clipboard_toast), Toast.LENGTH_SHORT).show();
						UsabilityLogger.eventLog("RW037", "RW0191", "benefit");
					}
				});

				// A buttonType of "url" swaps the text and copy button for a redeem button that
				// opens barcode as a URI through ACTION_VIEW. Any exception while starting it
				// shows a toast instead.
				if(mUserCoupon.buttonType != null && mUserCoupon.buttonType.equals("url")) {
					redeemButton.setEnabled(true);
					redeemButton.setVisibility(View.VISIBLE);
					codeText.setVisibility(View.GONE);
					copyButton.setVisibility(View.GONE);
					if (mUserCoupon.status.equals("V")) {
						redeemButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(getActivity() != null) {
									try {
										getActivity().startActivity(
												new Intent(Intent.ACTION_VIEW, Uri.parse(mUserCoupon.barcode)));
										UsabilityLogger.eventLog("RW037", "RW0192", "benefit");
									} catch (Exception e) {
										e.printStackTrace();
										ToastUtil.show(getActivity(), R.string.community_ban_dialog_title,
												Toast.LENGTH_SHORT);
									}
								}
							}
						});
					} else {
						updateStatus(view);
					}
				} else if (mUserCoupon.confirmCodeType != null && !mUserCoupon.confirmCodeType.equalsIgnoreCase("n")){
					redeemButton.setEnabled(true);
					redeemButton.setVisibility(View.VISIBLE);
					if (mUserCoupon.status.equals("V")) {
						redeemButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								CouponInputFragment fragment = CouponInputFragment.newInstance(
										4, "couponPinTypeAlphaNumeric", mUserCoupon);
								startFragment(fragment);
								UsabilityLogger.eventLog("RW037", "RW0192", "benefit");
							}
						});
					} else {
						updateStatus(view);
					}
				} else {
					redeemButton.setVisibility(View.GONE);
				}
			} else if (mUserCoupon.barcodeType.equalsIgnoreCase("Bypass") && !mUserCoupon.status.equals("V")) {
				codeText.setVisibility(View.GONE);
				copyButton.setVisibility(View.GONE);
				if (mUserCoupon.confirmCodeType != null && !mUserCoupon.confirmCodeType.equalsIgnoreCase("n")){
					redeemButton.setEnabled(true);
					redeemButton.setVisibility(View.GONE);
					if (mUserCoupon.status.equals("V")) {
						redeemButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								CouponInputFragment fragment = CouponInputFragment.newInstance(
										4, "couponPinTypeAlphaNumeric", mUserCoupon);
								startFragment(fragment);
								UsabilityLogger.eventLog("RW037", "RW0192", "benefit");
							}
						});
					} else {
						updateStatus(view);
					}
				} else {
					redeemButton.setVisibility(View.GONE);
					updateStatus(view);
				}
			} else if (!TextUtils.isEmpty(mUserCoupon.barcodeType)) {
				if(mUserCoupon.status.equals("V")) {
					barcodeLayout.setVisibility(View.VISIBLE);
					// QR codes get no text line under the image.
					if ("QR-Code".equals(mUserCoupon.barcodeType)) {
						barcodeText.setVisibility(View.GONE);
					} else {
						barcodeText.setVisibility(View.VISIBLE);
						barcodeText.setText(mUserCoupon.barcode);
					}

					try {
						// The bitmap is encoded at full display width with height width/3; for
						// example, a 1080-pixel-wide display gives 1080x360. For "QR-Code" the
						// height becomes the width (1080x1080), and the ImageView is fixed to a
						// square of benefit_detail_qrcode_width pixels, so the bitmap is scaled
						// into it.
						Point size = new Point();
						WindowManager wm = (WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE);
						wm.getDefaultDisplay().getSize(size);
						int barcodeWidth = size.x;
						int barcodeHeight = (size.x) / 3;

						if ("QR-Code".equals(mUserCoupon.barcodeType)) {
							Resources res = mContext.getResources();
							final int wh = res.getDimensionPixelSize(R.dimen.benefit_detail_qrcode_width);
							barcodeImage.setLayoutParams(new LinearLayout.LayoutParams(wh, wh));
							barcodeHeight = barcodeWidth;
							barcodeText.setVisibility(View.GONE);
						}

						// The enlarged-barcode dialog below reuses this same bitmap instead of
						// encoding it again.
						final Bitmap bm =
								BarcodeUtil.encodeAsBitmap(
										mUserCoupon.barcode, mUserCoupon.barcodeType, barcodeWidth, barcodeHeight);
						barcodeImage.setImageBitmap(bm);
						barcodeImage.setVisibility(View.VISIBLE);

						// Accessibility label: the barcode text (nothing if empty) followed by the
						// coupon_detail_barcode string.
						String contentDailog = (TextUtils.isEmpty(mUserCoupon.barcode)) ? "" : (mUserCoupon.barcode);
						contentDailog += getString(R.string.coupon_detail_barcode);
						barcodeLayout.setContentDescription(contentDailog);
						// Tapping the barcode opens a non-cancelable anchored dialog with the
						// enlarged image and text, and only its close button dismisses it. Opening
						// and closing both log RW0193.
						barcodeLayout.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								final View barcodeView = LayoutInflater.from(getActivity()).inflate(R.layout.coupon_detail_large_barcode, null);
								final Dialog detailLargeBarcodeDialog = AnchorViewKt.createAnchorDialog(new AlertDialog.Builder(getActivity()).setView(barcodeView)
										.setCancelable(false), barcodeView);
								LinearLayout largeBarcodeLayout = (LinearLayout) barcodeView.findViewById(R.id.coupond_detail_large_barcode_container);
								ImageView largeBarcodeImage = (ImageView) barcodeView.findViewById(R.id.coupon_detail_large_barcode_image);
								TextView largeBarcodeText = (TextView) barcodeView.findViewById(R.id.coupon_detail_large_barcode_text);
								Button largeBarcodeButton = (Button) barcodeView.findViewById(R.id.coupon_detail_large_barcode_close);

								largeBarcodeLayout.setContentDescription(mUserCoupon.barcode + getString(R.string.coupon_detail_enlarged_barcode));
								largeBarcodeImage.setImageBitmap(bm);
								largeBarcodeText.setText(mUserCoupon.barcode);
								largeBarcodeButton.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										detailLargeBarcodeDialog.dismiss();
										UsabilityLogger.eventLog("RW037", "RW0193", "benefit");
									}
								});

								detailLargeBarcodeDialog.show();
								UsabilityLogger.eventLog("RW037", "RW0193", "benefit");
							}
						});

						// Same redeem rule as the "Bypass" branch: a confirmCodeType other than
						// "n" opens the alphanumeric input screen with 4; otherwise the button is
						// hidden and updateStatus runs.
						if (mUserCoupon.confirmCodeType != null && !mUserCoupon.confirmCodeType.equalsIgnoreCase("n")){
							redeemButton.setEnabled(true);
							redeemButton.setVisibility(View.VISIBLE);
							if (mUserCoupon.status.equals("V")) {
								redeemButton.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										CouponInputFragment fragment = CouponInputFragment.newInstance(
												4, "couponPinTypeAlphaNumeric", mUserCoupon);
										startFragment(fragment);
										UsabilityLogger.eventLog("RW037", "RW0192", "benefit");
									}
								});
							} else {
								updateStatus(view);
							}
						} else {
							redeemButton.setVisibility(View.GONE);
							updateStatus(view);
						}
					} catch (Exception e) {
						barcodeLayout.setVisibility(View.GONE);
						barcodeText.setVisibility(View.GONE);
						redeemButton.setVisibility(View.GONE);
						MLog.error(e);
					}
				} else {
					updateStatus(view);
				}
			} else {
				// With an empty barcodeType nothing is drawn, and updateStatus is not called.
				barcodeLayout.setVisibility(View.GONE);
			}
			// Only type "T" reaches the mark-as-used button.
			initMarkAsUsedButton(view);
			break;
		}
	}

    /**
     * Shows the button only for status "V". This method never hides it; updateInvalidView does
     * that for used or expired coupons.
     */
    private void initMarkAsUsedButton(View view) {
        if ("V".equals(mUserCoupon.status)) {
            View markAsUsedButtonLayout = view.findViewById(R.id.mark_as_used_button);
            markAsUsedButtonLayout.setVisibility(View.VISIBLE);

            View.OnClickListener listener = (v) -> {
                showMarkAsUsedDialog();
            };
            markAsUsedButtonLayout.setOnClickListener(listener);
        }
    }

    /**
     * Builds the confirm callback handed to CouponMarkAsUsedDialogFragment, which runs it only on
     * confirmation. The request carries the auth data manager's user id, the issued coupon id and
     * an empty string.
     */
    private Function0<Unit> executeMarkAsUsedCoupon() {
        return new Function0<Unit>() {
            @Override
            public Unit invoke() {
                showProgressDialog();

                CouponListApi
                        .Companion.getInstance(mContext)
                        .markAsUsedCouponByUser(
                                DIAppKt.getSamsungAuthDataManager().getData().mUserId,
                                mUserCoupon.issuedCouponId,
                                "")
                        .enqueue(new Callback<Void>() {
                            @Override
                            public void onResponse(Call<Void> call, Response<Void> response) {
                                // Only HTTP 200 counts as success. Receivers of the local
                                // "coupon_refresh" broadcast are notified, and while attached this
                                // screen reloads through refresh, so the widgets for status "V"
                                // give way to the used look. Any other code, or a transport
                                // failure, shows an error dialog that leaves the screen open.
                                if (response.code() == 200) {
                                    hideProgressDialog();
                                    FragmentActivity activity = getActivity();
                                    Intent intent = new Intent("coupon_refresh");
                                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                    if (activity != null) {
                                        refresh();
                                    }
                                } else {
                                    hideProgressDialog();
                                    showErrorDialog(false);
                                }
                            }

                            @Override
                            public void onFailure(Call<Void> call, Throwable t) {
                                hideProgressDialog();
                                showErrorDialog(false);
                            }
                        });

                return null;
            }
        };
    }

	/**
	 * getStatus 1 shows the "used on" text with usedTime's date, and 2 shows the expired message;
	 * any other value leaves the view unchanged. The date is usedTime's first 10 characters with
	 * "-" replaced by "/", so "yyyy-MM-dd HH:mm" becomes "yyyy/MM/dd"; usedTime must then be
	 * non-null and at least 10 characters long.
	 */
	private void updateStatus(View view) {
		if (1 == mUserCoupon.getStatus()) {
			updateInvalidView(view, getString(R.string.coupon_used_on_date, mUserCoupon.usedTime.substring(0, 10).replace("-", "/")));
		} else if (2 == mUserCoupon.getStatus()) {
			updateInvalidView(view, getString(R.string.coupon_expired));
		}
	}

	/**
	 * Marks the coupon as no longer usable: shows the message, fades the image to 10% opacity,
	 * reveals the delete button, and hides mark-as-used if the layout has it.
	 */
	private void updateInvalidView(View view, String expiredInfo) {
		final RoundImageView couponDetailImage = (RoundImageView)view.findViewById(R.id.coupon_detail_image);
		final TextView expired = (TextView)view.findViewById(R.id.expired);
		expired.setText(expiredInfo);
		expired.setVisibility(View.VISIBLE);
		couponDetailImage.setAlpha(0.1f);

		final TextView deleteButton = (TextView)view.findViewById(R.id.delete_button);
		deleteButton.setVisibility(View.VISIBLE);
		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDeleteDialog();
			}
		});

		View markAsUsedButtonLayout = view.findViewById(R.id.mark_as_used_button);
		if (markAsUsedButtonLayout != null) {
		    markAsUsedButtonLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Shown under TAG so that onCreate can find and re-show it after recreation. A fresh delete
	 * callback is built on each call.
	 */
	private void showDeleteDialog() {
		UsabilityLogger.eventLog("RW037", "RW0194", "benefit");
		CouponDialogFragment.newInstance(
				1,
				getString(R.string.delete_this_coupon),
				executeDeleteCoupon(),
				null
		).show(getFragmentManager(), TAG);
	}

	private void showMarkAsUsedDialog() {
		UsabilityLogger.eventLog("RW037", "RW0189", "benefit");
		CouponMarkAsUsedDialogFragment.newInstance(
				executeMarkAsUsedCoupon(),
				null
		).show(getFragmentManager(), TAG);
	}

	/**
	 * Builds the callback that deletes only this coupon: a single SimpleCoupon of kind "benefit"
	 * with the issued id, wrapped in Coupons. HTTP 204 is the only success; the local
	 * "coupon_refresh" broadcast is then sent and the fragment goes back. Any other code or
	 * failure shows the error dialog that finishes the activity.
	 */
	private Function0<Unit> executeDeleteCoupon() {
		return new Function0<Unit>() {
			@Override
			public Unit invoke() {
				List<SimpleCoupon> coupons = new ArrayList<>();
				coupons.add(new SimpleCoupon("benefit", mUserCoupon.issuedCouponId));
				Coupons deleteCoupons = new Coupons(coupons);
				showProgressDialog();

				CouponListApi
						.Companion.getInstance(mContext)
						.deleteCouponsByUser(
								DIAppKt.getSamsungAuthDataManager().getData().mUserId,
								deleteCoupons)
						.enqueue(new Callback<CouponError>() {
							@Override
							public void onResponse(Call<CouponError> call, Response<CouponError> response) {
								if (response.code() == 204) {
									hideProgressDialog();
									FragmentActivity activity = getActivity();
									Intent intent = new Intent("coupon_refresh");
									LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

									if (activity != null) {
										BaseActivityManager.pressBack(activity);
									}
								} else {
									showErrorDialog(true);
								}
							}

							@Override
							public void onFailure(Call<CouponError> call, Throwable t) {
								showErrorDialog(true);
							}
						});

				return null;
			}
		};
	}

	/**
	 * isFinish true (the delete path) closes the whole activity when OK is tapped; false (the
	 * mark-as-used path) only closes the dialog. The dialog cannot be cancelled, so OK is the only
	 * way out. It is built with mContext, so onCreate must already have run.
	 */
	private void showErrorDialog(boolean isFinish) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

		builder.setMessage(R.string.srs_error_default)
				.setCancelable(false)
				.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (isFinish) {
							getActivity().finish();
						} else {
							dialog.dismiss();
						}
					}
				})
				.create()
				.show();
	}

	/**
	 * Fills the descriptive fields and accessibility labels from mUserCoupon. It runs on each
	 * bind, right after initCouponType.
	 */
	private void initBodyView(View view) {
		MLog.debug("dev", "dev mUserCoupon : " + mUserCoupon.toString());

		getBaseActivityManager().setTitle(getString(R.string.coupon_details));

		TextView title = (TextView)view.findViewById(R.id.coupon_detail_title);
		title.setText(mUserCoupon.title);

		RoundImageView couponImage = (RoundImageView)view.findViewById(R.id.coupon_detail_image);

		if (!TextUtils.isEmpty(mUserCoupon.detailImageUrl)) {
			couponImage.setVisibility(View.VISIBLE);
			// Loaded as a bitmap tied to this fragment's lifecycle, in the decode format that
			// GlideUtil chooses for the activity.
			Glide.with(this).asBitmap().load(mUserCoupon.detailImageUrl).format(GlideUtil.getDecodeFormat(getActivity())).into(couponImage);
		} else {
			couponImage.setVisibility(View.GONE);
		}

		TextView dateIssued = (TextView)view.findViewById(R.id.coupon_detail_issue_date1);
		TextView dateIssuedValue = (TextView)view.findViewById(R.id.coupon_detail_issue_date2);
		if (TextUtils.isEmpty(mUserCoupon.createTime)) {
			dateIssued.setVisibility(View.GONE);
			dateIssuedValue.setVisibility(View.GONE);
		} else {
			dateIssued.setVisibility(View.VISIBLE);
			dateIssuedValue.setVisibility(View.VISIBLE);
			// createTime is cut to its first 10 characters with dashes turned into slashes, as in
			// updateStatus.
			dateIssuedValue.setText(mUserCoupon.createTime.substring(0, 10).replace("-", "/"));
		}

		TextView modelInfo = (TextView)view.findViewById(R.id.coupon_detail_model2);
		modelInfo.setText(mUserCoupon.applicableDeviceDescription);

		TextView certificationNumber = (TextView)view.findViewById(R.id.coupon_detail_certification_number1);
		TextView certificationNumberValue = (TextView)view.findViewById(R.id.coupon_detail_certification_number2);

		if (!TextUtils.isEmpty(mUserCoupon.certiNo)) {
			certificationNumber.setVisibility(View.VISIBLE);
			certificationNumberValue.setVisibility(View.VISIBLE);
			certificationNumberValue.setText(mUserCoupon.certiNo);
		} else {
			certificationNumber.setVisibility(View.GONE);
			certificationNumberValue.setVisibility(View.GONE);
		}

		TextView description = (TextView)view.findViewById(R.id.coupon_detail_description);
		description.setText(mUserCoupon.description);

		TextView validUntil = (TextView)view.findViewById(R.id.coupon_detail_expired_date2);

		// There are two formats. When effectiveDate and expirationDate are both present, they are
		// epoch seconds held as strings, multiplied by 1000 for RewardsDateUtils (a value of 60
		// becomes 60000 ms), and joined with " ~ ". Otherwise the userValidityTerm strings are cut
		// to 10 characters, their dashes become slashes, and they are joined with "~" and no
		// spaces; both must then be non-null.
		if (mUserCoupon.effectiveDate != null && mUserCoupon.expirationDate != null) {
			final long startDateInMilliSecond = Long.parseLong(mUserCoupon.effectiveDate) * 1000L;
			final long endDateInMilliSecond = Long.parseLong(mUserCoupon.expirationDate) * 1000L;
			validUntil.setText(RewardsDateUtils.getDateToDateString(startDateInMilliSecond) + " ~ " + RewardsDateUtils.getDateToDateString(endDateInMilliSecond));
		} else {
			validUntil.setText(mUserCoupon.userValidityTermStart.substring(0, 10).replace("-", "/") + "~" + mUserCoupon.userValidityTermEnd.substring(0, 10).replace("-", "/"));
		}
		// Status 1 or 2 strikes through the validity range and fakes bold, matching the message
		// that updateStatus sets.
		if (1 == mUserCoupon.getStatus() || 2 == mUserCoupon.getStatus()) {
			validUntil.setPaintFlags(validUntil.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
		}
		Button storeUrl = (Button)view.findViewById(R.id.coupon_detail_store_url);
		if (TextUtils.isEmpty(mUserCoupon.applicableStoreUrl)) {
			storeUrl.setVisibility(View.GONE);
		} else {
			storeUrl.setVisibility(View.VISIBLE);
			storeUrl.setPaintFlags(storeUrl.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			storeUrl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MLog.debug("Store URL : " + mUserCoupon.applicableStoreUrl);
					// A signed-in user goes through SSOHelper only when the coupon's sso flag is
					// set; otherwise the URL opens with ACTION_VIEW and any failure is only
					// printed. RW0190 is logged on every tap, whether or not a page opened.
					if(SamsungAccountUtil.isSignIn(mContext) && mUserCoupon.sso) {
						new SSOHelper(getActivity(), mUserCoupon.applicableStoreUrl, null).startSSO();
					}else{
						try {
							Uri webpage = Uri.parse(mUserCoupon.applicableStoreUrl);
							Intent mIntent = new Intent(Intent.ACTION_VIEW, webpage);
							CouponDetailFragment.this.startActivity(mIntent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					UsabilityLogger.eventLog("RW037", "RW0190", "benefit");
				}
			});
		}

		LinearLayout couponInfoLayout = (LinearLayout)view.findViewById(R.id.coupon_detail_info_layout);
		// The info block reads as one accessibility label built from the same fields.
		couponInfoLayout.setContentDescription(makeContentDescriptionCouponInfo(mContext));

		LinearLayout couponLayout = (LinearLayout)view.findViewById(R.id.coupon_detail_how_to_use_layout);
		couponLayout.setContentDescription(getString(R.string.coupon_detail_how_to_use) + " " + mUserCoupon.detailUsageDescription);

		TextView howToUse = (TextView)view.findViewById(R.id.subheader_title);
		howToUse.setText(R.string.coupon_detail_how_to_use);

		TextView howTouseDescription = (TextView)view.findViewById(R.id.coupon_detail_how_to_use_description);
		howTouseDescription.setText(mUserCoupon.detailUsageDescription);
	}

	/**
	 * Replaces the content of R.id.container through the base activity manager; the PIN input
	 * screens are opened this way.
	 */
	private void startFragment(BaseFragment fragment) {
		getBaseActivityManager().replaceFragment(R.id.container, fragment);
	}

	@Override
	protected UserEventLog.ScreenID getUserEventLogScreenID() {
		return UserEventLog.ScreenID.LOYALTY_COUPON_DETAIL;
	}

	/**
	 * Returns "" for a null context. Otherwise each non-empty item is appended as label, space,
	 * value, space, so the result ends with a space. The validity part needs both start and end,
	 * and its dates keep the raw first 10 characters with dashes, unlike the slash form shown on
	 * screen.
	 */
	private String makeContentDescriptionCouponInfo(final Context contex) {
		if (contex == null) {
			return "";
		}

		final StringBuilder contentDescriptionCouponInfo = new StringBuilder();
		if (!TextUtils.isEmpty(mUserCoupon.applicableDeviceDescription)) {
			contentDescriptionCouponInfo.append(contex.getString(R.string.coupon_main_item_model)).append(' ').append(mUserCoupon.applicableDeviceDescription).append(' ');
		}
		if (!TextUtils.isEmpty(mUserCoupon.certiNo)) {
			contentDescriptionCouponInfo.append(contex.getString(R.string.coupon_main_item_certification_number)).append(' ').append(mUserCoupon.certiNo).append(' ');
		}
		if (!TextUtils.isEmpty(mUserCoupon.userValidityTermStart) && !TextUtils.isEmpty(mUserCoupon.userValidityTermEnd)) {
			contentDescriptionCouponInfo.append(contex.getString(R.string.coupon_main_item_expired_date)).append(' ');
			contentDescriptionCouponInfo.append(mUserCoupon.userValidityTermStart.substring(0, 10)).append(' ').append(mUserCoupon.userValidityTermEnd.substring(0, 10)).append(' ');
		}

		if (!TextUtils.isEmpty(mUserCoupon.createTime)) {
			contentDescriptionCouponInfo.append(contex.getString(R.string.coupon_detail_issued_date)).append(' ').append(mUserCoupon.createTime.substring(0, 10)).append(' ');
		}
		if (!TextUtils.isEmpty(mUserCoupon.usedTime)) {
			contentDescriptionCouponInfo.append(contex.getString(R.string.coupon_detail_redeemed_date)).append(' ').append(mUserCoupon.usedTime.substring(0, 10)).append(' ');
		}

		return contentDescriptionCouponInfo.toString();
	}

	private void sendPageLog() {
		Object[] pageViewData = getUserEventLogPageViewData();

		if (pageViewData != null) {
			// Keys and values are paired by index into one JSON object. JSONObject.put with a null
			// value removes the key, so a missing referer leaves that key out instead of writing
			// null.
			String[] keys = (String[])pageViewData[0];
			String[] values = (String[])pageViewData[1];
			JSONObject jsonObject = new JSONObject();
			try {
				for (int i = 0; i < keys.length; ++i) {
					jsonObject.put(keys[i], values[i]);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			UserEventLog.getInstance().addUserEventLog(getUserEventLogScreenID(), null, jsonObject.toString());
		}
	}

	/**
	 * True from onCreateView until the first onResume, so that resume does not log. Later resumes
	 * call sendPageLog directly.
	 */
	private boolean firstOnResume;
	@Override
	public void onResume() {
		super.onResume();
		if (!firstOnResume) {
			sendPageLog();
		}
		firstOnResume = false;
	}

	/**
	 * Answers false to the base class's logOnResume hook; this fragment logs page views through
	 * sendPageLog instead.
	 */
	@Override
	protected boolean logOnResume() {
		return false;
	}
}
