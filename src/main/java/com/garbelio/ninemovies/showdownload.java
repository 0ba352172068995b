/*
 * Lists each row of downloader_view's tb_dl table in pnl_list and keeps each row's label in
 * _labels under its id, so the update methods can change one row's text in place. _activity_create
 * runs downloader_view._show_db before the list is filled. _complated_download rebuilds the whole
 * list, while _bbutometavaghf and _change_value_lb2 only touch labels that _fill_list has made.
 */
package com.garbelio.ninemovies;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import java.util.LinkedHashMap;

/** The downloads screen: one line per row of tb_dl, with its title and a label. */
public class showdownload extends Activity {
    public static BA processBA;
    static showdownload mostCurrent;
    public static LinkedHashMap<String, TextView> _labels = new LinkedHashMap<>();

    public static Class<?> getObject() {
        return showdownload.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        processBA = new BA(this, null, null, "com.garbelio.ninemovies", "com.garbelio.ninemovies.showdownload");
        main.initializeProcessGlobals();
        processBA.loadHtSubs(this.getClass());
        setContentView(R.layout.showdownload);
        try {
            _activity_create(true);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        processBA.setActivityPaused(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        processBA.setActivityPaused(true);
    }

    public static String _activity_create(boolean _firsttime) throws Exception {
        downloader_view._show_db();
        _fill_list();
        return "";
    }

    public static String _fill_list() throws Exception {
        LinearLayout _list = mostCurrent.findViewById(R.id.pnl_list);
        // The views and the map are both cleared first, so a refill does not duplicate rows or
        // keep the labels of removed rows.
        _list.removeAllViews();
        _labels.clear();
        Cursor _cr = (Cursor) downloader_view._database.ExecQuery2("select id, onvan, file_count_download, completed from tb_dl", null);
        while (_cr.moveToNext()) {
            LinearLayout _row = new LinearLayout(mostCurrent);
            TextView _onvan = new TextView(mostCurrent);
            TextView _label = new TextView(mostCurrent);
            _onvan.setText(_cr.getString(1));
            // The columns come in the order id, onvan, file_count_download, completed. A completed
            // value of "1" shows the fixed completion text; otherwise the label is the count plus
            // "%", so "0" gives "0%".
            _label.setText(_cr.getString(3).equals("1") ? "تکمیل شد" : _cr.getString(2) + "%");
            _row.addView(_onvan);
            _row.addView(_label);
            _list.addView(_row);
            // A duplicate id would show both rows, but the map keeps only the later label.
            _labels.put(_cr.getString(0), _label);
        }
        _cr.close();
        return "";
    }

    public static String _bbutometavaghf(String _id) throws Exception {
        if (_labels.containsKey(_id)) _labels.get(_id).setText("متوقف شد");
        return "";
    }

    // _value is "percent#speed".
    public static String _change_value_lb2(String _id, String _value) throws Exception {
        // The limit of 2 keeps any further "#" inside the speed part: "42#1.2 MB" shows "42% - 1.2
        // MB". A value with no "#" has no second part and throws.
        String[] _parts = _value.split("#", 2);
        if (_labels.containsKey(_id)) _labels.get(_id).setText(_parts[0] + "% - " + _parts[1]);
        return "";
    }

    public static boolean _check_hast_download() throws Exception {
        for (String _id : _labels.keySet()) {
            if (downloader_view._chack_is_run(_id)) return true;
        }
        return false;
    }

    public static String _complated_download() throws Exception {
        _fill_list();
        return "";
    }
}
