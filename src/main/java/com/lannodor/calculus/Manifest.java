/*
 * Holds the app's custom permission name as a string constant for code that needs it.
 */
package com.lannodor.calculus;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.lannodor.calculus.permission.C2D_MESSAGE";
  }
}
