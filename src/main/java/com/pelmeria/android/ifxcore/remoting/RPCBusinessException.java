package com.pelmeria.android.ifxcore.remoting;

/**
 * An error the server reports for a remote call, with the server's message. Remoting creates the
 * subclass the server names and sets the message.
 */
public class RPCBusinessException extends Exception {

    private String _message;

    public RPCBusinessException() {
    }

    public RPCBusinessException(String message) {
        _message = message;
    }

    public void setMessage(String message) {
        _message = message;
    }

    @Override
    public String getMessage() {
        return _message;
    }
}
