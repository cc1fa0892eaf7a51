package app.flowbinding

import com.airbnb.epoxy.o_2

/**
 * Returns -1 when no model has the given id.
 */
fun o_2.indexOfModelWithId(id: Long) = copyOfModels.indexOfFirst { it.R() == id }
