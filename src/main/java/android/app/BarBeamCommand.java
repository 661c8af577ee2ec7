package android.app;

/**
 * Command interface for a bar beam service.
 */
public abstract interface BarBeamCommand
{

  /**
   * Add a listener
   * @param barBeamListener listener to add
   */
  public abstract void addListener(BarBeamListener barBeamListener);

  /**
   * Remove a listener
   * @param barBeamListener listener to remove
   */
  public abstract void removeListener(BarBeamListener barBeamListener);

  /**
   * Start beaming
   */
  public abstract void startBeaming() throws BarBeamException;

  /**
   * Start beaming with the given int argument
   */
  public abstract void startBeaming(int address) throws BarBeamException;

  /**
   * Stop beaming
   */
  public abstract void stopBeaming() throws BarBeamException;

  /**
   * Set the hop sequence
   * @param hop bar beam hop sequence
  */
  public abstract void setHopSequence(Hop[] hop) throws BarBeamException;

  /**
   * Set the barcode to beam
   * @param barcode barcode content
   */
  public abstract void setBarcode(byte[] barcode) throws BarBeamException;

}
