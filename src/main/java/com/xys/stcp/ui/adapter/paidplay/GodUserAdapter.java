/*
 * Text list of users in which each row shows the nickname, with the city on the line below.
 */
package com.xys.stcp.ui.adapter.paidplay;

import android.content.Context;

import com.xys.stcp.bean.User;
import com.xys.stcp.ui.adapter.TextListAdapter;

import java.util.List;

public class GodUserAdapter extends TextListAdapter<User> {
    public GodUserAdapter(List<User> list, Context context) {
        super(list, context);
    }

    @Override
    protected CharSequence getText(User item) {
        return item.getNickname() + "\n" + item.getCity();
    }
}
