/*
 * Shows the user's fund transactions in a paged list, with pull-to-refresh and loading more at the
 * bottom. baseData loads page 1 for the stored user id into listHot and listAll and attaches a
 * MyFundAdapter over listAll, or shows the empty-data text instead. initData fetches the next page
 * into listItem. The scroll listener appends listItem to listAll after the user stops at the
 * bottom. onRefresh clears all lists, reloads page 1, resets pageIndex, and a Handler message
 * hides the refresh spinner two seconds later.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment4;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.adapter.MyFundAdapter;
import com.brisavel.administrator.yanweijinfus.entity.fund.FundStatusPageList;
import com.brisavel.administrator.yanweijinfus.util.BaseNetWorkUtil;
import com.brisavel.administrator.yanweijinfus.util.FundDetialNetWorkUtil;
import com.brisavel.administrator.yanweijinfus.util.SharedPreferencesUtilQSF;

import java.util.ArrayList;
import java.util.List;

/**账户中的--我的--借款--交易明细
 */
public class MyFragment4MyTransaction extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private ListView listView;

    private ImageView activity_main_account_my_transaction_back_img;
    private SwipeRefreshLayout swipeReflash;  //刷新
    private TextView tv_data_null;
    private EditText et_brand_search;//搜索框

    private MyFundAdapter myAdapter;
    /**
     * The page most recently returned by FundDetialNetWorkUtil; it is replaced on every fetch.
     */
    private List<FundStatusPageList> fundData;
    private List<FundStatusPageList> listTransaction = new ArrayList<>();
    /**
     * Collects every fetched row, including pages that are never displayed, and is cleared only by
     * onRefresh.
     */
    private List<FundStatusPageList> listHot = new ArrayList<>();
    /**
     * Holds just the page fetched by the latest initData; it is cleared at the start of each call.
     */
    private List<FundStatusPageList> listItem = new ArrayList<>();
    /**
     * The adapter's backing list, so only rows added here are shown.
     */
    private List<FundStatusPageList> listAll = new ArrayList<>();
    private int id;
    /**
     * Starts at 1. initData requests page pageIndex + 1, and the scroll handler increments it
     * after each fetch.
     */
    private int pageIndex = 1;

    private LinearLayout list_footer;
    private TextView tv_msg;
    private LinearLayout loading;
    /**
     * Set by onScroll to true whenever the last row, which counts the footer, is visible.
     */
    private boolean is_divPage;
    private static final int REFRESH_COMPLETE = 0X110;

    // 创建一个Handler
    final Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_COMPLETE:
                    // 隐藏SwipeRefreshLayout刷新控件
                    swipeReflash.setRefreshing(false);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fragment4_my_fund_transaction);
        // initView and findViewById must run before baseData, which toggles tv_data_null and
        // swipeReflash and sets the adapter on listView.
        initView();
        initWindow();
        findViewById();
        swipeReflash.setOnRefreshListener(this);
        // 设置刷新时动画的颜色，可以设置4个
        swipeReflash.setColorSchemeColors(getResources().getColor(
                android.R.color.holo_blue_bright), getResources().getColor(
                android.R.color.holo_green_light), getResources().getColor(
                android.R.color.holo_orange_light), getResources().getColor(
                android.R.color.holo_red_light));

        baseData();

        // The footer is inflated without a parent, and its message and loading views start hidden
        // until the scroll handler shows them.
        list_footer = (LinearLayout) getLayoutInflater().inflate(R.layout.list_footer, null);
        list_footer.setBackgroundColor(Color.parseColor("#ffffff"));
        tv_msg = (TextView) list_footer.findViewById(R.id.tv_msg);
        loading = (LinearLayout) list_footer.findViewById(R.id.loading);
        tv_msg.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        listView.addFooterView(list_footer);

        // Preloads page 2 into listItem; it is not displayed until the first idle stop at the
        // bottom.
        initData();

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Paging trace: the first stop refetches page 2 (pageIndex 1), then pageIndex
                // becomes 2 and page 2 is appended. Later stops append pages 3 and 4. The next
                // stop fetches page 5, pageIndex reaches 5 and nothing is appended, so at most
                // pages 1 to 4 appear.
                if (is_divPage && scrollState == SCROLL_STATE_IDLE) {
                    Toast.makeText(MyFragment4MyTransaction.this, "正在获取更多数据...", Toast.LENGTH_SHORT).show();
                    initData();


                    pageIndex++;
                    // From pageIndex 5 on, each stop at the bottom still fetches a page but only
                    // shows the last-page toast.
                    if (pageIndex >= 5) {
                        Toast.makeText(MyFragment4MyTransaction.this, "已经是最后一页了", Toast.LENGTH_SHORT).show();
                    } else {
                        listAll.addAll(listItem);
                    }

                    myAdapter.notifyDataSetChanged();
                    tv_msg.setVisibility(View.INVISIBLE);
                    loading.setVisibility(View.GONE);
                } else if (!is_divPage && scrollState == SCROLL_STATE_IDLE) {
                    // Stopping anywhere other than the bottom reveals the footer message instead.
                    tv_msg.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //判断滑动到底部
                is_divPage = (firstVisibleItem + visibleItemCount == totalItemCount);
            }
        });

    }


    private void initData() {

        listItem.clear();

        // Blocking fetch of the page after pageIndex for the stored numeric user id.
        fundData = new FundDetialNetWorkUtil().getFunDetailNetWorkUtil(pageIndex + 1, id);
        // 没有数据时不会创建适配器
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();
        }
        // Each row goes to listItem for possible display and to listHot as a running record.
        for (int i = 0; i < fundData.size(); i++) {
            listItem.add(fundData.get(i));
            listHot.add(fundData.get(i));
        }

    }

    private void baseData() {
        BaseNetWorkUtil.getBase();
        Object userID = SharedPreferencesUtilQSF.getParam(MyFragment4MyTransaction.this, "USER_ID", "");
        // The stored USER_ID must be numeric; Integer.parseInt throws NumberFormatException on the
        // empty default.
        id = Integer.parseInt(String.valueOf(userID));

        // Page 1 is always fetched here, independent of pageIndex, which is why onRefresh can
        // reset pageIndex afterwards.
        fundData = new FundDetialNetWorkUtil().getFunDetailNetWorkUtil(1, id);

        System.out.println(">>>>>>>>>>>brandData111>>>>" + fundData.size());

        // An empty first page hides the list area and shows tv_data_null instead.
        if (fundData.size() > 0) {
            swipeReflash.setVisibility(View.VISIBLE);
            tv_data_null.setVisibility(View.GONE);

            for (int i = 0; i < fundData.size(); i++) {
                listHot.add(fundData.get(i));

            }
            listAll.addAll(listHot);

            if (listHot != null) {
                // A fresh adapter over listAll is created and set on each call, including every
                // refresh.
                myAdapter = new MyFundAdapter(MyFragment4MyTransaction.this, listAll);
            } else {
                return;
            }
            listView.setAdapter(myAdapter);
        } else {
            swipeReflash.setVisibility(View.GONE);
            tv_data_null.setVisibility(View.VISIBLE);
        }
    }

    private void findViewById() {
        swipeReflash = (SwipeRefreshLayout) findViewById(R.id.activity_my_fragment4_my_fund_transaction_swipeRefresh);
        activity_main_account_my_transaction_back_img = (ImageView) findViewById(R.id.activity_main_account_my_transaction_back_img);
        activity_main_account_my_transaction_back_img.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.activity_my_fragment4_my_Fund_listView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_main_account_my_transaction_back_img:
                finish();
                break;
        }

    }

    private void initWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onRefresh() {
        // All three lists are emptied before reloading, so the refreshed list starts again from
        // page 1 alone.
        listAll.clear();
        listHot.clear();
        listItem.clear();
        myAdapter.notifyDataSetChanged();
        baseData();

        pageIndex = 1;
        // The spinner is hidden after a fixed two seconds, whether or not the reload finished
        // sooner.
        mHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 2000);
    }

    private void initView() {
        tv_data_null = (TextView) findViewById(R.id.tv_data_null);
    }
}
