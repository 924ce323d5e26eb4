/*
 * Shows a paged list of HonestyInfoDetail items with two drop-down buttons and opens a detail
 * screen for a tapped row. onCreate starts a HonestyTask whose outcome comes back to
 * onTaskFinished as a toast or Snackbar. onViewCreated fetches page 1, copies it into lists and
 * listAll, and sets up the MyAdapterCreate adapter, the loading footer, the scroll listener and
 * both drop-downs. onScroll records whether the bottom is visible; when scrolling then stops
 * there, onScrollStateChanged calls initData to fill list with the next page, appends list to
 * listAll and refreshes the adapter. Item taps read the row from listAll and pass its id and brand
 * id on.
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
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.adapter.MyAdapterCreate;
import com.brisavel.administrator.yanweijinfus.adapter.MyAdapterHonesty;
import com.brisavel.administrator.yanweijinfus.entity.honsety.HonestyInfoDetail;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.support.MainActivityListViewSupportOneDetail;
import com.brisavel.administrator.yanweijinfus.tasks.HonestyTask;
import com.brisavel.administrator.yanweijinfus.tasks.TaskCallback;
import com.brisavel.administrator.yanweijinfus.tasks.TaskResult;
import com.brisavel.administrator.yanweijinfus.util.BaseNetWorkUtil;
import com.brisavel.administrator.yanweijinfus.util.HonestyNetworkutilss;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivityHotDetailFragmentCreate extends Fragment implements AdapterView.OnItemClickListener, TaskCallback {

    private ListView activity_main_fragment_homepage_create_detail_fragment_create_listView;
    private String url; //第一次加载url
    private List<HonestyInfoDetail> list = new ArrayList<>();
    /**
     * Gathers every fetched item, including the first page.
     */
    private List<HonestyInfoDetail> lists = new ArrayList<>();

    /**
     * Two drop-down buttons; a pick in either one only changes that button's own label, through
     * handleClick or handleClick4.
     */
    private SpinnerButton mSpinnerBtn , mSpinnerBtn4;

    private boolean is_divPage; //判断是否滑动到底部

    /**
     * Page counter: the number of pages loaded; initData fetches page pageIndex+1 and then
     * increments pageIndex.
     */
    private int pageIndex = 1;
    /**
     * The adapter's backing list; rows reach the screen only when added here and
     * notifyDataSetChanged runs. onItemClick looks up rows by position in this list.
     */
    private List<HonestyInfoDetail> listAll = new ArrayList<>();
    private List<HonestyInfoDetail> firstPage;
    private Map<String, String> map = new HashMap<>();
    private LinearLayout list_footer;
    private TextView tv_msg;
    private LinearLayout loading;
    private MyAdapterHonesty mAdatper;
    private MyAdapterCreate adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_main_fragment_homepage_create_detail_fragment_create, container, false);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The task is given this fragment as its TaskCallback, so its outcome arrives in
        // onTaskFinished; it starts here, before any view exists, which is why that method checks
        // getView before showing a Snackbar.
        HonestyTask honestyTask = new HonestyTask(this);
        honestyTask.execute();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        activity_main_fragment_homepage_create_detail_fragment_create_listView = (ListView) view.findViewById(R.id.activity_main_fragment_homepage_create_detail_fragment_create_listView);



        //第一次进入页面
        BaseNetWorkUtil.getBase();
        url = "http://api.lending.example:8080/core/project/list";


        // Page 1 is fetched here; a null result skips the rest of the method, leaving the list
        // with no adapter, no item clicks, no footer, no scroll loading and no drop-downs.
        firstPage = new HonestyNetworkutilss().getHttpPostData(url,1);
        if (firstPage!=null){

            for (int i = 0; i < firstPage.size(); i++) {
                lists.add(firstPage.get(i));
            }

            // listAll is filled before the adapter is built on it, so the first page shows as soon
            // as the adapter is set.
            listAll.addAll(lists);
            //适配器
            adapter = new MyAdapterCreate(getContext(), listAll);
            activity_main_fragment_homepage_create_detail_fragment_create_listView.setAdapter(adapter);

            activity_main_fragment_homepage_create_detail_fragment_create_listView.setOnItemClickListener(this);


            //自动加载部分
            list_footer = (LinearLayout) getLayoutInflater(getArguments()).inflate(R.layout.list_footer, null);

            list_footer.setBackgroundColor(Color.parseColor("#ffffff"));

            tv_msg = (TextView) list_footer.findViewById(R.id.tv_msg);
            loading = (LinearLayout) list_footer.findViewById(R.id.loading);

            // 给 listview 的底部添加一个自定义的footerView
            tv_msg.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
            // The footer is added as not selectable, so taps on it never reach onItemClick, and
            // because it comes after every row, row positions still match listAll indexes.
            activity_main_fragment_homepage_create_detail_fragment_create_listView.addFooterView(list_footer, null, false);

            //滑动的监听器
            activity_main_fragment_homepage_create_detail_fragment_create_listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // Loading runs only when the bottom is visible and scrolling has come to rest.
                    // Starting from pageIndex 1, successive loads fetch pages 2, 3, 4 and 5; once
                    // pageIndex reaches 5, each further attempt only shows the last-page toast, so
                    // at most five pages are ever listed.
                    if (is_divPage && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                        //滑动到最下面
                        Toast.makeText(getContext(), "正在获取更多数据...", Toast.LENGTH_SHORT).show();
                        // At 5 pages or more, no further page is fetched.
                        if (pageIndex>=5) {
                            Toast.makeText(getContext(),"已经是最后一页了",Toast.LENGTH_SHORT).show();
                        } else {
                            //添加数据
                            initData();

                            //将数据添加到listAll集合中
                            listAll.addAll(list);
                        }
                        //刷新适配器
                        adapter.notifyDataSetChanged();
                        // After a load attempt the footer keeps its loading view; its message text
                        // replaces it only when scrolling stops away from the bottom.
                        tv_msg.setVisibility(View.INVISIBLE);
                        loading.setVisibility(View.VISIBLE);
                    }else if(!is_divPage && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                        tv_msg.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.INVISIBLE);
                    }
                }

                // totalItemCount includes the footer. With 10 rows plus the footer, 11 items in
                // all, a first visible index of 4 and 7 visible items give 4 + 7 = 11, so the list
                // counts as being at the bottom.
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    //计算是否滑动到最下面
                    //判断依据，第一个可见条目+所有可见条目==所有条目
                    is_divPage = firstVisibleItem + visibleItemCount == totalItemCount;
                }
            });

            //第一个下拉框
            spinner1(view);

            //第四个下拉框
            spinner4(view);
        }
    }

    /**
     * Wires the six entries of the status drop-down layout, each passing the tapped TextView's
     * text to handleClick4. The listeners are attached inside the ViewCreatedListener callback, on
     * the root view it supplies for that layout.
     */
    private void spinner4(View view) {
        mSpinnerBtn4 = (SpinnerButton) view.findViewById(R.id.activity_main_fragment_homepage_create_detail_fragment_create_spinner3_spinner_btn4);
        mSpinnerBtn4.setResIdAndViewCreatedListener(R.layout.fragment_main_fragemnt_homepage_honesty_detail_spinner_zhuangtai, new SpinnerButton.ViewCreatedListener() {
            @Override
            public void onViewCreated(View rootView) {
                rootView.findViewById(R.id.fragment_main_fragemnt_homepage_honesty_detail_spinner4_textView1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleClick4(((TextView) v).getText().toString());
                    }
                });
                rootView.findViewById(R.id.fragment_main_fragemnt_homepage_honesty_detail_spinner4_textView2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleClick4(((TextView) v).getText().toString());
                    }
                });
                rootView.findViewById(R.id.fragment_main_fragemnt_homepage_honesty_detail_spinner4_textView3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleClick4(((TextView) v).getText().toString());
                    }
                });
                rootView.findViewById(R.id.fragment_main_fragemnt_homepage_honesty_detail_spinner4_textView4).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleClick4(((TextView) v).getText().toString());
                    }
                });
                rootView.findViewById(R.id.fragment_main_fragemnt_homepage_honesty_detail_spinner4_textView5).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleClick4(((TextView) v).getText().toString());
                    }
                });
                rootView.findViewById(R.id.fragment_main_fragemnt_homepage_honesty_detail_spinner4_textView6).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleClick4(((TextView) v).getText().toString());
                    }
                });
            }
        });
    }

    //初始化下拉框
    private void spinner1(View view) {

        // Wires the four entries of the first drop-down layout the same way, each passing the
        // tapped TextView's text to handleClick.
        mSpinnerBtn = (SpinnerButton) view.findViewById(R.id.activity_main_fragment_homepage_create_detail_fragment_create_spinner_spinner_btn);
        mSpinnerBtn.setResIdAndViewCreatedListener(R.layout.activity_main_fragment_homepage_create_detail_fragment_create_spinner, new SpinnerButton.ViewCreatedListener() {
            @Override
            public void onViewCreated(View rootView) {
                rootView.findViewById(R.id.activity_main_fragment_homepage_create_detail_fragment_create_spinner_textView1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleClick(((TextView) v).getText().toString());
                    }
                });
                rootView.findViewById(R.id.activity_main_fragment_homepage_create_detail_fragment_create_spinner_textView2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleClick(((TextView) v).getText().toString());
                    }
                });
                rootView.findViewById(R.id.activity_main_fragment_homepage_create_detail_fragment_create_spinner_textView3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleClick(((TextView) v).getText().toString());
                    }
                });
                rootView.findViewById(R.id.activity_main_fragment_homepage_create_detail_fragment_create_spinner_textView4).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleClick(((TextView) v).getText().toString());
                    }
                });
            }
        });

    }

    /**
     * Closes the drop-down and shows the chosen text on its button; the choice neither refetches
     * nor filters the list.
     */
    private void handleClick(String str) {
        mSpinnerBtn.dismiss();
        mSpinnerBtn.setText(str);
    }

    private void handleClick4(String str) {
        mSpinnerBtn4.dismiss();
        mSpinnerBtn4.setText(str);
    }

    //初始化数据
    private void initData() {
        // list is cleared first so it holds only the page fetched by this call. After a null
        // result it stays empty, so the caller's listAll.addAll(list) adds nothing and pageIndex
        // is unchanged, letting the next bottom scroll retry the same page.
        list.clear();
        List<HonestyInfoDetail> httpPostData = new HonestyNetworkutilss().getHttpPostData(url,pageIndex+1);
        if (httpPostData == null) {
            return;
        }
        pageIndex++;
        adapter.notifyDataSetChanged();
        for (int i = 0; i < httpPostData.size(); i++) {
            list.add(httpPostData.get(i));
            // Each new item goes both to list, which the scroll listener then appends to listAll,
            // and to lists, which keeps every fetched item.
            lists.add(httpPostData.get(i));
        }

    }

    @Override
    public void onTaskFinished(TaskResult taskResult) {
        // A null result is ignored. State 0 shows a success toast, state 8 shows a
        // network-no-response Snackbar, and any other state does nothing.
        if (taskResult != null) {
            switch (taskResult.state) {
                case 0:

                    Toast.makeText(getContext(), "成功", Toast.LENGTH_SHORT).show();
                    break;

                case 8:
                    // Snackbar needs a view to attach to, and getView is null when the callback
                    // arrives before onCreateView has returned or after the view is destroyed.
                    if (getView() != null) {
                        Snackbar.make(getView(), "网络无响应", Snackbar.LENGTH_LONG).show();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getContext(), MainActivityListViewSupportOneDetail.class);
        // position indexes listAll directly; this holds because rows come from listAll in order
        // and the only extra item, the footer, sits after them and cannot be selected.
        int enter = listAll.get(position).getId();
        String brandId = listAll.get(position).getBrandId();
         // Both values are sent as strings, under the keys enter and brandId, for the detail
         // screen to read.
         intent.putExtra("enter", "" + enter);
        intent.putExtra("brandId", "" + brandId);
        startActivity(intent);
    }
}
