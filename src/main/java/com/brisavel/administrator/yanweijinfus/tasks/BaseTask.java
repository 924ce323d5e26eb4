/*
 * Base for AsyncTasks that take String arguments and produce a TaskResult: subclasses do the work
 * in doInBackground, and onPostExecute hands the result to the callback on the main thread.
 */
package com.brisavel.administrator.yanweijinfus.tasks;

import android.os.AsyncTask;

public abstract class BaseTask extends AsyncTask<String, Void, TaskResult> {

	private TaskCallback taskCallBack;

	public BaseTask(TaskCallback taskCallBack) {
		this.taskCallBack = taskCallBack;
	}

	@Override
	protected void onPostExecute(TaskResult result) {
		// With no callback the result is dropped.
		if (taskCallBack != null) {
			taskCallBack.onTaskFinished(result);
		}
	}
}
