/*
 * Shows up to two project entries from page 1 of the project list service as a preview, and routes
 * taps to other screens. When the view is created it binds the list, two images and a rule row,
 * and registers itself as the click listener for all of them. It then fetches page 1 and keeps its
 * first two entries in lists, which backs the adapter. A tapped row is looked up in lists by
 * position, and its id, brand id and invests go to the project detail screen. Either image opens
 * the full paginated list, and the rule row opens a page shown from the app's assets.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.adapter.MyAdapterCreate;
import com.brisavel.administrator.yanweijinfus.entity.honsety.HonestyInfoDetail;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.support.MainActivityListViewSupportOneDetail;
import com.brisavel.administrator.yanweijinfus.fragment.fragment3.hotbrand.YanWeiPaoTuiActivity;
import com.brisavel.administrator.yanweijinfus.util.BaseNetWorkUtil;
import com.brisavel.administrator.yanweijinfus.util.HonestyNetworkutilss;

import java.util.ArrayList;
import java.util.List;

public class FragmentCreateLogn extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener{

    private ListView listView;
    private ImageView img_paltform;
    private ImageView img_create;
    private MyAdapterCreate adapter;
    private List<HonestyInfoDetail> list = new ArrayList<>();
    /**
     * Backs the adapter; onItemClick reads it by the tapped row's position.
     */
    private List<HonestyInfoDetail> lists = new ArrayList<>();
    private String url;
    private List<HonestyInfoDetail> firstPage;
    private RelativeLayout rl_zhong_chuang_rule;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_main_fragment_create_sign, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //绑定
        listView = (ListView) view.findViewById(R.id.activity_main_fragment_create_sign_listView);
        img_paltform = (ImageView) view.findViewById(R.id.activity_main_fragment_create_sign_img1);
        img_create = (ImageView) view.findViewById(R.id.activity_main_fragment_create_sign_img2);
        rl_zhong_chuang_rule = (RelativeLayout) view.findViewById(R.id.rl_zhong_chuang_rule);
        
        //创建标直评级点击事件
        rl_zhong_chuang_rule.setOnClickListener(this);

        img_paltform.setOnClickListener(this);
        img_create.setOnClickListener(this);

        // Runs before the request is made, in the same order the other screens of this package
        // use.
        BaseNetWorkUtil.getBase();
        url = "http://api.lending.example:8080/demo-core/project/list";
        // The second argument is the page number, 1 here; FragmentCreateLognDetail passes
        // pageIndex+1 for later pages.
        firstPage = new HonestyNetworkutilss().getHttpPostData(url, 1);
        // At most items 0 and 1 are taken, in place of those of an earlier view. A null result
        // leaves the list empty.
        if (firstPage != null) {
            lists.clear();
            for (int i = 0; i < 2 && i < firstPage.size(); i++) {
                lists.add(firstPage.get(i));
            }
        }

        adapter = new MyAdapterCreate(getContext(), lists);
        listView.setAdapter(adapter);
        // Item taps come back to onItemClick with a position that indexes lists.
        listView.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getContext(), MainActivityListViewSupportOneDetail.class);
        // All three values come from the same entry. Concatenating with the empty string turns the
        // int id into its decimal text, so 42 becomes "42", and turns a null brandId or invests
        // into the text "null".
        int projectId = lists.get(position).getId();
        String brandId = lists.get(position).getBrandId();
        String invests = lists.get(position).getInvests();
        intent.putExtra("enter",""+projectId);
        intent.putExtra("brandId",""+brandId);
        intent.putExtra("invests",""+invests);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // The rule row opens YanWeiPaoTuiActivity with a title and a local asset url as extras.
        // Both images open the same full list screen with no extras.
        switch (v.getId()){
            case R.id.rl_zhong_chuang_rule:
                //加载标的评级制度页面
                Intent intentToxq=new Intent(getContext(),YanWeiPaoTuiActivity.class);
                intentToxq.putExtra("title", "示例公司“标的评级”制度");
                intentToxq.putExtra("url", "file:///android_asset/index.html");
                startActivity(intentToxq);
                break;
            case R.id.activity_main_fragment_create_sign_img1:
                Intent intent = new Intent(getActivity(), FragmentCreateLognDetail.class);
                startActivity(intent);
                break;
            case R.id.activity_main_fragment_create_sign_img2:
                Intent intent1 = new Intent(getActivity(), FragmentCreateLognDetail.class);
                startActivity(intent1);
                break;
        }
    }
}
