/*
 * Binds a list of CarRentalBusModel entries to RecyclerView rows that show a bus name, type and
 * Picasso-loaded image, grouping consecutive entries by their sticky text. A row shows the group
 * heading only when its sticky value differs from the row before it. Each row's itemView is tagged
 * FIRST_STICKY_VIEW, HAS_STICKY_VIEW or NONE_STICKY_VIEW to mark where groups start, and the
 * sticky value becomes its content description. An optional header view set through setHeaderView
 * takes view type TYPE_HEADER at position 0 and gets no data bound. Clicks on a row body or its
 * heading reach the two listener interfaces through the inner holder's onClick.
 */
package com.beltezo.android.zjcx.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.model.CarRentalBusModel;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 包车的适配器
 */
public class StickyExampleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * View types from getItemViewType; TYPE_HEADER is returned only for position 0 and only while
	 * a header view is set.
	 */
	public static final int TYPE_NORMAL = 1;
	public static final int TYPE_HEADER = 0;

	/**
	 * Tags put on each row's itemView in onBindViewHolder: FIRST for position 0, HAS for a later
	 * row that starts a new sticky group, NONE for a row that continues the group above it.
	 */
	public static final int FIRST_STICKY_VIEW = 1;
	public static final int HAS_STICKY_VIEW = 2;
	public static final int NONE_STICKY_VIEW = 3;

	/**
	 * The caller's own list, stored as given rather than copied.
	 */
	private List<CarRentalBusModel> stickyExampleModels;

	/**
	 * Each RecyclerViewHolder reads these only in its constructor, so setting a listener after
	 * rows exist does not reach those rows.
	 */
	private MyItemClickListener mItemClickListener;
	private MyItemHeaderClickListener mItemHeaderClickListener;

	private View mHeaderView;
	private Context context;

	public void setItemClickListener(MyItemClickListener myItemClickListener) {
		this.mItemClickListener = myItemClickListener;
	}

	public void setItemHeaderClickListener(MyItemHeaderClickListener myItemClickListener) {
		this.mItemHeaderClickListener = myItemClickListener;
	}

	public StickyExampleAdapter(Context context, List<CarRentalBusModel> recyclerViewModels) {
		this.context = context;
		this.stickyExampleModels = recyclerViewModels;


	}

	@Override
	public int getItemViewType(int position) {
		// Without a header view every position, including 0, is a normal row.
		if (mHeaderView == null) return TYPE_NORMAL;
		if (position == 0) {
			//第一个item应该加载Header
			return TYPE_HEADER;
		}
		return TYPE_NORMAL;
	}

	public void setHeaderView(View headerView) {
		mHeaderView = headerView;
		// Reports one inserted row at position 0, while getItemCount still returns only the model
		// count.
		notifyItemInserted(0);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerViewHolder holder = null;
		// The header holder wraps the supplied view itself, so its constructor skips the child
		// lookups.
		if (mHeaderView != null && viewType == TYPE_HEADER) {
			holder = new RecyclerViewHolder(mHeaderView);
		} else {
			View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listview_tourist_bus, parent, false);

			holder = new RecyclerViewHolder(layout);
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		// The type is recomputed from the position rather than read from the holder.
		int type = getItemViewType(position);

		if (type == TYPE_NORMAL) {
			if (viewHolder instanceof RecyclerViewHolder) {
				RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) viewHolder;

				recyclerViewHolder.bus_name.setText(stickyExampleModels.get(position).getName());
				recyclerViewHolder.bus_type.setText(stickyExampleModels.get(position).getTypeName());
				Picasso.with(context).load(stickyExampleModels.get(position).getImgUrl()).fit().placeholder(R.drawable.loading)
						.error(R.drawable.loading).into(recyclerViewHolder.bus_img);

				// The first row always starts a group, so its heading is shown without comparing
				// to a previous row.
				if (position == 0) {
					recyclerViewHolder.bottom_layout.setVisibility(View.GONE);
					recyclerViewHolder.tvStickyHeader.setVisibility(View.VISIBLE);
					recyclerViewHolder.tvStickyHeader.setText(stickyExampleModels.get(position).sticky);
					recyclerViewHolder.itemView.setTag(FIRST_STICKY_VIEW);

					// The more label appears only on a heading row whose bus count is above 2: a
					// count of 3 shows it, a count of 2 hides it.
					if (stickyExampleModels.get(position).getBusCount() > 2) {
						recyclerViewHolder.more.setVisibility(View.VISIBLE);
					} else {
						recyclerViewHolder.more.setVisibility(View.GONE);
					}

				} else {
					// The bottom layout is hidden here on every row and shown again further down
					// only for the last one.
					recyclerViewHolder.bottom_layout.setVisibility(View.GONE);
					// TextUtils.equals treats two nulls as equal, so consecutive null stickies
					// stay in one group. Example: stickies A, A, B give headings on rows 0 and 2,
					// and row 1 gets the NONE tag.
					if (!TextUtils.equals(stickyExampleModels.get(position).sticky, stickyExampleModels.get(position - 1).sticky)) {
						recyclerViewHolder.tvStickyHeader.setVisibility(View.VISIBLE);
						recyclerViewHolder.tvStickyHeader.setText(stickyExampleModels.get(position).sticky);
						recyclerViewHolder.itemView.setTag(HAS_STICKY_VIEW);
						if (stickyExampleModels.get(position).getBusCount() > 2) {
							recyclerViewHolder.more.setVisibility(View.VISIBLE);
						} else {
							recyclerViewHolder.more.setVisibility(View.GONE);
						}
					} else {
						// Every visibility is set in both branches because a recycled holder keeps
						// whatever state the row it last showed left behind.
						recyclerViewHolder.tvStickyHeader.setVisibility(View.GONE);
						recyclerViewHolder.more.setVisibility(View.GONE);
						recyclerViewHolder.itemView.setTag(NONE_STICKY_VIEW);
					}
				}

				// Only the last model row shows the bottom layout.
				if (position == stickyExampleModels.size() - 1) {
					recyclerViewHolder.bottom_layout.setVisibility(View.VISIBLE);
				}
				recyclerViewHolder.itemView.setContentDescription(stickyExampleModels.get(position).sticky);
			}
		} else if (type == TYPE_HEADER) {

		}


	}

	@Override
	public int getItemCount() {
		return stickyExampleModels.size();
	}

	public class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		ImageView bus_img;
		TextView bus_name;
		TextView bus_type;
		RelativeLayout info_layout;
		RelativeLayout bottom_layout;
		TextView tvStickyHeader;
		TextView more;

		private MyItemClickListener mListener;
		private MyItemHeaderClickListener myItemHeaderClickListener;

		/**
		 * 此处忽略HeaderView
		 */
		public RecyclerViewHolder(View itemView) {
			super(itemView);

			// The header view is not inflated from the item layout, so it gets no field lookups
			// and no click handlers.
			if (itemView == mHeaderView) return;

			tvStickyHeader = (TextView) itemView.findViewById(R.id.tv_sticky_header_view);
			info_layout = (RelativeLayout) itemView.findViewById(R.id.info_layout);
			bottom_layout = (RelativeLayout) itemView.findViewById(R.id.bottom_layout);
			more = (TextView) itemView.findViewById(R.id.more);
			bus_img = (ImageView) itemView.findViewById(R.id.bus_img);
			bus_name = (TextView) itemView.findViewById(R.id.bus_name);
			bus_type = (TextView) itemView.findViewById(R.id.bus_type);


			// Both click targets route into onClick, which tells them apart by view id.
			mListener = mItemClickListener;
			myItemHeaderClickListener = mItemHeaderClickListener;
			info_layout.setOnClickListener(this);
			tvStickyHeader.setOnClickListener(this);


		}


		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.info_layout:

					if (mListener != null) {
						// getLayoutPosition is used directly as an index into the model list; the
						// name and bus id of that model are passed on.
						mListener.onItemClick(v, getLayoutPosition(), context, stickyExampleModels.get(getLayoutPosition()).name, stickyExampleModels.get(getLayoutPosition()).getBusId());
					}
					break;
				case R.id.tv_sticky_header_view:
					if (myItemHeaderClickListener != null) {

						// Heading clicks pass the group name and type of the model at that row,
						// not its sticky text.
						myItemHeaderClickListener.onItemHeaderClick(v, getLayoutPosition(), context, stickyExampleModels.get(getLayoutPosition()).groupName, stickyExampleModels.get(getLayoutPosition()).type);
					}
					break;
			}
		}
	}

	public interface MyItemClickListener {
		public void onItemClick(View view, int postion, Context context, String name, int busId);
	}

	public interface MyItemHeaderClickListener {
		void onItemHeaderClick(View view, int postion, Context context, String groupName, int type);
	}


}
