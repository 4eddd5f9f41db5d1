/*
 * One delivery slot held as two time strings. SetSendTimeAdapter shows it as "stime-ltime".
 */
package com.dm.communitybiz.model;

import java.io.Serializable;

/**
 * 配送时间段 stime-ltime (HH:mm)
 */
public class PeiTime implements Serializable {
    public String stime;
    public String ltime;
}
