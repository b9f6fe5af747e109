/*
 * Applies the time chosen in the delay picker by asking TaskManager to delay the shown task to it.
 * The detail screen closes only when that call returns true, so a refused delay leaves it open.
 */
package org.welsalor.tlw.activity;

import java.util.Calendar;

import org.alvanex.base.OnDateSelectedListener;
import org.welsalor.tlw.core.TaskManager;

class DelayDateCallback implements OnDateSelectedListener {
            /**
             * Gives access to the detail screen and its task id; holds no time of its own.
             */
            final DelayClickListener delayListener;

            DelayDateCallback(DelayClickListener delayListener) {
                this.delayListener = delayListener;
            }

            @Override
            public void onDateSelected(Calendar cal) {
                if (TaskManager.getInstance().delayTask(delayListener.taskDetail.getActivity(), delayListener
                    .taskDetail.taskId, cal, false)) {
                    delayListener.taskDetail.finish();
                }
            }
        }
