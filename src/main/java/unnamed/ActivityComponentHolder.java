package unnamed;

import javax.inject.Provider;

/** The providers of a generated Hilt activity component that the Hilt_ activities inject from. */
public class ActivityComponentHolder {
    public Provider<Object> badgeListViewModelProvider;
    public Provider<Object> postUploaderProvider;
    public Provider<Object> configRepositoryProvider;
    public Provider<Object> imageLoaderProvider;
    public Provider<Object> postPresenterProvider;
    public Provider<Object> appUpdateCheckerProvider;
    public Provider<Object> homeDependencyProvider;

    /** A new instance of the home screen's dependency each call (unscoped). */
    public Object newHomeDependency() {
        return homeDependencyProvider.get();
    }
}
