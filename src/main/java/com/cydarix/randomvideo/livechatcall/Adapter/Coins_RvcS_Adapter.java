/*
 * Shows coin packages in a RecyclerView. Each row takes its name and coin count from the package
 * list, and its price from the price-list entry whose product id equals the package's sku. Row
 * clicks go to a listener set through setClickListener, which receives the clicked view and its
 * adapter position.
 */
package com.cydarix.randomvideo.livechatcall.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydarix.randomvideo.livechatcall.Model.BuyCoi_RvcS_nModel;
import com.cydarix.randomvideo.livechatcall.Model.ConvertRs_RvcS_Getset;
import com.cydarix.randomvideo.livechatcall.R;

import java.util.ArrayList;

public class Coins_RvcS_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInf_RvcS_later;
    ArrayList<BuyCoi_RvcS_nModel> arr_Buy_RvcS_Coins;
     ArrayList<ConvertRs_RvcS_Getset> arr_dollor_RvcS__res;
    ArrayList<String> skuL_RvcS_ist;
    Activity cont_RvcS_ext;
    private ItemClickListener mClick_RvcS_Listener;

    public Coins_RvcS_Adapter(Activity context, ArrayList<BuyCoi_RvcS_nModel> arr_Buy_RvcS_Coins,ArrayList<ConvertRs_RvcS_Getset> arr_dollor_RvcS__res ,ArrayList<String> skuL_RvcS_ist) {
        this.mInf_RvcS_later = LayoutInflater.from(context);
        this.arr_Buy_RvcS_Coins = arr_Buy_RvcS_Coins;
        this.cont_RvcS_ext=context;
        this.arr_dollor_RvcS__res=arr_dollor_RvcS__res;
        this.skuL_RvcS_ist=skuL_RvcS_ist;
    }

    @Override
    public int getItemCount() {
        // The row count follows the package list only; the price list may be shorter or longer.
        return arr_Buy_RvcS_Coins.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder holder_View = (ViewHolder) holder;
        holder_View.txt_off.setText(arr_Buy_RvcS_Coins.get(position).getName());
        holder_View.tv_coin.setText(arr_Buy_RvcS_Coins.get(position).getCoin());
        // Linear scan that stops at the first matching product id, so with duplicate ids the
        // earliest price wins. With no match, the price view keeps the text it already had, either
        // from the layout or from an earlier row this recycled view showed.
        for (int i = 0; i < arr_dollor_RvcS__res.size(); i++) {
            if (arr_Buy_RvcS_Coins.get(position).getSku().equals(arr_dollor_RvcS__res.get(i).getProductId())) {
                // The empty-string prefix turns the price value into text before setText.
                holder_View.tv_price.setText("" + arr_dollor_RvcS__res.get(i).getPrice());
                break;
            }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInf_RvcS_later.inflate(R.layout.cell_buy_xrvl__coin, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }




    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
         TextView tv_coin, txt_off, tv_price;


        ViewHolder(View itemView) {
            super(itemView);
            txt_off = itemView.findViewById(R.id.txt_off);
            tv_coin = itemView.findViewById(R.id.tv_coin);
            tv_price = itemView.findViewById(R.id.tv_price);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // Clicks are ignored until a listener is set. getAdapterPosition returns
            // RecyclerView.NO_POSITION (-1) while the adapter has pending changes, and the
            // listener receives that value unchanged.
            if (mClick_RvcS_Listener != null)
                mClick_RvcS_Listener.onItemClick(view, getAdapterPosition());
        }
    }


    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClick_RvcS_Listener = itemClickListener;
    }
}
