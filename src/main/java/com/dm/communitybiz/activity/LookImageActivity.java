/*
 * Full-screen image viewer: initView reads a list of picture URLs from the intent extras and
 * creates one LookImageFragment per URL, passing the URL as its argument. It shows these fragments
 * in a ViewPager. Two text views show the 1-based current position and the total count, and a page
 * change listener keeps the position in sync while swiping. An optional page extra chooses the
 * starting image.
 */
package com.dm.communitybiz.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dm.communitybiz.R;
import com.dm.communitybiz.fragment.LookImageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览 activity，可左右滑动切换图片
 */

public class LookImageActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.look_img_pager)
    ViewPager lookImgPager;
    List<Fragment> fragments = new ArrayList<>();
    FragmentPagerAdapter pagerAdapter;
    FragmentManager manager;
    List<String> pics = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_image);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        final TextView currentImg = findViewById(R.id.current_img);
        TextView imgCount = findViewById(R.id.img_count);
        Bundle bundle = getIntent().getExtras();
        // The pics extra must be present; the loop and the adapter both read its size.
        pics = bundle.getStringArrayList("pics");
        manager = getSupportFragmentManager();
        // Fragments are built up front, one per URL, so getItem can index the list and its size
        // matches getCount.
        for (int i = 0; i < pics.size(); i++) {
            Fragment fragment = new LookImageFragment();
            Bundle bd = new Bundle();
            bd.putString("url", pics.get(i));
            fragment.setArguments(bd);
            fragments.add(fragment);
        }
        imgCount.setText(pics.size() + "");
        pagerAdapter = new FragmentPagerAdapter(manager) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return pics.size();
            }
        };
        lookImgPager.setAdapter(pagerAdapter);
        // -1 marks an absent page extra; then the pager stays on the first item and currentImg is
        // not set here. Example: page 2 selects the third image and shows 3.
        int page = getIntent().getIntExtra("page", -1);
        if (page != -1) {
            lookImgPager.setCurrentItem(page);
            currentImg.setText((page + 1) + "");
        }

        lookImgPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are 0-based, so position + 1 is shown.
                currentImg.setText((position + 1) + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Any click delivered to this listener closes the viewer.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
