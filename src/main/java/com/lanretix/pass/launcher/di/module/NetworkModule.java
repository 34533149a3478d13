/*
 * Creates the OkHttpClient and adds debugging interceptors only when the mode checks in UtilKtKt
 * return true. Each call builds a new client.
 */
package com.lanretix.pass.launcher.di.module;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.lanretix.pass.launcher.extension.UtilKtKt;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.OkHttpClient.Builder;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.logging.HttpLoggingInterceptor.Level;

public final class NetworkModule {
   public static final int $stable = 0;

   public final OkHttpClient provideOkHttpClient() {
      Builder builder = new Builder();
      if (UtilKtKt.isStagingMode()) {
         // As a network interceptor, Stetho sees each request as actually sent on the wire,
         // including redirects and retries.
         builder.addNetworkInterceptor(new StethoInterceptor());
      }

      if (UtilKtKt.isTestMode()) {
         // BASIC logs only the request and response lines. As an application interceptor it runs
         // once per call, and it is added whenever test mode holds, whether or not staging mode
         // also does.
         Interceptor interceptor = (new HttpLoggingInterceptor()).setLevel(Level.BASIC);
         builder.addInterceptor(interceptor);
      }

      return builder.build();
   }
}
