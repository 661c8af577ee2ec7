/*
 * Concrete AppDatabase that tells the database runtime which six tables exist, how to open the
 * database, which automatic schema steps apply and which data-access objects serve it. The same
 * six table names are passed both to the clear routine and to the change tracker, so a table added
 * to one list must be added to the other too. Each accessor builds its data-access object on first
 * call, constructed with this database, and returns that same instance on every later call. The
 * cached DAO fields are the only mutable state and may be read by many threads.
 */
package com.samsung.android.voc.common.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.CommunityComposerCategoryHistoryDao;
import unnamed.CommunityDraftDao;
import unnamed.PostDao;
import unnamed.PrivateMessageUserHistoryDao;
import unnamed.RoomAutoMigration;
import unnamed.RoomOpenHelperDelegate;
import unnamed.SearchHistoryDao;
import unnamed.ThreadReadStateDao;

public final class AppDatabase_Impl extends AppDatabase {
   public static final int CLASS_ID;
   /**
    * Each cached DAO stays null until its accessor first runs; volatile lets a thread reading it
    * outside the lock see a fully built object.
    */
   public volatile PostDao _postDao;
   public volatile CommunityDraftDao _communityDraftDao;
   public volatile CommunityComposerCategoryHistoryDao _communityComposerCategoryHistoryDao;
   public volatile PrivateMessageUserHistoryDao _privateMessageUserHistoryDao;
   public volatile ThreadReadStateDao _threadReadStateDao;
   public volatile SearchHistoryDao _searchHistoryDao;

   static {
      CLASS_ID = 0;
   }

   public AppDatabase_Impl() {
   }

   @Override
   public final void clearAllTables() {
      // Empties all six tables; these names must match the list given to the tracker below.
      performClear(false, "Post", "CommunityDraft", "CommunityComposerCategoryHistory", "PrivateMessageUserHistory", "thread_read_state", "SearchHistory");
   }

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      Map<String, String> shadowTablesMap = new HashMap<>(0);
      Map<String, Set<String>> viewTables = new HashMap<>(0);
      // The two empty maps mean no shadow tables and no views are tracked, only the six named
      // tables.
      return new InvalidationTracker(this, shadowTablesMap, viewTables, "Post", "CommunityDraft", "CommunityComposerCategoryHistory", "PrivateMessageUserHistory", "thread_read_state", "SearchHistory");
   }

   @Override
   public final RoomOpenDelegateMarker createOpenDelegate() {
      // Opening the database is handed to a delegate object constructed with this instance.
      return new RoomOpenHelperDelegate(this);
   }

   @Override
   public final List getAutoMigrations(Map autoMigrationSpecs) {
      // Five entries chained end to end: each first argument equals the previous entry's second,
      // covering 2 through 7, while the third argument counts 0 to 4 in order.
      List<RoomAutoMigration> migrations = new ArrayList<>();
      migrations.add(new RoomAutoMigration(2, 3, 0));
      migrations.add(new RoomAutoMigration(3, 4, 1));
      migrations.add(new RoomAutoMigration(4, 5, 2));
      migrations.add(new RoomAutoMigration(5, 6, 3));
      migrations.add(new RoomAutoMigration(6, 7, 4));
      return migrations;
   }

   @Override
   public final Set getRequiredAutoMigrationSpecs() {
      // Empty, so no specification objects have to be supplied for the steps listed above.
      return new HashSet<>();
   }

   @Override
   public final Map getRequiredTypeConverters() {
      // Every DAO maps to an empty list, so none of the six declares a required type converter.
      Map converters = new HashMap<>();
      converters.put(PostDao.class, Collections.emptyList());
      converters.put(CommunityDraftDao.class, Collections.emptyList());
      converters.put(CommunityComposerCategoryHistoryDao.class, Collections.emptyList());
      converters.put(PrivateMessageUserHistoryDao.class, Collections.emptyList());
      converters.put(ThreadReadStateDao.class, Collections.emptyList());
      converters.put(SearchHistoryDao.class, Collections.emptyList());
      return converters;
   }

   @Override
   public final CommunityComposerCategoryHistoryDao communityComposerCategoryHistoryDao() {
      CommunityComposerCategoryHistoryDao dao;
      // Fast path reads the volatile field without locking; once set it is never reset to null, so
      // later calls skip the lock.
      if (this._communityComposerCategoryHistoryDao != null) {
         dao = this._communityComposerCategoryHistoryDao;
      } else {
         synchronized (this) {
            // Checked again inside the lock because another thread may have built the DAO between
            // the first check and acquiring the monitor; without it two instances could exist.
            if (this._communityComposerCategoryHistoryDao == null) {
               this._communityComposerCategoryHistoryDao = new CommunityComposerCategoryHistoryDao(this);
            }

            // Read while still holding the lock, so the value returned is the one just stored or
            // found.
            dao = this._communityComposerCategoryHistoryDao;
         }
      }

      return dao;
   }

   @Override
   public final CommunityDraftDao communityDraftDao() {
      CommunityDraftDao dao;
      if (this._communityDraftDao != null) {
         dao = this._communityDraftDao;
      } else {
         synchronized (this) {
            if (this._communityDraftDao == null) {
               this._communityDraftDao = new CommunityDraftDao(this);
            }

            dao = this._communityDraftDao;
         }
      }

      return dao;
   }

   @Override
   public final PostDao postDao() {
      PostDao dao;
      if (this._postDao != null) {
         dao = this._postDao;
      } else {
         synchronized (this) {
            if (this._postDao == null) {
               // Like every DAO here, it is constructed with this database instance.
               this._postDao = new PostDao(this);
            }

            dao = this._postDao;
         }
      }

      return dao;
   }

   @Override
   public final ThreadReadStateDao threadReadStateDao() {
      ThreadReadStateDao dao;
      if (this._threadReadStateDao != null) {
         dao = this._threadReadStateDao;
      } else {
         synchronized (this) {
            if (this._threadReadStateDao == null) {
               this._threadReadStateDao = new ThreadReadStateDao(this);
            }

            dao = this._threadReadStateDao;
         }
      }

      return dao;
   }

   @Override
   public final PrivateMessageUserHistoryDao privateMessageUserHistoryDao() {
      PrivateMessageUserHistoryDao dao;
      if (this._privateMessageUserHistoryDao != null) {
         dao = this._privateMessageUserHistoryDao;
      } else {
         synchronized (this) {
            if (this._privateMessageUserHistoryDao == null) {
               this._privateMessageUserHistoryDao = new PrivateMessageUserHistoryDao(this);
            }

            dao = this._privateMessageUserHistoryDao;
         }
      }

      return dao;
   }

   @Override
   public final SearchHistoryDao searchHistoryDao() {
      // Last of the six accessors, built the same way; all of them lock on this database object,
      // so one thread building a DAO briefly blocks first calls to the others.
      SearchHistoryDao dao;
      if (this._searchHistoryDao != null) {
         dao = this._searchHistoryDao;
      } else {
         synchronized (this) {
            if (this._searchHistoryDao == null) {
               this._searchHistoryDao = new SearchHistoryDao(this);
            }

            dao = this._searchHistoryDao;
         }
      }

      return dao;
   }
}
