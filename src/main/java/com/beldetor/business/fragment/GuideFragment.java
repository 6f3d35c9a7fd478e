package com.beldetor.business.fragment;

import android.support.v4.app.Fragment;

/**
 * 引导页
 */
public class GuideFragment extends Fragment {

}
