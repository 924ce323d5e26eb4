/*
 * Fragment subclass that adds getFragmentTitle, returning the fixed text "No title" unless a
 * subclass overrides it.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment1;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
    public String getFragmentTitle(){
        return "No title";
    }
}
