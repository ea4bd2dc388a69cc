/*
 * Backs a sticky-header list of contracts: each contract supplies a pinned header with its content
 * text and a body row holding a grid of its contract images. getHeaderId returns the position, so
 * every row has its own header. Each body grid gets a new BaseGridAdapter built from the
 * contract's image URL string, split by StringUtils.getListStr. Its GridItemClick opens the image
 * viewer at the tapped index over that same list.
 */
package com.sysanex.decoration.client;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysanex.decoration.R;
import com.sysanex.decoration.base.BaseGridAdapter;
import com.sysanex.decoration.beans.ContractBean;
import com.sysanex.decoration.photopicker.entity.ImagesPlugin;
import com.sysanex.decoration.utils.IntentUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.decoration.widget.MyGridView;
import com.sysanex.decoration.widget.PinnedListView.StickyListHeadersAdapter;

import java.util.ArrayList;

public class StickyListviewAdapter extends BaseAdapter implements
		StickyListHeadersAdapter {

	private LayoutInflater inflater;
	private Activity mContext;
	private ArrayList<ContractBean.ContractList> contractList;
	private ArrayList<ImagesPlugin> imgListLocation = new ArrayList<ImagesPlugin>();

	public StickyListviewAdapter(Activity context,
			ArrayList<ContractBean.ContractList> contractList) {
		this.mContext = context;
		this.contractList = contractList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return contractList.size();
	}

	@Override
	public Object getItem(int position) {
		return contractList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.stickylistviewadapter_layout, null);
			holder.gv_Contracts = (MyGridView) convertView.findViewById(R.id.gv_Contracts);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The local variable shadows the field of the same name; the list itself is reached
		// through this.
		ContractBean.ContractList contractList = this.contractList
				.get(position);
		if (contractList != null) {
			// A new grid adapter is built on every bind, so a recycled row always shows this
			// contract's images. When the contract is null, the previous adapter and listener stay
			// on the grid.
			BaseGridAdapter adapter = new BaseGridAdapter(mContext,
					StringUtils.getListStr(contractList.getContractimageurl()));
			holder.gv_Contracts.setAdapter(adapter);
			holder.gv_Contracts.setOnItemClickListener(new GridItemClick(
					contractList.getContractimageurl()));
		}
		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		if (convertView == null) {
			holder = new HeaderViewHolder();
			// Inflated against the parent with attach set to false, so the header layout keeps its
			// own params. Disabling it and making it unclickable keeps taps on the header from
			// being handled as clicks.
			convertView = inflater.inflate(R.layout.stickylistviewheader_layout, parent, false);
			holder.headerText = (TextView) convertView.findViewById(R.id.header_text);
			convertView.setTag(holder);
			convertView.setEnabled(false);
			convertView.setClickable(false);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		holder.headerText.setText(contractList.get(position).getContent());
		// Selecting the TextView is what lets marquee ellipsizing scroll, if the layout enables
		// it.
		holder.headerText.setSelected(true);
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// Ids never repeat, so no two rows share a header section.
		return position;
	}

	private class HeaderViewHolder {
		private TextView headerText;
	}

	private class ViewHolder {
		private MyGridView gv_Contracts;
	}

	private class GridItemClick implements AdapterView.OnItemClickListener {
		private ArrayList<String> photoPaths = new ArrayList<String>();

		/**
		 * Parses the URL string once, with the same StringUtils.getListStr split the grid adapter
		 * uses, so a grid index maps to the same image in the viewer.
		 */
		public GridItemClick(String photos) {
			photoPaths = StringUtils.getListStr(photos);
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			IntentUtils.ToImagesDetailActivityNew(mContext, photoPaths, position);
		}
	}
}
