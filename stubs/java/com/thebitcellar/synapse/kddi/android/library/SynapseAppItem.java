// Stand-in for the Synapse service-list SDK (not served by any registry): one entry of the service list.
package com.thebitcellar.synapse.kddi.android.library;

import java.util.List;

public class SynapseAppItem {
    private final String id;
    private final String categoryName;
    private final String appName;
    private final String serviceName;
    private final int unreadNotificationCount;
    private final List<String> notificationTextList;
    private final String darkIconUrl;
    private final String lightIconUrl;
    private final String targetUrl;
    private final String targetUrlFallback;
    private final String lastNotificationId;

    public SynapseAppItem(String id, String categoryName, String appName, String serviceName,
                          int unreadNotificationCount, List<String> notificationTextList, String darkIconUrl,
                          String lightIconUrl, String targetUrl, String targetUrlFallback, String lastNotificationId) {
        this.id = id;
        this.categoryName = categoryName;
        this.appName = appName;
        this.serviceName = serviceName;
        this.unreadNotificationCount = unreadNotificationCount;
        this.notificationTextList = notificationTextList;
        this.darkIconUrl = darkIconUrl;
        this.lightIconUrl = lightIconUrl;
        this.targetUrl = targetUrl;
        this.targetUrlFallback = targetUrlFallback;
        this.lastNotificationId = lastNotificationId;
    }

    public String getId() { return id; }
    public String getCategoryName() { return categoryName; }
    public String getAppName() { return appName; }
    public String getServiceName() { return serviceName; }
    public int getUnreadNotificationCount() { return unreadNotificationCount; }
    public List<String> getNotificationTextList() { return notificationTextList; }
    public String getDarkIconUrl() { return darkIconUrl; }
    public String getLightIconUrl() { return lightIconUrl; }
    public String getTargetUrl() { return targetUrl; }
    public String getTargetUrlFallback() { return targetUrlFallback; }
    public String getLastNotificationId() { return lastNotificationId; }
}
