/*
 * Hosts two child order pages in one content frame and switches between them from two header tabs.
 * A drop-down arrow also switches to the second page and opens a filter popup for it. Every switch
 * goes through changeFragment, which reuses children already held by tag, hides both, and shows
 * the chosen one in a single transaction. The popup is built once on first use and pushes the
 * chosen filter into the second page. The arrow's rotation follows the popup, turning when it
 * opens and turning back when it is dismissed, using the two animations prepared in initView.
 */
package com.briravio.wmlib.fragment;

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

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.briravio.common.utils.DensityUtil;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.activity.PartyLoginActivity;
import com.briravio.wmlib.base.BaseFragment;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.util.PartyUserUtil;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.popupwindow.popup.XUIListPopup;

public class PartyOrderFragment extends BaseFragment {

    @BindView(R2.id.ll_order_sheet)
    LinearLayout llOrderSheet;
    @BindView(R2.id.ll_order_comment)
    RelativeLayout llOrderComment;
    @BindView(R2.id.fl_content)
    FrameLayout flContent;
    @BindView(R2.id.iv_order_arrow_drop_down)
    ImageView mIvOrderArrowDropDown;

    /**
     * Cached child pages; each stays null until it is first shown or found again by its tag.
     */
    private OrderLeftFragment fragment1;
    private OrderRightFragment fragment2;
    /**
     * Each tag is used both to add a child and to look it up later, so a child the manager already
     * holds is reused instead of added twice.
     */
    private static final String TAG_FRAGMENT_LEFT = "order_left_fragment";
    private static final String TAG_FRAGMENT_RIGHT = "order_right_fragment";
    /**
     * mAnimation flips the arrow when the popup opens, and mResetAnimation turns it back when the
     * popup is dismissed.
     */
    private Animation mAnimation;
    private Animation mResetAnimation;
    private XUIListPopup mListPopup;
    private String title;


    @Override
    protected BasePresenter createPresenter() {
        // No presenter, because this page makes no requests of its own.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.wm_fragment_party_order;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // This sets the soft input mode on the host activity's window, so the window pans instead
        // of resizing while the keyboard is up, for the whole activity and not only this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initAnimation();
        // The first page is shown at once, so the content frame is not empty when the fragment
        // first appears.
        changeFragment(0);
        initEvent();

    }

    private void initEvent() {
        llOrderSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llOrderComment.setBackgroundColor(getResources().getColor(R.color.wm_color_sheet_red));
                changeFragment(0);
            }
        });
        llOrderComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llOrderComment.setBackgroundColor(getResources().getColor(R.color.wm_color_light_red));
                changeFragment(1);
            }
        });
        // The arrow switches to the second page before showing the popup, so fragment2 already
        // exists when an item click calls setShowAll on it.
        mIvOrderArrowDropDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llOrderComment.setBackgroundColor(getResources().getColor(R.color.wm_color_light_red));
                changeFragment(1);
                mIvOrderArrowDropDown.startAnimation(mAnimation);
                // The popup is created only on the first arrow click and reused after that.
                initListPopupIfNeed();
                mListPopup.setAnimStyle(3);
                mListPopup.setPreferredDirection(1);
                mListPopup.show(view);
            }
        });

    }

    private void initAnimation() {
        // Rotates the arrow to -180 degrees around its own centre (0.5 of its width and height)
        // over 300 ms. fillAfter keeps the last frame, so the arrow stays flipped until
        // mResetAnimation turns it from -180 back to 0.
        mAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setDuration(300);
        mAnimation.setFillAfter(true);

        mResetAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mResetAnimation.setDuration(300);
        mResetAnimation.setFillAfter(true);
    }

    private void initListPopupIfNeed() {
        if (mListPopup == null) {
            String[] listItems = new String[]{
                    "查看全部",
                    "只看我的",
            };

            XUISimpleAdapter adapter = XUISimpleAdapter.create(getActivity(), listItems);

            mListPopup = new XUIListPopup(getActivity(), adapter);
            // The popup is sized from 120 dp and 150 dp, converted to pixels for the device
            // density.
            mListPopup.create(DensityUtil.dip2px(getActivity(), 120), DensityUtil.dip2px(getActivity(), 150), new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Choosing index 1 without a member login opens the login screen and leaves
                    // the popup open and the filter unchanged. Otherwise index 0 sets show-all to
                    // true and index 1 sets it to false, then the popup closes.
                    if (i == 1 && !PartyUserUtil.isMemberLogin()) {
                        startActivity(new Intent(getActivity(), PartyLoginActivity.class));

                    } else {
                        fragment2.setShowAll(i == 0);
                        mListPopup.dismiss();
                    }
                }
            });
            mListPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Any dismissal, whether from an item click or from outside the popup, turns
                    // the arrow back.
                    mIvOrderArrowDropDown.startAnimation(mResetAnimation);
                }
            });
        }
    }


    /**
     * 根据索引切换fragment
     *
     * @param index 索引
     */
    private void changeFragment(int index) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Looking up by tag recovers children that the child fragment manager still holds after
        // this fragment is recreated, so no duplicate is added on top of them.
        if (fragment1 == null) {
            fragment1 = (OrderLeftFragment) getChildFragmentManager().findFragmentByTag(TAG_FRAGMENT_LEFT);
        }
        if (fragment2 == null) {
            fragment2 = (OrderRightFragment) getChildFragmentManager().findFragmentByTag(TAG_FRAGMENT_RIGHT);
        }
        // Both pages are hidden before one is shown. An index other than 0 or 1 leaves both
        // hidden.
        hideFragment(transaction);
        switch (index) {
            case 0:
                // A page is created and added with its tag only on the first visit; later visits
                // just show it.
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
        }
        transaction.commit();
    }

    /**
     * 隐藏所有的片段
     *
     */
    private void hideFragment(FragmentTransaction transaction) {
        // The null checks are needed because a page that has not been visited yet has no instance
        // to hide.
        if (fragment1 != null) {
            transaction.hide(fragment1);
        }
        if (fragment2 != null) {
            transaction.hide(fragment2);
        }


    }

}
