/*
 * Shows the VIP products as list rows with name, description, a yuan price and a selected style.
 * Rows are bound from the public products list, which the owner replaces and then refreshes with
 * notifyDataSetChanged. Each row's click is built from the listener given at construction and that
 * row's item. VipViewHolder looks up the row views once when the holder is created, so binding
 * only sets their values.
 */
package app.vip;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbenia.jianli.R;

import java.util.ArrayList;

import app.pay.config.VipItem;

public final class VipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnVipItemClickListener {
        void onItemClick(VipItem item);
    }

    public final OnVipItemClickListener itemClickListener;

    /**
     * The owner assigns this by reference, so changes to the list appear only after a notify call.
     */
    public ArrayList<VipItem> products = new ArrayList<>();

    public VipAdapter(OnVipItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VipViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.smartapp_defaultstyle_list_item_vip, parent, false)
        );
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final VipItem item = products.get(position);
        OnVipItemClickListener listener = itemClickListener;
        VipViewHolder viewHolder = (VipViewHolder) holder;

        // Each bind replaces the row's click listener, so a recycled row never keeps the listener
        // of an earlier item.
        viewHolder.rootView.setOnClickListener(new com.luck.picture.lib.e_2(listener, item, 2));
        viewHolder.nameView.setText(item.name);
        viewHolder.descView.setText(item.description);
        // The yuan sign is prepended to the price's string form, so a price of 30 shows as ¥30.
        viewHolder.priceView.setText(new StringBuilder("¥").append(item.price).toString());

        // Both branches set the icon visibility and the background, because a recycled holder
        // keeps the previous row's state otherwise.
        if (item.selected) {
            viewHolder.selectedIcon.setVisibility(View.VISIBLE);
            viewHolder.rootView.setBackgroundResource(R.drawable.smartapp_defaultstyle_list_item_bg_selected);
        } else {
            viewHolder.selectedIcon.setVisibility(View.GONE);
            viewHolder.rootView.setBackgroundResource(R.drawable.smartapp_defaultstyle_list_item_bg_normal);
        }
    }

    @Override
    public final int getItemCount() {
        return products.size();
    }

    public static final class VipViewHolder extends RecyclerView.ViewHolder {

        public static final int defaultFlag;

        static {
            defaultFlag = 0;
        }

        public View rootView;
        public TextView nameView;
        public TextView descView;
        public TextView priceView;
        public ImageView selectedIcon;

        /**
         * The casts expect tv_name, tv_desc and tv_price to be TextViews and iv_selected to be an
         * ImageView in the row layout.
         */
        public VipViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            descView = (TextView) itemView.findViewById(R.id.tv_desc);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            selectedIcon = (ImageView) itemView.findViewById(R.id.iv_selected);
        }
    }
}
