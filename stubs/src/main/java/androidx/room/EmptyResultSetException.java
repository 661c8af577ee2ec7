// Stand-in for room-rxjava2's EmptyResultSetException (androidx.room:room-rxjava2 is not served):
// what a generated DAO's Single of a one-row query fails with when no row matches.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
