/*
 * Fragment for the investment-amount tab; it inflates a fixed layout and returns 投资金额 from
 * getFragmentTitle.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.BaseFragment;

//全部创意方案投资金额
public class MainActivityAllCreateProjectSupportMoney extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_main_all_create_project_support_money, container, false);
    }

    @Override
    public String getFragmentTitle() {
        return "投资金额";
    }
}
