/*
 * Runs on a given looper and carries out work that the owner posts as messages. Messages 1 and 2
 * queue an input buffer on owner.j from a bh item, message 3 calls owner.n.c(), and message 4
 * passes a Bundle to setParameters. Failures are not thrown. Each is offered to owner.m, which
 * keeps only the first error stored. After a buffer message, its item is added to the shared deque
 * ch.p.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

public final class CodecHandler extends Handler {
    public final ch owner;

    public CodecHandler(ch owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        ch owner = this.owner;
        int messageType = message.what;
        bh item = null;

        switch (messageType) {
            case 1: {
                item = (bh) message.obj;
                try {
                    owner.j.queueInputBuffer(item.a, 0, item.b, item.d, item.e);
                } catch (RuntimeException ex) {
                    AtomicReference errorRef = owner.m;
                    // The loop retries compareAndSet only while the reference is still null, so
                    // the first recorded error wins and any later one is dropped.
                    while (!errorRef.compareAndSet(null, ex) && errorRef.get() == null) {
                    }
                }
                break;
            }
            case 2: {
                item = (bh) message.obj;
                int index = item.a;
                MediaCodec.CryptoInfo cryptoInfo = item.c;
                long timeUs = item.d;
                int flags = item.e;
                try {
                    // ch.q is a static lock, so secure queueing is serialized across every handler
                    // that shares it, not only this one.
                    Object lock = ch.q;
                    synchronized (lock) {
                        owner.j.queueSecureInputBuffer(index, 0, cryptoInfo, timeUs, flags);
                    }
                } catch (RuntimeException ex) {
                    AtomicReference errorRef = owner.m;
                    while (!errorRef.compareAndSet(null, ex) && errorRef.get() == null) {
                    }
                }
                break;
            }
            case 3: {
                // item stays null here, so nothing is added to ch.p for this message.
                owner.n.c();
                break;
            }
            case 4: {
                Bundle params = (Bundle) message.obj;
                try {
                    owner.j.setParameters(params);
                } catch (RuntimeException ex) {
                    AtomicReference errorRef = owner.m;
                    while (!errorRef.compareAndSet(null, ex) && errorRef.get() == null) {
                    }
                }
                break;
            }
            default: {
                // An unknown message type is recorded, not thrown, as an IllegalStateException
                // whose message is the type number, e.g. what 9 gives "9".
                AtomicReference errorRef = owner.m;
                IllegalStateException ex = new IllegalStateException(String.valueOf(messageType));
                while (!errorRef.compareAndSet(null, ex) && errorRef.get() == null) {
                }
            }
        }

        // Items from messages 1 and 2 are re-added even when queueing failed. The deque is locked
        // because other threads reach it through ch.p.
        if (item != null) {
            ArrayDeque queue = ch.p;
            synchronized (queue) {
                queue.add(item);
            }
        }
    }
}
