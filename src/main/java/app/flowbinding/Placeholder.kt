package app.flowbinding

/**
 * Private to this file, so nothing outside it can reference it.
 */
private object Placeholder
