/*
 * onCreate binds views, installs a RecyclerView adapter, attaches a WithDrawRecordPresent and
 * requests the record list with a default BaseRequest. Responses that pass ResultUtil.checkCode
 * replace the adapter's list and toggle the empty label. Each row shows amount, time and a status
 * label. Failed rows get a button that sends the row's key back to the presenter, and a successful
 * resubmission toasts and reloads the whole list. The presenter is detached in onDestroy so late
 * responses are dropped.
 */
package com.bralarex.lfs.me.withdrawrecord;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bralarex.lfs.R;
import com.bralarex.lfs.base.BaseActivity;
import com.bralarex.lfs.entity.been.WithDrawRecordBeen;
import com.bralarex.lfs.entity.request.BaseRequest;
import com.bralarex.lfs.entity.request.RewithdrawRequest;
import com.bralarex.lfs.entity.result.BaseResult;
import com.bralarex.lfs.entity.result.WithDrawRecordResult;
import com.bralarex.lfs.utils.NumberUtil;
import com.bralarex.lfs.utils.ResultUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's withdrawals; a failed one can be sent again (re-withdraw), then the list reloads.
 */
public class WithDrawRecordActivity extends BaseActivity implements IWithDrawRecordView {

    /**
     * Status code of a failed withdrawal. It selects the failure label, the red status colour and
     * the resend button.
     */
    static final int STATUS_FAILED = 2;

    @BindView(R.id.tv_activity_title)
    TextView mtvTitle;
    @BindView(R.id.rv_withdraw_record)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_empty)
    TextView mtvEmpty;

    WithDrawRecordPresent mPresent;
    RecordAdapter mAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WithDrawRecordActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_record);
        ButterKnife.bind(this);
        mtvTitle.setText("提现记录");
        mAdapter = new RecordAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The view must be attached before loadRecord, because the presenter calls showLoadingView
        // on it without a null check.
        mPresent = new WithDrawRecordPresent();
        mPresent.attachView(this);
        loadRecord();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After detaching, the presenter's callbacks find no view and ignore any response still in
        // flight.
        mPresent.detachView();
    }

    private void loadRecord() {
        // The history request carries only the default BaseRequest fields, serialized to a JSON
        // string for the presenter to parse back into a map.
        mPresent.getWithDrawRecord(JSON.toJSONString(new BaseRequest()));
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    /**
     * Only the record's key is sent; the server identifies the withdrawal to retry from it.
     */
    void reWithDraw(WithDrawRecordBeen been) {
        RewithdrawRequest request = new RewithdrawRequest();
        request.setKey(been.getKey());
        mPresent.reWithDraw(JSON.toJSONString(request));
    }

    @Override
    public void showWithDrawRecord(WithDrawRecordResult result) {
        // When checkCode rejects the result, the adapter keeps its previous rows and the empty
        // label is left unchanged.
        if (ResultUtil.checkCode(this, result)) {
            // Null data becomes an empty list, so the adapter never holds null and the empty label
            // is shown.
            List<WithDrawRecordBeen> list = result.getData() == null ? new ArrayList<WithDrawRecordBeen>() : result.getData();
            mAdapter.setData(list);
            mtvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showReWithDrawResult(BaseResult result) {
        if (ResultUtil.checkCode(this, result)) {
            showToast("已重新提交提现");
            // Reloading fetches the record's new status, so the resend button disappears once the
            // server reports it as no longer failed.
            loadRecord();
        }
    }

    /**
     * Maps 0 to "under review", 1 to "credited" and 2 to "failed"; any other code yields an empty
     * label.
     */
    static String getStatusText(int status) {
        switch (status) {
            case 0:
                return "审核中";
            case 1:
                return "已到账";
            case STATUS_FAILED:
                return "提现失败";
            default:
                return "";
        }
    }

    class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.ViewHolder> {
        List<WithDrawRecordBeen> mData = new ArrayList<>();

        void setData(List<WithDrawRecordBeen> data) {
            // Stores the caller's list reference, not a copy, then redraws every row.
            mData = data;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw_record, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Final so the click listener below can capture this row's record.
            final WithDrawRecordBeen been = mData.get(position);
            holder.mtvMoney.setText("提现" + NumberUtil.getMoneyNumber(been.getMoney()) + "元");
            holder.mtvTime.setText(been.getTime());
            holder.mtvStatus.setText(getStatusText(been.getStatus()));
            // Red text for a failed withdrawal, grey for every other status.
            holder.mtvStatus.setTextColor(been.getStatus() == STATUS_FAILED ? Color.parseColor("#f03e3e") : Color.parseColor("#888888"));
            // Holders are recycled, so both branches set visibility and listener; otherwise a
            // reused row could keep a button that retries another record.
            if (been.getStatus() == STATUS_FAILED) {
                holder.mbtnReWithDraw.setVisibility(View.VISIBLE);
                holder.mbtnReWithDraw.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reWithDraw(been);
                    }
                });
            } else {
                holder.mbtnReWithDraw.setVisibility(View.GONE);
                holder.mbtnReWithDraw.setOnClickListener(null);
            }
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        /**
         * Looks up the row's four views once per inflated item instead of on every bind.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView mtvMoney, mtvTime, mtvStatus;
            Button mbtnReWithDraw;

            ViewHolder(View itemView) {
                super(itemView);
                mtvMoney = (TextView) itemView.findViewById(R.id.tv_money);
                mtvTime = (TextView) itemView.findViewById(R.id.tv_time);
                mtvStatus = (TextView) itemView.findViewById(R.id.tv_status);
                mbtnReWithDraw = (Button) itemView.findViewById(R.id.btn_re_withdraw);
            }
        }
    }
}
