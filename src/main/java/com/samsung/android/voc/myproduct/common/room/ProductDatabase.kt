/*
 * The abstract product database type that ProductDatabase_Impl extends with its concrete setup.
 */
package com.samsung.android.voc.myproduct.common.room

import unnamed.RoomDatabaseBase

abstract class ProductDatabase : RoomDatabaseBase()
