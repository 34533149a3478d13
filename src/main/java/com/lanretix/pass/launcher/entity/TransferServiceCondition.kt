/*
 * Pairs each of three transfer conditions with the snake_case string kept in conditionName.
 */
package com.lanretix.pass.launcher.entity

/**
 * 乗り換え情報
 * @property conditionName 乗り換え状態
 */
enum class TransferServiceCondition(val conditionName: String) {
    TransferInformation("transfer_information"),
    NoTransferInformation("no_transfer_information"),
    Unregistered("unregistered")
}
