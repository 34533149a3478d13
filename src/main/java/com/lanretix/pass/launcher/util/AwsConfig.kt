package com.lanretix.pass.launcher.util

import com.amazonaws.regions.Regions
import com.branodex.ads.sdk.android.SspType
import com.lanretix.pass.launcher.entity.Ssp

/**
 * Server, AWS and ad settings read at run time. Each value comes from the system property
 * `carrot.<name>`, so a run can point the app at other hosts; without one, the default named
 * here applies (the hosts the code names, or empty where the code names none).
 */
object AwsConfig {

    private fun setting(name: String, default: String = ""): String =
        System.getProperty("carrot.$name") ?: default

    private fun list(name: String, default: String = ""): List<String> =
        setting(name, default).split(',').map { it.trim() }.filter { it.isNotEmpty() }

    /** Web host of the portal pages (campaign pages, terms, contact...). */
    val host: String get() = setting("host", "portal.example")

    /** Base URL of the app API. */
    val baseUrl: String get() = setting("baseUrl", "https://api.portal.example")

    val descriptionUrl: String get() = setting("descriptionUrl")

    val PRIVACY_POLICY_POINT_LINK: String get() = setting("privacyPolicyPointLink")

    fun webViewUrl(): String = setting("webViewUrl")

    fun termsUrl(): String = setting("termsUrl")

    fun privacyPolicyUrl(): String = setting("privacyPolicyUrl")

    fun contactUrl(): String = setting("contactUrl")

    /** Parameter handed to the recommendation page next to the ad id. */
    fun getAppParameter(): String = setting("appParameter")

    /** Link hosts that open a tab of the app. */
    fun deeplinkHosts(): List<String> = list("deeplinkHosts")

    /** SSP names, in order of priority; names without an Ssp constant are dropped by the caller. */
    fun defaultSspTypes(): List<String> = list("defaultSspTypes")

    fun acceptableOverlaySspTypes(): List<String> = list("acceptableOverlaySspTypes")

    fun defaultAppSettingsSsps(): List<String> = list("defaultAppSettingsSsps")

    fun defaultUpdateInfoSsps(): List<String> = list("defaultUpdateInfoSsps")

    /** The SSPs that the launch falls back to outside staging mode, where no stored choice is read. */
    fun getDefaultValue(): List<SspType> = Ssp.defaultSspType.flatMap { it.asList() }

    fun getDefaultList(): List<SspType> = Ssp.defaultSspType.flatMap { it.asList() }

    /** Cognito identity pool that gives the device its AWS credentials. */
    fun identityPoolId(): String = setting("identityPoolId")

    /** SNS platform application the push endpoint is created under. */
    fun applicationArn(): String = setting("applicationArn")

    fun regionName(): String = setting("region", Regions.AP_NORTHEAST_1.getName())

    fun region(): Regions = Regions.fromName(regionName())

    fun getRegion(): Regions = region()

    /** Endpoints of Cognito Identity and SNS; the defaults are the SDK's own for the region. */
    fun cognitoEndpoint(): String = setting("cognitoEndpoint", "https://cognito-identity.${regionName()}.amazonaws.com")

    fun snsEndpoint(): String = setting("snsEndpoint", "https://sns.${regionName()}.amazonaws.com")

    /** Kinesis stream that receives the app log. */
    fun getStreamName(): String = setting("streamName")

    /** Event token of an Adjust event; the event's name when none is set. */
    fun adjustEventToken(name: String): String = setting("adjust.$name", name)

    // Base URLs of the servers the app calls: each given default is the host the code names.
    fun apiUrl(default: String): String = setting("apiUrl", default)

    fun cachedApiUrl(default: String): String = setting("cachedApiUrl", default)

    fun nazsUrl(default: String): String = setting("nazsUrl", default)

    fun pazsUrl(default: String): String = setting("pazsUrl", default)

    fun sessionsUrl(default: String): String = setting("sessionsUrl", default)

    fun contentUrl(default: String): String = setting("contentUrl", default)

    /** Base URL of the ad delivery host (bids, mediation ad units, SSP config) that BranodexAdsProvider calls. */
    fun adsUrl(default: String): String = setting("adsUrl", default)
}
