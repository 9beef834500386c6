package com.bralarex.lfs.base;

import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * Base fragment: IBaseView through its activity (the loading dialog and error state are the
 * activity's when it is an IBaseView).
 */
public class BaseFragment extends Fragment implements IBaseView {

    @Override
    public void showToast(String info) {
        if (getActivity() == null) return;
        Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError() {
        if (getActivity() instanceof IBaseView) {
            ((IBaseView) getActivity()).showError();
        }
    }

    @Override
    public void showLoadingView() {
        if (getActivity() instanceof IBaseView) {
            ((IBaseView) getActivity()).showLoadingView();
        }
    }

    @Override
    public void dismissLoadingView() {
        if (getActivity() instanceof IBaseView) {
            ((IBaseView) getActivity()).dismissLoadingView();
        }
    }
}
