/*
 * Contract for the invite-code screen, which receives the submit reply.
 */
package com.bralarex.lfs.qxz.invite;

import com.bralarex.lfs.base.IBaseView;
import com.bralarex.lfs.entity.result.InviteCodeResult;

public interface IInviteCodeView extends IBaseView {
    void showInviteCodeResult(InviteCodeResult result);
}
