/*
 * Records in app settings whether the comment field holds text after each change; the task editor
 * reads this flag to decide whether the comment starts inside the more-options group.
 */
package org.welsalor.tlw.activity;

import android.text.TextUtils;

import org.alvanex.base.AppSettings;
import org.welsalor.base.input.BaseInput;
import org.welsalor.base.input.OnValueChangeListener;

class CommentChangeListener implements OnValueChangeListener {
        final TaskEditActivity2 taskEdit;

        CommentChangeListener(TaskEditActivity2 taskEdit) {
            this.taskEdit = taskEdit;
        }

        @Override
        public void onValueChanged(BaseInput item, Object oldValue, Object newValue) {
            // Reads the field's current value rather than newValue, so clearing the comment stores
            // false.
            AppSettings.getInstance().putBoolean("tl_comment_had_set", !TextUtils.isEmpty(taskEdit.commentItem.getValue()));
        }
    }
