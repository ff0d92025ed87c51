package ca.pelvirex.meta;

/**
 * An object which is Prioritized
 */
public interface Prioritized {
  public static enum Priority {

    /**
     * Declared lowest first, so ordinal and compareTo rank Low below High.
     */
    Low, Medium, High;
  };

  /**
   * Get the Priority for this object
   * @return the priority for this object
   */
  Priority getPriority();

  /**
   * Set the Priority for this object
   * @param priority the Priority to set
   */
  void setPriority(Priority priority);

}
