/*
 * Builds each dot as a plain View in code, with no layout file, and colors it in onBindViewHolder
 * by comparing its index with the one fixed at construction.
 */
package com.prilano.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ilovelibrary.v3.patch1.pkn02.R;
import com.prilano.services.model.Banner;

import java.util.ArrayList;

/** One dot per banner: the selected page's in colorMain, the others grey. */
public class BannerIndicatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final ArrayList<Banner> banners;
    /**
     * Final, so moving the highlight takes a new adapter; an index outside 0 to size-1 leaves
     * every dot grey.
     */
    private final int position;

    public BannerIndicatorAdapter(Context context, ArrayList<Banner> banners, int position) {
        this.context = context;
        this.banners = banners;
        this.position = position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View dot = new View(context);
        // Sizes are raw pixels: a 16 by 16 dot plus its margins takes 28 by 40 pixels.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(16, 16);
        layoutParams.setMargins(6, 12, 6, 12);
        dot.setLayoutParams(layoutParams);
        return new RecyclerView.ViewHolder(dot) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With two banners and position 1, the dots read grey, then colorMain.
        holder.itemView.setBackgroundColor(context.getColor(
                position == this.position ? R.color.colorMain : android.R.color.darker_gray));
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }
}
