package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;

import com.briravio.common.utils.ActivityUtils;
import java.util.ArrayList;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.base.BasePresenter;

/**
 * Full-size images: the URLs in "param0", the one shown first in "param1".
 * Placeholder (area rest writes this screen): only what its callers use, so the module compiles.
 */
public class PartyShowBigImgActivity extends BaseActivity {
    public static void actionStar(Context context, ArrayList<String> urls, int index, boolean canSave) {
        Intent intent = new Intent(context, PartyShowBigImgActivity.class);
        intent.putStringArrayListExtra("param0", urls);
        intent.putExtra("param1", index);
        intent.putExtra("param2", canSave);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }
}
