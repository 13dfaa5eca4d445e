/*
 * Lets the user pick a township unit from a list loaded through GetUnitPresenter, and posts the
 * chosen UnitBean on the EventBus before closing. initView hands the single allUnits list to the
 * adapter, the SuspensionDecoration and the IndexBar, then starts the request. The presenter
 * answers through getUnitSuccess or getUnitFail. On success the JSON body is parsed back into
 * allUnits, and refreshData pushes that list to all three views. The loading view's retry button
 * sends the same request again.
 */
package com.briravio.wmlib.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briravio.common.utils.ToastUtils;
import com.briravio.wmlib.Iview.IGetUnitView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.adapter.UnitAdapter;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.UnitBean;
import com.briravio.wmlib.presenter.GetUnitPresenter;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class SelectUnitActivity extends BaseActivity<GetUnitPresenter> implements IGetUnitView {

    private RecyclerView rvUnit;
    private LinearLayoutManager mManager;
    private UnitAdapter mUnitAdapter;
    private IndexBar indexBar;//右侧的indexbar
    private TextView tvSide;
    private SuspensionDecoration suspensionDecoration;
    private List<String> allUnitNames = new ArrayList<>();//存放所有乡镇
    /**
     * The one list instance shared by the adapter, the decoration and the index bar; it is cleared
     * and refilled in place, so every holder sees the new rows.
     */
    private List<UnitBean> allUnits = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected GetUnitPresenter createPresenter() {
        return new GetUnitPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wm_activity_select_unit;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("选择乡镇");
        bindLoadingView(R.id.rl);
        rvUnit = findViewById(R.id.rv_unit_list);
        indexBar = findViewById(R.id.indexBar);//IndexBar 相关
        tvSide = findViewById(R.id.tvSideBarHint); //IndexBar 的modal，被indexBar.setmPressedShowTextView关联上了就好
        //使用indexBar
        mManager = new LinearLayoutManager(this);
        rvUnit.setLayoutManager(mManager);
        // The adapter gets the same allUnits instance, so a click position indexes allUnits
        // directly.
        mUnitAdapter = new UnitAdapter(this, allUnits);
        rvUnit.setAdapter(mUnitAdapter);
        //显示索引和bar
        suspensionDecoration = new SuspensionDecoration(this, allUnits);
        rvUnit.addItemDecoration(suspensionDecoration);
        // Pressing the bar shows the touched letter in tvSide, and the layout manager lets the bar
        // scroll the list.
        indexBar.setmPressedShowTextView(tvSide)//设置TextView
                .setNeedRealIndex(true)
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager
        // Must come after the adapter, decoration and index bar are built, because the success
        // callback calls refreshData on them.
        initUnitData();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mUnitAdapter.setItemClickBack(new UnitAdapter.ItemClickBack() {
            @Override
            public void itemClick(int position) {
                //点击
                EventBus.getDefault().post(allUnits.get(position));
                finish();
            }
        });
        // mLoading comes from BaseActivity; its retry button runs the whole request again.
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUnits();
            }
        });
    }

    /**
     * 初始乡镇数据
     */
    private void initUnitData() {
        getUnits();

    }

    /**
     * 刷新列表数据
     */
    private void refreshData() {
        // The adapter redraws rows, the index bar recomputes its letters and redraws, and the
        // decoration gets the list for its sticky headers; skipping any one leaves that view
        // showing stale data.
        mUnitAdapter.setDatas(allUnits);
        mUnitAdapter.notifyDataSetChanged();
        indexBar.setmSourceDatas(allUnits)//设置数据
                .invalidate();
        suspensionDecoration.setmDatas(allUnits);
    }
    /*----------------------接口请求-----------------*/

    /**
     * 请求获取乡镇
     */
    private void getUnits() {
        // The loading state is replaced by content or error in the callbacks.
        mLoading.showLoading();
        mPresenter.getUnitList();
    }

    @Override
    public void getUnitSuccess(String s) {
        // Content is shown first and swapped for the error view if parsing fails or the code is
        // not 10000.
        mLoading.showContent();
        //解析出json
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.optInt("code") == 10000) {
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                // With no data array the lists are left as they were and the content view stays
                // up.
                if (jsonArray != null) {
                    allUnits.clear();
                    allUnitNames.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        // Rows whose team_flag is 1 are dropped; a missing team_flag reads as 0
                        // and is kept. Example: [{name A, team_flag 0}, {name B, team_flag 1}]
                        // leaves only A in the list.
                        if (object.optInt("team_flag") != 1) {
                            allUnitNames.add(object.optString("name"));
                            allUnits.add(new UnitBean(object.optString("name"), object.optInt("dept_id")));
                        }
                    }
                    refreshData();
                }
            } else {
                Log.i("register", "获取乡镇失败 ");
                mLoading.showError();
                ToastUtils.showToast("获取乡镇失败");
            }
        } catch (Exception e) {
            Log.i("register", "获取乡镇失败 ");
            mLoading.showError();
            ToastUtils.showToast("获取乡镇失败");
        }
    }

    @Override
    public void getUnitFail() {
        // A network failure only shows the error view, with no toast.
        mLoading.showError();
    }
}
