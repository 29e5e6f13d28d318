/*
 * Looks up bus lines by a single station name in the local database and offers station-name
 * suggestions while the user types. The go button checks the database, hides the keyboard and
 * calls startThreadFind, which shows a cancellable spinner and starts a FindThread of type 1 that
 * reports back through mHanderFindReturn. That handler saves the input as PublicValue.lastStation,
 * fills the list from httpWork.getResult() and dismisses the spinner, so m_pDialog must exist
 * before any message arrives. Tapping a row opens ScheduleInfoShow with that row's line code, and
 * the spinner's stop button sends a message down the same handler path.
 */
package com.raldevex.gdgzbus;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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

import java.util.ArrayList;
import java.util.List;

public class SearchBusOnlineName extends SkyActivity implements View.OnClickListener, DialogInterface.OnClickListener, TextWatcher {

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}

	WindowsComp mWindowsComp = null;
	/**
	 * Built by the result handler with each result added twice, so it lines up row for row with
	 * the caption/info list and a list position indexes straight into it.
	 */
	List<ScheduleInfo> mViewScheduleList = null;
	private GroupListAdapterItem adapter = null;
	WorkInterface httpWork = null;

	/**
	 * Overwritten in onCreate by the result handler before any search can start.
	 */
	Handler mHanderFindReturn = new Handler();

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mWindowsComp = new WindowsComp(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.maingetstation);

		mWindowsComp.firstenter = (LinearLayout) this.findViewById(R.id.firstenter);
		httpWork = new DBWork(this);

		mWindowsComp.mButtonOk = (Button) this.findViewById(R.id.mainGo);
		mWindowsComp.mButtonOk.setOnClickListener(this);
		mWindowsComp.mShowStatus = (TextView) this.findViewById(R.id.showFindStatus);

		mWindowsComp.mInputValue = (AutoCompleteTextView) this.findViewById(R.id.mainInputValue);

		mWindowsComp.mInputValue.addTextChangedListener(this);

		mWindowsComp.mMainListView1 = (ListView) findViewById(R.id.mainListView1);
		mWindowsComp.mMainListView1.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				if (mWindowsComp.mMainListView1.getSelectedItem() != null) {
					showMsg(mWindowsComp.mMainListView1.getSelectedItem().toString());
				}
				return false;
			}
		});

		mWindowsComp.mInputValue.setOnKeyListener(new View.OnKeyListener() {

			public boolean onKey(View v, int keyCode, KeyEvent event) {

				return false;
			}

		});

		// Restores the last searched station; the text watcher is already attached, so this also
		// queries suggestions, which is why httpWork must be created first.
		mWindowsComp.mInputValue.setText(PublicValue.lastStation);
		mWindowsComp.mInputValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				if (v.getText().length() > 0) {
				}
				return false;
			}
		});
		mWindowsComp.mMainListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				if (position >= 0) {

					// Position maps through mViewScheduleList, so both the caption row and the
					// info row of a result give the same line; with two results, position 3 is the
					// second result's info row and opens that result's code.
					showMsg(mViewScheduleList.get(position).getmCaption());

					Intent i = new Intent();
					i.setClass(SearchBusOnlineName.this, ScheduleInfoShow.class);
					Bundle b = new Bundle();
					b.putString("lineId", mViewScheduleList.get(position).getmCode());
					i.putExtras(b);

					startActivity(i);

				}

			}
		});

		mHanderFindReturn = new Handler() {

			// The handler is created on the UI thread in onCreate, so this runs there and may
			// touch views; the input is saved and the settings written whether or not anything was
			// found.
			public void handleMessage(Message msg) {
				boolean r = msg.getData().getBoolean("IsFound");
				PublicValue.lastStation = mWindowsComp.mInputValue.getText().toString();
				PublicValue.mRunConfig.saveSet();
				if (r) {

					ArrayList<ScheduleInfo> info = httpWork.getResult();
					List<String> list = new ArrayList<String>();
					List<String> listTag = new ArrayList<String>();
					mViewScheduleList = new ArrayList<ScheduleInfo>();
					// Each result becomes two rows (caption, then info) and one tag, so three
					// results give six rows, three tags and six schedule entries.
					for (int i = 0; i < info.size(); i++) {

						listTag.add(info.get(i).getmCaption());

						list.add(info.get(i).getmCaption());
						list.add(info.get(i).getmInfo());

						mViewScheduleList.add(info.get(i));
						mViewScheduleList.add(info.get(i));

					}

					adapter = new GroupListAdapterItem(SearchBusOnlineName.this, list, listTag, mViewScheduleList, httpWork);

					mWindowsComp.mMainListView1.setAdapter(adapter);
					String status = getResources().getString(R.string.found_result_info);
					// Puts the result count into the "[]" slot of the status template; three
					// results turn "[]" into "3".
					status = status.replace("[]", String.valueOf(httpWork.getResult().size()));
					mWindowsComp.mShowStatus.setText(status);
				} else {
					showMsg(getResources().getString(R.string.not_found_line));
				}
				// Relies on startThreadFind having created m_pDialog; the dismiss runs on both the
				// found and not-found paths.
				mWindowsComp.m_pDialog.dismiss();

				super.handleMessage(msg);
			}
		};

		mWindowsComp.adView = (AdView) this.findViewById(R.id.ad2);

	}

	public void onClick(View v) {

		// The database check comes first, so a bad database file only shows a toast; blank or
		// whitespace-only input does nothing.
		if (v.getId() == R.id.mainGo) {
			if (!httpWork.fisWork()) {
				showMsg(getResources().getString(R.string.db_file_error));
			} else
			if (mWindowsComp.mInputValue.getText().toString().trim().length() > 0) {
				String value;
				value = mWindowsComp.mInputValue.getText().toString().trim();

				if (value.length() > 0) {
					// Focus moves to another view before the keyboard is closed so that the input
					// field no longer holds it.
					mWindowsComp.firstenter.requestFocus();
					closeKeyBar(mWindowsComp.mInputValue.getWindowToken());

					startThreadFind(value);

				}
			}
		}

	}

	public void startThreadFind(String value) {

		// A new spinner is made on each search; its stop button is wired to this activity's
		// DialogInterface onClick, which cancels the search.
		mWindowsComp.m_pDialog = new ProgressDialog(this);

		// 设置进度条风格，风格为圆形，旋转的
		mWindowsComp.m_pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

		// 设置ProgressDialog 提示信息
		mWindowsComp.m_pDialog.setMessage(getResources().getString(R.string.do_finding));

		// 设置ProgressDialog 标题图标
		mWindowsComp.m_pDialog.setIcon(R.drawable.icogzdt);

		// 设置ProgressDialog 的进度条是否不明确
		mWindowsComp.m_pDialog.setIndeterminate(false);

		// 设置ProgressDialog 是否可以按退回键取消
		mWindowsComp.m_pDialog.setCancelable(true);

		// 设置ProgressDialog 按钮
		mWindowsComp.m_pDialog.setButton(getResources().getString(R.string.do_stop_finding), this);

		// 让ProgressDialog显示
		mWindowsComp.m_pDialog.show();

		// A fresh thread is made each time and kept in mWindowsComp so the cancel handler can stop
		// it; type 1 goes with a single search value.
		mWindowsComp.mFindThread = new FindThread();
		mWindowsComp.mFindThread.setValue(value);
		mWindowsComp.mFindThread.setType(1);
		mWindowsComp.mFindThread.setHandler(mHanderFindReturn);
		mWindowsComp.mFindThread.setHttpWork(httpWork);
		mWindowsComp.mFindThread.start();

	}

	public void showMsg(String v) {
		Toast toast = Toast.makeText(this, v, Toast.LENGTH_SHORT);
		toast.show();

	}

	/**
	 * Stops the thread, aborts the database work, then sends an empty message; with no "IsFound"
	 * entry the handler reads false, shows the not-found toast and dismisses the spinner.
	 */
	public void onClick(DialogInterface dialog, int which) {
		if (mWindowsComp.mFindThread != null) {
			mWindowsComp.mFindThread.stop();
		}

		httpWork.abort();
		Message m = new Message();
		Bundle b = new Bundle();
		b.putBoolean("IsFound", false);
		mHanderFindReturn.sendMessage(m);
	}

	// ---促Y提示---//
	public void afterTextChanged(Editable s) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// Each edit queries helpStationName with the whole current text and swaps in a new
		// dropdown adapter, so the suggestions always match the latest input.
		String v = mWindowsComp.mInputValue.getText().toString();

		ArrayList<String> va = httpWork.helpStationName(v);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, va);

		mWindowsComp.mInputValue.setAdapter(adapter);

	}

	// ---促Y提示---//
}
