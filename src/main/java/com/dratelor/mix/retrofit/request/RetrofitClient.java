package com.dratelor.mix.retrofit.request;

import android.content.Context;

import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.mix.retrofit.cookie.CookieJarImpl;
import com.dratelor.mix.retrofit.cookie.store.MemoryCookieStore;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The Retrofit of the platform saved on the server address screen (preference PLATFORM,
 * "http://addr:port"). Answers come as plain strings through RxJava 1 observables; cookies are
 * kept in memory. A changed PLATFORM builds a new client on the next call.
 */
public class RetrofitClient {
    private static Retrofit sRetrofit;
    private static String sBaseUrl;

    public static synchronized Retrofit getInstance(Context context) {
        String baseUrl = MySharedPreference.getString("PLATFORM");
        if (sRetrofit == null || !baseUrl.equals(sBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .cookieJar(new CookieJarImpl(new MemoryCookieStore()))
                    .build();
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            sBaseUrl = baseUrl;
        }
        return sRetrofit;
    }
}
