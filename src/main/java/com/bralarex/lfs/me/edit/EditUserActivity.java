/*
 * Lets the user edit portrait, nick, sex, birth date, education and job, with EditUserPresent
 * doing the network calls and answering through IEditView. onCreate asks for the education names,
 * the job tree and the user info, and showUserEditView resolves the stored education index and
 * career id against those lists. Each edit records its pending value in an mNew field and sends a
 * request; the matching result callback displays that value once ResultUtil accepts the reply. A
 * chosen portrait is downscaled, compressed to JPEG and sent as Base64.
 */
package com.bralarex.lfs.me.edit;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bralarex.lfs.R;
import com.bralarex.lfs.application.MyApplication;
import com.bralarex.lfs.base.BaseActivity;
import com.bralarex.lfs.base.Constant;
import com.bralarex.lfs.dialog.ChoseImgDialog;
import com.bralarex.lfs.entity.been.JobBeen;
import com.bralarex.lfs.entity.been.JobItemBeen;
import com.bralarex.lfs.entity.been.UserBeen;
import com.bralarex.lfs.entity.request.BaseRequest;
import com.bralarex.lfs.entity.request.BirthRequest;
import com.bralarex.lfs.entity.request.CareerRequest;
import com.bralarex.lfs.entity.request.EduRequest;
import com.bralarex.lfs.entity.request.NickRequest;
import com.bralarex.lfs.entity.request.SexRequest;
import com.bralarex.lfs.entity.request.UploadPortraitRequest;
import com.bralarex.lfs.entity.result.BaseResult;
import com.bralarex.lfs.entity.result.JobResult;
import com.bralarex.lfs.entity.result.UploadPortraitResult;
import com.bralarex.lfs.entity.result.UserInfoResult;
import com.bralarex.lfs.utils.FileUtils;
import com.bralarex.lfs.utils.ResultUtil;
import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Profile editing. Each choice is sent at once and shown only after the server accepts it, so
 * the pending value is kept until its reply.
 */
public class EditUserActivity extends BaseActivity implements IEditView {

    /**
     * Index 0 is sex code 1 and index 1 is code 2, so a code maps to SEX[code - 1].
     */
    static final String[] SEX = {"男", "女"};

    EditUserPresent mPresent;

    @BindView(R.id.tv_activity_title)
    TextView mtvTitle;
    @BindView(R.id.iv_head)
    ImageView mivHead;
    @BindView(R.id.tv_input_nick)
    TextView mtvNick;
    @BindView(R.id.iv_nick_icon)
    ImageView mivNick;
    @BindView(R.id.et_nick)
    EditText metNick;
    @BindView(R.id.tv_submit_nick)
    TextView mtvSubmitNick;
    @BindView(R.id.tv_chose_sex)
    TextView mtvChoseSex;
    @BindView(R.id.tv_chose_year)
    TextView mtvChoseAge;
    @BindView(R.id.tv_chose_education)
    TextView mtvChoseEducation;
    @BindView(R.id.tv_chose_job)
    TextView mtvChoseJob;

    /**
     * Created for each portrait pick and kept so onActivityResult can read the photo path and
     * dismiss it; while it is null, onActivityResult ignores results.
     */
    ChoseImgDialog mChoseImgDialog;
    /**
     * Education names from the presenter. While null, user info does not set the education label.
     */
    String[] mEducation;
    /**
     * Replaced by the job reply; it starts empty, so choseJob and findJob work before that reply
     * arrives.
     */
    List<JobBeen> mJobs = new ArrayList<>();

    /**
     * Each of these holds the last value sent, and the result callbacks display it rather than
     * anything taken from the reply.
     */
    String mNewNick;
    int mNewSex;
    String mNewBirth;
    int mNewEdu;
    JobItemBeen mNewJob;

    public static void start(Context context) {
        context.startActivity(new Intent(context, EditUserActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user);
        ButterKnife.bind(this);
        mtvTitle.setText("个人资料");
        mPresent = new EditUserPresent();
        mPresent.attachView(this);
        // The lists come first: the user info names its education and job by index and id.
        mPresent.getEducationData();
        mPresent.getJobData();
        mPresent.getUserEditInfoData(JSON.toJSONString(new BaseRequest()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresent.detachView();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_input_nick)
    void showEditNick() {
        // Editing starts from the shown nick, with the cursor at its end.
        metNick.setText(mtvNick.getText());
        metNick.setSelection(metNick.getText().length());
        setNickEditing(true);
        metNick.requestFocus();
    }

    private void setNickEditing(boolean editing) {
        mtvNick.setVisibility(editing ? View.GONE : View.VISIBLE);
        mivNick.setVisibility(editing ? View.GONE : View.VISIBLE);
        metNick.setVisibility(editing ? View.VISIBLE : View.GONE);
        mtvSubmitNick.setVisibility(editing ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.tv_submit_nick)
    void setNick() {
        // Trimmed first, so a nick of only spaces counts as empty.
        String nick = metNick.getText().toString().trim();
        if (TextUtils.isEmpty(nick)) {
            showToast("请输入昵称");
            return;
        }
        // The edit box stays open until showSetNickResult accepts the nick.
        mNewNick = nick;
        NickRequest request = new NickRequest();
        request.setNick(nick);
        mPresent.setNick(JSON.toJSONString(request));
    }

    @OnClick(R.id.lay_chose_sex)
    void choseSex() {
        new AlertDialog.Builder(this).setTitle("选择性别").setItems(SEX, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dialog positions 0 and 1 become sex codes 1 and 2.
                mNewSex = which + 1;
                SexRequest request = new SexRequest();
                request.setSex(mNewSex);
                mPresent.setSex(JSON.toJSONString(request));
            }
        }).show();
    }

    @OnClick(R.id.lay_chose_date)
    void choseDatePicker() {
        // Defaults to 1 January 1990; the month is 0-based, as DatePickerDialog expects.
        int year = 1990, month = 0, day = 1;
        String birth = mtvChoseAge.getText().toString();
        // Only a label shaped like a date is parsed; for example, 1995-7-03 gives year 1995, month
        // 6 and day 3. Anything else keeps the defaults.
        if (birth.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            String[] parts = birth.split("-");
            year = Integer.parseInt(parts[0]);
            month = Integer.parseInt(parts[1]) - 1;
            day = Integer.parseInt(parts[2]);
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picked month is 0-based, so picking 5 March 1992 gives month 2 and the
                // string 1992-03-05.
                mNewBirth = String.format("%d-%02d-%02d", year, month + 1, dayOfMonth);
                BirthRequest request = new BirthRequest();
                request.setBirth(mNewBirth);
                mPresent.setBirth(JSON.toJSONString(request));
            }
        }, year, month, day).show();
    }

    @OnClick(R.id.lay_chose_edu)
    void choseEducation() {
        new AlertDialog.Builder(this).setTitle("选择学历").setItems(mEducation, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Education is sent as its 1-based position in the list.
                mNewEdu = which + 1;
                EduRequest request = new EduRequest();
                request.setEdu(mNewEdu);
                mPresent.setEducation(JSON.toJSONString(request));
            }
        }).show();
    }

    /** A job group first, then one of its jobs (a group without jobs is itself the choice). */
    @OnClick(R.id.lay_chose_job)
    void choseJob() {
        String[] names = new String[mJobs.size()];
        for (int i = 0; i < names.length; i++) {
            // Each group's name is taken from its item.
            names[i] = mJobs.get(i).getItem().getName();
        }
        new AlertDialog.Builder(this).setTitle("选择职业").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                JobBeen group = mJobs.get(which);
                // A group whose sub list is null or empty is sent as the job itself.
                if (group.getSubs() == null || group.getSubs().isEmpty()) {
                    sendJob(group.getItem());
                } else {
                    choseSubJob(group);
                }
            }
        }).show();
    }

    private void choseSubJob(final JobBeen group) {
        String[] names = new String[group.getSubs().size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = group.getSubs().get(i).getName();
        }
        new AlertDialog.Builder(this).setTitle(group.getItem().getName()).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendJob(group.getSubs().get(which));
            }
        }).show();
    }

    private void sendJob(JobItemBeen job) {
        mNewJob = job;
        CareerRequest request = new CareerRequest();
        // Only the id is sent, and mNewJob keeps the name for showSetJobResult.
        request.setCareer(job.getId());
        mPresent.setJob(JSON.toJSONString(request));
    }

    @OnClick(R.id.lay_chose_img)
    void choseImg() {
        // The camera writes into APP_ROOT_DIR, which has to exist.
        FileUtils.createDir(Constant.APP_ROOT_DIR);
        mChoseImgDialog = new ChoseImgDialog(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result that arrives before any dialog was opened, is ignored.
        if (resultCode != RESULT_OK || mChoseImgDialog == null) {
            return;
        }
        Uri uri;
        // Request 1 reads the file at the dialog's getTakePhoto path, and request 2 takes the uri
        // returned in data.
        if (requestCode == 1) {
            uri = Uri.fromFile(new File(mChoseImgDialog.getTakePhoto()));
        } else if (requestCode == 2 && data != null && data.getData() != null) {
            uri = data.getData();
        } else {
            return;
        }
        // Dismissed only once a usable uri is found; other request codes leave the dialog open.
        mChoseImgDialog.dismiss();
        Bitmap bitmap = readImage(uri);
        if (bitmap == null) {
            showToast("读取图片失败");
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compressed to JPEG at quality 80, then encoded as Base64 without line breaks, so it fits
        // in a single JSON string.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        UploadPortraitRequest request = new UploadPortraitRequest();
        request.setPortrait(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        mPresent.uploadPortrait(JSON.toJSONString(request));
    }

    /** Decodes the picture scaled down to about 400px on its longer side; null if unreadable. */
    private Bitmap readImage(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass decodes only the size, so no pixels are loaded.
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            // Doubles while a further halving would still leave at least 400px. A 3000x2000 image
            // gets sample 4, because 3000/8 = 375 stops the loop, and decodes to 750x500.
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= 400) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            // Any failure, including a uri that cannot be opened, returns null, which
            // onActivityResult reports as unreadable.
            return null;
        }
    }

    @Override
    public void showUserEditView(UserInfoResult data) {
        // A rejected reply, or one without data, leaves the screen as it is.
        if (!ResultUtil.checkCode(this, data) || data.getData() == null) {
            return;
        }
        UserBeen been = data.getData();
        Glide.with(this).load(been.getPortrait()).apply(MyApplication.getInstance().getCircleOptions()).into(mivHead);
        mtvNick.setText(been.getNick());
        // Codes other than 1 and 2 leave the sex label unchanged.
        if (been.getSex() == 1 || been.getSex() == 2) {
            mtvChoseSex.setText(SEX[been.getSex() - 1]);
        }
        if (!TextUtils.isEmpty(been.getBirth())) {
            mtvChoseAge.setText(been.getBirth());
        }
        // edu is 1-based and is shown only when the names have arrived and it is in range; for
        // example, edu 3 with 5 names shows mEducation[2].
        if (mEducation != null && been.getEdu() > 0 && been.getEdu() <= mEducation.length) {
            mtvChoseEducation.setText(mEducation[been.getEdu() - 1]);
        }
        // If the job list has not arrived or has no such id, the label is left as it is.
        JobItemBeen job = findJob(been.getCareer());
        if (job != null) {
            mtvChoseJob.setText(job.getName());
        }
    }

    /**
     * Checks each group's item and then its subs, in list order, so the first id match wins.
     */
    private JobItemBeen findJob(int id) {
        for (JobBeen group : mJobs) {
            if (group.getItem().getId() == id) {
                return group.getItem();
            }
            if (group.getSubs() != null) {
                for (JobItemBeen item : group.getSubs()) {
                    if (item.getId() == id) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void showUploadPortraitResult(UploadPortraitResult data) {
        if (ResultUtil.checkCode(this, data)) {
            showToast("头像已更新");
            // The reply's data is loaded as the new portrait.
            Glide.with(this).load(data.getData()).apply(MyApplication.getInstance().getCircleOptions()).into(mivHead);
        }
    }

    @Override
    public void showEducationInfo(String[] education) {
        // Used later as dialog items and for 1-based lookups.
        mEducation = education;
    }

    @Override
    public void showSetEduResult(BaseResult data) {
        if (ResultUtil.checkCode(this, data)) {
            // mNewEdu was set when the item was picked, so this shows the name at that 1-based
            // position.
            mtvChoseEducation.setText(mEducation[mNewEdu - 1]);
        }
    }

    @Override
    public void showJobData(JobResult data) {
        if (data.getData() != null) {
            // A reply without data keeps the current list.
            mJobs = data.getData();
        }
    }

    @Override
    public void showSetJobResult(BaseResult data) {
        if (ResultUtil.checkCode(this, data)) {
            mtvChoseJob.setText(mNewJob.getName());
        }
    }

    @Override
    public void showSetSexResult(BaseResult data) {
        if (ResultUtil.checkCode(this, data)) {
            // Shows the sex chosen in choseSex, through SEX[mNewSex - 1].
            mtvChoseSex.setText(SEX[mNewSex - 1]);
        }
    }

    @Override
    public void showSetBirthResult(BaseResult data) {
        if (ResultUtil.checkCode(this, data)) {
            mtvChoseAge.setText(mNewBirth);
        }
    }

    @Override
    public void showSetNickResult(BaseResult data) {
        if (ResultUtil.checkCode(this, data)) {
            mtvNick.setText(mNewNick);
            // Only an accepted nick closes the edit box; after a rejection the user can send
            // again.
            setNickEditing(false);
        }
    }
}
