/*
 * Declares the Retrofit calls the app makes, each returning an RxJava Observable of the raw
 * ResponseBody so that a subscriber such as MyObserver decodes the body itself. Most methods take
 * the endpoint as a @Url argument, which Retrofit resolves against its base URL, so an Api path
 * like "user/loginPhone" can be passed straight in; postResultll instead fills the path into
 * "{action}".
 */
package com.weldavex.ztlyy.netUtls;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiServics {
    /**
     * get
     *
     * @param queryMap           参数表
     * @param action  方法名
     */
    @GET("")
    Observable<ResponseBody> getResult(@Url String action, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> queryMap);
    /**
     * get
     *
     * @param action  方法名
     */
    @GET("")
    Observable<ResponseBody> getResult(@Url String action, @HeaderMap Map<String, String> headers);


    /**
     * post 表单提交 (map)
     *
     * @param queryMap           参数表
     * @param action  方法名
     */
    @POST("")
    @FormUrlEncoded
    Observable<ResponseBody> postResult(@Url String action, @FieldMap Map<String, String> queryMap);

    /**
     * post【json】 RequestBody返回参数
     *
     * @param action  方法名
     * @param body               参数表
     */
    @POST("{action}")
    Observable<ResponseBody> postResultll(@Path("action") String action, @Body RequestBody body);

    /**
     * 文件上传
     */
    @Multipart
    @POST("")
    Observable<ResponseBody> upload(@Url String action, @Part MultipartBody.Part part);

    /**
     * 文件下载
     */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String fileUrl);


}
