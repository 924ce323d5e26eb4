/*
 * Lists brands in a paged ListView with three dropdowns above it. When the view is created, page 1
 * is fetched on this thread through BrandNetWorkUtil, copied into listHot and then listAll, and
 * listAll is bound to the adapter. A scroll listener then appends later pages to listAll whenever
 * scrolling stops at the bottom, up to page 5. The dropdowns only relabel their own buttons and do
 * not change what is loaded. Separately, onCreate starts a HonestyTask whose result comes back
 * through onTaskFinished as a toast or snackbar, and tapping a row opens the detail screen for
 * that brand's id.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.util.Log;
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
import com.brisavel.administrator.yanweijinfus.adapter.MyAdapterEnterBrand;
import com.brisavel.administrator.yanweijinfus.entity.brand.BrandStatusPageList;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.hot.MainActivityHotOneDetail;
import com.brisavel.administrator.yanweijinfus.tasks.HonestyTask;
import com.brisavel.administrator.yanweijinfus.tasks.TaskCallback;
import com.brisavel.administrator.yanweijinfus.tasks.TaskResult;
import com.brisavel.administrator.yanweijinfus.util.BaseNetWorkUtil;
import com.brisavel.administrator.yanweijinfus.util.BrandNetWorkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 热点类下入驻品牌
 */
public class MainActivityHotDetailFragmentEnter extends Fragment implements TaskCallback, AdapterView.OnItemClickListener {
    /**
     * Dropdown buttons bound by initview, initview2 and initview3, in that order. The matching
     * handleClick method sets each one's label.
     */
    private SpinnerButton mSpinnerBtn;
    private SpinnerButton mSpinnerBtn2;
    private SpinnerButton mSpinnerBtn3;
    private ListView activity_main_fragment_homepage_hot_more_detail_listview;
    private MyAdapterEnterBrand myAdapterListViewDemo;
    /**
     * Set in onViewCreated before the first fetch, and reused by initData for every later page.
     */
    private String url;//链接
    /**
     * Holds only the page 1 response. Later pages arrive through a local list of the same name
     * inside initData.
     */
    private List<BrandStatusPageList> brandData;//用来临时接收解析品牌详情后的数据数组

    /**
     * listHot gets every item fetched.
     */
    private List<BrandStatusPageList> listHot = new ArrayList<>();
    /**
     * Holds only the page most recently fetched by initData. It is cleared on each call, and the
     * scroll listener copies it into listAll.
     */
    private List<BrandStatusPageList> listItem = new ArrayList<>();
    /**
     * listAll is the list given to the adapter, so rows appear only after items are added here and
     * notifyDataSetChanged is called. onItemClick looks up brands in it by row position.
     */
    private List<BrandStatusPageList> listAll = new ArrayList<>();
    /**
     * Footer row views. The scroll listener toggles tv_msg and loading so that only one of them is
     * visible at a time.
     */
    private LinearLayout list_footer;
    private TextView tv_msg;
    private LinearLayout loading;
    /**
     * Page counter, also passed as the page number by initData. Page 1 is loaded first, and it is
     * raised before each load triggered by scrolling.
     */
    private int pageIndex = 1;
    /**
     * True when the last row on screen is the last row of the list, footer included. It is set on
     * every onScroll and read when scrolling stops.
     */
    private boolean is_divPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The task gets this fragment as its callback, so its result arrives in onTaskFinished. It
        // is started once per onCreate, before any view exists.
        HonestyTask honestyTask = new HonestyTask(this);
        honestyTask.execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_main_fragment_homepage_hot_more_detail, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The three dropdowns are wired first. Their menu items get click listeners only when each
        // menu view is created.
        initview(view);
        initview2(view);
        initview3(view);
        activity_main_fragment_homepage_hot_more_detail_listview = (ListView) view.findViewById(R.id.activity_main_fragment_homepage_hot_more_detail_listview);
        BaseNetWorkUtil.getBase();
        url = "http://api.example:8080/core/brand/list";
        BrandNetWorkUtil brandNetWorkUtil = new BrandNetWorkUtil();
        // Page 1 is fetched synchronously. The loop below reads the result without a null check,
        // so getBrandData has to return a list, which may be empty.
        brandData = brandNetWorkUtil.getBrandData(url, 1);

        for (int i = 0; i < brandData.size(); i++) {
            listHot.add(brandData.get(i));
            Log.d("enter", "enter" + brandData.get(i).getThumb());
        }
        // listHot and listAll both start with page 1, but only listAll is shown.
        listAll.addAll(listHot);
        //适配器
        if (listHot != null) {
            // Later rows are added by appending to listAll and then calling notifyDataSetChanged
            // on this adapter, with no new adapter.
            myAdapterListViewDemo = new MyAdapterEnterBrand(getContext(), listAll);
            activity_main_fragment_homepage_hot_more_detail_listview.setAdapter(myAdapterListViewDemo);
        }
        activity_main_fragment_homepage_hot_more_detail_listview.setOnItemClickListener(this);
        // The footer is inflated without a parent. It starts with the loading indicator shown and
        // the message gone.
        list_footer = (LinearLayout) getLayoutInflater(getArguments()).inflate(R.layout.list_footer, null);
        list_footer.setBackgroundColor(Color.parseColor("#ffffff"));
        tv_msg = (TextView) list_footer.findViewById(R.id.tv_msg);
        loading = (LinearLayout) list_footer.findViewById(R.id.loading);
        tv_msg.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        // The final false makes the footer row not selectable, so it does not behave as a list
        // item.
        activity_main_fragment_homepage_hot_more_detail_listview.addFooterView(list_footer, null, false);
        activity_main_fragment_homepage_hot_more_detail_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A load runs only when scrolling comes to rest with the last row in view.
                // Stopping anywhere else switches the footer to its message instead.
                if (is_divPage && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    Toast.makeText(getContext(), "正在获取更多数据...", Toast.LENGTH_SHORT).show();
                    // Each load fetches the next page (2, 3, ...); after page 5 nothing more is fetched.
                    if (pageIndex >= 5) {
                        Toast.makeText(getContext(), "已经是最后一页了", Toast.LENGTH_SHORT).show();
                    } else {
                        // initData uses pageIndex as the page number, so it must be raised first,
                        // or the page already shown would be fetched again.
                        pageIndex++;
                        initData();
                        // initData only fills listItem; this line is what puts the new page into
                        // the rows shown.
                        listAll.addAll(listItem);
                    }
                    // Runs on the last-page branch too, where nothing was added.
                    myAdapterListViewDemo.notifyDataSetChanged();
                    // After each load attempt the footer goes back to showing the loading
                    // indicator.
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
                // (footer included), 10 + 5 == 15 gives true. With 16 rows in total it gives
                // false.
                is_divPage = firstVisibleItem + visibleItemCount == totalItemCount;
            }
        });
    }

    /**
     * Replaces listItem with page pageIndex and adds the same items to listHot. listAll is not
     * changed, and the notify call runs before the new items are added.
     */
    private void initData() {
        // Cleared first so that listItem never holds more than one page.
        listItem.clear();
        BrandNetWorkUtil brandNetWorkUtil = new BrandNetWorkUtil();
        // This local list shadows the brandData field, which keeps only page 1.
        List<BrandStatusPageList> brandData = brandNetWorkUtil.getBrandData(url, pageIndex);
        myAdapterListViewDemo.notifyDataSetChanged();
        for (int i = 0; i < brandData.size(); i++) {
            listItem.add(brandData.get(i));
            listHot.add(brandData.get(i));
        }
    }

    /**
     * Binds the third dropdown to its menu layout. Once the menu view is created, each of its four
     * text items passes its own label to handleClick3.
     */
    private void initview3(View view) {
        mSpinnerBtn3 = (SpinnerButton) view.findViewById(R.id.activity_main_fragment_hot_detail_spinner3_spinner_btn3);
        mSpinnerBtn3.setResIdAndViewCreatedListener(R.layout.activity_main_fragment_hot_detail_spinner3, new SpinnerButton.ViewCreatedListener() {
            @Override
            public void onViewCreated(View v) {
                v.findViewById(R.id.activity_main_fragment_hot_detail_spinner3_textView1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleClick3(((TextView) v).getText().toString());
                    }
                });
                v.findViewById(R.id.activity_main_fragment_hot_detail_spinner3_textView2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleClick3(((TextView) v).getText().toString());
                    }
                });
                v.findViewById(R.id.activity_main_fragment_hot_detail_spinner3_textView3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleClick3(((TextView) v).getText().toString());
                    }
                });
                v.findViewById(R.id.activity_main_fragment_hot_detail_spinner3_textView4).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleClick3(((TextView) v).getText().toString());
                    }
                });
            }
        });
    }

    /**
     * Works like initview3 for the second dropdown, whose menu has seven items, each routed to
     * handleClick2.
     */
    private void initview2(View view) {
        mSpinnerBtn2 = (SpinnerButton) view.findViewById(R.id.activity_main_fragment_hot_detail_spinner2_spinner_btn2);
        mSpinnerBtn2.setResIdAndViewCreatedListener(R.layout.activity_main_fragment_hot_detail_spinner2, new SpinnerButton.ViewCreatedListener() {
            @Override
            public void onViewCreated(View v) {
                v.findViewById(R.id.activity_main_fragment_hot_detail_spinner2_textView1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleClick2(((TextView) v).getText().toString());
                    }
                });
                v.findViewById(R.id.activity_main_fragment_hot_detail_spinner2_textView2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleClick2(((TextView) v).getText().toString());
                    }
                });
                v.findViewById(R.id.activity_main_fragment_hot_detail_spinner2_textView3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleClick2(((TextView) v).getText().toString());
                    }
                });
                v.findViewById(R.id.activity_main_fragment_hot_detail_spinner2_textView4).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleClick2(((TextView) v).getText().toString());
                    }
                });
                v.findViewById(R.id.activity_main_fragment_hot_detail_spinner2_textView5).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleClick2(((TextView) v).getText().toString());
                    }
                });
                v.findViewById(R.id.activity_main_fragment_hot_detail_spinner2_textView6).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleClick2(((TextView) v).getText().toString());
                    }
                });
                v.findViewById(R.id.activity_main_fragment_hot_detail_spinner2_textView7).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleClick2(((TextView) v).getText().toString());
                    }
                });
            }
        });

    }

    /**
     * Works like initview3 for the first dropdown, whose menu has four items, each routed to
     * handleClick.
     */
    private void initview(View view) {
        mSpinnerBtn = (SpinnerButton) view.findViewById(R.id.activity_main_fragment_hot_detail_spinner_spinner_btn);
        mSpinnerBtn.setResIdAndViewCreatedListener(R.layout.activity_main_fragment_hot_detail_spinner, new SpinnerButton.ViewCreatedListener() {
            @Override
            public void onViewCreated(View v) {
                v.findViewById(R.id.activity_main_fragment_hot_detail_spinner_textView1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleClick(((TextView) v).getText().toString());
                    }
                });
                v.findViewById(R.id.activity_main_fragment_hot_detail_spinner_textView2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleClick(((TextView) v).getText().toString());
                    }
                });
                v.findViewById(R.id.activity_main_fragment_hot_detail_spinner_textView3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleClick(((TextView) v).getText().toString());
                    }
                });
                v.findViewById(R.id.activity_main_fragment_hot_detail_spinner_textView4).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleClick(((TextView) v).getText().toString());
                    }
                });
            }
        });

    }

    /**
     * Closes the first dropdown and shows the chosen label on it. The list is not reloaded.
     */
    private void handleClick(String text) {
        mSpinnerBtn.dismiss();
        mSpinnerBtn.setText(text);

    }

    /**
     * Same as handleClick, for the second dropdown. handleClick3 does the same for the third.
     */
    private void handleClick2(String text) {
        mSpinnerBtn2.dismiss();
        mSpinnerBtn2.setText(text);
    }

    private void handleClick3(String text) {
        mSpinnerBtn3.dismiss();
        mSpinnerBtn3.setText(text);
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
                    // The task can finish before the view exists or after it is gone. Snackbar
                    // needs a view to attach to, so nothing is shown then.
                    if (getView() != null) {
                        Snackbar.make(getView(), "网络无响应", Snackbar.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The row position indexes listAll, which the adapter shows. The brand id is sent as a
        // decimal string under the key "extra".
        int brandId = listAll.get(i).getBrandId();
        Intent intent = new Intent(getContext(), MainActivityHotOneDetail.class);
        intent.putExtra("extra", brandId + "");
        startActivity(intent);
    }
}
