package unnamed;

import com.samsung.android.voc.common.image.ImageLoader;

import javax.inject.Provider;

/**
 * The providers of a generated Hilt activity component that the Hilt_ activities inject from. The
 * community screens' four are bound here: a badge list view model and a post uploader for the
 * activity, the app's configuration repository and image loader.
 */
public class ActivityComponentHolder {
    public Provider<Object> badgeListViewModelProvider = BadgeListViewModel::new;
    public Provider<Object> postUploaderProvider = PostUploader::new;
    public Provider<Object> configRepositoryProvider = ApplicationComponentImpl.INSTANCE.configRepositoryProvider;
    public Provider<Object> imageLoaderProvider = ImageLoader::get;
    public Provider<Object> postPresenterProvider;
    public Provider<Object> appUpdateCheckerProvider;
    public Provider<Object> homeDependencyProvider;

    /** A new instance of the home screen's dependency each call (unscoped). */
    public Object newHomeDependency() {
        return homeDependencyProvider.get();
    }

    public SignInUseCase getSignInUseCase() {
        return new SignInUseCase();
    }
}
