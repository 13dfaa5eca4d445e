/*
 * Keeps a reference to the caller's list and builds a new AlertDialog from it on every show, so
 * the dialog lists whatever the list holds at that moment.
 */
package com.briravio.wmlib.CustomView;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

/**
 * A single-choice picker over the caller's list of texts, shown as a dialog with the list as it
 * is then; the chosen text and its position go to the callback.
 */
public class SingleSelectorView {
    private final Context context;
    private List<String> items;
    private selectorCallBack callBack;

    public interface selectorCallBack {
        void selectCondition(String condition, int position);
    }

    public SingleSelectorView(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectCallBack(selectorCallBack callBack) {
        this.callBack = callBack;
    }

    /** Takes the caller's list of texts to choose from; it is shown as it is when shown. */
    public void notifyBindArrayList(List<String> items) {
        this.items = items;
    }

    public void showConditionalSelectorView() {
        // The texts are copied into an array at show time, and the click handler reads that array,
        // so a later change to the list cannot shift which text is reported for a row.
        final String[] texts = items.toArray(new String[0]);
        new AlertDialog.Builder(context)
                .setItems(texts, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // AlertDialog closes itself after an item tap; with no callback set, the
                        // tap only closes it.
                        if (callBack != null) {
                            callBack.selectCondition(texts[which], which);
                        }
                    }
                })
                .show();
    }
}
