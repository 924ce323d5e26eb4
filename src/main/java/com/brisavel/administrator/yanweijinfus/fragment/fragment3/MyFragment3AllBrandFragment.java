/*
 * onViewCreated fetches page 1 from a fixed url, copies it into lists and listAll, and binds
 * listAll to the adapter. It then adds the footer and a scroll listener. In onScroll the listener
 * records whether the last row is on screen. On an idle stop at the bottom it calls initData for
 * the next page and appends that page's rows to listAll. Three lists share this state: list holds
 * only the latest fetched page, lists gathers every fetched page, and listAll holds the rows
 * handed to the adapter.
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
import com.brisavel.administrator.yanweijinfus.adapter.MyAdapterBusinessAllBrand;
import com.brisavel.administrator.yanweijinfus.adapter.MyAdapterHonesty;
import com.brisavel.administrator.yanweijinfus.entity.entitybusiness.AllBusinessStatusPageInfo;
import com.brisavel.administrator.yanweijinfus.util.BaseNetWorkUtil;
import com.brisavel.administrator.yanweijinfus.util.business.MyFragment3AllBrandNetWork;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged brand list with a footer row that shows a loading spinner or an end message. Tapping a
 * brand opens MyFragment3AdDetailOne with its url and title.
 */
public class MyFragment3AllBrandFragment extends Fragment implements AdapterView.OnItemClickListener {

    private ListView activity_main_fragment_business_all_brand_listview;
    private MyAdapterBusinessAllBrand myAdapterBusinessAllBrand;
    private MyAdapterHonesty mAdatper;
    private LinearLayout list_footer,loading;
    private TextView tv_msg;
    private String url;
    /**
     * Holds the latest page only; initData clears it before each fetch.
     */
    private List<AllBusinessStatusPageInfo> list = new ArrayList<>();
    private List<AllBusinessStatusPageInfo> lists = new ArrayList<>();
    /**
     * Rows given to the adapter; onItemClick indexes it, so it must hold the rows in display
     * order.
     */
    private List<AllBusinessStatusPageInfo> listAll = new ArrayList<>();
    /**
     * Set by onScroll to whether the last item, the footer included, is visible; read on the next
     * idle stop.
     */
    private boolean is_divPage;
    private List<AllBusinessStatusPageInfo> allBrand;
    /**
     * The last page shown (page 1 comes first); initData fetches page pageIndex.
     */
    private int pageIndex = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_main_fragment_business_all_brand, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        BaseNetWorkUtil.getBase();
        url = "http://api.brandapp.example:8080/app-core/ad/brands";
        allBrand = new MyFragment3AllBrandNetWork().getAllBrand(url,1);

        for (int i = 0; i < allBrand.size(); i++) {
            lists.add(allBrand.get(i));
        }
        listAll.addAll(lists);
        activity_main_fragment_business_all_brand_listview = view.findViewById(R.id.activity_main_fragment_business_all_brand_listview);
        myAdapterBusinessAllBrand = new MyAdapterBusinessAllBrand(getContext(), listAll);
        activity_main_fragment_business_all_brand_listview.setAdapter(myAdapterBusinessAllBrand);
        activity_main_fragment_business_all_brand_listview.setOnItemClickListener(this);


        // Inflated with no parent since addFooterView attaches it; it starts with the spinner
        // shown and the message hidden.
        list_footer = (LinearLayout) getLayoutInflater(getArguments()).inflate(R.layout.list_footer, null);//为listView添加footer
        tv_msg = (TextView) list_footer.findViewById(R.id.tv_msg);
        loading = (LinearLayout) list_footer.findViewById(R.id.loading);
        tv_msg.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        // The footer takes the position just after the last entry of listAll, which onItemClick
        // skips.
        activity_main_fragment_business_all_brand_listview.addFooterView(list_footer);

        activity_main_fragment_business_all_brand_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Each idle stop at the bottom moves pageIndex to the next page and fetches it.
                // Rows are appended only while pageIndex stays below 5: idle stops 1 to 3 append
                // pages 2 to 4, and the fourth shows the last-page toast instead.
                if (is_divPage && SCROLL_STATE_IDLE == scrollState) {
                    Toast.makeText(getContext(), "正在获取更多数据...", Toast.LENGTH_SHORT).show();
                    pageIndex++;
                    initData();
                    if (pageIndex >= 5) {
                        Toast.makeText(getContext(), "已经是最后一页了", Toast.LENGTH_SHORT).show();
                    } else {
                        // list still holds just the page initData fetched a moment ago, so each
                        // page is appended once.
                        listAll.addAll(list);
                    }
                    // Tells the adapter its data changed so it redraws.
                    myAdapterBusinessAllBrand.notifyDataSetChanged();
                    tv_msg.setVisibility(View.INVISIBLE);
                    loading.setVisibility(View.VISIBLE);
                } else if (!is_divPage && SCROLL_STATE_IDLE == scrollState) {
                    tv_msg.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: 10 rows plus the footer give totalItemCount 11; with the first visible
                // item at 5 and 6 items visible, 5 + 6 = 11, so the bottom is reached.
                is_divPage = firstVisibleItem + visibleItemCount == totalItemCount;
            }
        });

    }

    /**
     * No header view is added, so position indexes listAll directly.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // the footer row has no entry of its own
        if (position >= listAll.size()) {
            return;
        }
        String url = listAll.get(position).getUrl();
        String title = listAll.get(position).getTitle();
        Intent intent = new Intent(getContext(), MyFragment3AdDetailOne.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    //加载数据

    private void initData() {
        // Emptied first so list ends up with only the page fetched now.
        list.clear();
        // The caller has already advanced pageIndex, so this asks for the next page.
        List<AllBusinessStatusPageInfo> httpPostData = new MyFragment3AllBrandNetWork().getAllBrand(url, pageIndex);
        myAdapterBusinessAllBrand.notifyDataSetChanged();
        // Each row goes into list, for the caller to append, and into lists, which keeps every
        // page.
        for (int i = 0; i < httpPostData.size(); i++) {
            list.add(httpPostData.get(i));
            lists.add(httpPostData.get(i));
        }

    }
}
