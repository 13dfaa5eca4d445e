package com.briravio.common.callback;

import android.view.KeyEvent;

/**
 * A fragment that handles a key itself before its activity does.
 */
public interface FragmentKeyDown {
    /**
     * @return true when the fragment handled the key
     */
    boolean onFragmentKeyDown(int keyCode, KeyEvent event);
}
