/*
 * Image-loader listener that shows a loaded photo full screen. Start, cancel and failure events
 * are only logged. On completion it inflates the photo layout, sizes a focusable popup to the
 * display, puts the bitmap in it and anchors it at the top-left of the activity's window. A tap on
 * the photo dismisses the popup through PopupDismissListener.
 */
package org.alvanex.base;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PhotoLoadingListener implements ImageLoadingListener {

    PhotoLoadingListener(AppCore owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    /**
     * A cancelled load is only logged, and no popup appears.
     */
    public void onLoadingCancelled(String imageUri, View view) {
        Log.d("LOG", (new StringBuilder()).append("ActivityHelper onLoadingCancelled arg0 = [").append(imageUri).append("], arg1 = [").append(view).append("]").toString());
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        Log.d("LOG", (new StringBuilder()).append("ActivityHelper onLoadingComplete arg0 = [").append(imageUri).append("], arg1 = [").append(view).append("], image = [").append(bitmap).append("]").toString());
        // The stored activity supplies the context, the layout inflater, the display size and the
        // anchor window for the popup.
        PopupWindow popupwindow = new PopupWindow(activity, null, R$style.FulWindowTheme);
        View content = activity.getLayoutInflater().inflate(R$layout.photo, null);
        // MATCH_PARENT layout mode plus the explicit display height and width make the popup cover
        // the whole screen.
        popupwindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupwindow.setHeight(activity.getWindowManager().getDefaultDisplay().getHeight());
        popupwindow.setWidth(activity.getWindowManager().getDefaultDisplay().getWidth());
        ImageView photo = content.findViewById(R$id.photo);
        photo.setImageBitmap(bitmap);
        // A tap anywhere on the image closes the popup.
        photo.setOnClickListener(new PopupDismissListener(this, popupwindow));
        popupwindow.setContentView(content);
        // Being focusable lets the popup take key events such as back.
        popupwindow.setFocusable(true);
        popupwindow.setAnimationStyle(R$style.AnimationPopup);
        // With zero offsets from the top-left and full size, the popup lies over the entire
        // window.
        popupwindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.LEFT, 0, 0);
    }

    public void onLoadingFailed(String imageUri, View view, FailReason failreason) {
        // the cause is null for some failure types
        String cause = failreason.getCause() != null ? failreason.getCause().getLocalizedMessage() : null;
        Log.d("LOG", (new StringBuilder()).append("ActivityHelper onLoadingFailed arg0 = [").append(imageUri).append("], arg1 = [").append(view).append("], arg2 = [").append(cause).append("]").toString());
    }

    public void onLoadingStarted(String imageUri, View view) {
        Log.d("LOG", (new StringBuilder()).append("ActivityHelper onLoadingStarted arg0 = [").append(imageUri).append("], arg1 = [").append(view).append("]").toString());
    }

    final Activity activity;
    final AppCore owner;
}
