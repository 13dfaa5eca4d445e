/*
 * Builds the module's modal dialogs with the NiceDialog library: a text-input dialog, a bottom
 * sheet of up to three options, a two-button confirmation, and two bottom-sheet multi-select
 * pickers for teams and specialities. Every method takes the same path: NiceDialog.init() picks a
 * layout, a ViewConvertListener finds the views and wires click listeners when the dialog is
 * built, and show() attaches it to the activity's support FragmentManager. Results go back only
 * through the small callback interfaces declared alongside, and any of them may be null. The two
 * pickers keep their state in the selected flag of the beans passed in, not in the views.
 */
package com.briravio.wmlib.util;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.adapter.TeamAdapter;
import com.briravio.wmlib.bean.SpecialityBean;
import com.briravio.wmlib.bean.TeamListBean;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state of its own; each call builds and shows a new NiceDialog.
 */
public class PopupWindowUtil {

    /**
     * Centred dialog with a title, an input field and Sure/Cancel buttons. Sure reports the
     * field's text to callBack and then dismisses. Cancel only dismisses and never calls back, so
     * the caller cannot tell a cancel from the dialog simply closing.
     */
    public static void showInputBack(FragmentActivity activity,String titleInfo,BtnClickBack callBack) {
        NiceDialog.init()
                .setLayoutId(R.layout.wm_pop_edit_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog baseNiceDialog) {
                        // holder.getView looks each view up by id in wm_pop_edit_layout, so these
                        // ids must exist in that layout.
                        TextView tvTitle = holder.getView(R.id.tv_info_title);
                        TextView tvSure = holder.getView(R.id.tv_sure);
                        TextView tvCancel = holder.getView(R.id.tv_cancel);
                        tvTitle.setText(titleInfo);
                        EditText editText = holder.getView(R.id.et_content);
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(callBack != null){
                                    // The text is read at click time, so it reflects the latest
                                    // typing. It is trimmed, so "  abc " arrives as "abc", and an
                                    // input of only spaces arrives as an empty string rather than
                                    // null.
                                    callBack.click(editText.getText().toString().trim());
                                }
                                // The callback runs before the dismiss here, the reverse of the
                                // order used by the other dialogs.
                                baseNiceDialog.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseNiceDialog.dismiss();
                            }
                        });

                    }
                })
                .setAnimStyle(R.style.wm_dialog_animation_share)
                .show(activity.getSupportFragmentManager());
    }

    /**
     * pop选项
     */

    public interface PopSelectedCallback{
        /**
         * position is 1-based and fixed per row: 1, 2 or 3, matching the rows of showSelectedPop.
         */
        void itemClick(int position);
    }

    /**
     * Bottom sheet with three option rows and a Cancel row. Any row whose text is empty according
     * to StringUtils.isEmpty is hidden. For example, passing "" as item3Txt gives a two-option
     * sheet. Each row always reports its own fixed number, so if item2Txt is empty, tapping the
     * third row still reports 3, not 2.
     */
    public static void showSelectedPop(FragmentActivity activity, String item1Txt,String item2Txt,
                                       String item3Txt, PopSelectedCallback callBack) {
        NiceDialog.init()
                .setLayoutId(R.layout.wm_pop_seleted_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog baseNiceDialog) {
                        LinearLayout llItem1 = holder.getView(R.id.ll_item1);
                        TextView tvItem1 = holder.getView(R.id.tv_item1);
                        LinearLayout llItem2 = holder.getView(R.id.ll_item2);
                        TextView tvItem2 = holder.getView(R.id.tv_item2);
                        LinearLayout llItem3 = holder.getView(R.id.ll_item3);
                        TextView tvItem3 = holder.getView(R.id.tv_item3);
                        LinearLayout llCancel = holder.getView(R.id.ll_cancel);
                        // Each row is checked on its own, so any mix can be hidden. If all three
                        // texts are empty, only Cancel stays visible.
                        if(StringUtils.isEmpty(item1Txt)){
                            llItem1.setVisibility(View.GONE);
                        }
                        if(StringUtils.isEmpty(item2Txt)){
                            llItem2.setVisibility(View.GONE);
                        }
                        if(StringUtils.isEmpty(item3Txt)){
                            llItem3.setVisibility(View.GONE);
                        }
                        // Text is set even on hidden rows; a GONE row neither shows it nor takes
                        // clicks.
                        tvItem1.setText(item1Txt);
                        tvItem2.setText(item2Txt);
                        tvItem3.setText(item3Txt);
                        llItem1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The sheet is dismissed before the callback runs, so the callback
                                // starts with the sheet already closing.
                                baseNiceDialog.dismiss();
                                if(callBack != null){
                                    callBack.itemClick(1);
                                }
                            }
                        });
                        llItem2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseNiceDialog.dismiss();
                                if(callBack != null){
                                    callBack.itemClick(2);
                                }
                            }
                        });
                        llItem3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseNiceDialog.dismiss();
                                if(callBack != null){
                                    callBack.itemClick(3);
                                }
                            }
                        });

                        llCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel only closes the sheet; callBack.itemClick is never called
                                // for it.
                                baseNiceDialog.dismiss();
                            }
                        });

                    }
                })
                .setShowBottom(true)
                .setAnimStyle(R.style.wm_bottom_anim_style)
                .show(activity.getSupportFragmentManager());

    }


    /**
     * 再次确认提示
     */
    public interface SureBtnClick{
        /**
         * Fired by the left button (tv_cancel) after the dialog is dismissed.
         */
        void cancelClick();
        /**
         * Fired by the right button (tv_confirm) after the dialog is dismissed.
         */
        void sureClick();
    }


    /**
     * Passes empty button labels, so both buttons keep the default texts from
     * wm_party_confirm_dialog.
     */
    public static void showAgainSureDialog(FragmentActivity activity,String info,SureBtnClick click){
        showAgainSureDialog(activity,info,"","",click);
    }

    /**
     *
     * @param activity
     * @param info 提示消息
     * @param leftBtn 左边按钮文字
     * @param rightBtn 右边按钮文字
     * @param clickBack
     */
    public static void showAgainSureDialog(FragmentActivity activity, String info, String leftBtn, String rightBtn,SureBtnClick clickBack){
        // Centred confirmation dialog showing info as its message. Both buttons dismiss first and
        // then call the matching SureBtnClick method, if clickBack is not null.
        NiceDialog.init()
                .setLayoutId(R.layout.wm_party_confirm_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tvTitle = holder.getView(R.id.tv_confirm_title);
                        TextView tvCancel = holder.getView(R.id.tv_cancel);
                        TextView tvConfirm = holder.getView(R.id.tv_confirm);
                        tvTitle.setText(info);
                        // A label replaces the layout's default text only when it is non-empty.
                        // Both null and "" keep the default, which is what the short overload
                        // relies on.
                        if(!StringUtils.isEmpty(leftBtn)){
                            tvCancel.setText(leftBtn);
                        }
                        if(!StringUtils.isEmpty(rightBtn)){
                            tvConfirm.setText(rightBtn);
                        }
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if(clickBack != null){
                                    clickBack.cancelClick();
                                }
                            }
                        });
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if(clickBack != null){
                                    clickBack.sureClick();
                                }
                            }
                        });
                    }
                })
                .setAnimStyle(R.style.wm_dialog_animation_share)
                .show(activity.getSupportFragmentManager());
    }

    /**
     * 选择服务大队
     */

    public interface TeamSelectedCallback{
        /**
         * Receives only the beans whose selected flag is true, in list order. It is never called
         * with an empty list, because Sure refuses to close until at least one item is selected.
         */
        void sureCallback(List<TeamListBean> teamList);
    }
    /**
     * Bottom-sheet multi-select list of teams shown through TeamAdapter. Tapping a row toggles the
     * selected flag on that row's bean, and notifyDataSetChanged redraws the rows from those
     * flags. Sure collects the flagged beans.
     */
    public static void showTeamSelected(FragmentActivity activity, List<TeamListBean> orgList,TeamSelectedCallback teamSelectedCallback) {
        NiceDialog.init()
                .setLayoutId(R.layout.wm_pop_team_selected_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog baseNiceDialog) {
                        TextView tvCancel = holder.getView(R.id.tv_cancel);
                        TextView tvSure = holder.getView(R.id.tv_sure);
                        ListView lv = holder.getView(R.id.lv);
                        // A divider height of 0 removes the ListView's separator lines between
                        // rows.
                        lv.setDividerHeight(0);
                        TeamAdapter teamAdapter = new TeamAdapter(activity);
                        lv.setAdapter(teamAdapter);
                        // The adapter's list is read back on every tap and on Sure, so all
                        // selection logic below works on getDataList(), not on views.
                        teamAdapter.setDataList(orgList);
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                // With no data a tap does nothing, which also protects the get(0)
                                // below.
                                if(teamAdapter.getDataList() ==null ||teamAdapter.getDataList().isEmpty() ){
                                    return;
                                }
                                // When the first entry's name is "暂无队伍", that entry excludes all
                                // the real teams. Example with [暂无队伍, A, B] and A selected:
                                // tapping row 0 clears A and B and selects the first entry.
                                // Tapping B then clears the first entry and selects B.
                                if(teamAdapter.getDataList().get(0).getName().equals("暂无队伍")){
                                    if(position == 0){
                                        // If the first entry is already selected, nothing else
                                        // changes and the toggle below just deselects it. If it is
                                        // not selected, every real team from index 1 onward is
                                        // cleared first.
                                        if(teamAdapter.getDataList().get(position).isSelected()){
                                        }else{
                                            if(teamAdapter.getDataList().size()>1){
                                            for(int i=1;i<teamAdapter.getDataList().size();i++){
                                                teamAdapter.getDataList().get(i).setSelected(false);
                                            }}
                                        }
                                        teamAdapter.getDataList().get(position).setSelected(!teamAdapter.getDataList().get(position).isSelected());
                                        teamAdapter.notifyDataSetChanged();
                                    }else{
                                        // Tapping any real team always clears the first entry
                                        // before toggling, so taps alone cannot leave that entry
                                        // selected together with a team.
                                        teamAdapter.getDataList().get(0).setSelected(false);
                                        teamAdapter.getDataList().get(position).setSelected(!teamAdapter.getDataList().get(position).isSelected());
                                        teamAdapter.notifyDataSetChanged();
                                    }

                                }else{
                                    // With no such first entry, each row toggles on its own and
                                    // any number can be selected.
                                    teamAdapter.getDataList().get(position).setSelected(!teamAdapter.getDataList().get(position).isSelected());
                                    teamAdapter.notifyDataSetChanged();
                                }
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseNiceDialog.dismiss();
                            }
                        });
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The selection is gathered at confirm time, in list order, from
                                // the flags on the beans. If the first entry is selected, that
                                // bean is returned like any team.
                                List<TeamListBean> list = new ArrayList<>();
                                if(teamAdapter.getDataList() !=null){
                                    for(TeamListBean bean: teamAdapter.getDataList()){
                                        if(bean.isSelected()){
                                            list.add(bean);
                                        }
                                    }
                                }
                                // With nothing selected, a toast asks for at least one team and
                                // the dialog stays open.
                                if(list.isEmpty()){
                                    ToastUtils.showToast("请至少选择一支服务大队");
                                    return;
                                }
                                // The sheet is dismissed before the result is handed over; Cancel
                                // never calls teamSelectedCallback.
                                baseNiceDialog.dismiss();
                                if(teamSelectedCallback !=null){
                                    teamSelectedCallback.sureCallback(list);
                                }
                            }
                        });
                    }
                })
                .setShowBottom(true)
                .setAnimStyle(R.style.wm_bottom_anim_style)
                .show(activity.getSupportFragmentManager());

    }

    public interface SpecilitySelectedCallback{
        /**
         * Receives the SpecialityBean entries whose selected flag is true, in orgList order, and
         * never an empty list.
         */
        void clickCallback(List<SpecialityBean> specialityList);
    }


    /**
     * Bottom-sheet multi-select of specialities laid out as tags in a TagFlowLayout. Taps change
     * the selected flags on the beans in orgList itself, so those changes stay in the caller's
     * list even after Cancel. orgList must not be null: it feeds the adapter and is walked
     * directly on Sure.
     */
    public static void showSpecialitySelected(FragmentActivity activity, List<SpecialityBean> orgList,SpecilitySelectedCallback callback) {
        NiceDialog.init()
                .setLayoutId(R.layout.wm_pop_selected_specility_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog baseNiceDialog) {
                        TextView tvCancel = holder.getView(R.id.tv_cancel);
                        TextView tvSure = holder.getView(R.id.tv_sure);
                        TagFlowLayout flowLayout = holder.getView(R.id.flowlayout);
                        flowLayout.setAdapter(new TagAdapter<SpecialityBean>(orgList) {
                            @Override
                            public View getView(FlowLayout parent, int position, SpecialityBean specialityBean) {
                                // Each tag is inflated from wm_item_specility_layout without a
                                // parent. Its tick icon comes from the bean's current flag, so
                                // entries the caller had already selected show as ticked when the
                                // sheet opens.
                                View item = LayoutInflater.from(activity).inflate(R.layout.wm_item_specility_layout,null);
                                ImageView ivFlag = item.findViewById(R.id.iv_flag);
                                TextView tvName = item.findViewById(R.id.tv_specility_mame);
                                ivFlag.setImageResource(orgList.get(position).isSelected() ?R.mipmap.wm_icon_item_selected:R.mipmap.wm_icon_item_unselected);
                                tvName.setText(orgList.get(position).getValue());
                                return item;
                            }
                        });
                        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                            @Override
                            public boolean onTagClick(View view, int position, FlowLayout parent) {
                                // Flips the bean's flag and then updates only the tapped tag's
                                // icon in place, without rebuilding the adapter.
                                orgList.get(position).setSelected(!orgList.get(position).isSelected());
                                ImageView ivFlag = view.findViewById(R.id.iv_flag);
                                ivFlag.setImageResource(orgList.get(position).isSelected() ?R.mipmap.wm_icon_item_selected:R.mipmap.wm_icon_item_unselected);
                                return true;
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseNiceDialog.dismiss();
                            }
                        });
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same gathering as the team picker, but read straight from
                                // orgList with no null check.
                                List<SpecialityBean> list = new ArrayList<>();
                                for(SpecialityBean bean : orgList){
                                    if(bean.isSelected()){
                                        list.add(bean);
                                    }
                                }
                                // With nothing ticked, a toast asks for at least one speciality
                                // and the sheet stays open.
                                if(list.isEmpty()){
                                    ToastUtils.showToast("请至少选择一项特长");
                                    return;
                                }
                                baseNiceDialog.dismiss();
                                if(callback != null){
                                    callback.clickCallback(list);
                                }
                            }
                        });
                    }
                })
                .setShowBottom(true)
                .setAnimStyle(R.style.wm_bottom_anim_style)
                .show(activity.getSupportFragmentManager());
    }

    public interface BtnClickBack {
        /**
         * content is the trimmed text of the input field, and may be empty.
         */
        void click(String content);

    }
}
