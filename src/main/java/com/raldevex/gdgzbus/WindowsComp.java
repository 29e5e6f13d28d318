/*
 * Holder that keeps a context together with references to a screen's widgets and helpers: an OK
 * button, two auto-complete inputs, a status text, two lists, a progress dialog, an ad view and a
 * layout. The constructor sets only the context. The other reference fields stay null until code
 * in the same package sets them.
 */
package com.raldevex.gdgzbus;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.raldevex.gdgzbus.comm.FindThread;
import com.madhouse.android.ads.AdView;

public class WindowsComp{
	
	Context mContext = null;
	Button mButtonOk = null;
    AutoCompleteTextView mInputValue = null;
    AutoCompleteTextView mInputValueTo = null;
    TextView mShowStatus = null;
    FindThread mFindThread = null;
    AdView adView;
	int adHeight;
	ListView mMainListView1 = null;
	ListView mListView = null;
	ProgressDialog m_pDialog; 
	LinearLayout firstenter;
     
    public WindowsComp(Context context){
    	mContext = context;		
    }
}
