package com.talvelor.app.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.channels.SendChannel

// Pushes an event into the source each time the observed lifecycle resumes.
class FlowBindingCallback : LifecycleObserver {

    /**
     * Must be assigned before the lifecycle first resumes, or onResumed throws.
     */
    lateinit var source : SendChannel<Unit?>

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResumed() {
        source.trySend(null).isSuccess
    }
}
