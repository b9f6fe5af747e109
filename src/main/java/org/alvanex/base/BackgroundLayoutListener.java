/*
 * Layout listener that sets the list background once the owner's list view has been measured. It
 * scales the given bitmap to the screen width by the list height and makes the window background
 * transparent so that the image shows through. If setting the drawable throws, it logs the error
 * and uses plain white.
 */
package org.alvanex.base;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewTreeObserver;

import org.welsalor.base.util.AppUtils;

class BackgroundLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    BackgroundLayoutListener(ListPopupHost owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    public void onGlobalLayout() {
        // The owner's one-element flag array keeps this from running again on later layout passes,
        // and a zero height means the list is not measured yet, so it waits.
        if(!owner.backgroundSet[0] && owner.listView.getHeight() > 0) {
            owner.backgroundSet[0] = true;
            Bitmap scaled = AppUtils.scaleBitmap(bitmap, AppSettings.getInstance().getScreenWidth(), owner.listView.getHeight());
            BitmapDrawable background = new BitmapDrawable(scaled);
            // The window is cleared first so that nothing is drawn behind the list image.
            owner.activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            try {
                if(owner.listView != null)
                    owner.listView.setBackgroundDrawable(background);
            } catch(Exception exception) {
                AppUtils.log(this, (new StringBuilder()).append("Error set list bk ").append(exception.getLocalizedMessage()).toString());
                if(owner.listView != null)
                    owner.listView.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            }
        }
    }

    final ListPopupHost owner;
    final Bitmap bitmap;
}
