/*
 * Caches child-view lookups per row view. The row's tag holds a SparseArray from view id to child,
 * so findViewById runs once per id per row.
 */
package com.brisavel.administrator.yanweijinfus.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * 通用 ViewHolder：把找到的子 View 缓存在 convertView 的 tag 里
 */
public class BaseViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, int id) {
        // The tag must be unset or this SparseArray, because any other tag object makes this cast
        // fail.
        SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            convertView.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = convertView.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
