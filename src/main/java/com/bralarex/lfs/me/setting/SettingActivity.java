/*
 * Settings screen that shows a fixed title and has three click targets: one opens the user editor,
 * one opens password reset, and the back icon closes the screen.
 */
package com.bralarex.lfs.me.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralarex.lfs.R;
import com.bralarex.lfs.base.BaseActivity;
import com.bralarex.lfs.login.ResetPasswordActivity;
import com.bralarex.lfs.me.edit.EditUserActivity;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_activity_title)
    TextView mtvTitle;

    /**
     * Starts from a fragment, using the fragment's context for the intent, so the fragment itself
     * launches the activity.
     */
    public static void start(Fragment fragment) {
        fragment.startActivity(new Intent(fragment.getContext(), SettingActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must come after setContentView so the views exist; mtvTitle is null until this
        // line runs.
        ButterKnife.bind(this);
        mtvTitle.setText("设置");
    }

    @OnClick(R.id.lay_edit_user)
    void editUser() {
        EditUserActivity.start(this);
    }

    @OnClick(R.id.lay_reset_password)
    void resetPassword() {
        ResetPasswordActivity.start(this);
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }
}
