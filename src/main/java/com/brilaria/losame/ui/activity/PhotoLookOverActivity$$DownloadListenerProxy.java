/*
 * Bridges Aria's download scheduler to PhotoLookOverActivity: setListener stores the registered
 * activity, and each completed DownloadTask is passed on to its taskComplete method.
 */
package com.brilaria.losame.ui.activity;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class PhotoLookOverActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private PhotoLookOverActivity activity;

  @Override public void setListener(Object obj) {
    activity = (PhotoLookOverActivity) obj;
  }

  @Override public void onTaskComplete(DownloadTask task) {
    activity.taskComplete(task);
  }
}
