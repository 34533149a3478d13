/*
 * Supplies a fixed access key, secret key and session token to the AWS SDK as session credentials.
 * Each getter returns its constructor value unchanged.
 */
package com.lanretix.pass.launcher.data

import com.amazonaws.auth.AWSSessionCredentials

class Credentials(
    private val accessKey: String,
    private val secretKey: String,
    private val session: String
) : AWSSessionCredentials {
    override fun getAWSAccessKeyId(): String {
        return accessKey
    }

    override fun getAWSSecretKey(): String {
        return secretKey
    }

    override fun getSessionToken(): String {
        return session
    }
}
