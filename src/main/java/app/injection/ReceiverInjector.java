package app.injection;

import com.talvelor.app.ui.feed.ChooseBroadcastReceiver;

/** Interface for hilt dependency injection. */
public interface ReceiverInjector {
  /**
   * Fills the receiver's injected fields; InjectingReceiver calls this at most once per instance.
   */
  void injectReceiver(ChooseBroadcastReceiver arg0);
}
