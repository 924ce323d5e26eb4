/*
 * Shows a pull-to-refresh, page-by-page list of brands and opens a detail screen for a tapped
 * brand. onCreate starts a HonestyTask whose outcome comes back through onTaskFinished as a toast
 * or snackbar. onCreateView binds the list and refresh views, then onViewCreated loads page 1
 * through BrandNetWorkUtil into listAll, the list the adapter shows, and adds a loading footer.
 * Scrolling to the bottom and stopping fetches the next page into listItem and appends it to
 * listAll, while a pull to refresh empties the lists, reloads page 1 and resets the page counter.
 * The two SpinnerButton setups each copy a tapped option's label onto their own button.
 */
package com.brisavel.administrator.yanweijinfus.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.adapter.MyAdapterEnterBrand;
import com.brisavel.administrator.yanweijinfus.entity.brand.BrandStatusPageList;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.hot.MainActivityHotOneDetail;
import com.brisavel.administrator.yanweijinfus.fragment.fragment2.SpinnerButton;
import com.brisavel.administrator.yanweijinfus.tasks.HonestyTask;
import com.brisavel.administrator.yanweijinfus.tasks.TaskCallback;
import com.brisavel.administrator.yanweijinfus.tasks.TaskResult;
import com.brisavel.administrator.yanweijinfus.util.BaseNetWorkUtil;
import com.brisavel.administrator.yanweijinfus.util.BrandNetWorkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own task callback, item click listener and refresh listener, so the task, the list
 * and the SwipeRefreshLayout all report back into this one instance.
 */
public class MyFragmentBrand extends Fragment implements TaskCallback, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private ListView lv_fragment_my_brand;
    /**
     * Holds page 1 plus every page initData fetches, including pages past the limit that never
     * reach listAll.
     */
    private List<BrandStatusPageList> listHot = new ArrayList<>();
    private SpinnerButton mSpinnerBtn;
    private SpinnerButton mSpinnerBtn2;
    private SwipeRefreshLayout swipeReflash;
    /**
     * Message code that mHandler turns into stopping the refresh animation.
     */
    private static final int REFRESH_COMPLETE = 0X110;
    /**
     * Set by baseData and reused by initData for later pages, so baseData has to run before any
     * bottom-scroll load.
     */
    private String url;
    private List<BrandStatusPageList> brandData;
    private EditText et_brand_search;
    private MyAdapterEnterBrand myAdapterListViewDemo;
    private LinearLayout loading;
    private LinearLayout list_footer;
    /**
     * Holds only the most recently fetched page, since initData clears it before each fetch.
     */
    private List<BrandStatusPageList> listItem = new ArrayList<BrandStatusPageList>();
    /**
     * Backing list passed to the adapter; items show on screen only once added here and
     * notifyDataSetChanged is called.
     */
    private List<BrandStatusPageList> listAll = new ArrayList<BrandStatusPageList>();
    private ImageView iv_my_frangment_search_white;
    /**
     * Number of the last page requested; starts at 1 because baseData loads page 1.
     */
    private int pageIndex = 1;
    private TextView tv_msg;
    private boolean isSearch = false;
    // 是否滚动到最后一项
    private boolean is_divPage;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent; initView has to run here because onViewCreated uses
        // swipeReflash straight away.
        View view = View.inflate(getContext(), R.layout.fragment_my_fargment_brand, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        et_brand_search = (EditText) view.findViewById(R.id.et_brand_search);
        lv_fragment_my_brand = (ListView) view.findViewById(R.id.lv_fragment_my_brand);
        swipeReflash = (SwipeRefreshLayout) view.findViewById(R.id.fragment_my_fargment_brand_swipeRefresh);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The task reports back through onTaskFinished on this fragment.
        HonestyTask task=new HonestyTask(this);
        task.execute();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lv_fragment_my_brand = (ListView) view.findViewById(R.id.lv_fragment_my_brand);

        swipeReflash.setOnRefreshListener(this);

        swipeReflash.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_bright),
                getResources().getColor(android.R.color.holo_green_light), getResources().getColor(android.R.color.holo_orange_light),
                getResources().getColor(android.R.color.holo_red_light));
        // Loads page 1 and attaches the adapter before the footer and scroll listener are set up.
        baseData();
        list_footer = (LinearLayout) getLayoutInflater(getArguments()).inflate(R.layout.list_footer,null);
        list_footer.setBackgroundColor(Color.parseColor("#ffffff"));
        tv_msg = (TextView) list_footer.findViewById(R.id.tv_msg);
        loading = (LinearLayout) list_footer.findViewById(R.id.loading);
        tv_msg.setVisibility(View.GONE);//设置不显示
        loading.setVisibility(View.VISIBLE);
        // The footer row sits after the last brand, so its position equals listAll.size(), which
        // onItemClick ignores.
        lv_fragment_my_brand.addFooterView(list_footer);
        lv_fragment_my_brand.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // 如果到最后一行，并且，状态为静止
                if (is_divPage && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    Toast.makeText(getContext(), "正在获取更多数据...", Toast.LENGTH_SHORT).show();
                    // initData fetches page pageIndex + 1 and moves the counter to it, so each load
                    // appends the next page: 2, 3, 4. Page 5 is past the limit and only the last-page
                    // toast shows.
                    initData();
                    if (pageIndex>=5) {
                        Toast.makeText(getContext(), "已经是最后一页了", Toast.LENGTH_SHORT).show();
                    }else{
                        listAll.addAll(listItem);
                    }
                    myAdapterListViewDemo.notifyDataSetChanged();
                    // Whether or not a page was appended, the footer goes back to showing its
                    // loading indicator.
                    tv_msg.setVisibility(View.INVISIBLE);
                    loading.setVisibility(View.VISIBLE);
                } else if (!is_divPage && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Stopping anywhere short of the end swaps the footer over to its text
                    // message.
                    tv_msg.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount includes the footer, so this turns true once the footer row is in
                // view; e.g. first item 10 with 5 visible out of 15 total gives 10 + 5 == 15.
                is_divPage = firstVisibleItem + visibleItemCount == totalItemCount;
            }
        });

    }

    /**
     * Fetches page 1 from url, copies it into listHot and then listAll, and installs a new adapter
     * over listAll. getBrandData returns the list directly, so the items are in place before
     * setAdapter; on refresh this replaces the adapter that was there.
     */
    private void baseData() {
        BaseNetWorkUtil.getBase();
        url = "http://api.brandservice.example:8080/service-core/brand/list";
        brandData = new BrandNetWorkUtil().getBrandData(url, 1);
        for (int i = 0; i < brandData.size(); i++) {
            listHot.add(brandData.get(i));
            Log.d("enter","enter"+brandData.get(i).getThumb());
        }
        listAll.addAll(listHot);
        if (listHot != null) {
            myAdapterListViewDemo = new MyAdapterEnterBrand(this.getContext(), listAll);
            lv_fragment_my_brand.setAdapter(myAdapterListViewDemo);
            lv_fragment_my_brand.setOnItemClickListener(this);
        }
    }

    /**
     * Fills listItem and listHot only; the caller decides whether listItem is added to listAll.
     * The notifyDataSetChanged here runs before any new item reaches listAll, so the caller
     * notifies again after appending.
     */
    private void initData() {
        listItem.clear();
        // Requests page pageIndex + 1 and then advances pageIndex.
        List<BrandStatusPageList> brandData = new BrandNetWorkUtil().getBrandData(url, pageIndex + 1);
        pageIndex++;
        myAdapterListViewDemo.notifyDataSetChanged();
        for (int i = 0; i < brandData.size(); i++) {
            listItem.add(brandData.get(i));
            listHot.add(brandData.get(i));
        }
    }

    /**
     * Wires each of the seven option views in the second spinner's layout so a tap passes that
     * option's label to handleClick2.
     */
    private void initview2(View view) {

            mSpinnerBtn2 = (SpinnerButton) view.findViewById(R.id.activity_main_fragment_hot_detail_spinner2_spinner_btn2);

            mSpinnerBtn2.setResIdAndViewCreatedListener(R.layout.activity_main_fragment_hot_detail_spinner2, new SpinnerButton.ViewCreatedListener() {

                @Override
                public void onViewCreated(View v) {
                    v.findViewById(R.id.activity_main_fragment_hot_detail_spinner2_textView1).setOnClickListener(new View.OnClickListener() {

                        @Override

                        public void onClick(View v) {

                            handleClick2(((TextView)v).getText().toString());

                        }

                    });
                    v.findViewById(R.id.activity_main_fragment_hot_detail_spinner2_textView2).setOnClickListener(new View.OnClickListener() {

                        @Override

                        public void onClick(View v) {

                            handleClick2(((TextView)v).getText().toString());

                        }

                    });
                    v.findViewById(R.id.activity_main_fragment_hot_detail_spinner2_textView3).setOnClickListener(new View.OnClickListener() {

                        @Override

                        public void onClick(View v) {

                            handleClick2(((TextView)v).getText().toString());

                        }

                    });
                    v.findViewById(R.id.activity_main_fragment_hot_detail_spinner2_textView4).setOnClickListener(new View.OnClickListener() {

                        @Override

                        public void onClick(View v) {

                            handleClick2(((TextView)v).getText().toString());

                        }

                    });
                    v.findViewById(R.id.activity_main_fragment_hot_detail_spinner2_textView5).setOnClickListener(new View.OnClickListener() {

                        @Override

                        public void onClick(View v) {

                            handleClick2(((TextView)v).getText().toString());

                        }

                    });
                    v.findViewById(R.id.activity_main_fragment_hot_detail_spinner2_textView6).setOnClickListener(new View.OnClickListener() {

                        @Override

                        public void onClick(View v) {

                            handleClick2(((TextView)v).getText().toString());

                        }

                    });
                    v.findViewById(R.id.activity_main_fragment_hot_detail_spinner2_textView7).setOnClickListener(new View.OnClickListener() {

                        @Override

                        public void onClick(View v) {

                            handleClick2(((TextView)v).getText().toString());

                        }

                    });



                }

            });


    }

    /**
     * Wires each of the four option views in the first spinner's layout so a tap passes that
     * option's label to handleClick.
     */
    private void initview(View view) {

            mSpinnerBtn = (SpinnerButton) view.findViewById(R.id.activity_main_fragment_hot_detail_spinner_spinner_btn);

            mSpinnerBtn.setResIdAndViewCreatedListener(R.layout.activity_main_fragment_hot_detail_spinner, new SpinnerButton.ViewCreatedListener() {

                @Override

                public void onViewCreated(View v) {

                    v.findViewById(R.id.activity_main_fragment_hot_detail_spinner_textView1).setOnClickListener(new View.OnClickListener() {

                        @Override

                        public void onClick(View v) {

                            handleClick(((TextView)v).getText().toString());

                        }

                    });
                    v.findViewById(R.id.activity_main_fragment_hot_detail_spinner_textView2).setOnClickListener(new View.OnClickListener() {

                        @Override

                        public void onClick(View v) {

                            handleClick(((TextView)v).getText().toString());

                        }

                    });
                    v.findViewById(R.id.activity_main_fragment_hot_detail_spinner_textView3).setOnClickListener(new View.OnClickListener() {

                        @Override

                        public void onClick(View v) {

                            handleClick(((TextView)v).getText().toString());

                        }

                    });
                    v.findViewById(R.id.activity_main_fragment_hot_detail_spinner_textView4).setOnClickListener(new View.OnClickListener() {

                        @Override

                        public void onClick(View v) {

                            handleClick(((TextView)v).getText().toString());

                        }

                    });


                }

            });


    }

    /**
     * Calls dismiss on mSpinnerBtn, then sets its text to the tapped option's label.
     */
    private void handleClick(String string) {

            mSpinnerBtn.dismiss();

            mSpinnerBtn.setText(string);


    }
    /**
     * Same as handleClick but for mSpinnerBtn2, the seven-option spinner.
     */
    private void handleClick2(String string) {

            mSpinnerBtn2.dismiss();

            mSpinnerBtn2.setText(string);


    }

    @Override
    public void onTaskFinished(TaskResult result) {
        // State 0 shows a success toast and 8 a no-response snackbar while the view exists. A null
        // result or any other state shows nothing.
        if (result != null) {
            int state = result.state;
            if (state == 0) {
                Toast.makeText(getContext(), "成功", Toast.LENGTH_SHORT).show();
            } else if (state == 8 && getView() != null) {
                Snackbar.make(getView(), "网络无响应", Snackbar.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Opens MainActivityHotOneDetail for the tapped brand, passing its id under "extra" and up to
     * three tags as BQ1 to BQ3.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // 点击的是列表底部的加载视图
        if (position >= listAll.size()) {
            return;
        }
        int brandId = listAll.get(position).getBrandId();

        String tags = listAll.get(position).getTags();
        Intent intent=new Intent(getContext(),MainActivityHotOneDetail.class);
        // Splits on comma or semicolon; "a,b;c" gives three parts sent as BQ1, BQ2 and BQ3. Four
        // or more parts match no branch, so only the id is sent.
        String[] split = tags.split("[,\\;]");
        if (split.length==1) {
            intent.putExtra("BQ1",split[0]);
        }else if(split.length==2){
            intent.putExtra("BQ1",split[0]);
            intent.putExtra("BQ2",split[1]);
        }else if(split.length==3){
            intent.putExtra("BQ1",split[0]);
            intent.putExtra("BQ2",split[1]);
            intent.putExtra("BQ3",split[2]);
        }
        // The id is sent as text, e.g. 42 becomes "42".
        intent.putExtra("extra",""+brandId);
        startActivity(intent);
    }


    /**
     * Stops the refresh spinner when the delayed REFRESH_COMPLETE message arrives; any other
     * message code is ignored.
     */
    final Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_COMPLETE:
                    //关闭刷新
                    swipeReflash.setRefreshing(false);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {
        // All three lists are emptied before baseData so page 1 is not appended onto pages already
        // loaded.
        listAll.clear();
        listHot.clear();
        listItem.clear();
        myAdapterListViewDemo.notifyDataSetChanged();
        baseData();
        // Reset after baseData so the next bottom scroll asks for page 2 again.
        pageIndex=1;
        mHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 2000);
        //数据改变，等到2秒关闭动画
    }

}
