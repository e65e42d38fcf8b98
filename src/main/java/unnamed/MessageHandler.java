/*
 * Single callback taking an int code and an arbitrary payload object.
 */
package unnamed;

public interface MessageHandler {
    void handleMessage(int what, Object data);
}
