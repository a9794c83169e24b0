package com.valmerio.zombiecat.lib.game;

/**
 * Small arithmetic helpers shared by the game objects and actions.
 */
public class GameUtil {

  /**
   * True when value lies in [min, max], both ends included.
   */
  public static boolean between(float value, float min, float max) {
    return min <= value && value <= max;
  }

  public static float distance(float x1, float y1, float x2, float y2) {
    final float dx = x2 - x1;
    final float dy = y2 - y1;
    // Euclidean distance. For example, (0, 0) to (3, 4) is 5.
    return (float) Math.sqrt(dx * dx + dy * dy);
  }
}
