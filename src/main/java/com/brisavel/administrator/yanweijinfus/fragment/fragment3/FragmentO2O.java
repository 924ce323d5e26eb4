package com.brisavel.administrator.yanweijinfus.fragment.fragment3;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisavel.administrator.yanweijinfus.R;

/**
 * Static page that only inflates its layout; attachToRoot is false because the pager adds the
 * view.
 */
public class FragmentO2O extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fragment_o2o,container,false);
    }
}
