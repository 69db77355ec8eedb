/*
 * Holds one permission name string as a constant in a nested permission class.
 */
package com.drarivan.nearme.gamecenter;

public final class Manifest {

  public static final class permission {
    public static final java.lang.String TT_PANGOLIN =
        "com.drarivan.nearme.gamecenter.openadsdk.permission.TT_PANGOLIN";
  }
}
