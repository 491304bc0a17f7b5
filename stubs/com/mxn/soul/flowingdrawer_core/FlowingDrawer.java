// Stand-in for FlowingDrawer's drawer layout (flowingdrawer-core, not served): a frame whose last
// child is the menu, drawn over the content and hidden until the menu opens. No flowing animation.
package com.mxn.soul.flowingdrawer_core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class FlowingDrawer extends FrameLayout {

    public FlowingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        menu().setVisibility(View.GONE);
    }

    private View menu() {
        return getChildAt(getChildCount() - 1);
    }

    /** Touch modes open the real drawer by a swipe; this stand-in opens only from the code. */
    public void setTouchMode(int mode) {
    }

    public boolean isMenuVisible() {
        return menu().getVisibility() == View.VISIBLE;
    }

    public void closeMenu() {
        menu().setVisibility(View.GONE);
    }

    public void toggleMenu() {
        menu().setVisibility(isMenuVisible() ? View.GONE : View.VISIBLE);
    }
}
