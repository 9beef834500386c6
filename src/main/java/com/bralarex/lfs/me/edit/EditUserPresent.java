/*
 * Loads and updates the user's profile for the edit screen. Each network method shows the loading
 * view and builds a Retrofit service on Constant.Base_Url with the app's shared OkHttp client. It
 * turns the JSON text q into a string map of request parameters, runs the call on an io thread and
 * handles the reply on the main thread. The reply body is parsed with fastjson into a result type
 * and passed to the matching IEditView method; onCompleted hides the loading view and onError
 * shows an error. Education labels and the job list come from local data without a request.
 */
package com.bralarex.lfs.me.edit;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bralarex.lfs.api.OtherServiceApi;
import com.bralarex.lfs.api.UserServiceApi;
import com.bralarex.lfs.application.MyApplication;
import com.bralarex.lfs.base.BasePresent;
import com.bralarex.lfs.base.Constant;
import com.bralarex.lfs.base.RXCallBack;
import com.bralarex.lfs.entity.result.BaseResult;
import com.bralarex.lfs.entity.result.JobResult;
import com.bralarex.lfs.entity.result.UploadPortraitResult;
import com.bralarex.lfs.entity.result.UserInfoResult;
import com.bralarex.lfs.utils.FileUtils;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The view is read through getView() on every use, not kept in a local, so each callback sees
 * whether a view is still attached at that moment.
 */
public class EditUserPresent extends BasePresent<IEditView> {

  /**
   * Fetches the profile shown on the edit screen; q holds the request parameters as JSON object
   * text.
   */
  void getUserEditInfoData(String q) {
    // Shown before the request is built. The success path hides it in onCompleted.
    getView().showLoadingView();
    // A new service is built on every call. RxJavaCallAdapterFactory lets the interface method
    // return an Observable, which the chain below subscribes to.
    UserServiceApi service = new Retrofit.Builder()
        .baseUrl(Constant.Base_Url)
        .client(MyApplication.getInstance().getOkHttpClient())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .build()
        .create(UserServiceApi.class);
    // q is parsed here on the caller's thread, before subscribeOn takes effect, so malformed JSON
    // throws JSONException out of this method and no request is sent. For example, {"a":"1"}
    // becomes the map a → "1". subscribeOn runs the request on the io scheduler, and observeOn
    // delivers every callback on the main thread, where the view may touch widgets.
    addSubscription(service.getUserEditInfo(
        JSONObject.parseObject(q, new TypeReference<Map<String, String>>() {
        }))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RXCallBack<ResponseBody>() {
          @Override
          public void onCompleted() {
            // getView() can return null once the screen is gone. Each callback checks this first
            // and returns without touching the view.
            if (getView() == null) {
              return;
            }
            getView().dismissLoadingView();
          }

          @Override
          public void onError(Throwable e) {
            if (getView() == null) {
              return;
            }
            // The base class handling runs only while a view is attached; the error view is shown
            // after it.
            super.onError(e);
            getView().showError();
          }

          @Override
          public void onNext(ResponseBody responseBody) {
            if (getView() == null) {
              return;
            }
            try {
              // string() reads the whole body into memory and can be consumed only once. An
              // IOException here, or a parse failure below, lands in the catch and shows the error
              // view.
              String result = responseBody.string();
              // Logged under the tag mira before parsing, so the raw reply is visible even when
              // parsing fails.
              Log.i("mira", "edit: " + result);
              UserInfoResult data = JSON.parseObject(result, UserInfoResult.class);
              getView().showUserEditView(data);
            } catch (Exception e) {
              getView().showError();
              Log.i("mira", "onNext Exception:" + e.toString());
            }
          }
        }));
  }

  /**
   * Follows the same flow as getUserEditInfoData but sends through OtherServiceApi. The parsed
   * UploadPortraitResult goes to showUploadPortraitResult.
   */
  void uploadPortrait(String q) {
    getView().showLoadingView();
    OtherServiceApi service = new Retrofit.Builder()
        .baseUrl(Constant.Base_Url)
        .client(MyApplication.getInstance().getOkHttpClient())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .build()
        .create(OtherServiceApi.class);
    addSubscription(service.uploadPortrait(
        JSONObject.parseObject(q, new TypeReference<Map<String, String>>() {
        }))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RXCallBack<ResponseBody>() {
          @Override
          public void onCompleted() {
            if (getView() == null) {
              return;
            }
            getView().dismissLoadingView();
          }

          @Override
          public void onError(Throwable e) {
            if (getView() == null) {
              return;
            }
            super.onError(e);
            getView().showError();
          }

          @Override
          public void onNext(ResponseBody responseBody) {
            if (getView() == null) {
              return;
            }
            try {
              String result = responseBody.string();
              Log.i("mira", "next img " + result);
              UploadPortraitResult data = JSON.parseObject(result, UploadPortraitResult.class);
              getView().showUploadPortraitResult(data);
            } catch (Exception e) {
              getView().showError();
              Log.i("mira", "onNext Exception:" + e.toString());
            }
          }
        }));
  }

  /**
   * The five set methods below share one shape and differ only in the endpoint and the view
   * callback; the view has to read BaseResult itself to tell success from failure.
   */
  void setEducation(String q) {
    getView().showLoadingView();
    UserServiceApi service = new Retrofit.Builder()
        .baseUrl(Constant.Base_Url)
        .client(MyApplication.getInstance().getOkHttpClient())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .build()
        .create(UserServiceApi.class);
    // q is parsed exactly as in getUserEditInfoData. The reply is read only as a BaseResult, so
    // this call returns no updated profile data.
    addSubscription(service.setEdu(
        JSONObject.parseObject(q, new TypeReference<Map<String, String>>() {
        }))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RXCallBack<ResponseBody>() {
          @Override
          public void onCompleted() {
            if (getView() == null) {
              return;
            }
            getView().dismissLoadingView();
          }

          @Override
          public void onError(Throwable e) {
            if (getView() == null) {
              return;
            }
            super.onError(e);
            getView().showError();
          }

          @Override
          public void onNext(ResponseBody responseBody) {
            if (getView() == null) {
              return;
            }
            try {
              // Read and parsed in one expression, so nothing is logged on success. Only the
              // exception text is logged on failure.
              BaseResult data = JSON.parseObject(responseBody.string(), BaseResult.class);
              getView().showSetEduResult(data);
            } catch (Exception e) {
              getView().showError();
              Log.i("mira", "onNext Exception:" + e.toString());
            }
          }
        }));
  }

  void setJob(String q) {
    getView().showLoadingView();
    UserServiceApi service = new Retrofit.Builder()
        .baseUrl(Constant.Base_Url)
        .client(MyApplication.getInstance().getOkHttpClient())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .build()
        .create(UserServiceApi.class);
    // The job choice goes to the setCareers endpoint, and its BaseResult goes to showSetJobResult.
    addSubscription(service.setCareers(
        JSONObject.parseObject(q, new TypeReference<Map<String, String>>() {
        }))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RXCallBack<ResponseBody>() {
          @Override
          public void onCompleted() {
            if (getView() == null) {
              return;
            }
            getView().dismissLoadingView();
          }

          @Override
          public void onError(Throwable e) {
            if (getView() == null) {
              return;
            }
            super.onError(e);
            getView().showError();
          }

          @Override
          public void onNext(ResponseBody responseBody) {
            if (getView() == null) {
              return;
            }
            try {
              BaseResult data = JSON.parseObject(responseBody.string(), BaseResult.class);
              getView().showSetJobResult(data);
            } catch (Exception e) {
              getView().showError();
              Log.i("mira", "onNext Exception:" + e.toString());
            }
          }
        }));
  }

  void setSex(String q) {
    getView().showLoadingView();
    UserServiceApi service = new Retrofit.Builder()
        .baseUrl(Constant.Base_Url)
        .client(MyApplication.getInstance().getOkHttpClient())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .build()
        .create(UserServiceApi.class);
    // Uses the setSex endpoint; the reply is handled like setEducation's but reported through
    // showSetSexResult.
    addSubscription(service.setSex(
        JSONObject.parseObject(q, new TypeReference<Map<String, String>>() {
        }))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RXCallBack<ResponseBody>() {
          @Override
          public void onCompleted() {
            if (getView() == null) {
              return;
            }
            getView().dismissLoadingView();
          }

          @Override
          public void onError(Throwable e) {
            if (getView() == null) {
              return;
            }
            super.onError(e);
            getView().showError();
          }

          @Override
          public void onNext(ResponseBody responseBody) {
            if (getView() == null) {
              return;
            }
            try {
              BaseResult data = JSON.parseObject(responseBody.string(), BaseResult.class);
              getView().showSetSexResult(data);
            } catch (Exception e) {
              getView().showError();
              Log.i("mira", "onNext Exception:" + e.toString());
            }
          }
        }));
  }

  void setBirth(String q) {
    // The request text is logged before parsing, so it still appears when q turns out to be
    // malformed.
    Log.i("mira", "set birth request" + q);
    getView().showLoadingView();
    UserServiceApi service = new Retrofit.Builder()
        .baseUrl(Constant.Base_Url)
        .client(MyApplication.getInstance().getOkHttpClient())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .build()
        .create(UserServiceApi.class);
    addSubscription(service.setBirth(
        JSONObject.parseObject(q, new TypeReference<Map<String, String>>() {
        }))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RXCallBack<ResponseBody>() {
          @Override
          public void onCompleted() {
            if (getView() == null) {
              return;
            }
            getView().dismissLoadingView();
          }

          @Override
          public void onError(Throwable e) {
            if (getView() == null) {
              return;
            }
            super.onError(e);
            getView().showError();
          }

          @Override
          public void onNext(ResponseBody responseBody) {
            if (getView() == null) {
              return;
            }
            try {
              // Kept in a local because the body can be read only once, and the same text is both
              // parsed and logged. The log comes after parsing, so it is skipped when parsing
              // throws.
              String result = responseBody.string();
              BaseResult data = JSON.parseObject(result, BaseResult.class);
              Log.i("mira", "set birth result" + result);
              getView().showSetBirthResult(data);
            } catch (Exception e) {
              getView().showError();
              Log.i("mira", "onNext Exception:" + e.toString());
            }
          }
        }));
  }

  void setNick(String q) {
    getView().showLoadingView();
    UserServiceApi service = new Retrofit.Builder()
        .baseUrl(Constant.Base_Url)
        .client(MyApplication.getInstance().getOkHttpClient())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .build()
        .create(UserServiceApi.class);
    // The nickname change goes to the setNick endpoint, and the BaseResult goes to
    // showSetNickResult.
    addSubscription(service.setNick(
        JSONObject.parseObject(q, new TypeReference<Map<String, String>>() {
        }))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RXCallBack<ResponseBody>() {
          @Override
          public void onCompleted() {
            if (getView() == null) {
              return;
            }
            getView().dismissLoadingView();
          }

          @Override
          public void onError(Throwable e) {
            if (getView() == null) {
              return;
            }
            super.onError(e);
            getView().showError();
          }

          @Override
          public void onNext(ResponseBody responseBody) {
            if (getView() == null) {
              return;
            }
            try {
              BaseResult data = JSON.parseObject(responseBody.string(), BaseResult.class);
              getView().showSetNickResult(data);
            } catch (Exception e) {
              getView().showError();
              Log.i("mira", "onNext Exception:" + e.toString());
            }
          }
        }));
  }

  /**
   * Needs no request and no loading view. It hands the view seven fixed labels in display order,
   * so a position in the array matches that order.
   */
  void getEducationData() {
    String[] education = {"小学", "初中", "高中/中专", "大学专科(专科)", "大学本科", "硕士研究生", "博士"};
    getView().showEducationInfo(education);
  }

  /**
   * Runs synchronously on the calling thread: it reads the asset text named job_json through the
   * view's context and parses it into JobResult.
   */
  public void getJobData() {
    try {
      String path = "job_json";
      // A missing asset, malformed JSON or a detached view throws here. The empty catch swallows
      // it, so showJobData is simply not called.
      JobResult data = JSON.parseObject(FileUtils.readAssetsTxt(getView().getContext(), path), JobResult.class);
      getView().showJobData(data);
    } catch (Exception ignored) {
    }
  }
}
