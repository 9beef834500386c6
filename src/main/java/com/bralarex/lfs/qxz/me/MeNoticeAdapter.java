/*
 * RecyclerView adapter for notice rows. Each row, inflated from item_me_notice, shows an item's
 * title and time. A tap passes the row's current adapter position to an optional
 * OnItemClickListener. The adapter keeps the very list it was given, so changes to that list must
 * be followed by a notify call before the RecyclerView shows them.
 */
package com.bralarex.lfs.qxz.me;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralarex.lfs.R;
import com.bralarex.lfs.callback.OnItemClickListener;
import com.bralarex.lfs.entity.been.NoticeItemBeen;

import java.util.List;

/**
 * The notices of the "me" page; the list is MeFragment's own, and a tap hands the position to the
 * listener.
 */
public class MeNoticeAdapter extends RecyclerView.Adapter<MeNoticeAdapter.ViewHolder> {
  Context context;
  /**
   * The same list object the caller passed in; getItemCount and onBindViewHolder read it directly.
   */
  List<NoticeItemBeen> data;
  OnItemClickListener listener;

  public MeNoticeAdapter(Context context, List<NoticeItemBeen> data) {
    this.context = context;
    this.data = data;
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false so the RecyclerView adds the row itself, while the parent still
    // supplies the layout params.
    return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_me_notice, parent, false));
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, int position) {
    NoticeItemBeen been = data.get(position);
    holder.tvTitle.setText(been.getTitle());
    holder.tvTime.setText(been.getTime());
    // A fresh listener is set on every bind, replacing the one from the holder's previous item.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          // The position is read at click time rather than captured at bind time, so it stays
          // right after items move. It can be RecyclerView.NO_POSITION (-1) while a layout change
          // is pending.
          listener.onItemClick(holder.getAdapterPosition());
        }
      }
    });
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_notice_title)
    TextView tvTitle;
    @BindView(R.id.tv_notice_time)
    TextView tvTime;

    public ViewHolder(View itemView) {
      super(itemView);
      // Fills tvTitle and tvTime through the generated ViewHolder binding.
      ButterKnife.bind(this, itemView);
    }
  }
}
