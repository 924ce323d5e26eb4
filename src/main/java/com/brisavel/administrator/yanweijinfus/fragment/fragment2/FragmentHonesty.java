/*
 * Shows up to two entries from a HonestySort listing as a preview and links to detail screens.
 * onViewCreated binds the views through the private findViewById helper, which also registers this
 * class as the click listener, then fetches with HonestySort and keeps the first two entries in
 * lists behind the adapter. A row tap sends that entry's id, project_level and invests to
 * MainActivityHonestyDetail. Each of four layouts opens FragmentHonestyDetail with a DJ extra of
 * A, B, C or D, and the rule row opens a page from the app's assets. onDestroy empties lists.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment2;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.adapter.MyAdapterHonesty;
import com.brisavel.administrator.yanweijinfus.entity.honsety.HonestyInfo;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.honesty.MainActivityHonestyDetail;
import com.brisavel.administrator.yanweijinfus.fragment.fragment3.hotbrand.YanWeiPaoTuiActivity;
import com.brisavel.administrator.yanweijinfus.util.BaseNetWorkUtil;
import com.brisavel.administrator.yanweijinfus.util.HonestySort;

import java.util.ArrayList;
import java.util.List;

public class FragmentHonesty extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener{
    private ListView listView;
    private MyAdapterHonesty adapter;
    /**
     * Backs the adapter and is read by position in onItemClick. It is cleared on each view
     * creation and in onDestroy.
     */
    private List<HonestyInfo> lists = new ArrayList<>();
    private LinearLayout layout1;
    private LinearLayout layout2;
    private LinearLayout layout3;
    private LinearLayout layout4;
    private String url;
    private List<HonestyInfo> firstPage;
    private RelativeLayout rl_zhong_chuang_rule;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_main_create_honesty, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the adapter is bound, because it assigns listView.
        findViewById(view);//初始化布局

        BaseNetWorkUtil.getBase();
        // The arguments are fixed, so this preview always asks for the same listing.
        firstPage = new HonestySort("").getHonestySort(1,0,"0");
        // At most the first two entries are taken. A null result leaves the list empty.
        lists.clear();
        if (firstPage!=null) {
            for (int i = 0; i < 2 && i < firstPage.size(); i++) {
                lists.add(firstPage.get(i));
            }
        }

        adapter = new MyAdapterHonesty(getContext(), lists);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }



    /**
     * Shares its name with the View method but belongs to this class; it looks each view up inside
     * the inflated root it is given.
     */
    private void findViewById(View view) {
        listView = (ListView) view.findViewById(R.id.activity_main_create_honesty_listView);
        layout1 = (LinearLayout) view.findViewById(R.id.activity_main_create_honesty_layout1);
        layout2 = (LinearLayout) view.findViewById(R.id.activity_main_create_honesty_layout2);
        layout3 = (LinearLayout) view.findViewById(R.id.activity_main_create_honesty_layout3);
        layout4 = (LinearLayout) view.findViewById(R.id.activity_main_create_honesty_layout4);
        rl_zhong_chuang_rule = (RelativeLayout) view.findViewById(R.id.rl_zhong_chuang_rule);

        //设置点击事件
        rl_zhong_chuang_rule.setOnClickListener(this);
        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        layout3.setOnClickListener(this);
        layout4.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the id is turned into a string; project_level and invests go in as read, so a null
        // stays null in the extras.
        int projectId = lists.get(position).getId();
        String project_level=lists.get(position).getProject_level();
        String invests=lists.get(position).getInvests();
        Intent intent = new Intent(getContext(), MainActivityHonestyDetail.class);
        intent.putExtra("extra",""+projectId);
        intent.putExtra("project_level",project_level);
        intent.putExtra("invests",invests);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onViewCreated also clears lists before refilling it, so a reused instance starts empty
        // either way.
        lists.clear();
    }

    @Override
    public void onClick(View v) {
                // Each grade layout sends its own letter under the DJ key, and all four open the
                // same screen.
                switch (v.getId()){
            case R.id.rl_zhong_chuang_rule:
                Intent intentToxq=new Intent(getContext(),YanWeiPaoTuiActivity.class);
                intentToxq.putExtra("title", "示例公司“标的评级”制度");
                intentToxq.putExtra("url", "file:///android_asset/index.html");
                startActivity(intentToxq);
                break;
            case R.id.activity_main_create_honesty_layout1:
                Intent intent = new Intent(getActivity(), FragmentHonestyDetail.class);
                intent.putExtra("DJ","A");
                startActivity(intent);
                break;
            case R.id.activity_main_create_honesty_layout2:
                Intent intent1 = new Intent(getActivity(), FragmentHonestyDetail.class);
                intent1.putExtra("DJ","B");
                startActivity(intent1);
                break;
            case R.id.activity_main_create_honesty_layout3:
                Intent intent2 = new Intent(getActivity(), FragmentHonestyDetail.class);
                intent2.putExtra("DJ","C");
                startActivity(intent2);
                break;
            case R.id.activity_main_create_honesty_layout4:
                Intent intent3 = new Intent(getActivity(), FragmentHonestyDetail.class);
                intent3.putExtra("DJ","D");
                startActivity(intent3);
                break;
        }
    }
}
