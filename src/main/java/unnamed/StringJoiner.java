package unnamed;

import com.samsung.android.account.exception.ConsentException;

import io.reactivex.Completable;

/** The account SDK's string joins, and its refusal of a request whose argument is missing. */
public final class StringJoiner {
    private StringJoiner() {
    }

    public static Completable consentError(String message) {
        return Completable.error(new ConsentException(message));
    }

    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }
}
