/*
 * Shows each HomeInfoEntry as one item_home_icon row with its title text and its image, loaded by
 * xUtils.
 */
package com.xys.stcp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.xys.stcp.R;
import com.xys.stcp.bean.HomeInfoEntry;

import org.xutils.x;

import java.util.List;

/**
 * 首页图标：图标加标题
 */
public class HomeIconOneTitleAdapter extends ArrayAdapter<HomeInfoEntry> {
    public HomeIconOneTitleAdapter(List<HomeInfoEntry> list, Context context) {
        super(context, R.layout.item_home_icon, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; otherwise item_home_icon is inflated with attachToRoot
        // false, because the AdapterView adds the returned view to parent itself.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.item_home_icon, parent, false);
        HomeInfoEntry entry = getItem(position);
        ((TextView) view.findViewById(R.id.tv_icon_title)).setText(entry.getTitle());
        // Binding runs on every call, so a recycled view is pointed at the new entry's image
        // instead of keeping the old one.
        x.image().bind((ImageView) view.findViewById(R.id.iv_icon_image), entry.getImage());
        return view;
    }
}
