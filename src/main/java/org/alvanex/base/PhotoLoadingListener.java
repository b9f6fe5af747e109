package org.alvanex.base;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PhotoLoadingListener implements ImageLoadingListener {

    PhotoLoadingListener(AppCore appcore, Activity activity1) {
        owner = appcore;
        activity = activity1;
    }

    public void onLoadingCancelled(String s, View view) {
        Log.d("LOG", (new StringBuilder()).append("ActivityHelper onLoadingCancelled arg0 = [").append(s).append("], arg1 = [").append(view).append("]").toString());
    }

    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        Log.d("LOG", (new StringBuilder()).append("ActivityHelper onLoadingComplete arg0 = [").append(s).append("], arg1 = [").append(view).append("], image = [").append(bitmap).append("]").toString());
        PopupWindow popupwindow = new PopupWindow(activity, null, R$style.FulWindowTheme);
        View view1 = activity.getLayoutInflater().inflate(R$layout.photo, null);
        popupwindow.setWindowLayoutMode(-1, -1);
        popupwindow.setHeight(activity.getWindowManager().getDefaultDisplay().getHeight());
        popupwindow.setWidth(activity.getWindowManager().getDefaultDisplay().getWidth());
        ImageView imageview = (ImageView)view1.findViewById(R$id.photo);
        imageview.setImageBitmap(bitmap);
        imageview.setOnClickListener(new PopupDismissListener(this, popupwindow));
        popupwindow.setContentView(view1);
        popupwindow.setFocusable(true);
        popupwindow.setAnimationStyle(R$style.AnimationPopup);
        popupwindow.showAtLocation(activity.getWindow().getDecorView(), 51, 0, 0);
    }

    public void onLoadingFailed(String s, View view, FailReason failreason) {
        // the cause is null for some failure types
        String cause = failreason.getCause() != null ? failreason.getCause().getLocalizedMessage() : null;
        Log.d("LOG", (new StringBuilder()).append("ActivityHelper onLoadingFailed arg0 = [").append(s).append("], arg1 = [").append(view).append("], arg2 = [").append(cause).append("]").toString());
    }

    public void onLoadingStarted(String s, View view) {
        Log.d("LOG", (new StringBuilder()).append("ActivityHelper onLoadingStarted arg0 = [").append(s).append("], arg1 = [").append(view).append("]").toString());
    }

    final Activity activity;
    final AppCore owner;
}
