/*
 * Holds the app's custom permission name as a string constant.
 */
package com.dm.communitybiz;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.dm.communitybiz.permission.JPUSH_MESSAGE";
  }
}
