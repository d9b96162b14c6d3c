/*
 * Order list rows: the title and the price in 元, then the order state as a label.
 */
package com.xys.stcp.ui.adapter.paidplay;

import android.content.Context;

import com.xys.stcp.http.entity.PaidOrder;
import com.xys.stcp.ui.adapter.TextListAdapter;

import java.util.List;

public class PaidOrderAdapter extends TextListAdapter<PaidOrder> {
    private static final String[] STATES = {"", "待服务", "待确认", "已完成", "已评价"};

    public PaidOrderAdapter(List<PaidOrder> list, Context context) {
        super(list, context);
    }

    @Override
    protected CharSequence getText(PaidOrder item) {
        // item.state must be a decimal string from 1 to 4 to pick a label. "0" gives the empty
        // entry, and any other value makes parseInt or the array index throw.
        return item.title + "  " + item.price + "元\n" + STATES[Integer.parseInt(item.state)];
    }
}
