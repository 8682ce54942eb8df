/*
 * Debounces calls. Each invoke cancels the job held in the shared Ref and launches a new one that
 * waits waitMs before passing its param on. As a result, only a call that no later call follows
 * within waitMs reaches destinationFunction.
 */
package com.dallevik.podcast.util

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DebounceAction<T>(
    private val debounceJob: Ref.ObjectRef<Job?>,
    private val coroutineScope: CoroutineScope,
    private val waitMs: Long,
    private val destinationFunction: (T) -> Unit
) : (T) -> Unit {

    override fun invoke(param: T) {
        debounceJob.element?.cancel()
        debounceJob.element = coroutineScope.launch {
            delay(waitMs)
            destinationFunction(param)
        }
    }
}
