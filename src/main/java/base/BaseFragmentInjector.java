package base;

import com.talvelor.app.ui.base.BaseFragment;

/**
 * BaseFragment casts its generated component to this type and hands itself over; the component
 * injects it as the screen it is.
 */
public interface BaseFragmentInjector {
  void injectBaseFragment(BaseFragment fragment);
}
