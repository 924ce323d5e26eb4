/*
 * Plain result holder with public fields: state and action codes plus untyped data, which start as
 * 0 and null.
 */
package com.brisavel.administrator.yanweijinfus.tasks;

public class TaskResult {
	public int state;
	public int action;
	public Object data;
}
