/*
 * Shows local images in a horizontal RecyclerView strip, each cell with a photo and a delete icon,
 * from a caller-owned list of ImageBean items. onCreateViewHolder inflates a cell and stores its
 * two ImageViews in the holder once. onBindViewHolder loads the item's URI through the shared
 * GlideUtils instance and tags the delete icon with the item, so the one click listener passed in
 * can tell which image was tapped.
 */
package com.sysanex.decoration.client;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sysanex.decoration.R;
import com.sysanex.decoration.beans.ImageBean;
import com.sysanex.decoration.utils.GlideUtils;

import java.util.ArrayList;

public class HorizontalPicAdapter extends
		RecyclerView.Adapter<HorizontalPicAdapter.ViewHolder> {

	/**
	 * 布局加载转换
	 */
	private LayoutInflater inflater;

	/**
	 * Held by reference, not copied, and getItemCount reads its size directly; the caller changes
	 * it and must notify the adapter itself.
	 */
	private ArrayList<ImageBean> mList;
	private Context mContext;

	private View.OnClickListener mLisenter;

	private GlideUtils glideUtils;

	public HorizontalPicAdapter(Context context,
			ArrayList<ImageBean> mList, View.OnClickListener lisenter) {
		inflater = LayoutInflater.from(context);
		glideUtils = GlideUtils.getInstance();
		this.mList=mList;
		this.mLisenter = lisenter;
		mContext = context;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		private ImageView iv_photo, iv_delPhoto;

		public ViewHolder(View itemView) {
			super(itemView);
		}
	}

	@Override
	public HorizontalPicAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		View view = inflater.inflate(R.layout.keepdiarypicadapter_layout,
				parent, false);
		ViewHolder viewHolder = new ViewHolder(view);
		viewHolder.iv_photo = (ImageView) view.findViewById(R.id.iv_photo);
		viewHolder.iv_delPhoto = (ImageView) view
				.findViewById(R.id.iv_delPhoto);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(HorizontalPicAdapter.ViewHolder viewHolder,
			int position) {
		ImageBean item = mList.get(position);
		if (item != null) {
			glideUtils.displayLocalImage(mContext, item.getUri(), viewHolder.iv_photo);

			// The tag is how the shared listener learns which item was tapped; for a null item a
			// recycled holder keeps its previous tag.
			viewHolder.iv_delPhoto.setTag(item);
		}
		// Set outside the null check, so every bound cell's delete icon gets the listener.
		viewHolder.iv_delPhoto.setOnClickListener(mLisenter);
	}

	public int getItemCount() {
		return mList.size();
	}

}
