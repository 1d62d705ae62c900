/*
 * One eagerly created instance builds its Retrofit ApiServics lazily, under a lock, and rebuilds
 * it when Api.BASE_URL differs from the address it was built with. post() copies the caller's
 * parameters into a fresh form before each request.
 */
package com.weldavex.ztlyy.netUtls;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/** Posts forms to Api.BASE_URL + action, read at each call, and hands replies to a MyObserver on the main thread. */
public class HttpManager {
    private static final HttpManager instance = new HttpManager();
    private String baseUrl;
    private ApiServics service;

    public static HttpManager getInstance() {
        return instance;
    }

    /**
     * Returns a new map on each call, so one request's parameters never carry into another's.
     */
    public HashMap<String, String> getMap() {
        return new HashMap<>();
    }

    private synchronized ApiServics service() {
        // baseUrl starts null, so the first call always builds. Because the check uses equals, a
        // changed address triggers a rebuild, while an equal string that is a different object
        // does not.
        if (service == null || !Api.BASE_URL.equals(baseUrl)) {
            baseUrl = Api.BASE_URL;
            service = new Retrofit.Builder().baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(ApiServics.class);
        }
        return service;
    }

    public void post(String action, Map<String, String> params, MyObserver observer) {
        // Null keys and values are dropped rather than sent, so {uid: null, id: "3"} becomes {id:
        // "3"}. A null params map sends an empty form.
        HashMap<String, String> form = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    form.put(entry.getKey(), entry.getValue());
                }
            }
        }
        service().postResult(Api.BASE_URL + action, form)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
