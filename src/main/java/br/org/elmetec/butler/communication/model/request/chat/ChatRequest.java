/*
 * Chat-start request data: names plus optional email and user data, with tenant and endpoint fixed
 * when the object is built.
 */
package br.org.elmetec.butler.communication.model.request.chat;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.controller.ContextController;

import java.util.HashMap;

public class ChatRequest {
    private String nickname;
    private String firstName;
    private String lastName;
    private String emailAddress;
    private HashMap<String, Object> userData;
    private String tenantName;
    private String endpoint;

    /**
     * Read once at class initialization from ContextController's context, so that context must
     * exist before first use; all instances share this value.
     */
    private final static String DEFAULT_ENDPOINT = ContextController.getInstance().getContext().getString(R.string.endpoint);

    public ChatRequest(String nickname, String firstName, String lastName) {
        this.nickname = nickname;
        this.firstName = firstName;
        this.lastName = lastName;
        this.tenantName = "Resources";
        this.endpoint = DEFAULT_ENDPOINT;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    /**
     * Keeps the caller's map, not a copy.
     */
    public void setUserData(HashMap<String, Object> userData) {
        this.userData = userData;
    }
}
