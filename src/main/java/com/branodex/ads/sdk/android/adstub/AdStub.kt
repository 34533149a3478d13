package com.branodex.ads.sdk.android.adstub

import com.branodex.ads.sdk.android.Ad

/**
 * [Ad] を包含する [AdStub] のベースクラス
 *
 * @property id [AdStub] の識別子
 * @property ad 配信対象の広告
 */
interface AdStub {
    /**
     * Every factory in ArticleAdStub assigns a fresh random UUID string here.
     */
    val id: String
    val ad: Ad?
}
