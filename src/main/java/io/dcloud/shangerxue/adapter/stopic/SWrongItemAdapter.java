/*
 * Binds each SqListBean sub-entry to a wrong_item_info row showing its name and total, for the
 * nested list SWrongAdapter puts in each child row.
 */
package io.dcloud.shangerxue.adapter.stopic;

import android.util.Log;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.bean.stopic.SWrongBankBean;

import java.util.List;

public class SWrongItemAdapter extends BaseQuickAdapter<SWrongBankBean.DataBean.SqListBean, BaseViewHolder> {


    public SWrongItemAdapter(int recycle_wrong, @Nullable List<SWrongBankBean.DataBean.SqListBean> data) {
        super(R.layout.wrong_item_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SWrongBankBean.DataBean.SqListBean item) {
        helper.setText(R.id.name, item.getName())
                .setText(R.id.num, "共" + item.getTotal() + "道");
        Log.e("tag", "convert: "+item );
        // Registers re for child clicks so taps reach the OnItemChildClickListener that
        // SWrongAdapter sets.
        helper.addOnClickListener(R.id.re);

    }
}
