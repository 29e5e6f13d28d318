/*
 * Searches bus lines by the text typed in. A click on Go checks the database through
 * WorkInterface, shows a cancelable progress dialog and starts a FindThread with the query. The
 * thread reports back through mHanderFindReturn with a message that carries an "IsFound" flag; on
 * success the handler reads the results from the same WorkInterface, fills the list and the status
 * line, and dismisses the dialog in either case. Tapping a list row opens ScheduleInfoShow for
 * that line, passing its code as "lineId". The last query is stored in PublicValue.lastLine and
 * put back into the input on the next create.
 */
package com.raldevex.gdgzbus;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.raldevex.gdgzbus.comm.FindThread;
import com.raldevex.gdgzbus.comm.GroupListAdapterItem;
import com.raldevex.gdgzbus.comm.PublicValue;
import com.raldevex.gdgzbus.comm.ScheduleInfo;
import com.raldevex.gdgzbus.comm.SkyActivity;
import com.raldevex.gdgzbus.comm.WorkInterface;
import com.raldevex.gdgzbus.data.DBWork;
import com.madhouse.android.ads.AdView;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SearchBusOnline extends SkyActivity implements View.OnClickListener, DialogInterface.OnClickListener {
    WindowsComp mWindowsComp = null;
    /**
     * Runs parallel to the rows shown in the list: each result appears twice, once for its caption
     * row and once for its info row, so a row position indexes it directly.
     */
    List<ScheduleInfo> mViewScheduleList = null;
    private GroupListAdapterItem adapter = null;
    WorkInterface httpWork = null;
    /**
     * Replaced in onCreate by the subclass below, which handles search results; because it is
     * created on the main thread, its handleMessage runs there and can update the views.
     */
    Handler mHanderFindReturn = new Handler();

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before setContentView so the view lookups below have a holder to store their
        // results in.
        this.mWindowsComp = new WindowsComp(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.maingetschedule);
        this.mWindowsComp.firstenter = (LinearLayout) findViewById(R.id.firstenter);
        this.httpWork = new DBWork(this);
        this.mWindowsComp.mButtonOk = (Button) findViewById(R.id.mainGo);
        this.mWindowsComp.mShowStatus = (TextView) findViewById(R.id.showFindStatus);
        this.mWindowsComp.mButtonOk.setOnClickListener(this);
        this.mWindowsComp.mInputValue = (AutoCompleteTextView) findViewById(R.id.mainInputValue);
        this.mWindowsComp.mInputValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                SearchBusOnline.this.showMsg(v.getText().toString());
                return false;
            }
        });
        this.mWindowsComp.mInputValue.setText(PublicValue.lastLine);
        this.mWindowsComp.mMainListView1 = (ListView) findViewById(R.id.mainListView1);
        this.mWindowsComp.mMainListView1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (SearchBusOnline.this.mWindowsComp.mMainListView1.getSelectedItem() != null) {
                    SearchBusOnline.this.showMsg(SearchBusOnline.this.mWindowsComp.mMainListView1.getSelectedItem().toString());
                }
                return false;
            }
        });
        this.mWindowsComp.mMainListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each row maps to the entry of mViewScheduleList at the same position; with two
                // results the rows are caption0, info0, caption1, info1 and the list holds s0, s0,
                // s1, s1, so tapping row 3 opens s1.
                if (position >= 0) {
                    SearchBusOnline.this.showMsg(SearchBusOnline.this.mViewScheduleList.get(position).getmCaption());
                    Intent i = new Intent();
                    i.setClass(SearchBusOnline.this, ScheduleInfoShow.class);
                    Bundle b = new Bundle();
                    // The code is sent as a string extra, and ScheduleInfoShow parses it back to
                    // an int.
                    b.putString("lineId", SearchBusOnline.this.mViewScheduleList.get(position).getmCode());
                    i.putExtras(b);
                    SearchBusOnline.this.startActivity(i);
                }
            }
        });
        this.mHanderFindReturn = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                boolean r = msg.getData().getBoolean("IsFound");
                // The query is saved before the result is checked, so it is remembered even when
                // nothing was found.
                PublicValue.lastLine = SearchBusOnline.this.mWindowsComp.mInputValue.getText().toString();
                PublicValue.mRunConfig.saveSet();
                if (r) {
                    ArrayList<ScheduleInfo> info = SearchBusOnline.this.httpWork.getResult();
                    List<String> list = new ArrayList<>();
                    List<String> listTag = new ArrayList<>();
                    SearchBusOnline.this.mViewScheduleList = new ArrayList<>();
                    // Adds two rows per result to list and one caption per result to listTag.
                    for (int i = 0; i < info.size(); i++) {
                        listTag.add(info.get(i).getmCaption());
                        list.add(info.get(i).getmCaption());
                        list.add(info.get(i).getmInfo());
                        SearchBusOnline.this.mViewScheduleList.add(info.get(i));
                        SearchBusOnline.this.mViewScheduleList.add(info.get(i));
                    }
                    SearchBusOnline.this.adapter = new GroupListAdapterItem(SearchBusOnline.this, list, listTag, SearchBusOnline.this.mViewScheduleList, SearchBusOnline.this.httpWork);
                    SearchBusOnline.this.mWindowsComp.mMainListView1.setAdapter(SearchBusOnline.this.adapter);
                    String status = SearchBusOnline.this.getResources().getString(R.string.found_result_info);
                    // The "[]" placeholder in the resource string is replaced with the result
                    // count, so five lines put "5" in place of the brackets.
                    String status2 = status.replace("[]", String.valueOf(SearchBusOnline.this.httpWork.getResult().size()));
                    SearchBusOnline.this.mWindowsComp.mShowStatus.setText(status2);
                    SearchBusOnline.this.showMsg(SearchBusOnline.this.getResources().getString(R.string.click_help));
                } else {
                    SearchBusOnline.this.showMsg(SearchBusOnline.this.getResources().getString(R.string.not_found_line));
                }
                // Runs in both branches, so the dialog opened in startThreadFind is closed
                // whatever the outcome.
                SearchBusOnline.this.mWindowsComp.m_pDialog.dismiss();
                super.handleMessage(msg);
            }
        };
        this.mWindowsComp.adView = (AdView) findViewById(R.id.ad2);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mainGo) {
            // fisWork reports whether the database can be used; when it returns false, no search
            // starts.
            if (!this.httpWork.fisWork()) {
                showMsg(getResources().getString(R.string.db_file_error));
            } else if (this.mWindowsComp.mInputValue.getText().toString().trim().length() > 0) {
                String value = this.mWindowsComp.mInputValue.getText().toString().trim();
                if (value.length() > 0) {
                    // Hides the soft keyboard for the input field before the dialog appears.
                    closeKeyBar(this.mWindowsComp.mInputValue.getWindowToken());
                    startThreadFind(value);
                }
            }
        }
    }

    public void startThreadFind(String value) {
        // The dialog is stored before the thread starts, so the result handler always has a dialog
        // to dismiss.
        this.mWindowsComp.m_pDialog = new ProgressDialog(this);
        this.mWindowsComp.m_pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.mWindowsComp.m_pDialog.setMessage(getResources().getString(R.string.do_finding));
        this.mWindowsComp.m_pDialog.setIcon(R.drawable.icogzdt);
        this.mWindowsComp.m_pDialog.setIndeterminate(false);
        this.mWindowsComp.m_pDialog.setCancelable(true);
        // The stop button is routed to onClick(DialogInterface, int) below.
        this.mWindowsComp.m_pDialog.setButton(getResources().getString(R.string.do_stop_finding), this);
        this.mWindowsComp.m_pDialog.show();
        this.mWindowsComp.mFindThread = new FindThread();
        this.mWindowsComp.mFindThread.setValue(value);
        // The thread gets the query, the type, the result handler and the shared WorkInterface;
        // the handler later reads the results from that same object.
        this.mWindowsComp.mFindThread.setType(0);
        this.mWindowsComp.mFindThread.setHandler(this.mHanderFindReturn);
        this.mWindowsComp.mFindThread.setHttpWork(this.httpWork);
        this.mWindowsComp.mFindThread.start();
    }

    public void showMsg(String v) {
        Toast.makeText(this, v, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Stops the search thread if one was started, then calls abort on the WorkInterface that
        // thread was using.
        if (this.mWindowsComp.mFindThread != null) {
            this.mWindowsComp.mFindThread.stop();
        }
        this.httpWork.abort();
    }
}
