package br.org.elmetec.butler.tasks.registration;

import android.os.AsyncTask;

import br.org.elmetec.butler.communication.model.RequestResultCode;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.enums.BusinessUnitType;
import br.org.elmetec.butler.communication.model.request.registration.ButlerInfoCommunication;
import br.org.elmetec.butler.communication.model.request.registration.CustomerInfo;
import br.org.elmetec.butler.communication.model.request.registration.ImeiRegistry;
import br.org.elmetec.butler.controller.CommunicationController;
import br.org.elmetec.butler.controller.DatabaseController;
import br.org.elmetec.butler.model.ButlerInfo;
import br.org.elmetec.butler.model.UserDetails;
import br.org.elmetec.butler.parser.CommunicationParser;

import java.util.ArrayList;
import java.util.List;

/**
 * This task requests the customer info in background and checks that the phone number and IMEI
 * of this device are registered for the customer.
 */
public class GetCustomerInfoHomeTask extends AsyncTask<Void, Void, RequestResultValues> {
    /**
     * This variable observes the task threads from others interaction.
     */
    private RequestGetCustomerInfoTaskListener mListener;

    /**
     * This variable holds the details of the user data.
     */
    private UserDetails mDetails;

    /**
     * This variable holds the business unit type of the application.
     */
    private BusinessUnitType mBusinessUnitType;

    /**
     * Flag used to indicate if the customer has the phone number of this device registered.
     */
    private boolean hasPhoneNumberRegistred = true;


    /**
     * Flag used to indicate if the customer has the IMEI of this device registered.
     */
    private boolean hasImeiRegistred = true;


    /**
     * Details are read from the database when the task is constructed, not when it executes. Later
     * database changes are not sent.
     */
    public GetCustomerInfoHomeTask(RequestGetCustomerInfoTaskListener listener) {
        this.mDetails = DatabaseController.getInstance().getUserDetails();

        this.mBusinessUnitType = BusinessUnitType.mobile;

        this.mListener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (null != mListener) {
            mListener.onTaskStarted();
        }
    }

    @Override
    protected RequestResultValues doInBackground(Void... voids) {
        Thread.currentThread().setName("GetCustomerInfoTask");
        RequestResultValues result = CommunicationController.getInstance()
                .requestCustomerInfo(mDetails, this.mBusinessUnitType);


        if (result != null) {
            RequestResultCode code = result.getHeaderResponseCode();
            if (code == RequestResultCode.SUCCESS) {
                CustomerInfo info = (CustomerInfo) result.getRequestResult();
                // Stored butler info is removed on every successful response, before the info null
                // check. A success without info therefore leaves no butler stored.
                DatabaseController.getInstance().removeButlerInfo();

                if (info != null) {

                    // Both flags default to true. A null result, a success without info, or an
                    // error other than UNAUTHORIZED therefore reaches onTaskFinished. Only when
                    // info exists must each match be proven.
                    hasPhoneNumberRegistred = false;
                    hasImeiRegistred = false;

                    //Verify if the phone number is the same as the one used in the application
                    for (String phone : info.getPhoneNumbers())
                        if (phone.equals(mDetails.getPhone())) {
                            hasPhoneNumberRegistred = true;
                            break;
                        }


                    // The IMEI is only checked once the phone matched. An unmatched phone leaves
                    // both flags false, and either false flag leads to onUnauthorized.
                    if (hasPhoneNumberRegistred) {
                        //Verify if the IMEI is the same as the one used in the application
                        for (ImeiRegistry imeisRegistry : info.getImeiRegistries()) {
                            if (imeisRegistry.getImei().equals(mDetails.getIMEI())) {
                                hasImeiRegistred = true;
                            }
                        }
                    }


                    List<ButlerInfoCommunication> clients = info.getButlers();

                    // A null or empty butler list leaves no butler stored, because the previous
                    // entry was already removed above.
                    if (clients != null && !clients.isEmpty()) {
                        for (ButlerInfoCommunication communication : clients) {
                            //Add only the first mobile butler that has working hours and a name
                            if (communication.getBusinessUnit() == BusinessUnitType.mobile &&
                                    communication.getWorkingHours() != null &&
                                    communication.getName() != null) {
                                // One communication entry is parsed into a list of ButlerInfo, and
                                // the whole list is inserted at once.
                                ArrayList<ButlerInfo> butlerInfo = CommunicationParser.parseToButlerInfo(communication);
                                DatabaseController.getInstance().insertButler(butlerInfo);
                                break;
                            }
                        }
                    }


                    // Stored details are updated from the response even when the phone or IMEI did
                    // not match. The database follows the server regardless of the authorization
                    // outcome.
                    UserDetails cachedDetails = CommunicationParser.getInstance().buildUserDetails(info, mDetails);

                    DatabaseController.getInstance().updateUserDetails(cachedDetails);
                }

            } else if (code == RequestResultCode.UNAUTHORIZED) {
                // Treat both the phone number and the IMEI as not registered
                hasImeiRegistred = false;
                hasPhoneNumberRegistred = false;
            }
        }

        return result;
    }

    @Override
    protected void onPostExecute(RequestResultValues result) {
        super.onPostExecute(result);
        if (null != mListener) {
            // This runs on the main thread. AsyncTask makes the flag writes done in doInBackground
            // visible here.
            if (
                    hasImeiRegistred && hasPhoneNumberRegistred
            ) {
                mListener.onTaskFinished(result);

            } else {
                // No result is passed in this case, so callers cannot inspect the response code.
                mListener.onUnauthorized(
                );
            }
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (null != mListener) {
            mListener.onTaskCancelled();
        }
    }

    /**
     * Per run, exactly one of onTaskFinished or onUnauthorized is called after completion, or
     * onTaskCancelled on cancellation. All of them are called on the main thread.
     */
    public interface RequestGetCustomerInfoTaskListener {

        void onTaskStarted();

        void onTaskCancelled();

        void onUnauthorized();

        void onTaskFinished(RequestResultValues result);
    }
}
