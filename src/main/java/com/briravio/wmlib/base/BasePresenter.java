/*
 * Base for presenters that call the module's HTTP API. Every instance shares one lazily built
 * Retrofit ApiService. Subclasses start calls through addSubscription, which subscribes on the io
 * scheduler and delivers results on the Android main thread. detachView cancels everything still
 * pending and drops the view.
 */
package com.briravio.wmlib.base;

import com.briravio.common.net.FastJsonConverterFactory;
import com.briravio.common.net.RetrofitApi;
import com.briravio.wmlib.api.ApiService;
import com.briravio.wmlib.util.UrlConfig;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The presenters' base: calls the module's server through ApiService (UrlConfig.baseUrl, or the
 * full URL a call gives) and hands each answer to its subscriber on the main thread, as long as
 * the view is attached.
 */
public abstract class BasePresenter<V> {
    /**
     * Process-wide cache: built on the first presenter construction and then shared by every
     * subclass instance.
     */
    private static ApiService apiService;
    protected V mView;
    protected ApiService mApiService;
    /**
     * Collects every subscription started through addSubscription, so detachView can cancel them
     * all in one step.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public BasePresenter(V view) {
        mView = view;
        mApiService = getApiService();
    }

    /**
     * Synchronized so that presenters created at the same time on two threads cannot each build a
     * Retrofit instance. Retrofit tries converter factories in the order they were added, so the
     * scalars factory handles String bodies first and FastJson handles everything else.
     */
    private static synchronized ApiService getApiService() {
        if (apiService == null) {
            apiService = new Retrofit.Builder()
                    .baseUrl(UrlConfig.baseUrl)
                    .client(RetrofitApi.getOkHttpClient())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(FastJsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }

    /**
     * Raw types: the compiler does not check the subscriber's type against the observable's. Once
     * detachView has run, the composite stays unsubscribed, and any subscription added afterwards
     * is cancelled immediately.
     */
    protected void addSubscription(Observable observable, Subscriber subscriber) {
        subscriptions.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * Unsubscribing comes before clearing mView, so no pending callback is delivered to a view
     * that is being released.
     */
    public void detachView() {
        subscriptions.unsubscribe();
        mView = null;
    }
}
