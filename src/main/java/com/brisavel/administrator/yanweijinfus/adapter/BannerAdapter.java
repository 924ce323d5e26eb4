/*
 * Supplies a ViewPager with a practically endless run of pages that cycle through a fixed list of
 * ImageViews, mapping each page position onto an image by remainder.
 */
package com.brisavel.administrator.yanweijinfus.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 轮播图适配器：无限循环（页数很大，用 position % size 取图片）；没有图片时页数为 0
 */
public class BannerAdapter extends PagerAdapter {

    private List<ImageView> mList;

    public BannerAdapter(List<ImageView> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
        // An empty list reports zero pages, which also keeps instantiateItem from computing
        // position % 0.
        if (mList.size() == 0) {
            return 0;
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For example, with 3 images, page 7 maps to 7 % 3 = 1, the second image.
        ImageView imageView = mList.get(position % mList.size());
        // 图片少时同一个 ImageView 可能还在别的页上，先取下来
        if (imageView.getParent() != null) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
