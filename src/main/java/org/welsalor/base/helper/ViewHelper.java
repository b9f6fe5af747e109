/*
 * Wraps one view so that setters can be chained, each returning the same helper. find, findText,
 * findImage and with look the view up by id, and wrap takes a view as given. text and textColor
 * cast the view to TextView and imageResource to ImageView, so the view must be of that kind or
 * the cast throws ClassCastException.
 */
package org.welsalor.base.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Chained setters on one view: find it, then set text, colour, image, padding, width or visibility.
 */
public class ViewHelper {
    private final View view;

    private ViewHelper(View view) {
        this.view = view;
    }

    /**
     * The id must be found under parent; otherwise the helper holds null and every later setter
     * throws NullPointerException.
     */
    public static ViewHelper find(View parent, int id) {
        return new ViewHelper(parent.findViewById(id));
    }

    /**
     * The same lookup as find; the view's kind is checked only when a setter casts it.
     */
    public static ViewHelper findText(View parent, int id) {
        return find(parent, id);
    }

    public static ViewHelper findImage(View parent, int id) {
        return find(parent, id);
    }

    public static ViewHelper wrap(View view) {
        return new ViewHelper(view);
    }

    /**
     * Searches the activity's whole content view for the id.
     */
    public static ViewHelper with(Activity activity, int id) {
        return new ViewHelper(activity.findViewById(id));
    }

    public ViewHelper text(String text) {
        ((TextView) view).setText(text);
        return this;
    }

    public ViewHelper textColor(int color) {
        ((TextView) view).setTextColor(color);
        return this;
    }

    public ViewHelper imageResource(int resId) {
        ((ImageView) view).setImageResource(resId);
        return this;
    }

    public ViewHelper visibility(int visibility) {
        view.setVisibility(visibility);
        return this;
    }

    public ViewHelper visible() {
        return visibility(View.VISIBLE);
    }

    public ViewHelper gone() {
        return visibility(View.GONE);
    }

    /**
     * One value for all four sides, in pixels.
     */
    public ViewHelper padding(int padding) {
        view.setPadding(padding, padding, padding, padding);
        return this;
    }

    /** Sets the layout width (-1 = match parent, -2 = wrap content). */
    public ViewHelper setWidth(int width) {
        // A view not yet added to a parent may have no layout params; the width is then left
        // unchanged and no error is raised.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.width = width;
            view.setLayoutParams(lp);
        }
        return this;
    }
}
