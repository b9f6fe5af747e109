package org.alvanex.base;

/** Receives the text entered in AppCore.showInputDialog. */
public interface InputCallback {
    void onInput(String text);
}
