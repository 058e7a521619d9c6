package tw.com.zalvoza.themassesmarket.b;

import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

// Replies with the current state ordinal and re-queues the message until the requested state is reached
final class MessageCallback implements Handler.Callback {
    @Override
    public final boolean handleMessage(Message message) {
        int ordinal = UpdateThread.state.ordinal();
        boolean flag = false;
        try {
            if (message.replyTo != null) {
                message.replyTo.send(Message.obtain(null, ordinal));
            }
            if (ordinal < message.what) {
                UpdateThread.callbackHandler.sendMessageDelayed(Message.obtain(message), 500L);
            }
            flag = true;
        } catch (RemoteException remoteexception) {
        }
        return flag;
    }
}
