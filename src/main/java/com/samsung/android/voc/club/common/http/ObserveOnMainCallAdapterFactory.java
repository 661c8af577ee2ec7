/*
 * Wraps the call adapter that comes after this factory, so each API method returning an Observable
 * emits on the chosen scheduler. Other return types get null, and Retrofit then asks later
 * factories. nextCallAdapter searches only the factories after this one, so this factory must be
 * added before the RxJava2 adapter factory.
 */
package com.samsung.android.voc.club.common.http;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Makes the Observables of the club's API deliver on a given scheduler (the main thread); the
 * next call adapter (RxJava2's) makes them.
 */
public class ObserveOnMainCallAdapterFactory extends CallAdapter.Factory {

    private final Scheduler scheduler;

    private ObserveOnMainCallAdapterFactory(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public static ObserveOnMainCallAdapterFactory createMainScheduler() {
        return new ObserveOnMainCallAdapterFactory(AndroidSchedulers.mainThread());
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // getRawType strips generics, so Observable<ResponseData<X>> matches here; Single and
        // Flowable do not.
        if (getRawType(returnType) != Observable.class) {
            return null;
        }
        @SuppressWarnings("unchecked")
        final CallAdapter<Object, Observable<?>> delegate =
                (CallAdapter<Object, Observable<?>>) retrofit.nextCallAdapter(this, returnType, annotations);
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                // Passing on the delegate's response type lets the body converter see the inner
                // body type.
                return delegate.responseType();
            }

            @Override
            public Object adapt(Call<Object> call) {
                // observeOn is added after the delegate builds the stream, so only emissions and
                // errors move to the scheduler. The delegate or the caller still decides the
                // thread the request runs on.
                return delegate.adapt(call).observeOn(scheduler);
            }
        };
    }
}
