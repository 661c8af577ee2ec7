/*
 * Binds to an external account service when constructed and exposes token requests and shutdown as
 * RxJava streams. The connection callback turns the binder into a service object and registers a
 * SamsungAccountCallback with it. It then publishes the service through a BehaviorSubject, or
 * publishes an error if binding or registration fails. obtainToken and close both wait on that
 * subject, so callers may use them before the connection arrives. Token requests reuse the
 * registration code stored at connect time, and close unregisters that code, unbinds and clears
 * the callback.
 */
package com.samsung.android.account.consent;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.samsung.android.account.consent.model.Condition;
import com.samsung.android.account.exception.AccountClientException;
import com.samsung.android.account.exception.ConsentException;
import com.samsung.android.account.utils.Dlog;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import unnamed.SamsungAccountServiceFactory;
import unnamed.SamsungAccountService;
import unnamed.SamsungAccountStub;

class TokenProvider {

    static final int REQUEST_ID_TOKEN = 1002;
    Context context;
    Condition condition;
    private String registrationCode;
    private SamsungAccountCallback callback;
    /**
     * Holds the connected service. A BehaviorSubject replays its latest value, or its error, to
     * each later subscriber, so subscriptions made before and after the connection both receive
     * it.
     */
    private final BehaviorSubject<SamsungAccountService> observable = BehaviorSubject.create();
    /**
     * Collects every subject subscription made by obtainToken and close, so close can dispose them
     * all at once.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(final ComponentName componentName, final IBinder service) {
            Dlog.i("onServiceConnected");
            final SamsungAccountService rs = SamsungAccountServiceFactory.fromBinder(service);
            callback = new SamsungAccountCallback(rs);
            try {
                // The returned registration code identifies this client in later requestToken and
                // unregisterCallback calls, so it is stored before the service is published below.
                registrationCode = ((SamsungAccountStub) rs).registerCallback(condition.getClientId(), null, condition.getPackageName(), callback);
            } catch (RemoteException e) {
                // Returning here leaves the service unpublished, so every waiting and later
                // subscriber gets this error instead.
                observable.onError(new ConsentException("registerCallback is failed."));
                return;
            }
            observable.onNext(rs);
        }

        @Override
        public void onServiceDisconnected(final ComponentName componentName) {
            Dlog.i("onServiceDisconnected");
        }
    };

    public TokenProvider(final Context context, final Condition condition) {
        this.context = context;
        this.condition = condition;

        // The target package here is the same string as ConsentConstants.PACKAGE_NAME_OSP_SIGNIN.
        final Intent intent = new Intent("com.msc.action.samsungaccount.REQUEST_SERVICE");
        intent.setClassName("com.sybebex.app.signin", "com.msc.sa.service.RequestService");
        // When bindService returns false no connection callback follows, so the error is put in
        // the subject for all subscribers.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            observable.onError(new ConsentException("bindService is failed."));
        }
    }

    public Observable<String> obtainToken() {
        // Nothing runs until subscription. Each subscriber waits on the service separately and
        // receives tokens through onNext only; this code never completes the stream.
        return Observable.create(this::onTokenSubscribed);
    }

    private void onTokenSubscribed(final ObservableEmitter<String> emitter) {
        final Disposable subscribe = this.observable.subscribe((SamsungAccountService rs) -> {
            this.onTokenServiceObtained(emitter, rs);
        }, emitter::onError);
        disposable.add(subscribe);
        // Disposing the returned Observable removes this subject subscription from the composite,
        // which also disposes it.
        emitter.setCancellable(() -> disposable.remove(subscribe));
    }

    private void onTokenServiceObtained(final ObservableEmitter<String> emitter, final SamsungAccountService rs) throws RemoteException {
        Dlog.i("[obtainToken] - service obtained");
        // The listener goes on the shared callback before requestToken is sent. Listener errors
        // are rewrapped as ConsentException, keeping code and message. A RemoteException from
        // requestToken escapes the lambda, and RxJava passes it to emitter::onError.
        callback.setTokenListener(new ITokenListener() {
            @Override
            public void onError(final AccountClientException exception) {
                emitter.onError(new ConsentException(exception.getCode(), exception.getMessage()));
            }

            @Override
            public void onTokenReceived(final String token) {
                emitter.onNext(token);
            }
        });
        ((SamsungAccountStub) rs).requestToken(REQUEST_ID_TOKEN, registrationCode, null);
    }

    public Completable close() {
        // Like obtainToken, this waits on the subject. A close made before the connection runs
        // once the service is published, and a bind or registration error reaches this emitter.
        return Completable.create(this::onCloseSubscribed);
    }

    private void onCloseSubscribed(final CompletableEmitter emitter) {
        Dlog.i("close - subscribed");
        final Disposable subscribe = observable.subscribe((SamsungAccountService rs) -> {
            this.onCloseServiceObtained(emitter, rs);
        }, emitter::onError);
        disposable.add(subscribe);
    }

    private void onCloseServiceObtained(final CompletableEmitter emitter, final SamsungAccountService rs) {
        Dlog.i("close - service obtained");
        // Disposing first ends every pending token subscription, including this close subscription
        // itself.
        disposable.dispose();
        try {
            ((SamsungAccountStub) rs).unregisterCallback(registrationCode);
        } catch (RemoteException e) {
            emitter.onError(new ConsentException("unregisterCallback is failed."));
        }
        // Unbinding comes after unregistering, so the service is still bound while the
        // registration code is released.
        context.unbindService(connection);
        callback.clear();
        emitter.onComplete();
    }
}
