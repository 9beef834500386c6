/*
 * Shows a list of strings, one inflated text row each, with no click handling.
 */
package com.bralarex.lfs.qxz.desc;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralarex.lfs.R;

import java.util.List;

/**
 * One row per share text; the list is DescDetailFragment's own and is read live.
 */
public class DocsDetailAdapter extends RecyclerView.Adapter<DocsDetailAdapter.ViewHolder> {
  Context context;
  /**
   * Held by reference; after the owner changes it, the owner must notify the adapter for the rows
   * to match.
   */
  List<String> data;

  public DocsDetailAdapter(Context context, List<String> data) {
    this.context = context;
    this.data = data;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_doc, parent, false));
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    // position is always in range, because the RecyclerView only binds below getItemCount(), which
    // is read from the list each time.
    holder.tvDoc.setText(data.get(position));
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_doc)
    TextView tvDoc;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
