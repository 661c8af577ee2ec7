package unnamed;

import androidx.room.RoomDatabase;

/**
 * The auth database's Dao as its generated database class builds it (on the database); none of
 * its callers uses a member of it.
 */
public class AuthDao {
    public AuthDao(RoomDatabase database) {
    }
}
