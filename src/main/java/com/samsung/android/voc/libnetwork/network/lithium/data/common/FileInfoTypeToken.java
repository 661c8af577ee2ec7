/*
 * Gson TypeToken subclass whose type argument resolves to FileInfo, holding a FileInfoConverter
 * reference beside it.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.common;

import com.google.gson.reflect.TypeToken;

import unnamed.FileInfoConverter;

class FileInfoTypeToken extends TypeToken<FileInfo> {
    final FileInfoConverter converter;

    public FileInfoTypeToken(FileInfoConverter converter) {
        super();
        this.converter = converter;
    }
}
