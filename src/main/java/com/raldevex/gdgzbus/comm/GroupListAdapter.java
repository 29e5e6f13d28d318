/*
 * Shows a list of bus lines in which some rows are group headers and the rest are line entries
 * whose way and station text is fetched lazily. Each row's ScheduleInfo sits at the same index as
 * its string item, and rows whose item is in the tag list use the title layout. A background
 * prefetch fills entries up to maxCount. When a row has to fetch its own data, it moves maxCount
 * to six past that row and starts another prefetch. HTML links in the text become spans that pass
 * the URL to an ItemClickInterface.
 */
package com.raldevex.gdgzbus.comm;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.raldevex.gdgzbus.R;

import java.util.List;

public class GroupListAdapter extends ArrayAdapter<String> {

	private List<ScheduleInfo> mObjList = null;
	private WorkInterface mHttpWork = null;
	private Context mContext;
	/**
	 * This is the last index, inclusive, that the prefetch loop fills. It is volatile because
	 * getView writes it while prefetch threads read it; with the default 10, the first pass fills
	 * indices 0 to 10.
	 */
	public volatile Integer maxCount = 10;
	private boolean mThreadStart=false;
	private List<String> listTag=null;
	private ItemClickInterface mItemClick=null;

	/**
	 * Fills entries in order from index 0. fill skips entries that already hold station data, so
	 * repeated passes only fetch what is still missing.
	 */
	Runnable prefetch=new Runnable(){
		public void run() {
			mThreadStart=true;
			for(int i=0;(i<mObjList.size()&&i<=maxCount);i++)
			{
				mObjList.get(i).fill(mHttpWork);
			}
			mThreadStart=false;
		}
	};
	/**
	 * Created with every adapter but started only by the list constructors; a Thread can be
	 * started once, so getView starts new threads instead.
	 */
	Thread th=new Thread(prefetch);
	
	public GroupListAdapter(Context context,
			int textViewResourceId) {
		super(context, textViewResourceId);
		mContext = context;
	}

	/**
	 * objects, obTag and obj must line up, because getView reads obj at the same position as each
	 * string item.
	 */
	public GroupListAdapter(Context context, List<String> objects,List<String> obTag,
			List<ScheduleInfo> obj, WorkInterface httpWork) {
		super(context, 0, objects);
		mContext = context;
		listTag = obTag;
		mObjList = obj;
		mHttpWork = httpWork;
		th.start();		
	}
	
	public GroupListAdapter(Context context, List<String> objects,List<String> obTag,
			List<ScheduleInfo> obj, WorkInterface httpWork,ItemClickInterface itemClick) {
		super(context, 0, objects);
		mContext = context;
		listTag = obTag;
		mObjList = obj;
		mHttpWork = httpWork;
		mItemClick=itemClick;		
		th.start();		
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		View view = null;
		ListShow ls = new ListShow();
		// Header rows are those whose string item appears in listTag. contains compares with
		// equals, so an entry whose text matches a tag also renders as a header.
		if (listTag.contains(this.getItem(position))) {
			view = LayoutInflater.from(getContext()).inflate(
					R.layout.resulttitle, null);
			view.setId(position);
			ls.mMainfrom = (TextView) view
					.findViewById(R.id.mainSchedultName);
			ls.mLine2mainfromlab=(TextView) view
			.findViewById(R.id.mainfrom);
			ScheduleInfo si = mObjList.get(position);
			ls.mMainfrom.setText(Html.fromHtml(si.getmCaption()));
			// getmInfo returns null when no info was set, so header rows need info present.
			String s=si.getmInfo().trim();
			if(s.length()>0){
				ls.mLine2mainfromlab.setText(Html.fromHtml(si.getmInfo()));
			}
			else{ls.mLine2mainfromlab.setVisibility(View.GONE);}
			// LinkMovementMethod lets the link spans built by toActive receive taps.
			ls.mMainfrom.setMovementMethod(LinkMovementMethod.getInstance());
			ls.mLine2mainfromlab.setMovementMethod(LinkMovementMethod.getInstance());
			toActive(ls.mMainfrom);
			toActive(ls.mLine2mainfromlab);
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
			ls.mMainfromlab.setMovementMethod(LinkMovementMethod.getInstance());
			ls.mMainfromlab2.setMovementMethod(LinkMovementMethod.getInstance());
			ls.line2mainfromStationList.setMovementMethod(LinkMovementMethod.getInstance());
			ls.line2mainfromStationList2.setMovementMethod(LinkMovementMethod.getInstance());
			ScheduleInfo si = mObjList.get(position);
			// fill returns true only when this row had no data and fetched it right here, which
			// means the prefetch fell behind. The window then moves to position+6, so row 20 gives
			// maxCount 26, and a fresh prefetch starts.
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
			// The way list's size gates this block, yet station entry 0 is read, so both lists
			// must grow together, as put keeps them.
			if (si.getmScheduleWayInfo().size() > 0) {
				String ts= si.getmScheduleStationInfo().get(0).trim();
				if(ts.length()>0){
					ls.line2mainfromStationList.setText(Html.fromHtml(si.getmScheduleStationInfo().get(0)));
					toActive(ls.line2mainfromStationList);
					ls.mMainfromlab.setText(Html.fromHtml(si.getmScheduleWayInfo().get(0)));
					toActive(ls.mMainfromlab);
					}
				else{
					ls.line2mainfromStationList.setVisibility(View.GONE);
					ls.mMainfromlab.setVisibility(View.GONE);
					// Zeroing the height along with GONE collapses the pair.
					ls.line2mainfromStationList.getLayoutParams().height=0;
					ls.mMainfromlab.getLayoutParams().height=0;
				}
			}
			// The second direction is shown only when its trimmed station text is longer than one
			// character; otherwise, with two entries present, the views stay as inflated.
			if (si.getmScheduleStationInfo().size() > 1){
				String ts=si.getmScheduleStationInfo().get(1).trim();
				if(ts.length()>1){
					ls.mMainfromlab2.setText(Html.fromHtml(si.getmScheduleWayInfo().get(1)));
					ls.line2mainfromStationList2.setText(Html.fromHtml(si.getmScheduleStationInfo().get(1)));
					toActive(ls.mMainfromlab2);
					toActive(ls.line2mainfromStationList2);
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
	 * Rebuilds the text so that each URLSpan from Html.fromHtml becomes an IMyURLSpan over the
	 * same range; text that is not Spannable is left unchanged.
	 */
	private void toActive(TextView tv){
		CharSequence text = tv.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) tv.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();//should clear old spans
            // Because every span was cleared, bold or other styling is dropped as well, and only
            // the link spans survive.
            for (URLSpan url : urls) {
            	IMyURLSpan myURLSpan = new IMyURLSpan(url.getURL(),mContext);
                style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv.setText(style);
        }
	}
	
	/**
	 * A click span that hands its URL to the adapter's ItemClickInterface rather than opening it;
	 * with no listener set, taps do nothing.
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

	/**
	 * Holds one row's views while getView fills them; a new one is made on every call.
	 */
	public class ListShow {
		public TextView mMainfrom = null;
		TextView mLine2mainfromlab=null;
		TextView mMainfromlab = null;
		TextView line2mainfromStationList = null;
		TextView mMainfromlab2 = null;
		TextView line2mainfromStationList2 = null;		
	}
}
