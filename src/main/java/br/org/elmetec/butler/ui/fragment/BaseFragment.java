package br.org.elmetec.butler.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.ErrorCodeParser;
import br.org.elmetec.butler.communication.model.RequestResultCode;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.ui.BaseActivity;
import br.org.elmetec.butler.ui.dialog.DialogManager;
import br.org.elmetec.butler.ui.dialog.listeners.SimpleDialogListener;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.MessageErrorUtil;

/**
 * A {@link Fragment} with common operations.
 */
public class BaseFragment extends Fragment implements SimpleDialogListener {

	private TryAgainListener mTryAgainListener;
	protected ConstraintLayout mTryAgainContainer;

	protected DialogManager mDialogManager;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		FragmentActivity activity = getActivity();
		// The host activity's DialogManager is reused, so this fragment shares its dialogs. Any
		// other host, or no activity at all (instanceof is false for null), gets a private
		// DialogManager.
		if (activity != null && activity instanceof BaseActivity){
			mDialogManager = ((BaseActivity) activity).getDialogManager();
		} else {
			mDialogManager = new DialogManager();
		}
	}

	/**
	 * Handle the binding of text and behavior of components.
	 * 
	 * @param pView
	 *            The view used display the content.
	 * @param pMsgError
	 *            The message error.
	 * @param pImage
	 *            The image error.
	 * @param pListener
	 *            The try again listener.
	 * @param pVisibleButton
	 *            The visibility flag of the button.
	 */
	public void buildCantLoadContainer(View pView, int pMsgError, int pImage,
			TryAgainListener pListener, boolean pVisibleButton) {
		// -1 tells the full overload to keep the button text from the layout.
		buildCantLoadContainer(pView, pMsgError, -1, pImage, pListener, pVisibleButton);
	}

	/**
	 * Handle the binding of text and behavior of components.
	 * 
	 * @param pView
	 *            The view used display the content.
	 * @param pMsgError
	 *            The message error.
	 * @param pMsgBtn
	 *            The button text, or -1 to keep the default one.
	 * @param pImage
	 *            The image error.
	 * @param pListener
	 *            The try again listener.
	 * @param pVisibleButton
	 *            The visibility flag of the button.
	 */
	public void buildCantLoadContainer(View pView, int pMsgError, int pMsgBtn, int pImage,
			TryAgainListener pListener, boolean pVisibleButton) {
		// The container is looked up inside pView, so the layout passed in must include
		// butler_try_again_container.
		mTryAgainContainer = (ConstraintLayout) pView
				.findViewById(R.id.butler_try_again_container);
		mTryAgainListener = pListener;

		// If the container is missing, it stays null and show/hideCantLoadContent do nothing. If
		// only the listener is null, the container is still kept but nothing is bound.
		if (mTryAgainContainer == null || mTryAgainListener == null)
			return;

		TextView vTxtMsgError = (TextView) mTryAgainContainer
				.findViewById(R.id.butler_txtMsgError);
		vTxtMsgError.setText(pMsgError);

		ImageView vImage = (ImageView) mTryAgainContainer.findViewById(R.id.butler_img);
		vImage.setImageResource(pImage);

		TextView vBtnTryAgain = (TextView) mTryAgainContainer
				.findViewById(R.id.butler_btn_try_again);
		// -1 is the only value that keeps the default text. Any other value is used as a string
		// resource id.
		if (pMsgBtn != -1){
			vBtnTryAgain.setText(pMsgBtn);
		}

		if (pVisibleButton) {
			vBtnTryAgain.setVisibility(View.VISIBLE);
		} else {
			// GONE rather than INVISIBLE, so the hidden button frees its layout space.
			vBtnTryAgain.setVisibility(View.GONE);
		}
	}

	/**
	 * Hide content and show the containers to try again.
	 * 
	 * @param pView
	 *            The view containing the content and container.
	 */
	public void showCantLoadContent(View pView) {
		// This is ignored until buildCantLoadContainer has found a container.
		if (pView == null || mTryAgainContainer == null)
			return;

		pView.setVisibility(View.GONE);
		mTryAgainContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * Show content and hide container to try again.
	 * 
	 * @param pView
	 *            The view containing the content and container.
	 */
	public void hideCantLoadContent(View pView) {
		if (pView == null || mTryAgainContainer == null)
			return;

		pView.setVisibility(View.VISIBLE);
		mTryAgainContainer.setVisibility(View.GONE);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Show the error dialog for a failed request.
     * @param requestResultValues the result of the request
	 */
	protected void handleGalaxyLabGenericError(RequestResultValues requestResultValues) {

		RequestResultCode errorCodeServer = requestResultValues.getHeaderResponseCode();

		// A switch on a null enum throws, so the header response code must be set.
		switch (errorCodeServer) {
			case UNAUTHORIZED:
				handlerUnauthorizedError(requestResultValues);
				break;
			case NO_CONNECTION_AVAILABLE:
				// A missing connection shows no dialog here; it is only logged.
				LogButler.print("Consulting calendar Fragment :: NO_CONNECTION_AVAILABLE.");
				break;
			case TIMEOUT:
				mDialogManager.showNoConnectionFragment(getFragmentManager(), MessageErrorUtil.MY_GALAXY(errorCodeServer.getCode()));
				break;
			case SSL_FAIL:
				mDialogManager.showWrongDateFragment(getFragmentManager());
				LogButler.print("SSL FAIL:" + errorCodeServer.getCode());
				break;
			default:
				ErrorCodeParser errorCodeParser = requestResultValues.getErrorCodeParser();
				// A parsed result code of 0 counts as no specific error. The generic dialog with
				// the header code is shown instead.
				if (errorCodeParser != null && errorCodeParser.getResultCode() != 0) {
					mDialogManager.showMyGalaxyServerErrorDialog(getFragmentManager(), errorCodeParser);
				} else {
					mDialogManager.showServerErrorFragment(getFragmentManager(), MessageErrorUtil.MY_GALAXY(errorCodeServer.getCode()));
				}

		}
	}

	private void handlerUnauthorizedError(RequestResultValues requestResultValues){
		ErrorCodeParser errorCodeParser = requestResultValues.getErrorCodeParser();
		if (errorCodeParser != null) {
			// Only the listed result codes get the dedicated dialog. Any other code is shown in
			// the generic message. Without a parser, the header code is used.
			switch (errorCodeParser.getResultCode()) {
				// Result codes that have their own server error dialog
				case 2000:
				case 2001:
				case 2019:

				case 2009:
				case 2010:
				case 2011:
					mDialogManager.showMyGalaxyServerErrorDialog(getFragmentManager(), errorCodeParser);
					break;
				default:
					mDialogManager.showServerErrorFragment(getFragmentManager(), MessageErrorUtil.MY_GALAXY(errorCodeParser.getResultCode()));
			}
		} else {
			mDialogManager.showServerErrorFragment(getFragmentManager(), MessageErrorUtil.MY_GALAXY(requestResultValues.getHeaderResponseCode().getCode()));
		}
	}

	/**
	 * Empty defaults; subclasses override these to react to simple dialogs.
	 */
	@Override
	public void onNeutralButtonClick(int requestCode) {

	}

	@Override
	public void onSimpleDialogDismiss() {
	}

	/**
	 * This interface has no methods. Only whether a listener is non-null affects
	 * buildCantLoadContainer.
	 */
	public interface TryAgainListener {
	}
}//end BaseFragment
