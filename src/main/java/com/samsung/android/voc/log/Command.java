/*
 * Each constant encodes one fixed request as raw bytes for the modem logging service, and CpTask
 * sends the result of getByte. Each constant writes its bytes in writeCommandDetail, and getByte
 * collects them through a DataOutputStream into a byte array.
 */
package com.samsung.android.voc.log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

enum Command {

    /**
     * Writes four single bytes.
     */
    LOGGING_SUPPORT {
        @Override
        void writeCommandDetail(DataOutputStream dos) throws IOException {
            dos.writeByte(0x57);
            dos.writeByte(0x2);
            dos.writeByte(0);
            dos.writeByte(0x4);
        }
    },
    /**
     * Writes ten bytes, with the short taking two of them in big-endian order; LOGGING_STOP is
     * identical except that the byte at index 8 is 0 instead of 1.
     */
    LOGGING_START {
        @Override
        void writeCommandDetail(DataOutputStream dos) throws IOException {
            dos.writeByte(0x57);
            dos.writeByte(0x1);
            dos.writeShort(10);
            dos.writeByte(0x1);
            dos.writeByte(0x0);
            dos.writeByte(0x0);
            dos.writeByte(0x0);
            dos.writeByte(0x1);
            dos.writeByte(0x0);
        }
    },
    LOGGING_STOP {
        @Override
        void writeCommandDetail(DataOutputStream dos) throws IOException {
            dos.writeByte(0x57);
            dos.writeByte(0x1);
            dos.writeShort(10);
            dos.writeByte(0x1);
            dos.writeByte(0x0);
            dos.writeByte(0x0);
            dos.writeByte(0x0);
            dos.writeByte(0x0);
            dos.writeByte(0x0);
        }
    };

    final byte[] getByte() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        // Writes to a ByteArrayOutputStream do not throw, so the catch is reached only if a
        // constant's writer throws on its own; the bytes written so far are then returned.
        try {
            this.writeCommandDetail(dos);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bos.toByteArray();
    }

    /**
     * Every constant overrides this method; the base version throws AbstractMethodError.
     */
    void writeCommandDetail(DataOutputStream dos) throws IOException {
        throw new AbstractMethodError();
    };

}
