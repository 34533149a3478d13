/*
 * Plain field holder with no methods; until filled, ints read 0 and strings null, so an unset
 * number cannot be told apart from a real 0.
 */
package com.lanretix.android.ast.client.common;

/**
 * @brief       SimInfoクラス
 * @details     1枚のSIMの情報 (filled by MobileNetworkOperatorSimInfo.loadSimInfo)
 */
class SimInfo {
    String mCarrierName;
    String mCountryIso;
    int mDataRoaming;
    String mDisplayName;
    String mIccId;
    int mIconTint;
    int mMcc;
    int mMnc;
    String mNumber;
    int mSimSlotIndex;
    int mSubscriptionId;
}
