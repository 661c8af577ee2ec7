/*
 * Keeps one shared ProductDataBase, which exposes a ProductDao, in the companion object;
 * getDatabase builds it on the first call and returns that same object on every later call.
 */
package com.samsung.android.voc.myproduct.warranty

import android.content.Context
import unnamed.ProductDao
import unnamed.vs
import unnamed.ws

abstract class ProductDataBase : ws() {

    abstract fun getProductDao(): ProductDao

    companion object {

        @Volatile
        private var instance: ProductDataBase? = null

        // Lazily creates a single in-memory database instance
        fun getDatabase(context: Context) =
            instance ?: synchronized(this) {
                // Checked again inside the lock so that two threads that both saw null at the
                // first check do not each build a database.
                instance ?: vs.c(context, ProductDataBase::class.java)
                    .c()
                    .b().apply { instance = this }
            }
    }
}
