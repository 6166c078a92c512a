/*
 * Binds saved delivery addresses. Each row shows name with phone, an address joined from province,
 * city, area and detail, and a default badge shown only when is_default is 1. Row clicks go to
 * OnItemClickListener with the holder's current adapter position.
 */
package io.dcloud.shangerxue.adapter.smine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.bean.my.SAddressListBean;

import java.util.List;

/**
 * 收货地址：收货人、手机号、完整地址和默认标记，点击交给 OnItemClickListener
 */
public class SAddressListAdapter extends RecyclerView.Adapter<SAddressListAdapter.Holder> {
    private final Context mContext;
    /**
     * The caller's list. The adapter only reads it by position.
     */
    private final List<SAddressListBean.DataBean> data;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    public SAddressListAdapter(Context mContext, List<SAddressListBean.DataBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_sm_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SAddressListBean.DataBean bean = data.get(position);
        // Two spaces separate the name and the phone on one line.
        holder.name.setText(bean.getName() + "  " + bean.getPhone());
        // The parts are joined directly with no separators, so any spacing must already be in the
        // data.
        holder.address.setText(bean.getPro_name() + bean.getCity_name() + bean.getArea_name() + bean.getDetail());
        // Any value other than 1 hides the badge. GONE also removes its space from the layout.
        holder.isDefault.setVisibility(bean.getIs_default() == 1 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                // getAdapterPosition is RecyclerView.NO_POSITION (-1) if the row was removed
                // before the click is handled. The listener receives that value as is.
                mListener.OnItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView address;
        final TextView isDefault;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.address_name);
            address = view.findViewById(R.id.address_detail);
            isDefault = view.findViewById(R.id.address_default);
        }
    }
}
