/*
 * Converts between Date and epoch milliseconds for storage. Null passes through unchanged in both
 * directions, so a NULL column and a null Date stay equivalent.
 */
package com.lanretix.pass.launcher.db.dao;

import java.util.Date;

public final class DateConverter {
    public final Long toTimestamp(Date value) {
        if (value != null) {
            return Long.valueOf(value.getTime());
        }
        return null;
    }

    public final Date fromTimestamp(Long value) {
        if (value != null) {
            return new Date(value.longValue());
        }
        return null;
    }
}
