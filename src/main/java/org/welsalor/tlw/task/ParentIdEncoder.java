/*
 * Turns parent_id into the parent task's syncId through the given TaskDao, because parents are
 * rows of the same task table.
 */
package org.welsalor.tlw.task;

import org.welsalor.mmbase.dao.IdEncoder;

/** parent_id: the parent task's syncId. */
public class ParentIdEncoder implements IdEncoder {
	private final TaskDao dao;

	public ParentIdEncoder(TaskDao dao) {
		this.dao = dao;
	}

	@Override
	public String encode(long id) {
		return dao.getSyncId(id);
	}
}
