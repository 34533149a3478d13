/*
 * Lists the possible outcomes of an au login attempt; only ShowMessage carries data, and every
 * other case is a singleton object.
 */
package com.lanretix.pass.launcher.entity

sealed class AuLoginResult {
    data class ShowMessage(val message: String) : AuLoginResult()
    object DeleteCache : AuLoginResult()
    object ReLogin : AuLoginResult()
    object UserCancel : AuLoginResult()
    object Success : AuLoginResult()
    object Unknown : AuLoginResult()
}
