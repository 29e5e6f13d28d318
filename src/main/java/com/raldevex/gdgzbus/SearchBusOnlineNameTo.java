/*
 * Looks up bus routes between two stations, the start in mInputValue and the destination in
 * mInputValueTo, each with station-name suggestions. The go button resolves the names one after
 * the other: onClick checks the start, endStationCheck the destination, then toFindResult starts
 * the search. A name with several matches opens a picker dialog whose choice fills the field and
 * continues the chain; a name with no match stops it with a toast. startThreadFind runs a
 * FindThread of type 2 with both names. mHanderFindReturn saves both inputs, sizes the ad by
 * result count and builds a GroupListAdapter whose link clicks open ScheduleInfoShow.
 */
package com.raldevex.gdgzbus;

import android.app.Dialog;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raldevex.gdgzbus.comm.FindThread;
import com.raldevex.gdgzbus.comm.GroupListAdapter;
import com.raldevex.gdgzbus.comm.ItemClickInterface;
import com.raldevex.gdgzbus.comm.PublicValue;
import com.raldevex.gdgzbus.comm.ScheduleInfo;
import com.raldevex.gdgzbus.comm.SkyActivity;
import com.raldevex.gdgzbus.comm.WorkInterface;
import com.raldevex.gdgzbus.data.DBWork;
import com.madhouse.android.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class SearchBusOnlineNameTo extends SkyActivity implements View.OnClickListener, DialogInterface.OnClickListener {

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}

	ShowView mShowView = new ShowView();
	WindowsComp mWindowsComp = null;
	List<ScheduleInfo> mViewScheduleList = null;
	/**
	 * Holds whichever picker dialog is open; it is replaced for the start and again for the
	 * destination, and each item listener dismisses the current one.
	 */
	Dialog mDialog = null;
	private GroupListAdapter adapter = null;
	WorkInterface httpWork = null;

	Handler mHanderFindReturn = new Handler();

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mWindowsComp = new WindowsComp(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.maingetfromto);

		mWindowsComp.firstenter = (LinearLayout) this.findViewById(R.id.firstenter);
		mWindowsComp.mShowStatus = (TextView) this.findViewById(R.id.showFindStatus);
		httpWork = new DBWork(this);

		mWindowsComp.mButtonOk = (Button) this.findViewById(R.id.mainGo);
		mWindowsComp.mButtonOk.setOnClickListener(this);

		mWindowsComp.mInputValue = (AutoCompleteTextView) this.findViewById(R.id.mainInputValue);

		// Refreshes the start field's dropdown from helpStationName on each edit; the destination
		// field gets a matching watcher below.
		mWindowsComp.mInputValue.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {

				String v = mWindowsComp.mInputValue.getText().toString();

				ArrayList<String> va = httpWork.helpStationName(v);

				ArrayAdapter<String> adapter = new ArrayAdapter<String>(SearchBusOnlineNameTo.this, android.R.layout.simple_dropdown_item_1line, va);

				mWindowsComp.mInputValue.setAdapter(adapter);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}

		});

		mWindowsComp.mInputValueTo = (AutoCompleteTextView) this.findViewById(R.id.mainInputValue2);
		// The start watcher is already attached, so restoring its text runs a suggestion query;
		// the destination text is set before its watcher is added, so restoring it runs none.
		mWindowsComp.mInputValue.setText(PublicValue.lastBothS1);
		mWindowsComp.mInputValueTo.setText(PublicValue.lastBothS2);

		mWindowsComp.mInputValueTo.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {

				String v = mWindowsComp.mInputValueTo.getText().toString();

				ArrayList<String> va = httpWork.helpStationName(v);

				ArrayAdapter<String> adapter = new ArrayAdapter<String>(SearchBusOnlineNameTo.this, android.R.layout.simple_dropdown_item_1line, va);

				mWindowsComp.mInputValueTo.setAdapter(adapter);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}

		});

		mWindowsComp.mMainListView1 = (ListView) findViewById(R.id.mainListView1);
		mWindowsComp.mMainListView1.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				if (mWindowsComp.mMainListView1.getSelectedItem() != null) {
					showMsg(mWindowsComp.mMainListView1.getSelectedItem().toString());
				}
				return false;
			}
		});

		mHanderFindReturn = new Handler() {

			public void handleMessage(Message msg) {
				// Both inputs are saved and the settings written before the result branch, so they
				// persist even when nothing is found.
				boolean r = msg.getData().getBoolean("IsFound");
				PublicValue.lastBothS1 = mWindowsComp.mInputValue.getText().toString();
				PublicValue.lastBothS2 = mWindowsComp.mInputValueTo.getText().toString();
				PublicValue.mRunConfig.saveSet();
				if (r) {
					ArrayList<ScheduleInfo> info = httpWork.getResult();
					// A zero adHeight means the ad's original height is not yet recorded; it is
					// captured once so it can be restored after a shrink.
					if (mWindowsComp.adHeight == 0) {
						mWindowsComp.adHeight = mWindowsComp.adView.getLayoutParams().height;
					}
					// More than three results shrink the ad to one pixel to leave room for the
					// list; five results give height 1, three restore the saved height.
					if (info.size() > 3) {
						mWindowsComp.adView.getLayoutParams().height = 1;
					} else {
						mWindowsComp.adView.getLayoutParams().height = mWindowsComp.adHeight;
					}

					List<String> list = new ArrayList<String>();
					List<String> listTag = new ArrayList<String>();
					mViewScheduleList = new ArrayList<ScheduleInfo>();
					// Each result adds a caption row and an info row plus one tag, and goes into
					// mViewScheduleList twice to keep positions aligned with the rows.
					for (int i = 0; i < info.size(); i++) {
						listTag.add(info.get(i).getmCaption());

						list.add(info.get(i).getmCaption());
						list.add(info.get(i).getmInfo());

						mViewScheduleList.add(info.get(i));
						mViewScheduleList.add(info.get(i));

					}

					adapter = new GroupListAdapter(SearchBusOnlineNameTo.this, list, listTag, mViewScheduleList, httpWork, new ItemClickInterface() {

						public void ClickHref(String va) {
							Intent i = new Intent();
							// Only links whose first character is "L" are handled: the rest is
							// passed on as the line id, so "L123" opens line "123". Other links do
							// nothing.
							if (va.substring(0, 1).compareTo("L") == 0) {
								i.setClass(SearchBusOnlineNameTo.this, ScheduleInfoShow.class);
								Bundle b = new Bundle();
								String lineId = va.substring(1);
								b.putString("lineId", lineId);
								i.putExtras(b);
	
								startActivity(i);
							}

						}
					});
					mWindowsComp.mMainListView1.setAdapter(adapter);
					String status = getResources().getString(R.string.found_result_info);
					status = status.replace("[]", String.valueOf(httpWork.getResult().size()));
					mWindowsComp.mShowStatus.setText(status);
				} else {
					showMsg(getResources().getString(R.string.not_found_S2S_or_more_2));
				}

				mWindowsComp.m_pDialog.dismiss();

				super.handleMessage(msg);
			}
		};

		mWindowsComp.adView = (AdView) this.findViewById(R.id.ad2);

	}

	public void onClick(View v) {

		if (v.getId() == R.id.mainGo) {
			if (!httpWork.fisWork()) {
				showMsg(getResources().getString(R.string.db_file_error));
			} else
			if (mWindowsComp.mInputValue.getText().toString().trim().length() > 0
					&& mWindowsComp.mInputValueTo.getText().toString().trim().length() > 0) {

				String value;

				value = mWindowsComp.mInputValue.getText().toString().trim();

				mWindowsComp.firstenter.requestFocus();
				closeKeyBar(mWindowsComp.mInputValue.getWindowToken());
				closeKeyBar(mWindowsComp.mInputValueTo.getWindowToken());
				// check

				ArrayList<String> li = httpWork.helpStationName(value);

				// No match stops with a toast; several matches open a picker; exactly one match
				// goes on to the destination check with the input kept as typed.
				if (li.size() <= 0) {
					showMsg(getResources().getString(R.string.not_found_station));
				} else if (li.size() > 1) {
					mDialog = new Dialog(this, R.style.FullHeightDialog);
					mDialog.setContentView(R.layout.findmorechoiseone);

					mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

						public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

							return false;
						}
					});

					mWindowsComp.mListView = (ListView) mDialog.findViewById(R.id.inputValueMoreOne);
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, li);
					mWindowsComp.mListView.setAdapter(adapter);
					mWindowsComp.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

							// The chosen name replaces the start text, which fires the start
							// watcher, and only then does the destination check run.
							mWindowsComp.mInputValue.setText(mWindowsComp.mListView.getItemAtPosition(position).toString());
							mDialog.dismiss();
							endStationCheck();
						}
					});
					mDialog.show();
				} else {
					endStationCheck();
				}

			}
		}

	}

	/**
	 * Same three-way check as onClick but for the destination; a pick from its dialog, or a single
	 * match, leads to toFindResult.
	 */
	public void endStationCheck() {
		String value2 = mWindowsComp.mInputValueTo.getText().toString().trim();
		ArrayList<String> li = httpWork.helpStationName(value2);

		if (li.size() <= 0) {
			showMsg(getResources().getString(R.string.not_found_station));
		} else if (li.size() > 1) {
			mDialog = new Dialog(this, R.style.FullHeightDialog);
			mDialog.setContentView(R.layout.findmorechoiseone);

			mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

					return false;
				}
			});

			mWindowsComp.mListView = (ListView) mDialog.findViewById(R.id.inputValueMoreOne);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, li);
			mWindowsComp.mListView.setAdapter(adapter);
			mWindowsComp.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					mWindowsComp.mInputValueTo.setText(mWindowsComp.mListView.getItemAtPosition(position).toString());
					mDialog.dismiss();

					toFindResult();
				}
			});
			mDialog.show();
		} else {
			toFindResult();
		}

	}

	/**
	 * Reads both fields again so picker choices are used; only the start value is checked here for
	 * emptiness.
	 */
	public void toFindResult() {
		String value = mWindowsComp.mInputValue.getText().toString().trim();
		String value2 = mWindowsComp.mInputValueTo.getText().toString().trim();
		if (value.length() > 0) {
			startThreadFind(value, value2);
		}
	}

	public void startThreadFind(String value, String value2) {

		// The spinner's stop button goes to this activity's DialogInterface onClick; cancelling
		// the spinner with the back key does not call it.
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

		mWindowsComp.mFindThread = new FindThread();
		// Type 2 goes with a pair of values, start and destination, given through setValue and
		// setValue2.
		mWindowsComp.mFindThread.setType(2);
		mWindowsComp.mFindThread.setValue(value);
		mWindowsComp.mFindThread.setValue2(value2);
		mWindowsComp.mFindThread.setHandler(mHanderFindReturn);
		mWindowsComp.mFindThread.setHttpWork(httpWork);
		mWindowsComp.mFindThread.start();

	}

	public void showMsg(String v) {
		Toast toast = Toast.makeText(this, v, Toast.LENGTH_SHORT);
		toast.show();

	}

	/**
	 * Stops the running thread, aborts the database work and sends an empty message; the handler
	 * reads "IsFound" as false, shows the two-station not-found toast and dismisses the spinner.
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

	class ShowView {

		RelativeLayout line2;

		TextView line2mainfromlab;
		TextView line2mainfromlab2;

		TextView mainfromStationList;
		TextView line2mainfromStationList2;

	}

}
