package galberio.hamobile.remote;

/**
 * State of the TCP connection to the controller.
 */
public enum SocketStatus {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    UNABLETOCONNECT
}
