/*
 * Shows a user's homepage: the profile header, the follow state, and a list of dynamics that loads
 * more pages as it scrolls. The page counts as the user's own only when the userid extra is
 * missing or empty. An own page shows an edit button and offers deletion on each dynamic; another
 * user's page shows the action bar and offers reporting. UserHomePagePresenterImpl does the
 * loading and calls back loadUserInfoSuccess, loadHomeDynamicsListSuccess and
 * deleteDynamicSuccess. The inner adapter draws whatever list the last callback stored.
 */
package com.xys.stcp.ui.activity.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.xys.stcp.R;
import com.xys.stcp.bean.User;
import com.xys.stcp.common.BaseActivity;
import com.xys.stcp.http.entity.Dynamics;
import com.xys.stcp.http.parm.ReportIllegalParam;
import com.xys.stcp.presenter.user.IUserHomePagePresenter;
import com.xys.stcp.presenter.user.impl.UserHomePagePresenterImpl;
import com.xys.stcp.ui.view.user.IUserHomePageView;
import com.xys.stcp.util.DialogUtil;
import com.xys.stcp.util.IntentUtils;
import com.xys.stcp.util.ToastUtil;
import com.xys.stcp.view.AutoLoadListener;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户主页：带"userid"时为他人主页，否则为自己的主页
 */
public class UserHomepageActivity extends BaseActivity implements IUserHomePageView, View.OnClickListener {
    /**
     * Follow states the presenter reports; any value other than 1 is shown as 关注, meaning not
     * followed.
     */
    public static final int FOLLOW_STATE_FOLLED = 1;
    public static final int FOLLOW_STATE_UNFOLLED = 0;
    /**
     * These buttons get listeners only on another user's page; on the own page they stay unwired.
     */
    private static final int[] OTHER_ACTIONS = {R.id.btn_home_follow, R.id.btn_home_msg, R.id.btn_home_letter,
            R.id.btn_home_superlike, R.id.btn_home_hello, R.id.btn_home_light, R.id.btn_home_frozen, R.id.btn_home_report};
    private ImageView iv_home_icon;
    private TextView tv_home_nickname;
    private TextView tv_home_city;
    private Button btn_home_follow;
    private IUserHomePagePresenter iUserHomePagePresenter;
    /**
     * Set by loadUserInfoSuccess and null until then, so a freeze choice made before the profile
     * loads is ignored.
     */
    private User mUser;
    /**
     * Replaced whole by each list callback, never appended to here; the adapter always reads this
     * field.
     */
    private List<Dynamics> mDynamicsList = new ArrayList<>();
    private DynamicsAdapter mDynamicsAdapter = new DynamicsAdapter();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_user_homepage;
    }

    @Override
    protected void initView() {
        setLeftImage(R.drawable.back_normal);
        iv_home_icon = findViewById(R.id.iv_home_icon);
        tv_home_nickname = findViewById(R.id.tv_home_nickname);
        tv_home_city = findViewById(R.id.tv_home_city);
        btn_home_follow = findViewById(R.id.btn_home_follow);
        if (isOwnPage()) {
            setCenterText("我的主页");
            findViewById(R.id.btn_home_edit).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_home_edit).setOnClickListener(this);
        } else {
            setCenterText("TA的主页");
            findViewById(R.id.ll_home_actions).setVisibility(View.VISIBLE);
            for (int id : OTHER_ACTIONS) {
                findViewById(id).setOnClickListener(this);
            }
        }
        ListView lv_home_dynamics = findViewById(R.id.lv_home_dynamics);
        lv_home_dynamics.setAdapter(mDynamicsAdapter);
        // Each auto-load trigger calls getHomeDynamicsList(true) to fetch the next page.
        lv_home_dynamics.setOnScrollListener(new AutoLoadListener(new AutoLoadListener.AutoLoadCallBack() {
            @Override
            public void execute() {
                iUserHomePagePresenter.getHomeDynamicsList(true);
            }
        }));
    }

    @Override
    protected void initData() {
        iUserHomePagePresenter = new UserHomePagePresenterImpl(this, this);
        // This one call starts the whole first load of the page.
        iUserHomePagePresenter.refreshPageData();
    }

    private boolean isOwnPage() {
        // A null extra and an empty string both count as the user's own page.
        return TextUtils.isEmpty(getOtherUserid());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_home_edit:
                IntentUtils.showActivity(this, EditUserInfoActivity.class);
                break;
            case R.id.btn_home_follow:
                iUserHomePagePresenter.addFollowClick();
                break;
            case R.id.btn_home_msg:
                iUserHomePagePresenter.sendMsgClick();
                break;
            case R.id.btn_home_letter:
                iUserHomePagePresenter.sendPigeonLetterClick();
                break;
            case R.id.btn_home_superlike:
                iUserHomePagePresenter.sendSuperLikeClick();
                break;
            case R.id.btn_home_hello:
                iUserHomePagePresenter.sendSayHelloClick();
                break;
            case R.id.btn_home_light:
                iUserHomePagePresenter.explosionLightClick();
                break;
            case R.id.btn_home_report:
                // A report on the user carries no dynamic id.
                report(ReportIllegalParam.ReportChannel.UserReport, null);
                break;
            case R.id.btn_home_frozen:
                //1：冻结账号，2：冻结设备
                new AlertDialog.Builder(this).setItems(new String[]{"冻结账号", "冻结设备"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mUser != null) {
                            // which + 1 turns the row index into the frozen type; for example,
                            // tapping 冻结设备 (row 1) sends 2.
                            iUserHomePagePresenter.frozenAccountClick(mUser, which + 1);
                        }
                    }
                }).show();
                break;
            default:
                break;
        }
    }

    /**
     * 举报该用户或其动态
     */
    private void report(ReportIllegalParam.ReportChannel reportChannel, String dynamicId) {
        Bundle bundle = new Bundle();
        bundle.putInt(ReportIllegalActivity.EXTRA_REPORTCHANNEL, reportChannel.value);
        // The reported user is the userid extra; the dynamic id is null for a user report.
        bundle.putString(ReportIllegalActivity.EXTRA_USERID, getOtherUserid());
        bundle.putString(ReportIllegalActivity.EXTRA_DYNAMICID, dynamicId);
        IntentUtils.showActivity(this, ReportIllegalActivity.class, bundle);
    }

    @Override
    public String getOtherUserid() {
        return getIntent().getStringExtra("userid");
    }

    @Override
    public void setFollowStateView(int followState) {
        btn_home_follow.setText(followState == FOLLOW_STATE_FOLLED ? "已关注" : "关注");
    }

    @Override
    public void loadUserInfoSuccess(User user) {
        mUser = user;
        tv_home_nickname.setText(user.getNickname());
        tv_home_city.setText(user.getCity());
        x.image().bind(iv_home_icon, user.getIconurl());
        // The follow button text follows the loaded user's isFollow value.
        setFollowStateView(user.getIsFollow());
    }

    @Override
    public void loadHomeDynamicsListSuccess(List<Dynamics> dynamicsList) {
        // Keeps the presenter's list by reference, so a later deleteDynamicSuccess removes from
        // that same list.
        mDynamicsList = dynamicsList;
        mDynamicsAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteDynamicSuccess(int position) {
        // Removes the row at the position its delete was clicked from, then redraws the list.
        mDynamicsList.remove(position);
        mDynamicsAdapter.notifyDataSetChanged();
        showToast("删除成功");
    }

    @Override
    public void showProgress() {
        DialogUtil.showDialog("加载中", this);
    }

    @Override
    public void hideProgress() {
        DialogUtil.hideDialog(this);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    private class DynamicsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mDynamicsList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDynamicsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the row position as the item id, since the dynamic's own id is a string.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given and inflates a new one only otherwise.
            View view = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.item_home_dynamic, parent, false);
            final Dynamics dynamics = mDynamicsList.get(position);
            ((TextView) view.findViewById(R.id.tv_dynamic_content)).setText(dynamics.content);
            ((TextView) view.findViewById(R.id.tv_dynamic_time)).setText(dynamics.datetime);
            TextView tv_dynamic_action = view.findViewById(R.id.tv_dynamic_action);
            // The same row offers 删除 on the own page and 举报 on another user's page.
            tv_dynamic_action.setText(isOwnPage() ? "删除" : "举报");
            // A new listener is set on every bind, so a recycled row acts on its current dynamic
            // and position, not the one it showed before.
            tv_dynamic_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isOwnPage()) {
                        // Passes both the row position and the dynamic id; deleteDynamicSuccess
                        // expects the same position back.
                        iUserHomePagePresenter.deleteDynamicClick(position, dynamics.id);
                    } else {
                        report(ReportIllegalParam.ReportChannel.DynamicReport, dynamics.id);
                    }
                }
            });
            return view;
        }
    }
}
