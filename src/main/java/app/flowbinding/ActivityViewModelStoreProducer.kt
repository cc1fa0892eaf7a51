/*
 * Lazily supplies the host activity's ViewModelStore, so ViewModels outlive the fragment;
 * requireActivity throws when unattached.
 */
package app.flowbinding

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
