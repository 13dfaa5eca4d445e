/*
 * A Party-building home screen with a bottom tab bar, where each tab shows a web page in a
 * WebBaseFragment inside R.id.framelayout. A tab tap calls changeFragment, which first picks up
 * fragments the FragmentManager already holds under the tags "tab0", "tab1", "tab3" and "tab4". It
 * then hides every page, resets all tab styling, and creates the chosen page on its first visit
 * before showing it, all in a single transaction. showPosition records the last page shown, and
 * onActivityResult uses it to forward results to that fragment. initView shows position 0 at
 * start-up, and initClick wires the tab listeners.
 */
package com.briravio.xzApp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.briravio.common.base.BaseActivity;
import com.briravio.xzApp.R;
import com.briravio.xzApp.fragment.WebBaseFragment;

/**
 * Description : 党建新页面
 */
public class DJHomeActivity extends BaseActivity {


    @BindView(R.id.ll_tab1)
    LinearLayout llTab1;
    @BindView(R.id.ll_tab2)
    LinearLayout llTab2;
    @BindView(R.id.ll_tab3)
    LinearLayout llTab3;
    @BindView(R.id.ll_tab4)
    LinearLayout llTab4;
    @BindView(R.id.ll_tab5)
    LinearLayout llTab5;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.iv_tab1)
    ImageView ivTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.iv_tab2)
    ImageView ivTab2;
    @BindView(R.id.tv_tab3)
    TextView tvTab3;
    @BindView(R.id.iv_tab3)
    ImageView ivTab3;
    @BindView(R.id.tv_tab4)
    TextView tvTab4;
    @BindView(R.id.iv_tab4)
    ImageView ivTab4;
    @BindView(R.id.tv_tab5)
    TextView tvTab5;
    @BindView(R.id.iv_tab5)
    ImageView ivTab5;

    @BindView(R.id.rl_middle)
    LinearLayout rlJz;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;

    /**
     * Each page fragment stays null until its position is first selected or restoreFragments finds
     * it by tag; middleWebFragment holds the position 1 page.
     */
    private WebBaseFragment mainNewsFragment, ksFragment, cpFragment, middleWebFragment;
    /**
     * Position 2 is never stored here because changeFragment returns before assigning it, so this
     * stays 0, 1, 3 or 4.
     */
    private int showPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dj_home;
    }

    @Override
    protected void initView() {
        super.initView();
        // The first page, position 0, is created and shown as soon as the view is set up, before
        // any tap.
        changeFragment(0);
    }

    /**
     * Mapping of taps to positions: llTab1 is 0, llTab2 is 1, llTab3 and the middle button are 2,
     * llTab4 is 3 and llTab5 is 4.
     */
    private void initEvent() {
        llTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFragment(0);
            }
        });
        llTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFragment(1);
            }
        });

        llTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFragment(2);
            }
        });

        llTab4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFragment(3);
            }
        });

        // The middle button shares position 2 with the third tab, so tapping it also leaves the
        // current page as it is.
        rlJz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFragment(2);
            }
        });

        llTab5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFragment(4);
            }
        });
    }

    private void changeFragment(int position) {
        // The third tab and the middle button (position 2) have no page of their own: the shown
        // page stays.
        if (position == 2) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        // Restoring before hiding lets fragments the manager already holds under these tags be
        // hidden too, and the null checks below then skip adding them a second time.
        restoreFragments(fm);
        FragmentTransaction transaction = fm.beginTransaction();
        // hideFragment also turns every tab gray, so only the tab styled in the matching case
        // below ends up highlighted.
        hideFragment(transaction);
        // This is set before the switch, so a position with no case, such as 5, is still recorded
        // even though nothing is shown.
        showPosition = position;
        switch (position) {
            case 0:

                // On the first visit, the page is built from three strings under PARAM1 to PARAM3
                // and added under "tab0", the tag restoreFragments searches for; later visits only
                // show it again.
                if (mainNewsFragment == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("PARAM1", "智慧党建");
                    bundle.putString("PARAM2", "http://app.newsportal.example/dist/#/partyBuildingNews");
                    bundle.putString("PARAM3", "dj_fragment");
                    mainNewsFragment = WebBaseFragment.getInstance(bundle);
                    transaction.add(R.id.framelayout, mainNewsFragment, "tab0");
                }
                tvTab1.setTextColor(getResources().getColor(R.color.dj_red));
                ivTab1.setImageResource(R.mipmap.icon_dj_news_selected);
                // Both the add and the show go into the same transaction, so a new page appears as
                // soon as it is committed.
                transaction.show(mainNewsFragment);

                break;
            case 1:
                if (middleWebFragment == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("PARAM1", "三会一课");
                    bundle.putString("PARAM2", "http://app.newsportal.example/dist/#/ThreeMeetOneLesson");
                    bundle.putString("PARAM3", "dj_fragment");
                    middleWebFragment = WebBaseFragment.getInstance(bundle);
                    transaction.add(R.id.framelayout, middleWebFragment, "tab1");
                }
                tvTab2.setTextColor(getResources().getColor(R.color.dj_red));
                ivTab2.setImageResource(R.mipmap.icon_dj_meeting_selected);
                transaction.show(middleWebFragment);

                break;
            // Case 3 is the fourth tab; its tag "tab3" follows the position number rather than the
            // tab's place in the bar.
            case 3:

                if (ksFragment == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("PARAM1", "考试");
                    bundle.putString("PARAM2","http://app.newsportal.example/dist/#/answer");
                    bundle.putString("PARAM3", "dj_fragment");
                    ksFragment = WebBaseFragment.getInstance(bundle);
                    transaction.add(R.id.framelayout, ksFragment, "tab3");
                }
                tvTab4.setTextColor(getResources().getColor(R.color.dj_red));
                ivTab4.setImageResource(R.mipmap.icon_dj_ks_selected);
                transaction.show(ksFragment);
                break;
            case 4:
                // The fifth tab follows the same create-once pattern, using tag "tab4".
                if (cpFragment == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("PARAM1", "组织");
                    bundle.putString("PARAM2", "http://app.newsportal.example/dist/#/organization ");
                    bundle.putString("PARAM3", "dj_fragment");
                    cpFragment = WebBaseFragment.getInstance(bundle);
                    transaction.add(R.id.framelayout, cpFragment, "tab4");
                }
                tvTab5.setTextColor(getResources().getColor(R.color.dj_red));
                ivTab5.setImageResource(R.mipmap.icon_dj_cp_selected);
                transaction.show(cpFragment);
                break;
            default:
                break;
        }
        // A single commit applies the hides, any add and the show together for each switch.
        transaction.commit();
    }

    /**
     * Only null fields are filled, so a reference already held is kept; a tag the manager does not
     * have leaves its field null.
     */
    private void restoreFragments(FragmentManager fm) {
        if (mainNewsFragment == null) {
            mainNewsFragment = (WebBaseFragment) fm.findFragmentByTag("tab0");
        }
        if (middleWebFragment == null) {
            middleWebFragment = (WebBaseFragment) fm.findFragmentByTag("tab1");
        }
        if (ksFragment == null) {
            ksFragment = (WebBaseFragment) fm.findFragmentByTag("tab3");
        }
        if (cpFragment == null) {
            cpFragment = (WebBaseFragment) fm.findFragmentByTag("tab4");
        }
    }

    /**
     * Each check skips pages not yet created, since a fragment only exists after its position has
     * been shown once.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (mainNewsFragment != null) {
            transaction.hide(mainNewsFragment);
        }
        if (middleWebFragment != null) {
            transaction.hide(middleWebFragment);
        }
        if (ksFragment != null) {
            transaction.hide(ksFragment);
        }
        if (cpFragment != null) {
            transaction.hide(cpFragment);
        }
        setAllUnselected();
    }

    /**
     * ivTab3, tvTab3 and tvMiddle are reset here, but no case in changeFragment highlights them,
     * so they stay gray.
     */
    private void setAllUnselected() {
        ivTab1.setImageResource(R.mipmap.icon_dj_news_unselected);
        ivTab2.setImageResource(R.mipmap.icon_dj_meeting_unselected);
        ivTab3.setImageResource(R.mipmap.icon_dj_zm_unselected);
        ivTab4.setImageResource(R.mipmap.icon_dj_ks_unselected);
        ivTab5.setImageResource(R.mipmap.icon_dj_cp_unselected);
        tvTab1.setTextColor(getResources().getColor(R.color.dj_gray));
        tvTab2.setTextColor(getResources().getColor(R.color.dj_gray));
        tvTab3.setTextColor(getResources().getColor(R.color.dj_gray));
        tvTab4.setTextColor(getResources().getColor(R.color.dj_gray));
        tvTab5.setTextColor(getResources().getColor(R.color.dj_gray));
        tvMiddle.setTextColor(getResources().getColor(R.color.dj_gray));
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Tab listeners are attached only after the base class finishes its own click setup.
        initEvent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //将结果转给当前显示的fragment
        switch (showPosition) {
            // Each case forwards to the field that changeFragment filled when that position was
            // last shown.
            case 0:
                mainNewsFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case 1:
                middleWebFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case 3:
                ksFragment.onActivityResult(requestCode, resultCode, data);
                break;

            case 4:
                cpFragment.onActivityResult(requestCode, resultCode, data);
                break;
            // For any other showPosition value, the result is handled only by the call to super
            // above.
            default:
                break;
        }
    }
}
