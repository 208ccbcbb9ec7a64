/*
 * LogSink that passes each tag and message to owner.sink, read on every call.
 */
package ads.internal;

public final class ForwardingLogSink implements LogSink {
    public final LogOwner owner;

    public ForwardingLogSink(LogOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void log(String tag, String msg) {
        this.owner.sink.log(tag, msg);
    }
}
