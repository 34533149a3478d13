/*
 * Builds maps for API start and end, screen views, permission prompts, a setting-type choice and
 * web-page operations. Each map goes to a fixed built-in tracker and then to any trackers
 * registered under the caller's account ID. init must run first: it creates the single instance
 * from the application context, together with the shared a_2 object and the built-in tracker;
 * getInstance returns null until then. Each public send method returns at once while the static
 * enabled flag is false. Otherwise it calls its matching do-method for the built-in tracker and
 * then for each tracker in the account's list, which addTracker and removeTracker maintain.
 */
package com.lanretix.android.ast.client.ga;

import android.content.Context;
import android.os.Build;

import com.lanretix.android.ast.ASTaCore.aSTCore;
import com.lanretix.android.ast.client.LogUtil;
import com.lanretix.android.ast.client.Util;
import com.lanretix.android.ast.client.loginstatus.ParentStatus;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import q9.a_2;
import q9.b_2;
import q9.d_2;
import q9.f_2;

/**
 * @brief       GAManagerクラス
 * @details     GAManagerクラス
 */
public class GAManager {

    /**
     * Index values handed to b_2.c alongside each custom value; indices 1 and 3 through 7 go only
     * into start events, and index 2 only into end events.
     */
    private static final int CUSTOM_DIMENSION_MODEL_NAME = 1;

    private static final int CUSTOM_DIMENSION_END_FACTOR = 2;

    private static final int CUSTOM_DIMENSION_LIB_VERSION = 3;

    private static final int CUSTOM_DIMENSION_ROLE_TYPE = 4;

    private static final int CUSTOM_DIMENSION_OPERATION_MODE = 5;

    private static final int CUSTOM_DIMENSION_LOGIN_TYPE = 6;

    private static final int CUSTOM_DIMENSION_PARENT_PACKAGE = 7;

    /**
     * 認証タイプ：メール認証
     */
    public static final String AUTH_TYPE_EMAIL_AUTH = "EmailAuth";

    /**
     * 認証タイプ：受信SMS
     */
    public static final String AUTH_TYPE_RECEIVE_SMS_AUTH = "ReceiveSMSAuth";

    /**
     * 認証タイプ：送信SMS
     */
    public static final String AUTH_TYPE_SEND_SMS_AUTH = "SendSMSAuth";

    /**
     * 認証タイプ：手動認証
     */
    public static final String AUTH_TYPE_MANUAL_AUTH = "ManualAuth";

    /**
     * 認証タイプ：IPDB認証
     */
    public static final String AUTH_TYPE_IPDB_AUTH = "IPDBAuth";

    /**
     * Permission names and user-choice values that callers can pass as trackerName and label to
     * the permission request methods.
     */
    public static final String PERMISSION_READ_PHONE_STATE = "READ_PHONE_STATE";
    public static final String PERMISSION_SEND_SMS = "SEND_SMS";

    public static final String PERMISSION_ALLOW = "Allow";
    public static final String PERMISSION_DENY = "Deny";
    public static final String PERMISSION_DENY_DO_NOT_ASK_AGAIN = "Deny(Don't ask again)";
    public static final String PERMISSION_CANCEL = "Cancel";


    /**
     * ID of the built-in tracker created in the constructor; every send reaches that tracker
     * whatever accountId is passed.
     */
    private static final String astTrackerId = "UA-39387335-229";

    /**
     * Set once by init and never cleared; a second init with another Context keeps the first
     * instance.
     */
    private static GAManager ownInstance;

    /**
     * Static, yet assigned in the instance constructor, so it exists only after init has run.
     */
    private static a_2 analytics;

    /**
     * Static and true by default, so setGAEnabled can toggle it even before init; it gates every
     * public send method.
     */
    private static boolean enabled = true;

    /**
     * 各Tracker宛にもGAイベントを送信する為のTrackerの登録先。
     * keyはトラッキングID、valueはアプリ側でセットされたTrackerのリスト
     */
    private HashMap<String, ArrayList<f_2>> trackers = new HashMap<String, ArrayList<f_2>>();

    /*
     * AST用のTracker
     */
    private f_2 astTracker;

    /**
     * Cached ParentStatus singleton used by getRoleType; the public sendApiStartEvent fetches
     * ParentStatus.getInstance() separately for the parent value.
     */
    private ParentStatus mParentStatus;


    private GAManager(Context context) {
        // The a_2 object comes from the application context passed by init, and the built-in
        // tracker is obtained from it by ID; since only init calls this constructor, both happen
        // once.
        analytics = a_2.i(context);

        astTracker = analytics.k(astTrackerId);
        mParentStatus = ParentStatus.getInstance();
    }

    /**
     * GAManagerを初期化します。Tracker生成に必要なApplicationContextをAPI Client側から渡します。
     * @param context アプリケーションコンテキスト
     */
    public static void init(Context context) {
        // Only the first call builds the instance and later calls are ignored; the application
        // context is taken so the singleton does not hold an Activity.
        if (ownInstance == null) {
            ownInstance = new GAManager(context.getApplicationContext());
        }
    }

    /**
     * 各Tracker宛にもGAイベントを送信する為にここでそれぞれのTrackerにアカウントIDを登録します。
     */
    public void addTracker(String id, f_2 tracker) {
        // A list is created on first use of each ID; the same tracker added twice stays in the
        // list twice and then receives every event twice.
        ArrayList<f_2> list = trackers.get(id);
        if (list == null) {
            list = new ArrayList<f_2>();
            trackers.put(id, list);
        }
        list.add(tracker);
    }

    /**
     * カテゴリ：end
     *
     * アクション：trackerName
     *
     * ラベル：errCode
     *
     * カスタムディメンション2：errCode
     *
     * @param accountId 送信先のトラッキングID
     * @param trackerName アクション
     * @param errCode エラーコード
     */
    public void sendApiEndEvent(String accountId, String trackerName, String errCode) {
        if(!enabled){
            return;
        }
        // The built-in tracker always receives the event first. Registered trackers follow only
        // when the account ID has a list, so an unregistered ID sends to the built-in tracker
        // alone.
        doSendApiEndEvent(astTracker, trackerName, errCode);
        ArrayList<f_2> list = trackers.get(accountId);
        if (list != null) {
            for (f_2 tracker : list) {
                doSendApiEndEvent(tracker, trackerName, errCode);
            }
        }
    }

    private void doSendApiEndEvent(f_2 tracker, String trackerName, String errCode) {
        // Before the map goes to b, the tracker itself gets e(null), then d with the key "errCode"
        // paired with the code.
        tracker.e(null);

        tracker.d("errCode", errCode);

        // errCode appears twice: as the third value in the chain and as the custom value for index
        // 2. For trackerName "login" and errCode "E01", the chain receives "end", "login", "E01"
        // and (2, "E01").
        Map<String, String> map = new b_2()
                .e("end")
                .d(trackerName)
                .f(errCode)
                .c(CUSTOM_DIMENSION_END_FACTOR, errCode)
                .a();

        tracker.b(map);
    }

    /**
     * カテゴリ：start
     *
     * アクション：trackerName
     *
     * 以降はカスタムディメンション定義値リスト参照
     *
     * @param accountId 送信先のトラッキングID
     * @param trackerName アクション
     * @param context コンテキスト
     */
    public void sendApiStartEvent(String accountId, String trackerName, Context context) {
        if(!enabled){
            return;
        }

        // From this entry point, operation mode and login type are always empty strings; the role
        // label comes from getRoleType and the parent value from ParentStatus.
        sendApiStartEvent(accountId, trackerName, getRoleType(context)
                , "", "", ParentStatus.getInstance().getParent(context));
    }

    private void sendApiStartEvent(String accountId, String trackerName, String roleType, String operationMode, String loginType, String parent) {
        // Repeating the enabled check keeps this overload gated even when it is called on its own.
        if(!enabled){
            return;
        }

        doSendApiStartEvent(astTracker, trackerName, roleType, operationMode, loginType, parent);

        ArrayList<f_2> list = trackers.get(accountId);
        if(list != null) {
            for(f_2 tracker : list) {
                doSendApiStartEvent(tracker, trackerName, roleType, operationMode, loginType, parent);
            }
        }

    }

    // 以降はカスタムディメンション定義値リスト参照
    private void doSendApiStartEvent(f_2 tracker, String trackerName, String roleType, String operationMode, String loginType, String parent) {
        tracker.e(null);
        // Start events pass null as the third value and fill indices 1 and 3 to 7; the model value
        // from getModel may be null.
        Map<String, String> map = new b_2()
                .e("start")
                .d(trackerName)
                .f(null)
                .c(CUSTOM_DIMENSION_MODEL_NAME, getModel())
                .c(CUSTOM_DIMENSION_LIB_VERSION, aSTCore.getLibraryInfo())
                .c(CUSTOM_DIMENSION_ROLE_TYPE, roleType)
                .c(CUSTOM_DIMENSION_OPERATION_MODE, operationMode)
                .c(CUSTOM_DIMENSION_LOGIN_TYPE, loginType)
                .c(CUSTOM_DIMENSION_PARENT_PACKAGE, parent)
                .a();
        tracker.b(map);
    }

    /**
     * カテゴリ：au ID設定方法
     *
     * アクション：trackerName
     *
     * ラベル：label
     *
     * @param accountId 送信先のトラッキングID
     * @param trackerName アクション
     * @param label ラベル
     *
     */
    public void sendAuIdSettingType(String accountId, String trackerName, String label) {
        if(!enabled){
            return;
        }

        doSendAuIdSettingType(astTracker, trackerName, label);
        ArrayList<f_2> list = trackers.get(accountId);
        if(list != null) {
            for(f_2 tracker : list) {
                doSendAuIdSettingType(tracker, trackerName, label);
            }
        }
    }

    private void doSendAuIdSettingType(f_2 tracker, String trackerName, String label) {
        // Unlike the start, end and screen events, no tracker.e call comes first; the chain gets
        // only the fixed category literal, trackerName and label.
        Map<String, String> map = new b_2()
                .e("au ID設定方法")
                .d(trackerName)
                .f(label)
                .a();
        tracker.b(map);
    }

    /**
     * GAManagerを無効化も、有効化もするメソッド。
     * GAが無効化された状態でsend～メソッドを呼び出しても、GA送信は行われない。
     * @param enabled
     */
    public static void setGAEnabled(boolean enabled) {
        // Takes effect immediately for all later sends; events skipped while disabled are not kept
        // anywhere.
        GAManager.enabled = enabled;
    }

    /**
     * カテゴリ：Permission Request Start
     *
     * アクション：display
     *
     * ラベル：許可する対象の権限の種類  SEND_SMS/READ_PHONE_STATE
     *
     * @param accountId 送信先のトラッキングID
     * @param trackerName 許可する対象の権限の種類
     *
     */
    public void sendPermissionRequestStart(String accountId, String trackerName) {
        if(!enabled){
            return;
        }
        doSendPermissionRequestStart(astTracker, trackerName);
        ArrayList<f_2> list = trackers.get(accountId);
        if(list != null) {
            for(f_2 tracker : list) {
                doSendPermissionRequestStart(tracker, trackerName);
            }
        }
    }

    private void doSendPermissionRequestStart(f_2 tracker, String trackerName) {
        // The second value is always the literal "display", and the permission name in trackerName
        // goes third.
        Map<String, String> map = new b_2()
                .e("Permission Request Start")
                .d("display")
                .f(trackerName)
                .a();
        tracker.b(map);
    }


    /**
     * カテゴリ：Permission Request End
     *
     * アクション：label
     *
     * ラベル：trackerName
     *
     * @param accountId 送信先のトラッキングID
     * @param trackerName ラベル（許可する対象の権限の種類 SEND_SMS/READ_PHONE_STATE）
     * @param label アクション（ユーザーの選択）
     *
     */
    public void sendPermissionRequestEnd(String accountId, String trackerName, String label) {
        if(!enabled){
            return;
        }
        doSendPermissionRequestEnd(astTracker, trackerName, label);
        ArrayList<f_2> list = trackers.get(accountId);
        if(list != null) {
            for(f_2 tracker : list) {
                doSendPermissionRequestEnd(tracker, trackerName, label);
            }
        }
    }

    private void doSendPermissionRequestEnd(f_2 tracker, String trackerName, String label) {
        // The order is swapped relative to the parameters: label goes second and trackerName
        // third. For example, trackerName "SEND_SMS" with label PERMISSION_DENY gives "Permission
        // Request End", "Deny", "SEND_SMS".
        Map<String, String> map = new b_2()
                .e("Permission Request End")
                .d(label)
                .f(trackerName)
                .a();
        tracker.b(map);
    }

    /**
     * 画面表示を送信します。
     * @param accountId 送信先のトラッキングID
     * @param trackerName 表示画面名
     */
    public void sendScreenInfo(String accountId, String trackerName) {
        if (!enabled) {
            return;
        }

        doSendScreenInfo(astTracker, trackerName);
        ArrayList<f_2> list = trackers.get(accountId);
        if (list != null) {
            for (f_2 tracker : list) {
                doSendScreenInfo(tracker, trackerName);
            }
        }
    }

    private void doSendScreenInfo(f_2 tracker, String trackerName) {
        // The screen name is handed to tracker.e rather than placed in the map; d_2 is built with
        // nothing added before a() and then passed to b.
        tracker.e(trackerName);
        Map<String, String> map = new d_2().a();
        tracker.b(map);
    }

    public void sendWebOperationEvent(String accountId, Map<String, String> map) {
        if(!enabled){
            return;
        }
        // The caller's map is only read, never changed, and it is decoded again for each tracker.
        doSendWebOperationEvent(astTracker, map);
        ArrayList<f_2> list = trackers.get(accountId);
        if(list != null) {
            for(f_2 tracker : list) {
                doSendWebOperationEvent(tracker, map);
            }
        }
    }

    private void doSendWebOperationEvent(f_2 tracker, Map<String, String> map) {

        // A missing key comes back null from get, and decodeURL turns it into "", so an empty map
        // still reaches tracker.b with three empty values.
        String category = decodeURL(map.get("category"));
        String action = decodeURL(map.get("action"));
        String label = decodeURL(map.get("label"));

        Map<String, String> param = new b_2()
                .e(category)
                .d(action)
                .f(label)
                .a();
        tracker.b(param);

    }

    private String decodeURL(String str) {
        // Decoding also turns "+" into a space, so "Sign%20in" and "Sign+in" both become "Sign
        // in". A malformed escape such as "%G1" makes URLDecoder throw IllegalArgumentException,
        // which is not caught here.
        if (str == null) {
            return "";
        }
        try {
            str = URLDecoder.decode(str, "UTF-8");
            return str;
        } catch (UnsupportedEncodingException e) {
            LogUtil.printStackTrace(e);
        }
        return "";
    }


    public static GAManager getInstance() {
        // Null until init has been called.
        return ownInstance;
    }

    /**
     * 各Tracker宛にもGAイベントを送信する為にここでそれぞれのTrackerにアカウントIDの登録を解除します。
     */
    public void removeTracker(String id) {
        // Drops the whole list for the ID at once; there is no way here to remove a single
        // tracker.
        trackers.remove(id);
    }

    private String getModel(){
        // Falls back from the device model to the product name, and returns null when
        // Util.isStringValid accepts neither.
        String model = Build.MODEL;
        if(Util.isStringValid(model)){
            return model;
        }

        String product = Build.PRODUCT;
        if(Util.isStringValid(product)){
            return product;
        }

        return null;
    }

    private String getRoleType(Context context){

        ParentStatus.RoleType roleType = mParentStatus.getRoleType(context);

        // Each listed RoleType constant maps to a fixed label; any other constant falls to the
        // default and is sent as "".
        switch (roleType){
            case INIT:
                return "INIT";
            case CHILD:
                return "Core Child";
            case PARENT:
                return "Core Parent";
            case PARENT_SELF:
                return "Core Self-Parent";
            case CHILD_IN_ALML:
                return "Core Child in ALML";
            case PARENT_IN_ALML:
                return "Core Parent in ALML";
            case ALML:
                return "ALML Emu";

            default:
                return "";
        }
    }

}
