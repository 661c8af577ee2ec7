/*
 * Byte-level requests that CpTask sends to the modem service. Each constant writes its own fixed
 * sequence through writeCommandDetail, and getByte collects that into a byte array.
 * LOGGING_SUPPORT yields four bytes. LOGGING_START and LOGGING_STOP each yield ten, with the short
 * written big-endian, and they differ only at index 8.
 */
package com.samsung.android.voc.report.log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

enum Command {
    LOGGING_SUPPORT {
        @Override
        void writeCommandDetail(DataOutputStream out) throws IOException {
            out.writeByte(0x57);
            out.writeByte(0x02);
            out.writeByte(0x00);
            out.writeByte(0x04);
        }
    },
    LOGGING_START {
        @Override
        void writeCommandDetail(DataOutputStream out) throws IOException {
            out.writeByte(0x57);
            out.writeByte(0x01);
            out.writeShort(10);
            out.writeByte(0x01);
            out.writeByte(0x00);
            out.writeByte(0x00);
            out.writeByte(0x00);
            out.writeByte(0x01);
            out.writeByte(0x00);
        }
    },
    LOGGING_STOP {
        @Override
        void writeCommandDetail(DataOutputStream out) throws IOException {
            out.writeByte(0x57);
            out.writeByte(0x01);
            out.writeShort(10);
            out.writeByte(0x01);
            out.writeByte(0x00);
            out.writeByte(0x00);
            out.writeByte(0x00);
            out.writeByte(0x00);
            out.writeByte(0x00);
        }
    };


    final byte[] getByte() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(baos);

        try {
            writeCommandDetail(out);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return baos.toByteArray();
    }

    /**
     * Fallback for a constant that does not override it; every current constant does, so a new one
     * must too.
     */
    void writeCommandDetail(DataOutputStream out) throws IOException {
        throw new AbstractMethodError();
    }
}
