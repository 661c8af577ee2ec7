package com.samsung.android.voc.data;

import android.support.annotation.NonNull;

import java.io.File;

class SerializableProvider implements DataManager.IDataProvider {
    private static final String TAG = SerializableProvider.class.getSimpleName();
    private static final File[] EMPTY_FILE_LIST = new File[0];
    private File mSerialDir;

    /**
     * @purpose CT for SerializableProvider
     * @parameter baseDir ; Base directory to save
     */
    SerializableProvider(@NonNull File baseDir) {
        this.mSerialDir = baseDir;
    }
}
