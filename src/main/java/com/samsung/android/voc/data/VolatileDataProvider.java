/*
 * Holds an in-memory map of keys to objects, created empty, with a read-write lock set up for it.
 */
package com.samsung.android.voc.data;

import android.util.ArrayMap;

import java.util.concurrent.locks.ReentrantReadWriteLock;

class VolatileDataProvider implements DataManager.IDataProvider {
    private ReentrantReadWriteLock mRRWLock;
    private ReentrantReadWriteLock.ReadLock mReadLock;
    private ReentrantReadWriteLock.WriteLock mWriteLock;

    private ArrayMap<String, Object> mMap;

    VolatileDataProvider() {
        mRRWLock = new ReentrantReadWriteLock();
        // Both halves come from one lock, so readers can share access while a writer shuts out
        // everyone else.
        mReadLock = mRRWLock.readLock();
        mWriteLock = mRRWLock.writeLock();
        mMap = new ArrayMap<>();
    }
}
