/*
 * Only narrows the list type to EnterBusinessStatusInfoList. Counting, item lookup and row binding
 * all come unchanged from MyAdapterBusinessAllBrand.
 */
package com.brisavel.administrator.yanweijinfus.adapter;

import android.content.Context;

import com.brisavel.administrator.yanweijinfus.entity.entitybusiness.EnterBusinessStatusInfoList;

import java.util.List;

/**
 * 入驻品牌列表的行：图片和标题，与全部品牌列表相同。
 */
public class MyAdapterBusinessEnterBrand extends MyAdapterBusinessAllBrand {

    public MyAdapterBusinessEnterBrand(Context context, List<EnterBusinessStatusInfoList> list) {
        super(context, list);
    }
}
