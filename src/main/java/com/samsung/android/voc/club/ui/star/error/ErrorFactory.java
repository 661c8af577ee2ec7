/*
 * Builds an IError from a message, a code and an optional error class, falling back to
 * DefultError.
 */
package com.samsung.android.voc.club.ui.star.error;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ErrorFactory {

    public static IError creatError(String msg, int code, Class<? extends IError> tclass) {
        // Code 10000 always yields NetWorkError, even when tclass is given; only after that does a
        // null tclass yield DefultError.
        if (code == 10000) {
            return new NetWorkError(msg, code);
        } else if (tclass == null) {
            return new DefultError(msg, code);
        }
        try {
            // tclass needs a public (String, int) constructor; any reflection failure prints the
            // trace and returns DefultError.
            Constructor<? extends IError> constructor = tclass.getConstructor(String.class, int.class);
            return (BaseError) constructor.newInstance(msg, code);
        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            e.printStackTrace();
            return new DefultError(msg, code);
        }
    }
}
