// Stand-in for OnFabClickListener (com.azhon.suspensionfab), which no registry here serves: told which
// floating menu button was tapped, with that button's tag.
package com.azhon.suspensionfab;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public interface OnFabClickListener {
    void onFabClick(FloatingActionButton fab, Object tag);
}
