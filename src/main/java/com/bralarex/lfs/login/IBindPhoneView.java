/*
 * Callbacks through which the phone-binding presenter delivers the parsed code-sending and binding
 * replies.
 */
package com.bralarex.lfs.login;

import com.bralarex.lfs.base.IBaseView;
import com.bralarex.lfs.entity.result.BaseResult;
import com.bralarex.lfs.entity.result.LoginResult;

public interface IBindPhoneView extends IBaseView {
    void showSendCodeResult(BaseResult result);

    void showBindPhoneResult(LoginResult result);
}
