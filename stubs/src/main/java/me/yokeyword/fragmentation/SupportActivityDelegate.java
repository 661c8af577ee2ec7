// Stand-in for me.yokeyword.fragmentation.SupportActivityDelegate (Fragmentation, not served):
// the activity's helper object; post runs an action after the pending transactions.
package me.yokeyword.fragmentation;

import android.os.Handler;
import android.os.Looper;

public class SupportActivityDelegate {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
