/*
 * Only narrows the list type to PrivateBusinessStatusInfoList. Counting, item lookup and row
 * binding all come unchanged from MyAdapterBusinessAllBrand.
 */
package com.brisavel.administrator.yanweijinfus.adapter;

import android.content.Context;

import com.brisavel.administrator.yanweijinfus.entity.entitybusiness.PrivateBusinessStatusInfoList;

import java.util.List;

/**
 * 自营品牌列表的行：图片和标题，与全部品牌列表相同。
 */
public class MyAdapterBusinessPrivateBand extends MyAdapterBusinessAllBrand {

    public MyAdapterBusinessPrivateBand(Context context, List<PrivateBusinessStatusInfoList> list) {
        super(context, list);
    }
}
