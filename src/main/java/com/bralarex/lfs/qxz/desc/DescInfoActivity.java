/*
 * Screen that lists a user's description records along with a total count and a valid count.
 * `onCreate` binds the views and sets up an adapter over the shared list `mDatas`. It then
 * attaches a `DescInfoPresent` and asks it to load the data. The presenter answers through
 * `showDescInfo`, which refills the list and both counters. `onDestroy` detaches the presenter, so
 * later callbacks no longer reach this activity.
 */
package com.bralarex.lfs.qxz.desc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bralarex.lfs.R;
import com.bralarex.lfs.base.BaseActivity;
import com.bralarex.lfs.entity.been.DescInfoItemBeen;
import com.bralarex.lfs.entity.request.BaseRequest;
import com.bralarex.lfs.entity.result.DescInfoResult;
import com.bralarex.lfs.utils.ResultUtil;

import java.util.ArrayList;
import java.util.List;

public class DescInfoActivity extends BaseActivity implements IDescInfoView {
  @BindView(R.id.tv_activity_title)
  TextView mtvTitle;
  @BindView(R.id.tv_total_desc_count)
  TextView mtvTotalDescCount;
  @BindView(R.id.tv_valid_desc_count)
  TextView mtvValidDescCount;
  @BindView(R.id.recy_record)
  RecyclerView mRecy;
  DescInfoPresent mPresent;
  /**
   * This is the same list object the adapter reads from. It must be changed in place, with clear
   * and addAll, rather than replaced, or the adapter keeps showing the old list.
   */
  List<DescInfoItemBeen> mDatas;
  DescInfoRecordAdapter mAdapter;
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_desc_info);
    ButterKnife.bind(this);
    init();
  }

  private void init() {
    mtvTitle.setText("徒弟详情");
    mDatas = new ArrayList<>();
    mAdapter = new DescInfoRecordAdapter(this,mDatas);
    mRecy.setLayoutManager(new LinearLayoutManager(this));
    mRecy.setAdapter(mAdapter);
    mPresent = new DescInfoPresent();
    mPresent.attachView(this);
    // Sends a default `BaseRequest` serialized to JSON; the presenter parses it back into a string
    // map of request parameters.
    mPresent.getDescInfo(JSON.toJSONString(new BaseRequest()));
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, DescInfoActivity.class);
    context.startActivity(intent);
  }

  @OnClick(R.id.iv_back)
  void back() {
    finish();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // After detaching, the presenter's callbacks see a null view and return without touching this
    // activity.
    mPresent.detachView();
  }

  @Override
  public void showDescInfo(DescInfoResult result) {
    // The list and counters change only when `checkCode` accepts the result; otherwise the
    // previous contents stay on screen.
    if (ResultUtil.checkCode(this, result)) {
      mDatas.clear();
      // When the server sends no items, the list is left empty, but the two counts below are still
      // shown.
      if (result.getData().getItems() != null){
        mDatas.addAll(result.getData().getItems());
      }
      mAdapter.notifyDataSetChanged();
      // Concatenating with `""` gives `setText` a String. A bare int would instead be read as a
      // string resource id.
      mtvTotalDescCount.setText(result.getData().getTotalDesc() + "");
      mtvValidDescCount.setText(result.getData().getValidDesc() + "");
    }


  }
}
