package com.lanretix.pass.launcher.entity

/**
 * JSONから取得した列車運行状態コードを元にTrainStatusを取得するためのenumクラス
 *
 * @property status ステータスコード.
 * @constructor 指定したコード値のレコードを生成する.
 */
enum class TrainStatus(private val status: String) {
    /** 不明. */
    UNKNOWN("unknown"),
    /** 通常. */
    NORMAL("normal"),
    /** 注意. */
    NOTICE("notice");

    /**
     * A null or unlisted code gives UNKNOWN, so find never returns null. Matching is
     * case-sensitive.
     */
    companion object {
        /**
         * 指定された文字列の運行状態を取得する.
         *
         * @param targetStatus 運行状態コード.
         * @return TrainStatus
         */
        fun find(targetStatus: String?): TrainStatus =
            values().find { it.status == targetStatus } ?: UNKNOWN
    }
}
