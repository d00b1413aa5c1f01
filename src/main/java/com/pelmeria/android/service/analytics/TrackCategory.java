/*
 * A tracking category identified only by the int from id().
 */
package com.pelmeria.android.service.analytics;

public interface TrackCategory {

    int id();
}
