// Stand-in for the avatar/login kit's ContainerViewController: drives one of the picker's container views and the client it reports for.
package com.dorberel.kit.sdk.bitmoji.ui.controller;

import android.content.Context;

import com.dorberel.kit.sdk.bitmoji.metrics.business.BusinessEventFactory;
import com.dorberel.kit.sdk.bitmoji.ui.view.PickerContainerView;
import com.dorberel.kit.sdk.core.metrics.MetricQueue;
import com.dorberel.kit.sdk.core.metrics.model.ServerEvent;

/**
 * Only stores its five arguments; this stub never shows the view or pushes an event.
 */
public final class ContainerViewController {

    private final Context context;
    private final PickerContainerView view;
    private final BusinessEventFactory eventFactory;
    private final MetricQueue<ServerEvent> queue;
    private final String clientId;

    public ContainerViewController(Context context, PickerContainerView view, BusinessEventFactory eventFactory,
                                   MetricQueue<ServerEvent> queue, String clientId) {
        this.context = context;
        this.view = view;
        this.eventFactory = eventFactory;
        this.queue = queue;
        this.clientId = clientId;
    }
}
