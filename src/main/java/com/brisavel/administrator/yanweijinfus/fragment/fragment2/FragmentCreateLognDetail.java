/*
 * Shows the full paginated project list, with pull-to-refresh and load-more at the bottom.
 * onCreate binds the views and calls baseData, which fetches page 1 into lists and listAll and
 * binds an adapter over listAll; it then adds a loading footer and a scroll listener. When
 * scrolling stops at the bottom, the listener calls initData to fetch the next page into list and
 * copies list into listAll, up to page 5. onRefresh clears all three lists, reloads page 1 and
 * resets pageIndex, while a delayed message stops the spinner. Row taps read from listAll, the
 * list the adapter shows.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.adapter.MyAdapterCreate;
import com.brisavel.administrator.yanweijinfus.adapter.MyAdapterHonesty;
import com.brisavel.administrator.yanweijinfus.entity.honsety.HonestyInfoDetail;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.support.MainActivityListViewSupportOneDetail;
import com.brisavel.administrator.yanweijinfus.util.BaseNetWorkUtil;
import com.brisavel.administrator.yanweijinfus.util.HonestyNetworkutilss;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentCreateLognDetail extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener{
    private ListView listView;
    private ImageView back_img;
    private MyAdapterHonesty mAdatper;
    /**
     * Holds only the page most recently fetched by initData, and is cleared at the start of each
     * fetch.
     */
    private List<HonestyInfoDetail> list = new ArrayList<>();
    /**
     * Collects page 1 and each later page fetched; baseData copies it into listAll.
     */
    private List<HonestyInfoDetail> lists = new ArrayList<>();
    /**
     * Backs the adapter and onItemClick, so it must grow in the same order the rows are shown.
     */
    private List<HonestyInfoDetail> listAll=new ArrayList<>();
    private Map<String,String> map = new HashMap<>();
    private String url;
    private List<HonestyInfoDetail> firstPage;
    private SwipeRefreshLayout swipeRefresh;
    private MyAdapterCreate adapter;
    private LinearLayout list_footer;
    private TextView tv_msg;
    private LinearLayout loading;
    /**
     * True when the last row, counting the footer, is visible. For example, first 8, visible 5 and
     * total 13 give true. It is read when scrolling stops.
     */
    private boolean is_divPage;
    /**
     * Last page loaded. It starts at 1, rises by one for each non-null fetch and is reset to 1 on
     * refresh.
     */
    private int pageIndex=1;
    private static final int REFRESH_COMPLETE = 0X110;

    /**
     * Built on the thread that creates the activity, so handleMessage runs there and can touch
     * swipeRefresh.
     */
    final Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_COMPLETE:
                    swipeRefresh.setRefreshing(false);
                    break;

            }
        };
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_create_logn_detail);

        back_img = (ImageView) findViewById(R.id.activity_fragment_create_logn_detail_back_img);
        back_img.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.activity_main_fragment_homepage_create_detail_fragment_create_listView);
        swipeRefresh= (SwipeRefreshLayout) findViewById(R.id.activity_fragment_create_logn_detail_swipeRefresh);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_bright),
                getResources()
                        .getColor(android.R.color.holo_green_light),
                getResources()
                        .getColor(android.R.color.holo_orange_light),
                getResources()
                        .getColor(android.R.color.holo_red_light));

        //初始化第一页数据
        baseData();




        //初始化FooterView
        list_footer = (LinearLayout) getLayoutInflater().inflate(R.layout.list_footer, null);
        list_footer.setBackgroundColor(Color.parseColor("#ffffff"));
        tv_msg = (TextView) list_footer.findViewById(R.id.tv_msg);
        loading = (LinearLayout) list_footer.findViewById(R.id.loading);
        tv_msg.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        // Added with isSelectable false after baseData has set the adapter. The footer starts with
        // the loading view shown and tv_msg hidden.
        listView.addFooterView(list_footer, null, false);

        //为listView添加事件监听
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            //滑动状态改变时触发
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //当前界面是否为最后一页，并且已经停止滑动，触发事件
                if (is_divPage && scrollState == SCROLL_STATE_IDLE) {
                    //显示正在加载更多数据...
                    Toast.makeText(FragmentCreateLognDetail.this, "正在获取更多数据...", Toast.LENGTH_SHORT).show();
                    //判断是否已经是最后一页
                    if(pageIndex>=5){
                        // Because pageIndex starts at 1, pages 2 to 5 can be loaded, four loads in
                        // all, before this branch is taken.
                        Toast.makeText(FragmentCreateLognDetail.this,"已经是最后一页了",Toast.LENGTH_SHORT).show();
                    }else{
                        //（分页）加载更多项目数据
                        initData();
                        //把新一页的数据添加到集合里
                        listAll.addAll(list);
                    }



                    //界面重新刷新
                    adapter.notifyDataSetChanged();
                    // After a null fetch, list was cleared and pageIndex kept, so nothing is added
                    // and the next stop at the bottom asks for the same page again.
                    tv_msg.setVisibility(View.INVISIBLE);
                    loading.setVisibility(View.VISIBLE);
                }else if(!is_divPage && scrollState == SCROLL_STATE_IDLE) {
                    tv_msg.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.INVISIBLE);
                }

            }

            //滑动时触发
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //判断是否已滑到列表底部
                is_divPage = ((firstVisibleItem + visibleItemCount) == totalItemCount);

            }
        });
    }

    //初始化第一页数据
    private void baseData() {
        BaseNetWorkUtil.getBase();
        url = "http://api.lending.example:8080/demo-core/project/list";
        // Gets page 1 of the same url later pages use; initData reads url, so baseData must run
        // first.
        firstPage = new HonestyNetworkutilss().getHttpPostData(url,1);
        // Page 1 entries go to lists and through listAll to the adapter, which click lookup uses.
        for(int j=0;firstPage!=null && j<firstPage.size();j++){
            //把集合里每个对象添加到列表里
            lists.add(firstPage.get(j));
        }
        // On a null result no adapter is bound here, and whatever adapter the list already had
        // stays.
        if (firstPage!=null) {
            //将第一页的数据添加到集合里
            listAll.addAll(lists);
            //适配器初始化布局
            adapter = new MyAdapterCreate(FragmentCreateLognDetail.this, listAll);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
        }
    }

    /**
     * Fetches page pageIndex+1 into list, which is cleared first, and appends it to lists. listAll,
     * which the adapter shows, only grows when the scroll handler copies list into it.
     */
    private void initData() {
        //清空List集合
        list.clear();
        // Asks for the page after the last one loaded; for example, pageIndex 2 requests page 3.
        List<HonestyInfoDetail> httpPostData = new HonestyNetworkutilss().getHttpPostData(url,pageIndex+1);
        if (httpPostData == null) {
            return;
        }
        // Advanced only after a non-null result, so a failed page is requested again next time.
        pageIndex++;
        // Runs before listAll grows; the redraw that shows the new rows is the scroll handler's
        // call after addAll.
        adapter.notifyDataSetChanged();
        for (int j = 0;j< httpPostData.size();j++) {
                    //把集合里每个对象添加到列表里
                    list.add(httpPostData.get(j));
                    lists.add(httpPostData.get(j));

        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(FragmentCreateLognDetail.this, MainActivityListViewSupportOneDetail.class);
        // listAll is the adapter's list, so position maps to the tapped row.
        int projectId = listAll.get(position).getId();
        String brandId = listAll.get(position).getBrandId();
        String invests = listAll.get(position).getInvests();

        intent.putExtra("enter",""+projectId);
        intent.putExtra("brandId",""+brandId);
        intent.putExtra("invests",""+invests);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_fragment_create_logn_detail_back_img:
                FragmentCreateLognDetail.this.finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        //清空集合数据，重新获取数据
        listAll.clear();
        list.clear();
        // Emptying lists matters because baseData copies all of lists into listAll, so stale
        // page-1 entries would otherwise show twice.
        lists.clear();
        baseData();
        // 发送更新完成消息
        pageIndex=1;
        // The spinner stops after a fixed 3000 ms, however long the reload took.
        mHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 3000);
    }
}
