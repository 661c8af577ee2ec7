/*
 * Offers the same consent operations as the mobile-service provider through a different account
 * service that needs a callback registration before any request. The constructor binds;
 * onServiceConnected registers a SamsungAccountCallback, stores the returned registration code and
 * only then pushes the service into a BehaviorSubject. Each operation subscribes to that subject
 * and, once the service arrives, makes a stub call tagged with the registration code, and the
 * answer returns through the listener of that kind on the shared callback. setClient re-registers
 * under a new client id, and close unregisters, unbinds and clears the callback.
 */
package com.samsung.android.account.consent;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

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
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

import unnamed.ErrorConsumer;
import unnamed.ServiceLifecycleAction;
import unnamed.ObtainRequiredSubscriber;
import unnamed.OspCompletableAction;
import unnamed.ServiceEventConsumer;
import unnamed.SamsungAccountStub;
import unnamed.SamsungAccountServiceFactory;
import unnamed.ObtainRequiredAction;
import unnamed.SamsungAccountService;

public class OspSignInConsentProvider implements ClientAppProvider {
    private final Context context;
    private final Condition condition;
    private final ServiceConnection connection;
    private final BehaviorSubject<SamsungAccountService> observable;
    private final CompositeDisposable disposables;
    /**
     * One callback for the whole connection; each request replaces the listener of its kind before
     * calling the service.
     */
    private SamsungAccountCallback callback;
    /**
     * Passed with every later service call; null until onServiceConnected registers successfully,
     * and replaced by setClientWithService.
     */
    private String registrationCode;

    public OspSignInConsentProvider(final Context context, final Condition condition) {
        this.observable = BehaviorSubject.create();
        this.disposables = new CompositeDisposable();
        this.connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(final ComponentName componentName, final IBinder binder) {
                // Every method below casts this service to SamsungAccountStub to reach the
                // registration and request calls.
                SamsungAccountService service = SamsungAccountServiceFactory.asInterface(binder);
                callback = new SamsungAccountCallback(service);
                try {
                    // registerCallback service
                    registrationCode =
                            ((SamsungAccountStub) service).registerCallback(condition.getClientId(), null,
                                    condition.getPackageName(), callback);
                    Dlog.i("registrationCode : " + registrationCode);
                    // Emitted only after registrationCode is stored, so any subscriber that
                    // receives the service also finds a code set.
                    observable.onNext(service);
                } catch (final RemoteException e) {
                    // Erroring the subject fails every waiting and later subscription; the
                    // registration is not attempted again on this connection.
                    observable.onError(new ConsentException("registerCallback is failed."));
                }
            }

            @Override
            public void onServiceDisconnected(final ComponentName componentName) {
                Dlog.i("onServiceDisconnected");
            }
        };
        this.context = context;
        this.condition = condition;

        Intent intent = new Intent("com.msc.action.samsungaccount.REQUEST_SERVICE");
        intent.setClassName("com.sybebex.app.signin", "com.msc.sa.service.RequestService");
        context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Each call* bridge runs one private step and rethrows its exceptions unchanged through
     * sneakyThrow, so checked ones need no throws clause.
     */
    public static void callObtainRequiredWithService(OspSignInConsentProvider provider,
            SingleEmitter<List<JsonObject>> emitter, String accessToken, String type, SamsungAccountService service) {
        try {
            provider.obtainRequiredWithService(emitter, accessToken, type, service);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void callObtainRequiredSubscribe(OspSignInConsentProvider provider, String accessToken,
            String type, SingleEmitter<List<JsonObject>> emitter) {
        try {
            provider.obtainRequiredSubscribe(accessToken, type, emitter);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void callCloseWithService(OspSignInConsentProvider provider, CompletableEmitter emitter,
            SamsungAccountService service) {
        try {
            provider.closeWithService(emitter, service);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void callClearCacheSubscribe(OspSignInConsentProvider provider, CompletableEmitter emitter) {
        try {
            provider.clearCacheSubscribe(emitter);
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

    public static void callSetClientWithService(OspSignInConsentProvider provider, String clientId,
            SamsungAccountService service) {
        try {
            provider.setClientWithService(clientId, service);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void callCloseSubscribe(OspSignInConsentProvider provider, CompletableEmitter emitter) {
        try {
            provider.closeSubscribe(emitter);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void callClearCacheWithService(OspSignInConsentProvider provider, CompletableEmitter emitter,
            SamsungAccountService service) {
        try {
            provider.clearCacheWithService(emitter, service);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Single<List<JsonObject>> obtainRequired(
            final String accessToken, final String type) {
        // Lazy: the action runs once for each subscription to the returned Single.
        return Single.create(new ObtainRequiredAction(this, accessToken, 9, type));
    }

    @Override
    public Completable clearCache() {
        // Here 1 goes with clearCache and 0 with close, the reverse of the integers the
        // mobile-service provider gives its CompletableAction.
        return Completable.create(new OspCompletableAction(this, 1));
    }

    @Override
    public Completable close() {
        return Completable.create(new OspCompletableAction(this, 0));
    }

    @Override
    public void setUseCache(final boolean useCache) {
        condition.setUseCache(useCache);
    }

    /**
     * The Condition changes at once; the service re-registration happens when the subject yields
     * the service, right away if already connected. Errors are only logged, and no cancellable is
     * kept, so this subscription stays in the composite until close disposes it.
     */
    @Override
    public void setClient(final String clientId) {
        condition.setClientId(clientId);
        // change client in service
        final Disposable disposable =
                this.observable.subscribe(new ServiceEventConsumer(12, this, clientId),
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(final Throwable throwable) {
                                Dlog.i("setClient - error : " + throwable.getMessage());
                            }
                        });
        this.disposables.add(disposable);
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

    /**
     * The listener sits on the shared callback, so a second obtainRequired sent before the first
     * answers takes over the result and the first emitter is never called.
     */
    private void obtainRequiredWithService(
            final SingleEmitter<List<JsonObject>> emitter, final String accessToken,
            final String type, final SamsungAccountService service) throws Exception {
        Dlog.i("obtainRequired - service obtained");
        callback.setConsentListener(new IRequiredConsentListener() {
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
        final Bundle args = new Bundle();
        args.putString("client_id", condition.getClientId());
        args.putString("app_version", condition.getAppVersion());
        args.putString("language", condition.getLanguage());
        args.putString("region", condition.getRegion());
        args.putString("application_region", condition.getApplicationRegion());
        // Unlike the mobile-service provider, the cache flag travels inside the request Bundle
        // here.
        args.putBoolean("use_cache", condition.isUseCache());
        args.putString("access_token", accessToken);
        if (!TextUtils.isEmpty(type)) {
            args.putString("type", type);
        }

        // The registration code ties the request to the callback; the answer arrives in
        // onReceiveRequiredConsent, which accepts it only with this same request id.
        try {
            ((SamsungAccountStub) service).requestRequiredConsent(
                    SamsungAccountCallback.REQUEST_ID_REQUIRED_CONSENT,
                    this.registrationCode, args);
        } catch (final RemoteException e) {
            // Only a failure of the call itself lands here; failures reported by the service come
            // through the listener's onError.
            emitter.onError(new ConsentException("requestRequiredConsent is failed."));
        }
    }

    /**
     * The cause's message is only logged; subscribers always see the same fixed message.
     */
    private static void failObtainRequired(final SingleEmitter<List<JsonObject>> emitter, final Throwable throwable) throws Exception {
        Dlog.i("obtainToken - error : " + throwable.getMessage());
        emitter.onError(new ConsentException("Failed to get access token."));
    }

    private void obtainRequiredSubscribe(final String accessToken, final String type,
                                         final SingleEmitter<List<JsonObject>> emitter) throws Exception {
        Dlog.i("obtainRequired - subscribed");
        // Checked before subscribing: if no code is stored yet, for example because the connection
        // has not finished, the Single fails at once instead of waiting for the service.
        if (this.registrationCode == null) {
            emitter.onError(new ConsentException("registrationCode is null."));
            return;
        }

        // No cancellable is set, so this subscription is released only when close disposes the
        // composite.
        final Disposable disposable = this.observable
                .subscribe(new ObtainRequiredSubscriber(this, emitter, accessToken, type, 1),
                        new ErrorConsumer(emitter, 4));
        this.disposables.add(disposable);
    }

    /**
     * Disposing first stops every subscription still waiting for the service; callback.clear below
     * then drops the listeners, so answers to requests already sent are ignored.
     */
    private void closeWithService(final CompletableEmitter emitter, final SamsungAccountService service)
            throws Exception {
        Dlog.i("close - service obtained");
        // dispose every subscriptions
        this.disposables.dispose();
        // unregisterCallback service
        try {
            ((SamsungAccountStub) service).unregisterCallback(this.registrationCode);
        } catch (final RemoteException e) {
            // Teardown continues after this error; the onComplete below then has no effect because
            // the emitter has already terminated.
            emitter.onError(new ConsentException("unregisterCallback is failed."));
        }

        // unbind service
        this.context.unbindService(this.connection);
        // With every listener null, SamsungAccountCallback returns early for any answer that
        // arrives later.
        this.callback.clear();
        emitter.onComplete();
    }

    /**
     * Close waits for the service like the other operations, so unregistering always uses the code
     * stored at connection or by setClientWithService.
     */
    private void closeSubscribe(final CompletableEmitter emitter) throws Exception {
        Dlog.i("close - subscribed");

        final Disposable disposable = this.observable
                .subscribe(new ServiceLifecycleAction(this, emitter, 0), new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) {
                        // Even when the subject has errored, for example after a failed
                        // registration, the binding is dropped before the error is passed on.
                        disposables.dispose();
                        context.unbindService(connection);
                        emitter.onError(throwable);
                    }
                });
        this.disposables.add(disposable);
    }

    private void clearCacheWithService(final CompletableEmitter emitter, final SamsungAccountService service)
            throws Exception {
        Dlog.i("clearCache - service obtained");
        callback.setConsentClearListener(new IConsentClearListener() {
            @Override
            public void onConsentCacheCleared() {
                emitter.onComplete();
            }

            @Override
            public void onError(final AccountClientException accountClientException) {
                emitter.onError(new ConsentException(accountClientException.getCode(),
                        accountClientException.getMessage()));
            }
        });
        try {
            ((SamsungAccountStub) service).requestClearConsentData(this.registrationCode);
        } catch (final RemoteException e) {
            emitter.onError(new ConsentException("requestRequiredConsent is failed."));
        }
    }

    /**
     * unregisterCallback sits outside the try, so its RemoteException leaves this method; a failed
     * registerCallback instead errors the subject, which ends every current and later
     * subscription.
     */
    private void setClientWithService(final String clientId, final SamsungAccountService service)
            throws Exception {
        SamsungAccountStub samsungAccountService = (SamsungAccountStub) service;
        // unregisterCallback service
        samsungAccountService.unregisterCallback(this.registrationCode);
        // registerCallback service
        try {
            // Reuses the connection's callback, so listeners already set stay attached under the
            // new code.
            this.registrationCode = samsungAccountService.registerCallback(
                    clientId, null, condition.getPackageName(), this.callback);
        } catch (final RemoteException e) {
            this.observable.onError(new ConsentException("registerCallback is failed."));
        }
    }

    private void clearCacheSubscribe(final CompletableEmitter emitter)
            throws Exception {
        Dlog.i("clearCache - subscribed");

        // Same waiting pattern as closeSubscribe, but on error it only forwards the throwable
        // without unbinding.
        final Disposable disposable = this.observable
                .subscribe(new ServiceLifecycleAction(this, emitter, 1), new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) {
                        emitter.onError(throwable);
                    }
                });
        this.disposables.add(disposable);
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable propagates unchanged while callers can still
        // write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
