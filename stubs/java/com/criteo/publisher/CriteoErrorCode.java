// Stand-in for the Criteo publisher SDK (not served by any registry): only the members this app calls; it never serves an ad.
package com.criteo.publisher;

public enum CriteoErrorCode {
    ERROR_CODE_NO_FILL
}
