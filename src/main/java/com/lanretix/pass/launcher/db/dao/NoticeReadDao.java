package com.lanretix.pass.launcher.db.dao;

import eg.d_2;

import entity.NoticeRead;

/**
 * Read-state queries for notices. NoticeReadDaoImpl supplies the SQL.
 */
public interface NoticeReadDao {
    Object count(d_2 continuation);

    Object deleteOld(int deleteCount, d_2 continuation);

    Object getById(long id, d_2 continuation);

    Object insert(NoticeRead noticeRead, d_2 continuation);

    Object isRead(long id, d_2 continuation);
}
