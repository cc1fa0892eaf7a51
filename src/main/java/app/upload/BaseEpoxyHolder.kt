package app.upload

import android.view.View
import androidx.annotation.IdRes
import com.airbnb.epoxy.EpoxyHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Base of the app's Epoxy holders: keeps the bound item view and finds child views by id on first
 * read, through the [bind] / [bindView] delegates.
 */
abstract class BaseEpoxyHolder : EpoxyHolder() {
    lateinit var view: View

    val itemView: View
        get() = view

    override fun bindView(itemView: View) {
        initView(itemView)
    }

    open fun initView(itemView: View) {
        view = itemView
    }

    protected fun <V : View> bind(@IdRes id: Int): ReadOnlyProperty<BaseEpoxyHolder, V> =
        ViewLazy { holder, _ -> holder.view.findViewById<V>(id) }

    protected fun <V : View> bindView(@IdRes id: Int): ReadOnlyProperty<BaseEpoxyHolder, V> = bind(id)

    /** Looks the view up once, on first read, and returns the same view after that. */
    private class ViewLazy<V>(
        private val initializer: (BaseEpoxyHolder, KProperty<*>) -> V
    ) : ReadOnlyProperty<BaseEpoxyHolder, V> {
        private var value: Any? = Unset

        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: BaseEpoxyHolder, property: KProperty<*>): V {
            if (value === Unset) {
                value = initializer(thisRef, property)
            }
            return value as V
        }

        private object Unset
    }
}
