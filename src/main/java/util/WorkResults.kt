package util

import androidx.work.Data
import androidx.work.ListenableWorker

/**
 * The failed result of a worker's run that retrying cannot cure; the code goes out in the result's data under
 * "code".
 */
fun failureResult(worker: ListenableWorker, code: Int): ListenableWorker.Result =
    ListenableWorker.Result.failure(Data.Builder().putInt("code", code).build())
