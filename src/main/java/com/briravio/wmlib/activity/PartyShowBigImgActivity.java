/*
 * Opens a swipeable pager of image URLs at a given page, with a label that shows the current page
 * out of the total. actionStar packs the list, the start index and a boolean into the intent.
 * initView reads them back, builds the pager with ShowBigImgAdapter and keeps the label in step
 * through a page listener.
 */
package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.flyn.Eyes;
import com.briravio.wmlib.R;
import com.briravio.wmlib.adapter.ShowBigImgAdapter;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.base.BasePresenter;

import java.util.ArrayList;

/**
 * Full-size images of a news page: the URLs in "param0", the one shown first in "param1", with the
 * place of the shown image ("2/5"); tapping the image closes the viewer.
 */
public class PartyShowBigImgActivity extends BaseActivity {
    /**
     * Shared by the adapter and showIndex, and never null once initView has run.
     */
    private ArrayList<String> urls;
    private TextView tvIndex;

    public static void actionStar(Context context, ArrayList<String> urls, int index, boolean canSave) {
        Intent intent = new Intent(context, PartyShowBigImgActivity.class);
        intent.putStringArrayListExtra("param0", urls);
        intent.putExtra("param1", index);
        intent.putExtra("param2", canSave);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wm_party_activity_show_big_img;
    }

    @Override
    protected void initView() {
        super.initView();
        setToolBarVisible(false);
        Eyes.setStatusBarFullTransparent(this);
        urls = getIntent().getStringArrayListExtra("param0");
        // A missing list becomes an empty one, so the adapter and showIndex still work and the
        // label stays blank.
        if (urls == null) {
            urls = new ArrayList<>();
        }
        int index = getIntent().getIntExtra("param1", 0);
        tvIndex = findViewById(R.id.tv_img_index);
        ViewPager viewPager = findViewById(R.id.viewpager_imgs);
        ShowBigImgAdapter adapter = new ShowBigImgAdapter(this, urls);
        adapter.setImeviewClick(new ShowBigImgAdapter.ImeviewClick() {
            @Override
            public void imgClick() {
                finish();
            }
        });
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        viewPager.setCurrentItem(index);
        // Moving to page 0 on a new pager fires no onPageSelected, so the label is also set
        // directly.
        showIndex(index);
    }

    private void showIndex(int position) {
        // Positions start at 0, so position 0 of 3 URLs reads "1/3".
        tvIndex.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }
}
