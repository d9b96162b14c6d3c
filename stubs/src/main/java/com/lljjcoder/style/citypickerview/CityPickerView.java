package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

/**
 * Stand-in for the city picker (not served here): a dialog choosing a province, then one of its
 * cities, from a small list.
 */
public class CityPickerView {
    /**
     * A fixed four-province list replaces the library's full region data.
     */
    private static final String[] PROVINCES = {"广东省", "北京市", "上海市", "浙江省"};
    private static final String[][] CITIES = {{"深圳市", "广州市", "东莞市"}, {"北京市"}, {"上海市"}, {"杭州市", "宁波市"}};
    private CityConfig config;
    private Context context;
    private OnCityItemClickListener listener;

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        new AlertDialog.Builder(context).setTitle(config.getTitle()).setItems(PROVINCES, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int province) {
                new AlertDialog.Builder(context).setTitle(PROVINCES[province]).setItems(CITIES[province], new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int city) {
                        listener.onSelected(new ProvinceBean(PROVINCES[province]), new CityBean(CITIES[province][city]), null);
                    }
                }).show();
            }
        }).show();
    }
}
