/*
 * Base for fragments: onCreateView inflates getFragmentLayoutId and binds ButterKnife views, and
 * onViewCreated then calls initView and initData, so both run again each time the view is
 * recreated. The loading dialog, navigation and re-login helpers mirror BaseActivity and need an
 * attached host activity.
 */
package io.dcloud.shangerxue.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.dcloud.shangerxue.push.TagAliasOperatorHelper;

/**
 * Fragment 基类：加载布局、绑定控件，再 initView、initData
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    protected Context mContext;
    private Unbinder unbinder;
    private ProgressDialog loading;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to container itself.
        View view = inflater.inflate(getFragmentLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    public abstract int getFragmentLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    public void showLoading() {
        // Without an attached activity there is no window to show a dialog in, so the call does
        // nothing.
        if (getActivity() == null) {
            return;
        }
        if (loading == null) {
            loading = new ProgressDialog(getActivity());
            loading.setMessage("加载中...");
        }
        loading.show();
    }

    public void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    public void goTo(Class<? extends Activity> cls) {
        startActivity(new Intent(getContext(), cls));
    }

    /** 删除推送别名 */
    public void clearAlias() {
        TagAliasOperatorHelper.TagAliasBean bean = new TagAliasOperatorHelper.TagAliasBean();
        bean.action = TagAliasOperatorHelper.ACTION_DELETE;
        bean.isAliasAction = true;
        // The helper receives its shared sequence value together with a delete action flagged as
        // an alias operation.
        TagAliasOperatorHelper.getInstance().handleAction(getContext(), TagAliasOperatorHelper.sequence, bean);
    }

    /** 登录失效：提示，清除 token，去登录 */
    public void startLogin(Activity activity, String msg) {
        // Falls back to the host activity; when neither exists the call is dropped.
        Activity a = activity != null ? activity : getActivity();
        if (a != null) {
            BaseActivity.startLoginPage(a, msg);
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog goes first; unbind comes after super so bound views are released only once
        // the view is torn down.
        dismissLoading();
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
