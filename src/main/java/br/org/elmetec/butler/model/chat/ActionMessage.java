package br.org.elmetec.butler.model.chat;

import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.SharedPreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contains the necessary data for a message of type Action
 */
public class ActionMessage extends WrittenMessage {

    /**
     * Defines the available types for the action
     */
    public enum TypeAction {
        ACTION_OPEN_APP("OpenApp"),
        ACTION_OPEN_SETTINGS("OpenSettings"),
        ACTION_OPEN_CAMERA("OpenCamera"),
        ACTION_UNKNOWN("");

        private String mTypeAction;

        TypeAction(String typeAction) {
            mTypeAction = typeAction;
        }

        public String getValue() {
            return mTypeAction;
        }


        /**
         * Matching is exact and case-sensitive. Any unmatched string, "" included, gives
         * ACTION_UNKNOWN. function must not be null, or the equals call throws.
         */
        public static TypeAction getTypeActionByString(String function){
            for (TypeAction e : values()) {
                if(function.equals(e.getValue())) return e;
            }
            return ACTION_UNKNOWN;
        }
    }

    private boolean canOpenStore;
    private TypeAction typeAction;
    private String action;
    private String label;

    /**
     * Informs if the action is allowed to open the store
     * @return True indicates that the action can open the store
     */
    public boolean canOpenStore() {
        return canOpenStore;
    }

    private void setCanOpenStore(boolean canOpenStore) {
        this.canOpenStore = canOpenStore;
    }

    /**
     * Returns the available type for the action
     * @return A TypeAction with the defined type
     */
    public TypeAction getTypeAction() {
        return typeAction;
    }

    private void setTypeAction(TypeAction typeAction) {
        this.typeAction = typeAction;
    }

    /**
     * Returns the action defined in the remote configuration
     * @return The action data in string
     */
    public String getAction() {
        return action;
    }

    private void setAction(String defaultAction) {
        this.action = defaultAction;
    }

    /**
     * Returns the action label defined in the remote configuration
     * @return The action label in string
     */
    public String getLabel() {
        return label;
    }

    private void setLabel(String label) {
        this.label = label;
    }

    /**
     * Load the action configuration from remote configuration
     */
    public void loadRemoteConfig() {
        // The fields are reset first, so no matching entry, or a parse error before a match,
        // leaves UNKNOWN, "", "" and false. Values from an earlier load are not kept.
        String remoteAction = SharedPreferenceManager.getInstance().getRemoteActions();

        setTypeAction(TypeAction.ACTION_UNKNOWN);
        setAction("");
        setLabel("");
        setCanOpenStore(false);

        try {
            JSONArray jsonArray = new JSONArray(remoteAction);

            // Entries that fail assertJson are skipped. The first entry whose "key" equals
            // getText() wins and ends the scan.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                if (!assertJson(jsonObject)){
                    continue;
                }

                // assertJson does not check "key", so an entry without it throws here. That ends
                // the whole scan and keeps the defaults.
                if (jsonObject.getString("key").equals(getText())) {
                    setTypeAction(TypeAction.getTypeActionByString(jsonObject.getString("type")));
                    setAction(jsonObject.getString("action"));
                    setLabel(jsonObject.getString("label"));
                    // The JSON field is "canOpenShop", although the property is canOpenStore.
                    setCanOpenStore(jsonObject.getBoolean("canOpenShop"));
                    break;
                }
            }
        } catch (JSONException e) {
            LogButler.printError("Error generating crash data JSON", e);
        }
    }

    /**
     * False for a null entry, or when type, action, label or canOpenShop is missing or JSON null.
     */
    private boolean assertJson(JSONObject jsonObject) {
        if (jsonObject == null
                || jsonObject.isNull("type")
                || jsonObject.isNull("action")
                || jsonObject.isNull("label")
                || jsonObject.isNull("canOpenShop")) {

            return false;
        }
        return true;
    }

    /**
     * Informs if the action is valid to execute in the object
     * @return True indicates that the action is executable
     */
    public boolean isActionAllowed() {
        // loadRemoteConfig must run first. Until then getAction() is null and this call throws.
        return !getAction().equals("");
    }
}
