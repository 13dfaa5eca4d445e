// Stand-in for indexlib (com.mcxtzhang.indexlib), which no registry here serves: a vertical
// letter bar. Given the source list it tags each item by the first character of its target
// (A-Z, else '#'), sorts the list in place by tag then target, and, when touched, shows the
// letter in the hint TextView and scrolls the list to the first item with that letter. With
// setNeedRealIndex(true) it lists only letters present in the data.
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IndexBar extends View {
    private static final String OTHER = "#";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> indexDatas = new ArrayList<>();
    private List<? extends BaseIndexPinyinBean> sourceDatas;
    private TextView pressedShowTextView;
    private boolean needRealIndex;
    private LinearLayoutManager layoutManager;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub reads no XML attributes, so a text size or pressed background set in the layout
     * has no effect; the text is always 12sp grey.
     */
    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        fillAllLetters();
    }

    public IndexBar setmPressedShowTextView(TextView pressedShowTextView) {
        this.pressedShowTextView = pressedShowTextView;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        updateIndexDatas();
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        this.sourceDatas = sourceDatas;
        if (sourceDatas != null) {
            for (BaseIndexPinyinBean bean : sourceDatas) {
                // The library converts Chinese targets to pinyin before taking the first letter,
                // but this stub uses the raw first character, so a target starting with a Chinese
                // character is tagged '#'.
                bean.setBaseIndexTag(tagOf(bean.getTarget()));
            }
            Collections.sort(sourceDatas, new Comparator<BaseIndexPinyinBean>() {
                @Override
                public int compare(BaseIndexPinyinBean a, BaseIndexPinyinBean b) {
                    int byTag = compareTags(a.getBaseIndexTag(), b.getBaseIndexTag());
                    if (byTag != 0) {
                        return byTag;
                    }
                    String ta = a.getTarget() == null ? "" : a.getTarget();
                    String tb = b.getTarget() == null ? "" : b.getTarget();
                    return ta.compareTo(tb);
                }
            });
        }
        updateIndexDatas();
        return this;
    }

    private static String tagOf(String target) {
        if (target == null || target.isEmpty()) {
            return OTHER;
        }
        char c = Character.toUpperCase(target.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : OTHER;
    }

    private static int compareTags(String a, String b) {
        if (a.equals(b)) {
            return 0;
        }
        if (OTHER.equals(a)) {
            return 1;
        }
        if (OTHER.equals(b)) {
            return -1;
        }
        return a.compareTo(b);
    }

    private void fillAllLetters() {
        indexDatas.clear();
        for (char c = 'A'; c <= 'Z'; c++) {
            indexDatas.add(String.valueOf(c));
        }
        indexDatas.add(OTHER);
    }

    private void updateIndexDatas() {
        if (!needRealIndex) {
            fillAllLetters();
        } else {
            indexDatas.clear();
            if (sourceDatas != null) {
                for (BaseIndexPinyinBean bean : sourceDatas) {
                    String tag = bean.getBaseIndexTag();
                    if (tag != null && !indexDatas.contains(tag)) {
                        indexDatas.add(tag);
                    }
                }
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        int rowHeight = (int) Math.ceil(fm.descent - fm.ascent);
        int wantWidth = (int) Math.ceil(paint.measureText("W")) * 2 + getPaddingLeft() + getPaddingRight();
        int wantHeight = rowHeight * indexDatas.size() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec), resolveSize(wantHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indexDatas.isEmpty()) {
            return;
        }
        float rowHeight = rowHeight();
        Paint.FontMetrics fm = paint.getFontMetrics();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < indexDatas.size(); i++) {
            float centerY = getPaddingTop() + rowHeight * i + rowHeight / 2f;
            canvas.drawText(indexDatas.get(i), x, centerY - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    private float rowHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) Math.max(1, indexDatas.size());
    }

    /**
     * The library also reports the pressed letter through setmOnIndexPressedListener; this stub
     * has no such listener, and only the hint view and scroll react.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (indexDatas.isEmpty()) {
                    return true;
                }
                setBackgroundColor(0x39000000);
                int index = (int) ((event.getY() - getPaddingTop()) / rowHeight());
                index = Math.max(0, Math.min(indexDatas.size() - 1, index));
                String letter = indexDatas.get(index);
                if (pressedShowTextView != null) {
                    pressedShowTextView.setVisibility(VISIBLE);
                    pressedShowTextView.setText(letter);
                }
                scrollToLetter(letter);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                if (pressedShowTextView != null) {
                    pressedShowTextView.setVisibility(GONE);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * The library adds a count set with setHeaderViewCount to the found position; this stub has no
     * such setter, so with list headers the scroll lands that many rows too early.
     */
    private void scrollToLetter(String letter) {
        if (layoutManager == null || sourceDatas == null) {
            return;
        }
        for (int i = 0; i < sourceDatas.size(); i++) {
            if (letter.equals(sourceDatas.get(i).getBaseIndexTag())) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
