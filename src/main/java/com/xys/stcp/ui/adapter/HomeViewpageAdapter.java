/*
 * Pager adapter for the home carousel: it reports an almost endless page count and maps each page
 * position back onto the ad list, so swiping keeps cycling through the same ads.
 */
package com.xys.stcp.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.xys.stcp.bean.HomeInfoEntry;

import org.xutils.x;

import java.util.List;

/**
 * 首页轮播广告，页数不限，按位置循环取广告
 */
public class HomeViewpageAdapter extends PagerAdapter {
    private final List<HomeInfoEntry> mList;
    private final Context mContext;

    public HomeViewpageAdapter(List<HomeInfoEntry> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE pages let the pager keep scrolling without reaching an end.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The page position wraps with modulo: with 3 ads, position 7 gives 7 % 3 = 1, the second
        // ad. The list must hold at least one entry when a page is built, because size 0 makes the
        // modulo throw ArithmeticException.
        x.image().bind(imageView, mList.get(position % mList.size()).getImage());
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
