package unnamed;

import android.app.Activity;

/**
 * The app's generated manager of an activity's component: it holds the activity's view-model
 * holder. The activity component of these screens binds nothing beyond their view models (made by
 * ViewModelFactoryWrapper), so the manager is its own component.
 */
public class ActivityComponentManager {
    private final Activity activity;
    private final ViewModelHolder viewModelHolder = new ViewModelHolder();

    public ActivityComponentManager(Activity activity) {
        this.activity = activity;
    }

    public ViewModelHolder getViewModelHolder() {
        return viewModelHolder;
    }

    public Object generatedComponent() {
        return this;
    }
}
