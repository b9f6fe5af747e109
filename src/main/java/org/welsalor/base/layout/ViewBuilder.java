package org.welsalor.base.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.welsalor.base.util.AppUtils;

/**
 * Chained layout-parameter helpers for one view; margins are in dp.
 */
public class ViewBuilder {
    private final View view;

    private ViewBuilder(View view) {
        this.view = view;
    }

    public static ViewBuilder of(View view) {
        return new ViewBuilder(view);
    }

    public ViewBuilder addTo(ViewGroup parent) {
        parent.addView(view);
        return this;
    }

    /**
     * In a RelativeLayout, puts the view below its sibling anchor. In a vertical LinearLayout (as
     * the details screen's content) the view added last is below already, and so it is when
     * anchor is the view's own parent.
     */
    public ViewBuilder below(View anchor) {
        if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams && anchor != view.getParent()) {
            if (anchor.getId() == View.NO_ID)
                anchor.setId(View.generateViewId());
            ((RelativeLayout.LayoutParams) view.getLayoutParams()).addRule(RelativeLayout.BELOW, anchor.getId());
            view.requestLayout();
        }
        return this;
    }

    public ViewBuilder marginTop(int dp) {
        margins().topMargin = AppUtils.dipToPx(view.getContext(), dp);
        return this;
    }

    public ViewBuilder marginLeft(int dp) {
        margins().leftMargin = AppUtils.dipToPx(view.getContext(), dp);
        return this;
    }

    public ViewBuilder margin(int dp) {
        int px = AppUtils.dipToPx(view.getContext(), dp);
        margins().setMargins(px, px, px, px);
        return this;
    }

    private ViewGroup.MarginLayoutParams margins() {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
            lp = lp == null
                    ? new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : new ViewGroup.MarginLayoutParams(lp);
            view.setLayoutParams(lp);
        }
        view.requestLayout();
        return (ViewGroup.MarginLayoutParams) lp;
    }
}
