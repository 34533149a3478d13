/*
 * Holds an au ID token and its paired secret as one immutable value.
 */
package com.lanretix.pass.launcher.entity

data class AuIdCredential(
    val auIdToken: String,
    val auIdSecret: String
)
