package unnamed;

/** The app-wide repositories for screens that Hilt does not inject (the older web community screen). */
public class RepositoryFactory {
    public static AccountRepository getAccountRepository() {
        return (AccountRepository) ApplicationComponentImpl.INSTANCE.accountRepositoryProvider.get();
    }
}
