package com.pelmeria.android.service.analytics;

import java.io.Serializable;

/**
 * Where a tracked action started; passed on in Intents as extra "trackContext".
 */
public interface TrackContext extends Serializable {

    int id();
}
