/*
 * Shows any list of Content as rows of plain TextViews holding each title, and reports a tap on a
 * row to the listener with the Content bound there.
 */
package com.prilano.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilano.services.model.Content;

import java.util.ArrayList;

public class EbookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ItemClickListener {
        void onItemClick(View itemView, Content content);
    }

    private final Context context;
    /**
     * The wildcard lets News lists and plain Content lists share this adapter.
     */
    private final ArrayList<? extends Content> contents;
    /**
     * May stay null; taps then do nothing.
     */
    private ItemClickListener itemClickListener;

    public EbookAdapter(Context context, ArrayList<? extends Content> contents, int type) {
        this.context = context;
        this.contents = contents;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setPadding(32, 24, 32, 24);
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Content content = contents.get(position);
        ((TextView) holder.itemView).setText(content.getTitle());
        // The listener is read at tap time, not at bind time, so one set after binding still
        // applies; rebinding a recycled holder replaces its click handler, which keeps the handler
        // on the current item.
        holder.itemView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, content);
            }
        });
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }
}
