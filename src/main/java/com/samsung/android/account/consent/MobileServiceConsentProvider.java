/*
 * Connects to a consent service in another package and turns its raw binder transactions into
 * RxJava Single and Completable results. The constructor binds at once. onServiceConnected wraps
 * the binder and pushes the service into a BehaviorSubject, so requests made before the connection
 * wait for it and later ones get the stored service at once. Each operation subscribes to that
 * subject and, once a service arrives, writes a Parcel with the Condition fields and a callback
 * binder whose listener completes the Rx emitter. The public static call* methods let code outside
 * the class run the private subscribe and with-service steps, and close tears down the binding and
 * every subscription in the shared CompositeDisposable.
 */
package com.samsung.android.account.consent;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.gson.JsonObject;
import com.samsung.android.account.consent.model.Condition;
import com.samsung.android.account.exception.AccountClientException;
import com.samsung.android.account.exception.ConsentException;
import com.samsung.android.account.utils.Dlog;
import com.samsung.android.account.utils.TextUtils;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

import unnamed.ConsentConstants;
import unnamed.ConsentServiceProxy;
import unnamed.ErrorConsumer;
import unnamed.CompletableAction;
import unnamed.ObtainRequiredSubscriber;
import unnamed.ServiceEventConsumer;
import unnamed.SaConsentService;
import unnamed.ObtainRequiredAction;

public class MobileServiceConsentProvider implements ClientAppProvider {
    private final Context context;
    private final Condition condition;
    /**
     * The same instance must reach bindService in the constructor and unbindService in
     * closeService, or the unbind would not match the binding.
     */
    private final ServiceConnection connection;
    /**
     * Replaced on every connection; clearCacheWithService puts its listener on this one, while
     * obtainRequiredWithService builds a fresh callback for each request.
     */
    private MobileServiceCallback callback;
    /**
     * Holds the latest connected service and replays it to each new subscriber; once closeService
     * errors it, every later subscriber gets that error instead of a service.
     */
    private final BehaviorSubject<SaConsentService> observable;
    /**
     * Collects the subject subscriptions of all pending operations so that close can drop them
     * together.
     */
    private final CompositeDisposable disposables;

    public MobileServiceConsentProvider(final Context context, final Condition condition) {
        this.observable = BehaviorSubject.create();
        this.disposables = new CompositeDisposable();
        this.connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                Dlog.d("onServiceConnected");
                // touches ConsentConstants so that it is initialized
                int flag = ConsentConstants.FLAG;
                SaConsentService service;

                // cast and save service
                if (iBinder == null) {
                    service = null;
                } else {
                    // A binder living in the same process returns its own local object for this
                    // descriptor; a binder from another process does not.
                    IInterface queryLocalInterface = iBinder.queryLocalInterface("com.semsm.sa.aidl.ISAConsentService");
                    if ((queryLocalInterface == null) || !(queryLocalInterface instanceof SaConsentService)) {
                        // Cross-process case: the raw binder is wrapped, and the with-service
                        // methods later call transact on proxy.remote.
                        ConsentServiceProxy proxy = new ConsentServiceProxy();
                        service = proxy;
                        proxy.remote = iBinder;
                    } else {
                        service = (SaConsentService) queryLocalInterface;
                    }
                }

                // create callback and save
                callback = new MobileServiceCallback(service);
                // Emitted only after callback is assigned, so a subscriber that reacts to the
                // service finds the callback ready for clearCacheWithService.
                observable.onNext(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                Dlog.d("onServiceDisconnected");
            }
        };
        this.context = context;
        this.condition = condition;

        // connect to mobile consent service
        Intent intent = new Intent("com.semsm.action.samsungaccount.REQUEST_CONSENT_SERVICE");
        intent.setClassName("com.samsung.android.mobileservice", "com.samsung.android.samsungaccount.mobileservice.RequestService");
        // BIND_AUTO_CREATE creates the service if it is not running. Binding starts as soon as
        // the provider is constructed.
        context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Each call* bridge runs one private step and passes anything it throws through sneakyThrow,
     * so checked exceptions leave without a throws clause; the value returned by sneakyThrow is
     * never reached.
     */
    public static void callObtainRequiredWithService(MobileServiceConsentProvider provider,
            SingleEmitter<List<JsonObject>> emitter, String accessToken, String type, SaConsentService service) {
        try {
            provider.obtainRequiredWithService(emitter, accessToken, type, service);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void callClearCacheSubscribe(MobileServiceConsentProvider provider, CompletableEmitter emitter) {
        try {
            provider.clearCacheSubscribe(emitter);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void callClearCacheWithService(MobileServiceConsentProvider provider, CompletableEmitter emitter,
            SaConsentService service) {
        try {
            provider.clearCacheWithService(emitter, service);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void callObtainRequiredSubscribe(MobileServiceConsentProvider provider, String accessToken,
            String type, SingleEmitter<List<JsonObject>> emitter) {
        try {
            provider.obtainRequiredSubscribe(accessToken, type, emitter);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void callFailObtainRequired(SingleEmitter<List<JsonObject>> emitter, Throwable throwable) {
        try {
            failObtainRequired(emitter, throwable);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void callCloseService(MobileServiceConsentProvider provider, CompletableEmitter emitter) {
        try {
            provider.closeService(emitter);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The result does not come from the transaction but later, through the listener set on the
     * connection-wide callback. A second clearCache sent before the first answers replaces that
     * listener, so only the newest emitter hears the outcome.
     */
    private void clearCacheWithService(final CompletableEmitter emitter, final SaConsentService service)
            throws Exception {
        this.callback.setConsentClearListener(new IConsentClearListener() {
            @Override
            public void onConsentCacheCleared() {
                emitter.onComplete();
            }

            @Override
            public void onError(final AccountClientException accountClientException) {
                // Keeps the service's code and message but rewraps them as ConsentException, the
                // type subscribers of these Rx sources receive.
                emitter.onError(new ConsentException(accountClientException.getCode(),
                        accountClientException.getMessage()));
            }
        });
        String clientId = condition.getClientId();
        String packageName = condition.getPackageName();
        Bundle args = new Bundle();
        IInterface binderCallback = this.callback;
        // The call goes through the proxy's remote binder, which onServiceConnected sets when it
        // builds the proxy.
        ConsentServiceProxy proxy = (ConsentServiceProxy) service;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // Layout: interface token, an integer, client id, package name, a 1 marking a non-null
            // Bundle as generated AIDL code writes it, the Bundle, then the callback binder or
            // null.
            data.writeInterfaceToken("com.semsm.sa.aidl.ISAConsentService");
            data.writeInt(1001);
            data.writeString(clientId);
            data.writeString(packageName);
            data.writeInt(1);
            args.writeToParcel(data, 0);
            data.writeStrongBinder(binderCallback != null ? binderCallback.asBinder() : null);
            // Flags 0 makes the call synchronous, so reply is filled by the time transact returns.
            if (!proxy.remote.transact(2, data, reply, 0)) {
                int flag = ConsentConstants.FLAG;
            }
            // Rethrows any exception the service wrote into the reply; the int after it is read
            // and discarded.
            reply.readException();
            reply.readInt();
        } finally {
            // Recycled in finally so both pooled parcels go back even when transact or
            // readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * If the service is already connected the subject replays it and the consumer runs during this
     * call; otherwise it runs on connection.
     */
    private void clearCacheSubscribe(final CompletableEmitter emitter) throws Exception {
        final Disposable disposable = this.observable
                .subscribe(new ServiceEventConsumer(10, this, emitter), new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) {
                        emitter.onError(throwable);
                    }
                });
        this.disposables.add(disposable);
        // Cancelling the Completable removes the subscription from the composite, which also
        // disposes it, so an abandoned request stops waiting for the service.
        emitter.setCancellable(new Cancellable() {
            @Override
            public void cancel() {
                disposables.remove(disposable);
            }
        });
    }

    /**
     * Order: unbind, error the subject so waiting and later subscribers fail with the close
     * message, dispose what remains, then complete. After dispose the composite disposes anything
     * added later at once.
     */
    private void closeService(final CompletableEmitter emitter) throws Exception {
        this.context.unbindService(this.connection);
        this.observable.onError(new ConsentException("Consent service closed"));
        this.disposables.dispose();
        emitter.onComplete();
    }

    /**
     * A fresh MobileServiceCallback per request means overlapping obtainRequired calls keep
     * separate listeners; its binder goes out in the parcel and answers into this emitter only.
     */
    private void obtainRequiredWithService(
            final SingleEmitter<List<JsonObject>> emitter, final String accessToken,
            final String type, final SaConsentService service) throws Exception {
        Dlog.i("obtainRequired - service obtained");
        final MobileServiceCallback requestCallback = new MobileServiceCallback(service);
        requestCallback.setConsentListener(new IRequiredConsentListener() {
            @Override
            public void onConsentReceived(final List<JsonObject> consentList) {
                emitter.onSuccess(consentList);
            }

            @Override
            public void onError(final AccountClientException accountClientException) {
                emitter.onError(new ConsentException(accountClientException.getCode(),
                        accountClientException.getMessage()));
            }
        });
        // Keys the service reads from the request; type is left out when null or empty, so a type
        // of "" sends no type key at all.
        final Bundle args = new Bundle();
        args.putString("client_id", condition.getClientId());
        args.putString("app_version", condition.getAppVersion());
        args.putString("language", condition.getLanguage());
        args.putString("region", condition.getRegion());
        args.putString("application_region", condition.getApplicationRegion());
        args.putString("access_token", accessToken);
        if (!TextUtils.isEmpty(type)) {
            args.putString("type", type);
        }
        String clientId = condition.getClientId();
        String packageName = condition.getPackageName();
        IInterface binderCallback = requestCallback;
        ConsentServiceProxy proxy = (ConsentServiceProxy) service;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.semsm.sa.aidl.ISAConsentService");
            // Same parcel layout as clearCacheWithService, with a different integer and
            // transaction code and the filled request Bundle.
            data.writeInt(1000);
            data.writeString(clientId);
            data.writeString(packageName);
            data.writeInt(1);
            args.writeToParcel(data, 0);
            data.writeStrongBinder(binderCallback != null ? binderCallback.asBinder() : null);
            if (!proxy.remote.transact(1, data, reply, 0)) {
                int flag = ConsentConstants.FLAG;
            }
            reply.readException();
            reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Only the cause's message is kept; its type and stack are not passed to subscribers.
     */
    private static void failObtainRequired(final SingleEmitter<List<JsonObject>> emitter, final Throwable throwable) throws Exception {
        Dlog.e("consent obtain failure");
        emitter.onError(new ConsentException(throwable.getMessage()));
    }

    /**
     * Like clearCacheSubscribe, the request waits for the subject's service; subject errors, such
     * as the one closeService emits, go to ErrorConsumer.
     */
    private void obtainRequiredSubscribe(final String accessToken, final String type,
                                         final SingleEmitter<List<JsonObject>> emitter) throws Exception {
        Dlog.i("obtainRequired - subscribed");
        final Disposable disposable = this.observable
                .subscribe(new ObtainRequiredSubscriber(this, emitter, accessToken, type, 0),
                        new ErrorConsumer(emitter, 3));
        this.disposables.add(disposable);
        emitter.setCancellable(new Cancellable() {
            @Override
            public void cancel() {
                disposables.remove(disposable);
            }
        });
    }

    @Override
    public Single<List<JsonObject>> obtainRequired(final String accessToken, final String type) {
        // Single.create is lazy: nothing is sent until subscription, and each subscription runs
        // the action again.
        return Single.create(new ObtainRequiredAction(this, accessToken, 8, type));
    }

    @Override
    public Completable clearCache() {
        // clearCache and close differ only in the integer handed to CompletableAction.
        return Completable.create(new CompletableAction(this, 0));
    }

    @Override
    public Completable close() {
        return Completable.create(new CompletableAction(this, 1));
    }

    /**
     * Setters change only the shared Condition; the next request reads the new values when it
     * builds its Bundle or parcel, and requests already sent are unaffected.
     */
    @Override
    public void setUseCache(final boolean useCache) {
        condition.setUseCache(useCache);
    }

    @Override
    public void setClient(final String clientId) {
        condition.setClientId(clientId);
    }

    @Override
    public void setRegion(final String applicationRegion) {
        condition.setApplicationRegion(applicationRegion);
    }

    @Override
    public void setRegionAndLanguage(final String applicationRegion, final String region, final String language) {
        condition.setApplicationRegion(applicationRegion);
        condition.setRegion(region);
        condition.setLanguage(language);
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
