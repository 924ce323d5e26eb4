/*
 * Shows a paged list of HonestyInfo records fetched through HonestySort for the category passed in
 * the "DJ" extra, with pull-to-refresh, load-more on scroll and sort menus. onCreate binds views,
 * then baseData loads page 1 into lists and listAll. listAll backs the MyAdapterHonesty adapter
 * and is what item clicks index into. Reaching the bottom calls initData for the next page,
 * pull-to-refresh clears the lists and reruns baseData, and handleClick or handleClick2 reload
 * page 1 under a new sort. initView must run before baseData, because baseData toggles the views
 * it finds.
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
import com.brisavel.administrator.yanweijinfus.adapter.MyAdapterHonesty;
import com.brisavel.administrator.yanweijinfus.entity.honsety.HonestyInfo;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.honesty.MainActivityHonestyDetail;
import com.brisavel.administrator.yanweijinfus.util.BaseNetWorkUtil;
import com.brisavel.administrator.yanweijinfus.util.HonestySort;

import java.util.ArrayList;
import java.util.List;

public class FragmentHonestyDetail extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener,
		SwipeRefreshLayout.OnRefreshListener {

	private ImageView back_img;
	private String url;
	private ListView listView;
	/**
	 * Holds only the page fetched by the latest initData call; the scroll listener appends it to
	 * listAll.
	 */
	private List<HonestyInfo> list = new ArrayList<HonestyInfo>();
	/**
	 * Collects every fetched record across pages; the adapter reads listAll, not this list.
	 */
	private List<HonestyInfo> lists = new ArrayList<HonestyInfo>();
	private MyAdapterHonesty adapter;
	private SpinnerButton mSpinnerBtn;
	private SpinnerButton mSpinnerBtn2;
	private String dj;
	private LinearLayout loading;
	private LinearLayout list_footer;//添加一个list底部；
	private LinearLayout ll_data_have;
	private TextView tv_data_null;
	private TextView tv_msg;
	private boolean is_divPage;
	/**
	 * Number of the last page loaded; initData asks for pageIndex+1 and advances only when the
	 * request returns a list.
	 */
	private int pageIndex = 1;
	private SwipeRefreshLayout swipeRefresh;
	private List<HonestyInfo> firstPage;
	private static final int REFRESH_COMPLETE = 0X110;
	/**
	 * Backing list of the adapter and of onItemClick positions; it is changed in place so
	 * notifyDataSetChanged can show the change.
	 */
	private List<HonestyInfo> listAll = new ArrayList<HonestyInfo>();
	/**
	 * onRefresh posts REFRESH_COMPLETE with a 2000 ms delay, so the spinner stops two seconds
	 * after the reload rather than when the data arrives.
	 */
	final Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REFRESH_COMPLETE:
				// 完成主界面的更新,拿到数据
				swipeRefresh.setRefreshing(false);
				break;
			}
		}
	};
	/**
	 * Applied in baseData once page 1 has data; initData sends sortType with every later page.
	 */
	private int defaultSortType = 3;
	/**
	 * Stays 0 until handleClick2 sets it; initData sends it as text, so 0 becomes "0".
	 */
	private int sortValue;
	private int sortType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_main_fragemnt_homepage_honesty);
		initView();
		Intent intent = getIntent();
		// Read before baseData, which passes dj to HonestySort.
		dj = intent.getStringExtra("DJ");
		back_img = (ImageView) findViewById(R.id.fragment_main_fragemnt_homepage_honesty_back_img);
		back_img.setOnClickListener(this);
		//关联swipeRefresh
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.fragment_main_fragemnt_homepage_honesty_swipeRefresh);
		swipeRefresh.setOnRefreshListener(this);
		swipeRefresh.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_bright),
				getResources().getColor(android.R.color.holo_green_light),
				getResources().getColor(android.R.color.holo_orange_light),
				getResources().getColor(android.R.color.holo_red_light));

		baseData();
		// The footer shows either the loading row or tv_msg, and it starts in the loading state.
		list_footer = (LinearLayout) getLayoutInflater().inflate(R.layout.list_footer,null);
		list_footer.setBackgroundColor(Color.parseColor("#ffffff"));//在代码设置的的颜色，优先级永远高于在XML中设置的颜色
		tv_msg = (TextView) list_footer.findViewById(R.id.tv_msg);
		loading = (LinearLayout) list_footer.findViewById(R.id.loading);
		tv_msg.setVisibility(View.GONE);//隐藏提醒消息
		loading.setVisibility(View.VISIBLE);//显示正在加载中；
		//把底部的布局添加到ListView中；
		listView.addFooterView(list_footer, null, false);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
					/* 是否到达底部：判断最后一个item显示的时候，就相当于到达底部
					 * listView.getLastVisiblePosition()==(列表项的数量-1)
					 */
				if (is_divPage && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					Toast.makeText(FragmentHonestyDetail.this, "正在获取更多数据...", Toast.LENGTH_SHORT).show();
					// Paging stops once pageIndex reaches 5, so pages 1 to 5 are the most the list
					// can show until a refresh or re-sort resets it.
					if (pageIndex >= 5) {
						Toast.makeText(FragmentHonestyDetail.this, "已经是最后一页了", Toast.LENGTH_SHORT).show();
					} else {
						//加载更多数据
						initData();
						// initData clears list first and fills it only on a non-empty result, so a
						// null or empty page adds nothing here.
						listAll.addAll(list);
					}
					adapter.notifyDataSetChanged();
					tv_msg.setVisibility(View.INVISIBLE);
					loading.setVisibility(View.VISIBLE);
				} else if (!is_divPage && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					tv_msg.setVisibility(View.VISIBLE);
					loading.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// 判断是否到底
				is_divPage = (firstVisibleItem+visibleItemCount == totalItemCount);
			}
		});
	}



	//初始化数据
	private void baseData() {
		//基类的初始化值
		BaseNetWorkUtil.getBase();
		// Always requests page 1 with sort 0 and "0"; a null or empty result shows tv_data_null
		// instead of the list.
		firstPage = new HonestySort(dj).getHonestySort(1, 0, "0");
		// listView is assigned here, so baseData must run before onCreate adds the footer and
		// scroll listener.
		listView = (ListView) findViewById(R.id.listView1);
		if(firstPage != null && firstPage.size()>0) {
			ll_data_have.setVisibility(View.VISIBLE);
			tv_data_null.setVisibility(View.GONE);

			for (int i = 0; i < firstPage.size(); i++) {
				lists.add(firstPage.get(i));
			}
			listAll.addAll(lists);

			if (firstPage != null) {
				// A new adapter is built on every call, including each pull-to-refresh.
				adapter = new MyAdapterHonesty(this, listAll);
				listView.setAdapter(adapter);
				//设置默认排序方式
				sortType = defaultSortType;

				listView.setOnItemClickListener(this);
			}
		}
		else{
			tv_data_null.setVisibility(View.VISIBLE);
			ll_data_have.setVisibility(View.GONE);
		}
	}

	//清空list
	private void cleanlist() {
		int size = listAll.size();
		if (size > 0) {
			System.out.println(size);
			// Passing listAll to its own removeAll empties it, and the adapter is then set again
			// so the ListView redraws with no rows.
			listAll.removeAll(listAll);
			adapter.notifyDataSetChanged();
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	}


	/**
	 * Reloads page 1 with the chosen sort type and resets paging, so later initData calls continue
	 * from page 2 under that type; a null result keeps the old rows and pageIndex.
	 */
	public void handleClick(String contentText, int sortType) {
		if (mSpinnerBtn != null) {
			mSpinnerBtn.dismiss();
			mSpinnerBtn.setText(contentText);
		}
								firstPage = new HonestySort(dj).getHonestySort(1, sortType, "0");
								this.sortType = sortType;
			if (firstPage!= null) {
				// 新的排序从第一页重新开始
				lists.clear();
				listAll.clear();
				pageIndex = 1;
				for (int i = 0; i < firstPage.size(); i++) {
					lists.add(firstPage.get(i));
				}
				listAll.addAll(lists);
				adapter = new MyAdapterHonesty(this, listAll);
				listView.setAdapter(adapter);
			}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Same reload as handleClick, but the value is sent as the sort type of page 1 and also stored
	 * in sortValue, which initData sends as its third argument.
	 */
	private void handleClick2(String contentText2,int sortValue) {
		if (mSpinnerBtn2 != null) {
			mSpinnerBtn2.dismiss();
			mSpinnerBtn2.setText(contentText2);
		}
						firstPage = new HonestySort(dj).getHonestySort(1, sortValue, "0");
						this.sortValue=sortValue;
			if (firstPage!= null) {
				// 新的排序从第一页重新开始
				lists.clear();
				listAll.clear();
				pageIndex = 1;
				for (int i = 0; i < firstPage.size(); i++) {
					lists.add(firstPage.get(i));
				}
				listAll.addAll(lists);
				adapter = new MyAdapterHonesty(this, listAll);
				listView.setAdapter(adapter);
			}
		adapter.notifyDataSetChanged();
	}


	//网络数据的初始化
	private void initData() {
		list.clear();
		// Example: after page 1 and one more load, pageIndex is 2, so this asks for page 3.
		List<HonestyInfo> httpPostData = new HonestySort(dj).getHonestySort(pageIndex+1,sortType,sortValue+"");
		if (httpPostData == null) {
			return;
		}
		// Advances even when the page is empty, so an empty page still counts toward the limit of
		// 5.
		pageIndex++;
		if (httpPostData.size() > 0) {
			adapter.notifyDataSetChanged();
		for (int j = 0; j < httpPostData.size(); j++) {
				list.add(httpPostData.get(j));
				lists.add(httpPostData.get(j));
		}
	}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes listAll directly; the footer was added as not selectable, so it
		// produces no item clicks.
		int projectId = listAll.get(position).getId();
		String project_level = listAll.get(position).getProject_level();
		String invests=listAll.get(position).getInvests();
		Intent intent = new Intent(FragmentHonestyDetail.this,
					MainActivityHonestyDetail.class);
			intent.putExtra("extra", projectId + "");
		intent.putExtra("project_level", project_level);
		intent.putExtra("invests", invests);
			startActivity(intent);
	}


	@Override
	public void onClick(View view) {
		// Only back_img registers this listener, so any click here closes the screen.
		finish();
	}

	@Override
	public void onRefresh () {
		//刷新界面的数据
		listAll.clear();
		list.clear();
		lists.clear();
		baseData();
		// Reset after baseData has reloaded page 1, so paging resumes at page 2.
		pageIndex=1;
		mHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE,2000);
	}

	private void initView(){
		ll_data_have = (LinearLayout) findViewById(R.id.ll_data_have);
		tv_data_null = (TextView) findViewById(R.id.tv_data_null);
	}
}
