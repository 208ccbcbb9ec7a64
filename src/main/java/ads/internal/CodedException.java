/*
 * Exception that carries an integer error code. codeOf reads the code from this type or from
 * AdLoadException and returns 0 for any other throwable, including null.
 */
package ads.internal;

public class CodedException extends Exception {
  public final int errorCode;

  public static int codeOf(Throwable t) {
    if (t instanceof CodedException) return ((CodedException) t).errorCode;
    if (t instanceof AdLoadException) return ((AdLoadException) t).errorCode;
    return 0;
  }

  public CodedException(int errorCode) {
    this.errorCode = errorCode;
  }

  public CodedException(String message, int errorCode) {
    super(message);
    this.errorCode = errorCode;
  }

  /**
   * When an exception is built from a cause, the code is fixed at 0, the same value codeOf returns
   * for uncoded throwables.
   */
  public CodedException(String message, Throwable cause) {
    super(message, cause);
    this.errorCode = 0;
  }
}
