/*
 * Stores one tagged diagnostic event, stamped with the time it was created. The event is
 * serialized to a JSON object that later goes into the crash report's event list.
 */
package br.org.elmetec.butler.util;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashCustomData {

    private long time;
    private String description;
    private String tag;

    protected CrashCustomData(String tag, String description){
        this.tag = tag;
        this.description = description;
        // The time is taken once, at construction, in milliseconds since the epoch.
        this.time = System.currentTimeMillis();
    }

    private long getTime() {
        return time;
    }

    private String  getDescription(){
        return description;
    }

    private String getTag(){
        return tag;
    }

    public JSONObject toJSON(){

        JSONObject reportEvent = new JSONObject();
        // On a JSONException the error is logged and the partly filled object is returned.
        // Android's JSONObject.put also drops a key whose value is null, so a null tag leaves no
        // "tag" entry.
        try {
            reportEvent.put("time", getTime());
            reportEvent.put("tag", getTag());
            reportEvent.put("description",getDescription());
        } catch (JSONException e) {
            LogButler.printError("Error generating crash data JSON", e);
        }

        return reportEvent;
    }
}
