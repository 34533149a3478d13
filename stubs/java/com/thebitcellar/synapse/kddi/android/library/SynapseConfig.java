// Stand-in for the Synapse service-list SDK (not served by any registry): its settings; the server is the setting `carrot.synapseUrl` (none: empty list, events kept).
package com.thebitcellar.synapse.kddi.android.library;

public final class SynapseConfig {
    static volatile String menuName = "";
    static volatile boolean debugMode;
    static volatile boolean logEnabled;
    static volatile boolean cacheEnabled = true;
    static volatile boolean dmpTargetingEnabled;
    static volatile String playAdvertisingId;
    static volatile boolean playAdvertisingIdEnabled;

    private SynapseConfig() {
    }

    public static void setMenuName(String name) { menuName = name; }
    public static void setDebugMode(boolean enabled) { debugMode = enabled; }
    public static void setLogEnabled(boolean enabled) { logEnabled = enabled; }
    public static void setCacheEnabled(boolean enabled) { cacheEnabled = enabled; }
    public static void setDmpTargetingEnabled(boolean enabled) { dmpTargetingEnabled = enabled; }

    public static void setPlayAdvertisingId(String adId, boolean enabled) {
        playAdvertisingId = adId;
        playAdvertisingIdEnabled = enabled;
    }

    static String serverUrl() {
        return System.getProperty("carrot.synapseUrl");
    }
}
