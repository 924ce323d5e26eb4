/*
 * Shows a paged list of private-brand entries and opens a detail page for the tapped one. When the
 * view is created, page 1 is fetched through MyFragment3PrivatelBrandNetWork from a fixed endpoint
 * and copied into listAll, which the adapter is built over, and a loading footer row is added
 * below it. When scrolling stops with the last row visible, pageIndex goes up by one, initData
 * fetches that page into list, and it is appended to listAll while pageIndex is below 5. Tapping
 * an entry starts MyFragment3SelfSupportFragmentDetail with its url and title.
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
import com.brisavel.administrator.yanweijinfus.adapter.MyAdapterBusinessPrivateBand;
import com.brisavel.administrator.yanweijinfus.entity.entitybusiness.PrivateBusinessStatusInfoList;
import com.brisavel.administrator.yanweijinfus.tasks.HonestyTask;
import com.brisavel.administrator.yanweijinfus.tasks.TaskCallback;
import com.brisavel.administrator.yanweijinfus.tasks.TaskResult;
import com.brisavel.administrator.yanweijinfus.util.BaseNetWorkUtil;
import com.brisavel.administrator.yanweijinfus.util.business.MyFragment3PrivatelBrandNetWork;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务板块的自营品牌展示的主界面
 */
public class MyFragment3SelfSupportFragment extends Fragment implements AdapterView.OnItemClickListener ,TaskCallback {

    private ListView listView;
    private MyAdapterBusinessPrivateBand adapter;
    /**
     * Page 1 from onViewCreated; after its items are copied into lists it is not read again.
     */
    private List<PrivateBusinessStatusInfoList> infoLists;
    private String url;
    private LinearLayout list_footer;
    private TextView tv_msg;
    private LinearLayout loading;
    /**
     * Set by onScroll to whether the last row, footer included, is visible; checked when scrolling
     * becomes idle.
     */
    private boolean is_divPage;
    /**
     * Holds just the page from the most recent initData call; the scroll handler copies it into
     * listAll.
     */
    private List<PrivateBusinessStatusInfoList> list = new ArrayList<>();
    /**
     * Collects every fetched page, including those past the cutoff; the adapter shows listAll
     * instead.
     */
    private List<PrivateBusinessStatusInfoList> lists = new ArrayList<>();
    /**
     * Backs the adapter; entry i is ListView row i, and the footer sits just after the last entry.
     */
    private List<PrivateBusinessStatusInfoList> listAll = new ArrayList<>();

    /**
     * Page number passed to initData: the last page shown, page 1 first. The scroll handler
     * increments it before each fetch.
     */
    private int pageIndex = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result comes back to onTaskFinished, which does nothing with it.
        HonestyTask honestyTask = new HonestyTask(this);
        honestyTask.execute();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_main_fragment_business_brand_self_support,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        BaseNetWorkUtil.getBase();
        url = "http://api.brands.example:8080/app-core/ad/brands/private";
        MyFragment3PrivatelBrandNetWork privatelBrandNetWork = new MyFragment3PrivatelBrandNetWork();
        // The first page is requested with page 1, whatever the value of pageIndex.
        infoLists = privatelBrandNetWork.getPrivatelBrandNetWork(url,1);
        listView = (ListView) view.findViewById(R.id.activity_main_fragment_business_brand_self_support_listview);

        // Page 1 goes into lists first and then into listAll, so both start with the same entries.
        for(int j = 0;j<infoLists.size();j++){
            lists.add(infoLists.get(j));
        }
        listAll.addAll(lists);
        adapter = new MyAdapterBusinessPrivateBand(getContext(),listAll);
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
                // Example with pageIndex at 3: an idle stop at the bottom makes it 4, fetches page
                // 4 and appends it to listAll. The following stop makes it 5, fetches page 5 and
                // shows the last-page toast, leaving listAll unchanged, though lists still grows.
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
                // Example: rows 20 to 25 visible (first 20, count 6) out of 26 rows gives 26==26,
                // so true.
                is_divPage = (firstVisibleItem+visibleItemCount==totalItemCount);
            }
        });
    }

    /**
     * 从网络获取数据
     */
    private void initData() {
        list.clear();
        MyFragment3PrivatelBrandNetWork myFragment3PrivatelBrandNetWork = new MyFragment3PrivatelBrandNetWork();
        List<PrivateBusinessStatusInfoList> pageList = myFragment3PrivatelBrandNetWork.getPrivatelBrandNetWork(url,pageIndex);
        adapter.notifyDataSetChanged();
        // Each item goes into both list (this page only) and lists (all pages).
        for(int j = 0;j<pageList.size();j++){
            list.add(pageList.get(j));
            lists.add(pageList.get(j));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the footer row has no entry of its own
        if (position >= listAll.size()) {
            return;
        }
        String url = listAll.get(position).getUrl();
        String title = listAll.get(position).getTitle();
        Intent intent = new Intent(getContext(),MyFragment3SelfSupportFragmentDetail.class);
        // ""+url stores the text "null" if the entry has no url, so the extra is never a null
        // reference.
        intent.putExtra("url",""+url);
        intent.putExtra("title",""+title);
        startActivity(intent);
    }

    @Override
    public void onTaskFinished(TaskResult result) {

    }
}
