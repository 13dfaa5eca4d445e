/*
 * Runs a five-page home screen: initView fills the fragment list, hands it to HomePageAdapter on
 * the pager and ties the BottomBarLayout to that pager. Each tab click goes through showFragment,
 * which greys out every tab, sets the title bar for that page, highlights the chosen tab and then
 * moves the pager. Login state decides whether the top-left area is shown: it is checked at start
 * and on page 0, and loginSuccess/logoutSuccess flip it. In the sign-in flow, signQuest disables
 * that area and shows a loading dialog, and each presenter callback dismisses the dialog and
 * enables the area again.
 */
package com.briravio.wmlib.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.chaychan.library.BottomBarLayout;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.flyn.Eyes;
import com.briravio.common.widget.NoScrollViewPager;
import com.briravio.wmlib.Iview.IHomeView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.HomePageAdapter;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.fragment.HDNoticeFragment;
import com.briravio.wmlib.fragment.HomeChildFragment;
import com.briravio.wmlib.fragment.HomeFirstFragment;
import com.briravio.wmlib.fragment.PartyMineFragment;
import com.briravio.wmlib.fragment.PartyOrderFragment;
import com.briravio.wmlib.fragment.PartyTrendsFragment;
import com.briravio.wmlib.presenter.HomePresenter;
import com.briravio.wmlib.util.PartyUserUtil;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName PartyHomeActivity
 * @Description 主页
 *
 */
public class PartyHomeActivity extends BaseActivity<HomePresenter> implements IHomeView {


    /**
     * Not private because PartyHomeActivity_ViewBinding assigns these fields directly from the
     * same package.
     */
    @BindView(R2.id.ll_title)
    LinearLayout llTitle;
    @BindView(R2.id.ll_left_title)
    LinearLayout llLeft;//左上角布局
    @BindView(R2.id.tv_activity_title)
    TextView tvTitle;
    @BindView(R2.id.iv_close)
    ImageView ivClose;
    /**
     * Holds the fragments at indices 0–4, which match rlTab1–rlTab5 and the cases in switchTitle
     * and showFragment.
     */
    @BindView(R2.id.viewpager)
    NoScrollViewPager homePager;
    @BindView(R2.id.bottom_tab)
    BottomBarLayout bottomTab;

    @BindView(R2.id.rl_tab1)
    RelativeLayout rlTab1;
    @BindView(R2.id.rl_tab2)
    RelativeLayout rlTab2;
    @BindView(R2.id.rl_tab3)
    RelativeLayout rlTab3;
    @BindView(R2.id.rl_tab4)
    RelativeLayout rlTab4;
    @BindView(R2.id.rl_tab5)
    RelativeLayout rlTab5;

    @BindView(R2.id.tv_tab1)
    TextView tvTab1;
    @BindView(R2.id.tv_tab2)
    TextView tvTab2;
    @BindView(R2.id.tv_tab3)
    TextView tvTab3;
    @BindView(R2.id.tv_tab4)
    TextView tvTab4;
    @BindView(R2.id.tv_tab5)
    TextView tvTab5;


    @BindView(R2.id.iv_tab1)
    ImageView ivTab1;
    @BindView(R2.id.iv_tab2)
    ImageView ivTab2;
    @BindView(R2.id.iv_tab3)
    ImageView ivTab3;
    @BindView(R2.id.iv_tab4)
    ImageView ivTab4;
    @BindView(R2.id.iv_tab5)
    ImageView ivTab5;


    private HomePageAdapter homePageAdapter;
    private HomeChildFragment homeChildFragment;//主页
    /**
     * The order of this list sets each page's index, so it must be filled before the adapter is
     * built in initView.
     */
    private List<Fragment> fragments=new ArrayList<>();

    @Override
    protected HomePresenter createPresenter() {
        // Passes the activity to the presenter as its IHomeView.
        return new HomePresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wm_activity_party_home;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        super.initView();
        // The activity draws its own title bar (llTitle), so the base toolbar is hidden.
        setToolBarVisible(false);
        initFragments();
        Eyes.setStatusBarFullTransparent(this);

        tvTitle.setText("示例城市服务站");

        // Keeps up to three pages on each side of the current one alive; for example, at page 0
        // pages 1–3 are kept and page 4 may be destroyed, while at page 2 all five are kept.
        homePager.setOffscreenPageLimit(3);
        homePageAdapter=new HomePageAdapter(getSupportFragmentManager(),fragments);
        homePager.setAdapter(homePageAdapter);

        // With smooth scrolling off, a tab change jumps straight to the page instead of sliding
        // past the pages between.
        bottomTab.setViewPager(homePager);
        bottomTab.setSmoothScroll(false);

        //根据当前登录状态设置显示内容
        llLeft.setVisibility(PartyUserUtil.isMemberLogin()?View.GONE:View.VISIBLE);

    }


    /**
     * Page 0 checks login again to decide the left area, pages 1–3 always hide it, and page 4 also
     * hides the whole title bar; any other value leaves the title bar as it was.
     */
    private void switchTitle(int position)
    {
        switch (position)
        {
            case 0:
                tvTitle.setText("示例城市服务站");
                llLeft.setVisibility(PartyUserUtil.isMemberLogin()?View.GONE:View.VISIBLE);
                llTitle.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvTitle.setText("活动");
                llLeft.setVisibility(View.GONE);
                llTitle.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvTitle.setText("活动打卡");
                llLeft.setVisibility(View.GONE);
                llTitle.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvTitle.setText("点单");
                llLeft.setVisibility(View.GONE);
                llTitle.setVisibility(View.VISIBLE);
                break;
            case 4:
                tvTitle.setText("我的");
                llLeft.setVisibility(View.GONE);
                llTitle.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Adds exactly five pages. Page 0 is built from a fixed news address through newInstance, and
     * the rest are created directly.
     */
    private void initFragments() {
        fragments.add(HomeFirstFragment.newInstance("http://portal.example/app/index.php?c=index&f=recommendNews"));
        fragments.add(new PartyTrendsFragment());
        fragments.add(new HDNoticeFragment());
        fragments.add(new PartyOrderFragment());
        fragments.add(new PartyMineFragment());
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initEvent() {
        super.initEvent();

        // Opens the login screen only for a user who is not logged in; for a member the tap does
        // nothing.
        llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!PartyUserUtil.isMemberLogin())
                {
                    ActivityUtils.startActivity(mContext,PartyLoginActivity.class);
                }
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each tab container passes its zero-based index to showFragment, so tab 1 goes to page 0
        // and tab 5 to page 4.
        rlTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showFragment(0);

            }
        });

        rlTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showFragment(1);

            }
        });

        rlTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(2);
            }
        });

        rlTab4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(3);

            }
        });

        rlTab5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(4);

            }
        });
    }
    
    /**
     * Everything is reset before the chosen tab is painted, so only one tab is left red; for
     * example, going from page 3 to page 1 greys tab 4 and then reds tab 2.
     */
    private void showFragment(int position)
    {
        setAllUnSelected();
        switchTitle(position);

        switch (position)
        {
            case 0:
                tvTab1.setTextColor(ContextCompat.getColor(mContext,R.color.wm_colorRed));
                ivTab1.setImageResource(R.mipmap.wm_icon_tab_red_trend);


                break;
            case 1:
                tvTab2.setTextColor(ContextCompat.getColor(mContext,R.color.wm_colorRed));
                ivTab2.setImageResource(R.mipmap.wm_icon_tab_red_fc);
                break;
            case 2:
                // Only the text is recoloured here, so tab 3 keeps the icon that setAllUnSelected
                // sets.
                tvTab3.setTextColor(ContextCompat.getColor(mContext,R.color.wm_colorRed));
                break;
            case 3:
                tvTab4.setTextColor(ContextCompat.getColor(mContext,R.color.wm_colorRed));
                ivTab4.setImageResource(R.mipmap.wm_icon_tab_red_order);
                break;
            case 4:
                tvTab5.setTextColor(ContextCompat.getColor(mContext,R.color.wm_colorRed));
                ivTab5.setImageResource(R.mipmap.wm_icon_tab_red_mine);
                break;
        }

        // The pager is moved last, after the title and tab colours already show the new page.
        homePager.setCurrentItem(position);
    }

    /**
     * Sets every tab to the normal text colour and its unselected icon.
     */
    private void setAllUnSelected()
    {
        tvTab1.setTextColor(ContextCompat.getColor(mContext,R.color.wm_color_text));
        tvTab2.setTextColor(ContextCompat.getColor(mContext,R.color.wm_color_text));
        tvTab3.setTextColor(ContextCompat.getColor(mContext,R.color.wm_color_text));
        tvTab4.setTextColor(ContextCompat.getColor(mContext,R.color.wm_color_text));
        tvTab5.setTextColor(ContextCompat.getColor(mContext,R.color.wm_color_text));

        ivTab1.setImageResource(R.mipmap.wm_icon_tab_gray_trend);
        ivTab2.setImageResource(R.mipmap.wm_icon_tab_gray_fc);
        ivTab3.setImageResource(R.mipmap.wm_icon_tab_click_card);
        ivTab4.setImageResource(R.mipmap.wm_icon_tab_gray_order);
        ivTab5.setImageResource(R.mipmap.wm_icon_tab_gray_mine);
    }

    /**
     * Disabling llLeft blocks repeated taps until a presenter callback enables it again; the
     * request is sent only when a member object is present.
     */
    private void signQuest()
    {
        llLeft.setEnabled(false);
        showLoadingDialog("");
        if (PartyUserUtil.getMember()!=null) {
            mPresenter.sign(PartyUserUtil.getMember().getMemberId());
        }
    }

    /**
     * 显示签到成功弹框
     */
    private void showSignResult()
    {
        // Shows the sign-success layout as a dialog on the support fragment manager; its close
        // icon dismisses it.
        NiceDialog.init()
                .setLayoutId(R.layout.wm_sign_success_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        ImageView ivClose=holder.getView(R.id.iv_close);
                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setAnimStyle(R.style.wm_dialog_animation_share)
                .show(getSupportFragmentManager());
    }

    /**
     * Each of the three sign callbacks dismisses the loading dialog and enables llLeft again,
     * undoing signQuest; only success also shows the result dialog.
     */
    @Override
    public void signSuccess() {
        dissMissDialog();
        llLeft.setEnabled(true);
        showSignResult();
    }

    @Override
    public void signFail() {
        dissMissDialog();
        llLeft.setEnabled(true);
    }

    @Override
    public void toRelogin() {
        dissMissDialog();
        llLeft.setEnabled(true);
    }

    /**
     * Hides the top-left login area at once, without waiting for page 0 to be reselected.
     */
    @Override
    protected void loginSuccess() {
        super.loginSuccess();
        llLeft.setVisibility(View.GONE);
    }

    @Override
    protected void logoutSuccess() {
        // Shows the top-left area again once the user has logged out.
        super.logoutSuccess();
        llLeft.setVisibility(View.VISIBLE);
    }

}
