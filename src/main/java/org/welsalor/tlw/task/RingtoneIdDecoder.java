package org.welsalor.tlw.task;

import org.welsalor.mmbase.dao.IdDecoder;

/** remindRingtoneId: the media store id as exported (see RingtoneIdEncoder). */
public class RingtoneIdDecoder implements IdDecoder {
	public RingtoneIdDecoder(TaskDao dao) {
	}

	@Override
	public long decode(String syncId) {
		return syncId == null ? 0 : Long.parseLong(syncId);
	}
}
