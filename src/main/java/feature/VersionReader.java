package feature;

import version.VersionHolder;

public abstract class VersionReader
{
  /**
   * Returns null instead of throwing when VersionHolder cannot be loaded at runtime.
   */
  public static String readVersion()
  {
    try {
      return VersionHolder.CURRENT.toString();
    }
    catch(NoClassDefFoundError e) {
      // VersionHolder is not available at runtime
      return null;
    }
  }
}
