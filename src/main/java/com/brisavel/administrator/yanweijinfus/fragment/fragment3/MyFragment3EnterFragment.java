/*
 * Shows a paged list of brand entries and opens a detail screen for the tapped one. When the view
 * is created, page 1 is fetched through MyFragment3EnterBrandNetWork from a fixed endpoint and
 * copied into listAll, which the adapter is built over, and a loading footer is added. The scroll
 * listener tracks whether the last row is visible. When scrolling stops there, pageIndex goes up
 * by one, initData fetches that page into list, and the handler appends it to listAll while
 * pageIndex is below 5. A tap starts MyFragment3EnterFragmentDetail with the entry's url and
 * title.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment3;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.brisavel.administrator.yanweijinfus.adapter.MyAdapterBusinessEnterBrand;
import com.brisavel.administrator.yanweijinfus.entity.entitybusiness.EnterBusinessStatusInfoList;
import com.brisavel.administrator.yanweijinfus.tasks.HonestyTask;
import com.brisavel.administrator.yanweijinfus.tasks.TaskCallback;
import com.brisavel.administrator.yanweijinfus.tasks.TaskResult;
import com.brisavel.administrator.yanweijinfus.util.BaseNetWorkUtil;
import com.brisavel.administrator.yanweijinfus.util.business.MyFragment3EnterBrandNetWork;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务板块的入驻品牌展示主界面
 */
public class MyFragment3EnterFragment extends Fragment implements TaskCallback, AdapterView.OnItemClickListener {

    private ListView listView;
    private MyAdapterBusinessEnterBrand adapter;
    /**
     * Page 1 as returned by the network helper in onViewCreated; it is not used after its items
     * are copied.
     */
    private List<EnterBusinessStatusInfoList> infoLists;
    private String url;
    private LinearLayout list_footer;
    private TextView tv_msg;
    private LinearLayout loading;
    /**
     * True when the last row, footer included, is on screen; onScroll sets it and
     * onScrollStateChanged reads it once scrolling stops.
     */
    private boolean is_divPage;
    /**
     * Only the page fetched by the latest initData call, which clears it first; the scroll handler
     * appends it to listAll.
     */
    private List<EnterBusinessStatusInfoList> list = new ArrayList<>();
    /**
     * Every page fetched so far, including pages past the cutoff; the adapter is given listAll,
     * not this list.
     */
    private List<EnterBusinessStatusInfoList> lists = new ArrayList<>();
    /**
     * Rows shown by the adapter, in ListView position order, so onItemClick can index it by
     * position.
     */
    private List<EnterBusinessStatusInfoList> listAll = new ArrayList<>();

    /**
     * Page number passed to initData: the last page shown, page 1 first. The scroll handler
     * increments it before each fetch.
     */
    private int pageIndex = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fragment is the task's callback, but onTaskFinished is empty, so the result is
        // dropped.
        HonestyTask honestyTask = new HonestyTask(this);
        honestyTask.execute();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_main_fragment_business_brand_enter,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        BaseNetWorkUtil.getBase();
        url = "http://api.brands.example:8080/app-core/ad/brands/public";
        MyFragment3EnterBrandNetWork myFragment3EnterBrandNetWork = new MyFragment3EnterBrandNetWork();
        // The first page is requested with page 1, whatever the value of pageIndex.
        infoLists = myFragment3EnterBrandNetWork.getEnterBrandNetWork(url,1);
        listView = (ListView) view.findViewById(R.id.activity_main_fragment_business_brand_enter_listview);
        // Copies page 1 into lists and then into listAll before the adapter is created over
        // listAll.
        for(int j = 0;j<infoLists.size();j++){
            lists.add(infoLists.get(j));
        }
        listAll.addAll(lists);
        adapter = new MyAdapterBusinessEnterBrand(getContext(),listAll);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

//        实现底部上拉加载
        list_footer = (LinearLayout) getLayoutInflater(getArguments()).inflate(R.layout.list_footer,null);
        tv_msg = (TextView) list_footer.findViewById(R.id.tv_msg);
        loading = (LinearLayout) list_footer.findViewById(R.id.loading);
        tv_msg.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        listView.addFooterView(list_footer);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Example with pages of 10: at 10 entries plus the footer, reaching the bottom and
                // stopping sets pageIndex to 2, fetches page 2 and appends it, giving 20. Pages 2,
                // 3 and 4 are added this way. The next stop at the bottom sets pageIndex to 5 and
                // fetches page 5, but it goes only into list and lists.
                if(is_divPage&&scrollState == SCROLL_STATE_IDLE){
                    Toast.makeText(getContext(),"正在获取更多数据...",Toast.LENGTH_SHORT).show();
                    pageIndex++;
                    initData();
                    // From page 5 on (pageIndex >= 5), initData still runs, but its page is no longer
                    // added to listAll.
                    if(pageIndex >= 5){
                        Toast.makeText(getContext(),"已经是最后一页了",Toast.LENGTH_SHORT).show();
                    }else {
                        listAll.addAll(list);
                    }
                    adapter.notifyDataSetChanged();
                    tv_msg.setVisibility(View.INVISIBLE);
                    loading.setVisibility(View.VISIBLE);
                }else if(!is_divPage && scrollState == SCROLL_STATE_IDLE){
                    tv_msg.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: first visible 10, 5 visible, total 15 (footer included) gives 10+5==15,
                // so true.
                is_divPage = (firstVisibleItem+visibleItemCount==totalItemCount);
            }
        });
    }

    /**
     * Fetches page pageIndex from url, replaces list with it and appends it to lists. Requires url
     * and adapter to be set already.
     */
    private void initData() {
        list.clear();
        MyFragment3EnterBrandNetWork myFragment3EnterBrandNetWork = new MyFragment3EnterBrandNetWork();
        List<EnterBusinessStatusInfoList> pageList = myFragment3EnterBrandNetWork.getEnterBrandNetWork(url,pageIndex);
        adapter.notifyDataSetChanged();
        // Each item goes into both list (this page only) and lists (all pages).
        for(int j = 0;j<pageList.size();j++){
            list.add(pageList.get(j));
            lists.add(pageList.get(j));
        }
    }

    @Override
    public void onTaskFinished(TaskResult result) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The toast is shown for every tap, the footer row included, because it comes before the
        // bounds check.
        Toast.makeText(getContext(),"入驻品牌详情界面",Toast.LENGTH_SHORT).show();
        // the footer row has no entry of its own
        if (position >= listAll.size()) {
            return;
        }
        String url = listAll.get(position).getUrl();
        String title = listAll.get(position).getTitle();
        Intent intent = new Intent(getContext(),MyFragment3EnterFragmentDetail.class);
        // Concatenating with "" turns a null url or title into the text "null" rather than a null
        // extra.
        intent.putExtra("url",""+url);
        intent.putExtra("title",""+title);
        startActivity(intent);
    }

}
