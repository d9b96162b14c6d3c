/*
 * Entry screen with a title bar and two tabs, home and god, paged by a ViewPager bound to a
 * TabLayout. The left title text opens the user's homepage when logged in, or the login screen
 * otherwise. The right text starts a sign-in through UserSignInPresenterImpl, which reports back
 * through signInSuccess. Every onResume refreshes the title texts, the unread message count and
 * the cached public notices, then asks the home fragment to show its top tips.
 */
package com.xys.stcp.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.xys.stcp.R;
import com.xys.stcp.common.BaseActivity;
import com.xys.stcp.http.HttpClient;
import com.xys.stcp.http.ResponseHandler;
import com.xys.stcp.http.entity.PublicNotice;
import com.xys.stcp.http.parm.EmptyParam;
import com.xys.stcp.presenter.dynamic.IUnReadMsgPresentImpl;
import com.xys.stcp.presenter.user.IUserSignInPresenter;
import com.xys.stcp.presenter.user.impl.UserSignInPresenterImpl;
import com.xys.stcp.ui.adapter.ViewPageFragmentPagerAdapter;
import com.xys.stcp.ui.activity.user.LoginActivity;
import com.xys.stcp.ui.activity.user.UserHomepageActivity;
import com.xys.stcp.ui.fragment.home.GodFragment;
import com.xys.stcp.ui.fragment.home.HomeFragment;
import com.xys.stcp.ui.view.user.IUserSignInView;
import com.xys.stcp.util.CacheUtil;
import com.xys.stcp.util.IntentUtils;
import com.xys.stcp.util.ToastUtil;
import com.xys.stcp.util.UserUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页：首页和大神两页，标题栏登录/我的、签到
 */
public class MainActivity extends BaseActivity implements IUserSignInView {
    /**
     * Kept in a field so the notice callback in onResume reaches the same fragment instance that
     * was added to the pager.
     */
    private final HomeFragment mHomeFragment = new HomeFragment();
    private IUserSignInPresenter iUserSignInPresenter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        setCenterText(getString(R.string.app_name));
        getTv_base_leftText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is checked at click time, so logging in or out switches the target
                // screen without rebuilding the listener.
                IntentUtils.showActivity(MainActivity.this, UserUtil.isLoginEd() ? UserHomepageActivity.class : LoginActivity.class);
            }
        });
        getTv_base_rightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iUserSignInPresenter.signIn();
            }
        });
    }

    @Override
    protected void initData() {
        iUserSignInPresenter = new UserSignInPresenterImpl(this);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(mHomeFragment);
        fragments.add(new GodFragment());
        ViewPageFragmentPagerAdapter adapter = new ViewPageFragmentPagerAdapter(getSupportFragmentManager());
        // Titles and fragments pair by position: 首页 goes with HomeFragment and 大神 with
        // GodFragment.
        adapter.addTitlesAndFragments(new String[]{"首页", "大神"}, fragments);
        ViewPager vp_main = findViewById(R.id.vp_main);
        vp_main.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tab_main)).setupWithViewPager(vp_main);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume, so returning from login or from another screen updates the
        // title bar.
        boolean isLogin = UserUtil.isLoginEd();
        setLeftText(isLogin ? "我的" : "登录");
        // The sign-in text appears only for a logged-in user who has not signed in today; in every
        // other case the right text is hidden.
        if (isLogin && !CacheUtil.isTodaySignIned()) {
            setRightText("签到");
        } else {
            getTv_base_rightText().setVisibility(View.GONE);
        }
        IUnReadMsgPresentImpl.getInstance().loadUnReadMsgCount();
        // The notices are fetched again each time the screen resumes, not only on first launch.
        new HttpClient().sendPost(new EmptyParam("CODE0090"), new ResponseHandler<List<PublicNotice>>() {
            @Override
            public void processResponseOkData() {
                CacheUtil.savePublicNoticeList(getEntity(new TypeToken<List<PublicNotice>>() {
                }));
                // Skips the tips while the fragment has no view yet, so showTopTips never runs
                // against a layout that has not been created.
                if (mHomeFragment.getView() != null) {
                    mHomeFragment.showTopTips();
                }
            }
        });
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void signInSuccess(String msg) {
        showToast(msg);
        // Hides the sign-in text right after success, so it cannot be pressed again before the
        // next onResume recomputes it.
        getTv_base_rightText().setVisibility(View.GONE);
    }
}
