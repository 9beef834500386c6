package com.bralarex.lfs.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bralarex.lfs.web.WebActivity;

/**
 * A web screen opened from a link of another web page; its visit is logged with the page type and
 * channel uri it was started with.
 */
public class NewActivity extends WebActivity {

    public static void start(Context context, String channelUri, String url, int pageType) {
        Intent intent = new Intent(context, NewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("channelUri", channelUri);
        intent.putExtra("pageType", pageType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageType(getIntent().getIntExtra("pageType", 0));
        setLogVisitUrl(getIntent().getStringExtra("url"));
        setLogVisitChannelUri(getChannelUri());
    }

    @Override
    protected String getChannelUri() {
        return getIntent().getStringExtra("channelUri");
    }
}
