/*
 * Pager adapter that creates an ImagesDetailFragment for a page only when that page is needed,
 * giving it the page position and that page's URL; the page count follows the list size.
 */
package com.sysanex.decoration.photopicker.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.sysanex.decoration.photopicker.fragment.ImagesDetailFragment;

import java.util.ArrayList;

/**
 * One ImagesDetailFragment per picture URL.
 */
public class ImagesDetailVpAdapter extends FragmentStatePagerAdapter {
    /**
     * Held by reference, so changes the caller makes to the list change the pages.
     */
    private ArrayList<String> mList;

    public ImagesDetailVpAdapter(FragmentManager fm, ArrayList<String> list) {
        super(fm);
        mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return ImagesDetailFragment.newInstance(position, mList.get(position));
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
