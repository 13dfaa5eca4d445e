/*
 * Lets the user pick a site from a two-level expandable list built from a server tree. initView
 * shows loading and requests the tree; getVillageSuccess takes the first top-level node whose
 * deptId is -1, parses the "children" of each of its children into TownListBean groups, and keeps
 * those whose teamFlag is not 1. A child tap posts a UnitBean on EventBus, returns the child's
 * name and deptId as an RESULT_OK result and closes the screen. Group taps only swap the arrow and
 * expand icons.
 */
package com.briravio.wmlib.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.utils.StringUtils;
import com.briravio.wmlib.Iview.IGetVillageView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.VillageAdapter;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.TownListBean;
import com.briravio.wmlib.bean.UnitBean;
import com.briravio.wmlib.presenter.GetVillagePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择乡镇站点（所有乡镇站点列表）
 */
public class AllVillageActivity extends BaseActivity<GetVillagePresenter> implements IGetVillageView {

    @BindView(R2.id.expand_listview)
    ExpandableListView listView;

    private VillageAdapter villageAdapter;
    /**
     * Shared with VillageAdapter; each TownListBean is a group whose getChildren list supplies the
     * child rows.
     */
    private List<TownListBean> dateList = new ArrayList<>();

    @Override
    protected GetVillagePresenter createPresenter() {
        return new GetVillagePresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wm_activity_all_village;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("选择乡镇站点");
        bindLoadingView(R.id.ll);
        villageAdapter = new VillageAdapter(this, dateList);
        listView.setAdapter(villageAdapter);
        listView.setDividerHeight(0);
        mLoading.showLoading();
        // Called only here and from the retry listener.
        mPresenter.getVillageList();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoading.showLoading();
                mPresenter.getVillageList();
            }
        });
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
                // isGroupExpanded is read before the list toggles, so a closed group gets the "up"
                // icons it will need once opened.
                ImageView iv = view.findViewById(R.id.iv);
                ImageView iv_expand = view.findViewById(R.id.iv_expand);
                //判断是否已经打开列表
                if (!listView.isGroupExpanded(groupPosition)) {
                    iv.setImageResource(R.mipmap.wm_icon_to_up);
                    iv_expand.setImageResource(R.mipmap.wm_icon_ss);
                } else {
                    iv.setImageResource(R.mipmap.wm_icon_to_down);
                    iv_expand.setImageResource(R.mipmap.wm_icon_expand_add);
                }
                return false;//如果返回true，不能展开二级列表
            }
        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The label joins group name and child name with no separator, e.g. group "A" and
                // child "B" give "AB"; the result extras carry only the child's name and its
                // deptId as a string.
                UnitBean unitBean = new UnitBean(dateList.get(groupPosition).getName() + (dateList.get(groupPosition).getChildren()).get(childPosition).getName(), (dateList.get(groupPosition).getChildren()).get(childPosition).getDeptId());
                //发送更新单位的通知
                EventBus.getDefault().post(unitBean);
                Intent intent = new Intent();
                intent.putExtra("param1", (dateList.get(groupPosition).getChildren()).get(childPosition).getName());
                intent.putExtra("param2", "" + (dateList.get(groupPosition).getChildren()).get(childPosition).getDeptId());
                // The result is set before finish so the calling screen receives RESULT_OK with
                // these extras.
                setResult(RESULT_OK, intent);
                finish();
                return false;
            }
        });
        listView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
            }
        });
        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });
    }

    @Override
    public void getVillageSuccess(String data) {
        // Content is shown before parsing, so on empty data or a parse error the list shows
        // whatever dateList already holds.
        mLoading.showContent();
        if (!StringUtils.isEmpty(data)) {
            try {
                JSONArray jSONArray = JSONArray.parseArray(JSONObject.parseObject(data).getString("data"));
                if (jSONArray != null && !jSONArray.isEmpty()) {//获取所有街道的集合
                    for (int i = 0; i < jSONArray.size(); i++) {
                        JSONObject json = jSONArray.getJSONObject(i);
                        // getInteger returns an Integer that is unboxed here; a node without
                        // deptId throws, and the catch below keeps any groups added up to that
                        // point.
                        if (json.getInteger("deptId") == -1) {//获取所有单位(乡镇街道)集合数据
                            JSONArray jSONArray1 = JSONArray.parseArray(json.getString("children"));
                            if (jSONArray1 != null && !jSONArray1.isEmpty()) {
                                for (int i1 = 0; i1 < jSONArray1.size(); i1++) {
                                    JSONObject json1 = jSONArray1.getJSONObject(i1);
                                    List<TownListBean> townList = JSONArray.parseArray(json1.getString("children"), TownListBean.class);
                                    // If a node lacks "children", townList may be null and that
                                    // node is skipped.
                                    if (townList != null && !townList.isEmpty()) {
                                        for (int i2 = 0; i2 < townList.size(); i2++) {
                                            // Groups with teamFlag 1 are left out of the list.
                                            if ((townList.get(i2)).getTeamFlag()!=1){
                                                dateList.add(townList.get(i2));
                                            }
                                        }
                                    }
                                }
                            }
                            // Only the first node with deptId -1 is used; later ones are ignored.
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs whether or not parsing succeeded.
        villageAdapter.notifyDataSetChanged();
    }

    private void sortList() {
    }

    @Override
    public void getVillageFail() {
        // The retry listener set in initEvent repeats the request from this error state.
        mLoading.showError();
    }
}
