package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for SmartRefreshLayout 1.x (not served): the 1.x footer name over the served newer
 * ClassicsFooter, which also holds the static texts such as REFRESH_FOOTER_NOTHING.
 */
public class ClassicsFooter extends com.scwang.smart.refresh.footer.ClassicsFooter {

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
