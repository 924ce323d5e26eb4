/*
 * Loads a page of entered brands by reusing MyFragment3AllBrandNetWork.postPage and letting Gson
 * map the reply into EnterBusinessStatus; the items of data.list are copied into a new list, which
 * is empty on any failure.
 */
package com.brisavel.administrator.yanweijinfus.util.business;

import com.brisavel.administrator.yanweijinfus.entity.entitybusiness.EnterBusinessStatus;
import com.brisavel.administrator.yanweijinfus.entity.entitybusiness.EnterBusinessStatusInfoList;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务板块：入驻品牌列表（同步请求，出错时返回空列表）
 */
public class MyFragment3EnterBrandNetWork {

    public List<EnterBusinessStatusInfoList> getEnterBrandNetWork(String url, int page) {

        List<EnterBusinessStatusInfoList> list = new ArrayList<EnterBusinessStatusInfoList>();

        try {
            // When postPage returns null, Gson returns null, which the check below turns into an
            // empty list.
            EnterBusinessStatus status = new Gson().fromJson(MyFragment3AllBrandNetWork.postPage(url, page), EnterBusinessStatus.class);
            // Any of the three levels can be absent in the reply, so all are checked before
            // copying.
            if (status != null && status.getData() != null && status.getData().getList() != null) {
                list.addAll(status.getData().getList());
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
        }

        return list;
    }
}
