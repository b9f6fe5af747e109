package org.welsalor.base.view.media;

import android.content.Context;

import org.welsalor.base.dao.MediaInfo;

/**
 * An attachment's thumbnail in a list row.
 */
public class MediaItemView extends MediaView {
    protected MediaItemView(Context context, MediaInfo media) {
        super(context, media);
    }

    public static MediaItemView create(Context context, MediaInfo media) {
        return new MediaItemView(context, media);
    }

    /** A small cropped thumbnail that opens the picture on tap. */
    public void applyListStyle() {
        setAdjustViewBounds(false);
        setup();
    }
}
