/*
 * Shows a shop's reviews in four tabs (all, good, medium, bad), each backed by a fragment in a
 * ViewPager. onCreate inflates and binds the layout, then initView wires the tab headers, the
 * pager and the initial selection. Tab index 0 to 3 is the shared key across the header layouts,
 * the fragment list, the indicator images and the text arrays, so all of them must keep the same
 * order. Swipes and tab clicks both reach onPageSelected, which moves the indicator and recolors
 * the titles. assginment fills the rating bar and the four counts when called from outside.
 */
package com.dm.communitybiz.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.communitybiz.R;
import com.dm.communitybiz.adapter.PagerAdapter;
import com.dm.communitybiz.fragment.AllEvaFragment;
import com.dm.communitybiz.fragment.BadEvaFragment;
import com.dm.communitybiz.fragment.GoodEvaFragment;
import com.dm.communitybiz.fragment.MediumEvaFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价管理
 *
 */
public class ShopEvaluationActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rb_star)
    RatingBar rbStar;
    @BindView(R.id.tv_all_desc)
    TextView tvAllDesc;
    @BindView(R.id.tv_all_eva)
    TextView tvAllEva;
    @BindView(R.id.tv_good_desc)
    TextView tvGoodDesc;
    @BindView(R.id.tv_good_eva)
    TextView tvGoodEva;
    @BindView(R.id.tv_medium_desc)
    TextView tvMediumDesc;
    @BindView(R.id.tv_medium_eva)
    TextView tvMediumEva;
    @BindView(R.id.tv_bad_desc)
    TextView tvBadDesc;
    @BindView(R.id.tv_bad_eva)
    TextView tvBadEva;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.all_text_bottom)
    ImageView allTextBottom;
    @BindView(R.id.good_text_bottom)
    ImageView goodTextBottom;
    @BindView(R.id.medium_text_bottom)
    ImageView mediumTextBottom;
    @BindView(R.id.bad_text_bottom)
    ImageView badTextBottom;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.ll_good)
    LinearLayout llGood;
    @BindView(R.id.ll_medium)
    LinearLayout llMedium;
    @BindView(R.id.ll_bad)
    LinearLayout llBad;
    /**
     * Filled in tab order in initView; position i backs the header with index i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * Starting tab; 0 is the "all" tab.
     */
    private int NUM = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_evaluation);
        // Must run after setContentView, since the views are looked up in the inflated layout; the
        // fields stay null until then.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleName.setText(R.string.评价管理);
        // Each index matches the position of its fragment in the list built below.
        llAll.setOnClickListener(new OnTitleClickListener(0));
        llGood.setOnClickListener(new OnTitleClickListener(1));
        llMedium.setOnClickListener(new OnTitleClickListener(2));
        llBad.setOnClickListener(new OnTitleClickListener(3));

        fragments.add(new AllEvaFragment());
        fragments.add(new GoodEvaFragment());
        fragments.add(new MediumEvaFragment());
        fragments.add(new BadEvaFragment());

        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragments, titleList);
        viewpager.setAdapter(pagerAdapter);

        // With four pages, a limit of 3 keeps every page alive, so switching tabs never recreates
        // a fragment.
        viewpager.setOffscreenPageLimit(3);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Reached from both swipes and header clicks, keeping indicator and colors in step
                // with the visible page.
                show(position);
                setTabTitleColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Selecting the page the pager already shows reports no page change, so the initial
        // indicator and colors are applied directly below.
        viewpager.setCurrentItem(NUM, true);
        setTabTitleColor(NUM);
        show(NUM);
    }

    private void setTabTitleColor(int selected) {
        // Arrays in tab order so index i lines up with the selected position.
        TextView[] descViews = {tvAllDesc, tvGoodDesc, tvMediumDesc, tvBadDesc};
        TextView[] evaViews = {tvAllEva, tvGoodEva, tvMediumEva, tvBadEva};
        for (int i = 0; i < descViews.length; i++) {
            // The selected tab's two texts get theme_color and the other three tabs get black; for
            // selected = 2, only the medium texts are highlighted.
            descViews[i].setTextColor(getResources().getColor(selected == i ? R.color.theme_color : R.color.black));
            evaViews[i].setTextColor(getResources().getColor(selected == i ? R.color.theme_color : R.color.black));
        }
    }

    @OnClick({R.id.title_back})
    public void onClick(View view) {
        // Only the back button is routed here, and it closes the screen.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * 设置选中
     */
    private void show(int position) {
        // Exactly one indicator is shown for positions 0 to 3; INVISIBLE keeps the hidden ones'
        // space, so the header does not shift. Any other position hides all four.
        allTextBottom.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        goodTextBottom.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        mediumTextBottom.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);
        badTextBottom.setVisibility(position == 3 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 给评论赋值
     */
    public void assginment(float rating, List<String> items) {
        // items must hold at least four counts in tab order, or items.get throws
        // IndexOutOfBoundsException; entries past the fourth are ignored. For example,
        // ["12","9","2","1"] shows (12), (9), (2), (1).
        rbStar.setRating(rating);
        TextView[] evaViews = {tvAllEva, tvGoodEva, tvMediumEva, tvBadEva};
        for (int i = 0; i < evaViews.length; i++) {
            evaViews[i].setText("(" + items.get(i) + ")");
        }
    }

    public class OnTitleClickListener implements View.OnClickListener {
        /**
         * Tab position this header selects; fixed when the listener is created.
         */
        private int index = 0;

        public OnTitleClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // Animated move; onPageSelected then updates the header unless this page is already
            // current.
            viewpager.setCurrentItem(index, true);
        }
    }
}
