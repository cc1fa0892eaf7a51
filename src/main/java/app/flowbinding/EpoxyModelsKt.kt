/*
 * Finds a model's position by id among the adapter's current models, or -1.
 */
package app.flowbinding

import com.airbnb.epoxy.EpoxyControllerAdapter

fun EpoxyControllerAdapter.indexOfModelWithId(id: Long) = copyOfModels.indexOfFirst { it.id() == id }
