/*
 * Input stream with no content: every read reports end of stream (-1) at once.
 */
package ads.internal;

import java.io.InputStream;

public final class EmptyInputStream extends InputStream {

  @Override
  public final int read() {
    return -1;
  }
}
