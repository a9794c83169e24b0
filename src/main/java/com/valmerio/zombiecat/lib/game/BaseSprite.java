/*
 * An empty class with no fields or methods.
 */
package com.valmerio.zombiecat.lib.game;

public class BaseSprite {
}
