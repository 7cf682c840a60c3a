/*
 * Shows a page with an ad banner and two fixed category grids whose tiles open a channel list.
 * initView inflates the layout, builds the adapters and starts the ad load. onDataAttached then
 * stores the channel list and attaches the adapters. The fixed adapters draw bundled drawables but
 * map each tile to a slice of the shared channelBeans list, so a tap opens that channel through
 * Skip. The generic adapters instead take their own list and load each tile's logo from its bean.
 */
package tsou.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tsou.activity.anjishenghuoquan.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.config.StaticConstant;
import tsou.lib.util.Skip;
import tsou.lib.util.UIResize;
import tsou.lib.util.Utils;
import tsou.lib.view.PagerView;
import tsou.widget.ADLayout;
import tsou.widget.MyGridView;
import tsou.widget.XImageView;

public class OtherView extends PagerView {
	
	private MyGridView gridview1,gridview3;
	private LinearLayout linear_gridview1,linear_gridview2,linear_gridview3;
	private GridAdapter0 gridAdapter0;
	private GridAdapter4 gridAdapter4;
	private GridAdapter5 gridAdapter5;
	/**
	 * Stays null until onDataAttached assigns it. The fixed adapters read it only inside getItem,
	 * which runs when a tile is tapped, not while drawing.
	 */
	private List<ChannelBean> channelBeans;
	private ADLayout adLayout;
	private ImageView left,right;
	
	public OtherView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		// mContainer and mContext come from PagerView, and every findViewById below searches this
		// inflated tree.
		mContainer = inflate(R.layout.other_layout, null);
		gridview1 = mContainer.findViewById(R.id.gridview1);
		gridview3 = mContainer.findViewById(R.id.gridview3);
		adLayout = mContainer.findViewById(R.id.ad);
		// Only the adapters for the first and third grids are built here. They are attached to
		// their grids later, in onDataAttached.
		gridAdapter0 = new GridAdapter0(mContext);
		gridAdapter5 = new GridAdapter5(mContext);
		// A failure while starting the ad load is caught and printed, so the rest of the page
		// setup still completes.
		try {
			typeAD();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void initData(){
	}
	
	public View typeAD() throws Exception{
		// The listener restyles the banner only when the load reports SUCCESS. Any other status
		// leaves adLayout as the task left it.
		mCommonAsyncTask.taskInitAD(adLayout, null, new Async.TaskStatusListener<AsyncResult<ADBean>>(){
			@Override
			public void onResult(AsyncResult.ResultType status, AsyncResult<ADBean> result,Async.LoadedFrom loadedFrom) {
				if (status == AsyncResult.ResultType.SUCCESS) {
					adLayout.hideTitle();
					adLayout.hidePoint();
					adLayout.openAutoScroll();
					adLayout.newPointShow();
				}
			}
		});
		// Hands back the same adLayout that was passed to the load task.
		return adLayout;
	}
	
	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result)
			throws Exception {
		// Unchecked cast: the attached result's list must hold ChannelBean items, or the adapters'
		// getItem will fail with a ClassCastException on tap.
		channelBeans = (List<ChannelBean>) result.list;

		// A BitmapDrawable built with no bitmap draws nothing, so pressed tiles show no selector
		// highlight.
		gridview1.setSelector(new BitmapDrawable(mContext.getResources()));
		gridview1.setAdapter(gridAdapter0);
		gridview1.setHorizontalSpacing(10);

		gridview3.setSelector(new BitmapDrawable(mContext.getResources()));
		gridview3.setAdapter(gridAdapter5);
		gridview3.setHorizontalSpacing(10);
	}

	@Override
	public void onClick(View view) {
		// Expects the clicked view's tag to be a ChannelBean. The grid tiles carry HolderView tags
		// and set their own click listeners instead.
		ChannelBean bean = (ChannelBean) view.getTag();
		new Skip(mContext).skipToListActivity(bean);
	}
	
	/**
	 * Item count and getItem come from TsouAdapter's list. Each row's image height is fixed to the
	 * height passed to the constructor.
	 */
	public class GridAdapter<T extends ChannelBean> extends TsouAdapter<T> {

		private LayoutInflater inflater;
		private int height;

		public GridAdapter(Context context, List<T> list, int height) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.height = height;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			HolderView holder;
			if (convertView == null) {
				holder = new HolderView();
				// The height is applied only when a row is first inflated. Recycled rows keep
				// those layout params and only get a new image.
				convertView = View.inflate(mContext, R.layout.multi_item, null);
				holder.imageView = convertView.findViewById(R.id.item_image);
				ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
				params.height = height;
				holder.imageView.setLayoutParams(params);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			
			final T bean = getItem(position);
			holder.imageView.setImageURL(bean.getLogo());
			// The listener fetches the bean again by position when tapped, rather than reusing the
			// bean captured above.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ChannelBean item = getItem(position);
					new Skip(mContext).skipToListActivity(item);
				}
			});
			return convertView;
		}
	}
	
	//分类0
    public class GridAdapter0 extends BaseAdapter {
		/**
		 * The array length fixes the tile count at six. Index i pairs drawable i with channelBeans
		 * entry i.
		 */
		private int[] imageIds = {
				tsou.lib.R.drawable.classify1,tsou.lib.R.drawable.classify2,tsou.lib.R.drawable.classify3,tsou.lib.R.drawable.classify4,R.drawable.classify5,R.drawable.classify6
		};
		private LayoutInflater inflater;
		private Context context;
 
		public GridAdapter0(Context context) {
			this.inflater = LayoutInflater.from(context);
			this.context = context;
		}

		@Override
		public int getCount() {
			return imageIds.length;
		}

		@Override
		public ChannelBean getItem(int position) {
			// Position maps directly to the first six channels: for example, position 2 gives
			// channelBeans index 2. The list must hold at least six entries, or subList throws.
			return channelBeans.subList(0, 6).get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
 
		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			HolderView holder;
			if (view == null) {
				holder = new HolderView();
				view = View.inflate(mContext, R.layout.multi_item, null);
				holder.imageView = view.findViewById(R.id.item_image);
				view.setTag(holder);
			} else {
				holder = (HolderView) view.getTag();
			}
            // Runs on every bind, so recycled views get the 213 by 174 size pair again too.
            UIResize.setLinearResizeUINew2(holder.imageView, 213, 174);
            holder.imageView.setImageResource(imageIds[position]);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	ChannelBean bean = getItem(position);
                   new Skip(mContext).skipToListActivity(bean);
                }
           });
			return view;
		}
	}
	    
	//分类4
    public class GridAdapter4 extends BaseAdapter {
		/**
		 * A single tile, so getCount returns 1 and position is always 0.
		 */
		private int[] imageIds = {
				R.drawable.classify5
		};
		private LayoutInflater inflater;
		private Context context;
 
		public GridAdapter4(Context context) {
			this.inflater = LayoutInflater.from(context);
			this.context = context;
		}

		@Override
		public int getCount() {
			return imageIds.length;
		}

		@Override
		public ChannelBean getItem(int position) {
			// subList(4, 5) has one element, so position 0 returns channelBeans index 4.
			return channelBeans.subList(4, 5).get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
 
		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			HolderView holder;
			if (view == null) {
				holder = new HolderView();
				view = View.inflate(mContext, R.layout.multi_item, null);
				holder.imageView = view.findViewById(R.id.item_image);
				view.setTag(holder);
			} else {
				holder = (HolderView) view.getTag();
			}
            // The setImageResource call two lines below replaces this drawable with the same
            // resource.
            holder.imageView.setImageDrawable(Utils.getOptionsDrawable(mContext, R.drawable.classify5));
            UIResize.setLinearResizeUINew2(holder.imageView, 415, 180);
            holder.imageView.setImageResource(imageIds[position]);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	ChannelBean bean = getItem(position);
                   new Skip(mContext).skipToListActivity(bean);
                }
           });
			return view;
		}
	}
    
    //分类5
    public class GridAdapter5 extends BaseAdapter {
		/**
		 * Six tiles backed by the next six channels after those of GridAdapter0.
		 */
		private int[] imageIds = {
				R.drawable.classify7,R.drawable.classify8,R.drawable.classify9,R.drawable.classify10,R.drawable.classify11,R.drawable.classify12
		};
		private LayoutInflater inflater;
		private Context context;
 
		public GridAdapter5(Context context) {
			this.inflater = LayoutInflater.from(context);
			this.context = context;
		}

		@Override
		public int getCount() {
			return imageIds.length;
		}

		@Override
		public ChannelBean getItem(int position) {
			// Position is offset by six: position 3 gives channelBeans index 9. The list must hold
			// at least twelve entries.
			return channelBeans.subList(6, 12).get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
 
		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			HolderView holder;
			if (view == null) {
				holder = new HolderView();
				view = View.inflate(mContext, R.layout.multi_item, null);
				holder.imageView = view.findViewById(R.id.item_image);
				view.setTag(holder);
			} else {
				holder = (HolderView) view.getTag();
			}
            // The 305 by 139 size pair is applied on every bind.
            UIResize.setLinearResizeUINew2(holder.imageView, 305, 139);
            holder.imageView.setImageResource(imageIds[position]);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	ChannelBean bean = getItem(position);
                   new Skip(mContext).skipToListActivity(bean);
                }
           });
			return view;
		}
	}
    
    
    //分类GridAdapter1,GridAdapter2,GridAdapter3
    public class GridAdapter1<T extends ChannelBean> extends TsouAdapter<T> {

    	private LayoutInflater inflater;
    	private int height;

    	public GridAdapter1(Context context, List<T> list, int height) {
    		super(context, list);
    		inflater = LayoutInflater.from(context);
    		this.height = height;
    	}

    	@Override
    	public View getView(final int position, View convertView, ViewGroup parent) {
    		HolderView holder;
    		if (convertView == null) {
    			holder = new HolderView();
    			convertView = View.inflate(mContext, R.layout.multi_item, null);
    			holder.imageView = convertView.findViewById(R.id.item_image);
    			ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
    			params.height = height;
    			holder.imageView.setLayoutParams(params);
    			// Padding is set only when a row is inflated. Position 0 gets one pixel on the
    			// right and position 1 one pixel on the left, so the two tiles are parted by two
    			// pixels. Position 2 and later keep the layout's padding.
    			switch (position) {
				case 0:
	    			holder.imageView.setPadding(0,0,1,0);
					break;
				case 1:
	    			holder.imageView.setPadding(1,0,0,0);
					break;
				case 2:

					break;
				}
    			convertView.setTag(holder);
    		} else {
    			holder = (HolderView) convertView.getTag();
    		}
    		
    		final T bean = getItem(position);
    		holder.imageView.setImageURL(bean.getLogo());
    		convertView.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				ChannelBean item = getItem(position);
    				new Skip(mContext).skipToListActivity(item);
    			}
    		});
    		return convertView;
    	}
    }
    public class GridAdapter2<T extends ChannelBean> extends TsouAdapter<T> {

    	private LayoutInflater inflater;
    	private int height;

    	public GridAdapter2(Context context, List<T> list, int height) {
    		super(context, list);
    		inflater = LayoutInflater.from(context);
    		this.height = height;
    	}

    	@Override
    	public View getView(final int position, View convertView, ViewGroup parent) {
    		HolderView holder;
    		if (convertView == null) {
    			holder = new HolderView();
    			convertView = View.inflate(mContext, R.layout.multi_item, null);
    			holder.imageView = convertView.findViewById(R.id.item_image);
    			ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
				// Integer division: an sWidth of 721 gives a width of 360.
				params.width = StaticConstant.sWidth/2;
    			params.height = height;
				// A ten-pixel left inset sits inside the half-width, so the image gets sWidth/2
				// minus ten for its content.
				holder.imageView.setPadding(10,0,0,0);
    			holder.imageView.setLayoutParams(params);
    			convertView.setTag(holder);
    		} else {
    			holder = (HolderView) convertView.getTag();
    		}
    		
    		final T bean = getItem(position);
    		holder.imageView.setImageURL(bean.getLogo());
    		convertView.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				ChannelBean item = getItem(position);
    				new Skip(mContext).skipToListActivity(item);
    			}
    		});
    		return convertView;
    	}
    }
    public class GridAdapter3<T extends ChannelBean> extends TsouAdapter<T> {

    	private LayoutInflater inflater;
    	private int height;

    	public GridAdapter3(Context context, List<T> list, int height) {
    		super(context, list);
    		inflater = LayoutInflater.from(context);
    		this.height = height;
    	}

    	@Override
    	public View getView(final int position, View convertView, ViewGroup parent) {
    		HolderView holder;
    		if (convertView == null) {
    			holder = new HolderView();
    			convertView = View.inflate(mContext, R.layout.multi_item, null);
    			holder.imageView = convertView.findViewById(R.id.item_image);
				// The size comes from UIResize rather than the height field, so the height passed
				// to this adapter is unused by getView.
				UIResize.setLinearResizeUINew2(holder.imageView, 213, 168);
    			// The cast needs the image view's layout params to be LinearLayout.LayoutParams.
    			// The ten-pixel top margin then changes those params in place, without calling
    			// setLayoutParams.
    			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.imageView.getLayoutParams();
    			params.setMargins(0,10,0,0);
    			convertView.setTag(holder);
    		} else {
    			holder = (HolderView) convertView.getTag();
    		}
    		
    		final T bean = getItem(position);
    		holder.imageView.setImageURL(bean.getLogo());
    		convertView.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				ChannelBean item = getItem(position);
    				new Skip(mContext).skipToListActivity(item);
    			}
    		});
    		return convertView;
    	}
    }
    
    
	/**
	 * Caches the row's image view in the row view's tag, so recycled rows skip findViewById.
	 */
	class HolderView {
		LinearLayout bg_box;
		XImageView imageView;
		TextView tvView1, tvView2;
	}
	
}
