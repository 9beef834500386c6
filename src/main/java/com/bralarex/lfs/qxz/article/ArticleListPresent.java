/*
 * Fetches one page of articles and hands the parsed reply to the attached list view on the main
 * thread. Each call builds a Retrofit client over the application's shared OkHttpClient, turns the
 * JSON body into a string map, and chooses the endpoint by type. Replies and failures are dropped
 * once the view is gone.
 */
package com.bralarex.lfs.qxz.article;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bralarex.lfs.api.QxzServiceApi;
import com.bralarex.lfs.application.MyApplication;
import com.bralarex.lfs.base.BasePresent;
import com.bralarex.lfs.base.Constant;
import com.bralarex.lfs.base.RXCallBack;
import com.bralarex.lfs.entity.result.ArticlesResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ArticleListPresent extends BasePresent<IArticleListView> {

    /**
     * type 0 pages fetch-articles, 1 fetch-top-articles.
     */
    void getArticles(int type, String body) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url).client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        QxzServiceApi api = retrofit.create(QxzServiceApi.class);
        // fastjson turns each JSON value into a string, e.g. {"from":20} becomes from → "20".
        Map<String, String> map = JSONObject.parseObject(body, new TypeReference<Map<String, String>>() {
        });
        // Any type other than 0, such as 2, also goes to getTopArticles.
        Observable<ResponseBody> call = type == 0 ? api.getArticle(map) : api.getTopArticles(map);
        addSubscription(call
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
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
                            // string() reads the whole body once; any read or parse failure below
                            // lands in the catch and shows the error state.
                            String result = responseBody.string();
                            Log.i("gao", "articles: " + result);
                            getView().showArticles(JSON.parseObject(result, ArticlesResult.class));
                        } catch (Exception e) {
                            getView().showError();
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                }));
    }
}
