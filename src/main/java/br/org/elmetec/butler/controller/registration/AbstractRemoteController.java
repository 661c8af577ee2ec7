/*
 * Base holding one AsyncTask of type T and a callback of type V, which subclasses fill in.
 */
package br.org.elmetec.butler.controller.registration;

import android.os.AsyncTask;

public abstract class AbstractRemoteController<T extends AsyncTask, V> {

    protected T mTask;

    protected V mCallback;

    public void setCallback(V callback) {
        mCallback = callback;
    }

}
