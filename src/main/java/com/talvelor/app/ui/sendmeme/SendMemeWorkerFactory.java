package com.talvelor.app.ui.sendmeme;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.WorkerParameters;

/** Builds SendMemeWorker with the uploader from the component; the worker factory looks it up by class name. */
public interface SendMemeWorkerFactory extends WorkerAssistedFactory<SendMemeWorker> {
  @Override
  SendMemeWorker create(Context context, WorkerParameters workerParams);
}
