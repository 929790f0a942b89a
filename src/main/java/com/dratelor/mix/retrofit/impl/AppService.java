package com.dratelor.mix.retrofit.impl;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 网络请求接口
 */

public interface AppService {
    /**
     * 获取验证码
     */
    @GET
    Call<ResponseBody> loadYzm(@Url String url);

    /**
     * 下载文件
     */
    @GET
    Call<ResponseBody> fileDownload(@Url String url);

    /**
     * Headers的另一种方式
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST
    Observable<String> loadData(@Url String url, @Body RequestBody jsonObject);

    /**
     *  Rx加载数据
     */
    @POST
    Observable<String> loadData(@Url String url, @Header("headerk") String headerk,
                                @Header("headers") String headers, @QueryMap HashMap<String, String> value,
                                @Body String body);

    /**
     *  Rx加载数据（分包上传）
     */
    @Multipart
    @POST
    Observable<String> loadData(@Url String url, @Header("headerk") String headerk,
                                @Header("headers") String headers, @QueryMap HashMap<String, String> value,
                                @PartMap HashMap<String, RequestBody> files);

    /**
     * 加载数据
     */
    @POST
    Observable<String> loadData(@Url String url, @Header("headerk") String headerk,
                                @Header("headers") String headers,
                                @Query("msgId") int msgId,
                                @Query("appType") int appType,
                                @Query("protocolV") String protocolV,
                                @QueryMap HashMap<String, String> value);

    /**
     * 验证版本更新
     */
    @POST
    Call<ResponseBody> update(@Url String url, @QueryMap HashMap<String, Object> params);

    /**
     * 获取压缩数据
     */
    @POST
    Call<ResponseBody> getGzipData(@Url String url,
                                   @Header("Host") String host,
                                   @Header("Connection") String connection,
                                   @Header("Content-Type") String contentType,
                                   @Header("Content-Length") String contentLength,
                                   @Header("X-Date") String xDate,
                                   @Header("X-User") String xUser,
                                   @Header("X-Sign") String xSign,
                                   @Header("X-SessionID") String xSessionID,
                                   @Body RequestBody body);

    /**
     * 加载数据(带会话ID)
     */
    @POST
    Observable<String> loadData(@Url String url,
                                @Header("Host") String host,
                                @Header("Connection") String connection,
                                @Header("Content-Type") String contentType,
                                @Header("Content-Length") String contentLength,
                                @Header("X-Date") String xDate,
                                @Header("X-User") String xUser,
                                @Header("X-Sign") String xSign,
                                @Header("X-SessionID") String xSessionID,
                                @Body RequestBody body);

    /**
     * 加载数据(不带会话ID)
     */
    @POST
    Observable<String> loadData(@Url String url,
                                @Header("Host") String host,
                                @Header("Connection") String connection,
                                @Header("Content-Type") String contentType,
                                @Header("Content-Length") String contentLength,
                                @Header("X-Date") String xDate,
                                @Header("X-User") String xUser,
                                @Header("X-Sign") String xSign,
                                @Body RequestBody body);

}
