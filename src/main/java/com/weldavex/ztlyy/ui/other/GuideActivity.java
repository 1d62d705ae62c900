/*
 * Shows a three-page intro ViewPager of fixed images, with a circle indicator kept in step with
 * the selected page. initView builds the ImageViews and sets the indicator to 3 pages starting at
 * page 0. It passes the list to the inner adapter, and onPageSelected pushes each new position to
 * the indicator. Only the last page reacts to taps: it opens MainActivity and finishes this
 * screen. The adapter creates no views; it adds and removes the same prebuilt ImageView instances.
 */
package com.weldavex.ztlyy.ui.other;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.ui.MainActivity;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.view.Xcircleindicator;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends MyBaseActivity {
    @BindView(R.id.viewpager_guide)
    ViewPager viewpagerGuide;
    @BindView(R.id.xcircle_guide)
    Xcircleindicator xcircleGuide;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_guide);
    }

    @Override
    public void initView() {
        showHeader(false);
        showTitle(false);
        List<ImageView> list = new ArrayList<>();
        // One LayoutParams instance is shared by all three images, so each fills the pager.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout
                .LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The page count 3 and start index 0 must match the number of images added below; adding a
        // page means changing this call too.
        xcircleGuide.initData(3,0);
        ImageView view1 = new ImageView(this);
        view1.setLayoutParams(layoutParams);
        view1.setImageResource(R.drawable.guide_1);
        view1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        list.add(view1);

        ImageView view2 = new ImageView(this);
        view2.setLayoutParams(layoutParams);
        view2.setImageResource(R.drawable.guide_2);
        view2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        list.add(view2);

        ImageView view3 = new ImageView(this);
        view3.setLayoutParams(layoutParams);
        view3.setImageResource(R.drawable.guide_3);
        view3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Tapping the third image is the only way forward from this screen; the first two images
        // have no listener.
        view3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityCollector.getActivityCollector().toOtherActivity(MainActivity.class);
                ActivityCollector.getActivityCollector().finishActivity();
            }
        });
        list.add(view3);

        viewpagerGuide.setAdapter(new ViewPagerAdatper(list));
        viewpagerGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator in step with swipes; position is 0, 1 or 2.
                xcircleGuide.setCurrentPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setOnclick() {

    }

    @Override
    public void setResume() {

    }

    /**
     * Pages map one-to-one to list entries, so getCount is the list size and position indexes the
     * list directly.
     */
    public class ViewPagerAdatper extends PagerAdapter {
        private List<ImageView> mViewList;

        public ViewPagerAdatper(List<ImageView> mViewList) {
            this.mViewList = mViewList;
        }

        //PagerAdapter只缓存三张要显示的图片，如果滑动的图片超出了缓存的范围，就会调用这个方法，将图片销毁
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the exact prebuilt view; the list still holds it, so instantiateItem can add
            // it back later.
            container.removeView(mViewList.get(position));
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity check
            // matches each page to its view.
            return view == object;
        }

        //当要显示的图片可以进行缓存的时候，会调用这个方法进行显示图片的初始化，我们将要显示的ImageView加入到ViewGroup中，然后作为返回值返回即可
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same list entry is added to the container and returned as the key that
            // isViewFromObject compares against.
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }
    }
}
