package org.welsalor.tlw.core;

/**
 * Inserting a column shifts every later index. For example, 5 is deadLine, 6 priority, 18 repeat,
 * 24 parent_id, 25 child_count and 26 child_finish_count.
 */
public class TaskColumns {
    // Projection of the task table; the cursor indexes used elsewhere follow this order
    public static final String[] columns = new String[]{"_id", "title",
        "addTime", "modTime", "finishTime", "deadLine",
        "priority", "comment", "remind", "remindTime", "remindRingtone",
        "remindType", "remindCount", "finished",
        "remindCountRemain", "deadLineDate", "remindAt", "remindRingtoneId",
        "repeat", "alarmId", "categoryId", "ringtoneCount",
            "vibrateCount", "ringtoneLoop", "parent_id", "child_count", "child_finish_count",
            "onTop", "position"};
}
