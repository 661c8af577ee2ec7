/*
 * Turns a JSON error body into its numeric resultCode and an Android string resource id for the
 * message to show. The static table maps known codes to resource ids, and any code not in the
 * table falls back to the entry for code 0. Gson fills a temporary instance from the JSON, and the
 * constructor copies its resultCode out. The message id is always looked up locally and never
 * taken from the JSON.
 */
package br.org.elmetec.butler.communication.model;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.util.LogButler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;
import java.util.HashMap;

public class ErrorCodeParser implements Serializable {

    /**
     * Public and mutable, so an entry added anywhere changes the message for every later parse.
     * Gson skips this field during parsing because it is static.
     */
    public static final HashMap<Integer, Integer> container = new HashMap<Integer, Integer>();

    static {
        // Entry 0 is the fallback for unknown codes. Without it the lookup returns null, and
        // unboxing that into an int throws.
        container.put(0, R.string.butler_error_code_0);
        container.put(2008, R.string.butler_error_code_2008);
        container.put(1000, R.string.butler_error_code_0);
        container.put(1052, R.string.butler_error_no_consultant_available_for_this_brandshop);
        container.put(1026, R.string.butler_error_customer_not_found);
        container.put(2011, R.string.butler_error_authenticate);
        container.put(2019, R.string.butler_error_authenticate);
        container.put(2009, R.string.butler_error_authenticate);
        container.put(2001, R.string.butler_error_authenticate);
        container.put(2000, R.string.butler_error_authenticate);
        container.put(1014, R.string.butler_error_invalid_parameter);
        container.put(1029, R.string.butler_error_cant_book_consulting);
        container.put(1028, R.string.butler_error_appointment_datetime);
        container.put(1051, R.string.butler_error_appointment_datetime);
        container.put(2010, R.string.butler_error_authenticate);
        container.put(1025, R.string.butler_error_no_consultant_available_for_this_brandshop);
        container.put(1004, R.string.butler_error_no_consultant_available_for_this_brandshop);

        //Workshop
        container.put(3004, R.string.butler_dialog_workshop_session_canceled);
        container.put(3002, R.string.butler_error_generic);
        container.put(3003, R.string.butler_error_generic);
        container.put(3005, R.string.butler_error_generic);
        container.put(3007, R.string.butler_error_generic);
        container.put(3014, R.string.butler_dialog_workshop_past_session);
    }

    private int errorMessageResource;
    private int resultCode;

    /**
     * Gson builds the temporary instance without calling this constructor, since the class has no
     * no-argument one, so the parse does not recurse. A null, empty or malformed input leaves
     * resultCode and errorMessageResource at 0. For example, {"resultCode":1026} gives 1026 and
     * the customer-not-found resource, while {"resultCode":4242} gives 4242 and the code 0
     * message.
     */
    public ErrorCodeParser(String jsonString) {
        Gson gson = new Gson();

        if (jsonString != null) {
            try {
                ErrorCodeParser response = gson.fromJson(jsonString, ErrorCodeParser.class);

                if (response != null) {
                    this.resultCode = response.getResultCode();
                    if (container.containsKey(response.resultCode)) {
                        errorMessageResource = container.get(response.resultCode);
                    } else {
                        errorMessageResource = container.get(0);
                    }
                }
            } catch (JsonSyntaxException e) {
                // Malformed JSON is only logged, and the object stays usable with both values at
                // 0.
                LogButler.printError(e.getMessage(), e);
            }
        }
    }

    public int getErrorMessageResource() {
        return this.errorMessageResource;
    }

    public int getResultCode() {
        return this.resultCode;
    }
}
