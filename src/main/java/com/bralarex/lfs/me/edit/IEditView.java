/*
 * Callbacks through which the edit presenter hands results to the screen: one show method for each
 * request or local data source, plus getContext for reading an asset.
 */
package com.bralarex.lfs.me.edit;

import android.content.Context;

import com.bralarex.lfs.base.IBaseView;
import com.bralarex.lfs.entity.result.BaseResult;
import com.bralarex.lfs.entity.result.JobResult;
import com.bralarex.lfs.entity.result.UploadPortraitResult;
import com.bralarex.lfs.entity.result.UserInfoResult;

public interface IEditView extends IBaseView {
  void showUserEditView(UserInfoResult data);

  void showUploadPortraitResult(UploadPortraitResult data);

  void showEducationInfo(String[] education);

  void showSetEduResult(BaseResult data);

  void showJobData(JobResult data);

  void showSetJobResult(BaseResult data);

  void showSetSexResult(BaseResult data);

  void showSetBirthResult(BaseResult data);

  void showSetNickResult(BaseResult data);

  /**
   * getJobData passes this context to FileUtils.readAssetsTxt to read the job_json asset.
   */
  Context getContext();
}
