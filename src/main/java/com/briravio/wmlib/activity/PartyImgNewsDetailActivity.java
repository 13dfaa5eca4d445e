/*
 * Shows the pictures of one news item full screen in a swipeable pager, with a caption and a
 * "current/total" indicator under each picture. actionStart stores the NewsListBean in the Intent.
 * initView reads it back, and initPhotoViews copies each picture's thumbs into imgs before
 * ShowBigImgAdapter is built over that list. Tapping an image shows or hides the back button and
 * bottom panel with animations, and isShowBottom tracks which state is on screen. The activity has
 * no presenter.
 */
package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.briravio.common.utils.flyn.Eyes;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.ShowBigImgAdapter;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.bean.NewsListBean;
import com.briravio.wmlib.util.AnimationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName PartyImgNewsDetailActivity
 * @Description 图片新闻详情界面
 *
 */
public class PartyImgNewsDetailActivity extends BaseActivity {

    /**
     * Extras are stored under PARAM+0, which gives the key "param0".
     */
    private static final String PARAM="param";
    @BindView(R2.id.rl_rootview)
    RelativeLayout rootView;
    @BindView(R2.id.iv_title_back)
    ImageView ivBack;//返回
    @BindView(R2.id.viewpager_imgs)
    ViewPager viewPager;//图片viewpager
    @BindView(R2.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R2.id.tv_img_content)
    TextView tvImgContent;
    @BindView(R2.id.tv_inditor)
    TextView tvInditor;

    private ShowBigImgAdapter imgShowPageAdapter;
    /**
     * Starts true because the back button and bottom panel are visible when the screen opens; each
     * image tap inverts it.
     */
    boolean isShowBottom=true;
    private NewsListBean imgNewsBean;
    private List<String> imgs=new ArrayList<>();

    /**
     * The bean is read back with getSerializableExtra under the same key in initView.
     */
    public static void actionStart(Context context, NewsListBean imgBean)
    {
        Intent intent=new Intent(context,PartyImgNewsDetailActivity.class);
        intent.putExtra(PARAM+0,imgBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wm_party_activity_img_news_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        setToolBarVisible(false);
        Eyes.setStatusBarFullTransparent(this);
        // Must be read before initPhotoViews, which builds imgs and the first caption from it.
        imgNewsBean=(NewsListBean) getIntent().getSerializableExtra(PARAM+0);
        // Lets a long caption scroll inside its own TextView.
        tvImgContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        initPhotoViews();
        imgShowPageAdapter = new ShowBigImgAdapter(mContext, imgs);
        viewPager.setAdapter(imgShowPageAdapter);
    }

    /**
     * A null bean or a null or empty picture list leaves imgs empty and both texts unchanged; with
     * three pictures, imgs gets three entries and the indicator reads "- 1/3 -".
     */
    private void initPhotoViews() {
        if (imgNewsBean!=null    //获取各布局的图片集合
                &&imgNewsBean.getPicstatarrays()!=null && !imgNewsBean.getPicstatarrays().isEmpty()) {
            for (int i = 0; i < imgNewsBean.getPicstatarrays().size(); i++) {
                imgs.add(imgNewsBean.getPicstatarrays().get(i).getThumbs());
            }
            //设置初始文字
            tvImgContent.setText(imgNewsBean.getPicstatarrays().get(0).getPstat());
            tvInditor.setText("- 1/"+imgNewsBean.getPicstatarrays().size() + " -");
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Hides the back button upward and the bottom panel downward, or reverses both animations,
        // depending on isShowBottom.
        imgShowPageAdapter.setImeviewClick(new ShowBigImgAdapter.ImeviewClick() {
            @Override
            public void imgClick() {
                if(isShowBottom)
                {
                    isShowBottom=false;
                    AnimationUtil.animationToUp(ivBack);
                    AnimationUtil.animationToDown(llBottom);
                }else{
                    isShowBottom=true;
                    AnimationUtil.animationUpReverse(ivBack);
                    AnimationUtil.animationDownReverse(llBottom);
                }


            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The pager position starts at 0 and is shown starting at 1; for example, position
                // 2 of 5 pictures shows that picture's caption and "- 3/5 -".
                tvImgContent.setText(imgNewsBean.getPicstatarrays().get(position).getPstat());
                tvInditor.setText("- "+(position+1)+"/"+imgNewsBean.getPicstatarrays().size() + " -");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Returns null because this screen makes no presenter calls.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
