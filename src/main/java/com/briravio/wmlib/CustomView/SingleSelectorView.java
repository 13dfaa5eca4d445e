package com.briravio.wmlib.CustomView;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A single-choice picker over a list of texts, shown as a dialog; the chosen text and its
 * position go to the callback.
 */
public class SingleSelectorView {
    private final Context context;
    private final List<String> items = new ArrayList<>();
    private selectorCallBack callBack;

    public interface selectorCallBack {
        void selectCondition(String condition, int position);
    }

    public SingleSelectorView(Context context, List<String> items) {
        this.context = context;
        this.items.addAll(items);
    }

    public void setSelectCallBack(selectorCallBack callBack) {
        this.callBack = callBack;
    }

    /** Takes the texts to choose from (a copy of the list as it is now). */
    public void notifyBindArrayList(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public void showConditionalSelectorView() {
        final String[] texts = items.toArray(new String[0]);
        new AlertDialog.Builder(context)
                .setItems(texts, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callBack != null) {
                            callBack.selectCondition(texts[which], which);
                        }
                    }
                })
                .show();
    }
}
