package com.pelmeria.android.component.common.socialmedia;

/**
 * The subject and body of an e-mail to be sent.
 */
public class Email {

    private String _subject;
    private String _body;

    public Email(String subject, String body) {
        _subject = subject;
        _body = body;
    }

    public String getSubject() {
        return _subject;
    }

    public String getBody() {
        return _body;
    }

    public void setBody(String body) {
        _body = body;
    }
}
