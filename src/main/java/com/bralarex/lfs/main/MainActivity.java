/*
 * Hosts the main tabbed screen, and sends the user to the guide first if it has not been seen. The
 * tab comes from the intent's "tab" extra at creation, from a new intent when start brings the
 * running screen back, or from a tab bar click, and all of these go through selectTab. selectTab
 * keeps one fragment per tab in mFragments, recovering it from the FragmentManager by tag before
 * creating a new one, and recolors the tab labels.
 */
package com.bralarex.lfs.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralarex.lfs.R;
import com.bralarex.lfs.base.BaseActivity;
import com.bralarex.lfs.guide.GuideActivity;
import com.bralarex.lfs.qxz.article.ArticleListFragment;
import com.bralarex.lfs.qxz.desc.DescDetailFragment;
import com.bralarex.lfs.qxz.me.MeFragment;
import com.bralarex.lfs.sp.DefaultDataSp;

/**
 * The four tabs: 0 首页 (fetch-articles), 1 转发 (fetch-top-articles), 2 收徒, 3 我的. Each tab's
 * fragment is added the first time it is chosen and then shown or hidden.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.tv_tab_home)
    TextView mtvTabHome;
    @BindView(R.id.tv_tab_share)
    TextView mtvTabShare;
    @BindView(R.id.tv_tab_desc)
    TextView mtvTabDesc;
    @BindView(R.id.tv_tab_me)
    TextView mtvTabMe;

    /**
     * In the same order as the tab indices, so mTabs[i] is the label of tab i.
     */
    TextView[] mTabs;
    /**
     * Indexed by tab; a slot stays null until that tab is first selected.
     */
    Fragment[] mFragments = new Fragment[4];
    /**
     * -1 means no tab is shown yet, so the first selectTab hides nothing.
     */
    int mCurrentTab = -1;

    public static void start(Context context) {
        context.startActivity(newIntent(context));
    }

    public static void start(Context context, int tab) {
        Intent intent = newIntent(context);
        // Read by onCreate, or by onNewIntent when the screen is already running.
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    /** An open main screen is brought back (onNewIntent) instead of stacking a second one. */
    private static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!DefaultDataSp.isGuide()) {
            // GuideActivity records the guide as seen and starts this screen again.
            GuideActivity.start(this);
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mTabs = new TextView[]{mtvTabHome, mtvTabShare, mtvTabDesc, mtvTabMe};
        // A missing extra opens tab 0.
        selectTab(getIntent().getIntExtra("tab", 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() current. An intent without the extra leaves the tab
        // unchanged, whereas onCreate falls back to tab 0.
        setIntent(intent);
        if (intent.hasExtra("tab")) {
            selectTab(intent.getIntExtra("tab", 0));
        }
    }

    @OnClick({R.id.tv_tab_home, R.id.tv_tab_share, R.id.tv_tab_desc, R.id.tv_tab_me})
    void onTabClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_home:
                selectTab(0);
                break;
            case R.id.tv_tab_share:
                selectTab(1);
                break;
            case R.id.tv_tab_desc:
                selectTab(2);
                break;
            case R.id.tv_tab_me:
                selectTab(3);
                break;
        }
    }

    /**
     * Tabs 0 and 1 share ArticleListFragment and differ only by its argument; any index other than
     * 0 to 2 yields MeFragment.
     */
    private Fragment createFragment(int tab) {
        switch (tab) {
            case 0:
                return ArticleListFragment.newInstance(0);
            case 1:
                return ArticleListFragment.newInstance(1);
            case 2:
                return new DescDetailFragment();
            default:
                return new MeFragment();
        }
    }

    void selectTab(int tab) {
        // Reselecting the current tab commits no transaction and leaves the colors as they are.
        if (tab == mCurrentTab) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (mCurrentTab >= 0) {
            transaction.hide(mFragments[mCurrentTab]);
        }
        String tag = "tab" + tab;
        if (mFragments[tab] == null) {
            // After the activity is recreated the array is empty, but the FragmentManager has
            // restored the fragments, so the tag lookup reuses them instead of adding duplicates.
            mFragments[tab] = manager.findFragmentByTag(tag);
        }
        if (mFragments[tab] == null) {
            mFragments[tab] = createFragment(tab);
            // The tag "tab" + index is what the lookup above finds on a later recreation.
            transaction.add(R.id.lay_main_content, mFragments[tab], tag);
        } else {
            transaction.show(mFragments[tab]);
        }
        transaction.commit();
        for (int i = 0; i < mTabs.length; i++) {
            // The selected label is red (#e21313) and the others gray (#666666).
            mTabs[i].setTextColor(i == tab ? Color.parseColor("#e21313") : Color.parseColor("#666666"));
        }
        mCurrentTab = tab;
    }
}
