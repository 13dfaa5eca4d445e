// Stand-in for ClassicsHeader 1.x (com.scwang.smartrefresh.layout.header), which no registry here serves: the
// served 3.0.0-alpha ClassicsHeader (arrow, state text and last-update time) under its 1.x name.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader {

    public ClassicsHeader(Context context) {
        super(context);
    }
}
