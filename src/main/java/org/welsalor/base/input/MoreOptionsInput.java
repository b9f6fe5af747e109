package org.welsalor.base.input;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.welsalor.tlw.R;

/**
 * A "more options" row. The items added to it stay hidden until the row is tapped; then they
 * show and the row goes.
 */
public class MoreOptionsInput extends BaseInput {
    private final List<BaseInput> items = new ArrayList<BaseInput>();

    public MoreOptionsInput(Context context) {
        super(context);
        setLabel(R.string.edit_more_options);
    }

    @Override
    protected void buildInput() {
        container.setOnClickListener(new RowClickListener(this));
    }

    @Override
    void onRowClick() {
        for (BaseInput item : items) {
            item.show();
        }
        hide();
    }

    public void addItem(BaseInput item) {
        items.add(item);
        item.hide();
    }

    public void setText(int resId) {
        setLabel(resId);
    }
}
