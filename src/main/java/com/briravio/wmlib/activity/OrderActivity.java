/*
 * Hosts two order lists in one container and switches between them by hiding and showing fragments
 * instead of replacing them. The sheet tab shows OrderLeftFragment, and the comment tab shows
 * OrderRightFragment. The drop-down arrow also selects the right tab, rotates, and opens a
 * two-item popup that sets the right list's show-all flag. The fragments and the popup are created
 * on first use and reused afterwards, and closing the popup turns the arrow back.
 */
package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.DensityUtil;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.fragment.OrderLeftFragment;
import com.briravio.wmlib.fragment.OrderRightFragment;
import com.briravio.wmlib.util.PartyUserUtil;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.popupwindow.popup.XUIListPopup;

/**
 * 功能描述: 我的订单
 */
public class OrderActivity extends BaseActivity {

    @BindView(R2.id.ll_order_sheet)
    LinearLayout llOrderSheet;
    @BindView(R2.id.ll_order_comment)
    RelativeLayout llOrderComment;
    @BindView(R2.id.fl_content)
    FrameLayout flContent;
    @BindView(R2.id.iv_order_arrow_drop_down)
    ImageView mIvOrderArrowDropDown;
    private OrderLeftFragment fragment1;
    private OrderRightFragment fragment2;
    /**
     * Tags let changeFragment find fragments the FragmentManager already holds, for example after
     * the activity is recreated, instead of adding a second copy.
     */
    private static final String TAG_FRAGMENT_LEFT = "order_left_fragment";
    private static final String TAG_FRAGMENT_RIGHT = "order_right_fragment";
    /**
     * mAnimation turns the arrow from 0 to -180 degrees about its centre, and mResetAnimation
     * turns it back. Both last 300 ms and keep their end state.
     */
    private Animation mAnimation;
    private Animation mResetAnimation;
    private String title;

    /**
     * 启动方法
     *
     * @param title 栏目名称
     */
    public static void actionStar(Context context, String title) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("param0", title);
        ActivityUtils.startActivity(context, intent);
    }

    /**
     * This screen has no presenter; it only switches fragments.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wm_fragment_party_order;
    }

    @Override
    protected void initView() {
        super.initView();
        title = getIntent().getStringExtra("param0");
        setTitleTxt(title);
        setLineVisible(false);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initAnimation();
        // The left list is shown on first display.
        changeFragment(0);

    }

    @Override
    protected void initEvent() {
        super.initEvent();
        llOrderSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment tab's background marks the active tab: wm_color_sheet_red while the
                // left list shows, wm_color_light_red while the right list shows.
                llOrderComment.setBackgroundColor(getResources().getColor(R.color.wm_color_sheet_red));
                changeFragment(0);
            }
        });
        llOrderComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llOrderComment.setBackgroundColor(getResources().getColor(R.color.wm_color_light_red));
                changeFragment(1);
            }
        });
        mIvOrderArrowDropDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llOrderComment.setBackgroundColor(getResources().getColor(R.color.wm_color_light_red));
                // Switching to the right tab before the popup opens guarantees fragment2 exists
                // when a popup item calls setShowAll on it.
                changeFragment(1);
                mIvOrderArrowDropDown.startAnimation(mAnimation);
                initListPopupIfNeed();
                mListPopup.setAnimStyle(3);
                mListPopup.setPreferredDirection(1);
                // The popup is anchored to the tapped arrow view.
                mListPopup.show(v);
            }
        });
    }

    private void initAnimation() {
        mAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setDuration(300);
        mAnimation.setFillAfter(true);
        mResetAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mResetAnimation.setDuration(300);
        mResetAnimation.setFillAfter(true);
    }

    private XUIListPopup mListPopup;

    /**
     * 初始化Popup
     */
    private void initListPopupIfNeed() {
        // The popup is built once, sized 120 by 150 dp converted to pixels; later taps reuse it
        // and its listeners.
        if (mListPopup == null) {
            // 创建ListPopup窗口
            String[] listItems = new String[]{
                    "查看全部",
                    "只看我的"
            };
            XUISimpleAdapter adapter = XUISimpleAdapter.create(mContext, listItems);
            mListPopup = new XUIListPopup(mContext, adapter);
            mListPopup.create(DensityUtil.dip2px(this, 120), DensityUtil.dip2px(this, 150), new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                    // Choosing the second item without a logged-in member opens PartyLoginActivity
                    // and returns, leaving the popup open and the flag unchanged.
                    if (position == 1 && !PartyUserUtil.isMemberLogin()) {
                        startActivity(new Intent(mContext, PartyLoginActivity.class));
                        return;
                    }
                    // The first item passes true and the second passes false.
                    fragment2.setShowAll(position == 0 ? true : false);
                    mListPopup.dismiss();
                }
            });
            // Every dismissal, whichever way it happens, plays the reset rotation on the arrow.
            mListPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    mIvOrderArrowDropDown.startAnimation(mResetAnimation);
                }
            });
        }

    }

    /**
     * Runs one transaction that hides every known fragment, then shows the one for index, adding
     * it first if needed. Example: index 1 on first use hides fragment1, adds fragment2 under
     * TAG_FRAGMENT_RIGHT and shows it; a later index 0 only hides fragment2 and shows fragment1.
     * Any other index leaves both hidden.
     */
    private void changeFragment(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // These fields are null after recreation even when the manager still holds the fragments,
        // so they are looked up by tag before deciding to add new ones.
        if (fragment1 == null) {
            fragment1 = (OrderLeftFragment) fragmentManager.findFragmentByTag(TAG_FRAGMENT_LEFT);
        }
        if (fragment2 == null) {
            fragment2 = (OrderRightFragment) fragmentManager.findFragmentByTag(TAG_FRAGMENT_RIGHT);
        }
        hideFragment(transaction);
        switch (index) {
            case 0:
                if (fragment1 == null) {
                    fragment1 = new OrderLeftFragment();
                    transaction.add(R.id.fl_content, fragment1, TAG_FRAGMENT_LEFT);
                }
                transaction.show(fragment1);
                break;
            case 1:
                if (fragment2 == null) {
                    fragment2 = new OrderRightFragment();
                    transaction.add(R.id.fl_content, fragment2, TAG_FRAGMENT_RIGHT);
                }
                transaction.show(fragment2);

                break;
            default:
                break;
        }
        //提交事务
        transaction.commit();
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (fragment1 != null) {
            transaction.hide(fragment1);
        }
        if (fragment2 != null) {
            transaction.hide(fragment2);
        }
    }

}
