/*
 * Text list of paid-play offers: the title on the first line, then the nickname and the price
 * followed by 元 on the second.
 */
package com.xys.stcp.ui.adapter.paidplay;

import android.content.Context;

import com.xys.stcp.http.entity.PaidPlay;
import com.xys.stcp.ui.adapter.TextListAdapter;

import java.util.List;

public class GodPlayAdapter extends TextListAdapter<PaidPlay> {
    public GodPlayAdapter(List<PaidPlay> list, Context context) {
        super(list, context);
    }

    @Override
    protected CharSequence getText(PaidPlay item) {
        return item.title + "\n" + item.nickname + "  " + item.price + "元";
    }
}
