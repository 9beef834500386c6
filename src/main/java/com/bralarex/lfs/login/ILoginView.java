/*
 * Callback through which the login presenter hands the parsed login reply to the screen.
 */
package com.bralarex.lfs.login;

import com.bralarex.lfs.base.IBaseView;
import com.bralarex.lfs.entity.result.LoginResult;

public interface ILoginView extends IBaseView {
    void showLoginResult(LoginResult result);
}
