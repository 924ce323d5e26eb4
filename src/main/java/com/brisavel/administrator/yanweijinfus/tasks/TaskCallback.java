/*
 * Interface through which a task hands its TaskResult back once it finishes.
 */
package com.brisavel.administrator.yanweijinfus.tasks;

public interface TaskCallback {

	public void onTaskFinished(TaskResult ret);

}
