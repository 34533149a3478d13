// Stand-in for the Synapse service-list SDK (not served by any registry): receives the unread notification count.
package com.thebitcellar.synapse.kddi.android.library;

public interface SynapseNotificationCallback {
    void onLoadingNotificationFinished(int unreadNotificationCount);
}
