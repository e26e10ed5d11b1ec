// Stand-in for the ZarinPal billing library, because it is not served; client connection states.
package com.zarinpal.client;

public enum ClientState { READY, DISCONNECTED }
