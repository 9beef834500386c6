/*
 * Screen where the user types a whole amount to withdraw and sees whether WeChat and Alipay payout
 * accounts are bound. On create it binds views, registers with EventBus, builds two presenters and
 * attaches itself to both, then asks the account presenter for the bound accounts. Replies come
 * back through showWithDrawAccountResult and showWithDrawResult. The submit button posts the
 * amount through WithDrawPresent, and a success toast is followed by opening the withdrawal record
 * screen. Any SetWithdrawEvent makes it fetch the accounts again, and settings such as the
 * official account name, the QQ group info and the Alipay switch are read from static fields on
 * Constant.
 */
package com.bralarex.lfs.qxz.withdraw;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bralarex.lfs.R;
import com.bralarex.lfs.application.MyApplication;
import com.bralarex.lfs.base.BaseActivity;
import com.bralarex.lfs.base.Constant;
import com.bralarex.lfs.entity.been.QxzUserBeen;
import com.bralarex.lfs.entity.been.ServiceQQBeen;
import com.bralarex.lfs.entity.been.WithDrawAccountBeen;
import com.bralarex.lfs.entity.event.SetWithdrawEvent;
import com.bralarex.lfs.entity.request.BaseRequest;
import com.bralarex.lfs.entity.request.WithDrawRequest;
import com.bralarex.lfs.entity.result.BaseResult;
import com.bralarex.lfs.entity.result.FloatIconResult;
import com.bralarex.lfs.entity.result.MainNotificationResult;
import com.bralarex.lfs.entity.result.QxzUserResult;
import com.bralarex.lfs.entity.result.ShareWeiChatResult;
import com.bralarex.lfs.entity.result.WithDrawAccountResult;
import com.bralarex.lfs.me.income.IWithDrawAccountView;
import com.bralarex.lfs.me.income.WithDrawAccountPresent;
import com.bralarex.lfs.me.withdrawrecord.WithDrawRecordActivity;
import com.bralarex.lfs.qxz.ali.AliPayActivity;
import com.bralarex.lfs.qxz.me.IMeView;
import com.bralarex.lfs.utils.AppUtils;
import com.bralarex.lfs.utils.NumberUtil;
import com.bralarex.lfs.utils.ResultUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IMeView as well, but only getUserInfo does any work here; the other IMeView callbacks
 * are left empty.
 */
public class WithDrawActivity extends BaseActivity implements IWithDrawView, IWithDrawAccountView,IMeView {

    @BindView(R.id.tv_activity_title)
    TextView mtvTitle;
    @BindView(R.id.tv_title_menu)
    TextView mtvMenu;
    @BindView(R.id.tv_could_with_draw)
    TextView mtvCouldWithDraw;
    @BindView(R.id.et_money)
    EditText metMoney;
    @BindView(R.id.btn_submit)
    Button mbtnSubmit;

    @BindView(R.id.tv_tips)
    TextView mtvTips;
    @BindView(R.id.tv_more_tips)
    TextView mtvMoreTips;
    @BindView(R.id.tv_weichat_tip)
    TextView mtvWeichatOfficalTip;
    @BindView(R.id.tv_bing_weichat)
    TextView mtvBindWeiChat;
    @BindView(R.id.iv_weichat_off_img)
    ImageView mivWeichatOffImg;
    @BindView(R.id.tv_weichat_off_name)
    TextView mtvWeichatOffName;
    @BindView(R.id.tv_bing_ali_pay)
    TextView mtvBindAliPay;
    @BindView(R.id.lay_ali_pay)
    View mviewAliPay;
    @BindView(R.id.tv_add_qq)
    TextView mtvAddQQ;

    /**
     * Balance passed to NumberUtil.getMoneyNumber for display; set once in init and replaced
     * whenever getUserInfo succeeds.
     */
    int mMoney = 0;
    WithDrawPresent mPresent;
    WithDrawAccountPresent mAccountPresent;

    /**
     * Open id of the bound WeChat account, or empty when none is bound; setTips keeps it in step
     * with the latest account data.
     */
    String mWeichatOpenId="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_witchdraw);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEventSetWithdrawAccount only fires
        // while this screen exists.
        EventBus.getDefault().register(this);
        // init must run before getWithDrawAccount because it creates and attaches the presenters
        // that call uses; swapping the two would dereference a null mAccountPresent.
        init();
        // Shows both payout methods as unbound and clears the open id until the account reply
        // arrives.
        setTips(null);
        getWithDrawAccount();
    }

    private void getWithDrawAccount(){
        // Sends an empty BaseRequest serialized to JSON; the reply arrives later in
        // showWithDrawAccountResult.
        mAccountPresent.getWithDrawAccount(JSON.toJSONString(new BaseRequest()));
    }

    @OnClick(R.id.lay_add_qq)
    void goAddQQ(){
        // Does nothing when no QQ service info has been loaded into Constant.
        if(Constant.SERVICE_QQ!=null){
            joinQQGroup(Constant.SERVICE_QQ.getQqKeyAndroid());
        }
    }

    /**
     * 发起添加QQ群流程，key 为群的 Android key。
     */
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended unchanged to the end of a fixed deep-link address.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        // Returns true once the intent is started; any exception from startActivity, such as no
        // app handling the address, yields false instead of crashing.
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSetWithdrawAccount(SetWithdrawEvent event) {
        getWithDrawAccount();
    }

    @OnClick(R.id.tv_bing_ali_pay)
    void bindAliPay(){
        AliPayActivity.start(this);
    }

    /**
     * Renders the bind state of each payout method from the account data; a null argument, as at
     * start-up, shows both as unbound. Both branches use the same link colour, so only the text
     * differs. The extra remark in Constant.WITHDRAW_REMARK_MORE is rendered as HTML when
     * non-empty and otherwise left as it was.
     */
    private void setTips(WithDrawAccountBeen been) {
        if(been!=null&&!TextUtils.isEmpty(been.getWechatOpenid())){
            mWeichatOpenId = been.getWechatOpenid();
            mtvBindWeiChat.setText("已绑定，可提现");
            mtvBindWeiChat.setTextColor(Color.parseColor("#347ebc"));
        }else{
            mtvBindWeiChat.setText("未绑定，去绑定");
            mtvBindWeiChat.setTextColor(Color.parseColor("#347ebc"));
            mWeichatOpenId = "";
        }

        if(been!=null&&!TextUtils.isEmpty(been.getAliAccount())){
            mtvBindAliPay.setText("已绑定，可提现");
            mtvBindAliPay.setTextColor(Color.parseColor("#347ebc"));
        }else{
            mtvBindAliPay.setText("未绑定，去绑定");
            mtvBindAliPay.setTextColor(Color.parseColor("#347ebc"));
        }
        if(!TextUtils.isEmpty(Constant.WITHDRAW_REMARK_MORE)){
            mtvMoreTips.setText(Html.fromHtml(Constant.WITHDRAW_REMARK_MORE));
        }
    }

    private SpannableString getNormalSpan(String string) {
        SpannableString s = new SpannableString(string);
        return s;
    }

    /**
     * Covers the whole string with a 14dp size span and a red foreground span.
     */
    private SpannableString getRedSpan(String string) {
        SpannableString s = new SpannableString(string);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(14, true);
        s.setSpan(sizeSpan, 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#f03e3e"));
        s.setSpan(colorSpan, 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /**
     * Shows a dialog naming the official account to follow; only the confirm button copies the
     * name, and dismissing the dialog any other way copies nothing.
     */
    @OnClick(R.id.tv_bing_weichat)
    void onClickWeiChat() {
        final String account = Constant.WECHAT_OFFICIAL_ACCOUNT;
        AlertDialog.Builder dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("请在微信搜索和关注公众号:\"" + account + "\",按照提示完成账号的绑定，即可进行零钱提现");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reads the constant again at click time instead of using the value captured when
                // the dialog was built.
                String account = Constant.WECHAT_OFFICIAL_ACCOUNT;
                Log.i("gao","公众号："+account);
                copyContent(account);
            }
        });
        dialog.create().show();
    }

    private void copyContent(String account) {
        AppUtils.copy(account, this);
        showToast("公众号已复制");
    }

    /**
     * Fills texts from Constant, shows or hides the Alipay block, attaches both presenters, works
     * out the balance and installs the watcher that enables the submit button.
     */
    private void init() {
        ServiceQQBeen qqBeen = Constant.SERVICE_QQ;
        if(qqBeen!=null) {
            mtvAddQQ.setText(qqBeen.getQqTips() + qqBeen.getQqNumber());
        }
        // Only the exact string "true" shows the Alipay block; any other value, including null,
        // hides it.
        boolean on = "true".equals(Constant.ENABLE_ALIPAY);
        if (on) {
            mviewAliPay.setVisibility(View.VISIBLE);
        } else {
            mviewAliPay.setVisibility(View.GONE);
        }
        setHintSize();
        mPresent = new WithDrawPresent();
        mAccountPresent = new WithDrawAccountPresent();
        mAccountPresent.attachView(this);
        mPresent.attachView(this);
        mtvWeichatOffName.setText(Constant.WECHAT_OFFICIAL_ACCOUNT);
        // Loads the official account image with the options from MyApplication.getCircleOptions
        // into its image view.
        Glide.with(this).load(Constant.WECHAT_OFFICIAL_ACCOUNT_IMAGE).apply(MyApplication.getInstance().getCircleOptions()).into(mivWeichatOffImg);

        // Fills the string resource's placeholder with the account name wrapped in double quotes.
        mtvWeichatOfficalTip.setText(String.format(getResources().getString(R.string.whitdraw_weichat_tips),"\""+Constant.WECHAT_OFFICIAL_ACCOUNT+"\""));
        // A missing "money" extra reads as 0 and falls back to the cached user's balance; if no
        // user is cached the balance stays 0.
        mMoney = getIntent().getIntExtra("money", 0);
        if (mMoney == 0&&MyApplication.getInstance().getUserBeen()!=null) {
            mMoney = MyApplication.getInstance().getUserBeen().getBalance();
        }
        mtvTitle.setText("提现");
        mtvMenu.setText("提现记录");
        setCouldWithDraw(mMoney);
        metMoney.setHint(Constant.WITHDRAW_INPUT_TIP);
        metMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setCouldWithDraw(mMoney);
                if (TextUtils.isEmpty(s.toString())) {
                    mbtnSubmit.setEnabled(false);
                    return;
                }
                String valueStr = s.toString();
                int value = Integer.valueOf(valueStr);
                mtvCouldWithDraw.setText("可提现金额: " + NumberUtil.getMoneyNumber(mMoney));
                if (value >= 2) {
                    mbtnSubmit.setEnabled(true);
                } else {
                    mbtnSubmit.setEnabled(false);
                }
            }
        });
    }

    /**
     * Rebuilds the hint currently on the field as a spanned string with a 14dp size span and sets
     * a grey hint colour.
     */
    private void setHintSize() {
        //软键盘hint 字体大小
        String hint = metMoney.getHint().toString();
        SpannableString ss = new SpannableString(hint);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
        metMoney.setHintTextColor(Color.parseColor("#b4b4b4"));
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        metMoney.setHint(new SpannedString(ss));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresent.detachView();
        mAccountPresent.detachView();
        EventBus.getDefault().unregister(this);
    }

    private void setCouldWithDraw(int money) {
        mtvCouldWithDraw.setText("可提现金额: " + NumberUtil.getMoneyNumber(money));
    }

    @OnClick(R.id.tv_title_menu)
    void record(){
        WithDrawRecordActivity.start(this);
    }

    @OnClick(R.id.iv_back)
    void back(){
        finish();
    }

    @OnClick(R.id.btn_submit)
    void submit(){
        // The text is parsed as a whole number and multiplied by 100 before sending, so entering 5
        // sends a money value of 500.
        String moneyStr = metMoney.getText().toString();
        int money = Integer.valueOf(moneyStr);
        WithDrawRequest withDrawRequest = new WithDrawRequest();
        withDrawRequest.setMoney(money*100);
        mPresent.withDraw(JSON.toJSONString(withDrawRequest));
    }

    /**
     * Passes the balance to show as the "money" extra; passing 0 makes init fall back to the
     * cached user's balance.
     */
    public static void start(Context context,int money){
        Intent intent = new Intent(context,WithDrawActivity.class);
        intent.putExtra("money",money);
        context.startActivity(intent);
    }


    @Override
    public void showWithDrawResult(BaseResult result) {
        if(ResultUtil.checkCode(this,result)){
            showToast("提现成功");
            record();
        }
    }

    @Override
    public void showWithDrawAccountResult(WithDrawAccountResult result) {
        Log.i("gao","showWithDrawAccountResult");
        if(ResultUtil.checkCode(this,result)){
            setTips(result.getData());
        }else if(result.getCode()==112){
            finish();
        }
    }

    @Override
    public void getUserInfo(QxzUserResult result) {
        if (ResultUtil.checkCode(this,result)) {
            QxzUserBeen been = result.getData();
            MyApplication.getInstance().setUserBeen(been);
            mMoney = been.getBalance();
            setCouldWithDraw(mMoney);
        }
    }

    @Override
    public void showFloatIcon(String data) {

    }

    @Override
    public void showSetAliPayResult(BaseResult result) {

    }

    @Override
    public void showWeiChatInfo(ShareWeiChatResult result) {

    }

    @Override
    public void showFloatIconInfoResult(FloatIconResult result) {

    }

    @Override
    public void showNotificationView(MainNotificationResult result) {

    }

}
