/*
 * Shows a list of create-sign entries and opens a detail screen for the tapped entry.
 * onViewCreated calls BaseNetWorkUtil.getBase and fetches the entries with CreateSignNetWorkUitl.
 * Only when that result is non-null does it bind the entries to the ListView and register this
 * fragment as the click listener. onItemClick reads six fields of the entry at the tapped position
 * from the same createSign list and hands them to MainActivityProtectDetail as string extras.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.adapter.MyAdapterFragment1CreateSignAdapter;
import com.brisavel.administrator.yanweijinfus.entity.createSign.CreateSignInfo;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.protect.MainActivityProtectDetail;
import com.brisavel.administrator.yanweijinfus.util.BaseNetWorkUtil;
import com.brisavel.administrator.yanweijinfus.util.CreateSignNetWorkUitl;

import java.util.List;

public class MyFragment2MainActivityCreateSignFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Entries from the fetch in onViewCreated; both the adapter and onItemClick use this list, so
     * a row position is also its index here.
     */
    private List<CreateSignInfo> createSign;
    private ListView fragment_main_fragment_homepage_sign_listview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_fragment_homepage_sign, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragment_main_fragment_homepage_sign_listview = view.findViewById(R.id.fragment_main_fragment_homepage_sign_listview);

        BaseNetWorkUtil.getBase();
        createSign = new CreateSignNetWorkUitl().getCreateSign();
        // On a null result neither adapter nor click listener is set, so the list stays empty and
        // onItemClick cannot fire.
        if (createSign != null) {
            MyAdapterFragment1CreateSignAdapter myAdapterListViewDemo = new MyAdapterFragment1CreateSignAdapter(getContext(), createSign);
            fragment_main_fragment_homepage_sign_listview.setAdapter(myAdapterListViewDemo);
            fragment_main_fragment_homepage_sign_listview.setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // No header view is added to this ListView, so position maps straight to an index in
        // createSign.
        String createSignId = createSign.get(position).getId();
        String brand_user_name = createSign.get(position).getBrand_user_name();
        String status = createSign.get(position).getStatus();
        String city = createSign.get(position).getCity();
        String join_title = createSign.get(position).getJoin_title();
        String price = createSign.get(position).getPrice();
        Intent intent = new Intent(getContext(),MainActivityProtectDetail.class);
        // The receiving activity must read these exact keys; join_title travels under the key
        // title.
        intent.putExtra("createSign",createSignId);
        intent.putExtra("brand_user_name",brand_user_name);
        intent.putExtra("status",status);
        intent.putExtra("city",city);
        intent.putExtra("title",join_title);
        intent.putExtra("price",price);
        startActivity(intent);
    }
}
