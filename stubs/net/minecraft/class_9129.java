// Stand-in for Minecraft's RegistryFriendlyByteBuf (class_9129), over a real byte buffer.
package net.minecraft;

import java.nio.ByteBuffer;

public class class_9129 {
    /**
     * Fixed at 1024 bytes, unlike Netty's buffers, which grow as written.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(1024);
    private int readerIndex;

    public void writeInt(int value) {
        bytes.putInt(value);
    }

    /** Reads the next int; reading past what was written fails, as a real buffer does. */
    public int readInt() {
        if (readerIndex + Integer.BYTES > bytes.position()) {
            throw new IndexOutOfBoundsException("read past the written bytes");
        }
        int value = bytes.getInt(readerIndex);
        readerIndex += Integer.BYTES;
        return value;
    }
}
