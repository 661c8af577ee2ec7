/*
 * Re-sends customer info on a background thread using only the IMEI, account ID and serial number
 * copied from the stored user; when nothing is stored, an empty UserDetails is sent. On success
 * the response is parsed into user details on top of that object and the FCM-to-SPP update flag is
 * cleared. The returned pair carries the request result and those details. The UI-thread callbacks
 * only call super, so nothing outside learns of the outcome through this class.
 */
package br.org.elmetec.butler.tasks.registration;

import android.os.AsyncTask;

import androidx.core.util.Pair;

import br.org.elmetec.butler.communication.model.RequestResultCode;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.request.registration.CustomerInfo;
import br.org.elmetec.butler.controller.CommunicationController;
import br.org.elmetec.butler.controller.DatabaseController;
import br.org.elmetec.butler.model.UserDetails;
import br.org.elmetec.butler.parser.CommunicationParser;
import br.org.elmetec.butler.util.SharedPreferenceManager;

/**
 * An asynchronous task that sends the stored customer info again on
 * background and rebuilds the user details from the response.
 *
 */
public class UpdateToSppCustomerInfoTask
        extends AsyncTask<Void, Void, Pair<RequestResultValues, UserDetails>>
{
    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    @Override
    protected Pair<RequestResultValues,UserDetails> doInBackground(Void... params) {
        Thread.currentThread().setName("UpdateToSppCustomerInfoTask");

        DatabaseController databaseController = DatabaseController.getInstance();
        UserDetails userDetailsToUpdate = databaseController.getUserDetails();
        // A fresh object, so any other stored fields are left out of the request.
        UserDetails userDetails = new UserDetails();
        if(userDetailsToUpdate != null){
            //Copy IMEI, SAMSUNG_ACCOUNT_ID, SERIAL-NUMBER
            userDetails.setIMEI(userDetailsToUpdate.getIMEI());
            userDetails.setSamsungAccountID(userDetailsToUpdate.getSamsungAccountID());
            userDetails.setSerialNumber(userDetailsToUpdate.getSerialNumber());
        }

        final RequestResultValues values = CommunicationController.getInstance().
                saveOrUpdateCustomerInfo(userDetails);

        if(values.getHeaderResponseCode() == RequestResultCode.SUCCESS)
        {
            final CustomerInfo customerInfo = (CustomerInfo) values.getRequestResult();
            // The sent object is passed as the base, so the three copied fields are available to
            // the parser.
            userDetails = CommunicationParser.getInstance().buildUserDetails(customerInfo, userDetails);
            // Cleared only on SUCCESS; a failed request leaves the flag as it was.
            SharedPreferenceManager.getInstance().setUpdateFcmToSpp(false);
        }

        // On failure the details hold just the copied fields, or nothing when no user was stored.
        return new Pair<>(values, userDetails);
    }

    @Override
    protected void onPostExecute(Pair<RequestResultValues, UserDetails> result)
    {
        super.onPostExecute(result);
    }

    @Override
    protected void onCancelled()
    {
        super.onCancelled();
    }

}
