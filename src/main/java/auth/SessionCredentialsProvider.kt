package auth

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.services.cognitoidentity.model.NotAuthorizedException
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.lanretix.pass.launcher.entity.Credentials
import com.lanretix.pass.launcher.entity.Sessions
import com.lanretix.pass.launcher.extension.isSupported
import com.lanretix.pass.launcher.extension.isUnsupported
import com.lanretix.pass.launcher.extension.parseDate
import com.lanretix.pass.launcher.util.AwsConfig
import com.lanretix.pass.launcher.util.DateJsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber
import java.io.IOException
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * Supplies AWS credentials from a copy kept in memory and in private SharedPreferences, and
 * fetches new ones from the sessions endpoint when that copy is missing or past its stored
 * expiration.
 */
class SessionCredentialsProvider(context: Context) : AWSCredentialsProvider {

    companion object {
        private const val HOST_PRODUCT  = "sts"
        private const val HOST_DEVELOP  = "sts.dev"
        private const val HOST_QA       = "sts.stg"
        /**
         * The four keys below are saved and read as a set; the cached copy is rebuilt only while
         * all four are present.
         */
        private const val PREFERENCE_NAME = "carrot_aws_credential_preference"
        private const val KEY_ACCESS      = "access_key"
        private const val KEY_SECRET      = "secret_key"
        private const val KEY_SESSION     = "Session_token"
        private const val KEY_EXPIRATION  = "expiration_key"
    }

    private val httpClient = OkHttpClient()
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

    /**
     * First configured locale, passed to parseDate when reading the stored expiration.
     */
    private val systemLocale: Locale =
        context.resources.configuration.locales.get(0)

    /**
     * Fair lock; only its write lock is taken, so checks, fetches and clears run one at a time.
     */
    private val credentialsLock = ReentrantReadWriteLock(true)
    private var cacheCredentials: Credentials? = null

    init {
        initialize()
    }

    private val remoteEndpoint2: String
        get() {
            // isSupported picks the production host and isUnsupported the staging host; if neither
            // holds, the dev host is used.
            val host = when {
                isSupported -> HOST_PRODUCT
                isUnsupported -> HOST_QA
                else            -> HOST_DEVELOP
            }
            // The default base URL for the chosen host goes through AwsConfig.sessionsUrl, and
            // "/v1/sessions" is appended to whatever it returns.
            val url = "${AwsConfig.sessionsUrl("https://$host.sessions-api.example")}/v1/sessions"
            Timber.d("getRemoteEndpoint : url = $url")
            return url
        }

    private fun initialize() {
        Timber.d("initialize : loadCachedCredentials start")
        loadCachedCredentials()
    }

    private val isCredentialsExpired: Boolean
        get() {
            // A missing expiration counts as expired, but one that parseDate cannot turn into a
            // date counts as still valid.
            val expire = prefs.getString(KEY_EXPIRATION, null) ?: return true
            val expireDate = expire.parseDate("yyyy-MM-dd'T'HH:mm:ss'Z'", "UTC", systemLocale) ?: return false
            val cal = Calendar.getInstance()
            cal.timeZone = TimeZone.getDefault()
            // Date.before compares instants, so the calendar's time zone does not change the
            // result.
            return expireDate.before(cal.time)
        }

    private fun loadCachedCredentials() {
        // Cleared first, so if any key or value is missing, the cache stays null instead of
        // keeping older values.
        cacheCredentials = null
        if (prefs.contains(KEY_ACCESS) && prefs.contains(KEY_SECRET) &&
            prefs.contains(KEY_EXPIRATION) && prefs.contains(KEY_SESSION)) {
            val accessKeyId = prefs.getString(KEY_ACCESS, null) ?: return
            val secretKey   = prefs.getString(KEY_SECRET, null) ?: return
            val sessionToken= prefs.getString(KEY_SESSION, null) ?: return
            Timber.d("loadCachedCredentials: accessKey $accessKeyId")
            Timber.d("loadCachedCredentials: secretKey <redacted>")
            Timber.d("loadCachedCredentials: session <redacted>")
            Timber.d("loadCachedCredentials: expiration %s", prefs.getString(KEY_EXPIRATION, null))
            cacheCredentials = Credentials(accessKeyId, secretKey, sessionToken)
        }
    }

    /**
     * Runs inside getCredentials while the write lock is held; it persists the new values and then
     * reloads the in-memory cache from them.
     */
    @Throws(IOException::class)
    private fun fetchRemoteCredentials(): Credentials {
        val builder = Request.Builder().get()
        val fullUrl = Uri.parse(remoteEndpoint2).buildUpon().build().toString()
        val request = builder.url(fullUrl).build()

        val response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request))
        val result   = response.use {
            // Any non-2xx status becomes an IOException, which getCredentials turns into
            // NotAuthorizedException.
            if (!response.isSuccessful) throw IOException("request failed. response: $response")
            val json = response.body?.string() ?: throw IOException()
            val moshi = Moshi.Builder()
                .add(Date::class.java, DateJsonAdapter())
                .add(KotlinJsonAdapterFactory())
                .build()
            val adapter = moshi.adapter(Sessions::class.java)

            // A JSON parse failure is only logged; the null sessions still goes to
            // CredentialsMapper.map.
            var sessions: Sessions?
            try {
                sessions = adapter.fromJson(json)
            } catch (e: Exception) {
                sessions = null
                Timber.d("ERROR:JsonParseError : ${e.message}")
            }
            Timber.d("remote sessions = %s", sessions?.credentials)
            val credentials = CredentialsMapper.map(sessions)
            // With no expiration in the response, an empty string is stored, and
            // isCredentialsExpired then depends on how parseDate treats it.
            val expiration  = sessions?.credentials?.expiration ?: ""
            saveCredentials(credentials, expiration)
            // apply updates SharedPreferences in memory at once, so this reload sees the values
            // just saved.
            loadCachedCredentials()
            credentials
        }
        return result
    }

    private fun saveCredentials(credentials: Credentials, expiration: String) {
        prefs.edit().putString(KEY_ACCESS, credentials.awsAccessKeyId).apply()
        prefs.edit().putString(KEY_SECRET, credentials.awsSecretKey).apply()
        prefs.edit().putString(KEY_SESSION, credentials.sessionToken).apply()
        prefs.edit().putString(KEY_EXPIRATION, expiration).apply()
    }

    /**
     * Drops the cached credentials and their expiration, so the next getCredentials fetches new ones.
     */
    override fun refresh() {
        credentialsLock.writeLock().lock()
        try {
            cacheCredentials = null
            // Only the expiration is removed, yet that is enough: loadCachedCredentials needs all
            // four keys, and a missing expiration counts as expired, so the next call fetches.
            prefs.edit().remove(KEY_EXPIRATION).apply()
        } finally {
            credentialsLock.writeLock().unlock()
        }
    }

    override fun getCredentials(): Credentials {
        // These logs read the cache before the lock is taken, so they can show values that change
        // during the call.
        Timber.d("override getCredentials: awsAccessKeyId = %s", cacheCredentials?.awsAccessKeyId)
        Timber.d("override getCredentials: awsSecretKey = %s", cacheCredentials?.awsSecretKey?.let { "<redacted>" })
        Timber.d("override getCredentials: sessionToken = %s", cacheCredentials?.sessionToken?.let { "<redacted>" })
        Timber.d("override getCredentials: expiration = %s", prefs.getString(KEY_EXPIRATION, null))
        return try {
            credentialsLock.writeLock().lock()
            // Repopulates from preferences after a refresh, a failure or a fresh start.
            if (cacheCredentials == null) loadCachedCredentials()
            if (!isCredentialsExpired && cacheCredentials != null) {
                cacheCredentials!!
            } else {
                fetchRemoteCredentials()
                // Returns the copy reloaded from preferences rather than the value
                // fetchRemoteCredentials returned.
                cacheCredentials
                    ?: throw NotAuthorizedException("Failure to get credentials refresh value is null")
            }
        } catch (e: Exception) {
            // Any failure, including an IOException or a parse error, clears the cache and is
            // rethrown as NotAuthorizedException without the original cause.
            cacheCredentials = null
            Timber.e("getCredentials: error Exception: = $e")
            throw NotAuthorizedException("Failure to get credentials")
        } finally {
            credentialsLock.writeLock().unlock()
        }
    }
}
