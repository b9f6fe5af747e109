package org.welsalor.tlw.task;

import org.welsalor.base.dao.AlarmDao;
import org.welsalor.mmbase.dao.IdDecoder;

/** alarmId: the local id of the repeat rule the syncId names. */
public class AlarmIdDecoder implements IdDecoder {
	public AlarmIdDecoder(TaskDao dao) {
	}

	@Override
	public long decode(String syncId) {
		return AlarmDao.me().getIdBySyncId(syncId);
	}
}
