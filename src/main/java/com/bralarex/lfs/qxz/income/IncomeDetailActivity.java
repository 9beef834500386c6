/*
 * Requests the user's earnings as soon as it is created. When the reply passes the code check, it
 * fills three summary figures and rebuilds a list of headers and rows inside mLayItems. Each
 * section comes from an item list in the reply; sections whose list is null are left out, and the
 * other-income totals are added last as a single row.
 */
package com.bralarex.lfs.qxz.income;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bralarex.lfs.R;
import com.bralarex.lfs.base.BaseActivity;
import com.bralarex.lfs.entity.been.DescIncomeItemBeen;
import com.bralarex.lfs.entity.request.QxzIncomeRequest;
import com.bralarex.lfs.entity.result.QxzIncomeBody;
import com.bralarex.lfs.entity.result.QxzIncomeResult;
import com.bralarex.lfs.utils.NumberUtil;
import com.bralarex.lfs.utils.ResultUtil;

import java.util.List;

/**
 * Today's earnings, balance and withdrawn, then one plain list of the income items by kind.
 */
public class IncomeDetailActivity extends BaseActivity implements IIncomeDetailView {
  @BindView(R.id.tv_activity_title)
  TextView mtvTitle;
  @BindView(R.id.tv_today_earn)
  TextView mtvTodayEarn;
  @BindView(R.id.tv_balance)
  TextView mtvBalance;
  @BindView(R.id.tv_withdraw)
  TextView mtvWithdraw;
  @BindView(R.id.lay_items)
  LinearLayout mLayItems;
  IncomeDetailPresent mPresent;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_income_detail);
    ButterKnife.bind(this);
    mtvTitle.setText("收益明细");
    // The presenter is attached before the request because it calls getView() unchecked when it
    // starts the loading view.
    mPresent = new IncomeDetailPresent();
    mPresent.attachView(this);
    // An empty QxzIncomeRequest is sent as the body; the reply arrives in showIncomeDetail().
    mPresent.getIncomeDetail(JSON.toJSONString(new QxzIncomeRequest()));
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, IncomeDetailActivity.class);
    context.startActivity(intent);
  }

  @OnClick(R.id.iv_back)
  void back() {
    finish();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    mPresent.detachView();
  }

  @Override
  public void showIncomeDetail(QxzIncomeResult result) {
    // A refused reply, or one without data, leaves the screen as it was.
    if (!ResultUtil.checkCode(this, result) || result.getData() == null) return;
    QxzIncomeBody body = result.getData();
    mtvTodayEarn.setText(NumberUtil.getMoneyNumber(body.getTodayEarn()));
    mtvBalance.setText(NumberUtil.getMoneyNumber(body.getBalance()));
    mtvWithdraw.setText(NumberUtil.getMoneyNumber(body.getWithdraw()));

    // Clearing first keeps a second reply from stacking its rows under the first.
    mLayItems.removeAllViews();
    addSection("分享收益", body.getShareEarn() == null ? null : body.getShareEarn().getItems());
    addSection("收徒奖励", body.getDescAward() == null ? null : body.getDescAward().getItems());
    addSection("徒弟贡献", body.getShareFromDesc() == null ? null : body.getShareFromDesc().getItems());
    // Other income comes as totals only.
    if (body.getOtherEarn() != null) {
      addHeader("其他收益");
      addRow("累计其他收益", "今日 " + NumberUtil.getMoneyNumber(body.getOtherEarn().getTodayEarn()), body.getOtherEarn().getTotal());
    }
  }

  /**
   * A null list adds nothing, not even the header, while an empty list adds a header with no rows.
   * For example, with two share items, a null award list and an empty contribution list, the
   * screen shows 分享收益 with two rows and 徒弟贡献 alone.
   */
  private void addSection(String header, List<? extends DescIncomeItemBeen> items) {
    if (items == null) return;
    addHeader(header);
    for (DescIncomeItemBeen been : items) {
      addRow(been.getTitle(), been.getTime(), been.getMoney());
    }
  }

  private void addHeader(String text) {
    // Inflating against mLayItems without attaching gives the view that parent's layout params;
    // addView then attaches it.
    TextView header = (TextView) LayoutInflater.from(this).inflate(R.layout.item_income_header, mLayItems, false);
    header.setText(text);
    mLayItems.addView(header);
  }

  /** money in fen. */
  private void addRow(String title, String time, int money) {
    View row = LayoutInflater.from(this).inflate(R.layout.item_income, mLayItems, false);
    ((TextView) row.findViewById(R.id.tv_income_title)).setText(title);
    ((TextView) row.findViewById(R.id.tv_income_time)).setText(time);
    ((TextView) row.findViewById(R.id.tv_income_money)).setText("+" + NumberUtil.getMoneyNumber(money));
    mLayItems.addView(row);
  }
}
