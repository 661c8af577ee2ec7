package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * The app's generated holder of an activity's view-model creation extras (Hilt keeps them for the
 * saved state of the activity's view models), set on the first onCreate and dropped on onDestroy.
 */
public class ExtrasHolder {
    public CreationExtras extras;

    public boolean needsExtras() {
        return extras == null;
    }
}
