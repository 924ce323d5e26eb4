/*
 * Opens the investor list for one project: the "invester" extra is an id used to fetch a
 * HonestyInfoDetailUserPhoto, whose project id then drives two fetches of page 1, one for
 * InvesterList rows and one for InvesterListDetail rows. Both lists go to a MyInvestorsListAdapter
 * on the list view, and the back image closes the screen. All fetches run in onCreate, in that
 * order, before the views are looked up.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.entity.honestyDetail.HonestyInfoDetailUserPhoto;
import com.brisavel.administrator.yanweijinfus.entity.investerlist.InvesterList;
import com.brisavel.administrator.yanweijinfus.entity.investerlist.InvesterListDetail;
import com.brisavel.administrator.yanweijinfus.fragment.fragment2.adpater.MyInvestorsListAdapter;
import com.brisavel.administrator.yanweijinfus.util.BaseNetWorkUtil;
import com.brisavel.administrator.yanweijinfus.util.HonestyNetworkutilss;
import com.brisavel.administrator.yanweijinfus.util.HonestyNetworkutilssInvestor;

import java.util.List;

//诚信投资人列表
public class MainActivityHonestyInvestorsList extends AppCompatActivity implements View.OnClickListener {

    private ListView listView;
    private ImageView back_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_fragment_create_honesty_investors_list);
        Intent intent = getIntent();
        String id = intent.getStringExtra("invester");
        BaseNetWorkUtil.getBase();

        HonestyNetworkutilss network=new HonestyNetworkutilss();
        // The intent id is not the project id; the project id is read from this detail, so this
        // lookup has to return a result before either investor fetch can run.
        HonestyInfoDetailUserPhoto detail=network.getHonestyInfoDetailUserPhoto(id);
        int projectId = detail.getProjectId();

        HonestyNetworkutilssInvestor investor=new HonestyNetworkutilssInvestor();
        // Both fetches ask for page 1 of the same project, so the adapter receives two lists
        // fetched with the same page and project arguments.
        List<InvesterList> investors = investor.getInvestor(1, projectId);
        List<InvesterListDetail> investorDetails = new HonestyNetworkutilssInvestor().getInvestorDetail(1,projectId);

        listView = (ListView) findViewById(R.id.activity_main_fragment_create_honesty_investors_list_listview);
        back_img = (ImageView) findViewById(R.id.activity_main_fragment_create_honesty_investors_list_back_img);
        back_img.setOnClickListener(this);
        MyInvestorsListAdapter mAdapter=new MyInvestorsListAdapter(this,investors,investorDetails);
        listView.setAdapter(mAdapter);

    }

    /**
     * Only the back image registers this listener, so any click that arrives here closes the
     * activity.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
