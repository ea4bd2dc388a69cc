/*
 * Grid adapter for picking contract photos to upload. The last list entry is always drawn as the
 * add-picture tile, and every other entry shows its local image with a delete icon. Instead of
 * recycling convertView, it keeps one view per position in viewMap and that position's
 * ProgressImageView in ProgressImageViewMap. Whenever the last position is bound, it passes
 * ProgressImageViewMap to the AdapterCompleteLisenter.
 */
package com.sysanex.decoration.client;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sysanex.decoration.R;
import com.sysanex.decoration.beans.ImageBean;
import com.sysanex.decoration.utils.GlideUtils;
import com.sysanex.decoration.widget.ProgressImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class UploadContractsAdapter extends BaseAdapter {

	private Activity mContext;
	private ArrayList<ImageBean> mList;
	private GlideUtils glideUtils;
	/**
	 * Views are cached by position and never removed, and convertView is ignored; a position
	 * always gets back the view first built for it.
	 */
	private HashMap<Integer, View> viewMap = new HashMap<>();
	private HashMap<Integer, ProgressImageView> ProgressImageViewMap = new HashMap<>();
	private AdapterCompleteLisenter lisenter;
	private View.OnClickListener deleteLisenter;

	public UploadContractsAdapter(Activity context,
			ArrayList<ImageBean> mList, AdapterCompleteLisenter lisenter,
			View.OnClickListener deleteLisenter) {
		this.mContext = context;
		this.mList = mList;
		this.lisenter = lisenter;
		glideUtils = GlideUtils.getInstance();
		this.deleteLisenter = deleteLisenter;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View mConview = null;
		if (viewMap.containsKey(position) && viewMap.get(position) != null) {
			mConview = viewMap.get(position);
			holder = (ViewHolder) mConview.getTag();
		} else {
			holder = new ViewHolder();
			mConview = LayoutInflater.from(mContext).inflate(
					R.layout.uploadcontractsadapter_layout, null);
			holder.iv_photo = (ProgressImageView) mConview
					.findViewById(R.id.iv_photo);
			holder.iv_delete = (ImageView) mConview
					.findViewById(R.id.iv_delete);
			mConview.setTag(holder);

			// Only the first view built for a position is registered. Because viewMap returns the
			// cached view after that, each position has exactly one progress view.
			if (!ProgressImageViewMap.containsKey(position))
				ProgressImageViewMap.put(position, holder.iv_photo);

			viewMap.put(position, mConview);

		}
		ImageBean pics = mList.get(position);
		if (mList.isEmpty()|| mList == null) {
			return mConview;
		}
		// The last entry becomes the add tile whatever it holds. For example, with 3 entries,
		// positions 0 and 1 show images, and position 2 shows add_pic with its delete icon hidden.
		if (position == mList.size() - 1) {
			holder.iv_photo.destroyDrawingCache();
			holder.iv_photo.setImageResource(R.drawable.add_pic);
			holder.iv_photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.iv_photo.None();
			holder.iv_delete.setVisibility(View.GONE);
		} else {
			holder.iv_delete.setVisibility(View.VISIBLE);
			// Loads from the bean's local file path. The delete icon carries the bean as its tag
			// so the shared delete listener knows which image to drop.
			Uri uri = Uri.fromFile(new File(pics.getLocalPath()));
			glideUtils.displayLocalImage(mContext, uri, holder.iv_photo);
			holder.iv_delete.setTag(pics);
			holder.iv_delete.setOnClickListener(deleteLisenter);
		}

		// Fires on every bind of the last position, not once, so the listener may get the same map
		// many times as the grid redraws.
		if (position + 1 == mList.size()) {

			lisenter.complete(ProgressImageViewMap);
		}
		return mConview;
	}

	private class ViewHolder {
		private ProgressImageView iv_photo;
		private ImageView iv_delete;
	}

	public interface AdapterCompleteLisenter {
		void complete(HashMap<Integer, ProgressImageView> ProgressImageViewMap);
	}
}
