package ca.pelvirex.meta.broadcast;

/**
 * implemented by objects which can reencode themselves and
 * accept setting a minimum bitrate.
 */
public interface Reencoder {
  /**
   * Set a minimum bitrate
   * @param minimumBitrate the minimum bitrate
   */
  void setMinimumBitrate(int minimumBitrate) throws BroadcastException;
}
