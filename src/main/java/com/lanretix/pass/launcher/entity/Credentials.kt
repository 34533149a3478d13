/*
 * Holds an access key, secret key and session token, and hands them back unchanged through the AWS
 * SDK's session credentials getters.
 */
package com.lanretix.pass.launcher.entity

import com.amazonaws.auth.AWSSessionCredentials

class Credentials (private val accessKey: String, private val secretKey: String, private val session: String) :
    AWSSessionCredentials {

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
