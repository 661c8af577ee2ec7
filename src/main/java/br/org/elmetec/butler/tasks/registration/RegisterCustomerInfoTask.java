/*
 * Sends the user's details, stamped with the device serial number, to the server on a background
 * thread, then checks the returned customer info for the local phone number and IMEI. When both
 * match, user details are rebuilt from the response, inserted or updated in the local database,
 * and the device is marked as validated. On the UI thread the listener is sent home after a
 * matched success, to SMS confirmation after an unmatched success, or handed the raw result for
 * any other response code. The two match flags are written in doInBackground and read in
 * onPostExecute, so they carry the outcome from one run to its callbacks.
 */
package br.org.elmetec.butler.tasks.registration;

import android.os.AsyncTask;

import androidx.core.util.Pair;

import br.org.elmetec.butler.communication.model.RequestResultCode;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.request.registration.CustomerInfo;
import br.org.elmetec.butler.communication.model.request.registration.ImeiRegistry;
import br.org.elmetec.butler.controller.CommunicationController;
import br.org.elmetec.butler.controller.DatabaseController;
import br.org.elmetec.butler.model.UserDetails;
import br.org.elmetec.butler.parser.CommunicationParser;
import br.org.elmetec.butler.util.CacheUtil;
import br.org.elmetec.butler.util.DeviceUtil;
import br.org.elmetec.butler.util.SharedPreferenceManager;

/**
 * An asynchronous task that saves or updates the customer info on background
 * and checks whether the phone number and IMEI are already registered.
 *
 */
public class RegisterCustomerInfoTask
	extends AsyncTask<Void, Void, Pair<RequestResultValues, UserDetails>>
{

	/**
	 * Only one of onTaskGoHome, onTaskGoConfirmationSMS or onTaskFinished is called per run;
	 * onTaskFinished is used only when the response code is not SUCCESS.
	 */
	public interface RequestRegisterCustomerInfoTaskListener {
		void onTaskStarted();
		void onTaskFinished(final Pair<RequestResultValues, UserDetails> result);
		void onTaskCancelled();
		void onTaskGoConfirmationSMS(RequestResultValues valuesOk);
		void onTaskGoHome(RequestResultValues valuesOk);
	}

	private RequestRegisterCustomerInfoTaskListener mListener;
	private UserDetails mDetails;
	/**
	 * Set only on the SUCCESS path; on any other response they keep their default false, which
	 * onPostExecute never reads because it routes to onTaskFinished first.
	 */
	private boolean hasPhoneNumberRegistred;
	private boolean hasImeiRegistred;

	public RegisterCustomerInfoTask(final UserDetails details, final
		RequestRegisterCustomerInfoTaskListener listener) {
		mDetails = details;
		mListener = listener;
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		if (mListener != null)
			mListener.onTaskStarted();
	}

	@Override
	protected Pair<RequestResultValues,UserDetails> doInBackground(Void... params) {
		Thread.currentThread().setName("RegisterCustomerInfoTask");

		UserDetails userDetails = null;
		final String serialNumber = DeviceUtil.getSerialNumber();
		// Mutates the caller's UserDetails, so the serial number goes out with the request and
		// into the cache below.
		mDetails.setSerialNumber(serialNumber);
		final RequestResultValues values = CommunicationController.getInstance().
			saveOrUpdateCustomerInfo(mDetails);

		if(values.getHeaderResponseCode() == RequestResultCode.SUCCESS)
		{
			// Cached before matching because the matched branch reads it back as the base for
			// buildUserDetails.
			CacheUtil.getInstance().cacheUserDetails(mDetails);
			final CustomerInfo customerInfo = (CustomerInfo) values.getRequestResult();

			// Reset on every successful run so the routing in onPostExecute reflects only this
			// response.
			hasPhoneNumberRegistred = false;
			hasImeiRegistred = false;
			// Exact String comparison against the local phone; stops at the first match.
			for(String phoneNumber : customerInfo.getPhoneNumbers()) {
				if(phoneNumber.equals(mDetails.getPhone()))
				{
					hasPhoneNumberRegistred = true;
					break;
				}
			}

			//Caso ele possua o telefone então valide o imei
			if(hasPhoneNumberRegistred)
			{
				// The IMEI is only looked at when the phone matched, so an IMEI match alone still
				// leads to SMS confirmation. Any matching entry sets the flag.
				for (ImeiRegistry imeiRegistry: customerInfo.getImeiRegistries()) {
					if(imeiRegistry.getImei().equals(mDetails.getIMEI()))
						hasImeiRegistred = true;
				}
			}

			if(hasImeiRegistred && hasPhoneNumberRegistred)
			{
				UserDetails cached = CacheUtil.getInstance().getCachedUserDetails();
				userDetails = CommunicationParser.getInstance().buildUserDetails(customerInfo, cached);
				DatabaseController databaseController = DatabaseController.getInstance();
				UserDetails oldUser = databaseController.getUserDetails();
				// Reusing the stored row's id makes the update overwrite that row; with no stored
				// user a new row is inserted.
				if(oldUser != null && userDetails != null) {
					userDetails.setId(oldUser.getId());
					databaseController.updateUserDetails(userDetails);
				}
				else {
					databaseController.insertUserDetails(userDetails);
				}
				SharedPreferenceManager.getInstance().setDeviceValidation(true);
			}
		}

		// The second element is always null here; the rebuilt details are only persisted, not
		// returned.
		return new Pair<>(values, null);
	}

	@Override
	protected void onPostExecute(Pair<RequestResultValues, UserDetails> result)
	{
		super.onPostExecute(result);
		if (mListener != null) {
			// Example: SUCCESS with phone matched but IMEI not matched gives
			// onTaskGoConfirmationSMS.
			if(result.first.getHeaderResponseCode() == RequestResultCode.SUCCESS){
				if(hasImeiRegistred && hasPhoneNumberRegistred)
					mListener.onTaskGoHome(result.first);
				else
					mListener.onTaskGoConfirmationSMS(result.first);
			}
			else {
				mListener.onTaskFinished(result);
			}
		}
	}

	@Override
	protected void onCancelled()
	{
		super.onCancelled();
		if (mListener != null)
			mListener.onTaskCancelled();
	}

}
