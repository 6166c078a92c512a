package io.dcloud.shangerxue.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import io.dcloud.shangerxue.bean.RegistBean;
import io.dcloud.shangerxue.util.ToastUtil;

/**
 * The floors (follow-ups) of a question. It receives the reply to a follow-up sent through
 * SAskQuestionPresenter.quest_again and shows its message.
 */
public class FloorView extends LinearLayout {

    public FloorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void onScuess(Object result) {
        if (result instanceof RegistBean) {
            ToastUtil.showText(getContext(), ((RegistBean) result).getMsg());
        }
    }

    public void onFaile(String msg) {
        ToastUtil.showText(getContext(), msg);
    }
}
