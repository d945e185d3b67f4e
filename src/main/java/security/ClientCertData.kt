package security

/** The client certificate the SDK keeps as JSON under "clientCert" in its internal preferences. */
class ClientCertData
