package org.welsalor.mmbase;

import org.alvanex.base.AppCore;

/**
 * The app core of the apps built on this base; the app's manager extends it.
 */
public abstract class BaseApp extends AppCore {

    // The app has no ads, offer wall, feedback, rating or channels; the manager answers each.
    public abstract boolean isAdEnabled();

    public abstract boolean isOfferWallEnabled();

    public abstract boolean isFeedbackEnabled();

    public abstract boolean isRatingEnabled();

    public abstract String getChannelName();

    // Account, sync and backup options are not part of this app: no extra settings.
    public boolean hasExtraSettings() {
        return false;
    }
}
