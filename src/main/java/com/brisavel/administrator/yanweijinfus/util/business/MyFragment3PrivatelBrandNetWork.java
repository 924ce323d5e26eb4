/*
 * Loads a page of own-brand entries by reusing MyFragment3AllBrandNetWork.postPage and letting
 * Gson map the reply into PrivateBusinessStatus; the items of data.list are copied into a new
 * list, which is empty on any failure.
 */
package com.brisavel.administrator.yanweijinfus.util.business;

import com.brisavel.administrator.yanweijinfus.entity.entitybusiness.PrivateBusinessStatus;
import com.brisavel.administrator.yanweijinfus.entity.entitybusiness.PrivateBusinessStatusInfoList;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务板块：自营品牌列表（同步请求，出错时返回空列表）
 */
public class MyFragment3PrivatelBrandNetWork {

    public List<PrivateBusinessStatusInfoList> getPrivatelBrandNetWork(String url, int page) {

        List<PrivateBusinessStatusInfoList> list = new ArrayList<PrivateBusinessStatusInfoList>();

        try {
            // When postPage returns null, Gson returns null, which the check below turns into an
            // empty list.
            PrivateBusinessStatus status = new Gson().fromJson(MyFragment3AllBrandNetWork.postPage(url, page), PrivateBusinessStatus.class);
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
