/*
 * WebView client that keeps navigation to the start page inside the current view and hands every
 * other URL to NewActivity with the stored channel URI.
 */
package com.bralarex.lfs.utils;

import android.content.Context;
import android.util.Log;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.bralarex.lfs.main.NewActivity;

public class ADWebClient extends WebViewClient {
	String mChannelUri="";
	Context mContext;
	public String mStartUrl;
	public ADWebClient(Context context){
		this.mContext=context;
	}


	public void setStartUrl(String startUrl){
		this.mStartUrl=startUrl;
	}

	public void setChannelUri(String channelUri){
		this.mChannelUri=channelUri;
	}

	
	@Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
			Log.i("gao", "start url: "+ mStartUrl+"  url: "+url );
			// The start URL, bare or with ?chk=1, reloads here; returning true in both cases stops
			// the WebView from loading it on its own.
			if(url.equals(mStartUrl)||url.equals(mStartUrl+"?chk=1")){
				webview.loadUrl(url);
			}else{
				NewActivity.start(mContext,mChannelUri,url,2);
			}
			return true;

	}
}
