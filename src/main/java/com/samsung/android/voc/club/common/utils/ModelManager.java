/*
 * Creates models by reflection through one shared instance.
 */
package com.samsung.android.voc.club.common.utils;

import com.samsung.android.voc.club.common.base.IBaseModel;

/**
 * Makes the presenters' models by class.
 */
public class ModelManager {

    private static final ModelManager INSTANCE = new ModelManager();

    public static ModelManager getInstance() {
        return INSTANCE;
    }

    public <M extends IBaseModel> M create(Class<M> clazz) {
        try {
            // newInstance needs an accessible no-argument constructor. Access or instantiation
            // failures come back as an IllegalArgumentException whose message is the class name.
            return clazz.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            throw new IllegalArgumentException(clazz.getName(), e);
        }
    }
}
