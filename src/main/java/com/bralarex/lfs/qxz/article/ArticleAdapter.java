/*
 * Adapts a list of articles to RecyclerView rows, inflating one layout per row, loading each
 * thumbnail with Glide and forwarding row taps to a single listener.
 */
package com.bralarex.lfs.qxz.article;

import android.content.Context;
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
import com.bralarex.lfs.callback.OnItemClickListener;
import com.bralarex.lfs.entity.been.ArticleBeen;

import java.util.List;

/**
 * Article rows (title and thumbnail) over the caller's list; a tap reports the row's position.
 */
public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ViewHolder> {
    Context context;
    /**
     * The caller's own list, not a copy; changes to it show on screen only after the caller
     * notifies the adapter.
     */
    List<ArticleBeen> data;
    OnItemClickListener mListener;

    public ArticleAdapter(Context context, List<ArticleBeen> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_article, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ArticleBeen been = data.get(position);
        holder.tvTitle.setText(been.getTitle());
        // Glide.with(context) ties the image load to that context's lifecycle.
        Glide.with(context).load(been.getThumb()).into(holder.ivThumb);
        // The position is read at tap time with getAdapterPosition(), so a row that has moved
        // reports its current place; mListener must be set before any tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_thumb)
        ImageView ivThumb;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills tvTitle and ivThumb from the row view.
            ButterKnife.bind(this, itemView);
        }
    }
}
