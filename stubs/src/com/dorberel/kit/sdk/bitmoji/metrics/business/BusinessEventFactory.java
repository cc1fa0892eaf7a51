// Stand-in for the avatar/login kit's BusinessEventFactory: makes the picker's business events.
package com.dorberel.kit.sdk.bitmoji.metrics.business;

import com.dorberel.kit.sdk.core.metrics.model.ServerEvent;

public final class BusinessEventFactory {

    public ServerEvent createLoginEvent() {
        return new ServerEvent("login");
    }
}
