/*
 * Launcher screen with three buttons. onCreate finds them and makes the activity their shared
 * click listener. onClick picks the target by view id and starts line search, the tabbed screen or
 * the point-to-point search. Resume and pause are reported to MobclickAgent, and the options menu
 * matches the tabbed screen's.
 */
package com.raldevex.gdgzbus.barth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.raldevex.gdgzbus.R;
import com.raldevex.gdgzbus.SearchBusOnline;
import com.raldevex.gdgzbus.SearchBusOnlineNameTo;
import com.raldevex.gdgzbus.TabWindows;
import com.mobclick.android.MobclickAgent;

public class MainWindows extends Activity implements View.OnClickListener {
/**
 * Groups the three button references, which are filled in onCreate after the layout is set.
 */
public class MainButton
{
	Button mainWinSch = null;
	Button mainWinSchName = null;
	Button mainWinP2P = null;
}

MainButton mainButton = new MainButton();
     
@Override
public void onClick(View v) {
Intent intent;
	// Ids other than the three buttons fall to default and start nothing.
	switch (v.getId()) {
	
	case R.id.mainWinSch:
	{
		 intent = new Intent();
         intent.setClass(MainWindows.this,SearchBusOnline.class);
         startActivity(intent);        
	}	
	break;
	
	case R.id.mainWinSchName:
	{
		intent = new Intent();
        // The station-search button opens the whole tabbed screen rather than a single search
        // activity.
        intent.setClass(MainWindows.this,TabWindows.class);
        startActivity(intent);        
	}
	break;
	
	case R.id.mainWinP2P:
	{
        intent = new Intent();
        intent.setClass(MainWindows.this,SearchBusOnlineNameTo.class);
        startActivity(intent);        
		
	}
	break;
	
	default:
	break;		
		
	}
}
    
@Override
public void onCreate( Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
    MobclickAgent.onError(this);
    // Requested before setContentView, since window features cannot be requested once content
    // exists.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.mainwindows);
	
	mainButton.mainWinSch = (Button)findViewById(R.id.mainWinSch);//线路查询
	mainButton.mainWinSchName = (Button)findViewById(R.id.mainWinSchName);//车站查询
	mainButton.mainWinP2P = (Button)findViewById(R.id.mainWinP2P);//站到站查询
	
	mainButton.mainWinSch.setOnClickListener(this);
	mainButton.mainWinSchName.setOnClickListener(this);
	mainButton.mainWinP2P.setOnClickListener(this);

}
@Override
protected void onResume() {
    super.onResume();
    // Paired with the onPause call below.
    MobclickAgent.onResume(this);
   
}
@Override
protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);	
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
	
	return super.onOptionsItemSelected(item);
}


@Override
public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.menu, menu);
		return true;

}

}
