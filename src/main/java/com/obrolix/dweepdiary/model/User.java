/*
 * Device identifier and push registration token pair, which UserPrefs stores as one JSON string.
 */
package com.obrolix.dweepdiary.model;

import java.io.Serializable;

public class User implements Serializable {
    public String deviceId;
    public String gcmId;

    public User(String deviceId, String gcmId) {
        this.deviceId = deviceId;
        this.gcmId = gcmId;
    }
}
