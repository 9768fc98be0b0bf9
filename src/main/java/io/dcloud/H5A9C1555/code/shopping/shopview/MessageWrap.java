/*
 * Immutable carrier that pairs a text message with a number. Because the constructor is private,
 * instances come only from getInstance.
 */
package io.dcloud.H5A9C1555.code.shopping.shopview;

public class MessageWrap {
    public final String message;

    public final int num;
    public static MessageWrap getInstance(String messag, int num){
       return  new MessageWrap(messag,num);
    }

    private MessageWrap(String message, int num) {
        this.message = message;
        this.num = num;
    }
}
