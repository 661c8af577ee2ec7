package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * The listener a generated Hilt_ activity registers in its constructor: once the activity's
 * context is available (before onCreate), its members are injected, where it has any.
 */
public class ContextAvailableListener implements OnContextAvailableListener {
    private final Object owner;
    private final int id;

    public ContextAvailableListener(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (owner instanceof ContextInjectListener.Target) {
            ((ContextInjectListener.Target) owner).inject();
        }
    }
}
