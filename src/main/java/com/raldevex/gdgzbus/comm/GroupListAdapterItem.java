/*
 * Shows the same lazily fetched list of header and line rows as GroupListAdapter, but sets
 * caption, info, way and station text as plain strings, with no HTML parsing or link handling.
 * Rows whose item is in the tag list use the title layout, and the others use the detail layout,
 * reading the ScheduleInfo at the same index. A background prefetch fills entries up to maxCount,
 * starting at 15. Each row that must fetch its own data pushes the window six rows ahead and
 * starts another prefetch.
 */
package com.raldevex.gdgzbus.comm;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.raldevex.gdgzbus.R;

import java.util.List;

public class GroupListAdapterItem extends ArrayAdapter<String> {
	
	private List<ScheduleInfo> mObjList = null;
	private WorkInterface mHttpWork = null;
	private Context mContext;
	/**
	 * This is the last index, inclusive, that prefetch fills; the default 15 means the first pass
	 * covers indices 0 to 15.
	 */
	public volatile Integer maxCount = 15;
	private boolean mThreadStart=false;
	private List<String> listTag=null;
	private ItemClickInterface mItemClick=null;
	
	Runnable prefetch=new Runnable(){
		public void run() {
			mThreadStart=true;
			// Stops at the list end or at maxCount, whichever comes first; entries that are
			// already filled return from fill at once.
			for(int i=0;(i<mObjList.size()&&i<=maxCount);i++)
			{
				mObjList.get(i).fill(mHttpWork);
			}
			mThreadStart=false;
		}
	};
	Thread th=new Thread(prefetch);
	
	public GroupListAdapterItem(Context context,
			int textViewResourceId) {
		super(context, textViewResourceId);
		mContext = context;
	}

	/**
	 * This is the only constructor that sets listTag and starts the first prefetch; obj must be
	 * indexed like objects.
	 */
	public GroupListAdapterItem(Context context, List<String> objects,List<String> obTag,
			List<ScheduleInfo> obj, WorkInterface httpWork) {
		super(context, 0, objects);
		mContext = context;
		listTag = obTag;
		mObjList = obj;
		mHttpWork = httpWork;
		th.start();		
	}
	
	

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		View view = null;
		ListShow ls = new ListShow();
		// A string item found in listTag, compared with equals, makes the row a header.
		if (listTag.contains(this.getItem(position))) {
			view = LayoutInflater.from(getContext()).inflate(
					R.layout.resulttitle, null);
			view.setId(position);
			ls.mMainfrom = (TextView) view
					.findViewById(R.id.mainSchedultName);
			ls.mLine2mainfromlab=(TextView) view
			.findViewById(R.id.mainfrom);
			ScheduleInfo si = mObjList.get(position);
			// Text is set raw, so any HTML markup in the caption or info appears as literal
			// characters.
			ls.mMainfrom.setText(si.getmCaption());
			String s=si.getmInfo().trim();
			if(s.length()>0){
				ls.mLine2mainfromlab.setText(si.getmInfo());
			}
			else{ls.mLine2mainfromlab.setVisibility(View.GONE);}
		} else {
			view = LayoutInflater.from(getContext()).inflate(
					R.layout.resultlayout, null);
			view.setId(position);
			ls.mMainfromlab = (TextView) view
					.findViewById(R.id.line2mainfromlab);
			ls.line2mainfromStationList = (TextView) view
					.findViewById(R.id.line2mainfromStationList);
			ls.mMainfromlab2 = (TextView) view
					.findViewById(R.id.line2mainfromlab2);
			ls.line2mainfromStationList2 = (TextView) view
					.findViewById(R.id.line2mainfromStationList2);			
			ScheduleInfo si = mObjList.get(position);
			// true means this row fetched its data itself. maxCount becomes position+6, so row 12
			// gives 18, and a new prefetch thread covers up to there.
			if(si.fill(mHttpWork))
			{
				this.maxCount=position+6;
				try{
					new Thread(prefetch).start();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The way list's size guards a read of station entry 0, so both lists are expected to
			// have equal length.
			if (si.getmScheduleWayInfo().size() > 0) {
				String ts= si.getmScheduleStationInfo().get(0).trim();
				if(ts.length()>0){
					ls.line2mainfromStationList.setText(si.getmScheduleStationInfo().get(0));
					ls.mMainfromlab.setText(si.getmScheduleWayInfo().get(0));
					}
				else{
					ls.line2mainfromStationList.setVisibility(View.GONE);
					ls.mMainfromlab.setVisibility(View.GONE);
					ls.line2mainfromStationList.getLayoutParams().height=0;
					ls.mMainfromlab.getLayoutParams().height=0;
				}
			}
			if (si.getmScheduleStationInfo().size() > 1){
				String ts=si.getmScheduleStationInfo().get(1).trim();
				// Requires more than one character after trimming; shorter text leaves the second
				// pair visible but empty.
				if(ts.length()>1){
					ls.mMainfromlab2.setText(si.getmScheduleWayInfo().get(1));
					ls.line2mainfromStationList2.setText(si.getmScheduleStationInfo().get(1));
					}
			}else{
				ls.mMainfromlab2.setVisibility(View.GONE);
				ls.mMainfromlab2.getLayoutParams().height=0;
				ls.line2mainfromStationList2.setVisibility(View.GONE);
				ls.line2mainfromStationList2.getLayoutParams().height=0;
			}
		}
		return view;
	}
	@Override
	public boolean isEnabled(int position) {		
		return super.isEnabled(position);
	}

	
	/**
	 * Forwards a tapped URL to mItemClick when one is set; this adapter has no constructor that
	 * sets it.
	 */
	public class IMyURLSpan extends ClickableSpan {

        private String mUrl;
        private Context mContext;

        IMyURLSpan(String url, Context context) {
            mUrl = url;
            mContext=context;
        }

        @Override
        public void onClick(View widget) {
        	if(mItemClick!=null)
        	{
        		mItemClick.ClickHref(mUrl);
        	}           
        }
    }

	public class ListShow {
		public TextView mMainfrom = null;
		TextView mLine2mainfromlab=null;
		TextView mMainfromlab = null;
		TextView line2mainfromStationList = null;
		TextView mMainfromlab2 = null;
		TextView line2mainfromStationList2 = null;		
	}
}
