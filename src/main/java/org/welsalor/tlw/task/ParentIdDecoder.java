package org.welsalor.tlw.task;

import org.welsalor.mmbase.dao.IdDecoder;

/** parent_id: the local id of the task the syncId names. */
public class ParentIdDecoder implements IdDecoder {
	private final TaskDao dao;

	public ParentIdDecoder(TaskDao dao) {
		this.dao = dao;
	}

	@Override
	public long decode(String syncId) {
		return dao.getIdBySyncId(syncId);
	}
}
