/*
 * Supplies a four-page pager in which every page is a MyFeedBackFragment built with a different
 * int argument. Each tab title is read from the array given to the constructor, so that array
 * needs at least four entries.
 */
package com.sysanex.decoration.feedback;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sysanex.decoration.feedback.ui.MyFeedBackFragment;

public class FeedBackVpAdapter extends FragmentPagerAdapter {
	final int PAGE_COUNT = 4;
	private String titles[] ;

	public FeedBackVpAdapter(FragmentManager fm, String[] myTitles) {
		super(fm);
		titles = myTitles;
	}

	@Override
	public Fragment getItem(int position) {
		MyFeedBackFragment mfbf = null;
		// Each position maps to newInstance(position - 1), so pages 0 to 3 pass -1, 0, 1 and 2.
		// Any other position returns null, which getCount of 4 keeps from being requested.
		switch (position) {
		case 0:
			mfbf = MyFeedBackFragment.newInstance(-1);
			break;
		case 1:
			mfbf = MyFeedBackFragment.newInstance(0);
			break;
		case 2:
			mfbf = MyFeedBackFragment.newInstance(1);
			break;
		case 3:
			mfbf = MyFeedBackFragment.newInstance(2);
			break;
		default:
			break;
		}
		return mfbf;
	}

    @Override
    public CharSequence getPageTitle(int position) {  
        return titles[position];  
    } 
    
	@Override
	public int getCount() {
		return PAGE_COUNT;
	}

}
