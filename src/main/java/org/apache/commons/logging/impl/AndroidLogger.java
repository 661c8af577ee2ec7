/*
 * Declares a Serializable Commons Logging Log for Android, with a tag and a second tag field for
 * subclasses. Every concrete member, including the constructor and both static methods, throws a
 * RuntimeException with the message "Stub!". As a result, no instance can be built and no call can
 * succeed against this class body. Only the two abstract methods taking a message and a Throwable
 * are left for subclasses to define.
 */
package org.apache.commons.logging.impl;

import java.io.Serializable;

import org.apache.commons.logging.Log;

public abstract class AndroidLogger implements Log, Serializable {

    protected String logTag;
    protected String logTagGba;

    /**
     * Each subclass constructor must chain to this one, so creating any instance throws here.
     */
    public AndroidLogger(String tag) { throw new RuntimeException("Stub!"); }

    public static void indicateGbaService() { throw new RuntimeException("Stub!"); }

    public static boolean isAndroidLoggingAvailable() { throw new RuntimeException("Stub!"); }

    /**
     * Subclasses must supply both this and the info variant below; they are the only members
     * without a throwing body.
     */
    public abstract void androidLogErrorMessageWithException(Object message, Throwable t);

    public abstract void androidLogInfoMessageWithException(Object message, Throwable t);

    public boolean isDebugEnabled() { throw new RuntimeException("Stub!"); }

    public boolean isErrorEnabled() { throw new RuntimeException("Stub!"); }

    public boolean isFatalEnabled() { throw new RuntimeException("Stub!"); }

    public boolean isInfoEnabled() { throw new RuntimeException("Stub!"); }

    public boolean isTraceEnabled() { throw new RuntimeException("Stub!"); }

    public boolean isWarnEnabled() { throw new RuntimeException("Stub!"); }

    /**
     * The overrides below cover the one- and two-argument forms of all six Log levels, and each
     * throws the same exception.
     */
    @Override
    public void debug(Object message) { throw new RuntimeException("Stub!"); }

    @Override
    public void error(Object message) { throw new RuntimeException("Stub!"); }

    @Override
    public void fatal(Object message) { throw new RuntimeException("Stub!"); }

    @Override
    public void info(Object message) { throw new RuntimeException("Stub!"); }

    @Override
    public void trace(Object message) { throw new RuntimeException("Stub!"); }

    @Override
    public void warn(Object message) { throw new RuntimeException("Stub!"); }

    @Override
    public void debug(Object message, Throwable t) { throw new RuntimeException("Stub!"); }

    @Override
    public void error(Object message, Throwable t) { throw new RuntimeException("Stub!"); }

    @Override
    public void fatal(Object message, Throwable t) { throw new RuntimeException("Stub!"); }

    @Override
    public void info(Object message, Throwable t) { throw new RuntimeException("Stub!"); }

    @Override
    public void trace(Object message, Throwable t) { throw new RuntimeException("Stub!");}

    @Override
    public void warn(Object message, Throwable t) { throw new RuntimeException("Stub!"); }
}
