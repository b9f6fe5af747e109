/*
 * Shows a MediaInfo's picture once setup is called and opens it full screen through AppCore on
 * tap; construction alone shows nothing.
 */
package org.welsalor.base.view.media;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.alvanex.base.AppCore;
import org.welsalor.base.dao.MediaInfo;

/**
 * An attachment's picture; a tap shows it full screen.
 */
public class MediaView extends ImageView implements View.OnClickListener {
    protected final MediaInfo media;

    protected MediaView(Context context, MediaInfo media) {
        super(context);
        this.media = media;
    }

    public static MediaView create(Context context, MediaInfo media) {
        return new MediaView(context, media);
    }

    /** Loads the picture and listens for taps. */
    public void setup() {
        setScaleType(ScaleType.CENTER_CROP);
        // The image loader is used once it is initialized; otherwise the picture is read through
        // setImageURI on the calling thread.
        if (ImageLoader.getInstance().isInited())
            ImageLoader.getInstance().displayImage(media.uri, this);
        else
            setImageURI(Uri.parse(media.uri));
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored when the view's context is not an Activity, since showPhoto takes an
        // Activity.
        if (getContext() instanceof Activity)
            AppCore.getInstance().showPhoto((Activity) getContext(), media.uri);
    }
}
