/*
 * Lazily supplies the host activity's default ViewModel factory; calling it before the fragment
 * attaches throws in requireActivity.
 */
package app.flowbinding

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
