/*
 * Builds a TaskResult in the background step of BaseTask. Its data becomes a JSONObject parsed
 * from the url string; state is set to 9 when that text is not valid JSON and otherwise stays 0.
 */
package com.brisavel.administrator.yanweijinfus.tasks;

import org.json.JSONException;
import org.json.JSONObject;

public class HonestyTask extends BaseTask{
	
	public HonestyTask(TaskCallback taskCallBack) {
		super(taskCallBack);
	}

	@Override
	protected TaskResult doInBackground(String... params) {
		TaskResult ret = new TaskResult();
		String url = "http://api.service.example:8080/app-core/project/list";  //字符串接口
		
		if(url != null){
			try {
                ret.data = new JSONObject(url);
            } catch (JSONException e) {
				e.printStackTrace();
				ret.state = 9;
			}
		}else{
			ret.state = 8;
		}
		return ret;
	}
}
