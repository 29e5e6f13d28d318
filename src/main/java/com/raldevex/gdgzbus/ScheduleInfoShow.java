/*
 * Shows one bus line's details. onCreate looks the line up through DBWork using the "lineId"
 * extra, fills in the caption and info text, and turns the first two station strings of the line
 * into an outbound list and a return list. The Save button writes the line's XML to a file under
 * PublicValue.mDataPath through saveToSDCard, and the Back button closes the screen. The loaded
 * ScheduleInfo is kept in the si field, so the click handler works on the same record that
 * onCreate loaded.
 */
package com.raldevex.gdgzbus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.raldevex.gdgzbus.comm.PublicValue;
import com.raldevex.gdgzbus.comm.ScheduleInfo;
import com.raldevex.gdgzbus.data.DBWork;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class ScheduleInfoShow extends Activity implements View.OnClickListener {
    /**
     * Created in onCreate with this activity as its context and used only for the lookup by line
     * id.
     */
    DBWork dbWork = null;
    ScheduleInfoShowObj showObj = new ScheduleInfoShowObj();
    /**
     * Starts as an empty ScheduleInfo, so the text views and station checks still have an object
     * when no id was passed.
     */
    ScheduleInfo si = new ScheduleInfo();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires this to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.resultshow);
        this.dbWork = new DBWork(this);
        this.showObj.mainBack = (Button) findViewById(R.id.mainBack);
        this.showObj.mainSave = (Button) findViewById(R.id.mainSave);
        this.showObj.resultShowSchName = (TextView) findViewById(R.id.resultShowSchName);
        this.showObj.resultShowSchinfo = (TextView) findViewById(R.id.resultShowSchinfo);
        this.showObj.resultShowSchListGo = (ListView) findViewById(R.id.resultShowSchListgo);
        this.showObj.resultShowSchListBack = (ListView) findViewById(R.id.resultShowSchListBack);
        this.showObj.mainBack.setOnClickListener(this);
        this.showObj.mainSave.setOnClickListener(this);
        Intent in = getIntent();
        // The id arrives as a string and must be numeric, because parseInt throws on anything
        // else; an empty or absent id leaves si as the empty default.
        String lineId = in.getExtras().getString("lineId");
        if (lineId != null && lineId.length() > 0) {
            this.si = this.dbWork.findByLineId(Integer.parseInt(lineId));
        }
        this.showObj.resultShowSchName.setText(this.si.getmCaption());
        this.showObj.resultShowSchinfo.setText(this.si.getmInfo());
        if (this.si.getmScheduleStationInfo().size() > 0) {
            ArrayList<String> arr = new ArrayList<>();
            String stationStr = this.si.getmScheduleStationInfo().get(0);
            // Drops the first character and splits the rest on hyphens; each piece is trimmed,
            // stripped of '>' and numbered from 1, so "#A-B>-C" becomes "1 > A", "2 > B", "3 > C".
            String[] s = stationStr.substring(1).split("-");
            for (int i = 0; i < s.length; i++) {
                arr.add(String.valueOf(i + 1) + " > " + s[i].trim().replace(">", ""));
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.showstationlist, arr);
            this.showObj.resultShowSchListGo.setAdapter(adapter);
        }
        // When a second station string exists, it fills the return list in the same way, using a
        // "<" marker.
        if (this.si.getmScheduleStationInfo().size() > 1) {
            ArrayList<String> arr2 = new ArrayList<>();
            String stationStr2 = this.si.getmScheduleStationInfo().get(1);
            String[] s2 = stationStr2.substring(1).split("-");
            for (int i2 = 0; i2 < s2.length; i2++) {
                arr2.add(String.valueOf(i2 + 1) + " < " + s2[i2].trim().replace(">", ""));
            }
            ArrayAdapter<String> adapter2 = new ArrayAdapter<>(this, R.layout.showstationlist, arr2);
            this.showObj.resultShowSchListBack.setAdapter(adapter2);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mainBack) {
            finish();
        }
        // Save only applies when the line carries XML. The file name is built from getFileName().
        if (v.getId() == R.id.mainSave && this.si.getXml() != null) {
            saveToSDCard(this.si.getFileName(), this.si.getXml());
        }
    }

    /**
     * Holds the view references found in onCreate so the handlers can reuse them without looking
     * them up again.
     */
    public class ScheduleInfoShowObj {
        Button mainBack = null;
        Button mainSave = null;
        TextView resultShowSchName = null;
        TextView resultShowSchinfo = null;
        ListView resultShowSchListGo = null;
        ListView resultShowSchListBack = null;
    }

    public void saveToSDCard(String filename, String content) {
        try {
            File path = new File(PublicValue.mDataPath);
            if (!path.exists()) {
                path.mkdirs();
            }
            // The name always gets an "m" prefix; any existing file with that name is deleted
            // first, so each save replaces the previous copy.
            File ofilename = new File(PublicValue.mDataPath + "/" + "m" + filename);
            if (ofilename.exists()) {
                ofilename.delete();
            }
            ofilename.createNewFile();
            OutputStream ostream = new FileOutputStream(ofilename);
            try {
                // getBytes uses the platform default charset; closing the stream in finally
                // releases it even when the write fails.
                ostream.write(content.getBytes());
                ostream.flush();
            } finally {
                ostream.close();
            }
            Toast.makeText(this, "文件保存成功" + PublicValue.mDataPath + "/m" + filename, Toast.LENGTH_SHORT).show();
        } catch (IOException ioe) {
            Log.v("SaveInfo", ioe.getMessage());
            Toast.makeText(this, "文件保存失败", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, "文件保存失败", Toast.LENGTH_SHORT).show();
        }
    }
}
