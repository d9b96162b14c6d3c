/*
 * Ranking list rows such as "1. nickname  score", where the rank is the item's index plus one.
 */
package com.xys.stcp.ui.adapter.paidplay;

import android.content.Context;

import com.xys.stcp.bean.GodRankResult;
import com.xys.stcp.ui.adapter.TextListAdapter;

import java.util.List;

public class GodRankAdapter extends TextListAdapter<GodRankResult> {
    public GodRankAdapter(List<GodRankResult> list, Context context) {
        super(list, context);
    }

    @Override
    protected CharSequence getText(GodRankResult item) {
        // getPosition searches the list for the item, so two equal items both show the rank of the
        // first one.
        return (getPosition(item) + 1) + ". " + item.nickname + "  " + item.score;
    }
}
