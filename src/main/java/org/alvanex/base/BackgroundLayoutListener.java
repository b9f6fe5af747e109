package org.alvanex.base;

import android.graphics.Bitmap;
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
        if(!owner.backgroundSet[0] && owner.listView.getHeight() > 0) {
            owner.backgroundSet[0] = true;
            Bitmap bitmap2 = AppUtils.scaleBitmap(bitmap, AppSettings.getInstance().getScreenWidth(), owner.listView.getHeight());
            BitmapDrawable bitmapdrawable = new BitmapDrawable(bitmap2);
            owner.activity.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            try {
                if(owner.listView != null)
                    owner.listView.setBackgroundDrawable(bitmapdrawable);
            } catch(Exception exception) {
                AppUtils.log(this, (new StringBuilder()).append("Error set list bk ").append(exception.getLocalizedMessage()).toString());
                if(owner.listView != null)
                    owner.listView.setBackgroundDrawable(new ColorDrawable(0xffffffff));
            }
        }
    }

    final ListPopupHost owner;
    final Bitmap bitmap;
}
