/*
 * Callback through which the password-reset presenter hands the server's parsed reply to its
 * screen.
 */
package com.bralarex.lfs.login;

import com.bralarex.lfs.base.IBaseView;
import com.bralarex.lfs.entity.result.BaseResult;

public interface IResetPasswordView extends IBaseView {
    void showResetPasswordResult(BaseResult result);
}
