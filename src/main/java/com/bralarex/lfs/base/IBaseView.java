package com.bralarex.lfs.base;

/**
 * What every screen offers its presenter: a toast, an error state and a loading view.
 */
public interface IBaseView {
    void showToast(String info);

    void showError();

    void showLoadingView();

    void dismissLoadingView();
}
