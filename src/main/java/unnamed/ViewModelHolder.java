package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * The app's generated holder of an activity's view-model creation extras (Hilt keeps them for the
 * saved state of the activity's view models), set once on the first onCreate and dropped on
 * onDestroy.
 */
public class ViewModelHolder {
    public CreationExtras creationExtras;

    public boolean needsInit() {
        return creationExtras == null;
    }

    public void initialize(CreationExtras extras) {
        creationExtras = extras;
    }
}
