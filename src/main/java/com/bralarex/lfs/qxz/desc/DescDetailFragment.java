/*
 * Shows a detail screen with counts, money figures, a code, a level text and a list of document
 * strings loaded through IDescDetailPresent. It also offers share, copy, QR dialog and scroll
 * actions. Once the activity is created, init attaches the presenter and requests the detail data
 * plus two share configurations, of types 0 and 1. The same three requests repeat each time the
 * fragment becomes visible again. Responses arrive through showDescDetailView and
 * getShareInfo(int, ShareResult), which fill fields that the click handlers read later, so those
 * handlers may run while the fields are still unset.
 */
package com.bralarex.lfs.qxz.desc;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bralarex.lfs.R;
import com.bralarex.lfs.base.BaseFragment;
import com.bralarex.lfs.dialog.SaveShareGoodQRDialog;
import com.bralarex.lfs.dialog.SaveShareNormalQRDialog;
import com.bralarex.lfs.dialog.SaveShareType2QRDialog;
import com.bralarex.lfs.entity.been.ShareBeen;
import com.bralarex.lfs.entity.request.BaseRequest;
import com.bralarex.lfs.entity.request.ShareRequest;
import com.bralarex.lfs.entity.result.DescIncomeBody;
import com.bralarex.lfs.entity.result.DescIncomeResult;
import com.bralarex.lfs.entity.result.ShareResult;
import com.bralarex.lfs.qxz.income.IncomeDetailActivity;
import com.bralarex.lfs.share.ShareToWXUtil;
import com.bralarex.lfs.utils.AppUtils;
import com.bralarex.lfs.utils.NumberUtil;
import com.bralarex.lfs.utils.ResultUtil;
import com.bralarex.lfs.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class DescDetailFragment extends BaseFragment implements IDescDetailView {

    @BindView(R.id.tv_code)
    TextView mtvCode;

    @BindView(R.id.tv_valid_desc_count)
    TextView mtvValidDescCount;

    @BindView(R.id.tv_total_desc_count)
    TextView mtvTotalDescCount;

    @BindView(R.id.tv_desc_desc_count)
    TextView mtvDescDescCount;

    @BindView(R.id.tv_desc_income)
    TextView mtvDescIncome;

    @BindView(R.id.tv_income_from_desc)
    TextView mtvIncomeFromDesc;

    @BindView(R.id.tv_income_from_desc_desc)
    TextView mtvIncomeFromDescDesc;

    @BindView(R.id.tv_level)
    TextView mtvLevel;

    @BindView(R.id.tv_share_money)
    TextView mtvShareMoney;

    @BindView(R.id.tv_today_desc_num)
    TextView mtvTodayDescNum;

    @BindView(R.id.tv_award_per_valid_tip)
    TextView mtvAwardPrevalidTip;

    @BindView(R.id.sv_content)
    NestedScrollView mSV;

    @BindView(R.id.rcy_doc)
    RecyclerView mRecyDoc;

    @BindView(R.id.lay_share_body)
    View mShareBody;

    /**
     * Created and attached in init; every request goes through it, and it is detached in
     * onDestroy.
     */
    IDescDetailPresent mPresent;

    /**
     * mLevelUrl, mCode, mShareUrl, mTotalEarn and mDocs are filled by showDescDetailView, and the
     * two share beans by getShareInfo. All of them stay at their defaults until those responses
     * arrive.
     */
    String mLevelUrl;

    String mCode;

    int mTotalEarn;

    String mShareUrl;

    DocsDetailAdapter mDocsAdapter;

    /**
     * This is the same list instance that init gives to mDocsAdapter, so it is refilled in place
     * and never replaced.
     */
    List<String> mDocs = new ArrayList<String>();

    ShareBeen mNormalShareBeen;

    ShareBeen mIncomeShareBeen;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_desc_detail, container, false);
        // Binds the @BindView fields and @OnClick handlers to the inflated view; neither can be
        // used until this has run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // init runs after onCreateView has bound the views that it uses.
        init();
    }

    private void init(){
        // The presenter is attached before any request, so its callbacks have a view to report to.
        mPresent = new IDescDetailPresent();
        mPresent.attachView(this);
        mDocsAdapter = new DocsDetailAdapter(getContext(), mDocs);
        mRecyDoc.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyDoc.setAdapter(mDocsAdapter);
        mPresent.getDescDetail(JSON.toJSONString(new BaseRequest()));
        getShareInfo(0);
        getShareInfo(1);
    }

    /**
     * Builds a ShareRequest with the type and the app's version code and sends it to the
     * presenter. The same type comes back in getShareInfo(int, ShareResult).
     */
    private void getShareInfo(int type){
        ShareRequest request = new ShareRequest();
        request.setType(type);
        request.setVersion(AppUtils.getVersionCode(getContext()));
        mPresent.getShareInfo(type, JSON.toJSONString(request));
    }

    @OnClick({R.id.tv_valid_desc_title, R.id.tv_total_desc_title})
    void goDescInfo() {
        DescInfoActivity.start(getContext());
    }

    @OnClick({R.id.tv_income_from_desc_desc_title, R.id.tv_income_from_desc, R.id.tv_income_from_desc_desc})
    void goIncomeInfo(){
        IncomeDetailActivity.start(getContext());
    }

    /**
     * When the fragment is shown again inside its activity, both share configurations and the
     * detail data are refreshed.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            getShareInfo(0);
            getShareInfo(1);
            mPresent.getDescDetail(JSON.toJSONString(new BaseRequest()));
        }
    }

    @OnClick(R.id.iv_share_normal)
    void shareNormal(){
        // The bean stays null until a type 0 share response passes checkCode, so until then a tap
        // shows a toast instead of sharing.
        if(mNormalShareBeen == null){
            showToast("网络无法连接，请稍后再试!");
            return;
        }
        String title = mNormalShareBeen.getTitle();
        String desc = mNormalShareBeen.getAbs();
        String url = mNormalShareBeen.getLink();
        String imgUrl = mNormalShareBeen.getImage();
        Log.i("gao", "share url: " + url);
        ShareToWXUtil.share(getContext(), 0, url, title, desc, imgUrl, "");
    }

    @OnClick(R.id.iv_share_income)
    void shareIncome(){
        // This bean is filled only by a share response whose type is not 0.
        if(mIncomeShareBeen == null){
            showToast("网络无法连接，请稍后再试!");
            return;
        }
        String title = mIncomeShareBeen.getTitle();
        String desc = mIncomeShareBeen.getAbs();
        String url = mIncomeShareBeen.getLink();
        String imgUrl = mIncomeShareBeen.getImage();
        ShareToWXUtil.share(getContext(), 0, url, title, desc, imgUrl, "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresent.detachView();
    }

    @OnClick(R.id.iv_copy)
    void copyCode(){
        // mCode is unset until the detail response arrives, and until then a tap does nothing.
        if(!TextUtils.isEmpty(mCode)) {
            AppUtils.copy(mCode, getContext());
            showToast("复制成功!");
        }
    }

    @OnClick({R.id.lay_share_qr_one, R.id.lay_share_qr_two})
    void saveBitmap(View v){
        // Both dialogs receive mShareUrl as it is, and it is still null if the detail response has
        // not arrived.
        switch (v.getId()){
            case R.id.lay_share_qr_one:
                SaveShareNormalQRDialog dialogOne = new SaveShareNormalQRDialog(getContext(), mShareUrl, mCode);
                dialogOne.show();
                break;
            case R.id.lay_share_qr_two:
                SaveShareGoodQRDialog dialog = new SaveShareGoodQRDialog(getContext(), mShareUrl);
                dialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void showDescDetailView(DescIncomeResult result) {
        // checkCode decides whether the result is usable. A rejected result or a null body leaves
        // every view unchanged.
        if(ResultUtil.checkCode(getContext(), result)){
            DescIncomeBody body = result.getData();
            if(body != null) {
                // Counts are turned into text by string concatenation. Money values go through
                // NumberUtil.getMoneyNumber and get a currency sign in front.
                mtvValidDescCount.setText(body.getValidDescCount() + "");
                mtvTotalDescCount.setText(body.getDescCount() + "");
                mtvDescDescCount.setText(body.getDescDescCount() + "");
                mtvDescIncome.setText("￥" + NumberUtil.getMoneyNumber(body.getDescAward()));
                mtvIncomeFromDesc.setText("￥" + NumberUtil.getMoneyNumber(body.getFromDesc()));
                mtvIncomeFromDescDesc.setText("￥" + NumberUtil.getMoneyNumber(body.getFromDescDesc()));
                mtvTodayDescNum.setText(body.getTodayDesc() + "");
                mCode = body.getCode();
                mtvCode.setText("你的收徒码: " + body.getCode());

                mShareUrl = body.getQrcodeContent();

                List<String> docs = body.getDocs();
                // The list is cleared first, so a null docs list empties the adapter instead of
                // leaving stale entries.
                mDocs.clear();
                if(docs != null) {
                    mDocs.addAll(docs);
                }
                mDocsAdapter.notifyDataSetChanged();

                // The level text is HTML and is rendered as styled text.
                mtvLevel.setText(Html.fromHtml(body.getLevelText()));
                mLevelUrl = body.getLevelUrl();
                mtvAwardPrevalidTip.setText("去查看奖励规则");
                // setFlags replaces the paint's flags with the underline flag alone; it does not
                // add the underline to the existing flags.
                mtvAwardPrevalidTip.getPaint().setFlags(TextPaint.UNDERLINE_TEXT_FLAG);

                // Kept for saveShareType2, which formats it again for its dialog.
                mTotalEarn = body.getTotalEarn();
                mtvShareMoney.setText(NumberUtil.getMoneyNumber(mTotalEarn));
            }
        }
    }

    @OnClick({R.id.tv_award_per_valid_tip, R.id.tv_level, R.id.tv_level_hint})
    void goLevel(){
        if(!TextUtils.isEmpty(mLevelUrl)) {
            WebActivity.start(getContext(), mLevelUrl);
        }
    }

    @OnClick({R.id.btn_share_1, R.id.btn_share_2, R.id.btn_share_3, R.id.btn_share_4, R.id.btn_share_5})
    void goShareType(View v){
        // The scroll target is the share body's y plus the chosen block's y. The float sum is
        // narrowed to int by +=, so 800 plus 300.5 scrolls to 1100. An unknown id scrolls to the
        // share body's own y.
        int y = (int)mShareBody.getY();
        switch (v.getId()){
            case R.id.btn_share_1:
                y +=  getView().findViewById(R.id.lay_share_1).getY();
                break;
            case R.id.btn_share_2:
                y +=  getView().findViewById(R.id.lay_share_2).getY();
                break;
            case R.id.btn_share_3:
                y +=  getView().findViewById(R.id.lay_share_3).getY();
                break;
            case R.id.btn_share_4:
                y +=  getView().findViewById(R.id.lay_share_4).getY();
                break;
            case R.id.btn_share_5:
                y +=  getView().findViewById(R.id.lay_share_5).getY();
                break;
            default:
                break;
        }
        mSV.scrollTo(0,y);
    }

    @OnClick(R.id.btn_save_1)
    void saveShareType2(){
        // mTotalEarn is 0 before the detail response arrives, so the dialog then gets the
        // formatted zero.
        String money = NumberUtil.getMoneyNumber(mTotalEarn);
        SaveShareType2QRDialog dialog = new SaveShareType2QRDialog(getContext(), mShareUrl, money);
        dialog.show();
    }

    @Override
    public void getShareInfo(int type, ShareResult result) {
        if(ResultUtil.checkCode(getContext(), result)){
            if(type == 0){
                mNormalShareBeen = result.getData();
            }else{
                mIncomeShareBeen = result.getData();
            }
        }
    }
}
