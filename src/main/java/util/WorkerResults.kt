package util

import androidx.work.Data
import androidx.work.ListenableWorker

/**
 * The failed result of [worker] when no retry can cure it, carrying [code] in its output data.
 */
@Suppress("UNUSED_PARAMETER")
fun failureResult(worker: ListenableWorker, code: Int): ListenableWorker.Result =
    ListenableWorker.Result.failure(Data.Builder().putInt("code", code).build())
