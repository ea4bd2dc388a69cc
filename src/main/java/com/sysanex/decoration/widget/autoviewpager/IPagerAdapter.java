/*
 * Adapter contract for a pager: it creates and destroys page objects by position, reports the page
 * count, matches views to page objects, and saves or restores its state.
 */
package com.sysanex.decoration.widget.autoviewpager;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public interface IPagerAdapter {

	Object instantiateItem(ViewGroup container, int position);

	void destroyItem(ViewGroup container, int position, Object object);

	int getCount();

	boolean isViewFromObject(View view, Object object);

	Parcelable saveState();

	void restoreState(Parcelable state, ClassLoader loader);
}
