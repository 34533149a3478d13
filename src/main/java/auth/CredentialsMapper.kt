/*
 * Maps a sessions response to Credentials, or fails with IOException.
 */
package auth

import com.lanretix.pass.launcher.entity.Credentials
import com.lanretix.pass.launcher.entity.Sessions
import java.io.IOException

/**
 * Turns the sessions API answer into AWS session credentials.
 */
object CredentialsMapper {
    @Throws(IOException::class)
    fun map(sessions: Sessions?): Credentials {
        // A null response and a response without credentials both throw here, so map never returns
        // partial Credentials.
        val credentials = sessions?.credentials ?: throw IOException("no credentials in the sessions response")
        return Credentials(credentials.accessKeyId, credentials.secretAccessKey, credentials.sessionToken)
    }
}
