/*
 * Builds the Retrofit services the launcher uses, each created on first access and then reused.
 * Four Retrofit instances share one Moshi that decodes polymorphic list items and dates. The main
 * and cached instances share one client that adds app and device headers, while the nazs and pazs
 * instances each get their own client with a User-Agent. Every client is derived from the injected
 * OkHttpClient, adds the maintenance interceptor, and adds Stetho only in staging mode. Base URLs
 * come from a mode-chosen default passed through AwsConfig.
 */
package com.lanretix.pass.launcher.api.adapter

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.lanretix.pass.launcher.api.MaintenanceInterceptor
import com.lanretix.pass.launcher.api.addHeaders
import com.lanretix.pass.launcher.api.service.AreaService
import com.lanretix.pass.launcher.api.service.ArticleService
import com.lanretix.pass.launcher.api.service.InitService
import com.lanretix.pass.launcher.api.service.NazsPazsService
import com.lanretix.pass.launcher.api.service.NoticeService
import com.lanretix.pass.launcher.api.service.PonkatsuMissionService
import com.lanretix.pass.launcher.api.service.UserService
import com.lanretix.pass.launcher.entity.ContentType
import com.lanretix.pass.launcher.entity.ListItem
import com.lanretix.pass.launcher.extension.isLegacyMode
import com.lanretix.pass.launcher.extension.isStagingMode
import com.lanretix.pass.launcher.extension.isUnsupported
import com.lanretix.pass.launcher.util.AwsConfig
import com.lanretix.pass.launcher.util.DateJsonAdapter
import com.lanretix.pass.launcher.util.SessionHolder
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class ApiServiceFactory(
    private val context: Context,
    private val carrotApiInterceptor: MaintenanceInterceptor,
    private val okHttpClient: OkHttpClient,
) {
    /**
     * All three timeouts are in seconds and apply to every client built here.
     */
    companion object {
        private const val READ_TIMEOUT: Long = 20
        private const val CONNECT_TIMEOUT: Long = 20
        private const val WRITE_TIMEOUT: Long = 20
    }

    /**
     * Queried from the package manager on each access. It uses the flags-object overload on API 33
     * and up and the int overload below that. It can throw NameNotFoundException, which every
     * caller catches and replaces with unknown.
     */
    private val packageInfo2 : PackageInfo get(){
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.PackageInfoFlags.of(0L)
            )
        } else {
            context.packageManager.getPackageInfo(context.packageName, 0)
        }
    }

    /**
     * Header values are computed once, when this builder is first created, so the request UUID and
     * session id stay the same for every request sent through the main client.
     */
    private val okhttpClientBuilder by lazy {
        okHttpClient.newBuilder().addHeaders(
            "x-bundle-identifier" to context.packageName,
            "x-app-version" to
                    try{packageInfo2.versionName}
                    catch (e:PackageManager.NameNotFoundException){"unknown"},
            "x-app-version-code" to
                    try {
                        // longVersionCode exists from API 28; older devices fall back to the int
                        // versionCode.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo2.longVersionCode.toString()
                        else packageInfo2.versionCode.toString()
                    } catch (e: PackageManager.NameNotFoundException) {"unknown"},
            "x-os" to "android",
            "x-os-version" to Build.VERSION.RELEASE,
            "x-device" to Build.MODEL,
            "x-app-device" to "android",
            "x-request-uuid" to UUID.randomUUID().toString(),
            "x-session-id" to SessionHolder.sessionId(),
            "Accept" to "application/json"
        ).readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
    }


    /** キャロットライブラリ 用OkHttpClient */
    private val okhttpClient by lazy {
        // The maintenance interceptor is added after the header interceptor, so requests get their
        // headers first and responses reach the maintenance check first. Interceptors from the
        // injected client stay ahead of both.
        val builder = okhttpClientBuilder
        builder.addInterceptor(carrotApiInterceptor)

        // Registered as a network interceptor, so it observes traffic as sent, after all
        // application interceptors have run.
        if (isStagingMode) {
            builder.addNetworkInterceptor(StethoInterceptor())
        }
        builder.build()
    }

    /** nazs 用OkHttpClient */
    private val nazsOkhttpClient: OkHttpClient by lazy {
        // Differs from the pazs client only in the User-Agent suffix; neither one gets the x-
        // headers of the main client.
        buildOkHttpClient("nazs-android/2.0.0")
    }

    /** pazs 用OkHttpClient */
    private val pazsOkhttpClient: OkHttpClient by lazy {
        buildOkHttpClient("pazs-android/2.0.0")
    }

    /** 時刻カスタムJsonAdapter を追加した Moshi */
    private val moshi: Moshi by lazy {
        // ListItem JSON is decoded to a subtype chosen by its content_type string, which must
        // equal a ContentType value's toString; for example, the coupon value maps to
        // CouponContent. KotlinJsonAdapterFactory is added last, so the list and Date adapters
        // take priority and reflection handles the remaining types.
        Moshi.Builder()
            .add(
                PolymorphicJsonAdapterFactory.of(ListItem::class.java, "content_type")
                    .withSubtype(ListItem.NoticeListItem::class.java, ContentType.notices.toString())
                    .withSubtype(ListItem.CouponContent::class.java, ContentType.coupon.toString())
                    .withSubtype(ListItem.FeatureListItem::class.java, ContentType.feature.toString())
                    .withSubtype(ListItem.ArticleListItem::class.java, ContentType.article.toString())
                    .withSubtype(ListItem.WebViewCellItem::class.java, ContentType.webviewcell.toString())
            )
            .add(Date::class.java, DateJsonAdapter())
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    /**
     * The main and cached instances share one client and differ only in base URL. Each base URL is
     * read once, when that instance is first created.
     */
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .client(okhttpClient)
            .baseUrl(apiBaseUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    private val cachedRetrofit: Retrofit by lazy {
        Retrofit.Builder()
            .client(okhttpClient)
            .baseUrl(cachedApiBaseUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    /**
     * nazs and pazs use separate clients and base URLs but expose the same NazsPazsService
     * interface.
     */
    private val nazsRetrofit: Retrofit by lazy {
        Retrofit.Builder()
            .client(nazsOkhttpClient)
            .baseUrl(nazsBaseUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    private val pazsRetrofit: Retrofit by lazy {
        Retrofit.Builder()
            .client(pazsOkhttpClient)
            .baseUrl(adcBaseUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    /**
     * Services built on retrofit share its client and base URL. cachedArticleService uses the same
     * ArticleService interface against the cached host.
     */
    val userService: UserService by lazy {
        retrofit.create(UserService::class.java)
    }

    val nazsService: NazsPazsService by lazy {
        nazsRetrofit.create(NazsPazsService::class.java)
    }

    val pazsService: NazsPazsService by lazy {
        pazsRetrofit.create(NazsPazsService::class.java)
    }

    val initService: InitService by lazy {
        retrofit.create(InitService::class.java)
    }

    val articleService: ArticleService by lazy {
        retrofit.create(ArticleService::class.java)
    }

    val cachedArticleService: ArticleService by lazy {
        cachedRetrofit.create(ArticleService::class.java)
    }

    val noticeService: NoticeService by lazy {
        retrofit.create(NoticeService::class.java)
    }

    val areaService: AreaService by lazy {
        retrofit.create(AreaService::class.java)
    }

    val ponkatsuMissionService: PonkatsuMissionService by lazy {
        retrofit.create(PonkatsuMissionService::class.java)
    }

    /**
     * Legacy mode is checked before unsupported mode, so the legacy default wins when both flags
     * are set. For nazs and pazs, both modes pick the same default.
     */
    private val nazsBaseUrl: String
        get() = AwsConfig.nazsUrl(when {
            isLegacyMode -> "https://api.stg.nazs.lazs.org"
            isUnsupported -> "https://api.stg.nazs.lazs.org"
            else -> "https://nazs.socdm.com"
        })

    private val adcBaseUrl: String
        get() = AwsConfig.pazsUrl(when {
            isLegacyMode -> "https://stg.ads.example"
            isUnsupported -> "https://stg.ads.example"
            else -> "https://ads.example"
        })

    /**
     * Here, legacy and unsupported modes pick different default hosts. The chosen default is
     * passed to AwsConfig.apiUrl, and its return value is the URL used.
     */
    private val apiBaseUrl: String
        get() = AwsConfig.apiUrl(when {
            isLegacyMode -> "https://api.dev.portal.example"
            isUnsupported -> "https://api.stg.portal.example"
            else -> "https://api.portal.example"
        })

    private val cachedApiBaseUrl: String
        get() = AwsConfig.cachedApiUrl(when {
            isLegacyMode -> "https://cached-api.dev.portal.example"
            isUnsupported -> "https://cached-api.stg.portal.example"
            else -> "https://cached-api.portal.example"
        })

    /**
     * Builds a nazs or pazs client with a JSON content type and a User-Agent of the form
     * servicetoday/versionName/(Android) followed by the suffix. For example, nazs gets one ending
     * in nazs-android/2.0.0.
     */
    private fun buildOkHttpClient(userAgent: String): OkHttpClient {
        val builder = okHttpClient.newBuilder().addHeaders(
            "Content-Type" to "application/json",
            "User-Agent" to "servicetoday/${
                try{packageInfo2.versionName}
                catch (e:PackageManager.NameNotFoundException){"unknown"}
            }/(Android) $userAgent"
        )
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
        // Uses the same interceptor order as the main client: headers first, then the maintenance
        // check, then Stetho on the network side in staging mode.
        builder.addInterceptor(carrotApiInterceptor)

        if (isStagingMode) {
            builder.addNetworkInterceptor(StethoInterceptor())
        }

        return builder.build()
    }
}
