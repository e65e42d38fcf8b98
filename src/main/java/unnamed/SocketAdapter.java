/*
 * TLS hooks for SSLSocket: whether the adapter works on this runtime and fits a given socket,
 * setting the hostname and protocol list, and reading the selected protocol.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public interface SocketAdapter {
  String getSelectedProtocol(SSLSocket ssl) throws NoSuchMethodException;

  boolean isSupported();

  boolean matchesSocket(SSLSocket ssl);

  void configureTlsExtensions(SSLSocket ssl, String hostname, List protocols)
      throws IOException, NoSuchMethodException;
}
