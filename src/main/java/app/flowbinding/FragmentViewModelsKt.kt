/*
 * Fragment helpers that lazily obtain a ViewModel whose class comes from the fragment arguments,
 * and that show, find or dismiss dialogs by tag.
 */
package app.flowbinding

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

/**
 * The ViewModel class must be stored as a Serializable Class under contractKey; without a
 * factoryProducer the fragment's own default factory is used.
 */
fun <VM> Fragment.viewModelLazy(
    contractKey: String,
    storeProducer: () -> ViewModelStore,
    factoryProducer: (() -> ViewModelProvider.Factory)?
): Lazy<VM> {
    val factoryPromise = factoryProducer ?: {
        defaultViewModelProviderFactory
    }

    return ViewModelLazy(
        { arguments?.getSerializable(contractKey) as Class<ViewModel> },
        storeProducer,
        factoryPromise
    )
}

/**
 * The tag is checked first, so dialogProducer is not invoked while a fragment with that tag
 * exists.
 */
fun FragmentManager.showDialogOnce(tag: String, dialogProducer: () -> DialogFragment) {
    if (hasFragmentWithTag(tag)) return

    dialogProducer().show(this, tag)
}

fun FragmentManager.dismissDialogByTag(tag: String) {
    (findFragmentByTag(tag) as? DialogFragment)?.dismiss()
}

fun FragmentManager.hasFragmentWithTag(tag: String): Boolean {
    return findFragmentByTag(tag) != null
}
