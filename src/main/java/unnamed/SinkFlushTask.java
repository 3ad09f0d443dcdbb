/*
 * Task that moves bytes from a QueuedSink's shared buffer to its output sink, in one of two modes
 * chosen by kind. Both modes copy under the sink's lock and clear an enqueued flag there. They
 * then write to out with the lock released, so producers can keep appending while the write runs.
 */
package unnamed;

import java.io.IOException;

import okio.Buffer;

public final class SinkFlushTask extends SinkTask {

    public final int kind;

    public final QueuedSink sink;

    public SinkFlushTask(QueuedSink ib, int i) {
        super(ib, 0);
        this.kind = i;
        this.sink = ib;
        Tracer.mark();
    }

    @Override
    public final void perform() throws IOException {
        switch (this.kind) {
            // Moves only complete segments, leaving any partial tail in the shared buffer. After
            // the write it subtracts the frame count it saw under the lock, so frames added
            // meanwhile stay counted.
            case 0:
                {
                    Tracer.begin();
                    Tracer.instance.getClass();
                    Buffer buffer = new Buffer();

                    try {
                        int i;
                        QueuedSink locked;
                        synchronized(this.sink.lock) {
                            Buffer buffer2 = this.sink.buffer;
                            buffer.write(buffer2, buffer2.completeSegmentByteCount());
                            this.sink.writeEnqueued = false;
                            locked = this.sink;
                            i = locked.pendingFrames;
                        }

                        locked.out.write(buffer, buffer.size());
                        synchronized(this.sink.lock) {
                            QueuedSink current = this.sink;
                            current.pendingFrames -= i;
                        }
                    } finally {
                        Tracer.end();
                    }

                    return;
                }
            // Moves the whole buffer and then flushes out, so everything buffered before the flag
            // was cleared reaches the output.
            default:
                {
                    Tracer.begin();
                    Tracer.instance.getClass();
                    Buffer buffer = new Buffer();

                    try {
                        synchronized(this.sink.lock) {
                            Buffer buffer2 = this.sink.buffer;
                            buffer.write(buffer2, buffer2.size());
                            QueuedSink current = this.sink;
                            current.flushEnqueued = false;
                        }

                        this.sink.out.write(buffer, buffer.size());
                        this.sink.out.flush();
                    } finally {
                        Tracer.end();
                    }
                }
        }
    }
}
