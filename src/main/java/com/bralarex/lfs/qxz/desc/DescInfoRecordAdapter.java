/*
 * Shows description records as list rows. The adapter reads the same `List` that the activity
 * refills, so it reflects changes after `notifyDataSetChanged`. Each row shows a 1-based position,
 * phone, colored status, time, amount and circular avatar. The divider line is hidden on the last
 * row.
 */
package com.bralarex.lfs.qxz.desc;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bralarex.lfs.R;
import com.bralarex.lfs.application.MyApplication;
import com.bralarex.lfs.entity.been.DescInfoItemBeen;

import java.util.List;

public class DescInfoRecordAdapter extends RecyclerView.Adapter<DescInfoRecordAdapter.ViewHolder> {
  Context context;
  /**
   * Shared with the activity, which mutates it in place; `getItemCount` and `onBindViewHolder`
   * read it on each call.
   */
  List<DescInfoItemBeen> data;

  public DescInfoRecordAdapter(Context context, List<DescInfoItemBeen> data) {
    this.context = context;
    this.data = data;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflates the row with `parent` for layout params but without attaching it, because
    // `RecyclerView` adds the row itself.
    return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_desc_info, parent, false));
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    DescInfoItemBeen been = data.get(position);
    // Rows are numbered from 1, so position 0 shows "1".
    holder.tvPosition.setText(String.valueOf(position+1));
    holder.tvPhone.setText(been.getPhone());
    holder.tvState.setText(been.getStatus());
    // A status that equals exactly "尚未提现" is drawn in orange, `#f78311`. Every other status is
    // drawn in gray, `#646464`.
    if (been.getStatus().equals("尚未提现")) {
      holder.tvState.setTextColor(Color.parseColor("#f78311"));
    } else {
      holder.tvState.setTextColor(Color.parseColor("#646464"));
    }
    holder.tvTime.setText(been.getTime());
    holder.tvMoney.setText("￥"+been.getMoney());
    // Hides the divider only under the last row; with 3 items, rows 0 and 1 show it and row 2 does
    // not.
    if (position != data.size() - 1) {
      holder.viewLIne.setVisibility(View.VISIBLE);
    } else {
      holder.viewLIne.setVisibility(View.GONE);
    }
    // Loads the portrait URL into `ivHead` using the app's shared circle-crop request options.
    Glide.with(context).load(been.getPortrait()).apply(MyApplication.getInstance().getCircleOptions()).into(holder.ivHead);
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.view_line)
    View viewLIne;
    @BindView(R.id.iv_head)
    ImageView ivHead;

    /**
     * Binding in the constructor means each holder looks up its views once, and recycled rows
     * reuse them.
     */
    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
