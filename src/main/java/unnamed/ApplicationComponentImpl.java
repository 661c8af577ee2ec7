/*
 * Builds one instance of each app-wide repository, manager and logger together with INSTANCE. Its
 * providers hand back that same object on every get(). The image loader, analytics logger and auth
 * data manager providers instead look their object up each time they are called.
 */
package unnamed;

import com.samsung.android.voc.common.image.ImageLoader;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;

import javax.inject.Provider;

/** A generated Hilt application component: its providers of the app-wide repositories, one each. */
public class ApplicationComponentImpl {
    /**
     * Created once, when the class is first used; activity components read its providers directly
     * through this field.
     */
    static final ApplicationComponentImpl INSTANCE = new ApplicationComponentImpl();

    /**
     * The lambdas below capture these fields, so repeated get() calls return this same object.
     */
    private final AccountRepository accountRepository = new AccountRepository();
    private final ConfigRepository configRepository = new ConfigRepository();
    private final InboxRepository inboxRepository = new InboxRepository();
    private final ConfigDataManager configDataManager = new ConfigDataManager();
    private final UsabilityLogger usabilityLogger = new UsabilityLogger();

    public final Provider<Object> accountRepositoryProvider = () -> accountRepository;
    public final Provider<Object> configRepositoryProvider = () -> configRepository;
    public final Provider<Object> inboxRepositoryProvider = () -> inboxRepository;
    public final Provider<Object> configDataManagerProvider = () -> configDataManager;
    public final Provider<Object> usabilityLoggerProvider = () -> usabilityLogger;
    public final Provider<Object> imageLoaderProvider = ImageLoader::get;
    /**
     * AnalyticsLogger is a Kotlin object; INSTANCE is how Java reaches its one instance.
     */
    public final Provider<Object> analyticsLoggerProvider = () -> AnalyticsLogger.INSTANCE;
    /** The app's Samsung account auth data manager (the one the data manager chain holds). */
    public final Provider<Object> samsungAuthDataManagerProvider =
            () -> GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA);
}
