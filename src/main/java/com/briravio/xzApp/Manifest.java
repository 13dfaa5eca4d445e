/*
 * Declares the app's custom JPush message permission name as a constant.
 */
package com.briravio.xzApp;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.briravio.xzApp.permission.JPUSH_MESSAGE";
  }
}
