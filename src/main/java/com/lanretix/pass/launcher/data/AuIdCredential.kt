package com.lanretix.pass.launcher.data

/**
 * auID認証情報
 *
 * @property auIdToken auIDアクセストークン
 * @property auIdSecret auIDシークレット
 */
data class AuIdCredential (
    val auIdToken: String,
    val auIdSecret: String
)
