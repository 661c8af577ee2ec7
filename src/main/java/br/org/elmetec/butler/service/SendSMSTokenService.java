package br.org.elmetec.butler.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import br.org.elmetec.butler.communication.model.RequestResultCode;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.enums.BusinessUnitType;
import br.org.elmetec.butler.communication.model.request.registration.ButlerInfoCommunication;
import br.org.elmetec.butler.communication.model.request.registration.CustomerInfo;
import br.org.elmetec.butler.communication.model.request.registration.ImeiRegistry;
import br.org.elmetec.butler.controller.CommunicationController;
import br.org.elmetec.butler.controller.DatabaseController;
import br.org.elmetec.butler.model.UserDetails;
import br.org.elmetec.butler.util.DateUtil;
import br.org.elmetec.butler.util.SharedPreferenceManager;

import java.io.Serializable;
import java.util.List;

/**
 * Sends the user details to the server, stores the result locally and reports through local
 * broadcasts. SERVICE_STATUS is 0 when no details were given, 1 for a validation code and 2 after
 * a request.
 */
public class SendSMSTokenService extends IntentService {

	public SendSMSTokenService() {
		super("sms_token_service");
	}

	private String mValidationToken;
	private boolean mIsWorking = false;

	@Override
	protected void onHandleIntent(Intent intent) {

		// Intents are handled one at a time on a single worker thread. mIsWorking is cleared once
		// the intent is handled, so only null intents rebroadcast mValidationToken.
		if(!mIsWorking && intent != null){

			mIsWorking = true;
			if(intent.hasExtra("br.org.elmetec.butler.USER_DETAILS")){
				Serializable userDetailsExtra = intent.getSerializableExtra("br.org.elmetec.butler.USER_DETAILS");
				// An extra that is present but null sends no broadcast at all.
				if(userDetailsExtra != null) {
					performValidateTokenRequest((UserDetails) userDetailsExtra);
				}
				mIsWorking = false;
			} else {
				sendStatusBroadcast(null, 0, false);
				mIsWorking = false;
			}
		} else{
			sendValidationCodeBroadcast(mValidationToken);
		}	
	}

	/**
	 * @param userDetails correspond to a UserDetails serialized object. If it was sent, after the
	 * sending the result broadcast to the listener.
	 */
	private void performValidateTokenRequest(UserDetails userDetails){

		// This is non-null from the start, so the status broadcast always carries HEADER_CODE,
		// even when userDetails is null.
		RequestResultValues requestResultValue = new RequestResultValues();

		boolean isPhoneVerified = false;

		if(userDetails != null){
			mValidationToken = userDetails.getValidationCode();
			requestResultValue = CommunicationController.getInstance().saveOrUpdateCustomerInfo(userDetails);
			if(requestResultValue.getHeaderResponseCode() == RequestResultCode.SUCCESS){
				CustomerInfo customertInfo = (CustomerInfo)requestResultValue.getRequestResult();

				List<String> phoneNumbers = null;
				List<ImeiRegistry> imeis = null;
				ButlerInfoCommunication defaultButler = null;

				if(customertInfo != null){
					imeis = customertInfo.getImeiRegistries();
					phoneNumbers = customertInfo.getPhoneNumbers();

					List<ButlerInfoCommunication> butlers = customertInfo.getButlers();
					for(ButlerInfoCommunication butler : butlers){
						// If several mobile butlers are returned, the last one is kept.
						if(butler.getBusinessUnit() == BusinessUnitType.mobile){
							defaultButler = butler;
						}
					}
				}

				if(phoneNumbers != null && !phoneNumbers.isEmpty() 
						&& imeis != null && !imeis.isEmpty()){

					String currentPhone = userDetails.getPhone();
					String currentImei = userDetails.getIMEI();

					//find the correspondent imei
					for(ImeiRegistry imeiRegistry : imeis){
						// Only the first matching IMEI is stored. The expiry fields are copied
						// only when the server sends an expiration date.
						if(imeiRegistry.getImei().equals(currentImei)){
							if(imeiRegistry.getExpirationDate() != null){
								userDetails.setDayToExpire(imeiRegistry.getDaysToExpire());
								userDetails.setDaysToWarning(imeiRegistry.getDaysToWarning());
								userDetails.setExpirationDate(DateUtil.parse(imeiRegistry.getExpirationDate(), 
										DateUtil.TypeFormatDate.DATE));
							}							

							//save or update information in user table
							UserDetails details = DatabaseController.getInstance().getUserDetails();

							if(details != null){
								//update
								userDetails.setId(details.getId());
								DatabaseController.getInstance().updateUserDetails(userDetails);
							} else {
								//insert
								DatabaseController.getInstance().insertUserDetails(userDetails);
							}

							break;
						}
					}


					//find the correspondent phone Number
					for(String phone : phoneNumbers){
						if(phone.equals(currentPhone)){
							isPhoneVerified = true;
						}
					}

					if(isPhoneVerified){

						SharedPreferenceManager.getInstance().setDeviceValidation(true);
						SharedPreferenceManager.getInstance().setShownTermsOfUse(false);

						//at this time, we save the default phone number of the butler

						if(defaultButler != null){
							// The butler phone is saved only when the server sends a phone with no
							// name and no working hours.
							if(defaultButler.getName() == null &&
									defaultButler.getWorkingHours() == null &&
									defaultButler.getPhoneNumber() != null	){

								DatabaseController.getInstance().updateDefaultButlerPhoneNumber(defaultButler.getPhoneNumber());
							}
						}
					} 
				}
			}
		}

		// This is written on every path, so a failed request or an unlisted phone leaves device
		// validation false.
		SharedPreferenceManager.getInstance().setDeviceValidation(isPhoneVerified);

		sendStatusBroadcast(requestResultValue, 2, isPhoneVerified);
	}

	/**
	 * Sent the broadcast with the status(SUCCESS or FAIL) after validate the token given by the user
	 */
	private void sendStatusBroadcast(RequestResultValues requestResultValue, int serviceStatus, boolean isPhoneVerified){
		Intent validationCodeIntent = getBaseIntent(requestResultValue, serviceStatus, isPhoneVerified);
		LocalBroadcastManager.getInstance(SendSMSTokenService.this).sendBroadcast(validationCodeIntent);
	}

	/**
	 * Sent the broadcast with the numbers to validate
	 */
	private void sendValidationCodeBroadcast(String validationCode) {
		Intent validationCodeIntent = getBaseIntent(null, 1, false);
		//put the portion of the TOKEN
		validationCodeIntent.putExtra("br.org.elmetec.butler.VALIDATION_NUMBER", validationCode);
		LocalBroadcastManager.getInstance(SendSMSTokenService.this).sendBroadcast(validationCodeIntent);
	}


	/**
	 * @return base intent to be sent back 
	 */
	private Intent getBaseIntent(RequestResultValues requestResultValue, int serviceStatus, boolean isPhoneVerified) {
		Intent resultIntent = new Intent("br.org.elmetec.butler.SMS_TOKEN_STATUS");

		//Is the service busy
		resultIntent.putExtra("br.org.elmetec.butler.SERVICE_STATUS", serviceStatus);

		//Is the phoneVerified
		resultIntent.putExtra("br.org.elmetec.butler.IS_PHONE_VERIFIED", isPhoneVerified);

		if(requestResultValue != null)
			resultIntent.putExtra("br.org.elmetec.butler.HEADER_CODE", requestResultValue);	

		return resultIntent;
	}

}
