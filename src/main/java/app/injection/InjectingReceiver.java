/*
 * Injects a receiver's fields on its first broadcast: onReceive calls inject, which gets the Hilt
 * component for the Context and passes this object to ReceiverInjector.
 */
package app.injection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvelor.app.ui.feed.ChooseBroadcastReceiver;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import dagger.hilt.internal.UnsafeCasts;

/** Base Broadcast Receiver class for injection. */
public abstract class InjectingReceiver extends BroadcastReceiver {
  private final Object lock = new Object();
  /**
   * Volatile so a thread reading true also sees the injected fields.
   */
  private volatile boolean injected = false;

  /**
   * A subclass overriding this must call it, or inject, before using injected fields.
   */
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    // The unlocked check skips locking after injection; the locked recheck stops two racing
    // threads from injecting twice.
    if (!injected) {
      synchronized (lock) {
        if (!injected) {
          ReceiverInjector injector = (ReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context);
          // The cast assumes each subclass is a ChooseBroadcastReceiver.
          ChooseBroadcastReceiver broadcastReceiver = UnsafeCasts.<ChooseBroadcastReceiver>unsafeCast(this);
          injector.injectReceiver(broadcastReceiver);
          // Set only after injectReceiver returns, so a throw leaves injection to retry next
          // broadcast.
          injected = true;
        }
      }
    }
  }
}
