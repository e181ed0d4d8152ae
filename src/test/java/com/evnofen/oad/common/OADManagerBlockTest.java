/*
 * Checks OADManager's block arithmetic on a small sample image: the block count from the header,
 * the block layout, the padding past the image end, and the identify payload.
 */
package com.evnofen.oad.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OADManagerBlockTest {

    /** 40-byte image whose header says 12 words (48 bytes, 3 blocks); byte i holds i. */
    private static byte[] image() {
        byte[] image = new byte[40];
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) i;
        }
        // The length field sits at bytes 6 and 7, low byte first, counted in four-byte words.
        image[6] = 12;
        image[7] = 0;
        return image;
    }

    @Test
    public void headerLengthInWordsGivesTheBlockCount() {
        assertEquals(3, OADManager.blockCount(image()));
    }

    @Test
    public void blockIsNumberLowByteFirstThenSixteenImageBytes() {
        byte[] image = image();
        byte[] expected = new byte[18];
        System.arraycopy(image, 16, expected, 2, 16);
        expected[0] = 1;
        assertArrayEquals(expected, OADManager.block(image, 1));

        // Block 0x0103 shows the byte order of the block number, 0x03 then 0x01; the zero image is
        // sized so that this block exists.
        byte[] high = OADManager.block(new byte[0x0103 * 16], 0x0103);
        assertEquals(0x03, high[0]);
        assertEquals(0x01, high[1]);
    }

    @Test
    public void lastBlockIsPaddedWithErasedFlash() {
        byte[] last = OADManager.block(image(), 2);
        assertEquals(32, last[2]);
        assertEquals(39, last[9]);
        // The image has only 40 bytes, so block 2 gets bytes 32..39 and slots 10..17 read 0xff.
        assertEquals((byte) 0xff, last[10]);
        assertEquals((byte) 0xff, last[17]);
    }

    @Test
    public void identifySendsVersionLengthAndUid() {
        // The payload is image bytes 4..11 followed by four zero bytes.
        byte[] expected = {4, 5, 12, 0, 8, 9, 10, 11, 0, 0, 0, 0};
        assertArrayEquals(expected, OADManager.imageIdentify(image()));
    }
}
