/*
 * LogAssembler turns each page interaction into a LogSet and passes it to a listener. The
 * constructor sets a default type and event action from the shared string cache and creates the
 * ScreenPageMapper that both addLog and getScreeId rely on. addLog picks the type and action from
 * the sign of the interaction id, stores the call's values on the instance, fills a timestamped
 * LogSet and hands it to the listener if one was given.
 */
package com.samsung.android.voc.usabilitylog.arrangement;

import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.usabilitylog.LogSet;

import java.util.HashMap;

public class LogAssembler {
    // Lazily decoded string constants
    public static final String[] cachedStrings = new String[3];
    private String _TAG = LogAssembler.class.getSimpleName();
    private String _eventAction;
    private HashMap<String, Object> _extraInfo;
    private String _extraInfoString = "";
    private int _interactionObjectId = -1;
    private ILogAssembler _listener = null;
    private ScreenPageMapper _screenPageMapper = null;
    private String _type;
    private String _uniqueTransactionId = "";
    private VocApplication _vocApp = null;

    public interface ILogAssembler {
        void logAssemblingTaskComplete(Object logSet);
    }

    /**
     * Each call overwrites the instance fields, so they keep the last call's values. For example,
     * id -1 takes its type from slot 0 and an empty action, while id 4 reads slots 2 and 1.
     */
    public void addLog(String pageName, int interactionObjectId, String uniqueTransactionId, String extraInfo) {
        this._interactionObjectId = interactionObjectId;
        String str;
        // A negative id means there is no interaction object, so no event action is logged
        if (this._interactionObjectId < 0) {
            str = cachedStrings[0];
            if (str == null) {
                str = new String(xorChars("".toCharArray(), new char[0])).intern();
                cachedStrings[0] = str;
            }
            this._type = str;
            this._eventAction = "";
        } else {
            str = cachedStrings[2];
            if (str == null) {
                str = new String(xorChars("".toCharArray(), new char[0])).intern();
                cachedStrings[2] = str;
            }
            this._type = str;
            str = cachedStrings[1];
            if (str == null) {
                str = new String(xorChars("".toCharArray(), new char[0])).intern();
                cachedStrings[1] = str;
            }
            this._eventAction = str;
        }
        this._uniqueTransactionId = uniqueTransactionId;
        this._extraInfoString = extraInfo;
        LogSet logSet = new LogSet();
        logSet.setType(this._type);
        logSet.setEventTargetId(this._interactionObjectId);
        logSet.setEventAction(this._eventAction);
        logSet.setExtraInfo(this._extraInfoString);
        logSet.setUniqueTransactionId(this._uniqueTransactionId);
        logSet.setTimeStamp(System.currentTimeMillis());
        logSet.setPageId(this._screenPageMapper.getScreenName(pageName), pageName);
        // With no listener the LogSet is built but dropped.
        if (this._listener == null) {
            return;
        }
        this._listener.logAssemblingTaskComplete(logSet);
    }

    /**
     * Changes input in place and returns the same array, cycling through the key: five chars with
     * a two-char key use key indices 0,1,0,1,0. Non-empty input needs a non-empty key.
     */
    static char[] xorChars(char[] input, char[] key) {
        int index = 0;
        for (int i = 0; i < input.length; i++) {
            input[i] = (char) (input[i] ^ key[index]);
            index++;
            if (index >= key.length) {
                index = 0;
            }
        }
        return input;
    }

    public LogAssembler(VocApplication vocApp, ILogAssembler listener) {
        String str = cachedStrings[0];
        if (str == null) {
            str = new String(xorChars("".toCharArray(), new char[0])).intern();
            cachedStrings[0] = str;
        }
        this._type = str;
        str = cachedStrings[1];
        if (str == null) {
            str = new String(xorChars("".toCharArray(), new char[0])).intern();
            cachedStrings[1] = str;
        }
        this._eventAction = str;
        this._vocApp = vocApp;
        this._listener = listener;
        this._screenPageMapper = new ScreenPageMapper(null);
    }

    /**
     * Passes the name straight to the mapper built in the constructor.
     */
    public String getScreeId(String pageName) {
        return this._screenPageMapper.getScreeId(pageName);
    }
}
