package org.welsalor.tlw.task;

import org.welsalor.mmbase.dao.IdEncoder;

/**
 * remindRingtoneId names a sound of the system's media store, not a row of this database, so it
 * is exported as it is (0, the default sound, as none).
 */
public class RingtoneIdEncoder implements IdEncoder {
	public RingtoneIdEncoder(TaskDao dao) {
	}

	@Override
	public String encode(long id) {
		return id > 0 ? String.valueOf(id) : null;
	}
}
