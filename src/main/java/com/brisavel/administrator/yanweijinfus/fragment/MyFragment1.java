/*
 * Builds the app's home screen from data fetched through the network utility classes and fills
 * each section of the layout in turn. The sections are an image banner, a set of headline rows, a
 * text flipper, two icon grids and two short lists holding the first two entries each.
 * onViewCreated drives the sequence, and findViewById must run first because every later step
 * reads the view fields it assigns. Two loops keep the screen moving. A background thread advances
 * the banner every 2000 ms until isStop is set in onDestroy, and the Handler re-posts itself to
 * step the headline list until onDestroyView clears it. Taps on most items open detail screens
 * through Intents, while the "more" texts switch the host activity's bottom tab.
 */
package com.brisavel.administrator.yanweijinfus.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.brisavel.administrator.yanweijinfus.MainActivityDemo;
import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.adapter.AdsAdapter;
import com.brisavel.administrator.yanweijinfus.adapter.BannerAdapter;
import com.brisavel.administrator.yanweijinfus.adapter.GridViewHomepageAdapter;
import com.brisavel.administrator.yanweijinfus.adapter.MyAdapterCreate;
import com.brisavel.administrator.yanweijinfus.adapter.MyAdapterFragment1CreateSignAdapter;
import com.brisavel.administrator.yanweijinfus.entity.brand.BrandStatusPageList;
import com.brisavel.administrator.yanweijinfus.entity.createSign.CreateSignInfo;
import com.brisavel.administrator.yanweijinfus.entity.homepage.HomepageHeadData;
import com.brisavel.administrator.yanweijinfus.entity.homepage.HomepageHeadDataDetail;
import com.brisavel.administrator.yanweijinfus.entity.homepage.HomepageVPStatusListImageView;
import com.brisavel.administrator.yanweijinfus.entity.homepage.HomepageVPStatusListWord;
import com.brisavel.administrator.yanweijinfus.entity.honsety.HonestyInfoDetail;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.MainActivityZiXunDetail;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.MyFragment1AdDetailOne;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.hot.MainActivityHotOneDetail;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.protect.MainActivityProtectDetail;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.support.MainActivityListViewSupportOneDetail;
import com.brisavel.administrator.yanweijinfus.fragment.fragment3.hotbrand.YanWeiPaoTuiActivity;
import com.brisavel.administrator.yanweijinfus.util.BaseNetWorkUtil;
import com.brisavel.administrator.yanweijinfus.util.BrandNetWorkUtil;
import com.brisavel.administrator.yanweijinfus.util.CreateSignNetWorkUitl;
import com.brisavel.administrator.yanweijinfus.util.HomepageNetWorkUtil;
import com.brisavel.administrator.yanweijinfus.util.HonestyNetworkutilss;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own click and item-click listener, so onClick serves the three "more" texts
 * and onItemClick serves the top four-icon grid; the other lists and grids use anonymous
 * listeners.
 */
public class MyFragment1 extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {
    private String urlLoan;
    private GridView nine_gridview;
    private String url;
    private List<BrandStatusPageList> brandData;
    private ListView create_sign;
    private static final String TAG = MyFragment1.class.getSimpleName();
    private TextView activity_main_hot_more_text;
    private TextView activity_main_listview_support_more_text;
    private List<HomepageVPStatusListImageView> homepageViewPage;

    /**
     * The what-code the headline Handler reacts to; the starter thread in wordData sends it once
     * and handleMessage re-sends it after each step.
     */
    public static final int UPDATE_TEXT = 1;

    /**
     * Icons for the top grid, whose position order has to match cases 0 to 3 in onItemClick.
     */
    public int[] imgs = {R.mipmap.activity_main_fragment_homepage_project_demo, R.mipmap.activity_main_fragment_homepage_news_activity, R.mipmap.activity_main_fragment_homepage_suremoney, R.mipmap.activity_main_fragment_homepage_benefit};
    /**
     * Icons for the nine-cell grid, whose position order has to match the switch in
     * gridviewMethod's listener.
     */
    public int[] imgsTwo = {R.mipmap.activity_main_fragment_homepage_yanweipaotui, R.mipmap.activity_main_fragment_homepage_yanweishangxueyuan, R.mipmap.activity_main_fragment_homepage_yanweijiaoxue, R.mipmap.activity_main_fragment_homepage_yanweizhongchuang, R.mipmap.activity_main_fragment_homepage_dushiliren, R.mipmap.activity_main_fragment_homepage_huangmenjimifan, R.mipmap.activity_main_fragment_homepage_chengqingxiaomian, R.mipmap.activity_main_fragment_homepage_mixuebingcheng, R.mipmap.activity_main_fragment_homepage_yanweijianzhan};

    private GridView activity_main_GriView;
    private TextView activity_main_fragment_homepage_protect_more_text;
    private ListView activity_main_fragment_homepage_create_loan_listview;
    private MyAdapterCreate adapterLoan;
    private List<HonestyInfoDetail> loanData;
    private TextView activity_main_fragment_homepage_data_spinner1;
    private TextView activity_main_fragment_homepage_data_spinner2;
    private TextView activity_main_fragment_homepage_data_spinner3;
    private ViewFlipper mFlipper;
    private ViewFlipper mFlipper2;
    private List<HomepageVPStatusListWord> homepageVPStatusListWord;
    private List<HomepageHeadData> headAds;
    private AdsAdapter adsAdapter;
    private ListView listView_ads;
    private BannerAdapter mAdapter;
    private ViewPager mViewPager;
    private BannerListener bannerListener;
    /**
     * Holds one ImageView per banner entry, in the same order as homepageViewPage, so index i of
     * mlist, of the list and of the dot row all refer to the same banner.
     */
    private List<ImageView> mlist;
    private LinearLayout mLinearLayout;
    private ImageView imageView;
    /**
     * The banner auto-advance loop, which polls isStop after every 2000 ms sleep.
     */
    private Thread thread;
    private TextView head_ads;
    private TextView head_ads2;
    private TextView head_ads3;
    // 当前滚动到的头条位置
    private int headAdsIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_main_fragment_homepage, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every step after findViewById reads view fields it assigns, so it has to run first;
        // homepage() also relies on getView(), which is already set when onViewCreated runs.
        BaseNetWorkUtil.getBase();
        // 加载布局文件
        findViewById(view);
        // 头部 轮播图
        homepage();
        // 热门品牌
        gridviewMethod();
        // 好消息
        wordData();
        // 创建标的
        createSign(view);
        // 热门 借款
        createLogn();

    }

    /**
     * 热门品牌
     */
    private void gridviewMethod() {
        // The last constructor argument differs between the two grids (1 and 2) and is passed to
        // GridViewHomepageAdapter unchanged.
        GridViewHomepageAdapter mainActivityAdapterGridView = new GridViewHomepageAdapter(getContext(), imgs, 1);
        activity_main_GriView.setAdapter(mainActivityAdapterGridView);
        activity_main_GriView.setOnItemClickListener(this);
        GridViewHomepageAdapter nineGridView = new GridViewHomepageAdapter(getContext(), imgsTwo, 2);
        nine_gridview.setAdapter(nineGridView);
        nine_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), MainActivityHotOneDetail.class);
                // Maps each of the nine grid positions to a string code for the detail screen. For
                // example, position 3 sends "8" and position 8 sends "9", and any position outside
                // 0 to 8 starts the screen with no "extra" at all.
                switch (position) {
                    case 0:
                        intent.putExtra("extra", "1");
                        break;
                    case 1:
                        intent.putExtra("extra", "3");
                        break;
                    case 2:
                        intent.putExtra("extra", "2");
                        break;
                    case 3:
                        intent.putExtra("extra", "8");
                        break;
                    case 4:
                        intent.putExtra("extra", "5");
                        break;
                    case 5:
                        intent.putExtra("extra", "4");
                        break;
                    case 6:
                        intent.putExtra("extra", "7");
                        break;
                    case 7:
                        intent.putExtra("extra", "6");
                        break;
                    case 8:
                        intent.putExtra("extra", "9");
                        break;
                }
                startActivity(intent);

            }
        });

    }

    /**
     * 头部 轮播图
     */
    private void homepage() {
        // The banner views are only built when the list has at least one entry, because initAction
        // divides by mlist.size() and the dot row needs one child per entry.
        homepageViewPage = new HomepageNetWorkUtil().getHomepageViewPage();

        if (homepageViewPage != null && !homepageViewPage.isEmpty()) {
            initView();
            initData();
            initAction();
        }
        // The thread is started even when the banner data was null or empty, and it keeps running
        // until onDestroy sets isStop.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // 循环
                while (!isStop) {
                    //睡眠
                    SystemClock.sleep(2000);
                    // getContext() becomes null once the fragment is detached, so the check skips
                    // posting to the UI thread in that case; the loop itself still continues until
                    // isStop is true.
                    if (getContext() != null) {
                        ((Activity) getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 设置为下一个索引
                                try {
                                    // The catch absorbs any exception from the page step,
                                    // including the case where mViewPager was never assigned
                                    // because the banner list was empty.
                                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                }
            }
        });
        thread.start();
    }

    /**
     * 创建 标的 和 责任险
     *
     * @param view
     */
    private void createSign(View view) {
        url = "http://api.service.example:8080/app-core/brand/list";
        // 创建标的
        brandData = new BrandNetWorkUtil().getBrandData(url, 1);
        List<CreateSignInfo> createSign = new CreateSignNetWorkUitl().getCreateSign();
        if (createSign != null) {
            // Shows at most the first two entries, so a list with five entries gives two rows, one
            // with one entry gives one row, and an empty list gives none.
            for (int i = 0; i < 2 && i < createSign.size(); i++) {
                listCreateSign.add(createSign.get(i));
            }
            MyAdapterFragment1CreateSignAdapter myAdapterListViewDemo = new MyAdapterFragment1CreateSignAdapter(getContext(), listCreateSign);
            create_sign.setAdapter(myAdapterListViewDemo);
            create_sign.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getContext(), MainActivityProtectDetail.class);
                    // Reads the tapped row from listCreateSign by the list position, which lines
                    // up because the adapter was built from that same list.
                    String signId = listCreateSign.get(position).getId();
                    String brand_user_name = listCreateSign.get(position).getBrand_user_name();
                    String status = listCreateSign.get(position).getStatus();
                    String city = listCreateSign.get(position).getCity();
                    String join_title = listCreateSign.get(position).getJoin_title();
                    String price = listCreateSign.get(position).getPrice();
                    intent.putExtra("createSign", signId);
                    intent.putExtra("brand_user_name", brand_user_name);
                    intent.putExtra("status", status);
                    intent.putExtra("city", city);
                    intent.putExtra("title", join_title);
                    intent.putExtra("price", price);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 好消息
     */
    private void wordData() {
        // Fetches the flipper words and the headline list separately; each is checked for null on
        // its own, so one can fill in while the other stays empty.
        homepageVPStatusListWord = new HomepageNetWorkUtil().getHomepageVPStatusListWord();
        headAds = new HomepageNetWorkUtil().getHeadAds();
        if (headAds != null) {
            adsAdapter = new AdsAdapter(getContext(), headAds);
            listView_ads.setAdapter(adsAdapter);
            listView_ads.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tap fetches the full headline content by id at that moment and wraps it
                    // in a minimal HTML page, which goes to the web-page screen under the "url"
                    // key.
                    int newsId = headAds.get(position).getId();
                    String news_title = headAds.get(position).getNews_title();
                    HomepageHeadDataDetail headAdsDetail = new HomepageNetWorkUtil().getHeadAdsDetail(newsId);
                    String content = headAdsDetail.getContent();
                    String html = "<html><body>" + "<h1>" + content + "</h1>" + "</body></html>";
                    Intent intent = new Intent(getContext(), YanWeiPaoTuiActivity.class);
                    intent.putExtra("title", news_title);
                    intent.putExtra("url", html);
                    startActivity(intent);
                }
            });

            // 使用线程
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = UPDATE_TEXT;
                    handler.sendMessage(message);
                }
            }).start();
        }


        // Fills up to three fixed TextViews; with two words, for example, only spinner1 and
        // spinner2 get text and spinner3 keeps its layout text.
        if (homepageVPStatusListWord != null) {
            int words = homepageVPStatusListWord.size();
            if (words > 0) activity_main_fragment_homepage_data_spinner1.setText(homepageVPStatusListWord.get(0).getText());
            if (words > 1) activity_main_fragment_homepage_data_spinner2.setText(homepageVPStatusListWord.get(1).getText());
            if (words > 2) activity_main_fragment_homepage_data_spinner3.setText(homepageVPStatusListWord.get(2).getText());
        }

        if (homepageVPStatusListWord != null) {
            // 设置第一页动画的 从下层 向上层消失
            mFlipper.startFlipping();
            mFlipper.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_up_in));
            mFlipper.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_up_out));
        }
    }

    /**
     * 模块：热门 借款
     */
    private void createLogn() {
        urlLoan = "http://api.service.example:8080/app-core/project/list";

        // Takes the first page (argument 1) of loan entries; a null result is what triggers the
        // toast in the else branch below.
        loanData = new HonestyNetworkutilss().getHttpPostData(urlLoan, 1);

        if (loanData != null) {
            for (int i = 0; i < 2 && i < loanData.size(); i++) {
                listLoan.add(loanData.get(i));
            }
            // 创建热门借款
            adapterLoan = new MyAdapterCreate(getContext(), listLoan);
            activity_main_fragment_homepage_create_loan_listview.setAdapter(adapterLoan);
            activity_main_fragment_homepage_create_loan_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getContext(), MainActivityListViewSupportOneDetail.class);
                    int loanId = listLoan.get(position).getId();
                    String invests = listLoan.get(position).getInvests();
                    String brandId = listLoan.get(position).getBrandId();
                    // The empty-string prefix turns every value into a String extra, so an id of
                    // 42 arrives as "42", and a null brandId arrives as the text "null".
                    intent.putExtra("enter", "" + loanId);
                    intent.putExtra("brandId", "" + brandId);
                    intent.putExtra("invests", "" + invests);
                    startActivity(intent);
                }
            });

        } else {
            // Shown only when the loan fetch returned null; the other sections are filled
            // regardless.
            Toast.makeText(getContext(), "请联网", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * 初始化布局
     *
     * @param view
     */
    private void findViewById(View view) {
        // 图标
        nine_gridview = (GridView) view.findViewById(R.id.activity_main_fragment_homepage_nine_GriView);
        activity_main_GriView = (GridView) view.findViewById(R.id.activity_main_GriView);
        activity_main_hot_more_text = (TextView) view.findViewById(R.id.activity_main_hot_more_text);
        // All three "more" texts share the fragment's onClick, which tells them apart by view id.
        activity_main_hot_more_text.setOnClickListener(this);
        activity_main_listview_support_more_text = (TextView) view.findViewById(R.id.activity_main_listview_support_more_text);
        activity_main_listview_support_more_text.setOnClickListener(this);
        activity_main_fragment_homepage_protect_more_text = (TextView) view.findViewById(R.id.activity_main_fragment_homepage_protect_more_text);
        activity_main_fragment_homepage_protect_more_text.setOnClickListener(this);
        activity_main_fragment_homepage_create_loan_listview = (ListView) view.findViewById(R.id.activity_main_fragment_homepage_create_loan_listview);
        create_sign = (ListView) view.findViewById(R.id.activity_main_fragment_homepage_create_sign_listview);

        activity_main_fragment_homepage_data_spinner1 = (TextView) view.findViewById(R.id.activity_main_fragment_homepage_data_spinner1);
        activity_main_fragment_homepage_data_spinner2 = (TextView) view.findViewById(R.id.activity_main_fragment_homepage_data_spinner2);
        activity_main_fragment_homepage_data_spinner3 = (TextView) view.findViewById(R.id.activity_main_fragment_homepage_data_spinner3);

        listView_ads = (ListView) view.findViewById(R.id.activity_main_fragment_hoempage_head_ads_listView);
        mFlipper = (ViewFlipper) view.findViewById(R.id.flipper);
    }


    // 轮播图 文字ViewFilpper 响应的方法
    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // Only position 0 is handled, and it resets the push-up in and out animations on both
        // flippers; every other position does nothing.
        switch (position) {
            case 0:
                // 第一页
                mFlipper.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_up_in));
                mFlipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_up_out));
                mFlipper2.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_up_in));
                mFlipper2.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_up_out));
                break;

        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {

    }

    private int pointIndex = 0;
    private boolean isStop = false;

    private void initAction() {
        // 注册 viewpager 与 线程
        bannerListener = new BannerListener();
        // The listener is attached before the first setCurrentItem call, so the starting page and
        // every later swipe pass through onPageSelected.
        mViewPager.setOnPageChangeListener(bannerListener);
        // 设置一个索引
        int index = Integer.MAX_VALUE / 2;
        index = index - (index % mlist.size());
        mViewPager.setCurrentItem(index);
        // 设置圆点（默认第一个有颜色）
        mLinearLayout.getChildAt(pointIndex).setEnabled(true);
    }

    private void initData() {

        // Builds a fresh ImageView list and appends one dot per banner to mLinearLayout; because
        // addView always appends, each dot's child index equals its banner index.
        mlist = new ArrayList<>();


        for (int i = 0; i < homepageViewPage.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(layoutParams);
            //设置图片资源
            if (homepageViewPage != null) {
                // Loads each banner image as RGB_565 with NO_CACHE and NO_STORE, so Picasso
                // neither reads nor writes its memory cache for these images.
                Picasso.with(getContext())
                        .load(homepageViewPage.get(i).getImageSrc())
                        .config(Bitmap.Config.RGB_565)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .into(imageView);
            }
            mlist.add(imageView);
            // 第五张起的点击（前四张在下面设置）
            if (i >= 4) {
                // Copies i into a final local because the click listener needs a fixed index for
                // that image, not the loop variable.
                final int index = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), MyFragment1AdDetailOne.class);
                        intent.putExtra("url", homepageViewPage.get(index).getUrl());
                        intent.putExtra("title", homepageViewPage.get(index).getTitle());
                        startActivity(intent);
                    }
                });
            }
            // 创建要给点点
            View view = new View(getContext());
            // The dot is 10 by 10 with a 10 left margin, all in raw pixels, and it starts
            // disabled; initAction enables dot 0 and onPageSelected moves the enabled state
            // afterward.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
            params.leftMargin = 10;
            view.setBackgroundResource(R.drawable.point_background);
            view.setLayoutParams(params);
            // 让view 初始化是不可用状态
            view.setEnabled(false);
            // 当添加一个子view 默认是在最后
            mLinearLayout.addView(view);

        }


        // The adapter is built only after the loop, so it receives the complete image list.
        mAdapter = new BannerAdapter(mlist);
        mAdapter.notifyDataSetChanged();
        mViewPager.setAdapter(mAdapter);
        // Gives the first four images the same behaviour as the i >= 4 listener in the loop; each
        // size check keeps a short list from indexing past its end.
        if (mlist.size() > 0) mlist.get(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = homepageViewPage.get(0).getUrl();
                String title = homepageViewPage.get(0).getTitle();
                Intent intent = new Intent(getContext(), MyFragment1AdDetailOne.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                startActivity(intent);
            }
        });
        if (mlist.size() > 1) mlist.get(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = homepageViewPage.get(1).getUrl();
                String title = homepageViewPage.get(1).getTitle();
                Intent intent = new Intent(getContext(), MyFragment1AdDetailOne.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                startActivity(intent);
            }
        });
        if (mlist.size() > 2) mlist.get(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = homepageViewPage.get(2).getUrl();
                String title = homepageViewPage.get(2).getTitle();
                Intent intent = new Intent(getContext(), MyFragment1AdDetailOne.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                startActivity(intent);
            }
        });
        if (mlist.size() > 3) mlist.get(3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = homepageViewPage.get(3).getUrl();
                String title = homepageViewPage.get(3).getTitle();
                Intent intent = new Intent(getContext(), MyFragment1AdDetailOne.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        // Looks the views up through getView() instead of a passed view, which works because
        // onViewCreated runs only after the inflated view has been stored.
        mViewPager = (ViewPager) getView().findViewById(R.id.viewpager);
        mLinearLayout = (LinearLayout) getView().findViewById(R.id.points);
        mFlipper = (ViewFlipper) getView().findViewById(R.id.flipper);
    }


    /**
     * // 点击控件事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Assumes the host activity is a MainActivityDemo; any other host makes this cast throw.
        MainActivityDemo activityDemo = (MainActivityDemo) getActivity();
        switch (v.getId()) {
            case R.id.activity_main_hot_more_text:
                // 查看更多
                RadioGroup radioGroup = (RadioGroup) activityDemo.findViewById(R.id.main_tab_bar);
                // Switches tabs by calling the activity's checked-change handler directly with the
                // tab bar and the target tab id, as if that tab had been selected.
                activityDemo.onCheckedChanged(radioGroup, R.id.main_tab_item_brand);
                break;
            case R.id.activity_main_listview_support_more_text:
                // 查看多
                radioGroup = (RadioGroup) activityDemo.findViewById(R.id.main_tab_bar);
                activityDemo.onCheckedChanged(radioGroup, R.id.main_tab_item_create);
                break;
            case R.id.activity_main_fragment_homepage_protect_more_text:

                radioGroup = (RadioGroup) activityDemo.findViewById(R.id.main_tab_bar);
                // The protect "more" text leads to the same create tab as the support "more" text.
                activityDemo.onCheckedChanged(radioGroup, R.id.main_tab_item_create);
                break;
        }
    }

    /**
     * Keeps the dot row in step with the banner by mapping each large page position back to a
     * banner index.
     */
    class BannerListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Reduces the page position to a banner index. For example, with 5 banners, page
            // 1073741821 gives index 1.
            int newPosition = position % homepageViewPage.size();
            // 得到原来的 并 更换
            mLinearLayout.getChildAt(newPosition).setEnabled(true);
            // The previously enabled dot, tracked by pointIndex, is switched off here, and
            // pointIndex then moves to the new index for the next page change.
            mLinearLayout.getChildAt(pointIndex).setEnabled(false);
            pointIndex = newPosition;

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    public void onDestroyView() {
        // 停止头条的循环
        handler.removeCallbacksAndMessages(null);
        // The Handler's pending messages are cleared before the view is torn down, which stops the
        // headline loop from touching listView_ads afterward.
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Ends the banner loop. The thread finishes its current sleep first, and between
        // onDestroyView and this call it can still wake up and post page steps.
        isStop = true;
        super.onDestroy();
    }


    private ProgressBar firstbar = null;
    /**
     * Display lists that the createLogn and createSign loops append their first two entries to;
     * the click listeners read from these lists, not from the raw fetch results.
     */
    private List<HonestyInfoDetail> listLoan = new ArrayList<>();
    private List<CreateSignInfo> listCreateSign = new ArrayList<>();

    /**
     * gridview选项点击事件
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Handles the top four-icon grid. Positions 0, 2 and 3 open the web-page screen with a
        // fixed title and address, and any position beyond 3 does nothing.
        switch (position) {
            case 0:
                Intent intent = new Intent(getContext(), YanWeiPaoTuiActivity.class);
                intent.putExtra("title", "项目案例");
                intent.putExtra("url", "http://www.service.example/h5page-page_case.html");
                startActivity(intent);
                break;
            case 1:
                // Opens the news detail screen with no extras.
                intent = new Intent(getContext(), MainActivityZiXunDetail.class);
                startActivity(intent);
                break;
            case 2:
                intent = new Intent(getContext(), YanWeiPaoTuiActivity.class);
                intent.putExtra("title", "认证红包");
                intent.putExtra("url", "http://www.service.example/h5page-page_redpacket.html");
                startActivity(intent);
                break;
            case 3:
                intent = new Intent(getContext(), YanWeiPaoTuiActivity.class);
                intent.putExtra("title", "示例公益");
                intent.putExtra("url", "http://www.service.example/h5page-page_benefit.html");
                startActivity(intent);
                break;

        }
    }

    /**
     * Each UPDATE_TEXT message moves the headline list one row forward and schedules the next step
     * 2000 ms later, so the list steps without end until onDestroyView removes the pending
     * messages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_TEXT:
                    // 做更新UI操作
                    headAdsIndex++;
                    // Wraps the index back to the first row at the end of the list. For example,
                    // with 3 headlines the selected row runs 1, 2, 0, 1 and so on.
                    if (headAdsIndex == headAds.size()) {
                        headAdsIndex = 0;
                    }
                    adsAdapter.notifyDataSetChanged();
                    // The adapter is refreshed before the selection jumps to the new row.
                    listView_ads.setSelection(headAdsIndex);
                    // 再次设置 等待
                    handler.sendEmptyMessageDelayed(UPDATE_TEXT, 2000);
                    break;
            }
        }
    };

}
