/*
 * Shows teacher contact rows in a RecyclerView: phone, QQ, WeChat id, name and a round portrait.
 * Each row has copy buttons that put the value on the clipboard. onBindViewHolder fills a
 * MyViewHolder from data and wires the three buttons. The WeChat button also stores the tapped
 * view in mAnchor and posts showPopupWindow on mHandler after 300 ms. That runnable shows a
 * full-screen popup, and tapping the popup opens WeChat and dismisses it. mAnchor, mPopWindow and
 * the single runnable are shared by all rows, so the latest tap decides where the popup appears.
 */
package io.dcloud.shangerxue.adapter.smine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.base.Constants;
import io.dcloud.shangerxue.bean.my.SMyTeacherBean;
import io.dcloud.shangerxue.util.ToastUtil;

import java.util.List;

public class STeacherAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Backing list read by getItemCount and onBindViewHolder; it must be non-null because size()
     * is called on it directly. setData replaces it.
     */
    private List<SMyTeacherBean.ListBean> data;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    public STeacherAdapter(Context mContext, List<SMyTeacherBean.ListBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @NonNull
    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false applies the parent's layout params to the row
        // while leaving RecyclerView to add the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sm_teacher, parent, false);

        // getItemViewType is not overridden, so viewType is always the default and every row uses
        // this one layout.
        RecyclerView.ViewHolder foot = new MyViewHolder(view, viewType);

        return foot;
    }


    /**
     * Wraps text in a plain-text ClipData and makes it the primary clip, which replaces whatever
     * was on the clipboard. "Label" is only the clip's description.
     */
    public void copytext(String text) {
        ClipboardManager clipboard = (ClipboardManager) mContext
                .getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);

    }

    public void setData(List<SMyTeacherBean.ListBean> data) {
        this.data = data;
        // notifyDataSetChanged rebinds every visible row, because no per-item change is computed.
        notifyDataSetChanged();


    }

    /**
     * A Handler built with no arguments posts to the looper of the thread that constructs the
     * adapter, normally the main thread, where the popup has to be shown.
     */
    Handler mHandler = new Handler();

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // The click handlers below capture these final strings rather than position, so each
            // button copies the value the row was bound with.
            SMyTeacherBean.ListBean listBean = data.get(position);


            final String teac_phone = listBean.getTeac_phone();
            final String teac_qq = listBean.getTeac_qq();
            final String teac_wx = listBean.getTeac_wx();
            String teac_u_name = listBean.getTeac_u_name();
            String teac_portrait = listBean.getTeac_portrait();


            // String concatenation turns a null bean field into the text "null" after the label.
            myViewHolder.phone.setText("老师手机号: " + teac_phone);
            myViewHolder.qq.setText("老师QQ: " + teac_qq);
            myViewHolder.wx.setText("老师微信号: " + teac_wx);
            myViewHolder.teac_p_name.setText(teac_u_name);

            Glide
                    .with(mContext)
                    .load("http://" + teac_portrait)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(myViewHolder.profile_image);


            myViewHolder.copy_phone.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            copytext(teac_phone);
                            ToastUtil.showText(mContext, "复制成功");
                            Log.e("tag", "onClick: " + teac_phone);
                        }
                    });
            myViewHolder.copy_qq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    copytext(teac_qq);
                    ToastUtil.showText(mContext, "复制成功");


                }
            });
            myViewHolder.copy_wx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    copytext(teac_wx);
                    // Both the anchor and the runnable are shared. If two rows are tapped within
                    // 300 ms, both posted runs use the last anchor, and the second run dismisses
                    // the first popup before showing its own.
                    mAnchor = view;
                    //点击“复制”按钮后延迟300毫秒弹出popupwindow窗体
                    mHandler.postDelayed(showPopupWindow, 300);

                }
            });


        }

    }

    private PopupWindow mPopWindow;
    private View mAnchor;
    /**
     * Runs on mHandler's thread after the delay and reads mAnchor at run time, not at the moment
     * of the tap.
     */
    Runnable showPopupWindow = new Runnable() {
        @Override
        public void run() {
            // The view is inflated with no parent because the PopupWindow owns it. The whole
            // content view is the click target, not just ivScan.
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.activity_wechat, null, false);

            ImageView ivScan = contentView.findViewById(R.id.wechat_btn);

            //设置 popup
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //启动微信
                    IWXAPI api = WXAPIFactory.createWXAPI(mContext, Constants.APP_ID, true);
                    api.openWXApp();
                    //关闭popup
                    mPopWindow.dismiss();

                }
            });

            //设置 popup 参数
            if (mPopWindow != null && mPopWindow.isShowing()) mPopWindow.dismiss();
            mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // 设置动画
            mPopWindow.setAnimationStyle(R.style.pop_shop_anim);

            //显示popup
            mPopWindow.showAtLocation(mAnchor, Gravity.CENTER, 0, 0);
        }
    };


    @Override
    public int getItemCount() {
        // One row per list element, with no header or footer.
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Looks up the row's views once per inflated row, so binding only sets text, images and
     * listeners.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView phone;
        private final TextView qq;
        private final TextView wx;
        private final TextView copy_phone;
        private final TextView copy_qq;
        private final TextView copy_wx;
        private final TextView teac_p_name;
        private final ImageView profile_image;

        public MyViewHolder(View view, int viewType) {
            super(view);
            phone = view.findViewById(R.id.phone);
            qq = view.findViewById(R.id.qq);
            wx = view.findViewById(R.id.wx);
            copy_phone = view.findViewById(R.id.copy_phone);
            copy_qq = view.findViewById(R.id.copy_qq);
            copy_wx = view.findViewById(R.id.copy_wx);
            teac_p_name = view.findViewById(R.id.teac_p_name);
            profile_image = view.findViewById(R.id.profile_image);

        }
    }
}
