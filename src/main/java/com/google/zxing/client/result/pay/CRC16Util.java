/*
 * Computes the CRC-16/CCITT-FALSE checksum: start at 0xFFFF, polynomial 0x1021, each byte fed high
 * bit first; empty input gives 0xFFFF.
 */
package com.google.zxing.client.result.pay;

public class CRC16Util {
    public static int CRC16_CCITT_FALSE(byte[] data) {
        int crc = 0xffff, i = 0, h = 0, polynomial = 0x1021;
        for (i = 0; i < data.length; i++) {
            crc ^= data[i] << 8;
            for (h = 0; h < 8; h++) {
                if ((crc & 0x8000) != 0) {
                    crc = (crc << 1) ^ polynomial;
                } else {
                    crc <<= 1;
                }
            }
        }
        // Drops bits above 16, including sign bits of negative bytes; the loop only tests bit 15,
        // so those bits never reach the result.
        crc &= 0xffff;
        return crc;
    }
}
