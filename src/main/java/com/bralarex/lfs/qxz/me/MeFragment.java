/*
 * Builds the user's profile page. Views are bound with ButterKnife, and a MePresent is attached
 * with this fragment as its IMeView. User info is requested when the activity is created, on
 * resume, when the fragment is un-hidden and on each LoginEvent. Results come back through the
 * IMeView callbacks, which fill the views, the scrolling notices and the floating share icon. The
 * first successful user-info result also starts an update check and a config request. A list of
 * notification dialogs is shown one dialog at a time, and the uris already shown are kept in
 * DefaultDataSp.
 */
package com.bralarex.lfs.qxz.me;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bralarex.lfs.R;
import com.bralarex.lfs.application.MyApplication;
import com.bralarex.lfs.base.BaseFragment;
import com.bralarex.lfs.base.Constant;
import com.bralarex.lfs.callback.OnItemClickListener;
import com.bralarex.lfs.dialog.NotificationDialog;
import com.bralarex.lfs.entity.been.FloatIconBeen;
import com.bralarex.lfs.entity.been.MainNotificationBeen;
import com.bralarex.lfs.entity.been.NoticeItemBeen;
import com.bralarex.lfs.entity.been.QxzUserBeen;
import com.bralarex.lfs.entity.been.ServiceQQBeen;
import com.bralarex.lfs.entity.event.LoginEvent;
import com.bralarex.lfs.entity.request.BaseRequest;
import com.bralarex.lfs.entity.request.ConfigRequest;
import com.bralarex.lfs.entity.request.HomeRequest;
import com.bralarex.lfs.entity.result.FloatIconResult;
import com.bralarex.lfs.entity.result.MainNotificationResult;
import com.bralarex.lfs.entity.result.QxzUserResult;
import com.bralarex.lfs.entity.result.ShareWeiChatResult;
import com.bralarex.lfs.login.BindPhoneActivity;
import com.bralarex.lfs.login.LoginActivity;
import com.bralarex.lfs.main.MainActivity;
import com.bralarex.lfs.me.setting.SettingActivity;
import com.bralarex.lfs.qxz.desc.DescInfoActivity;
import com.bralarex.lfs.qxz.income.IncomeDetailActivity;
import com.bralarex.lfs.qxz.invite.InviteCodeActivity;
import com.bralarex.lfs.qxz.withdraw.WithDrawActivity;
import com.bralarex.lfs.share.MMessageAct;
import com.bralarex.lfs.sp.DefaultDataSp;
import com.bralarex.lfs.utils.ActionTypeUtil;
import com.bralarex.lfs.utils.AppUtils;
import com.bralarex.lfs.utils.NumberUtil;
import com.bralarex.lfs.utils.ResultUtil;
import com.bralarex.lfs.utils.UpdateApkUtil;
import com.bralarex.lfs.view.AlwaysMarqueeTextView;
import com.bralarex.lfs.web.WebActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IMeView so the presenter can hand results back. Implements OnItemClickListener for
 * clicks on rows of the notice list.
 */
public class MeFragment extends BaseFragment implements IMeView, OnItemClickListener {
    @BindView(R.id.iv_head)
    ImageView mivHead;
    @BindView(R.id.tv_phone)
    TextView mtvPhone;
    @BindView(R.id.tv_nick)
    TextView mtvNick;
    @BindView(R.id.lay_bind_phone)
    View mBindPhone;
    @BindView(R.id.tv_shifu_ID)
    TextView mtvShifuID;
    @BindView(R.id.lay_input_code)
    View mviewInputCode;
    @BindView(R.id.tv_level)
    TextView mtvLevel;
    @BindView(R.id.tv_today_earn)
    TextView mtvTodayEarn;
    @BindView(R.id.tv_balance)
    TextView mtvBalance;
    @BindView(R.id.tv_withdraw_count)
    TextView mtvWithdrawCount;
    @BindView(R.id.tv_valid_desc_count)
    TextView mtvDescCount;
    @BindView(R.id.tv_total_desc_count)
    TextView mtvTotalDescCount;
    @BindView(R.id.tv_desc_desc_count)
    TextView mtvDescDescCount;
    @BindView(R.id.tv_share_tips)
    TextView mtvShareTips;
    @BindView(R.id.tv_invite_tips)
    TextView mtvInviteTips;
    @BindView(R.id.scroll_content)
    NestedScrollView mScrollContent;
    @BindView(R.id.rcy_notices)
    RecyclerView mRecy;
    @BindView(R.id.view_flipper)
    ViewFlipper mMarqueetv;
    @BindView(R.id.iv_sign_activity)
    ImageView mivSignActivity;
    @BindView(R.id.tv_sign_activity)
    TextView mtvSignActivity;
    @BindView(R.id.tv_add_qq)
    TextView mtvAddQQ;
    @BindView(R.id.view_share_activity)
    View mViewShareActivity;
    @BindView(R.id.iv_share_activity)
    ImageView mivShareActivity;
    MePresent mPresent;
    QxzUserBeen mUserBeen;
    /**
     * Set true after the first successful user-info result. From then on check() and getConfig()
     * are skipped, so each runs once per fragment instance.
     */
    boolean isGetUserInfo = false;
    MeNoticeAdapter mNoticeAdapter;
    /**
     * Shared with mNoticeAdapter by reference. It is cleared and refilled in place, never
     * replaced, so the adapter always sees the current rows.
     */
    List<NoticeItemBeen> mNoticeDatas;
    UpdateApkUtil updateApkUtil;
    /**
     * Index into the notification list now being shown as dialogs. It goes back to 0 for each new
     * result.
     */
    int mCurrentNotifiPosition = 0;
    /**
     * Flag passed in through showFloatIcon. Only the exact string "true" leads to a float icon
     * request.
     */
    String mIsShowFloatIcon = "";
    /**
     * Becomes true once the user closes the share icon. It is never reset, so the icon stays
     * hidden for the life of this fragment.
     */
    boolean mIsCloseFloatIcon = false;
    /**
     * Last float icon data loaded, read when the icon is tapped.
     */
    FloatIconBeen mFloatIconBeen = null;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound here so they exist before init() touches them in onActivityCreated.
        View view = inflater.inflate(R.layout.fragment_qxz_me, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init() runs before registering on EventBus, so a LoginEvent never reaches a fragment
        // whose presenter is still null. The register here is matched by the unregister in
        // onDestroy.
        init();
        EventBus.getDefault().register(this);

    }

    private void init() {
        mtvLevel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        updateApkUtil = new UpdateApkUtil(getContext());
        // The presenter is created and attached before the first request, so its result has a view
        // to come back to.
        mPresent = new MePresent();
        mPresent.attachView(this);
        mNoticeDatas = new ArrayList<>();
        mNoticeAdapter = new MeNoticeAdapter(getContext(), mNoticeDatas);
        mRecy.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecy.setAdapter(mNoticeAdapter);
        mNoticeAdapter.setOnItemClickListener(this);
        // onResume also requests user info, so two requests go out at startup. Each result
        // rebuilds the views.
        mPresent.getUserInfo(JSON.toJSONString(new HomeRequest()));

    }

    private void check() {
        // All four listener callbacks are empty, so whatever the check finds is handled inside
        // UpdateApkUtil itself.
        updateApkUtil.check();
        updateApkUtil.setListener(new UpdateApkUtil.OnUpdateListener() {
            @Override
            public void cancelNeedUpdate() {

            }

            @Override
            public void needNotUpdate() {

            }

            @Override
            public void cancelUpdate() {

            }

            @Override
            public void checkError() {

            }

        });
    }
    private void getConfig() {
        ConfigRequest request = new ConfigRequest();
        // The installed version code is sent with the config request.
        request.setV(AppUtils.getVersionCode(getContext()));
        mPresent.getConfig(JSON.toJSONString(request));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached here. After this, showNotificationDialog stops its chain
        // through the mPresent.getView() check.
        mPresent.detachView();
        updateApkUtil.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("gao","onResume");
        mPresent.getUserInfo(JSON.toJSONString(new HomeRequest()));
    }

    /**
     * Runs on the main thread because it goes on to update views.
     */
    @Subscribe(threadMode =  ThreadMode.MAIN)
    public void onEventLogin(LoginEvent event){
        mPresent.getUserInfo(JSON.toJSONString(new HomeRequest()));
    }

    @OnClick({R.id.lay_user_onclick})
    void goTeach() {
        // Until the first user info has loaded, mUserBeen is null and the tap does nothing. The
        // same holds for the other taps guarded by mUserBeen.
        if (mUserBeen != null)
            WebActivity.start(getContext(), mUserBeen.getGuideLink());
    }

    @OnClick(R.id.lay_share_onclick)
    void share() {
        // Opens MainActivity. This entry and apprentice() differ only in the number they pass, 1
        // here and 2 there.
        MainActivity.start(getContext(),1);
    }

    @OnClick(R.id.lay_apprentice_onclick)
    void apprentice() {

        MainActivity.start(getContext(),2);
    }

    @OnClick(R.id.lay_bind_phone)
    void bindPhone() {
        BindPhoneActivity.start(getContext(), 2);
    }

    @OnClick(R.id.lay_withdraw_onclick)
    void withdraw() {
        // Passes the balance from the last loaded user record.
        if (mUserBeen != null)
            WithDrawActivity.start(getContext(), mUserBeen.getBalance());
    }

    @Override
    public void getUserInfo(QxzUserResult result) {
        // Nothing changes unless ResultUtil.checkCode accepts the result.
        if (ResultUtil.checkCode(getContext(), result)) {
            mUserBeen = result.getData();
            // The user record is also stored on the application object, where other screens can
            // read it.
            MyApplication.getInstance().setUserBeen(mUserBeen);
            if (!isGetUserInfo){
                check();
                getConfig();
            }
            isGetUserInfo = true;
            showUserInfoView();


            // WeChat share info is asked for again after every successful user-info result.
            mPresent.getShareWeiChatInfo(JSON.toJSONString(new BaseRequest()));

            String banTip = mUserBeen.getBanTip();
            // The dialog appears on every refresh while banTip is not empty. Returning to the
            // fragment or resuming it shows the dialog again.
            if (!TextUtils.isEmpty(banTip)) {
                new AlertDialog.Builder(getContext()).setTitle("提示").setMessage(banTip).setPositiveButton("确定", null).show();
            }
        }
    }

    private void showUserInfoView() {
        // Guards against being called before any user record has loaded.
        if (mUserBeen == null) return;
        List<NoticeItemBeen> notices = mUserBeen.getNotices();
        // The list is cleared even when the new notices are null, and the adapter is told either
        // way, so no stale rows stay on screen.
        mNoticeDatas.clear();
        if (notices != null) {

            mNoticeDatas.addAll(notices);
        }
        mNoticeAdapter.notifyDataSetChanged();
        // Loads the portrait with the app's circle options, so the image is shown cropped.
        Glide.with(this).load(mUserBeen.getPortrait()).apply(MyApplication.getInstance().getCircleOptions()).into(mivHead);
        mtvNick.setText("ID："+mUserBeen.getUid());



        // With no phone number, the label stays bare and the bind-phone entry is shown. Otherwise
        // the number is shown and the entry is hidden.
        if (TextUtils.isEmpty(mUserBeen.getPhone())) {
            mtvPhone.setText("手机号:");
            mBindPhone.setVisibility(View.VISIBLE);
        } else {
            mtvPhone.setText("手机号:" + mUserBeen.getPhone());
            mBindPhone.setVisibility(View.GONE);
        }

        // A user with a parent sees the parent id and no invite-code entry. A user without one
        // sees the invite-code entry.
        if (mUserBeen.isHasParent()) {
            mtvShifuID.setText("师傅ID：" + mUserBeen.getPid());
            mviewInputCode.setVisibility(View.GONE);
        } else {
            mtvShifuID.setText("师傅ID:" );
            mviewInputCode.setVisibility(View.VISIBLE);
        }

        mtvLevel.setText(mUserBeen.getLevelText());
        mtvTodayEarn.setText(NumberUtil.getMoneyNumber(mUserBeen.getTodayEarn()));
        // Amounts go through NumberUtil.getMoneyNumber before the currency sign is added in front.
        mtvBalance.setText("￥" + NumberUtil.getMoneyNumber(mUserBeen.getBalance()));
        mtvWithdrawCount.setText("￥" + NumberUtil.getMoneyNumber(mUserBeen.getWithdraw()));
        mtvDescCount.setText(mUserBeen.getValidDescCount() + "");
        mtvTotalDescCount.setText(mUserBeen.getDescCount() + "");
        mtvDescDescCount.setText(mUserBeen.getDescDescCount() + "");
        mtvShareTips.setText(mUserBeen.getShareTips());
        mtvInviteTips.setText(mUserBeen.getInviteTips());

        // Old marquee children are removed first. Otherwise each refresh would add another full
        // set of titles to the flipper.
        mMarqueetv.removeAllViews();

        // 显示文字
        String[] tipsArray = new String[notices == null ? 0 : notices.size()];
        for(int i =0;i< tipsArray.length;i++){
            NoticeItemBeen been = notices.get(i);
            tipsArray[i] = been.getTitle();
            AlwaysMarqueeTextView marqueeTextView = new AlwaysMarqueeTextView(getContext());
            marqueeTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            marqueeTextView.setText(tipsArray[i]);
            marqueeTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // A repeat limit of -1 makes the marquee scroll without end.
            marqueeTextView.setMarqueeRepeatLimit(-1);
            marqueeTextView.setHorizontallyScrolling(true);
            marqueeTextView.setTextSize(13);
            marqueeTextView.setTextColor(Color.parseColor("#e21313"));

            // Each view captures its own notice, so a tap runs the action of the title that view
            // shows.
            marqueeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionTypeUtil.qxzActionType(getContext(),been);
                }
            });
            mMarqueetv.addView(marqueeTextView);
        }


        // Flip every 5000 ms, with the new title sliding in from the bottom and the old one
        // sliding out the top.
        mMarqueetv.setFlipInterval(5000);
        mMarqueetv.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom));
        mMarqueetv.setOutAnimation(AnimationUtils.loadAnimation(getContext(),R.anim.slide_out_top));
        // Flipping starts even when no child was added.
        mMarqueetv.startFlipping();

        Glide.with(this).load(mUserBeen.getSigninIconUrl()).into(mivSignActivity);
        mtvSignActivity.setText(mUserBeen.getSigninTitle());

    }

    @OnClick({R.id.lay_level_onclick})
    void goLevel() {
        if (mUserBeen != null)
            WebActivity.start(getContext(), mUserBeen.getLevelUrl());
    }

    @OnClick({R.id.lay_setting_onclick})
    void goSetting() {
        SettingActivity.start(this);
    }

    @OnClick(R.id.lay_input_code)
    void inputInviteCode() {
        InviteCodeActivity.start(getContext());
    }

    @OnClick({R.id.lay_add_qq})
    void goAddQQ() {
        // SERVICE_QQ is static and may not be set yet, so a tap before it is set does nothing.
        if (Constant.SERVICE_QQ != null){
            joinQQGroup(Constant.SERVICE_QQ.getQqKeyAndroid());
        }
    }

    /****************
     *
     * 发起添加群流程。
     *
     * @param key 由官网生成的key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     ******************/

    public boolean joinQQGroup(String key) {

        Intent intent = new Intent();

        // The key is appended to a query that is already URL-encoded and wrapped in the QQ
        // open-sdk scheme.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));

        try {

            // startActivity throws when no installed app handles this scheme. The catch turns that
            // into a false return. goAddQQ ignores the return value.
            startActivity(intent);

            return true;

        } catch (Exception e) {

            // 未安装手Q或安装的版本不支持

            return false;

        }

    }

    @OnClick({R.id.lay_today_earn,R.id.tv_today_earn})
    void goTodayEarn() {
        IncomeDetailActivity.start(getContext());
    }

    @OnClick(R.id.lay_desc_count)
    void goDescCount() {
        DescInfoActivity.start(getContext());
    }

    /**
     * Stores the flag first, because isShowFloatView reads the field rather than a parameter. It
     * also refreshes the QQ text from the static SERVICE_QQ.
     */
    @Override
    public void showFloatIcon(String isShow){
        mIsShowFloatIcon = isShow;
        isShowFloatView();
        showServiceQQ();
    }

    private void showServiceQQ() {
        ServiceQQBeen qqBeen = Constant.SERVICE_QQ;
        if (qqBeen != null){
            // The tips text and the QQ number are joined with no separator.
            mtvAddQQ.setText(qqBeen.getQqTips()+qqBeen.getQqNumber());
        }
    }

    @OnClick(R.id.img_close_share)
    void closeShareActivity(){
        mIsCloseFloatIcon = true;
        mViewShareActivity.setVisibility(View.GONE);
    }

    private void isShowFloatView() {
        // An empty flag, or a close done earlier by the user, hides the icon. A flag of "true"
        // requests icon info, and the icon's visibility is then set in showFloatIconInfoResult.
        // Any other value, such as "false", hides it.
        if (TextUtils.isEmpty(mIsShowFloatIcon) || mIsCloseFloatIcon){
            mViewShareActivity.setVisibility(View.GONE);
        }else {
            if (mIsShowFloatIcon.equals("true")){
                mPresent.getFloatIconInfo(JSON.toJSONString(new BaseRequest()));
            }else {
                mViewShareActivity.setVisibility(View.GONE);
            }
        }

    }


    @OnClick({R.id.lay_sign_activity_onclick})
    void goSignActivity() {
        if (mUserBeen != null)
            WebActivity.start(getContext(), mUserBeen.getSigninTargetUrl());
    }

    @Override
    public void showFloatIconInfoResult(FloatIconResult result){
        if (ResultUtil.checkCode(getContext(),result)){
            mFloatIconBeen = result.getData();
            // A successful result with no data hides the icon rather than leaving an old one on
            // screen.
            if (mFloatIconBeen == null) {
                mViewShareActivity.setVisibility(View.GONE);
                return;
            }
            mViewShareActivity.setVisibility(View.VISIBLE);
            Glide.with(this).load(mFloatIconBeen.getIcon()).into(mivShareActivity);
        }
    }

    @OnClick(R.id.img_share_activity)
    void onClickShareActivity(){
        // Without a token, the user is sent to log in and the icon's target is not opened.
        if (TextUtils.isEmpty(BaseRequest.token)){
            LoginActivity.start(getContext());
            return;
        }
        Log.i("gao","mFloatIconBeen ctivity: "+ JSON.toJSONString(mFloatIconBeen));
        if (mFloatIconBeen != null) {
            String target = mFloatIconBeen.getUrl();
            int actionType = mFloatIconBeen.getActionType();
            // Action type 0 opens the target in an outside browser. Type 1 opens it in the in-app
            // WebActivity. Every other type is passed to ActionTypeUtil along with the target.
            if (actionType == 0) { // 浏览器
                AppUtils.goWebChorme(getContext(), target);
            } else if (actionType == 1) { // 应用内webview
                WebActivity.start(getContext(), target,true);
            } else { // 应用内
                ActionTypeUtil.qxzActionActionType(getContext(), actionType, target);
            }
        }
    }

    @Override
    public void showNotificationView(MainNotificationResult result) {
        if (ResultUtil.checkCode(getContext(),result)){
            List<MainNotificationBeen> tempList =  result.getData();

            // A null or empty list shows no dialogs and leaves the current position as it is.
            if (tempList == null || tempList.size() == 0){
                return;
            }
            // Each new result starts its dialog chain from the first entry.
            mCurrentNotifiPosition = 0;
            showNotificationDialog(tempList);

        }
    }

    @Override
    public void showWeiChatInfo(ShareWeiChatResult result) {
        if (ResultUtil.checkCode(getContext(),result)){
            // The share data is kept in a static setter on MMessageAct for later use.
            MMessageAct.setShareWeiChat(result.getData());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads user info each time the fragment is shown again.
        if (!hidden){
            mPresent.getUserInfo(JSON.toJSONString(new HomeRequest()));

        }
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes mNoticeDatas, the same list the adapter draws from.
        NoticeItemBeen been = mNoticeDatas.get(position);
        ActionTypeUtil.qxzActionType(getContext(), been);
    }

    private void showNotificationDialog(final List<MainNotificationBeen> tempList) {
        // Stops the chain once the presenter has no view, so no dialog opens after detachView.
        if (mPresent.getView() == null) return;
        // The chain ends when the position runs past the end. For a list of three, the chain stops
        // once the position reaches 3.
        if (mCurrentNotifiPosition < tempList.size() && mCurrentNotifiPosition>=0){
            final MainNotificationBeen been = tempList.get(mCurrentNotifiPosition);
            // Only entries with showType 0 can be skipped as already seen. Entries of any other
            // type are shown every time.
            if (been.getShowType() == 0){
                // The record is a single string of uris joined with "、"; only a whole uri of it
                // counts as seen, not one contained in a longer uri.
                if (Arrays.asList(DefaultDataSp.getRecordNotificationUri().split("、")).contains(been.getUri())){
                    recordNotificationUri(been.getUri());
                    mCurrentNotifiPosition ++;
                    // Moves straight on to the next entry without showing a dialog. For example,
                    // if entry 0 of three is already recorded, entry 1 is shown next.
                    showNotificationDialog(tempList);
                    return;
                }
            }
            // The uri is recorded before the dialog opens, so a dialog closed by any means still
            // counts as seen.
            recordNotificationUri(been.getUri());
            NotificationDialog dialog = new NotificationDialog(getContext(), been.getTitle(), been.getContent());
            // Each dismissal moves to the next entry and calls this method again. This keeps the
            // dialogs one at a time and in list order.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mCurrentNotifiPosition ++;
                    showNotificationDialog(tempList);
                }
            });
            dialog.show();
        }
    }

    private void recordNotificationUri(String uri) {
        // Empty uris are never added to the record.
        if (TextUtils.isEmpty(uri)) return;
        // Appends the uri to the stored string with "、" as the separator. This is the same
        // separator showNotificationDialog splits on.
        DefaultDataSp.setRecordNotificationUri(DefaultDataSp.getRecordNotificationUri()+"、"+uri);
    }
}
