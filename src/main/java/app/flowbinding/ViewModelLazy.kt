/*
 * Resolves a ViewModel on the first read of value by calling the factory, store and class
 * producers in that order and asking a ViewModelProvider for it, then caches the result so later
 * reads skip the producers; isInitialized reports whether that first read has happened.
 */
package app.flowbinding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

/**
 * Lazily creates the ViewModel from the given producers on first access and caches it.
 */
class ViewModelLazy<VM>(
    private val viewModelClassProducer: () -> Class<ViewModel>,
    private val storeProducer: () -> ViewModelStore,
    private val factoryProducer: () -> ViewModelProvider.Factory
) : Lazy<VM> {

    private var cached: VM? = null

    @Suppress("UNCHECKED_CAST")
    override val value: VM
        get() {
            var viewModel = cached
            if (viewModel == null) {
                val factory = factoryProducer()
                val store = storeProducer()
                val viewModelClass = viewModelClassProducer()
                viewModel = ViewModelProvider(store, factory).get(viewModelClass) as VM
                cached = viewModel
            }
            return viewModel as VM
        }

    override fun isInitialized(): Boolean = cached != null
}
