/*
 * Shows a list of image paths full-screen in a swipeable pager, with a "current/total" counter.
 * Callers start it through actionStar, which packs the start position, the path list and a delete
 * flag into extras PARAM1, PARAM2 and PARAM3. initView reads those extras back, fills imgs, sets
 * the delete icon's visibility and hands both the list and the flag to the page adapter. initClick
 * keeps the counter in step with page changes and closes the screen on cancel.
 */
package com.briravio.xzApp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.briravio.common.base.BaseActivity;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.StatusBarUtil;
import com.briravio.xzApp.R;
import com.briravio.xzApp.adapter.ImgShowPageAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShowBigImgActivity extends BaseActivity {


    @BindView(R.id.viewpager_imgs)
    ViewPager viewPager;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_num)
    TextView tvNum;

    private ImgShowPageAdapter mAdapter;
    //存储所有图片的集合
    public List<String> imgs = new ArrayList<>();
    private int currentPosition = 0;
    //是否显示删除按钮
    private boolean isShowDelete = false;


    /**
     * Overload with no shared-element pair, so a plain activity start is used.
     */
    public static void actionStar(Context context, ArrayList<String> imgList, int currentPosition, boolean isCanDelete) {
        actionStar(context, imgList, currentPosition,isCanDelete, null);
    }

    /**
     * When pairs is non-null, context must be an Activity, because it is cast for the transition
     * start.
     */
    public static void actionStar(Context context, ArrayList<String> imgList, int currentPosition, boolean isCanDelete, Pair pairs) {
        Intent intent = new Intent(context, ShowBigImgActivity.class);
        intent.putExtra("PARAM1", currentPosition);
        intent.putStringArrayListExtra("PARAM2", imgList);
        intent.putExtra("PARAM3", isCanDelete);
        if (pairs != null) {
            ActivityUtils.startActivityTransition((Activity) context, intent, pairs);
        } else {
            ActivityUtils.startActivity(context, intent);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_big_img;
    }

    @Override
    protected void initView() {
        super.initView();

        StatusBarUtil.setTransparentForWindow(this);
        currentPosition = getIntent().getIntExtra("PARAM1", 0);
        // The PARAM2 extra must be present and non-null, since addAll needs a collection.
        imgs.addAll(getIntent().getStringArrayListExtra("PARAM2"));
        isShowDelete = getIntent().getBooleanExtra("PARAM3", false);
        // The delete icon is shown only when the caller passed true for PARAM3.
        if (isShowDelete) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
        }
        mAdapter = new ImgShowPageAdapter(mContext, imgs, isShowDelete);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(currentPosition);
        // The counter is 1-based: start position 2 with 5 images shows "3/5".
        tvNum.setText((currentPosition + 1) + "/" + imgs.size());

    }

    @Override
    protected void initClick() {
        super.initClick();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Rebuilt from the selected index in the same 1-based format, so swiping to the
                // last of 5 pages shows "5/5".
                tvNum.setText((i + 1) + "/" + imgs.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
