package org.welsalor.base.input;

import org.alvanex.base.EventCallback;

/**
 * Selects in the input the row picked in AppCore's choice dialog.
 */
class SelectPickCallback implements EventCallback {
    final SelectInput input;

    SelectPickCallback(SelectInput input) {
        this.input = input;
    }

    @Override
    public void onEvent(int actionType, long itemId, String text) {
        input.select(itemId, text);
    }
}
