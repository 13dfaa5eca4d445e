/*
 * Builds a title bar by inflating a fixed layout into itself, with a left back area, a centered
 * title and a right strip that holds image or text items. Callers configure it through chainable
 * setters that each return this. The constructor runs init, so every setter can rely on the child
 * views already being looked up. The left area, icon and text share one click handler: it calls
 * the registered left callback, or finishes the hosting Activity. The contentBackground color
 * resource read from XML is shared by init, setTransparentModel and addStatusBarHeight, and the
 * immersion attribute adds top padding equal to the status bar height.
 */
package com.briravio.common.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.apkfuns.logutils.LogUtils;
import com.gcssloop.widget.RCImageView;
import com.briravio.common.R;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TopBar extends RelativeLayout {
    /* 样式属性 */
    private int contentBackground;

    private RelativeLayout mRlTopBar;
    private RelativeLayout mRlTopBarContent;
    private ImageView ivBg;
    private View mSpaceH;
    private RelativeLayout mRlLeft;
    private ImageView mIvLeft;
    private LinearLayout llLeft;
    private TextView tvLeft;

    private LinearLayout mLlRight;
    private TextView mTvTitle;
    private TextView tvRight;
    private OnLeftClickListener mLeftClickListener;
    private OnRightClickListener mRightClickListener;
    private TextView.OnEditorActionListener mOnEditorActionListener;
    protected LayoutInflater mInflater;
    /**
     * Holds every text view added by addRightText so that setWhiteModel can recolor them together.
     */
    private List<TextView> rightTextViews = new ArrayList<>();

    private Boolean isWhiteModel = false;

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this bar before
     * findViewById runs; the typed array must be recycled after its two attributes are read.
     */
    public void init(Context context, AttributeSet attrs) {
        mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.cm_layout_top_bar, this, true);

        mRlTopBar = (RelativeLayout) findViewById(R.id.rl_top_bar);
        mRlTopBarContent = (RelativeLayout) findViewById(R.id.rl_top_bar_content);

        ivBg = (ImageView) findViewById(R.id.iv_bg);
        mSpaceH = findViewById(R.id.space_horizontal);

        mRlLeft = (RelativeLayout) findViewById(R.id.rl_left);
        mIvLeft = (ImageView) findViewById(R.id.iv_left);

        llLeft = (LinearLayout) findViewById(R.id.ll_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);

        mLlRight = (LinearLayout) findViewById(R.id.ll_right);
        mTvTitle = (TextView) findViewById(R.id.tv_title);

        tvRight = (TextView) findViewById(R.id.tv_right);

        // The container, icon and text all route to the same handler, so a tap on any of them
        // behaves the same.
        mRlLeft.setOnClickListener(onLeftClickListener);
        mIvLeft.setOnClickListener(onLeftClickListener);
        tvLeft.setOnClickListener(onLeftClickListener);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopBar);
        // The value is a color resource id, not an ARGB value, because it is later resolved
        // through ContextCompat.getColor; an attribute that is not a color resource would fail
        // there.
        contentBackground = typedArray.getResourceId(R.styleable.TopBar_contentBackground, R.color.transparent);
        boolean isImmersion = typedArray.getBoolean(R.styleable.TopBar_isImmersion, false);
        typedArray.recycle();

        setContentBackgroundColor(contentBackground);
        // In immersion mode the bar's own background and the padded root share the content color,
        // so the status bar strip matches the bar below it.
        if (isImmersion) {
            setBackgroundColor(ContextCompat.getColor(getContext(), contentBackground));
            addStatusBarHeight();
        }
    }

    public interface OnLeftClickListener {
        /**
         * 左按钮点击后回调
         */
        void onLeftClick();
    }

    public interface OnRightClickListener {
        /**
         * 右按钮点击后回调
         *
         * @param view 被点击的view
         */
        void onRightClick(View view);
    }

    /**
     * A true argument uses text_black for the title and for every right text added so far; texts
     * added afterwards keep the color they were given when added.
     */
    public TopBar setWhiteModel(Boolean isDark) {
        this.isWhiteModel = isDark;
        mIvLeft.setImageResource(isDark ? R.mipmap.cm_ic_arrow_back : R.mipmap.cm_ic_arrow_back);

        //设置标题颜色
        int color = isDark ? ContextCompat.getColor(getContext(), R.color.text_black) : ContextCompat.getColor(getContext(), R.color.text_color);
        mTvTitle.setTextColor(color);

        //右侧字体
        for (TextView right : rightTextViews) {
            right.setTextColor(color);
        }
        return this;
    }

    /**
     * 透明模式
     */
    public TopBar setTransparentModel(Boolean isTransparent) {
        // A false argument restores the XML contentBackground, not any color set later through
        // setContentBackgroundColor.
        setContentBackgroundColor(isTransparent ? R.color.transparent : contentBackground);
        if (isTransparent) {
            hideSpace();
        } else {
            showSpace();
        }
        return this;
    }

    /**
     * 添加状态栏高度
     */
    public TopBar addStatusBarHeight() {
        mRlTopBar.setPadding(0, getStatusBarHeight(getContext()), 0, 0);
        mRlTopBar.setBackgroundColor(ContextCompat.getColor(getContext(), contentBackground));
        return this;
    }

    /**
     * 获取view所在的Activity
     */
    public static Activity getActivity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 设置左侧图标
     *
     * @param drawableResId 资源ID
     */
    public TopBar setLeftImage(int drawableResId) {
        mIvLeft.setImageResource(drawableResId);
        return this;
    }

    /**
     * BG图显示
     */
    public TopBar setBgIvVisible(boolean visible) {
        if (null != ivBg) {
            ivBg.setVisibility(visible ? VISIBLE : GONE);
        }
        return this;
    }

    /**
     * BG图
     */
    public TopBar setBgDrawable(int drawable) {
        if (null != ivBg) {
            ivBg.setImageResource(drawable);
        }
        return this;
    }

    /**
     * 清除右侧view
     */
    public TopBar clearRight() {
        mLlRight.removeAllViews();
        return this;
    }

    /**
     * 添加右侧图标
     *
     * @param drawableResId 资源ID
     */
    public TopBar addRightImage(int drawableResId, OnClickListener onClickListener) {
        mLlRight.setVisibility(View.VISIBLE);
        View rightView = mInflater.inflate(R.layout.cm_layout_top_right_image_item, null, false);
        ImageView icon = (ImageView) rightView.findViewById(R.id.icon);
        icon.setImageResource(drawableResId);
        rightView.setOnClickListener(onClickListener);
        mLlRight.removeAllViews();
        mLlRight.addView(rightView);
        return this;
    }

    /**
     * 添加右侧头像
     *
     * @param drawableResId 资源ID
     */
    public TopBar addRightImage(int drawableResId, String photoUrl, OnClickListener onClickListener) {
        mLlRight.setVisibility(View.VISIBLE);
        View rightView = mInflater.inflate(R.layout.cm_layout_top_right_image_item, null, false);
        RCImageView icon = (RCImageView) rightView.findViewById(R.id.icon);
        if (!StringUtils.isEmpty(photoUrl)) {
            icon.setRoundAsCircle(true);
            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewGroup.LayoutParams lp = icon.getLayoutParams();
            lp.width = getResources().getDimensionPixelSize(R.dimen.icon_size);
            lp.height = getResources().getDimensionPixelSize(R.dimen.icon_size);
            new GlideImageLoader().displayImage(photoUrl, R.mipmap.cm_icon_default_head, icon);
        } else {
            icon.setImageResource(drawableResId);
        }

        rightView.setOnClickListener(onClickListener);
        mLlRight.removeAllViews();
        mLlRight.addView(rightView);
        return this;
    }

    /**
     * 添加右侧文字
     */
    public TopBar addRightText(int resId, OnClickListener onClickListener) {
        mLlRight.setVisibility(View.VISIBLE);
        View rightView = mInflater.inflate(R.layout.cm_layout_top_right_text_item, null, false);
        TextView text1 = (TextView) rightView.findViewById(R.id.text1);
        text1.setText(resId);
        text1.setOnClickListener(onClickListener);
        rightTextViews.add(text1);
        mLlRight.addView(rightView);
        return this;
    }

    public TopBar addRightText(String text, OnClickListener onClickListener) {
        // Defaults the text color to the white resource.
        return addRightText(text, R.color.white, onClickListener);
    }

    /**
     * 添加右侧文字
     */
    public TopBar addRightText(String text, int color, OnClickListener onClickListener) {
        mLlRight.setVisibility(View.VISIBLE);
        View rightView = mInflater.inflate(R.layout.cm_layout_top_right_text_item, null, false);
        TextView text1 = (TextView) rightView.findViewById(R.id.text1);
        text1.setText(text);
        text1.setOnClickListener(onClickListener);
        text1.setTextColor(ContextCompat.getColor(getContext(), color));
        rightTextViews.add(text1);
        mLlRight.addView(rightView);
        return this;
    }

    /**
     * 添加左侧view
     */
    public TopBar addLeftView(View view) {
        llLeft.removeAllViews();
        mRlLeft.setVisibility(View.GONE);
        llLeft.setVisibility(View.VISIBLE);
        llLeft.addView(view);
        return this;
    }

    /**
     * 设置内容背景颜色
     *
     * @param color 资源ID
     */
    @SuppressLint("ResourceType")
    public TopBar setContentBackgroundColor(int color) {
        mRlTopBarContent.setBackgroundColor(ContextCompat.getColor(getContext(), color));
        return this;
    }

    /**
     * 设置间隔横条颜色
     * 一般用于状态栏与ActionBar隔开的横条
     *
     * @param color 资源ID
     */
    @SuppressLint("ResourceType")
    public TopBar setSpaceColor(int color) {
        mSpaceH.setBackgroundColor(ContextCompat.getColor(getContext(), color));
        return this;
    }

    /**
     * 设置左侧区域的可视状态
     */
    public TopBar setLeftVisibility(int visibility) {
        mRlLeft.setVisibility(visibility);
        return this;
    }

    /**
     * 设置右侧区域的可视状态
     */
    public TopBar setRightVisibility(int visibility) {
        mLlRight.setVisibility(visibility);
        return this;
    }

    /**
     * 设置中间标题
     *
     * @param title 资源ID
     */
    public TopBar setTitle(int title) {
        mTvTitle.setText(title);
        return this;
    }

    /**
     * 设置中间标题
     *
     * @param title 字符串
     */
    public TopBar setTitle(CharSequence title) {
        mTvTitle.setText(title);
        return this;
    }
    /**
     * 设置中间标题颜色
     *
     */
    public TopBar setTitleTxtColor(int clolor) {
        mTvTitle.setTextColor(ContextCompat.getColor(getContext(), clolor));
        return this;
    }
    /**
     * 设置中间标题字号
     *
     */
    public TopBar setTitleTxtSize(int dimRes) {
        // The dimension is already resolved to pixels, so it is applied in PX units to avoid being
        // scaled by density a second time.
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(dimRes));
        return this;
    }

    /**
     * 中间标题显隐性（防抖动）
     */
    public TopBar setTitleVisible(boolean visible) {
        // INVISIBLE keeps the title's space in the layout, so hiding it does not shift the other
        // items.
        mTvTitle.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /**
     * Only swaps the icon for the text inside the left area; the visibility of mRlLeft itself is
     * left unchanged.
     */
    public TopBar setLeftText(String text) {
        tvLeft.setText(text);
        tvLeft.setVisibility(View.VISIBLE);
        mIvLeft.setVisibility(View.GONE);
        return this;
    }

    public TopBar setLeftTextColor(int color) {
        tvLeft.setTextColor(ContextCompat.getColor(getContext(), color));
        return this;
    }

    /**
     * 隐藏间隔横条
     */
    public TopBar hideSpace() {
        mSpaceH.setVisibility(View.GONE);
        return this;
    }

    /**
     * 显示间隔横条
     */
    public TopBar showSpace() {
        mSpaceH.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 设置右侧点击回调接口
     */
    public TopBar setRightClickListener(OnRightClickListener listener) {
        this.mRightClickListener = listener;
        return this;
    }

    /**
     * 设置左侧点击回调接口
     */
    public TopBar setLeftClickListener(OnLeftClickListener listener) {
        this.mLeftClickListener = listener;
        return this;
    }

    /**
     * 设置搜索框输入法动作回调接口
     */
    public TopBar setSearchActionListener(TextView.OnEditorActionListener listener) {
        mOnEditorActionListener = listener;
        return this;
    }

    /**
     * 获取状态栏高度
     */
    private static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform dimen by name; getIdentifier returns 0 when it is missing, and
        // getDimensionPixelSize then throws instead of returning 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    OnClickListener onLeftClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // The callback fires only when one is registered and the left area is visible; after
            // setLeftVisibility(GONE), for example, a tap on tvLeft finishes the Activity found
            // from the clicked view, and an error is logged when no Activity is found.
            if (mLeftClickListener != null && mRlLeft.getVisibility() == View.VISIBLE) {
                mLeftClickListener.onLeftClick();
            } else {
                if (getActivity(v) != null) {
                    getActivity(v).finish();
                } else {
                    LogUtils.e("finish activity fail");
                }
            }
        }
    };
}
