/*
 * Builds the home page header: it inflates a fixed layout and binds a banner pager with indicator
 * dots, an icon grid, a topic list and two pairing cards. setData sorts the incoming entries by
 * their type value into banner, icon and horizontal-entry lists, and each list goes to its own
 * adapter; entries of any other type are dropped. The pairing card clicks are forwarded to the
 * presenter supplied through setCPViewData, so clicks made before that call are ignored or show a
 * loading toast. The first time the banner gets more than one page, a background thread starts
 * auto-advancing it until the hosting activity finishes or is destroyed.
 */
package com.xys.stcp.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.xys.stcp.R;
import com.xys.stcp.bean.CPViewData;
import com.xys.stcp.bean.HomeInfoEntry;
import com.xys.stcp.bean.pair.ActivityResult;
import com.xys.stcp.bean.pair.PairActivity;
import com.xys.stcp.http.entity.OnlineCPHomeActivityResult;
import com.xys.stcp.presenter.pair.PairHomePresentImpl;
import com.xys.stcp.ui.adapter.HomeIconOneTitleAdapter;
import com.xys.stcp.ui.adapter.HomeTopicListDataAdapter;
import com.xys.stcp.ui.adapter.HomeViewpageAdapter;
import com.xys.stcp.util.IntentUtils;
import com.xys.stcp.util.LogUtil;
import com.xys.stcp.util.ResourcesUtil;
import com.xys.stcp.util.ToastUtil;
import com.xys.stcp.util.UserUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 首页数据展示头部
 */
public class HomeTopView extends LinearLayout {
    private final static String TAG = HomeTopView.class.getSimpleName();
    /**
     * 九宫格图标区域
     */
    private GridView gv_home_icon;
    private ViewPager vp_home_msg;
    private LinearLayout ll_home_point;//轮播点区域
    private RelativeLayout rl_home_content;
    /**
     * Card for the paired activity; both its action button and a tap on its body go to the
     * presenter.
     */
    private CPView cv_pair_cp;
    /**
     * Card for the daily pairing entry, filled by setOnlineCPActivityData, which also makes it
     * visible.
     */
    private CPView cv_pair_daycp;
    /**
     * 内容列表区域
     */
    private ListView lv_home_topic;
    /**
     * Set only by setCPViewData and null until then, so every click handler checks it before use.
     */
    private PairHomePresentImpl mPairHomePresentImpl;

    private Context mContext;
    /**
     * The same object as mContext, cast in init, so this view must be created with an Activity
     * context or construction throws ClassCastException.
     */
    private Activity activity;

    public HomeTopView(Context context) {
        super(context);
        init(context);
    }

    public HomeTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Prevents a second auto-advance thread when banner data is set again; nothing resets it.
     */
    private boolean isViewPageInited = false;

    /**
     * Shared by all three constructors; the layout is inflated with this view as parent, so its
     * children attach here before being looked up and wired.
     */
    private void init(Context context) {
        mContext = context;
        activity = (Activity) context;
        View view = LinearLayout.inflate(context, R.layout.layout_home_top_view, this);
        gv_home_icon = (GridView) view.findViewById(R.id.gv_home_icon);
        vp_home_msg = (ViewPager) view.findViewById(R.id.vp_home_msg);
        ll_home_point = (LinearLayout) view.findViewById(R.id.ll_home_point);
        rl_home_content = (RelativeLayout) view.findViewById(R.id.rl_home_content);
        cv_pair_cp = (CPView) view.findViewById(R.id.cv_pair_cp);
        cv_pair_daycp = (CPView) view.findViewById(R.id.cv_pair_daycp);
        lv_home_topic = (ListView) view.findViewById(R.id.lv_home_topic);
        initCPView();
    }

    /**
     * 初始化CP展示区
     */
    private void initCPView() {
        // The action button reports its own join state, while a tap on the card body reads the
        // card's current state; both reach the same presenter method.
        cv_pair_cp.setOnActionButtonClick(new CPView.OnActionButtonClick() {
            @Override
            public void onClick(PairActivity.ActivityJoinState joinState) {
                if (mPairHomePresentImpl != null) {
                    mPairHomePresentImpl.onPairViewActionClick(joinState, mContext);
                }
            }
        });
        cv_pair_cp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPairHomePresentImpl != null) {
                    mPairHomePresentImpl.onPairViewActionClick(cv_pair_cp.getCurActivityJonType(), mContext);
                }
            }
        });
        // Unlike the other card, a click before the presenter is set shows a loading message
        // instead of doing nothing.
        cv_pair_daycp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPairHomePresentImpl != null) {
                    mPairHomePresentImpl.onDayPairViewActionClick(mContext);
                } else {
                    ToastUtil.showToast(ResourcesUtil.getString(R.string.load_data));
                }
            }
        });

    }

    /**
     * 初始化广告view 时提供数据 size 长度
     */
    private void initViewPage(final int size) {
        // One dot is built per page, 30 by 30 pixels with a 10-pixel gap before every dot but the
        // first, and all start disabled; with a single page no dots are built and no thread
        // starts.
        if (size > 1) {
            //开始轮播,布局
            ll_home_point.removeAllViews();
            for (int i = 0; i < size; i++) {
                View view = new View(getContext());
                view.setBackgroundResource(R.drawable.selector_bg_point);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30, 30);
                if (i != 0) {
                    params.leftMargin = 10;
                }
                view.setEnabled(false);
                ll_home_point.addView(view, params);
            }
        }


        // Replaces any earlier listener, capturing this call's size.
        vp_home_msg.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The auto-advance keeps adding one to the current item, so the position can
                // exceed the page count; with 3 pages, position 7 maps to dot 1.
                int newPosition = position % size;//取余解决position过大问题
                // The dot lit by the previous callback is disabled before the new one is enabled,
                // so only the current page's dot shows as selected.
                View previousView = ll_home_point.getChildAt(previousSelectedPosition);
                View currentView = ll_home_point.getChildAt(newPosition);
                if (previousView != null) {
                    previousView.setEnabled(false);
                }
                if (currentView != null) {
                    currentView.setEnabled(true);
                }
                previousSelectedPosition = newPosition;
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //设置自动轮播
        if (isViewPageInited == false && size > 1) {
            isViewPageInited = true;
            // Every 4 seconds it posts a one-page advance to the UI thread, where the pager must
            // be changed; the activity is checked each round and the loop ends once it is
            // finishing or destroyed.
            new Thread() {//开启轮播线程
                @Override
                public void run() {
                    while (!activity.isFinishing() && !activity.isDestroyed()) {
                        //每隔4秒自动切换
                        try {
                            sleep(4000);
                        } catch (InterruptedException e) {
                            // An interrupt only prints the trace; the loop continues and the
                            // advance still runs.
                            e.printStackTrace();
                        }
                        try {
                            if (activity != null && !activity.isFinishing()) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        vp_home_msg.setCurrentItem(vp_home_msg.getCurrentItem() + 1);
                                    }
                                });
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }.start();
        }
    }

    /**
     * Index of the dot enabled most recently; it is kept across calls to initViewPage and never
     * reset.
     */
    private int previousSelectedPosition = 0;//上一个被选中的位置

    /**
     * 展示首页数据
     */
    private void showHomeInfoData(List<HomeInfoEntry> datas) {
        // Three buckets keyed by the entry type value; the icon list is final because the item
        // click handler reads from it by position.
        List<HomeInfoEntry> viewpageListData = new ArrayList<>();
        final List<HomeInfoEntry> iconListData = new ArrayList<>();
        List<HomeInfoEntry> horizontalEntryData = new ArrayList<>();
        //数据分类
        for (HomeInfoEntry itemEntry : datas) {
            if (itemEntry.getType() == HomeInfoEntry.HomeInfoType.ViewPageAd.getValue()) {
                viewpageListData.add(itemEntry);
            } else if (itemEntry.getType() == HomeInfoEntry.HomeInfoType.Icon.getValue()) {
                iconListData.add(itemEntry);
            } else if (itemEntry.getType() == HomeInfoEntry.HomeInfoType.HorizontalEntry.getValue()) {
                horizontalEntryData.add(itemEntry);
            }
        }
        //展示轮播广告
        if (viewpageListData.size() > 0) {
            // The banner area is only made visible when there is at least one banner entry;
            // otherwise its visibility is left as the layout set it.
            rl_home_content.setVisibility(View.VISIBLE);
            HomeViewpageAdapter viewpageAdapter = new HomeViewpageAdapter(viewpageListData, getContext());
            vp_home_msg.setAdapter(viewpageAdapter);
            initViewPage(viewpageListData.size());
        }
        if (iconListData.size() > 0) {
            gv_home_icon.setVisibility(View.VISIBLE);
            HomeIconOneTitleAdapter iconAdapter = new HomeIconOneTitleAdapter(iconListData, getContext());
            gv_home_icon.setAdapter(iconAdapter);
            //设置numColumns
            int numColumns = 4;
            // Columns follow the icon count up to four, so 3 icons give one 3-column row and 9
            // icons give 4 columns over three rows.
            if (iconListData.size() <= 4) {
                numColumns = iconListData.size();
            }
            gv_home_icon.setNumColumns(numColumns);
            gv_home_icon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //点击事件
                    HomeInfoEntry model = iconListData.get(position);
                    // A non-empty code takes priority and opens a screen by that code, with a
                    // toast if no activity handles it. Otherwise a non-empty URL opens in the web
                    // page screen, unless it contains isNeedPhoneAuth=true and the account check
                    // fails, in which case nothing opens. The analytics event with the entry id is
                    // sent in every case.
                    if (!TextUtils.isEmpty(model.getCode())) {
                        try {
                            IntentUtils.showActivityByCode(getContext(), model.getCode());
                        } catch (ActivityNotFoundException e) {
                            ToastUtil.showToast("APP版本太低，请先更新版本");
                        }

                    } else if (!TextUtils.isEmpty(model.getUrl())) {
                        //H5
                        if (!model.getUrl().contains("isNeedPhoneAuth=true") || UserUtil.isAccountCanDoHandleNotIdCard(mContext)) {
                            //不需要身份验证，跳H5
                            IntentUtils.showH5Activity(getContext(), model.getUrl());
                        }
                    }
                    /**
                     * 友盟点击统计
                     */
                    MobclickAgent.onEvent(mContext, model.getId());
                }
            });

        }
        LogUtil.e(TAG, "iconListData:" + iconListData.size());
        LogUtil.e(TAG, "viewpageListData:" + viewpageListData.size());
        LogUtil.e(TAG, "horizontalEntryData:" + horizontalEntryData.size());

        // A new adapter is set even when there are no horizontal entries, so the list always
        // replaces its old rows, possibly with none.
        HomeTopicListDataAdapter homeTopicListDataAdapter = new HomeTopicListDataAdapter(horizontalEntryData, mContext);
        lv_home_topic.setAdapter(homeTopicListDataAdapter);
    }

    /**
     * 设置CPView 类型数据
     */
    public void setCPViewData(ActivityResult activityResult, Activity activity, PairHomePresentImpl mPairHomePresentImpl) {
        //设置活动数据，
        this.mPairHomePresentImpl = mPairHomePresentImpl;
        // The presenter is stored before the card is filled so the card's click handlers can reach
        // it.
        cv_pair_cp.setActivityInfo(activityResult, activity);
    }

    /**
     * 展示首页数据
     */
    public void setData(List<HomeInfoEntry> dataList) {
        showHomeInfoData(dataList);
    }


    /**
     * Fills the daily card with a countdown to the next 18:00 local time, plus the sign-up count
     * and the user's sign-up status from the result.
     */
    public void setOnlineCPActivityData(OnlineCPHomeActivityResult result, Activity activity) {

        //设置成活动对象数据...
        CPViewData cpViewData = new CPViewData();
        cpViewData.topViewName = "每日CP";
        cpViewData.endTimeDesc = "每日18点公布结果";
        //算出每天18点的时间....
        Date remainTimeDate = new Date();
        remainTimeDate.setHours(18);
        remainTimeDate.setMinutes(0);
        remainTimeDate.setSeconds(0);

        long currentTime = System.currentTimeMillis();
        if (currentTime > remainTimeDate.getTime()) {
            remainTimeDate.setDate(remainTimeDate.getDate() + 1);
        }

        // Milliseconds left, always positive because a passed target was moved a day ahead.
        cpViewData.remainTimestamp = remainTimeDate.getTime() - System.currentTimeMillis();//距下一个18点的剩余时间
        cpViewData.applyCount = result.applyCount;//报名人数

        // A non-null sign-up record counts as signed up.
        cpViewData.joinStateDesc = result.onlineCpApply != null ? "已报名" : "未报名"; //用户报名状态描述
        cv_pair_daycp.setVisibility(VISIBLE);
        cv_pair_daycp.setData(cpViewData, activity);
    }
}
