package galberio.hamobile.remote;

/**
 * Where the client stands in the register (RDQ/RDA) and authorize (ADQ/ADA) handshake.
 */
public enum ClientStatus {
    NONE,
    REGISTERING,
    REGISTERED,
    REGISTRATION_REFUSED,
    AUTORIZING,
    AUTORIZED,
    AUTORIZATION_REFUSED
}
