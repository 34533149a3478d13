// Stand-in for the Synapse service-list SDK (not served by any registry): receives the loaded service list.
package com.thebitcellar.synapse.kddi.android.library;

import java.util.List;

public interface SynapseListCallback {
    void onLoadingListFinished(List<SynapseAppItem> list);
}
