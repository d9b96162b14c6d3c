/*
 * Builds a two-tab header linked to a ViewPager of fragments, with an optional city label and a
 * filter icon. Tab taps and page swipes both go through switchState, which restyles the tabs,
 * shows the city area only on the second page and moves the pager. Paging works only after
 * setFragment installs the adapter and the page listener. Tapping the city area opens a
 * province-and-city picker. For members, the picked city is saved through LocationUtil and passed
 * to OnCityChangeListener; other users get a prompt that leads to the membership page.
 */
package com.xys.stcp.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.umeng.analytics.MobclickAgent;
import com.xys.stcp.R;
import com.xys.stcp.util.ChooseAlertDialogUtil;
import com.xys.stcp.util.IntentUtils;
import com.xys.stcp.util.LocationUtil;
import com.xys.stcp.util.MembershipUtil;
import com.xys.stcp.util.UrlUtil;

import java.util.List;

/**
 * 顶部切换按钮
 */

public class TopExchangeView extends RelativeLayout {

    @BindView(R.id.tv_consult_view1)
    TextView tv_consult_view1;
    @BindView(R.id.tv_consult_view2)
    TextView tv_consult_view2;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    @BindView(R.id.tv_top_location)
    TextView tv_top_location;
    @BindView(R.id.rl_top_location)
    RelativeLayout rl_top_location;
    @BindView(R.id.ivl_top_filter)
    ImageView ivl_top_filter;
    /**
     * Kept for the analytics event and for the dialogs opened from picker callbacks, which run
     * long after init.
     */
    private Context mContext;
    /**
     * Created and configured once in init; each opening of the area dialog only replaces its
     * selection listener before showing it.
     */
    private CityPickerView mCityPickerView;
    /**
     * Both listeners are optional, and every call site checks for null before invoking them.
     */
    OnCityChangeListener onCityChangeListener;
    OnRightIconClickListener onRightIconClickListener;
    /**
     * Stored by setFragment; the adapter uses this fragment's child fragment manager, so the pages
     * are hosted under it.
     */
    private Fragment mFragment;
    private List<Fragment> mFragmentList;

    /**
     * Receives only the city name after a member picks an area; the province is saved but not
     * passed on.
     */
    public interface OnCityChangeListener {
        void onChange(String city);
    }

    public interface OnRightIconClickListener {
        void onClick();
    }

    public TopExchangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TopExchangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopExchangeView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflating with this view as root attaches the layout to it, and ButterKnife then binds
        // the annotated fields and the onClick handler against that hierarchy.
        View view = LinearLayout.inflate(context, R.layout.view_top_exchange, this);
        ButterKnife.bind(this, view);
        // Fallback picker defaults, replaced by the province and city of the cached GPS location
        // whenever one exists.
        String province = "广东省";
        String city = "深圳市";
        if (LocationUtil.getInstance().getGPSCacheLocation() != null) {
            province = LocationUtil.getInstance().getGPSCacheLocation().getProvince();
            city = LocationUtil.getInstance().getGPSCacheLocation().getCity();
        }
        mCityPickerView = new CityPickerView();
        // The picker opens on the cached or fallback province and city, with the wheel type set to
        // province plus city.
        CityConfig cityConfig = new CityConfig.Builder()
                .title("地址选择")
                .province(province)  //默认显示的省份
                .city(city)//默认显示省份下面的匹配第一个市
                .setCityWheelType(CityConfig.WheelType.PRO_CITY)
                .build();
        mCityPickerView.setConfig(cityConfig);
        // The picker is prepared here once; showChooseAreaDialog later only attaches a listener
        // and shows it.
        mCityPickerView.init(context);

    }

    /**
     * The two tabs select pages 0 and 1, the location area opens the picker, and the filter icon
     * is forwarded to its optional listener.
     */
    @OnClick({R.id.tv_consult_view1, R.id.tv_consult_view2, R.id.rl_top_location, R.id.ivl_top_filter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_consult_view1:
                switchState(0);
                break;
            case R.id.tv_consult_view2:
                switchState(1);
                break;
            case R.id.rl_top_location:
                showChooseAreaDialog();
                break;
            case R.id.ivl_top_filter:
                if (onRightIconClickListener != null) {
                    onRightIconClickListener.onClick();
                }
                break;
        }
    }

    //右侧filter
    public void setOnRightIconClickListener(OnRightIconClickListener listener) {
        onRightIconClickListener = listener;
    }

    /**
     * When isLocationShow is false, visibility is left untouched, so whatever was shown before
     * stays shown.
     */
    public void setTopText(String text1, String text2, boolean isLocationShow) {
        tv_consult_view1.setText(text1);
        tv_consult_view2.setText(text2);
        if (isLocationShow) {
            rl_top_location.setVisibility(View.VISIBLE);
            ivl_top_filter.setVisibility(View.VISIBLE);
            String city = LocationUtil.getInstance().getCity();
            // The label keeps its current text unless LocationUtil reports a non-empty city.
            if (!TextUtils.isEmpty(city)) {
                tv_top_location.setText(city);
            }
        }
    }

    /**
     * Overwrites the city label only; nothing is saved and no listener is notified.
     */
    public void setTvTopLocationView(String cityName) {
        tv_top_location.setText(cityName);
    }

    private void setLeftAreaVisibility(int i) {
        rl_top_location.setVisibility(i);
    }

    /**
     * The adapter reads the given list on every getCount and getItem call rather than keeping its
     * own copy.
     */
    public void setFragment(List<Fragment> mFragmentList, Fragment mFragment) {
        this.mFragment = mFragment;
        this.mFragmentList = mFragmentList;
        vp_content.setAdapter(new FragmentPagerAdapter(mFragment.getChildFragmentManager()) {
            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

        });
        // Swipes restyle the tabs through switchState so tabs and pager stay in step; the
        // setCurrentItem inside it targets the page that is already selected.
        vp_content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switchState(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Starts on the first page and hides the city area to match it; the tab styling itself is
        // not reapplied here.
        vp_content.setCurrentItem(0);
        setLeftAreaVisibility(GONE);
    }

    /**
     * Only 0 and 1 restyle the tabs: the chosen tab gets white text and its "on" background, the
     * other gets grey text and its "off" background, and the city area is visible only for page 1.
     * Any other index skips the styling and just moves the pager.
     */
    public void switchState(int i) {
        switch (i) {
            case 0:
                tv_consult_view1.setTextColor(Color.parseColor("#FFFFFF"));
                tv_consult_view1.setBackgroundResource(R.drawable.bg_care_switch_lefton);
                tv_consult_view2.setTextColor(Color.parseColor("#666666"));
                tv_consult_view2.setBackgroundResource(R.drawable.bg_care_switch_rightoff);
                setLeftAreaVisibility(GONE);
                break;
            case 1:
                tv_consult_view1.setTextColor(Color.parseColor("#666666"));
                tv_consult_view1.setBackgroundResource(R.drawable.bg_care_switch_leftoff);
                tv_consult_view2.setTextColor(Color.parseColor("#FFFFFF"));
                tv_consult_view2.setBackgroundResource(R.drawable.bg_care_switch_righton);
                setLeftAreaVisibility(VISIBLE);
                break;
        }
        // Reached from tab taps and swipes alike; until setFragment installs an adapter, the pager
        // has no pages to move to.
        vp_content.setCurrentItem(i);
    }

    public void setOnCityChangeListener(OnCityChangeListener listener) {
        onCityChangeListener = listener;
    }


    /**
     * Logs an analytics event, attaches a fresh selection listener to the shared picker and shows
     * it; both callback forms below apply the same membership rule.
     */
    private void showChooseAreaDialog() {
        MobclickAgent.onEvent(mContext, "103");
        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                String provinceName = province.getName();
                String cityName = city.getName();
                // For members, the label changes, city and province are saved, and then the
                // listener hears the city. For anyone else nothing is saved, the label keeps its
                // old city and a tip dialog is shown instead.
                if (MembershipUtil.getInstance().isCurUserMembership()) {
                    tv_top_location.setText(cityName);
                    //保存选择的城市
                    LocationUtil.getInstance().saveSelectedCurCity(cityName);
                    LocationUtil.getInstance().saveSelectedCurProvince(provinceName);
                    if (onCityChangeListener != null) {
                        onCityChangeListener.onChange(cityName);
                    }
                } else {
                    // Only the positive choice has a handler here, and it opens the membership
                    // page in an H5 activity.
                    ChooseAlertDialogUtil.showTipDialog(mContext, "切换其他城市需要开通会员，是否现在去开通？", "去开通", "先单身吧", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            IntentUtils.showH5Activity(mContext, UrlUtil.getMembershipUrl());
                        }
                    });
                }
            }

            @Override
            public void onSelected(String... citySelected) {
                //返回结果数组
                //[0]--->省份
                //[1]--->城市

                String province = citySelected[0];
                // Indexing assumes at least two entries; a shorter array throws
                // ArrayIndexOutOfBoundsException before any state changes.
                String city = citySelected[1];
                // Same member check, save order and listener call as the bean-based callback
                // above.
                if (MembershipUtil.getInstance().isCurUserMembership()) {
                    tv_top_location.setText(city);
                    //保存选择的城市
                    LocationUtil.getInstance().saveSelectedCurCity(city);
                    LocationUtil.getInstance().saveSelectedCurProvince(province);
                    if (onCityChangeListener != null) {
                        onCityChangeListener.onChange(city);
                    }
                } else {
                    ChooseAlertDialogUtil.showTipDialog(mContext, "切换其他城市需要开通会员，是否现在去开通？", "去开通", "先单身吧", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            IntentUtils.showH5Activity(mContext, UrlUtil.getMembershipUrl());
                        }
                    });
                }

            }
        });


        //显示
        mCityPickerView.showCityPicker();
    }

}
