/*
 * Main tabbed screen of the app. onCreate sets up the shared run configuration and runs first-run
 * database setup. It then builds four tabs, each hosting its own activity, and styles their
 * indicators: the current tab gets the selected background and white text, the others the plain
 * background and black text. A tab-change listener applies that styling again on each change. The
 * Back key opens an exit confirmation instead of closing the screen, and the options menu offers
 * feedback and closing.
 */
package com.raldevex.gdgzbus;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.raldevex.gdgzbus.comm.PublicValue;
import com.raldevex.gdgzbus.comm.RunConfigSet;
import com.raldevex.gdgzbus.initdb.DbFirstRun;
import com.mobclick.android.MobclickAgent;

public class TabWindows  extends TabActivity{	
	
	private TabHost m_tabHost;  
	
	private String tag = "StartWin";
	
	private Button mExit = null;  

	
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        // b reports whether the key was handled. Back sets it to true, so the default handling,
        // which would finish the activity, is skipped.
        boolean b = false;  
        switch (keyCode) {  
        case KeyEvent.KEYCODE_BACK:  
        {
        	b = true;
        	showTips();
        }        
            break;  
        case KeyEvent.KEYCODE_HOME:
        	System.exit(0);
        	break;
        default:  
            // Other keys keep their normal behaviour.
            b = super.onKeyDown(keyCode, event);  
            break;  
        }  
        return b;  
    }   
	
	private void showTips( )
    {
		// Confirming ends the whole process. Cancelling runs an empty listener, so the dialog just
		// closes and the app keeps running.
		AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle(
				R.string.exitProg).setMessage("是否退出程序").setPositiveButton("确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Process.killProcess(Process.myPid());
						System.exit(0);
					}

				}).setNegativeButton("取消",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}

				}).create();
		alertDialog.show();		
    }
	
	/** Called when the activity is first created. */  
    @Override  
    public void onCreate(Bundle savedInstanceState) {  
    	// Window features must be requested before any content is set, so this call comes first.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);   
        
        setContentView(R.layout.findbusview);
        
        // Assigned to a static field before any tab is added, so it is in place before the tab
        // activities start.
        PublicValue.mRunConfig = new RunConfigSet(this);
        
        TextView title = (TextView)this.findViewById(R.id.mainTitle);
        title.setTextColor(getResources().getColorStateList(R.color.title));
    	getWindow().setType(2004); // 锁屏窗口类型（TYPE_KEYGUARD）
    	
    	DbFirstRun dbr = new DbFirstRun();    	
		try{
			// If setup throws, the error is only logged and the tabs are still built.
			dbr.init(TabWindows.this);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Log.v(tag,"create DB file Error");
		}  
		
        // Declared final so the tab-change listener below can read it.
        final TabWidget tabWidget;  
        Intent it;  
        TabHost.TabSpec spec;  

        m_tabHost = getTabHost();  
        tabWidget = m_tabHost.getTabWidget();  
        // Indicator size in pixels, applied to each tab's layout params in the loop below.
        int height = 70;
        int width = 50;
        it = new Intent();    

        it.setClass(TabWindows.this,SearchBusOnline.class);  
        spec = m_tabHost.newTabSpec("线路查询");  
        spec.setIndicator("线路查询", null);
        spec.setContent(it);  
        m_tabHost.addTab(spec);  

        Intent intent2 = new Intent(TabWindows.this, SearchBusOnlineName.class);   
        spec = m_tabHost.newTabSpec("站点查询").setIndicator("站点查询").setContent(intent2);  
        m_tabHost.addTab(spec); 
        
        Intent intent3 = new Intent(TabWindows.this, SearchBusOnlineNameTo.class);   
        // The tag differs from the label shown. The listener below ignores the tag and works from
        // the current index.
        spec = m_tabHost.newTabSpec("站站查询").setIndicator("换乘查询").setContent(intent3);  
        m_tabHost.addTab(spec); 
        
        m_tabHost.setCurrentTab(0);  
         
        Intent intent4 = new Intent(TabWindows.this, AboutFrom.class);
        spec = m_tabHost.newTabSpec("关于").setIndicator("关于").setContent(intent4);
        // Four tabs in all. Setting tab 0 again keeps the first tab current after this one is
        // added.
        m_tabHost.addTab(spec); 
        m_tabHost.setCurrentTab(0);
         
        // Only tab 0 gets the selected style here, matching the current tab set above.
        for (int i = 0; i < tabWidget.getChildCount(); i++) {   
        	View v = tabWidget.getChildAt(i);
        	v.getLayoutParams().height = height;
            v.getLayoutParams().width = width;
            TextView tv = (TextView)v.findViewById(android.R.id.title);
            tv.setTextSize(16);
            if(i == 0)
            {
            	v.setBackgroundDrawable(getResources().getDrawable(R.drawable.bustabbgsel));
            	tv.setTextColor(getResources().getColorStateList(android.R.color.white));            	
            }else{
            	v.setBackgroundDrawable(getResources().getDrawable(R.drawable.titlelinebg));
            	tv.setTextColor(getResources().getColorStateList(android.R.color.black));
            }
                
        }  

         m_tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {  
             @Override  
             public void onTabChanged(String tabId) {  

            	 // Every indicator is restyled on each change. Tabs are matched by position
            	 // against getCurrentTab(), not by tabId.
            	 for (int i = 0; i < tabWidget.getChildCount(); i++) {   
                      if(m_tabHost.getCurrentTab() == i) {  //选中    
                    	  View v = tabWidget.getChildAt(i);
                          v.setBackgroundDrawable(getResources().getDrawable(R.drawable.bustabbgsel));

                          TextView tv = (TextView)tabWidget.getChildAt(i).findViewById(android.R.id.title); 
                          tv.setTextColor(getResources().getColorStateList(android.R.color.white));
                      } else{  //不选中    
                    	  View v = tabWidget.getChildAt(i);
                          v.setBackgroundDrawable(getResources().getDrawable(R.drawable.titlelinebg));
                          TextView tv = (TextView)tabWidget.getChildAt(i).findViewById(android.R.id.title); 
                          tv.setTextColor(getResources().getColorStateList(android.R.color.black));
                      }  
                  }  
             }  

        });  
       
    }
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
	  
		switch(item.getItemId())
        {
        case R.id.itemmysuggest:
        	MobclickAgent.openFeedbackActivity(this);
	          break;
        case R.id.itemclose:
        	System.exit(0);
        	this.finish();
	          break;
        }
		
		// Both menu items still fall through to the default handling and its return value.
		return super.onOptionsItemSelected(item);
	}
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {

		this.getMenuInflater().inflate(R.menu.menu, menu);
		// Returning true lets the inflated menu be shown.
		return true;

	}
      
}
