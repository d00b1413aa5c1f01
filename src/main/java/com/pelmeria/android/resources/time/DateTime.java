package com.pelmeria.android.resources.time;

import com.pelmeria.android.ifxcore.annotations.SerializableField;

import java.util.Date;

/**
 * A point in time, in ms since 1970 (UTC).
 */
public class DateTime {

    @SerializableField(position = 0, type = 4)
    protected long _time;

    public long getTime() {
        return _time;
    }

    public Date toDate() {
        return new Date(_time);
    }
}
