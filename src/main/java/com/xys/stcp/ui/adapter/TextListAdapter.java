/*
 * Base for lists with one text per row: subclasses only turn an item into text, and this class
 * renders that text in the platform simple_list_item_1 layout.
 */
package com.xys.stcp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 每行一段文字的列表
 */
public abstract class TextListAdapter<T> extends ArrayAdapter<T> {
    public TextListAdapter(List<T> list, Context context) {
        super(context, android.R.layout.simple_list_item_1, list);
    }

    protected abstract CharSequence getText(T item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because the root of simple_list_item_1 is a TextView; the text that
        // ArrayAdapter already set from toString() is then replaced by getText.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getText(getItem(position)));
        return view;
    }
}
