/*
 * Shows honesty entries fetched through HonestySort, with paging on scroll and two dropdown
 * handlers that restart the list from page 1. onViewCreated loads page 1 with sort id 3 and "0".
 * If that succeeds, it binds listAll to a MyAdapterHonesty and adds a footer and a scroll
 * listener; the listener calls initData for pages 2 to 5 and appends each page to listAll.
 * handleClick and handleClick2 refetch page 1, reset pageIndex and the lists, and bind a new
 * adapter. The sortType and sortValue they store are what initData sends for later pages. onCreate
 * starts a HonestyTask that reports through onTaskFinished, and tapping a row opens the detail
 * screen for that entry's id.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.adapter.MyAdapterHonesty;
import com.brisavel.administrator.yanweijinfus.entity.honsety.HonestyInfo;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.honesty.MainActivityHonestyDetail;
import com.brisavel.administrator.yanweijinfus.tasks.HonestyTask;
import com.brisavel.administrator.yanweijinfus.tasks.TaskCallback;
import com.brisavel.administrator.yanweijinfus.tasks.TaskResult;
import com.brisavel.administrator.yanweijinfus.util.BaseNetWorkUtil;
import com.brisavel.administrator.yanweijinfus.util.HonestySort;

import java.util.ArrayList;
import java.util.List;

/**
 * 热点类下信誉品牌
 */
public class MainActivityHotDetialFragmentHonesty extends Fragment implements TaskCallback, AdapterView.OnItemClickListener {
    private SpinnerButton mSpinnerBtn;
    private SpinnerButton mSpinnerBtn2;

    private ListView listView;
    /**
     * list holds the latest page only. lists collects every fetched item. listAll backs the
     * adapter and is what onItemClick indexes.
     */
    private List<HonestyInfo> list = new ArrayList();
    private List<HonestyInfo> lists = new ArrayList();
    private List<HonestyInfo> listAll = new ArrayList();


    private MyAdapterHonesty adapter;
    private String url;//链接
    /**
     * Holds the latest page 1 response, from onViewCreated or from either handleClick method.
     */
    private List<HonestyInfo> firstPage;  //用来临时接收解析品牌详情后的数据数组

    /**
     * pageIndex is the count of pages loaded and defaultSortType is the sort id for the first load.
     * sortType and sortValue are the second and third getHonestySort arguments; sortValue defaults
     * to 0, which is sent as "0".
     */
    private int pageIndex = 1;
    private int defaultSortType = 3;
    private LinearLayout list_footer;
    private TextView tv_msg;
    private LinearLayout loading;
    /**
     * True when the last row, footer included, is on screen. It is set on every scroll and read
     * when scrolling stops.
     */
    private boolean is_divPage;
    private int sortValue;
    private int sortType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This fragment is the task's callback, so the result arrives in onTaskFinished. The task
        // starts before any view exists.
        HonestyTask honestyTask = new HonestyTask(this);
        honestyTask.execute();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_fragemnt_homepage_honesty, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //网络接受品牌数据
        BaseNetWorkUtil.getBase();

        HonestySort honestySort = new HonestySort("");

        firstPage = honestySort.getHonestySort(1, defaultSortType, "0");

        listView = (ListView) view.findViewById(R.id.listView1);


        // If page 1 comes back null, no adapter, footer or listeners are attached. The list then
        // stays empty and scrolling loads nothing.
        if (firstPage != null) {
            for (int i = 0; i < firstPage.size(); i++) {
                lists.add(firstPage.get(i));
            }

            listAll.addAll(lists);
            //适配器
            adapter = new MyAdapterHonesty(getContext(), listAll);
            listView.setAdapter(adapter);
            // Later pages reuse the sort id of the first load until handleClick changes sortType.
            sortType = defaultSortType;
            listView.setOnItemClickListener(this);
            // The footer is inflated without a parent and starts with the loading indicator shown.
            // The final false in addFooterView makes the footer row not selectable.
            list_footer = (LinearLayout) getLayoutInflater(getArguments()).inflate(R.layout.list_footer, null);
            list_footer.setBackgroundColor(Color.parseColor("#ffffff"));
            tv_msg = (TextView) list_footer.findViewById(R.id.tv_msg);
            loading = (LinearLayout) list_footer.findViewById(R.id.loading);
            tv_msg.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
            listView.addFooterView(list_footer, null, false);
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                    if (is_divPage && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) { //等于摇到底层的时候
                        Toast.makeText(getContext(), "正在获取更多数据...", Toast.LENGTH_SHORT).show();

                        // initData requests page pageIndex + 1 and raises pageIndex; after 5 pages
                        // no more is requested.
                        if (pageIndex >= 5) {
                            Toast.makeText(getContext(), "已经是最后一页了", Toast.LENGTH_SHORT).show();
                        } else {
                            initData();
                            // initData clears list before fetching. On a null response nothing is
                            // added here, pageIndex stays the same, and the same page is asked for
                            // at the next stop at the bottom.
                            listAll.addAll(list);
                        }
                        // Runs at every stop at the bottom, including the last-page branch where
                        // nothing was added.
                        adapter.notifyDataSetChanged();
                        tv_msg.setVisibility(View.INVISIBLE);
                        loading.setVisibility(View.VISIBLE);
                    } else if (!is_divPage && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        tv_msg.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Example: with first visible row 10, 5 rows on screen and 15 rows in total
                    // (footer included), the result is true. With 16 rows in total it is false.
                    is_divPage = firstVisibleItem + visibleItemCount == totalItemCount;
                }
            });
        }

    }

    //从列表中清除老数据
    private void cleanlist() {
        // Empties listAll in place and rebinds the same adapter. It does nothing if listAll is
        // already empty, and it prints the size to standard output first.
        int size = listAll.size();
        if (size > 0) {
            System.out.println(size);
            listAll.removeAll(listAll);
            adapter.notifyDataSetChanged();
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Stores id in sortType so later scroll pages keep this sort. The view is then bound to a new
     * adapter over listAll.
     */
    public void handleClick(String args, int id) {
        // When mSpinnerBtn is null, the label update is skipped but the refetch below still runs.
        if (mSpinnerBtn != null) {
            mSpinnerBtn.dismiss();
            mSpinnerBtn.setText(args);
        }

        HonestySort honestySort = new HonestySort("");
        firstPage = honestySort.getHonestySort(1, id, "0");
        // sortType is stored whether or not the fetch returned a page.
        sortType = id;
        if (firstPage != null) {
            // 新的排序从第一页重新开始
            lists.clear();
            listAll.clear();
            pageIndex = 1;
            for (int i = 0; i < firstPage.size(); i++) {
                lists.add(firstPage.get(i));

            }
            listAll.addAll(lists);
            // A new adapter is built over the same listAll and replaces the old one on the list
            // view.
            adapter = new MyAdapterHonesty(getContext(), listAll);
            listView.setAdapter(adapter);
        }
        // Also runs when the fetch returned null, in which case the previous rows stay shown.
        adapter.notifyDataSetChanged();

    }

    /**
     * Stores id in sortValue, which initData sends as a string in its third argument.
     */
    private void handleClick2(String args, int id) {
        if (mSpinnerBtn2 != null) {
            mSpinnerBtn2.dismiss();
            mSpinnerBtn2.setText(args);
        }
        HonestySort honestySort = new HonestySort("");
        // Page 1 here is requested with id as the second argument and "0" as the third. Later
        // pages from initData send sortType second and sortValue third.
        firstPage = honestySort.getHonestySort(1, id, "0");
        sortValue = id;

        if (firstPage != null) {
            // 新的排序从第一页重新开始
            lists.clear();
            listAll.clear();
            pageIndex = 1;
            for (int i = 0; i < firstPage.size(); i++) {
                lists.add(firstPage.get(i));

            }
            listAll.addAll(lists);
            adapter = new MyAdapterHonesty(getContext(), listAll);
            listView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();


    }

    private void initData() {
        // Cleared first so that list holds only this call's page, or nothing if the fetch fails.
        list.clear();
        HonestySort honestySort = new HonestySort("");
        // Pages are numbered from 1, hence pageIndex + 1. The second spinner's sortValue is passed as a
        // decimal string.
        List<HonestyInfo> httpPostData = honestySort.getHonestySort(pageIndex + 1, sortType, sortValue + "");
        // On a null response pageIndex is not raised, so the next stop at the bottom requests the
        // same page again.
        if (httpPostData == null) {
            return;
        }
        // From pageIndex 1 this requests page 2 and sets pageIndex to 2. At 4 it requests page 5
        // and sets 5, after which the scroll listener stops calling initData.
        pageIndex++;
        // listAll has not changed yet at this point; the scroll listener adds list to it after
        // this method returns.
        adapter.notifyDataSetChanged();
        for (int i = 0; i < httpPostData.size(); i++) {
            list.add(httpPostData.get(i));
            lists.add(httpPostData.get(i));
        }

    }


    @Override
    public void onTaskFinished(TaskResult result) {
        // A null result is ignored, as is any state other than 0 and 8.
        if (result != null) {
            int state = result.state;
            switch (state) {
                case 0:
                    Toast.makeText(getContext(), "成功", Toast.LENGTH_SHORT).show();
                    break;
                case 8:
                    // Snackbar needs a view to attach to, so nothing is shown if the task finishes
                    // while the fragment has no view.
                    if (getView() != null) {
                        Snackbar.make(getView(), "网络无响应", Snackbar.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The row position indexes listAll, and the id is sent as a string under the key "extra".
        int id = listAll.get(i).getId();
        Intent intent = new Intent(getContext(), MainActivityHonestyDetail.class);
        intent.putExtra("extra", id + "");
        startActivity(intent);
    }
}
