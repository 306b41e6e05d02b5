/*
 * Forwards group-download completion to PictureDetailActivity: setListener keeps the activity, and
 * onTaskComplete passes each finished DownloadGroupTask to its taskComplete method.
 */
package com.brilaria.losame.ui.activity;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadGroupTask;

public final class PictureDetailActivity$$DownloadGroupListenerProxy extends AptNormalTaskListener<DownloadGroupTask> {
  private PictureDetailActivity obj;

  @Override public void setListener(Object obj) {
    this.obj = ((PictureDetailActivity)obj);
  }

  @Override public void onTaskComplete(DownloadGroupTask task) {
    obj.taskComplete(task);
  }
}
