// Stand-in for Minecraft's ByteBufCodecs (class_9135): the int codec.
package net.minecraft;

public interface class_9135 {
    class_9139<class_9129, Integer> field_48550 = new class_9139<>() {
        @Override
        public Integer decode(class_9129 buffer) {
            return buffer.readInt();
        }

        @Override
        public void encode(class_9129 buffer, Integer value) {
            buffer.writeInt(value);
        }
    };
}
