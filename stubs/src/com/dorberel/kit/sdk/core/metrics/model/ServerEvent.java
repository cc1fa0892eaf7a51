// Stand-in for the avatar/login kit's ServerEvent: one business event, named.
package com.dorberel.kit.sdk.core.metrics.model;

public final class ServerEvent {

    private final String name;

    public ServerEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
