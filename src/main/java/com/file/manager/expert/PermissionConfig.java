package com.file.manager.expert;

public final class PermissionConfig {
  public static final class C2dMessagePermission {
    /**
     * The permission name is prefixed with the same value as APPLICATION_ID.
     */
    public static final String C2D_MESSAGE = "com.file.manager.expert.permission.C2D_MESSAGE";
  }
}
