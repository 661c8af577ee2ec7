package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * The listener a generated Hilt_ activity registers in its constructor: once the activity's
 * context is available (before onCreate), the activity's members are injected.
 */
public class ContextInjectListener implements OnContextAvailableListener {
    /** What the listener injects: the generated Hilt_ activity. */
    public interface Target {
        void inject();
    }

    private final Target target;
    private final int id;

    public ContextInjectListener(Target target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public void onContextAvailable(Context context) {
        target.inject();
    }
}
