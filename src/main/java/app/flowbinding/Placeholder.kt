package app.flowbinding

/**
 * Internal to this module: withLatestFrom in FlowBindingKt uses it as its "no value yet" sentinel.
 */
internal object Placeholder
