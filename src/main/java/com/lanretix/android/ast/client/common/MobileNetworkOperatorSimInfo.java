/*
 * Collects SIM subscription details and answers operator questions through the platform telephony
 * services. The Context constructor creates mSimInfo and fills it with one SimInfo per active
 * subscription, then logs every entry. The no-argument constructor leaves mSimInfo null.
 * getPhoneNumber and isKddiOperator don't use the stored list; on each call they fetch a
 * TelephonyManager from the Context they are given. getPhoneNumber and loadSimInfo catch
 * SecurityException and log it instead of throwing, so callers see null or a partly filled list.
 */
package com.lanretix.android.ast.client.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.lanretix.android.ast.client.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @brief       MobileNetworkOperatorSimInfoクラス
 * @details     SIM情報とオペレータ情報を扱うクラス
 */
public class MobileNetworkOperatorSimInfo {

    /**
     * KDDIのオペレータ名
     */
    private static final String KDDI_OPERATOR = "KDDI";
    /**
     * isKddiOperator compares with an exact, case-sensitive equals against these two and
     * KDDI_OPERATOR, so "AU" or "uq mobile" would not match.
     */
    private static final String KDDI_OPERATOR2 = "au";
    private static final String KDDI_OPERATOR3 = "UQ mobile";

    /**
     * SIM情報を保持するメンバ
     */
    private ArrayList<SimInfo> mSimInfo;

    /**
     * コンストラクタ
     */
    public MobileNetworkOperatorSimInfo(){
    }

    /**
     * @brief       コンストラクタ
     * @details     SIM情報のロード
     * @param       context
     *              コンテキスト
     * @retval      なし
     */
    public MobileNetworkOperatorSimInfo(Context context){

        // The list must exist before loadSimInfo runs, because loadSimInfo adds to it directly;
        // even when loading stops early, the object holds an empty list rather than null.
        mSimInfo = new ArrayList<SimInfo>();
        loadSimInfo(context);
    }

    /**
     * @brief       電話番号取得
     * @details     電話番号取得
     * @param       context コンテキスト
     *
     * @return      電話番号
     */
    @SuppressLint("HardwareIds")
    public String getPhoneNumber(Context context) {
        try {
            // The TelephonyManager is looked up again from the given Context on each call; nothing
            // loaded by the constructor is reused.
            return getTelephonyManager(context).getLine1Number();
        }
        catch (SecurityException e) {
            // When the platform denies access to the line number, the exception is logged and null
            // is returned, so callers must handle null.
            LogUtil.printStackTrace(e);
            return null;
        }
    }

    /**
     * @brief       KDDIオペレータか判定
     * @details     KDDIオペレータか判定.
     *              ※nullは判定不可で、false
     * @param       context　コンテキスト
     * @return      判定結果
     *              true  : KDDIオペレータ
     *              false : KDDI以外のオペレータ or 判定不可
     */
    public boolean isKddiOperator(Context context) {

        boolean ret = false;
        String operatorName = getTelephonyManager(context).getSimOperatorName();
        // The null check keeps a missing name from throwing. For example, "UQ mobile" yields true,
        // while "UQ Mobile" yields false.
        if (operatorName != null &&
                (operatorName.equals(KDDI_OPERATOR)
                        || operatorName.equals(KDDI_OPERATOR2)
                        || operatorName.equals(KDDI_OPERATOR3))) {
            ret = true;
        }
        return ret;
    }

    /**
     * @brief       SIM情報ロード
     * @details     SIM情報ロード(複数SIM対応)
     * @param       context
     *              コンテキスト
     * @retval      なし
     */
    @SuppressLint("HardwareIds")
    private void loadSimInfo(Context context) {

        // All reads sit in one try, so a SecurityException stops the loop part-way; entries added
        // before it stay in mSimInfo and are still printed.
        try {
            SubscriptionManager manager = null;
            // From Android P the manager is fetched as a system service; earlier releases use the
            // static SubscriptionManager.from factory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                manager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            } else {
                manager = SubscriptionManager.from(context);
            }
            // Either early return skips printSimInfo, leaving mSimInfo empty with nothing logged.
            if (manager == null) {
                return;
            }
            List<SubscriptionInfo> list = manager.getActiveSubscriptionInfoList();
            if (list == null) {
                return;
            }
            for (SubscriptionInfo info : list) {
                SimInfo simInfo = new SimInfo();
                // Carrier and display names arrive as CharSequence; charSequenceToString turns
                // null into "", so these two fields are never null.
                simInfo.mCarrierName = charSequenceToString(info.getCarrierName());
                simInfo.mCountryIso = info.getCountryIso();
                simInfo.mDataRoaming = info.getDataRoaming();
                simInfo.mDisplayName = charSequenceToString(info.getDisplayName());
                simInfo.mIccId = info.getIccId();
                simInfo.mIconTint = info.getIconTint();
                // From Android Q the MCC and MNC are read as strings and parsed. For example,
                // "440" becomes 440 and an MNC of "07" becomes 7, losing the leading zero; a null
                // or non-numeric string becomes 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    simInfo.mMcc = stringToInt(info.getMccString());
                    simInfo.mMnc = stringToInt(info.getMncString());
                } else {
                    simInfo.mMcc = info.getMcc();
                    simInfo.mMnc = info.getMnc();
                }
                simInfo.mNumber = info.getNumber();
                simInfo.mSimSlotIndex = info.getSimSlotIndex();
                simInfo.mSubscriptionId = info.getSubscriptionId();

                // One entry is appended per active subscription, in the order the manager returned
                // them.
                mSimInfo.add(simInfo);
            }
        }
        catch (SecurityException e) {
            LogUtil.printStackTrace(e);
        }
        printSimInfo();
    }

    /**
     * @brief       SIM情報プリント
     * @details     SIM情報プリント
     * @param       なし
     * @retval      なし
     */
    private void printSimInfo() {
        if(mSimInfo == null) {
            return;
        }
        // Logs the entry count under the "#debug#" tag, then one block of eleven fields per
        // SimInfo, each block closed by a dashed line.
        LogUtil.d("#debug#", "MobileNetworkOperatorSimInfo.printSimInfo()  mSimInfo size : " + mSimInfo.size());
        LogUtil.d("#debug#", " ------------------------------------------------");
        for(SimInfo info: mSimInfo) {
            LogUtil.d("#debug#", "     #-- SubscriptionId = " + info.mSubscriptionId);
            LogUtil.d("#debug#", "     #-- SimSlotIndex   = " + info.mSimSlotIndex);
            LogUtil.d("#debug#", "     #-- CarrierName    = " + info.mCarrierName);
            LogUtil.d("#debug#", "     #-- Number         = " + info.mNumber);
            LogUtil.d("#debug#", "     #-- Mcc            = " + info.mMcc);
            LogUtil.d("#debug#", "     #-- Mnc            = " + info.mMnc);
            LogUtil.d("#debug#", "     #-- CountryIso     = " + info.mCountryIso);
            LogUtil.d("#debug#", "     #-- DataRoaming    = " + info.mDataRoaming);
            LogUtil.d("#debug#", "     #-- DisplayName    = " + info.mDisplayName);
            LogUtil.d("#debug#", "     #-- IccId          = " + info.mIccId);
            LogUtil.d("#debug#", "     #-- IconTint       = " + info.mIconTint);
            LogUtil.d("#debug#", " ------------------------------------------------");
        }
    }

    /**
     * @brief       String→Intの変換
     * @details     String→Intの変換
     * @param       str 入力文字列
     * @retval      変換後Int
     */
    private int stringToInt(String str) {

        try {
            // Integer.parseInt throws NumberFormatException for null as well as for text such as
            // "4a0", so every unparsable input falls through to 0.
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            LogUtil.printStackTrace(e);
        }
        return  0;
    }

    /**
     * @brief       charSequenceToString変換
     * @details     charSequenceToString変換
     * @param       chars 入力文字列
     * @retval      変換後文字列
     */
    private String charSequenceToString(CharSequence chars) {
        return chars == null ? "" : chars.toString();
    }

    /**
     * @brief       テレホニーマネージャー
     * @details     取得
     * @param       context コンテキスト
     * @retval      テレホニーマネージャー
     */
    private TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
    }

}
