/*
 * Implements AppDatabase for Room. It supplies the open delegate, the tables the invalidation
 * tracker watches, the chain of auto migrations and the DAO instances. Each DAO is built lazily on
 * first access, then reused, and is given this database as its owner. Room calls the create
 * methods while it sets up the database, before any DAO is used.
 */
package com.samsung.android.voc.common.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass
import unnamed.AppAutoMigration
import unnamed.AppDatabaseCallback
import unnamed.CategoryHistoryDao
import unnamed.CategoryHistoryDao_Impl
import unnamed.CommunityDraftDao
import unnamed.CommunityDraftDao_Impl
import unnamed.PrivateMessageDao
import unnamed.PrivateMessageDao_Impl
import unnamed.SearchHistoryDao
import unnamed.SearchHistoryDao_Impl
import unnamed.ThreadReadStateDao
import unnamed.ThreadReadStateDao_Impl
import unnamed.UserHistoryDao
import unnamed.UserHistoryDao_Impl

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's lazy initializes under synchronization by default, so concurrent first calls still
   * get a single DAO instance.
   */
  private val _privateMessageDao: Lazy<PrivateMessageDao> = lazy {
    PrivateMessageDao_Impl(this)
  }

  private val _threadReadStateDao: Lazy<ThreadReadStateDao> = lazy {
    ThreadReadStateDao_Impl(this)
  }

  private val _categoryHistoryDao: Lazy<CategoryHistoryDao> = lazy {
    CategoryHistoryDao_Impl(this)
  }

  private val _communityDraftDao: Lazy<CommunityDraftDao> = lazy {
    CommunityDraftDao_Impl(this)
  }

  private val _searchHistoryDao: Lazy<SearchHistoryDao> = lazy {
    SearchHistoryDao_Impl(this)
  }

  private val _userHistoryDao: Lazy<UserHistoryDao> = lazy {
    UserHistoryDao_Impl(this)
  }

  /**
   * Schema handling on open is delegated to AppDatabaseCallback.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = AppDatabaseCallback(this)
    return _openDelegate
  }

  /**
   * Both maps are empty, so no shadow tables or views are tracked, and only writes to the six
   * listed tables invalidate observers.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: LinkedHashMap<String, String> = LinkedHashMap()
    val _viewTables: LinkedHashMap<String, Set<String>> = LinkedHashMap()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Post", "CommunityDraft",
        "CommunityComposerCategoryHistory", "PrivateMessageUserHistory", "thread_read_state",
        "SearchHistory")
  }

  /**
   * Each step raises the schema by one version, covering versions 2 through 9; a database older
   * than version 2 has no auto migration here.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out
      AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList()
    _autoMigrations.add(AppAutoMigration(2, 3, 10))
    _autoMigrations.add(AppAutoMigration(3, 4, 11))
    _autoMigrations.add(AppAutoMigration(4, 5, 12))
    _autoMigrations.add(AppAutoMigration(5, 6, 13))
    _autoMigrations.add(AppAutoMigration(6, 7, 14))
    _autoMigrations.add(AppAutoMigration(7, 8, 15))
    _autoMigrations.add(AppAutoMigration(8, 9, 16))
    return _autoMigrations
  }

  /**
   * No auto migration needs a spec class, so the set is empty.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    return LinkedHashSet()
  }

  /**
   * Every DAO maps to an empty list, meaning none of them needs a type converter that Room must
   * supply.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _daoTypeMap: MutableMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
    _daoTypeMap[PrivateMessageDao::class] = emptyList()
    _daoTypeMap[ThreadReadStateDao::class] = emptyList()
    _daoTypeMap[CategoryHistoryDao::class] = emptyList()
    _daoTypeMap[CommunityDraftDao::class] = emptyList()
    _daoTypeMap[SearchHistoryDao::class] = emptyList()
    _daoTypeMap[UserHistoryDao::class] = emptyList()
    return _daoTypeMap
  }

  /**
   * Each getter returns its lazily built DAO, creating it on the first call.
   */
  public override fun getPrivateMessageDao(): PrivateMessageDao = _privateMessageDao.value

  public override fun getThreadReadStateDao(): ThreadReadStateDao = _threadReadStateDao.value

  public override fun getCategoryHistoryDao(): CategoryHistoryDao = _categoryHistoryDao.value

  public override fun getCommunityDraftDao(): CommunityDraftDao = _communityDraftDao.value

  public override fun getSearchHistoryDao(): SearchHistoryDao = _searchHistoryDao.value

  public override fun getUserHistoryDao(): UserHistoryDao = _userHistoryDao.value
}
