/*
 * Declares the presenter start hook and the view's success and failure callbacks.
 */
package io.dcloud.shangerxue.presenter;

/**
 * 契约：Presenter 与 View 之间的接口
 */
public interface Contract {

    interface BasePresenter {
        void start();
    }

    interface BaseView {
        void onScuess(Object obj);

        void onFaile(String string);
    }
}
