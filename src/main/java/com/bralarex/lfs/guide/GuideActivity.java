/*
 * Runs a two-page image walkthrough in a ViewPager with one dot indicator per page. init builds an
 * ImageView per drawable for MyAdapter, and onPageSelected tracks whether the last page is showing
 * and which dot is disabled. Tapping any image calls next, which advances a page or, on the last
 * one, opens MainActivity, finishes and records the guide as seen.
 */
package com.bralarex.lfs.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralarex.lfs.R;
import com.bralarex.lfs.main.MainActivity;
import com.bralarex.lfs.sp.DefaultDataSp;

public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener {

    int[] mRids = { R.drawable.bg_guild_two, R.drawable.bg_guild_one};
    /**
     * Sized from mRids so each drawable gets one page view, matching getCount.
     */
    ImageView[] mIVGuide = new ImageView[mRids.length];
    @BindView(R.id.viewpager_content)
    ViewPager mViewPager;
    MyAdapter mAdapter;

    /**
     * True only while the last page is selected; false on the starting page 0.
     */
    boolean mCanNext = false;

    @BindView(R.id.iv_point_one)
    ImageView mivOne;
    @BindView(R.id.iv_point_two)
    ImageView mivTwo;
    ImageView[] mivPoints = new ImageView[2];

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        init();
    }

    private void init() {

        for (int i = 0; i < mRids.length; i++) {
            ImageView iv = new ImageView(GuideActivity.this);
            iv.setBackgroundResource(mRids[i]);
            mIVGuide[i] = iv;
        }

        mivPoints[0] = mivOne;
        mivPoints[1] = mivTwo;

        // The listener is added after setAdapter, so the starting page never triggers
        // onPageSelected; its dot is disabled here instead.
        mivOne.setEnabled(false);
        for (int i = 0; i < mIVGuide.length; i++) {
            mIVGuide[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    next();
                }
            });
        }
        mAdapter = new MyAdapter();
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(this);
    }

    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, GuideActivity.class));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // With two pages, position 1 sets mCanNext true and position 0 clears it.
        if (position == mIVGuide.length - 1) {
            // is last one
            mCanNext = true;
        } else {
            mCanNext = false;
        }
        // Re-enable every dot, then disable only the selected one; e.g. selecting page 1 leaves
        // mivOne enabled and mivTwo disabled.
        for (int i = 0; i < mivPoints.length; i++) {
            mivPoints[i].setEnabled(true);
        }
        mivPoints[position].setEnabled(false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    private void next() {
        if (mCanNext) {
            MainActivity.start(this);
            finish();
            DefaultDataSp.setGuide(true);
        } else {
            // Otherwise move one page forward; from page 0 this selects page 1, which fires
            // onPageSelected and sets mCanNext.
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
        }
    }


    /**
     * Reuses the prebuilt mIVGuide views instead of creating new ones; each view is its own key
     * object for isViewFromObject.
     */
    class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mRids.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mIVGuide[position]);
            return mIVGuide[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mIVGuide[position]);
        }
    }

}
