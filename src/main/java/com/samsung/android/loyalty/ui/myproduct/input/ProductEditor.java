/*
 * Edits an existing product: once the view is built it is hidden, a custom toolbar with cancel and
 * done is set up, and the product is fetched through the shared client. The class observes both
 * the client and the proof-of-purchase helper, so every fetch, modify, upload and download result
 * arrives in update. A successful fetch reveals the view, enables done and fills the inputs, and a
 * stored receipt image is then downloaded and shown. On done, valid inputs are sent with modify at
 * once, or only after a pending image upload reports back with its image reference.
 */
package com.samsung.android.loyalty.ui.myproduct.input;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.model.myproduct.ProductVO;
import com.samsung.android.loyalty.ui.myproduct.common.ProductClient;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.report.util.ui.attach.AttachmentFile;
import com.samsung.android.voc.common.util.Log;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

public class ProductEditor extends ProductInput implements Observer {
	private Button mDoneButton;

	/**
	 * Product from the last successful fetch; getInputs reads it without a null check, and done
	 * stays disabled until the fetch result sets it.
	 */
	private ProductVO mProduct;

	public ProductEditor(Context context, BaseActivityManager activityManager, BaseFragment fragment, String productId, boolean isCurrentDevice) {
		super(context, activityManager, fragment, productId, isCurrentDevice);

		mClient.addObserver(this);
		mProofOfPurchase.addObserver(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);

		// hide until fetching is done
		v.setVisibility(View.GONE);

		initToolbar(inflater);

		// Fetching after initToolbar means mDoneButton already exists when update enables it.
		mClient.fetch();

		return v;
	}

	@Override
	public void update(Observable o, Object arg) {
		if (o instanceof ProductClient) {
			ProductClient.Result result = (ProductClient.Result) arg;
			// Results with status 1 are ignored; for the client, type 1 carries the fetched
			// product and type 2 closes the screen through back.
			if (result.getStatus() != 1) {
				switch (result.getType()) {
					case 1:
						if (mFragment != null && mFragment.getView() != null) {
							mFragment.getView().setVisibility(View.VISIBLE);
						} else {
							Log.error("fetching product data success. but view is not attached to window.");
						}
						mDoneButton.setEnabled(true);
						mProduct = (ProductVO) result.getResponse();
						displayInputs(mProduct);
						break;
					case 2:
						mActivityManager.pressBack((Activity) mContext);
						break;
					default:
						break;
				}
			}
		} else if (o instanceof ProductProofOfPurchase) {
			ProductProofOfPurchase.Result result = (ProductProofOfPurchase.Result) arg;
			if (result.getStatus() != 1) {
				switch (result.getType()) {
					// Upload result: the returned image reference becomes userImage1, overwriting
					// the empty string getInputs may set, and only then is modify sent.
					case 0:
						ProductVO product = getInputs();
						product.userImage1 = result.getImageUri();
						mClient.modify(product);
						break;
					// Download result: the file is shown, recorded as the single attachment, and
					// the add button is disabled until the image is deleted.
					case 1:

						final File file = new File(result.getImageUri());

						Log.debug(result.getImageUri());

						// Posting to the image view runs the visibility change and the Glide load
						// on the UI thread.
						mProofOfPurchaseImage.post(new Runnable() {
							@Override
							public void run() {
								mProofOfPurchaseImageLayout.setVisibility(View.VISIBLE);
								mGlideRequestManager.asBitmap().load(file).into(mProofOfPurchaseImage);
							}
						});

						AttachmentFile attachmentFile = new AttachmentFile();
						attachmentFile.type = 0;
						attachmentFile.path = result.getImageUri();

						// Clearing before adding keeps at most one attachment, so a later done
						// uploads just this image.
						mProofOfPurchase.clear();
						mProofOfPurchase.add(attachmentFile);
						mProofOfPurchaseButton.setEnabled(false);
						mProofOfPurchaseImageDeleteBtn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								mProofOfPurchaseImageLayout.setVisibility(View.GONE);
								mProofOfPurchaseImage.setImageBitmap(null);
								mProofOfPurchase.clear();
								mProofOfPurchaseButton.setEnabled(true);
							}
						});
						break;
				}
			}
		}
	}

	/**
	 * Gets modified device information from User Input UI. But several information are hard to modify.
	 * Those information will be overridden from original values before returning modified product information.
	 *
	 * @return modified product information
	 */
	@Override
	public ProductVO getInputs() {
		ProductVO product = super.getInputs();

		// registration type should not be changed.
		product.registrationType = mProduct.registrationType;

		// A field the user cleared while the fetched product had a value is sent as an empty
		// string; for example, a stored serial number erased in the form gives deviceSerialNo "".
		if (TextUtils.isEmpty(product.deviceUserName) && !TextUtils.isEmpty(mProduct.deviceUserName)) {
			product.deviceUserName = "";
		}

		if (TextUtils.isEmpty(product.deviceSerialNo) && !TextUtils.isEmpty(mProduct.deviceSerialNo)) {
			product.deviceSerialNo = "";
		}

		if (TextUtils.isEmpty(product.placeOfPurchase) && !TextUtils.isEmpty(mProduct.placeOfPurchase)) {
			product.placeOfPurchase = "";
		}

		// A stored image reference is never resent as is; without a new upload it goes out as "",
		// and the upload path replaces it with the new reference.
		if (!TextUtils.isEmpty(mProduct.userImage1)) {
			product.userImage1 = "";
		}

		return product;
	}

	@Override
	public void displayInputs(ProductVO product) {
		super.displayInputs(product);

		if (!TextUtils.isEmpty(product.userImage1)) {
			// A separate helper downloads the stored image, and observing it routes the download
			// result into update.
			ProductProofOfPurchase proofOfPurchase = new ProductProofOfPurchase((Activity) mContext, null);
			proofOfPurchase.addObserver(this);
			proofOfPurchase.download(product.userImage1);
		}
	}

	private void initToolbar(LayoutInflater inflater) {
		View customView = inflater.inflate(R.layout.winset_edit_app_bar_layout, null);

		Button cancel = ((Button) customView.findViewById(R.id.appbar_negative_button));
		cancel.setText(R.string.product_edit_menu_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivityManager.pressBack((Activity) mContext);
			}
		});

		mDoneButton = (Button) customView.findViewById(R.id.appbar_positive_button);
		mDoneButton.setText(R.string.product_edit_menu_done);
		mDoneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With an attachment pending, modify is deferred to the upload result in update;
				// otherwise the inputs go out at once.
				if (checkValidityOfInputs()) {
					if (!mProofOfPurchase.isEmpty()) {
						mProofOfPurchase.upload();
					} else {
						mClient.modify(getInputs());
					}
				}
			}
		});

		// disable done until fetching is done
		mDoneButton.setEnabled(false);

		mActivityManager.setToolbarAsCustom((AppCompatActivity) mContext, customView, false);

		// Clearing the translucent flag and adding the bar-background flag are needed for
		// setStatusBarColor to take effect.
		Window window = mFragment.getActivity().getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(Color.parseColor("#f0f0f0"));
	}
}
