/*
 * Builds and shows three kinds of dialog through the NiceDialog library: a text-input dialog, a
 * pick-one-of-three bottom sheet and a two-button confirmation. Each static method sets a fixed
 * layout and wires its views inside a ViewConvertListener that runs when the dialog creates its
 * view. It then shows the dialog on the activity's support FragmentManager. Button taps dismiss
 * the dialog and report back through one of the nested callback interfaces. Every callback may be
 * null, in which case a tap only dismisses. No state is kept between calls.
 */
package com.briravio.xzApp.util;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.briravio.common.utils.StringUtils;
import com.briravio.xzApp.R;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

public class PopupWindowUtil {

    /**
     * Receives the trimmed text of the input field when the confirm button of showInputBack is
     * tapped.
     */
    public interface BtnClickBack {
        void click(String content);
    }

    /**
     * 输入内容弹出框
     */
    public static void showInputBack(final FragmentActivity activity, final String titleInfo, final BtnClickBack callBack) {
        // Each call builds a new dialog, and the listeners set in convertView capture this call's
        // arguments.
        NiceDialog.init()
                .setLayoutId(R.layout.edit_nickname_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog baseNiceDialog) {
                        TextView tvInfoTitle = holder.getView(R.id.tv_info_title);
                        TextView tvSure = holder.getView(R.id.tv_sure);
                        TextView tvCancel = holder.getView(R.id.tv_cancel);
                        tvInfoTitle.setText(titleInfo);
                        final EditText editText = holder.getView(R.id.et_content);
                        // Prefills the field with a fixed web address, so a user who only taps
                        // confirm gets that string back.
                        editText.setText("http://portal.example/app/");
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (callBack != null) {
                                    // Trim removes leading and trailing whitespace, so an
                                    // all-blank entry arrives as an empty string rather than being
                                    // rejected.
                                    callBack.click(editText.getText().toString().trim());
                                }
                                // Unlike the other dialogs here, the callback runs before the
                                // dismiss.
                                baseNiceDialog.dismiss();

                            }
                        });

                        // Cancel only dismisses, so the caller is never told the input was
                        // abandoned.
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseNiceDialog.dismiss();
                            }
                        });

                    }
                })
                .setAnimStyle(R.style.dialog_animation_share)
                .show(activity.getSupportFragmentManager());
    }


    /**
     * 弹出选择框
     */
    public static void showSelectedPop(final FragmentActivity activity, String item1Txt, String item2Txt, String item3Txt,
                                       final PopSelectedCallback callBack) {
        // Rows are shown at the bottom of the screen and report fixed positions 1 to 3.
        NiceDialog.init()
                .setLayoutId(R.layout.pop_seleted_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog baseNiceDialog) {

                        LinearLayout llItem1 = (LinearLayout) holder.getView(R.id.ll_item1);
                        TextView tvItem1 = holder.getView(R.id.tv_item1);
                        LinearLayout llItem2 = (LinearLayout) holder.getView(R.id.ll_item2);
                        TextView tvItem2 = holder.getView(R.id.tv_item2);
                        LinearLayout llItem3 = (LinearLayout) holder.getView(R.id.ll_item3);
                        TextView tvItem3 = holder.getView(R.id.tv_item3);
                        LinearLayout llCancel = (LinearLayout) holder.getView(R.id.ll_cancel);

                        // A row is hidden when StringUtils.isEmpty holds for its text. Hiding does
                        // not renumber: with item1Txt empty, a tap on the second row still reports
                        // 2.
                        if (StringUtils.isEmpty(item1Txt)) {
                            llItem1.setVisibility(View.GONE);
                        }
                        if (StringUtils.isEmpty(item2Txt)) {
                            llItem2.setVisibility(View.GONE);
                        }
                        if (StringUtils.isEmpty(item3Txt)) {
                            llItem3.setVisibility(View.GONE);
                        }

                        // Text is set on hidden rows too, where it has no visible effect.
                        tvItem1.setText(item1Txt);
                        tvItem2.setText(item2Txt);
                        tvItem3.setText(item3Txt);

                        llItem1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dismisses first, then reports the 1-based position of the tapped
                                // row.
                                baseNiceDialog.dismiss();
                                if (callBack != null) {
                                    callBack.itemClick(1);
                                }
                            }
                        });
                        llItem2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseNiceDialog.dismiss();
                                if (callBack != null) {
                                    callBack.itemClick(2);
                                }
                            }
                        });
                        llItem3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseNiceDialog.dismiss();
                                if (callBack != null) {
                                    callBack.itemClick(3);
                                }
                            }
                        });

                        // Cancel closes the sheet without any callback.
                        llCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseNiceDialog.dismiss();
                            }
                        });
                    }
                })
                .setShowBottom(true)
                .setAnimStyle(R.style.dialog_animation_share)
                .show(activity.getSupportFragmentManager());
    }

    /**
     * Passes empty button labels, so both buttons keep the texts given in the layout.
     */
    public static void showAgainSureDialog(final FragmentActivity activity, final String info, final SureBtnClick clickBack) {
        showAgainSureDialog(activity, info, "", "", clickBack);
    }

    /**
     * 确认操作弹窗
     */
    public static void showAgainSureDialog(final FragmentActivity activity, final String info, final String leftBtn, final String rightBtn, final SureBtnClick clickBack) {
        // info fills the title view, and non-empty leftBtn or rightBtn replace the cancel or
        // confirm labels.
        NiceDialog.init()
                .setLayoutId(R.layout.pop_confirm_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvConfirmTitle = holder.getView(R.id.tv_confirm_title);
                        TextView tvCancel = holder.getView(R.id.tv_cancel);
                        TextView tvConfirm = holder.getView(R.id.tv_confirm);
                        tvConfirmTitle.setText(info);
                        if (!StringUtils.isEmpty(leftBtn)) {
                            tvCancel.setText(leftBtn);
                        }
                        if (!StringUtils.isEmpty(rightBtn)) {
                            tvConfirm.setText(rightBtn);
                        }
                        // Only this left button calls cancelClick. Closing the dialog any other
                        // way reports neither choice.
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (clickBack != null) {
                                    clickBack.cancelClick();
                                }
                            }
                        });
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dismisses first, then runs sureClick when a callback was given.
                                dialog.dismiss();
                                if (clickBack != null) {
                                    clickBack.sureClick();
                                }
                            }
                        });
                    }
                })
                .setAnimStyle(R.style.dialog_animation_share)
                .show(activity.getSupportFragmentManager());
    }

    /**
     * Receives 1, 2 or 3 for the tapped row of showSelectedPop. Cancel sends nothing.
     */
    public interface PopSelectedCallback {
        void itemClick(int position);
    }

    /**
     * Result of the confirmation dialog, with one method per button.
     */
    public interface SureBtnClick {
        void cancelClick();

        void sureClick();
    }
}
