package com.samsung.android.voc.club.ui.mine.longimg;

/**
 * @param <T> The type of decoder to construct
 */
public interface DecoderFactory<T> {
    /**
     * Each call builds a decoder. The checked exceptions are those of reflective instantiation.
     */
    T make() throws IllegalAccessException, InstantiationException;
}
