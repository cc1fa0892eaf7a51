package com.talvelor.app.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import ya.j_2
import ya.r_2

// Pushes an event into the source each time the observed lifecycle resumes.
class FlowBindingCallback : LifecycleObserver {

    /**
     * Must be assigned before the lifecycle first resumes, or onResumed throws.
     */
    lateinit var source : r_2

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResumed() {
        j_2.j(source.u(null))
    }
}
