/*
 * Shows up to two project entries from page 1 of the project list service and routes taps onward.
 * onViewCreated binds the list and two images, fetches page 1, keeps its first two entries in
 * lists and binds an adapter over them. A row tap sends that entry's id and brand id to the
 * project detail screen, and either image opens FragmentHonestyDetail without extras.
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

import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.adapter.MyAdapterCreate;
import com.brisavel.administrator.yanweijinfus.entity.honsety.HonestyInfoDetail;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.support.MainActivityListViewSupportOneDetail;
import com.brisavel.administrator.yanweijinfus.util.BaseNetWorkUtil;
import com.brisavel.administrator.yanweijinfus.util.HonestyNetworkutilss;

import java.util.ArrayList;
import java.util.List;

public class FragmentCreateSign extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener{
    private ListView listView;
    private ImageView img_paltform;
    private ImageView img_create;
    private MyAdapterCreate adapter;
    private List<HonestyInfoDetail> list = new ArrayList<>();
    /**
     * Backs the adapter; onItemClick reads it by position.
     */
    private List<HonestyInfoDetail> lists = new ArrayList<>();
    private String url;
    private List<HonestyInfoDetail> firstPage;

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
        img_paltform.setOnClickListener(this);
        img_create.setOnClickListener(this);

        // Runs before the request, as in the other screens of this package.
        BaseNetWorkUtil.getBase();
        url = "http://api.lending.example:8080/demo-core/project/list";
        // The second argument is the page number, 1 here.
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
        listView.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getContext(), MainActivityListViewSupportOneDetail.class);
        // Only the id and brand id are sent, both as strings, so a null brand id becomes the text
        // "null".
        int projectId = lists.get(position).getId();
        String brandId = lists.get(position).getBrandId();
        intent.putExtra("enter",""+projectId);
        intent.putExtra("brandId",""+brandId);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Both images open the same screen with no extras, so that screen gets nothing that says
        // which image was tapped.
        switch (v.getId()){
            case R.id.activity_main_fragment_create_sign_img1:
                Intent intent = new Intent(getActivity(), FragmentHonestyDetail.class);
                startActivity(intent);
                break;
            case R.id.activity_main_fragment_create_sign_img2:
                Intent intent1 = new Intent(getActivity(), FragmentHonestyDetail.class);
                startActivity(intent1);
                break;
        }
    }
}
