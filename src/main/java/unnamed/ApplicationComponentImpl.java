package unnamed;

import javax.inject.Provider;

/** A generated Hilt application component: its providers of the app-wide repositories, one each. */
public class ApplicationComponentImpl {
    static final ApplicationComponentImpl INSTANCE = new ApplicationComponentImpl();

    private final AccountRepository accountRepository = new AccountRepository();
    private final ConfigRepository configRepository = new ConfigRepository();
    private final InboxRepository inboxRepository = new InboxRepository();

    public final Provider<Object> accountRepositoryProvider = () -> accountRepository;
    public final Provider<Object> configRepositoryProvider = () -> configRepository;
    public final Provider<Object> inboxRepositoryProvider = () -> inboxRepository;
}
