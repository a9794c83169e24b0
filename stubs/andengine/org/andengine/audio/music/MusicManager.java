/* Stand-in for AndEngine's MusicManager: handed to MusicFactory; no audio is played. */
package org.andengine.audio.music;

public class MusicManager {
}
