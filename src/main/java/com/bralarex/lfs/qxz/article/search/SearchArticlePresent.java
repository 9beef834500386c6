/*
 * Runs the article search request for ISearchArticleView. getData takes the request as JSON, turns
 * it into a string map for QxzServiceApi.searchArticles, runs the call on an I/O thread and
 * delivers the outcome on the main thread. The subscription is registered through BasePresent's
 * addSubscription. Each callback checks that getView() is not null before touching the view.
 */
package com.bralarex.lfs.qxz.article.search;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bralarex.lfs.api.QxzServiceApi;
import com.bralarex.lfs.application.MyApplication;
import com.bralarex.lfs.base.BasePresent;
import com.bralarex.lfs.base.Constant;
import com.bralarex.lfs.base.RXCallBack;
import com.bralarex.lfs.entity.result.SearchArticleResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchArticlePresent extends BasePresent<ISearchArticleView> {

    /**
     * A view must be attached before this is called, because getView() is used here without a null
     * check. A new Retrofit instance is built on each call, using the application's OkHttpClient.
     */
    void getData(String body) {
        getView().showLoadingView();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url).client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        QxzServiceApi api = retrofit.create(QxzServiceApi.class);
        // The JSON body is parsed back into a flat map with string values, and that map becomes
        // the entries passed to searchArticles.
        Map<String, String> map = JSONObject.parseObject(body, new TypeReference<Map<String, String>>() {
        });
        addSubscription(api.searchArticles(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // The loading indicator is dismissed only here, on normal completion.
                        if (getView()!=null){
                            getView().dismissLoadingView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        // The base error handling runs first, and then the view shows its error
                        // state.
                        super.onError(e);
                        getView().showError();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (getView() == null) {
                            return;
                        }
                        try {
                            // The body can be read only once. A read or parse failure, like any
                            // other exception here, shows the error state instead of results.
                            String result = responseBody.string();
                            Log.i("gao", "search artice : " + result);
                            SearchArticleResult searchResult = JSON.parseObject(result,SearchArticleResult.class);
                            getView().showSearchView(searchResult);
                        } catch (Exception e) {
                            getView().showError();
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                }));
    }
}
