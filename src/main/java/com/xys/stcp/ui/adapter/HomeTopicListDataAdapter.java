/*
 * Text list of home topics in which each HomeInfoEntry row shows only its title, using the
 * TextListAdapter row layout.
 */
package com.xys.stcp.ui.adapter;

import android.content.Context;

import com.xys.stcp.bean.HomeInfoEntry;

import java.util.List;

/**
 * 首页话题列表
 */
public class HomeTopicListDataAdapter extends TextListAdapter<HomeInfoEntry> {
    public HomeTopicListDataAdapter(List<HomeInfoEntry> list, Context context) {
        super(list, context);
    }

    @Override
    protected CharSequence getText(HomeInfoEntry item) {
        return item.getTitle();
    }
}
