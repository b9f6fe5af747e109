/*
 * Turns a task's alarmId into the syncId that AlarmDao holds for that row; the TaskDao argument is
 * not stored.
 */
package org.welsalor.tlw.task;

import org.welsalor.base.dao.AlarmDao;
import org.welsalor.mmbase.dao.IdEncoder;

/** alarmId: the repeat rule's syncId. */
public class AlarmIdEncoder implements IdEncoder {
	public AlarmIdEncoder(TaskDao dao) {
	}

	@Override
	public String encode(long id) {
		return AlarmDao.me().getSyncId(id);
	}
}
