package com.dm.communitybiz.model;

import java.io.Serializable;

/**
 * 团购券（券码查询结果，只判断是否存在）
 */
public class Tuan implements Serializable {
}
